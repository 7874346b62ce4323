package util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A plain document holding at most maxLength characters; text that does not fit is dropped.
 */
public class CustomDocument extends PlainDocument {

	private static final long serialVersionUID = -2687317469371929713L;

	private int maxLength;

	public CustomDocument(int maxLength) {
		super();
		this.maxLength = maxLength;
	}

	@Override
	public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
		if (str == null) {
			return;
		}
		// Text that would pass the limit is cut to what fits. For example, with maxLength 10 and 8
		// characters held, inserting "abcd" adds "ab".
		int room = maxLength - getLength();
		// Zero or below when the document is full, and always when maxLength is zero or negative.
		if (room <= 0) {
			return;
		}
		super.insertString(offset, str.length() > room ? str.substring(0, room) : str, a);
	}
}
