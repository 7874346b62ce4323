package galrerel.executedevelop.tab;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import util.CustomDocument;

/**
 * An editable label for the tab component - makes the tab name 
 * editable. By default hidden -> see {@link TabLabel#addTextArea() addTextArea()} method.
 */
public class TabLabelEditTextArea extends JTextArea {

	private static final long serialVersionUID = -8132975965894127962L;
	
	/**
	 * tabLabel
	 */
	private TabLabel tabLabel;
	
	/**
	 * String of the original text
	 */
	private String originalTabText = null;
	
	/**
	 * TAB MAX NAME LENGTH
	 */
	private static final int MAX_TABNAME_LENGTH = 32;
	
	/**
	 * FILE MAX NAME LENGTH
	 */
	private static final int MAX_FILENAME_LENGTH = 32;

	public TabLabelEditTextArea(TabLabel tabLabel) {
		super();
		this.tabLabel = tabLabel;
		// The padded label text is kept so an empty or blank edit can restore it.
		originalTabText = tabLabel.getText();
		super.setFont(tabLabel.getFont());
		// Matches the label size so the area covers the label text while editing.
		super.setSize(tabLabel.getWidth(), tabLabel.getHeight());
		/*
		 * self-closing behavior for the editable text area 
		 */
		super.addFocusListener(new FocusListener() {
			@Override
			public void focusGained(FocusEvent arg0) {
			}
			@Override
			public void focusLost(FocusEvent arg0) {
				// Losing focus ends editing just as Enter does.
				stopEditing();
			}
		});
		/*
		 * self-closing behavior for the editable text area 
		 */
		super.addKeyListener(new KeyListener() {
			@Override
			public void keyPressed(KeyEvent arg0) {
				if (arg0.getKeyCode() == KeyEvent.VK_ENTER) {
					stopEditing();
				}
			}
			@Override
			public void keyReleased(KeyEvent arg0) {
			}
			@Override
			public void keyTyped(KeyEvent arg0) {
			}
		});
		
		// CustomDocument is created with the 32 character limit for tab names.
		CustomDocument customDocument = new CustomDocument(MAX_TABNAME_LENGTH);
		
		super.setDocument(customDocument);
		// Sets the text before the listener is added, so this first load does not update the
		// label. The label's padding is left out; the listeners and stopEditing add it back.
		super.setText(tabLabel.getText().trim());
		customDocument.addDocumentListener(new DocumentListener() {
			@Override
			public void changedUpdate(DocumentEvent arg0) {
			}
			@Override
			public void insertUpdate(DocumentEvent arg0) {
				String text = getText();
				// The label follows the text only up to 32 characters; the area is made 4 pixels
				// wider than the label.
				if (text.length() <= MAX_FILENAME_LENGTH) {
					tabLabel.setText(tabLabel.getPadding() + text + tabLabel.getPadding());
					TabLabelEditTextArea.this.setSize(tabLabel.getWidth() + 4, tabLabel.getHeight());
				}
			}
			@Override
			public void removeUpdate(DocumentEvent arg0) {
				tabLabel.setText(tabLabel.getPadding() + getText() + tabLabel.getPadding());
				TabLabelEditTextArea.this.setSize(tabLabel.getWidth() + 4, tabLabel.getHeight());
			}
		});
	} 

	private void stopEditing() {
		String newName = getText();
		// A blank name reverts to the text before editing. Otherwise padding is added only where
		// missing, so " x " stays " x ".
		if (newName.trim().length() <= 0) {
			newName = originalTabText;
		} else {
			String padding = tabLabel.getPadding();
			if (!newName.startsWith(padding)) {
				newName = padding + newName;
			}
			if (!newName.endsWith(padding)) {
				newName = newName + padding;
			}
		}
		/*SETS TAB LABEL*/
		tabLabel.setText(newName); 
		/*REMOVES TAB TEXTAREA*/
		tabLabel.removeTextArea();
		// Relays out the label once the text area is gone and the text has changed.
		tabLabel.revalidate();
	}

}
