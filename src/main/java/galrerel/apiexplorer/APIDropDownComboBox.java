package galrerel.apiexplorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import galrerel.KeyOperationsListener;
import galrerel.View;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;

/**
 * Item 0 is always the "choose" placeholder and the last item is always the "add new" entry.
 * Configured docs sit between them, and saved docs are inserted at fixed positions inside that
 * range.
 */
public class APIDropDownComboBox extends JComboBox {

	private static final long serialVersionUID = 1125913886216827209L;

	private static final String userObjectChooseDoc = "<html>\n"
			+ "<DIV style=\"color:#000080\">\n"
			+ "<b><i>--- Choose Api Version ---</i></b></html>";
	private static final String userObjectAddDoc = "<html>\n"
			+ "<DIV style=\"color:#000080\">\n"
			+ "<b><i>--- Add New Api Document ---</i></b></html>";

	private Preferences prefs = Preferences.userRoot().node(getClass().getName());
	private static final String PREF_NODE_DOC_COUNT = "DOC_COUNT";
	private static final String PREF_NODE_APIDOC = "APIDOC";

	public APIDocList apiDocList = new APIDocList(); // app's api docs.

	public APIDropDownComboBox() {
		super();
		setToolTipText("Choose Api version from the list to view Api definitions in a tree format");
		addItem(userObjectChooseDoc);
		for (String docName : apiDocList.getDocList()) {
			addItem(docName);
		}
		addItem(userObjectAddDoc);
		// add any previously added docs
		addSavedDocsToDropDownList(getSavedDocNames(), false);

		// add action, to parse the api doc.
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Picking the placeholder does nothing, so the current tree and tab version stay
				// as they are.
				String selectedDocName = getSelectedItem().toString();
				if (selectedDocName.equals(userObjectChooseDoc))
					return;
				String filePath = null;
				if (selectedDocName.equals(userObjectAddDoc)) {
					AddNewApiDocDialog dlg = new AddNewApiDocDialog();
					// docNames may hold several api versions found in the chosen location
					List<String> docNames = dlg.getDocNames();
					if (docNames == null || docNames.isEmpty())
						return;
					// add docName(s) to drop down list.
					if (!dlg.shouldOverwriteDocName()) {
						addSavedDocsToDropDownList(docNames, false);
					}
					// Set Selected docVersion to first api version added.
					selectedDocName = docNames.get(0);
					// In this branch filePath stays null, so addTree below receives only the doc
					// name.
					APIDropDownComboBox.this.setSelectedItem(selectedDocName);
					// set preferences if remember Doc path is checked.
					if (dlg.shouldRememberPath()) {
						// put docPath, only for newly added docs.
						if (!dlg.shouldOverwriteDocName()) {
							// Names are appended to the DOC<n> list only when new; an overwritten
							// name is already recorded and keeps its index.
							putSavedDocNames(docNames);
						}
						String docPath = dlg.getDocPath();
						for (String docName : docNames) {
							// Every version found at one location is saved with that same path.
							putSavedDocPath(docName, docPath);
						}
					}
				}// end of IF selectedDocName.equals(userObjectAddDoc)
				else {// selectedDocName is NOT add new doc
					// get FilePath to selectedDocVersion
					filePath = apiDocList.getFileName(selectedDocName);
					// A configured doc wins over a saved path of the same name, because the saved
					// path is consulted only on a miss.
					if (filePath == null) {
						// check in Prefernces for previously added doc names
						filePath = getSavedDocPath(selectedDocName);
					}
				}// end of else - IF selectedDocName.equals(userObjectAddDoc)
				// set api doc version for selected execute tab
				if (ExecuteDevelopPane.executeTabbedPane != null) {
					// get selected execute tab index and its UI object.
					int index = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
					ExecuteTabPanel currentExecuteTab = (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane
							.getComponentAt(index);
					currentExecuteTab.setApiDocVersion(selectedDocName);
				}
				try {
					APITreePanel.tree.addTree(selectedDocName, filePath);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}// end of actionPerformed - ()
		});// end of addActionListener

		// set default api doc version.
		String apiDocName = loadStoredApidoc();
		// This runs after the listener is attached, so restoring the last selection also builds
		// its tree and sets the tab version.
		if (apiDocName != null)
			setSelectedItem(apiDocName);

