/*
 * Writes a Perl script that sends the request with NaServer and NaElement, appending it to one
 * static StringBuffer shared by all instances. beginCode clears the buffer and writes the module
 * setup and server configuration. Each API then adds its element, its parameters and an invoke
 * block from endAPI. endCode returns the text unchanged, since beginCode opens no enclosing block.
 * The use lib path is left as a placeholder.
 */
package galrerel.codegenerator;

public class PerlGenerator implements LanguageCodeGenerator {

	// String buffer for the Perl code
	private static StringBuffer code = new StringBuffer();

	
	@Override
	public void beginCode(String serverName, String apiMajor, String apiMinor, boolean isCluster, String userName, String serverType, String transport, String port, String vtunnel) {
		// The static buffer still holds the previous script, so it is cleared here.
		code.setLength(0);
		code.append("require 5.6.1;\n");
		code.append("use lib '<path_to_nmsdk_root>/lib/perl/NetApp';\n");
		code.append("use strict;\n");
		code.append("use warnings;\n");
		code.append("use NaServer;\n");
		code.append("use NaElement;\n");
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
			// The server-type and transport strings are written as quoted literals. Anything but
			// DFM falls back to FILER, and anything but HTTP falls back to HTTPS.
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
			// The default ports depend on type and transport: DFM gets 8488 over HTTPS and 8088
			// over HTTP, and a filer gets 443 or 80.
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
	
		// The versions go in bare, so version 1.15 produces new NaServer('host', 1 , 15).
		code.append("my $s = new NaServer('" + serverName + "', " + apiMajor + " , " + apiMinor + ");\n");
		code.append("$s->set_server_type('" + serverTypeStr + "');\n");
		code.append("$s->set_transport_type('" + transportTypeStr + "');\n");
		code.append("$s->set_port(" + port + ");\n");
		code.append("$s->set_style('LOGIN');\n");
		code.append("$s->set_admin_user('" + userName + "', '<password>');\n");
	
		// vFiler & vServer
		if (vtunnel != null && !vtunnel.isEmpty() ){
			// In cluster mode the vtunnel name goes to set_vserver, otherwise to set_vfiler.
			if (isCluster){
				code.append("$s->set_vserver('" + vtunnel + "');\n"); 	
			}else{
				code.append("$s->set_vfiler('" + vtunnel + "');\n"); 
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
		// The returned name includes the $ sigil so later statements can use it as is; index 1
		// gives $api1.
		String var = "$api";
		if (apiIndex > 0)
			var += apiIndex;
		code.append("my " + var + " = new NaElement('" + apiName + "');\n");
		return var;
	}

	
	@Override
	public void endAPI(int apiIndex, String apiVarName) {

		String xoName = "$xo";
		if (apiIndex > 0)
			xoName += apiIndex;

		code.append("\n");
		code.append("my " + xoName + " = $s->invoke_elem(" + apiVarName + ");\n");
		// After each invoke the script checks results_status and exits with status 1 on failure,
		// so later APIs run only if the earlier ones succeeded.
		code.append("if (" + xoName + "->results_status() eq 'failed') {\n");
		code.append("    print \"Error:\\n\";\n");
		code.append("    print " + xoName + "->sprintf();\n");
		code.append("    exit 1;\n");
		code.append("}\n\n");

		code.append("print \"Received:\\n\";\n");
		code.append("print " + xoName + "->sprintf();\n");
		
		code.append("\n");
		code.append("\n");
	}


	@Override
	public String addTypeParameter(String parentVarName, String name, int apiIndex, int var){

		// Same naming as the other generators but with a $ prefix; API 1 with type index 2 gives
		// $xi_1_2.
		String currVar = "$xi";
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
		code.append("my " + currVar + " = new NaElement('" + name + "');\n");
		code.append(parentVarName + "->child_add(" + currVar + ");\n");
		code.append("\n");
		
		return currVar;
	}
		
	
	@Override
	public void addSimpleParameter(String parentVarName, String key, String value) {
		// An empty value becomes the placeholder <key>. A value don't is written as don\'t inside
		// the single-quoted literal.
		if (value.isEmpty())
			value = "<"+key+">";
		// Backslashes and single quotes are escaped so the value stays one string literal.
		value = value.replace("\\", "\\\\").replace("'", "\\'");
		code.append(parentVarName + "->child_add_string('" + key + "','" + value + "');\n");
	}

	
	@Override
	public void addComment(String comment) {
		// The comment text follows # on a single line.
		code.append("\n" + "# " + comment + "\n");
	}

}
