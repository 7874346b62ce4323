package com.soltevo.nmsdk.common.text;

import java.util.Arrays;
import java.util.Formatter;
import java.util.LinkedList;
import java.util.List;

/**
 * Utility class to write a basic table to an appendable.
 * <p/>
 * The table is dynamically formatted based on the content of the table.
 * <p/>
 * Example:
 * <pre>
 * Operation  Tested Success Failure
 * ---------- ------ ------- -------
 * createUser 851    150     701
 * deleteUser 1808   650     1208
 * </pre>
 * <p/>
 * This class is thread safe.
 * 
 */
public class DynamicTableWriter {
	
	/**
	 * Container for the heading and rows to display in a table. 
	 */
	public static class Table {
		
		/** Headings to display above the columns */
		private String[] headings;
		
		/** Rows of the table */
		private List<String[]> rows;
		
		/**
		 * Specify the headings for the table.
		 * 
		 * @param headings - the headings for the table
		 */
		@edu.umd.cs.findbugs.annotations.SuppressWarnings("EI2")
		public Table(String... headings) {
			// The caller's array is kept without copying, so later changes to it also change the
			// headings that are printed.
			this.headings = headings;
			rows = new LinkedList<String[]>();
		}
		
		/**
		 * Add a row to the table
		 * 
		 * @param columns - the column values
		 */
		public void addRow(String... columns) {
			rows.add(columns);
		}

		/**
		 * Get the list of rows that were added to the table
		 * 
		 * @return the table rows
		 */
		public List<String[]> getRows() {
			return rows;
		}
		
		/**
		 * Get the headings for the table
		 * 
		 * @return the headings for the table
		 */
		@edu.umd.cs.findbugs.annotations.SuppressWarnings("EI")
		public String[] getHeadings() {
			return headings;
		}
		
		/**
		 * Get the number of columns in the table
		 * 
		 * @return the number of columns
		 */
		public int getColumnCount() {
			// The column count is the larger of the heading count and the longest row, so rows may
			// be ragged.
			int columnCount = 0;
			if(headings != null) {
				columnCount = headings.length;
			}
			for(String[] row : rows) {
				columnCount = Math.max(columnCount, row.length);
			}
			return columnCount;
		}
	}
	
	/**
	 * Write the contents of the table to the appendable, this method may be called multiple times per table.
	 * 
	 * @param appendable - appendable to write the table to.
	 * @param table - the table to write.
	 */
	public void write(Appendable appendable, Table table) {
		// Create a formatter for the table's appendable
		Formatter formatter = new Formatter(appendable);

		// Determine the column widths
		Integer[] columnWidths = getColumnWidths(table);

		// Create a formatter for the columns
		String formatString = createFormatStringForColumns(columnWidths);

		// Print the headings
		printHeading(table, formatter, formatString, columnWidths);

		// Print the rows
		printRows(table, formatter, formatString);
	}

	/**
	 * Format each of the rows in the table.
	 * 
	 * @param table - the table to print
	 * @param formatter - the formatter
	 * @param formatString - the format string to use
	 */
	private void printRows(Table table, Formatter formatter, String formatString) {
		for(String[] row : table.getRows()) {
			// Rows shorter than the column count are padded with empty cells.
			formatter.format(formatString, (Object[])padded(row, table.getColumnCount()));
		}
	}

	/**
	 * Print the column headings if they exist.
	 * 
	 * @param table - the table to print
	 * @param formatter - the formatter
	 * @param formatString - the format string to use
	 * @param columnWidths - the column widths
	 */
	private void printHeading(Table table, Formatter formatter, String formatString, Integer[] columnWidths) {
		// Neither the heading row nor the dash separator is printed when headings are null or
		// empty.
		if( (table.getHeadings() != null) && (table.getHeadings().length > 0) ) {
			formatter.format(formatString, (Object[])padded(table.getHeadings(), columnWidths.length));
			String[] headingSeparator = getHeadingSeparator(columnWidths);
			formatter.format(formatString, (Object[])headingSeparator);			
		}
	}

	/**
	 * Get the column widths
	 * 
	 * @param table - the table to get the column widths for
	 * @return the widths of each column
	 */
	private Integer[] getColumnWidths(Table table) {
		int numColumns = table.getColumnCount();
		// Every slot gets a width, since the longest of the headings and rows reaches every
		// column.
		Integer[] columnWidths = new Integer[numColumns];
		updateColumnWidths(columnWidths, table.getHeadings());
		for(String[] row : table.getRows()) {
			updateColumnWidths(columnWidths, row);
		}
		return columnWidths;
	}

	/**
	 * Update the column widths
	 * 
	 * @param columnWidths - the array of column widths
	 * @param values - the values to check against the widths
	 */
	private void updateColumnWidths(Integer[] columnWidths, String[] values) {
		if(values != null) {
			for(int i = 0; i<values.length; i++) {
				// Null cells count as width 0; they are printed by %s as the text "null".
				int valueWidth = values[i] == null ? 0 : values[i].length();
				int currentWidth = columnWidths[i] == null ? 0 : columnWidths[i];
				columnWidths[i] = Math.max(currentWidth, valueWidth);
			}
		}
	}

	/**
	 * Create the format string for the given columns widths
	 * 
	 * @param columnWidths - the width for each column
	 * @return the format string
	 */
	private String createFormatStringForColumns(Integer... columnWidths) {
		// The capacity of 10 characters per column is only a sizing hint for the builder.
		StringBuilder formatString = new StringBuilder(10 * columnWidths.length);
		String prefix = "";
		for(int columnWidth : columnWidths) {
			// Left-justified with a single space between columns. Widths 10, 6, 7 give "%-10s %-6s
			// %-7s" followed by the line separator; a column of width 0 gets a plain "%s".
			formatString.append(prefix).append(columnWidth > 0 ? "%-" + columnWidth + "s" : "%s");
			prefix = " ";
		}
		formatString.append(System.getProperty("line.separator"));
		return formatString.toString();
	}
	
	/**
	 * Pad the cells with empty strings up to the given number of columns.
	 * 
	 * @param cells - the cells of a row or of the headings
	 * @param columnCount - the number of columns in the table
	 * @return the cells, padded if there are fewer than columnCount
	 */
	private String[] padded(String[] cells, int columnCount) {
		String[] result = Arrays.copyOf(cells, columnCount);
		Arrays.fill(result, cells.length, result.length, "");
		return result;
	}

	/**
	 * Generate a string that contains a dash for every character in each column.
	 * 
	 * @param columnWidths - the width of each column
	 * @return the divider row between the header row and table rows
	 */
	private String[] getHeadingSeparator(Integer[] columnWidths) {
		String[] headingSeparator = new String[columnWidths.length];
		for (int i=0;i<columnWidths.length;i++) {
			char[] columnHeading = new char[columnWidths[i]];
			Arrays.fill(columnHeading, '-');
			headingSeparator[i] = new String(columnHeading);
		}
		return headingSeparator;
	}
	
}
