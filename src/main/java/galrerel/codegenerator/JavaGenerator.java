/*
 * Writes a Java program that sends the request through NaServer and NaElement, appending it to one
 * static StringBuffer shared by every instance of the class. beginCode clears the buffer and opens
 * the class, main and a try block. beginAPI, addTypeParameter, addSimpleParameter, addComment and
 * endAPI append statements inside that try. endCode closes the try with catch clauses, adds a
 * handleException helper and returns the whole text. Calls must follow that order, since
 * beginCode's reset discards anything appended before it.
 */
package galrerel.codegenerator;

public class JavaGenerator implements LanguageCodeGenerator {

	// String buffer for the Java code
	private static StringBuffer code = new StringBuffer();

	@Override
	public void beginCode(String serverName, String apiMajor, String apiMinor, boolean isCluster, String userName, String serverType, String transport, String port, String vtunnel) {
		
		// The buffer is static and still holds the previous run's code, so it is cleared here.
		code.setLength(0);
		code.append("import java.io.IOException;\n");
		code.append("import java.net.UnknownHostException;\n");
		code.append("import java.util.List;\n\n");
		code.append("import netapp.manage.NaElement;\n");
		code.append("import netapp.manage.NaException;\n");
		code.append("import netapp.manage.NaServer;\n\n");
		code.append("public class ApiClient {\n\n");
		code.append("\tpublic static void main(String[] args) {\n");
		code.append("\t\ttry {\n");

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
			// Only a case-insensitive match on DFM selects the DFM type; null or any other value
			// falls back to the filer type.
			serverTypeStr   = "NaServer.SERVER_TYPE_DFM";
		} else{
			serverTypeStr   = "NaServer.SERVER_TYPE_FILER";		               
		}

		// Transport protocol
		if (transport != null && transport.equalsIgnoreCase("HTTP") ){
			transportTypeStr = "NaServer.TRANSPORT_TYPE_HTTP";
		} else{
			transportTypeStr = "NaServer.TRANSPORT_TYPE_HTTPS";		               
		}

		// Port
		if (port == null || port.isEmpty() ){
			// With no port given, the default follows type and transport. A DFM server with a null
			// transport resolves to HTTPS and gets 8488, while a filer over HTTP gets 80.
			if (serverTypeStr.equals("NaServer.SERVER_TYPE_DFM")){
				if (transportTypeStr.equals("NaServer.TRANSPORT_TYPE_HTTPS")){
					port = "8488"; 
				} else {
					port = "8088";
				}
			}else{
				if (transportTypeStr.equals("NaServer.TRANSPORT_TYPE_HTTPS")){
					port = "443"; 
				} else {
					port = "80";
				}
			}
		}
		
		
		// The server name is quoted but the versions are inserted bare as numeric arguments, so
		// major "1" and minor "15" give new NaServer("host", 1 , 15).
		code.append("\t\t\tNaServer s = new NaServer(\"" + serverName + "\", " + apiMajor + " , " + apiMinor + ");\n");
		code.append("\t\t\ts.setServerType(" + serverTypeStr + ");\n");
		code.append("\t\t\ts.setTransportType(" + transportTypeStr + ");\n");
		// The port is written unquoted, as an integer argument.
		code.append("\t\t\ts.setPort(" + port + ");\n");
		code.append("\t\t\ts.setStyle(NaServer.STYLE_LOGIN_PASSWORD);\n");
		code.append("\t\t\ts.setAdminUser(\"" + userName + "\", \"<password>\");\n");

		// vFiler & vServer
		if (vtunnel != null && !vtunnel.isEmpty() ){
			// In cluster mode the vtunnel name goes to setVserver, otherwise to
			// setVfilerTunneling; with no name, neither call is written.
			if (isCluster){
				code.append("\t\t\ts.setVserver(\"" + vtunnel + "\");\n"); 	
			} else{
				code.append("\t\t\ts.setVfilerTunneling(\"" + vtunnel + "\");\n"); 
			}
		}
			
		code.append("\n");
		code.append("\n");	       
	}
			

	/**
	 * Adds catch clauses for the three exception types the generated calls can throw, then closes
	 * main and the class. It relies on beginCode having opened the try block.
	 */
	@Override
	public String endCode() {

		// catch exceptions and end the command code 				
		code.append("\t\t} catch (NaException e) {\n");
		code.append("\t\t\thandleException(e);\n");
		code.append("\t\t} catch (UnknownHostException e) {\n");
		code.append("\t\t\thandleException(e);\n");
		code.append("\t\t} catch (IOException e) {\n");
		code.append("\t\t\thandleException(e);\n");
		code.append("\t\t}\n");
		code.append("\t}\n\n");

		// exception handler
		code.append("\tprivate static void handleException(Exception e) {\n");
		code.append("\t\tSystem.out.println(e.getMessage());\n");
		code.append("\t\te.printStackTrace();\t\t\n");
		code.append("\t}\n");
		code.append("}\n");
			
		return code.toString();
	}

			
	/**
	 * The first API uses the name api and later ones append their index, so index 2 gives api2.
	 */
	@Override
	public String beginAPI(int apiIndex, String apiName) {
		String var = "api";
		if (apiIndex > 0)
			var += apiIndex;
		code.append("\t\t\tNaElement "+ var + " = new NaElement(\""+ apiName + "\");\n");
		return var;
	}

	
	@Override
	public void endAPI(int apiIndex, String apiVarName) {

		// The result variable uses the same suffix as beginAPI, so api2 is invoked into xo2.
		String xoName = "xo";
		if (apiIndex > 0)
			xoName += apiIndex;

		code.append("\n");
		code.append("\t\t\tNaElement " + xoName + " = s.invokeElem(" + apiVarName + ");\n");
		code.append("\t\t\tSystem.out.println(" + xoName + ".toPrettyString(\"\"));\n"); 
		code.append("\n");
		code.append("\n");
	}


	@Override
	public String addTypeParameter(String parentVarName, String name, int apiIndex, int var){

		// Names combine the API index and the type index: (0,0) gives xi, (0,2) gives xi2, (1,0)
		// gives xi_1 and (1,3) gives xi_1_3.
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
		code.append("\t\t\tNaElement " + currVar + " = new NaElement(\"" + name + "\");\n");
		code.append("\t\t\t" + parentVarName + ".addChildElem(" + currVar + ");\n");
		code.append("\n");
		
		return currVar;
	}
		
	
	@Override
	public void addSimpleParameter(String parentVarName, String key, String value) {
		// An empty value is written as the placeholder <key>, so <name/> produces
		// addNewChild("name","<name>"). A value a"b is written as a\"b.
		if (value.isEmpty())
			value = "<"+key+">";
		// Backslashes, quotes and line breaks are escaped so the value stays one string literal.
		value = value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
		code.append("\t\t\t" + parentVarName + ".addNewChild(\"" + key + "\",\"" + value + "\");\n");
	}

	
	@Override
	public void addComment(String comment) {
		// The comment text is placed after // on a single line.
		code.append("\n" + "\t\t\t// " + comment + "\n");
	}

}
