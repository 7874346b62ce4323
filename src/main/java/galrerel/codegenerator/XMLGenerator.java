/*
 * Builds an XML request document for a storage API from its parsed input fields and writes it into
 * an editor pane. Each call reads the pane's current text, removes the closing root tag, appends
 * one element for the chosen API, then closes the root again, so repeated calls collect several
 * API elements under one root. An empty pane first gets the XML declaration and a root element
 * whose vfiler and version attributes come from the server of the selected Execute tab. Preference
 * settings decide whether descriptions become XML comments and whether optional fields appear.
 */
package galrerel.codegenerator;

import com.soltevo.nmsdk.common.api.annotation.DocEnum;
import com.soltevo.zapi.parser.Api;
import com.soltevo.zapi.parser.Field;
import com.soltevo.zapi.parser.Type;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.JEditorPane;

import galrerel.Server;
import galrerel.apiexplorer.APIExplorerPanel;
import galrerel.apiexplorer.APIParser;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;
import galrerel.menubar.preferences.PreferencesMenu;

public class XMLGenerator
{
	
	/**
	 * Static working buffer shared by every call; generateXML resets it at the start.
	 */
	private static StringBuffer code = new StringBuffer();
	/**
	 * One indent level; each level of nesting adds it once.
	 */
	public static final String spaceIndent = "  ";

	public static void generateXML(JEditorPane inputPane, String apiName, APIParser apiParser)
	{
		String indentSpace = spaceIndent;
		code.setLength(0);
		
		code.append(inputPane.getText());
		
		if (code.length() == 0) 
		{
			code.append(beginXML());
		}
		else
		{
			// Every copy of the closing root line is replaced by a newline, so the next API
			// element lands inside the existing root.
			String temp = code.toString().replace(endXML(), "\n");
			code.setLength(0);
			code.append(temp);
		}
		
		Api api = apiParser.getApi(apiName);
		Collection<Field> fields = api.getInputFields();
		if (PreferencesMenu.optionsItem.getCurrentIncludeCommentsInCode())
		{
			code.append(indentSpace + "<!--" + api.getDesc() + "-->" + "\n");
		}
		if (fields.isEmpty())
		{
			code.append(indentSpace + "<" + apiName + "/>" + "\n");
		}
		else
		{
			code.append(indentSpace + "<" + apiName + ">" + "\n");
			Iterator<Field> iter = fields.iterator();
			while (iter.hasNext())
			{
				Field son = iter.next();
				// Top-level fields are kept only when they have no scope or their scope includes
				// the parser's family filter, and only when they are not hidden; addRecuriveFields
				// repeats these checks for nested fields.
				if ((son.getScope().isEmpty()) || (son.getScope().contains(apiParser.familyFilter)))
				{
					if (son.getDoc()!=DocEnum.HIDDEN) 
					{
						addRecuriveFields(son, indentSpace + spaceIndent, apiParser);
					}
				}
			}
			code.append(indentSpace + "</" + apiName + ">" + "\n");
		}
		
		code.append(endXML());
		inputPane.setText(code.toString());
	}

