/*
 * Builds sample client code from the request XML in the selected session's execute tab and shows
 * it in that session's develop pane. generateCode first hands the input component to XMLGenerator.
 * generateSampleCode then parses the text, picks a LanguageCodeGenerator from the language
 * preference and walks the DOM. Each top-level element becomes one API call, nested elements
 * become parameters through the recursive traverse, and XML comments become code comments.
 * Generator calls run in a fixed order: beginCode, then beginAPI, parameters and endAPI for each
 * API, then endCode. Static fields carry the panels, the generator and the naming counters between
 * these steps.
 */
package galrerel.codegenerator;

import java.io.IOException;
import java.io.StringReader;

import javax.swing.JEditorPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import galrerel.Server;
import galrerel.apiexplorer.APIExplorerPanel;
import galrerel.apiexplorer.APIParser;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.develop.DevelopTabPanel;
import galrerel.executedevelop.execute.ExecuteTabPanel;
import galrerel.menubar.preferences.PreferencesMenu;

public class CodeGenerator {
	
	/**
	 * Set by loadSelectedTabPanels on each public call; the execute and develop panels always come
	 * from the same tab index.
	 */
	private static ExecuteTabPanel 		executeTabPanel				= null;
	private static DevelopTabPanel		developTabPanel				= null;
	/**
	 * Kept across calls so createLanguageGenerator can reuse it while the selected language stays
	 * the same.
	 */
	private static LanguageCodeGenerator languageGenerator			= null;

	/**
	 * Counts type parameters inside the current API for variable naming. It is reset to 0 at each
	 * top-level element, so the first nested element of every API gets index 0.
	 */
	private static int numVar 		= 0;
	/**
	 * Index of the current top-level API call; traverse reads it when naming nested variables.
	 */
	private static int apiIndex 	= 0;

    public static void generateCode(String selectedAPICategoryName, APIParser apiParser)
    {
    	// The panels are loaded first so that XMLGenerator is handed the input component of the
    	// session currently shown.
    	loadSelectedTabPanels();
    	XMLGenerator.generateXML(executeTabPanel.inputPanel.input, selectedAPICategoryName, apiParser);
    	generateSampleCode();
    }
		
