package galrerel.codegenerator;

/**
 * Used to generate Codes in C language.
 */

public class CGenerator implements LanguageCodeGenerator
{
    /**
     * Static buffers are shared by all CGenerator instances, so only one program can be built at a
     * time and beginCode must run first.
     */
    private static StringBuffer code = new StringBuffer();
    private static StringBuffer declarationBuffer = new StringBuffer();
    /**
     * headerBuffer holds includes and the opening of main, declarationBuffer every na_elem_t
     * pointer, freeBuffer the na_elem_free calls.
     */
    private static StringBuffer headerBuffer = new StringBuffer();
    private static StringBuffer freeBuffer = new StringBuffer();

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
    @Override
    public void beginCode(String serverName, String majorVersion, String minorVersion, boolean useVserver, 
    		String userName, String serverTypeName, String transportName, String port, String targetName)
    {
        // Clears output left over from the previous generation.
        code.setLength(0);
        headerBuffer.setLength(0);
        declarationBuffer.setLength(0);
        freeBuffer.setLength(0);

        headerBuffer.append("#include <stdio.h>\n");
        headerBuffer.append("#include <stdlib.h>\n");
        headerBuffer.append("#include <string.h>\n");
        headerBuffer.append("#include <netapp_api.h>\n");
        headerBuffer.append("\n\n");

        headerBuffer.append("int main(int argc, char* argv[])\n");
        headerBuffer.append("{\n");
        declarationBuffer.append("    na_server_t* s;\n");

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
            serverType = "NA_SERVER_TYPE_DFM";
        }
        else
        {
            serverType = "NA_SERVER_TYPE_FILER";
        }
        String transport;
        if (transportName != null && transportName.equalsIgnoreCase("HTTP"))
        {
            transport = "NA_SERVER_TRANSPORT_HTTP";
        }
        else
        {
            transport = "NA_SERVER_TRANSPORT_HTTPS";
        }
        // Default ports: DFM uses 8488 over HTTPS and 8088 over HTTP, a filer 443 and 80. A given
        // port is copied as is.
        if (port == null || port.isEmpty())
        {
            if (serverType.equals("NA_SERVER_TYPE_DFM"))
            {
                if (transport.equals("NA_SERVER_TRANSPORT_HTTPS"))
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
                if (transport.equals("NA_SERVER_TRANSPORT_HTTPS"))
                {
                    port = "443";
                }
                else
                {
                    port = "80";
                }
            }
        }

        code.append("\n");
        // The versions are inserted unquoted, so they appear as C numeric literals.
        code.append("    s = na_server_open(\""+ serverName +"\", "+majorVersion +", "+ minorVersion +");\n");
        code.append("    na_server_set_server_type(s, "+ serverType + ");\n");
        code.append("    na_server_set_transport_type(s, "+ transport +", 0);\n");
        code.append("    na_server_set_port(s, "+port  +");\n");
        code.append("    na_server_style(s, NA_STYLE_LOGIN_PASSWORD);\n");
        // The password is always a placeholder and never comes from input.
        code.append("    na_server_adminuser(s, \"" + userName + "\", "
                + "\"<password>\");\n");
        // A null or empty target emits neither call; useVserver chooses vserver over vfiler.
        if (targetName != null && !targetName.isEmpty())
        {
            if (useVserver)
                code.append("    na_server_set_vserver(s, \"" + targetName +
                        "\");\n");
            else
                code.append("    na_server_set_vfiler(s, \"" + targetName +
                        "\");\n");
        }
    }
    /**
     * This will flush the code.
     * @return Generated code
     */
    @Override
    public String endCode()
    {
        // Frees run after every invoke but before the server is closed.
        code.append(freeBuffer.toString());
        code.append("\n");
        code.append("    na_server_close(s);\n");
        code.append("    na_shutdown();\n");
        code.append("    return 0;\n");
        code.append("}\n");
        code.append("\n");
        code.append("\n");

        // This order puts all declarations at the top of main, before any statement that uses
        // them.
        return (headerBuffer.toString() + declarationBuffer.toString()
                + code.toString());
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
        // Index 0 gives "api" and 3 gives "api3". Each call declares and frees the variable once,
        // so a repeated index repeats both.
        String varName = "api";
        if (index > 0)
        {
            varName += index;
        }
        declarationBuffer.append("    na_elem_t* " + varName + ";\n");
        freeBuffer.append("    na_elem_free(" + varName + ");\n");

        code.append("\n");
        code.append("    " + varName + " = na_elem_new(\""+ requestName +"\");\n");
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
        // Same naming as beginAPI: "xo", "xo2" and so on; the result element is freed in endCode.
        String varName = "xo";
        if (requestIndex > 0)
        {
            varName += requestIndex;
        }
        declarationBuffer.append("    na_elem_t* " + varName + ";\n");
        freeBuffer.append("    na_elem_free(" + varName +");\n");

        code.append("\n");
        code.append("    " + varName + " = na_server_invoke_elem(s," +
                requestVar + ");\n");
        code.append("    printf(\"%s\",na_elem_sprintf(" + varName + "));\n");
        code.append("\n");
    }
    
    /**
     * Add parameters for the request.
     * @param parentVariable parent variable for child.
     * @param paramName Name of parameter
     * @param requestIndex Request index
     * @param paramIndex Parameter index 
     * @return  Returns the object of added parameter.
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
            varName += "_" + requestIndex;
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

        // Child elements are declared but not queued in freeBuffer; na_child_add attaches them to
        // the parent.
        declarationBuffer.append("    na_elem_t* "+ varName +";\n");
        code.append("\n");
        code.append("    " + varName + " = na_elem_new(\""+
                paramName +"\");\n");
        code.append("    na_child_add(" + parentVariable + ", " + varName +
                ");\n");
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
            paramValue = "<"+paramName+">";
        // Backslashes, quotes and line breaks are escaped so the value stays one string literal.
        paramValue = paramValue.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
        code.append("    na_child_add_string(" + parentVariable + ", \"" +
                paramName + "\", \"" + paramValue + "\");\n");
    }

    /**
     * Add comment to the code.
     */
    @Override
    public void addComment(String comment)
    {
        // Comments are indented deeper than the generated statements.
        code.append("\n");
        code.append("        // " + comment +"\n");
    }
}
