/*
 * Wraps an array of tree paths for drag and drop and offers it under a single flavor.
 * getTransferData hands back the same array the constructor received, with no copy.
 */
package galrerel.apiexplorer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.tree.TreePath;

/**
 * Carries the dragged API tree paths as a serialized Java object, the only flavor Drop accepts.
 */
public class TransferableTreeNode implements Transferable {

	/**
	 * Built from a class, so its MIME type is the serialized-object type; flavors are matched with
	 * equals, not identity.
	 */
	public static final DataFlavor TREE_PATH_FLAVOR = new DataFlavor(TreePath[].class, "Tree Paths");

	private TreePath[] paths;

	public TransferableTreeNode(TreePath[] paths) {
		this.paths = paths;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { TREE_PATH_FLAVOR };
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return TREE_PATH_FLAVOR.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		return paths;
	}
}