	public static void generateSampleCode() {

		loadSelectedTabPanels();
    	JEditorPane developPane = developTabPanel.developPanel.developPane;
		
		String xmlInput = executeTabPanel.inputPanel.input.getText().trim();
		// Blank input clears the develop pane and generates nothing.
		if (xmlInput  == null || xmlInput.equals("")) {
			developPane.setText("");
			return;
		}
		
		try{
			
			createLanguageGenerator();
	
			Document document = parseXML(xmlInput);
			Node rootNode = document.getDocumentElement();
			
			String serverName = null;
			String userName = null;
			
			// get the API version
			String[] apiVersionData = getApiVersionFromXML(xmlInput).split("\\.");			
			String majorVersion		= apiVersionData[0]; 
			String minorVersion		= apiVersionData[1]; 

			// These dropdown values are only defaults; when the tab has a server, its own server
			// type and cluster mode replace them below.
			String serverType		= APIExplorerPanel.apiDropDownComboBox.getServerType();
			String transportType 	= null;
			String port 			= null;

			boolean isCluster 		= APIExplorerPanel.apiDropDownComboBox.isClusterMode();

			String vtunnel = null;
			// With no server, the name, user, transport, port and vtunnel stay null, and each
			// generator writes placeholders or defaults for them.
			Server server = executeTabPanel.getServer();
			if (server != null) {
				serverName		= server.getServerFieldInfo("server");
				isCluster 		= server.isClusterMode();
				userName      	= server.getServerFieldInfo("login");
				serverType 		= server.getServerType();
				transportType 	= server.getServerFieldInfo("protocol");
				port 			= server.getServerFieldInfo("port");
				// vFiler
				vtunnel 		= server.getVTunnel();
			}
			
			// begin code
			languageGenerator.beginCode(serverName, majorVersion, minorVersion, isCluster, userName, serverType, transportType, port, vtunnel);
			
	        // Process the child nodes of the document element
			apiIndex = 0;
	        // apiIndex is reset just before this loop and only element children advance it. For a
	        // root holding a comment, an element and an element, the two APIs get indices 0 and 1
	        // and the comment is written before the first. Whitespace text between elements
	        // matches neither branch.
	        for (Node child = rootNode.getFirstChild(); child != null ; child = child.getNextSibling()) {
	        	
				// If it's an element, traverse it
				if(child.getNodeType() == Node.ELEMENT_NODE) {
					numVar = 0;
					// begin Api
					String apiVarName = languageGenerator.beginAPI(apiIndex, child.getNodeName());
					// Every child node is passed, including whitespace text between parameters;
					// traverse writes nothing for text nodes at this level.
					NodeList parameters = child.getChildNodes();
					for (int i=0; i<parameters.getLength(); i++){
						traverse(parameters.item(i), apiVarName);
					}
					// end Api
					languageGenerator.endAPI(apiIndex, apiVarName);
					apiIndex++;
				}else if (child.getNodeType() == Node.COMMENT_NODE){
					// add comment before the Api
					languageGenerator.addComment(child.getNodeValue());
				}
	        }
	        
	        // end code
	        developPane.setText(languageGenerator.endCode());

		} catch (Exception e){

		}
    } 

	
	/**
	 * Writes one node of a request. An element becomes either a simple parameter or a type
	 * parameter whose children are visited under the new variable name, and a comment becomes a
	 * code comment. For example, <a>\n<b>x</b>\n</a> has three children (text, element, text), so
	 * a becomes a type parameter and b becomes a simple parameter "x" added to a's variable.
	 */
	private static void traverse(Node node, String parentVar)
	{
		String paramVar = null;
		if (node.getNodeType() == Node.ELEMENT_NODE)
		{
			// An element with no children, such as <count/>, becomes a simple parameter with an
			// empty value, which the generators replace with a placeholder.
			if(!node.hasChildNodes()){
				// empty element
				languageGenerator.addSimpleParameter(parentVar, node.getNodeName(), "");
			}else if(node.getChildNodes().getLength() == 1){
				Node textNode = node.getChildNodes().item(0);
				if (textNode.getNodeType() == Node.TEXT_NODE){
					languageGenerator.addSimpleParameter(parentVar, node.getNodeName(), textNode.getNodeValue());
				}
			}else{
				// numVar++ passes the value before incrementing it, so type parameters within one
				// API are numbered 0, 1, 2 in document order, across nesting levels.
				paramVar = languageGenerator.addTypeParameter(parentVar, node.getNodeName(), apiIndex, numVar++);
				// Recursively traverse the DOM tree
	            NodeList nodeList = node.getChildNodes();
				int length = nodeList.getLength();
				for (int i=0; i<length; i++)
				{
					traverse(nodeList.item(i), paramVar);
				}
			}
		}else if (node.getNodeType() == Node.COMMENT_NODE){
			languageGenerator.addComment(node.getNodeValue());
		}
		
		
	}

	   
    /** Parse string to DOM  */
    private static Document parseXML(String xmlString) 
    		throws SAXException, IOException, ParserConfigurationException {
        StringReader stringReader = new StringReader(xmlString.trim());
        InputSource inputSource = new InputSource(stringReader);
        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
        // do not resolve external entities or DTDs
        docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
        // Passing null makes the builder fall back to its implementation's default error handling;
        // malformed XML still makes parse throw SAXException.
        docBuilder.setErrorHandler(null);
        return docBuilder.parse(inputSource);
    }

    
    /** Loads the tab panels from the selected session*/
    private static void loadSelectedTabPanels()
    {
        // The execute and develop tabbed panes hold each session's tab at the same index, so one
        // selected index picks both halves.
        int index = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
		executeTabPanel 	= (ExecuteTabPanel)  ExecuteDevelopPane.executeTabbedPane.getComponentAt(index);
		developTabPanel 	= (DevelopTabPanel)  ExecuteDevelopPane.developTabbedPane.getComponentAt(index);
    }

    
    /** Creates a code generator for a specific language */    
    private static void createLanguageGenerator()
    {
    	String selectedLanguage = PreferencesMenu.languagesMenu.getSelectedLanguage();

    	// Each branch keeps the current generator when its class already matches, so a new
    	// instance is created only when the language changes. A language that matches no branch
    	// keeps whichever generator is already set.
    	if (selectedLanguage.equalsIgnoreCase("Java")) {
			if (languageGenerator == null || !languageGenerator.getClass().getSimpleName().equals("JavaGenerator"))
				languageGenerator = new JavaGenerator();
		} else if (selectedLanguage.equalsIgnoreCase("Perl")) {
			if (languageGenerator == null || !languageGenerator.getClass().getSimpleName().equals("PerlGenerator"))
				languageGenerator = new PerlGenerator();
		} else if (selectedLanguage.equalsIgnoreCase("C#")) {
			if (languageGenerator == null || !languageGenerator.getClass().getSimpleName().equals("CSharpGenerator"))
				languageGenerator = new CSharpGenerator();
		} else if (selectedLanguage.equalsIgnoreCase("C")) {
			if (languageGenerator == null || !languageGenerator.getClass().getSimpleName().equals("CGenerator"))
				languageGenerator = new CGenerator();
		} else if (selectedLanguage.equalsIgnoreCase("Python")) {
			if (languageGenerator == null || !languageGenerator.getClass().getSimpleName().equals("PythonGenerator"))
				languageGenerator = new PythonGenerator();
		} else if (selectedLanguage.equalsIgnoreCase("Ruby")) {
			if (languageGenerator == null || !languageGenerator.getClass().getSimpleName().equals("RubyGenerator"))
				languageGenerator = new RubyGenerator();
		} 
			
        // Runs for every selection and sets the develop pane's content type from the chosen
        // language name.
        developTabPanel.developPanel.setLanguageContentType(selectedLanguage);
    }

	
	/** Parses the API version from an XML string */
    private static String getApiVersionFromXML(String xmlInput)
    {
    	// Takes the text from the first "version=" after the root tag's start up to the next ">",
    	// then strips quotes and the attribute name and keeps the first word, so attributes after
    	// version are dropped. For example, version="1.15" xmlns="..."> gives 1.15. Input without
    	// the root tag throws StringIndexOutOfBoundsException.
    	String netappTag = xmlInput.substring(xmlInput.indexOf("<netapp"), xmlInput.length());
		String versionTag = netappTag.substring(netappTag.indexOf("version="), netappTag.length());
		return versionTag.substring(0, versionTag.indexOf(">")).replaceAll("\"", "").replaceAll("version=", "").split("\\s")[0];
    }

}
