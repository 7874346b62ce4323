/*
 * Tests APIDropDownComboBox against documents listed in its class's user Preferences node, under
 * DOC_COUNT, DOC0 to DOCn and one path entry per name. Each test writes its own entries and builds
 * the combo through Gui helpers. In finally it removes those entries and puts back any APIDOC
 * value it cleared.
 */
package galrerel.apiexplorer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

import galrerel.Gui;

class APIDropDownComboBoxTest {

	@Test
	void docWhoseFileHasGoneLeavesTheStoredNames() throws Exception {
		Preferences prefs = Preferences.userRoot().node(APIDropDownComboBox.class.getName());
		String apidoc = prefs.get("APIDOC", null);
		// APIDOC is cleared for the test, and finally restores it only if it held a value.
		prefs.remove("APIDOC");
		File doc = File.createTempFile("doc", ".txt");
		String[] names = { "Ontapi 9.1 7-Mode", "Ontapi 9.2 7-Mode", "Ontapi 9.3 7-Mode" };
		prefs.putInt("DOC_COUNT", 3);
		for (int i = 0; i < 3; i++) {
			prefs.put("DOC" + i, names[i]);
			// Index 1 points at the temp path plus ".gone", a file never created, while 0 and 2
			// point at the real temp file.
			prefs.put(names[i], i == 1 ? doc.getPath() + ".gone" : doc.getPath());
		}
		try {
			// A one-slot array lets the lambda hand the built combo out.
			APIDropDownComboBox[] combo = new APIDropDownComboBox[1];
			Gui.answer(() -> combo[0] = new APIDropDownComboBox(), d -> Gui.option(d, JOptionPane.OK_OPTION));
			// Only the names whose files exist stay, in their stored order.
			assertEquals(Arrays.asList(names[0], names[2]), combo[0].getSavedDocNames());
		} finally {
			for (int i = 0; i < 3; i++) {
				prefs.remove("DOC" + i);
				prefs.remove(names[i]);
			}
			prefs.remove("DOC_COUNT");
			if (apidoc != null)
				prefs.put("APIDOC", apidoc);
			doc.delete();
		}
	}

	@Test
	void versionOfADocNamedWithItsModeAfterASlashIsTheNumberBeforeIt() throws Exception {
		Preferences prefs = Preferences.userRoot().node(APIDropDownComboBox.class.getName());
		String apidoc = prefs.get("APIDOC", null);
		prefs.remove("APIDOC");
		String name = "Ontapi 1.21/7-Mode";
		prefs.putInt("DOC_COUNT", 1);
		prefs.put("DOC0", name);
		prefs.put(name, new File("src/main/resources/apidocs/ontapi-1.21.txt").getAbsolutePath());
		try {
			APIDropDownComboBox combo = Gui.get(APIDropDownComboBox::new);
			Gui.edt(() -> {
				// The listeners are removed, so selecting the item runs none of them.
				for (ActionListener listener : combo.getActionListeners())
					combo.removeActionListener(listener);
				combo.setSelectedItem(name);
				// For "Ontapi 1.21/7-Mode" the version is the number before the slash, and the
				// minor part is what follows its dot, "21".
				assertEquals("1.21", combo.getApiVersion());
				assertEquals("21", combo.getApiMinorVersion());
			});
		} finally {
			prefs.remove("DOC0");
			prefs.remove(name);
			prefs.remove("DOC_COUNT");
			if (apidoc != null)
				prefs.put("APIDOC", apidoc);
		}
	}
}
