/*
 * Builds a Languages menu with one item per supported language and marks the current choice with a
 * tick icon. The choice starts from the user preference node for this class and defaults to Java.
 * Clicking an item reads the language back out of its label, rebuilds the items so the tick moves,
 * and asks CodeGenerator to regenerate sample code. storeDefaultLanguage writes the choice back to
 * preferences.
 */
package galrerel.menubar.preferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import galrerel.IconMap;
import galrerel.codegenerator.CodeGenerator;

/**
 * A menu of the supported languages - the selected language is marked with a tick.
 * 
 */
public class LanguagesMenu extends JMenu {

    private static final long serialVersionUID = 5630865961150704525L;

    private static Map<String, String> languageLabelMap = new HashMap<String, String>();

    private Preferences prefs = Preferences.userRoot().node(getClass().getName());
    private static final String PREF_NODE_DEFAULT_LANGUAGE = "DEFAULT_LANGUAGE";

    private static final String supported_languages[] = { "C#", "C", "Java", "Perl", "Python", "Ruby" };

    /**
     * Field initializers run in source order, so prefs above is ready when this calls
     * loadDefaultLanguage.
     */
    private String selectedLanguage = loadDefaultLanguage();

    private Icon tickIcon = (new IconMap()).getIcon("tick");

    public LanguagesMenu() {

        this.setText("Languages");
        this.setMnemonic(KeyEvent.VK_L);

        // Set the Languages Icon
        IconMap iconMap = new IconMap();
        this.setIcon(iconMap.getIcon("language"));

        createLanguageLabelMap();
        addMenuItems();
    }

    private void createLanguageLabelMap() {
        for (String lang : supported_languages) {
            // The shortcut text is only padding inside the label; no accelerator is registered
            // here.
            if (lang.equals("C#"))
                languageLabelMap.put(lang, "C#                  Ctrl+Shift+H");
            else if (lang.equals("C"))
                languageLabelMap.put(lang, "C                     Ctrl+Shift+C");
            else if (lang.equals("Java"))
                languageLabelMap.put(lang, "Java               Ctrl+Shift+J");
            else if (lang.equals("Perl"))
                languageLabelMap.put(lang, "Perl                 Ctrl+Shift+P");
            else if (lang.equals("Python"))
                languageLabelMap.put(lang, "Python            Ctrl+Shift+Y");
            else if (lang.equals("Ruby"))
                languageLabelMap.put(lang, "Ruby               Ctrl+Shift+R");
        }
    }

    private void addMenuItems() {
        for (String lang : supported_languages) {
            final JMenuItem item = new JMenuItem(languageLabelMap.get(lang));

            // A stored language that is not in supported_languages leaves every item unticked.
            if (lang.equals(selectedLanguage))
                item.setIcon(tickIcon);

            item.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent aEvent) {
                    String lang = item.getText();
                    // The language is the text before the first whitespace, e.g. 'C#
                    // Ctrl+Shift+H' splits to 'C#'.
                    String[] splitString = lang.split("\\s");
                    setLanguage(splitString[0].trim());
                }
            });

            this.add(item);
        }
    }

    public void setLanguage(String lang) {
        selectedLanguage = lang;
        // All items are removed and recreated so that only the new choice carries the tick.
        removeAll();
        addMenuItems();

        CodeGenerator.generateSampleCode();
    }

    public String getSelectedLanguage() {
        return selectedLanguage;
    }

    public String loadDefaultLanguage() {
        String preferredLanguage = prefs.get(PREF_NODE_DEFAULT_LANGUAGE, null);

        if (preferredLanguage == null)
            preferredLanguage = supported_languages[2];

        return preferredLanguage;
    }

    public void storeDefaultLanguage() {
        // Saves the current choice rather than the loaded default, so the next start shows what
        // was last selected.
        prefs.put(PREF_NODE_DEFAULT_LANGUAGE, selectedLanguage);
    }
}
