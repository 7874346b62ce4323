/*
 * Reads the classpath file /config.ini once, at construction, into a name-to-file map plus ordered
 * name lists: one of all names, and one each for names containing "Ontap" and for all others.
 * Getters hand out the live vectors.
 */
package galrerel.apiexplorer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class APIDocList {
	private Vector<String> docList = new Vector<String>();
	private Vector<String> ontapDocList = new Vector<String>();
	private Vector<String> dfmDocList = new Vector<String>();

	private Map<String, String> docFile = new HashMap<String, String>();

	public APIDocList() {
		loadDocMap();
	}

	private void loadDocMap() {
		URL url = getClass().getResource("/config.ini");
		URLConnection connection;

		try {
			connection = url.openConnection();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				// skip comments
				if (line.startsWith("#")) {
					continue;
				}
				String strArray[] = line.split(";");
				// Lines with any other part count are skipped; "a.xml ; Ontapi 1.20 ; x" maps
				// "Ontapi 1.20" to "a.xml".
				if (strArray.length == 3) {
					String key = strArray[1].trim();
					String value = strArray[0].trim();
					docFile.put(key, value);
					docList.add(key);
					// populate filer doc list
					if (key.contains("Ontap")) {
						ontapDocList.add(key);
					} else {
						// populate dfm doc list
						dfmDocList.add(key);
					}
				}
			}
		} catch (IOException e) {
			// Lines parsed before a read error stay loaded.
			e.printStackTrace();
		}
	}

	public Vector<String> getDocList() {
		return docList;
	}

	public Vector<String> getOntapDocList() {
		return ontapDocList;
	}

	public Vector<String> getDfmDocList() {
		return dfmDocList;
	}

	public String getFileName(String docName) {
		return docFile.get(docName);
	}

}
