/*
 * Builds a Ruby script, as text, that connects to a storage server with the NaServer library and
 * invokes API elements built from NaElement objects. All methods append to one static buffer, so
 * calls must come in order: beginCode resets it and writes the connection setup, then for each API
 * call beginAPI, any addTypeParameter, addSimpleParameter and addComment calls, and endAPI, and
 * finally endCode returns the text. The variable names returned by beginAPI and addTypeParameter
 * are the parent names passed to the later calls.
 */
package galrerel.codegenerator;

public class RubyGenerator implements LanguageCodeGenerator
{
	
	/**
	 * Static, so every RubyGenerator instance writes to the same text; only beginCode clears it.
	 */
	private static StringBuffer code = new StringBuffer();
	
	public RubyGenerator()
	{
		
	}
	public void beginCode(String serverName ,String majorVersion, String minorVersion, boolean useVserver, String userNameInput, String serverTypeInput, String connectionTypeInput, String portInput, String vFilerName)
	{
		// Clears text left from an earlier script so each script starts with the library path and
		// require lines.
		code.setLength(0);
		code.append ("$:.unshift '<path_to_nmsdk_root>/lib/ruby/NetApp'" + "\n");
		code.append ("require 'NaServer'" + "\n");
		code.append ("\n\n");

		String server = serverName;
		String userName;
		// Style and password are fixed, and the password is always written as a placeholder for
		// the user to fill in.
		String style = "LOGIN";
		String password = "<password>";
		String port;
		String serverType;
		String transportType;

		if ((server == null) || (server.isEmpty()))
		{
			server = "<server name or IP address>";
		}
		if ((userNameInput == null) || (userNameInput.isEmpty()))
		{
			userName = "<user name>";
		}
		else
		{
			userName = userNameInput;
		}
		if ((serverTypeInput != null) && (serverTypeInput.equalsIgnoreCase("DFM")))
		{
			serverType = "DFM";
		}
		else
		{
			serverType = "FILER";
		}
		if ((connectionTypeInput != null) && (connectionTypeInput.equalsIgnoreCase("HTTP")))
		{
			transportType = "HTTP";
		}
		else
		{
			transportType = "HTTPS";
		}
		// An empty port gets the default for the chosen server and transport: DFM over HTTPS gives
		// 8488, DFM over HTTP 8088, FILER over HTTPS 443 and FILER over HTTP 80.
		if ((portInput == null) || (portInput.isEmpty()))
		{
			if (serverType.equals("DFM"))
			{
				if (transportType.equals("HTTPS"))
				{
					port = "8488";
				}
				else
				{
					port = "8088";
				}
			}
			else if (transportType.equals("HTTPS"))
			{
				port = "443";
			}
			else
			{
				port = "80";
			}
		}
		else
		{
			port = portInput;
		}
		// The version strings are written unquoted, so they appear in the script as bare arguments
		// exactly as given.
		code.append ("s = NaServer.new(\"" + server + "\", " + majorVersion + " , " + minorVersion + ")" + "\n");
		code.append ("s.set_server_type(\"" + serverType + "\")" + "\n");
		code.append ("s.set_transport_type(\"" + transportType + "\")" + "\n");
		code.append ("s.set_port(" + port + ")" + "\n");
		code.append ("s.set_style(\"" + style + "\")" + "\n");
		code.append ("s.set_admin_user(\"" + userName + "\", \"" + password + "\")" + "\n");
		// No vfiler line is written for a null or empty name; useVserver picks set_vserver
		// over set_vfiler.
		if ((vFilerName != null) && (!vFilerName.isEmpty()))
		{
			if (useVserver) 
			{
				code.append ("s.set_vserver(\"" + vFilerName + "\")" + "\n");
			}
			else
			{
				code.append ("s.set_vfiler(\"" + vFilerName + "\")" + "\n");
			}
		}
		code.append ("\n");
		code.append ("\n");

	}
	
	public String endCode()
	{
		// Returns the buffer without clearing it, so a second call returns all text written since
		// beginCode again.
		return code.toString();
	}
	
	public String beginAPI(int apiNum, String apiName)
	{
		// Call 0 is named api and later calls api1, api2 and so on; endAPI must receive this same
		// name to invoke the right element.
		String inputName = "api";
		if (apiNum > 0)
		{
			inputName += apiNum;
		}
		
		code.append (inputName + " = NaElement.new(\"" + apiName + "\")" + "\n");
		
		return inputName;
	}
	
	public void endAPI(int apiNum, String inputName)
	{
		// Named like the input element: call 0 gives xo, call 2 gives xo2.
		String outputName = "xo";
		if (apiNum > 0)
		{
			outputName += apiNum;
		}
		
		code.append ("\n");
		code.append (outputName + " = s.invoke_elem(" + inputName + ")" + "\n");
		// The generated script prints the error reply and exits with status 1 on failure, so later
		// calls never run.
		code.append ("if (" + outputName + ".results_status().eql?(\"failed\"))" + "\n");
		code.append ("    print (\"Error:\\n\")" + "\n");
		code.append ("    print (" + outputName + ".sprintf())" + "\n");
		code.append ("    exit 1" + "\n");
		code.append ("end" + "\n");
		code.append ("print (\"Received:\\n\")" + "\n");
		code.append ("print (" + outputName + ".sprintf())" + "\n");
		code.append ("\n");
		code.append ("\n");
	}
	
	/**
	 * Variable names stay unique per API call and parameter: call 0, parameter 2 gives xi2; call 1,
	 * parameter 2 gives xi_1_2.
	 */
	public String addTypeParameter(String parentName, String typeName, int apiIndex, int paramIndex)
	{
		String inputName = "xi";
		if (apiIndex > 0)
		{
			inputName += "_" + apiIndex;
		}
		if (paramIndex > 0)
		{
			if (apiIndex > 0)
			{
				inputName += "_" + paramIndex;
			}
			else
			{
				inputName += paramIndex;
			}
		}


		code.append ("\n");
		code.append (inputName + " = NaElement.new(\"" + typeName + "\")" + "\n");
		code.append (parentName + ".child_add(" + inputName + ")" + "\n");
		code.append ("\n");

		return inputName;
	}
	
	public void addSimpleParameter(String parentName, String paramName, String paramValue)
	{
		String value = paramValue;
		// An empty value becomes a placeholder, such as <count> for a parameter named count, and
		// is then escaped like any other value.
		if (value.isEmpty())
		{
			value = "<" + paramName + ">";
		}
		// Backslashes, quotes and # are escaped so the value stays one string literal, uninterpolated.
		value = value.replace("\\", "\\\\").replace("\"", "\\\"").replace("#", "\\#");
		
		code.append (parentName + ".child_add_string(\"" + paramName + "\",\"" + value + "\")" + "\n");
	}
	
	public void addComment(String comment)
	{
		code.append ("\n");
		// The comment text is written as given after the Ruby comment marker.
		code.append ("# " + comment + "\n");
	}
}
