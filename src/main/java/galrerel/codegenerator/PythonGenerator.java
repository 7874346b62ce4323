/*
 * Writes a Python script that sends the request with NaServer and NaElement, appending it to one
 * static StringBuffer shared by all instances. beginCode clears the buffer, adds a placeholder
 * module path to sys.path and configures the server. Each API then adds its element, its
 * parameters and an invoke block from endAPI. endCode returns the text unchanged, since beginCode
 * opens no enclosing block.
 */
package galrerel.codegenerator;

public class PythonGenerator implements LanguageCodeGenerator {

	// String buffer for the Python code
	private static StringBuffer code = new StringBuffer();

	
	@Override
	public void beginCode(String serverName, String apiMajor, String apiMinor, boolean isCluster, String userName, String serverType, String transport, String port, String vtunnel) {
		
		// The static buffer still holds the previous script, so it is cleared here.
		code.setLength(0);
		code.append("import sys\n");
		// The module path is a placeholder added to sys.path before the NaServer import.
		code.append("sys.path.append(\"<path_to_nmsdk_root>/lib/python/NetApp\")\n");
		code.append("from NaServer import *\n");
		code.append("\n\n");	       

		// Server Declaration
		if (serverName == null || serverName.isEmpty() ){
			serverName   = "<server name or IP address>";
		}
	
		if (userName == null || userName.isEmpty() ){
			userName   = "<user name>";
		}
			
		String serverTypeStr 		= null;
		String transportTypeStr 	= null;
		
		// Server Type
		if (serverType != null && serverType.equalsIgnoreCase("DFM") ){
			// Anything but DFM falls back to FILER, and anything but HTTP falls back to HTTPS.
			serverTypeStr   = "DFM";
		} else {
			serverTypeStr   = "FILER";
		}
	
		// Transport protocol
		if (transport != null && transport.equalsIgnoreCase("HTTP") ){
			transportTypeStr = "HTTP";
		} else {
			transportTypeStr = "HTTPS";		               
		}
	
		// Port
		if (port == null || port.isEmpty() ){
			// The default ports are 8488 and 8088 for DFM over HTTPS and HTTP, and 443 and 80 for
			// a filer.
			if (serverTypeStr.equals("DFM")){
				if (transportTypeStr.equals("HTTPS")){
					port = "8488"; 
				} else {
					port = "8088";
				}
			}else{
				if (transportTypeStr.equals("HTTPS")){
					port = "443"; 
				} else {
					port = "80";
				}
			}
		}

		// The versions go in bare, so version 1.15 produces NaServer("host", 1 , 15).
		code.append("s = NaServer(\"" + serverName + "\", " + apiMajor + " , " + apiMinor + ")\n");
		code.append("s.set_server_type(\"" + serverTypeStr + "\")\n");
		code.append("s.set_transport_type(\"" + transportTypeStr + "\")\n");
		code.append("s.set_port(" + port + ")\n");
		code.append("s.set_style(\"LOGIN\")\n");
		code.append("s.set_admin_user(\"" + userName + "\", \"<password>\")\n");
	
		// vFiler & vServer
		if (vtunnel != null && !vtunnel.isEmpty() ){
			// In cluster mode the vtunnel name goes to set_vserver, otherwise to set_vfiler.
			if (isCluster){
				code.append("s.set_vserver(\"" + vtunnel + "\")\n"); 	
			}else{
				code.append("s.set_vfiler(\"" + vtunnel + "\")\n"); 
			}
		}
			
		code.append("\n");
		code.append("\n");	       
	}
			

	@Override
	public String endCode() {

		return code.toString();
	}

			
	@Override
	public String beginAPI(int apiIndex, String apiName) {
		String var = "api";
		if (apiIndex > 0)
			var += apiIndex;
		code.append(var + " = NaElement(\"" + apiName + "\")\n");
		return var;
	}

	
	@Override
	public void endAPI(int apiIndex, String apiVarName) {

		String xoName = "xo";
		if (apiIndex > 0)
			xoName += apiIndex;

		code.append("\n");
		code.append(xoName + " = s.invoke_elem(" + apiVarName + ")\n");
		// A failed status prints the result and calls sys.exit(1), so later APIs run only if the
		// earlier ones succeeded.
		code.append("if (" + xoName + ".results_status() == \"failed\") :\n");
		code.append("    print (\"Error:\\n\")\n");
		code.append("    print (" + xoName + ".sprintf())\n");
		code.append("    sys.exit (1)\n\n");

		code.append("print (\"Received:\\n\")\n");
		code.append("print (" + xoName + ".sprintf())\n");
		
		code.append("\n");
		code.append("\n");
	}


	@Override
	public String addTypeParameter(String parentVarName, String name, int apiIndex, int var){

		// API 0 with type index 0 gives xi, API 0 with type index 2 gives xi2, and API 1 with type
		// index 3 gives xi_1_3.
		String currVar = "xi";
		if (apiIndex > 0){
			currVar += "_" + apiIndex;
		}
		if (var > 0 ){
			if (apiIndex > 0){
				currVar += "_" + var;
			}else{
				currVar += var;
			}
		}
		
		code.append("\n");
		code.append(currVar + " = NaElement(\"" + name + "\")\n");
		code.append(parentVarName + ".child_add(" + currVar + ")\n");
		code.append("\n");
		
		return currVar;
	}
		
	
	@Override
	public void addSimpleParameter(String parentVarName, String key, String value) {
		// An empty value becomes the placeholder <key>. A value containing a line break is written
		// with \n, so the literal stays on one line.
		if (value.isEmpty())
			value = "<"+key+">";
		// Backslashes, quotes and line breaks are escaped so the value stays one string literal.
		value = value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
		code.append(parentVarName + ".child_add_string(\"" + key + "\",\"" + value + "\")\n");
	}

	
	@Override
	public void addComment(String comment) {
		// The comment text follows # on a single line.
		code.append("\n" + "# " + comment + "\n");
	}


}