		addKeyListener(new KeyOperationsListener());
		addControlKeyListener(this);

	}// end of constructor

	public String getSelectedDocName() {
		return getSelectedItem().toString();
	}

	/**
	 * Only names containing "Ontapi" are treated as FILER; everything else, including the
	 * placeholder, is DFM.
	 */
	public String getServerType() {
		if (getSelectedItem().toString().contains("Ontapi"))
			return "FILER";
		// else return Dfm.
		return "DFM";
	}

	/**
	 * The version is the second whitespace-separated word, e.g. "Ontapi 1.20" gives "1.20". If
	 * that word contains '/', the text before the first '/' is used. Non-Ontapi docs always give
	 * "1.0".
	 */
	public String getApiVersion() {
		String str = getSelectedItem().toString();
		if (str.contains("Ontapi")) {
			// majorMinorVersion contains "1.1" or "1.1/7-Mode"; in the
			// latter case, the part before "/" is taken.
			String[] array = str.split("\\s+");
			String majorMinorVersion = array[1];
			if (majorMinorVersion.contains("/")) {
				array = majorMinorVersion.split("/");
				majorMinorVersion = array[0];
			}
			return majorMinorVersion;
		}
		return "1.0";
	}

	// from 1.x split x.
	public String getApiMajorVersion() {
		// E.g. "1.20" gives "1".
		return getApiVersion().split("\\.")[0];
	}

	public String getApiMinorVersion() {
		// The version must contain at least one '.'. E.g. "1.20" gives "20" and "1.2.3" gives "3".
		String minorVer[] = getApiVersion().split("\\.");
		if (minorVer.length == 2)
			return minorVer[1];
		// three-part version: the last part is returned
		return minorVer[2];
	}

	// get cluster mode info.
	public boolean isClusterMode() {
		String str = getSelectedItem().toString();
		if (str.contains("Ontapi") && str.contains("Cluster-Mode"))
			return true;
		return false;
	}

	/**
	 * Selects selectApiDocVersion specified by selectedDocName.
	 * Returns true if matching selectApiDocVersion found. else false.
	 * 
	 * @param selectedDocName
	 */
	public boolean selectApiDocVersion(String selectedDocName) {
		// check if doc exists in list of predefined list
		for (int i = 1, last = getItemCount() - 2; i <= last; i++) {
			if (getItemAt(i).equals(selectedDocName)) {
				setSelectedItem(selectedDocName);
				return true;
			}
		}
		// check if selectedDocName matches with only Ontapi version.
		if (selectedDocName.contains("Ontapi")) {
			String[] array = selectedDocName.split("\\s+");
			String versionMode = null;
			if (array.length == 3)
				versionMode = array[2];
			for (String docVersion : apiDocList.getOntapDocList()) {
				if (versionMode != null) {
					if (docVersion.contains(versionMode)) {
						setSelectedItem(docVersion);
					}
				} else if (docVersion.contains("7-Mode"))
					setSelectedItem(docVersion);
			}
		} else// selecting default doc version.
		{
			// Requires at least one DFM doc in config.ini.
			String docVersion = apiDocList.getDfmDocList().get(0);
			setSelectedItem(docVersion);
		}
		return false;
	}

	/// Preferences
	/**
	 * Get previously saved doc names.
	 * 
	 * @return List<String>
	 */
	public List<String> getSavedDocNames() {
		List<String> docNameList = new ArrayList<String>();
		// Layout: DOC_COUNT holds n, DOC0..DOC{n-1} hold names, and each name is itself the key of
		// its path. Missing DOC<i> entries are skipped.
		int docCount = prefs.getInt(PREF_NODE_DOC_COUNT, 0);
		for (int i = 0; i < docCount; i++) {
			String key = "DOC" + i;
			String value = prefs.get(key, null);
			if (value != null)
				docNameList.add(value);
		}
		return docNameList;
	}

	private void putSavedDocNames(List<String> docNames) {
		int docCount = prefs.getInt(PREF_NODE_DOC_COUNT, 0);
		for (String docName : docNames) {
			String key = "DOC" + (docCount++);
			prefs.put(key, docName);
			// The count is written after every name, so names stored before a failure are still
			// covered.
			prefs.putInt(PREF_NODE_DOC_COUNT, docCount);
		}
	}

	/**
	 * Get previously api doc path.
	 * 
	 * @return Doc path
	 */

	public String getSavedDocPath(String docName) {
		return prefs.get(docName, null);
	}

	/**
	 * put api doc version and it's location into prefenences.
	 */
	private void putSavedDocPath(String docName, String docPath) {
		prefs.put(docName, docPath);
	}

	/**
	 * Removes the path entry and the doc's name from the DOC<i> entries.
	 */
	private void removeSavedDocPath(String docName) {
		List<String> docNames = getSavedDocNames();
		docNames.remove(docName);
		prefs.remove(docName);
		prefs.putInt(PREF_NODE_DOC_COUNT, 0);
		putSavedDocNames(docNames);
	}

	/**
	 * With checkFile, each doc is parsed and failures are dropped quietly, since readFileSetParser
	 * shows its own dialog. Otherwise only file existence is checked, and failures are collected
	 * into one dialog. Names with no saved path are still listed.
	 */
	private void addSavedDocsToDropDownList(List<String> docNameList, boolean checkFile) {
		List<String> failedDocName = new ArrayList<String>();
		List<String> failedFilePath = new ArrayList<String>();
		String title = "File Not Found";
		for (String docName : docNameList) {
			// check if name is valid
			if (docName == null)
				continue;

			/**
			 * if (checkFile = true), validate if the parser is able to parse
			 * the file/doc.
			 */
			if (checkFile) {
				String docPath = getSavedDocPath(docName);
				if (!readFileSetParser(docName, docPath)) {
					removeSavedDocPath(docName);
					continue;
				}
			} else {
				// verify if doc path exists.
				String docPath = getSavedDocPath(docName);
				if (docPath != null) {
					File file = new File(docPath);
					if (!file.exists()) {
						removeSavedDocPath(docName);
						failedDocName.add(docName);
						failedFilePath.add(docPath);
						continue;
					}
				}
			}
			// Vserver and Ontapi docs go near the top, others before the
			// first DFM entry.
			int lastIndex;
			// Fixed indexes mean each later insert pushes earlier ones down, so several Ontapi
			// docs end up in reverse order. Index 2 places a Vserver doc after whatever is at
			// index 1.
			if (docName.contains("Vserver"))
				insertItemAt(docName, 2);
			else if (docName.contains("Ontapi"))
				insertItemAt(docName, 1);
			else {
				// add before the first dropdown element containing "DFM"
				lastIndex = getItemCount();
				// If no item contains "DFM", the doc is not added at all.
				for (int i = 0; i < lastIndex; i++) {
					String item = getItemAt(i).toString();
					if (item.contains("DFM")) {
						insertItemAt(docName, i);
						break;
					}
				}
			}// end of else - IF docName.contains("Vserver") - ELSE docName.contains("Ontapi") - ELSE
		}// end of FOR

		int numFailedDocs = failedDocName.size();
		if (numFailedDocs > 0) {
			String message = new String("");
			for (int i = 0; i < numFailedDocs; i++) {
				message += "\n" + failedDocName.get(i) + " : " + failedFilePath.get(i);
			}
			// show failed docs
			JOptionPane.showMessageDialog(View.frame,
					"Failed to load following API Document(s):\n" + message, title,
					JOptionPane.ERROR_MESSAGE);
		}

	}// end of addSavedDocsToDropDownList()

	/**
	 * Shows an error dialog and returns false if the file cannot be opened or parsed. On success
	 * it registers the parser under docVersion.
	 */
	public boolean readFileSetParser(String docVersion, String docPath) {
		APIParser parser = null;
		// load file as stream.
		File file = new File(docPath);
		String title = null;
		String message;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			message = docVersion + " : " + e.getMessage();
			title = "File Error";
			JOptionPane.showMessageDialog(View.frame, message, title,
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		try {
			// create api parser to parse an api doc. and set it into
			// parsedtreemap
			parser = new APIParser(fis);
		} catch (IOException e) {
			message = docVersion + " : " + e.getMessage();
			title = "Parse Error";
			JOptionPane.showMessageDialog(View.frame, message, title,
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		APITree.parsedTreeMap.setApiParser(docVersion, parser);
		return true;
	}// end of readFileSetParser

	public String loadStoredApidoc() {
		return prefs.get(PREF_NODE_APIDOC, null);
	}

	public void storeApidoc() {
		// The stored name is what the constructor reselects through loadStoredApidoc.
		prefs.put(PREF_NODE_APIDOC, getSelectedDocName());
	}

	/**
	 * clear preferences.
	 */
	private void clearPreferences() {
		try {
			// This clears the saved doc names, their paths and the last selection. Entries already
			// in the list stay until the next construction.
			prefs.clear();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
	}

	private void addControlKeyListener(final JComboBox comboBox) {
		comboBox.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent keyEvent) {
				if (keyEvent.getKeyCode() == KeyEvent.VK_Z
						&& (keyEvent.getModifiers() & InputEvent.SHIFT_MASK) != 0
						&& (keyEvent.getModifiers() & InputEvent.CTRL_MASK) != 0) {
					// ctrl+shift+Z clears preferences
					clearPreferences();
				}
				return;
			}

		});
	}
}// end of APIDropDownComboBox
