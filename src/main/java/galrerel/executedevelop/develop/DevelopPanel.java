/*
 * Provides the scrolling editor shown in a Develop tab, whose syntax highlighting follows the
 * language chosen in the preferences menu. The constructor places the editor in the viewport,
 * attaches the key listener and sets the content type once; setLanguageContentType can be called
 * again when the language changes.
 */
package galrerel.executedevelop.develop;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import galrerel.KeyOperationsListener;
import galrerel.menubar.preferences.PreferencesMenu;

/**
 * Each Develop tab holds an instance of DevelopPanel. It uses a JEditorPane for holding contents.  
 * Syntax Highlighting added to the Develop Pane.
 * 
*/

public class DevelopPanel extends JScrollPane{

	private static final long serialVersionUID = -762664271721652236L;
	
	public JEditorPane developPane;
	
	public DevelopPanel(){
		developPane = new JEditorPane();
		super.getViewport().add(this.developPane);
		
		this.developPane.addKeyListener(new KeyOperationsListener());
		
		// Enable/Disable ScrollBars when content grows.
		super.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		super.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		// Reads the preferences menu, so that menu must exist before any Develop tab is created.
		setLanguageContentType(PreferencesMenu.languagesMenu.getSelectedLanguage());
	}
	
	 /**
	  * Maps a language name, ignoring case, to an editor content type and sets it only when it
	  * differs from the current one, since setting a content type on a JEditorPane installs a new
	  * document and drops its text. Names not listed leave the type unchanged, and any exception,
	  * such as from a null name, is ignored and leaves the earlier type in place.
	  */
	 public void setLanguageContentType(String language)
	    {
	    	try
	    	{
	    		if (language.equalsIgnoreCase("Java"))
	            {
	                if (!developPane.getContentType().equals("text/java"))
	                    developPane.setContentType("text/java");
	            }

	            else if (language.equalsIgnoreCase("Perl"))
	            {
	                if (!developPane.getContentType().equals("text/clojure"))
	                    developPane.setContentType("text/clojure");
	            }
	            else if (language.equalsIgnoreCase("C#"))
	            {
	                if (!developPane.getContentType().equals("text/java"))
	                    developPane.setContentType("text/java");
	            }

	            else if (language.equalsIgnoreCase("C"))
	            {
	                if (!developPane.getContentType().equals("text/clojure"))
	                    developPane.setContentType("text/clojure");
	            }

	            else if (language.equalsIgnoreCase("Python"))
	            {
	                if (!developPane.getContentType().equals("text/python"))
	                    developPane.setContentType("text/python");
	            }

	            else if (language.equalsIgnoreCase("Ruby"))
	            {
	                if (!developPane.getContentType().equals("text/ruby"))
	                    developPane.setContentType("text/ruby");
	            }
	    	}
	    	catch (Exception e)
	    	{
	    	}
	        
	    }
	
}
