package galrerel.codegenerator;

/**
 * Used to generate CSharp codes for ZAPI's
 *
 */
public class CSharpGenerator implements LanguageCodeGenerator
{
    /**
     * A single static buffer shared by all instances; beginCode resets it at the start of each
     * program.
     */
    private static StringBuffer code = new StringBuffer();
    /**
     * Begin generating code. Code will be initialized. server, major/minor versions, 
     * target name will be set. Login style will be set to login/password.
     * @param serverName Server name/address
     * @param majorVersion Major version
     * @param minorVersion Minor version
     * @param useVserver true for vserver, false for vfiler
     * @param userName Username
     * @param serverTypeName Server type: ONTAPI/DFM
     * @param transportName Transport type: HTTP/HTTPS 
     * @param port Port; if empty, a default for server type and transport is used.
     * @param targetName vserver/vfiler name
     */
    public void beginCode(String serverName, String majorVersion, String minorVersion, boolean useVserver, 
    		String userName, String serverTypeName, String transportName, String port, String targetName)
    {
        // Everything appended between here and endCode lands inside the try block opened below.
        code.setLength(0);
        code.append("using System;\n");
        code.append("using System.Text;\n");
        code.append("using System.Collections.Generic;\n");
        code.append("using NetApp.Manage;\n");
        code.append("\n");
        code.append("namespace NetApp.NMSDK.Example\n");
        code.append("{\n");
        code.append("  class ApiClient \n");
        code.append("  {\n");
        code.append("\t static void Main(string[] args)\n");
        code.append("\t {\n");
        code.append("\t\t try\n");
        code.append("\t\t {\n");
        // Missing values become angle bracket placeholders for the user to fill in.
        if (serverName == null || serverName.isEmpty())
        {
            serverName = "<server name or IP address>";
        }
        if (userName == null || userName.isEmpty())
        {
            userName = "<user name>";
        }
        String serverType;
        // Anything other than DFM, null included, means a filer; anything other than HTTP means
        // HTTPS.
        if (serverTypeName != null && serverTypeName.equalsIgnoreCase("DFM"))
        {
            serverType = "NaServer.SERVER_TYPE.DFM";
        }
        else
        {
            serverType = "NaServer.SERVER_TYPE.FILER";
        }
        String transport;
        if (transportName != null && transportName.equalsIgnoreCase("HTTP"))
        {
            transport = "NaServer.TRANSPORT_TYPE.HTTP";
        }
        else
        {
            transport = "NaServer.TRANSPORT_TYPE.HTTPS";
        }
        // Default ports: DFM uses 8488 over HTTPS and 8088 over HTTP, a filer 443 and 80. A given
        // port is copied as is.
        if (port == null || port.isEmpty())
        {
            if (serverType.equals("NaServer.SERVER_TYPE.DFM"))
            {
                if (transport.equals("NaServer.TRANSPORT_TYPE.HTTPS"))
                {
                    port = "8488";
                }
                else
                {
                    port = "8088";
                }
            }
            else
            {
                if (transport.equals("NaServer.TRANSPORT_TYPE.HTTPS"))
                {
                    port = "443";
                }
                else
                {
                    port = "80";
                }
            }
        }

        // The versions are inserted unquoted, so they appear as C# numeric literals.
        code.append("\t\t\tNaServer s = new NaServer(\""+ serverName +"\", "+ majorVersion +" , "+ minorVersion +");\n");
        code.append("\t\t\ts.ServerType = "+ serverType +";\n");
        code.append("\t\t\ts.TransportType = "+ transport +";\n");
        code.append("\t\t\ts.Port = "+ port  +";\n");
        code.append("\t\t\ts.Style = NaServer.AUTH_STYLE.LOGIN_PASSWORD;\n");
        // The password is always a placeholder and never comes from input.
        code.append("\t\t\ts.SetAdminUser(\"" + userName + "\", "
                + "\"<password>\");\n");
        // A null or empty target emits neither; useVserver sets the Vserver property, otherwise
        // vfiler tunneling is enabled.
        if (targetName != null && !targetName.isEmpty())
        {
            if (useVserver)
                code.append("\t\t\ts.Vserver = \"" + targetName + "\";\n");
            else
                code.append("\t\t\ts.SetVfilerTunneling(\"" + targetName +
                        "\");\n");
        }
        code.append("\n");
        code.append("\n");
    }
    /**
     * Finishes the code.
     * @return Generated code
     */
    public String endCode()
    {
        // Closes the try opened in beginCode. The general Exception catch must stay last, since C#
        // rejects a catch that follows one for a base type.
        code.append("\t\t}\n");
        code.append("\t\tcatch (NaAuthException e)\n");
        code.append("\t\t{\n");
        code.append("\t\t\tConsole.Error.WriteLine(\"Authorization Failed: \" + e.Message);\n");
        code.append("\t\t}\n");
        code.append("\t\tcatch (NaApiFailedException e)\n");
        code.append("\t\t{\n");
        code.append("\t\t\tConsole.Error.WriteLine(\"API FAILED: \" + e.Message);\n");
        code.append("\t\t}\n");
        code.append("\t\t catch (Exception e)\n");
        code.append("\t\t{\n");
        code.append("\t\t\tConsole.Error.WriteLine(e.Message);\n");
        code.append("\t\t}\n");
        code.append("\t }\n");
        code.append("  }\n");
        code.append("}\n");

        return code.toString();
    }
    /**
     * This will generate code corresponding to request.
     * @param index Request index, to be increament if multiple requests.
     * @param requestName Request name
     * @return variable name for request, this will be used for parameters
     */
    @Override
    public String beginAPI(int index, String requestName)
    {
        // Index 0 gives "api" and 3 gives "api3". Variables are declared inline, so a repeated
        // index declares the same local twice in the output.
        String varName = "api";
        if (index > 0)
        {
            varName += index;
        }
        code.append("\t\t\tNaElement "+ varName +
                " = new NaElement(\""+ requestName +"\");\n");
        return varName;
    }
    /**
     * Generate code for end of API.
     * @param requestIndex index of Request.
     * @param requestVar Request name
     */
    @Override
    public void endAPI(int requestIndex, String requestVar)
    {
        // Same naming as beginAPI: "xo", "xo2" and so on.
        String varName = "xo";
        if (requestIndex > 0)
        {
            varName = varName + requestIndex;
        }

        code.append("\n");
        code.append("\t\t\tNaElement "+varName+" = s.InvokeElem("+ requestVar +");\n");
        // Prints the response in readable form with an empty indent prefix.
        code.append("\t\t\tConsole.WriteLine(" + varName + ".ToPrettyString(\"\"));\n");
        code.append("\n");
        code.append("\n");
    }
    /**
     * Add parameters for the request.
     * @param parentVariable Parent variable.
     * @param paramName Name of parameter
     * @param requestIndex Request Index
     * @param paramIndex Parameter index.
     * @return Returns the object of added parameter.
     */
    @Override
    public String addTypeParameter(String parentVariable, String paramName,
		   int requestIndex, int paramIndex)
    {
        // Examples: request 0 param 0 gives xi, 0 and 2 gives xi2, 2 and 0 gives xi_2, 2 and 3
        // gives xi_2_3.
        String varName = "xi";
        if (requestIndex > 0)
        {
            varName = "xi_" + requestIndex;
        }
        if (paramIndex > 0)
        {
            if (requestIndex > 0)
            {
                varName += "_" + paramIndex;
            }
            else
            {
                varName += paramIndex;
            }
        }
        code.append("\n");
        code.append("\t\t\tNaElement "+varName+" = new NaElement(\""+ paramName +"\");\n");
        // The element overload of AddNewChild attaches the new child to its parent.
        code.append("\t\t\t" + parentVariable + ".AddNewChild(" + varName + ");\n");
        return varName;
    }
    /**
     * Adds value parameter to request.
     * @param parentVariable Parent variable
     * @param paramName Name of parameter
     * @param paramValue Value of parameter
     */
    @Override
    public void addSimpleParameter(String parentVariable, String paramName,
		   String paramValue)
    {
        // An empty value becomes the placeholder "<paramName>"; a null value throws
        // NullPointerException.
        if (paramValue.isEmpty())
        {
            paramValue = "<"+paramName+">";
        }
        // Backslashes, quotes and line breaks are escaped so the value stays one string literal.
        paramValue = paramValue.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
        // The name and value string overload of AddNewChild adds a leaf element.
        code.append("\t\t\t" + parentVariable + ".AddNewChild(\"" + paramName + "\",\"" + paramValue + "\");\n");
    }
    /**
     * Add comment to the code.
     */
    @Override
    public void addComment(String comment)
    {
        // Comments are indented to match the generated statements.
        code.append("\n");
        code.append("\t\t\t// " + comment + "\n");
    }
}
