package galrerel.codegenerator;

/**
 * Emits the code for one target language. CodeGenerator calls beginCode once, then for each API
 * call beginAPI, any parameter and comment calls, and endAPI, and finally endCode for the finished
 * text. Both counters start at 0.
 */
public interface LanguageCodeGenerator {
	
	/**
	 * Generates the initial header of the code, which sets up the connection to the server.
	 * 
	 * @param serverName server name or IP address
	 * @param zapiVersionMajor major API version
	 * @param zapiVersionMinor minor API version
	 * @param isCluster whether the server runs in cluster mode
	 * @param userName login user name
	 * @param serverType server type
	 * @param transportType transport protocol
	 * @param port server port
	 * @param vtunnel vFiler or vServer name
	 */
	public void	beginCode(String serverName, String zapiVersionMajor, String zapiVersionMinor, boolean isCluster, String userName, String serverType, String transportType, String port, String vtunnel);
	
	
	/**
	 * Generates the last part of the code.
	 * 
	 * @return the current created Code
	 */
	public String endCode();
	
	
	/**
	 * 
	 * @param counter index of the API call
	 * @param apiName name of the API
	 * @return the current command variable string
	 */
	public String beginAPI(int counter, String apiName);
	
	
	/**
	 * 
	 * @param counter index of the API call
	 * @param apiVarName variable name of the API element
	 */
	public void endAPI(int counter, String apiVarName);
	
	
	/**
	 * 
	 * @param parentVarName variable name of the parent element
	 * @param name element name
	 * @param apiIndex index of the API call
	 * @param var index of the variable within the API call
	 * @return the variable name of the new element
	 */
	public String addTypeParameter(String parentVarName, String name, int apiIndex, int var);

	
	/**
	 * 
	 * @param parentVarName variable name of the parent element
	 * @param key parameter name
	 * @param value parameter value
	 */
	public void addSimpleParameter(String parentVarName, String key, String value);


	/**
	 * 
	 * @param comment comment text
	 */
	public void addComment(String comment);

}
