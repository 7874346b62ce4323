/*
 * File chooser filter that lets through directories plus files whose extension matches one
 * configurable extension, ignoring case, and names itself after a fixed set of workflow languages.
 * Because the extension can be changed after construction, one instance can be reused for several
 * languages.
 */
package galrerel.menubar.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class CustomFileFilter extends FileFilter {

	private String requiredExtension = null;
    
    public CustomFileFilter(String extension) {
        requiredExtension = extension;
    }

    public void setFileExtension(String extension) {
    	requiredExtension = extension;
    }
    
    public String getFileExtension() {
    	return requiredExtension;
    }

    public boolean accept(File file) {
        // Directories always pass so the user can browse into them.
        if (file.isDirectory()) {
            return true;
        }

        String extension = null;
        String fileName = file.getName();
        // Only a dot that is neither first nor last counts: "flow.XML" yields "xml", while ".xml"
        // and "flow." yield no extension and are rejected.
        int i = fileName.lastIndexOf('.');

        if ( (i > 0) && (i < (fileName.length() -1)) ) {
            extension = fileName.substring(i+1).toLowerCase();
        }

        // Only accept file if file extension matches required extension.
        if (extension != null && extension.equalsIgnoreCase(requiredExtension)) {
            return true;
        }
        else {
            return false;
        }
    }
    
    //The description of this filter
    public String getDescription() {
    	// Any extension outside the seven listed leaves this null, so the description returned is
    	// null.
    	String returnString = null;
    	
    	if (requiredExtension.equalsIgnoreCase("xml")) {
    		returnString = "XML Workflows";
    	}
    	else if (requiredExtension.equalsIgnoreCase("cs")) {
    		returnString = "C# Workflows";
    	}
    	else if (requiredExtension.equalsIgnoreCase("c")) {
    		returnString = "C Workflows";
    	}
    	else if (requiredExtension.equalsIgnoreCase("java")) {
    		returnString = "Java Workflows";
    	}
    	else if (requiredExtension.equalsIgnoreCase("pl")) {
    		returnString = "Perl Workflows";
    	}
    	else if (requiredExtension.equalsIgnoreCase("py")) {
    		returnString = "Python Workflows";
    	}
    	else if (requiredExtension.equalsIgnoreCase("rb")) {
    		returnString = "Ruby Workflows";
    	}
    	
        return returnString;
    }
}
