/*
 * Loads the icons for the API tree once, when the class is first initialized, and exposes them as
 * shared constants. Each icon comes from a fresh IconMap lookup by a fixed key, and the imported
 * workflow icon uses the "clone" key.
 */
package galrerel.apiexplorer;

import javax.swing.ImageIcon;

import galrerel.IconMap;

/**
 * Class for storing icons
 */

public class TreeIcon
{
    public static final ImageIcon       categoryIcon;
    public static final ImageIcon       apiIcon;
    public static final ImageIcon       inputOptionalIcon;
    public static final ImageIcon       inputMandatoryIcon;
    public static final ImageIcon       outputOptionalIcon;
    public static final ImageIcon       outputMandatoryIcon;
    public static final ImageIcon       typeIcon;
    public static final ImageIcon       typedefOptionalIcon;
    public static final ImageIcon       typedefMandatoryIcon;
    public static final ImageIcon       certified_workflow;
    public static final ImageIcon       imported_workflow;
    public static final ImageIcon       manual_workflow;

    /**
     * Runs once per class load. The fields are final, so each one must be assigned here, and an
     * exception from any lookup would stop the class from initializing.
     */
    static
    {
        categoryIcon         = new IconMap().getIcon("category");
        apiIcon              = new IconMap().getIcon("api");
        inputOptionalIcon    = new IconMap().getIcon("input_optional");
        inputMandatoryIcon   = new IconMap().getIcon("input_mandatory");
        outputOptionalIcon   = new IconMap().getIcon("output_optional");
        outputMandatoryIcon  = new IconMap().getIcon("output_mandatory");
        typeIcon             = new IconMap().getIcon("type");
        typedefOptionalIcon  = new IconMap().getIcon("typedef_optional");
        typedefMandatoryIcon = new IconMap().getIcon("typedef_mandatory");
        certified_workflow	 = new IconMap().getIcon("certified_workflow");
        imported_workflow	 = new IconMap().getIcon("clone");
        manual_workflow		 = new IconMap().getIcon("manual_workflow");
    }
}