	/**
	 * Writes one field as an element and recurses through its type's fields, each level one indent
	 * deeper; an optional field, when the preference excludes optional elements, a field outside
	 * the family scope and a hidden field are skipped together with all their children.
	 */
	private static void addRecuriveFields(Field son, String indentSpace, APIParser apiParser)
	{
		if ((PreferencesMenu.optionsItem.getCurrentIncludeOptionalElements() == false) && (son.isOptional()))
		{
			return;
		}

    	if (!son.getScope().isEmpty() && !son.getScope().contains(apiParser.familyFilter))
    	{
    		return;
    	}

    	if (son.getDoc()==DocEnum.HIDDEN)
    	{
    		return;
    	}
    	
		if (PreferencesMenu.optionsItem.getCurrentIncludeCommentsInCode())
		{
			code.append(indentSpace + "<!--" + son.getDesc() + "-->" + "\n");
		}

		// A field is written as an empty element when its own type is primitive, or when its root
		// type is primitive and the field is not a collection.
		Type childType = son.getTypedefType();
		Type rootType = childType.getRootType();

		// if son typedefType is a primitive type, then print
		if (childType.isPrimitive() || (rootType.isPrimitive() && !son.isCollection()))
		{
			code.append((indentSpace + "<" + son.getName() + ">" + "</" + son.getName() + ">" + "\n"));
		}
		else
		{
			Collection grandsons = childType.getFields();
			code.append(indentSpace + "<" + son.getName() + ">" + "\n");

			// When the field name differs from its type name, children are wrapped in an extra
			// element named after the type, one level deeper: field disks of type disk-info gives
			// <disks><disk-info>...</disk-info></disks>, and a type with no fields gives an empty
			// <disk-info></disk-info> line instead.
			if (!son.getName().equals(childType.getName()))
			{
				indentSpace += spaceIndent;
				if (PreferencesMenu.optionsItem.getCurrentIncludeCommentsInCode() == true)
				{
					code.append(indentSpace + "<!--" + childType.getDesc() + "-->" + "\n");
				}
				if (!grandsons.isEmpty())
				{
					code.append(indentSpace + "<" + childType.getName() + ">" + "\n");
				}
				else
				{
					code.append(indentSpace + "<" + childType.getName() + ">" + "</" + childType.getName()
							+ ">" + "\n");
				}
			}

			Iterator<Field> iter = grandsons.iterator();
			while (iter.hasNext())
			{
				Field grandson = iter.next();
				addRecuriveFields(grandson, indentSpace + spaceIndent, apiParser);
			}
			
			if (!son.getName().equals(childType.getName()))
			{
				if (!grandsons.isEmpty())
				{
					code.append(indentSpace + "</" + childType.getName() + ">" + "\n");
				}

				// Drops one indent level again so the field's closing tag lines up with its
				// opening tag.
				indentSpace = indentSpace.replaceFirst(spaceIndent, "");
			}
			
			code.append(indentSpace + "</" + son.getName() + ">" + "\n");
		}
	}

	public static String beginXML()
	{
		StringBuffer lib = new StringBuffer();
		lib.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\n");

		// Stays null when the selected Execute tab has no server, and the root element then
		// carries no vfiler attribute.
		String vTunnel = null;
		int selectedIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
		// Reads whichever Execute tab is selected at call time, so that selection decides the root
		// attributes.
		ExecuteTabPanel executeTabPanel = (ExecuteTabPanel)ExecuteDevelopPane.executeTabbedPane.getComponentAt(selectedIndex);
		Server server = executeTabPanel.getServer();
		if (server != null)
		{
			vTunnel = server.getVTunnel();
		}
		
		if (vTunnel != null)
		{
			lib.append("<netapp  vfiler=\"" + vTunnel + "\" xmlns=\"http://www.soltevo.com/filer/admin\" version=\""+getApiVersion()+"\">" + "\n");
		}
		else
		{
			lib.append("<netapp  xmlns=\"http://www.soltevo.com/filer/admin\" version=\""+getApiVersion()+"\">" + "\n");			
		}

		return lib.toString();
	}

	public static String endXML()
	{
		StringBuffer lib = new StringBuffer();
		lib.append("</netapp>" + "\n");

		return lib.toString();
	}
	
	private static String getApiVersion()
	{
		int selectedIndex = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
		ExecuteTabPanel executeTabPanel = (ExecuteTabPanel)ExecuteDevelopPane.executeTabbedPane.getComponentAt(selectedIndex);
		Server server = executeTabPanel.getServer();
		
		// Only an ontap server supplies its own version; otherwise, including when no server is
		// set, the version chosen in the API explorer drop-down is used.
		if (server != null && (server.getServerType().equals("ontap")))
		{
			return server.getApiVersion();
		}
		else
		{
			return APIExplorerPanel.apiDropDownComboBox.getApiVersion();
		}

	}
}
