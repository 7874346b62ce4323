package galrerel.executedevelop;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jsyntaxpane.DefaultSyntaxKit;
import jsyntaxpane.syntaxkits.JavaSyntaxKit;

import galrerel.KeyOperationsListener;
import galrerel.codegenerator.CodeGenerator;
import galrerel.executedevelop.develop.DevelopTabbedPane;
import galrerel.executedevelop.execute.ExecuteTabbedPane;
import galrerel.executedevelop.tabpopupmenu.ExecuteDevelopTabPopupMenu;

/**
 * Execute/Develop Tabbed Pane that contians Execute and Develop tabs
 * 
*/


public class ExecuteDevelopPane extends JTabbedPane {

	private static final long serialVersionUID = 3328593633091066271L;
	/**
	 * These static fields stay null until this pane is constructed; other classes reach the tab
	 * panes only through them.
	 */
	public static ExecuteTabbedPane executeTabbedPane;		 // execute panel.	
	public static DevelopTabbedPane developTabbedPane;		 // develop panel.
	public static ExecuteDevelopTabPopupMenu executeDevelopTabPopupMenu = new ExecuteDevelopTabPopupMenu(); // Execute/Develop tabbed pane Popup Menu
	
	public ExecuteDevelopPane(){
		
		// Syntax highlighting for Develop Tab.
		DefaultSyntaxKit.initKit();
		// The Java kit's script action needs a JavaScript engine, which the JDK no longer has; without
		// this its installation fails and the Develop pane cannot paint Java code.
		DefaultSyntaxKit.getConfig(JavaSyntaxKit.class).remove("Action.insert-date");
		
		// Created before the Develop pane, whose change listener and tab removal use
		// executeTabbedPane.
		executeTabbedPane = new ExecuteTabbedPane();
		addTab("Execute", executeTabbedPane);
		developTabbedPane = new DevelopTabbedPane(); 
		addTab("Develop", developTabbedPane);

		// Add change listener to Execute/Develop Tabbed Pane
		addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent ce){
				// Code Generation for Develop tab is not bye default.
				// Trigger Code generation whenever Develop tab is choosen.
				if(developTabbedPane.isShowing()){
					CodeGenerator.generateSampleCode();
				}
			}
		});
		
		// Add keyListener
		this.addKeyListener(new KeyOperationsListener());
	}

}
