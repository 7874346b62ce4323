package galrerel.apiexplorer;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import galrerel.KeyOperationsListener;

/**
 * <pre>
 * Description
 * ===========
 *     This class provides handlers to access tree nodes of ONTAPI api's.
 *    
 * </pre>
 * 
 * public members <br>
 *        1.       | {@link #addTree(String, String)} - Method to add tree to {@link APITreePanel} view
 *                  when user selects any system from {@link APIDropDownComboBox}.
 *        2.       | {@link #parsedTreeMap} - Map to save Tree, APIparsers and TreeModels for all systems.
 *        3.       | {@link #apiTreeModel} - Tree model to populate the view with ONTAPI APIs' tree 
 *        		  and ONTAPI synopsis doc.
 *        4.       | {@link #apiParser} - Parser to read and parse Ontapi Docs.
 *
 */
public class APITree extends JTree {
	private static final long serialVersionUID = 7010507129033130967L;
    /**
     * Static cache shared by every APITree, keyed by doc name. It holds parsers and tree models,
     * so each doc is parsed once.
     */
    public static final ParsedTreeMap parsedTreeMap = new ParsedTreeMap();
    public APIParser apiParser = null;
    public TreeModel apiTreeModel = null;
    public static final int toolTipDismissDelay = 600000;
    private DragDropListener dragDropListener = null;
    
    
    /**
     * Constructor for APITree class.
     */
	public APITree() {
		setModel(null);
		addKeyListener(new KeyOperationsListener());
	}

	/**
	 * <pre>
	 *  Method that is called to show the tree of the given doc.
	 *  Reuses the tree model if the doc is already parsed, else passes
	 *  the doc file to APIparser module and creates new instance
	 *  of APIparser.
	 *  
	 *   param: key of the doc and path of the doc file.
	 *   return: void
	 *   throws IOException 
	 * </pre>
	 */
	public void addTree(String key, String path) throws IOException {
		// The cached tree model is checked first, then the cached parser. A doc is parsed only
		// when neither exists.
		apiTreeModel = parsedTreeMap.getTreeModel(key);
		// If TreeModel entry is not present, create new instance of APIParser and TreeModel.
		if(apiTreeModel == null) {
			
			// APIParser entry is not present, load resource from jar file or local file.
			if(parsedTreeMap.getApiParser(key) == null) {
				InputStream is = null;
				try {
					// first try to get the resource from jar
					is = this.getClass().getResourceAsStream("/" + path);
					if(is == null){
						is = new FileInputStream(path);
					}	
				}catch (FileNotFoundException e) {
						// couldn't find file; the caller reports it and no parser is cached
						System.err.println(e.toString());
						throw e;
				}
				// Parse doc file with APIParser.
				apiParser = new APIParser(is);
				parsedTreeMap.setApiParser(key, apiParser);
			}
			else {
				// APIParser entry exists, retrieve it from the map.
				apiParser = parsedTreeMap.getApiParser(key);
			}
			
			// Namespace and family are applied before getTreeModel(), including when the parser
			// came from the cache.
			setParserNamespace(apiParser, key);
			setParserFamily(apiParser, key);
			
			//get Mutable Tree models from  APIParser and save in parsedTreeMap.
			apiTreeModel = apiParser.getTreeModel();
			parsedTreeMap.setTreeModel(key, apiTreeModel);
		}
		else {
			// TreeModel is already there in parsedTreeMap.
			apiParser = parsedTreeMap.getApiParser(key);
		}

		setModel(apiTreeModel);
		// The root is hidden, so the top visible level is the categories. The renderer and the
		// context menu rely on these levels.
		setRootVisible(false);
		setShowsRootHandles(true);

		// The listeners are added on the first call only, so choosing documents again does not
		// pile them up.
		if (dragDropListener == null) {
			// This event is triggered when user expands a node. The expanded node
			// is filled by the parser.
			addTreeExpansionListener(new TreeExpansionListener(){	
				@Override
				public void treeCollapsed(TreeExpansionEvent event) {
					// No action needed.
				}
			
				@Override
				public void treeExpanded(TreeExpansionEvent event) {
					// Get the node that is expanded.
					DefaultMutableTreeNode apiNode = (DefaultMutableTreeNode)event.getPath().getLastPathComponent();
					try {
						if(apiNode.getChildCount() > 0) {
							// This reads the apiParser field when the event fires, so it uses the
							// parser set by the latest addTree call.
							apiParser.expandTree(apiNode);
						}
					}catch (Exception e) {
						e.printStackTrace();
					}	
				}	
			});

			// Adding mouse listener for context menu and drag/drop support.
			addTreeMouseListener();
			dragDropListener = new DragDropListener(this,apiParser);
		}
		// The expansion and mouse listeners read the apiParser field; the drag listener keeps its
		// own, set here to the parser of the latest call.
		dragDropListener.apiParser = apiParser;
		setCellRenderer(new APITreeIconRenderer(apiParser));
		
		// Keep tool tips shown longer.
		ToolTipManager.sharedInstance().registerComponent(this);
		// 600000 ms is ten minutes. The delay belongs to the shared ToolTipManager, so it applies
		// to every tooltip in the application.
		ToolTipManager.sharedInstance().setDismissDelay(toolTipDismissDelay);	
	}
	
	/**
	 * <pre>
	 * This method adds Mouse Listener for APITree.
	 * 
	 *   param: none.
	 *   return: void
	 * </pre>
	 */
	private void addTreeMouseListener() {
		addMouseListener(new MouseListener () {
			@Override
			public void mouseClicked(MouseEvent e) {
			}

			@Override
			public void mouseEntered(MouseEvent e) {
			}

			@Override
			public void mouseExited(MouseEvent e) {
			}

			@Override
			public void mousePressed(MouseEvent e) {
				 // Platforms differ on whether press or release is the popup trigger, so both
				 // handlers check it.
				 if(e.isPopupTrigger())
				 {
					 createContextMenu(e);
				 }
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				 if(e.isPopupTrigger())
				 {
					 createContextMenu(e);
				 }
			}
				
			private void createContextMenu(MouseEvent e) {
				// Context menu pops up for the tree node under the mouse.
				JPopupMenu popup;
				TreePath tpath = getPathForLocation(e.getX(), e.getY());

				if(tpath == null) {
					return;
				}

				// Add only those nodes as selected, if they are of similar depth and should be
				// selected using right click.
				if(e.getButton() == MouseEvent.BUTTON3 && !e.isControlDown()) {
					setSelectionPath(tpath); 
				}
				DefaultMutableTreeNode selectedNode = null;
				DefaultMutableTreeNode tempNode = (DefaultMutableTreeNode)tpath.getLastPathComponent();
				int pathLevel = tempNode.getLevel();
				boolean selected = false;
				List<DefaultMutableTreeNode> selectedNodes =  new ArrayList<DefaultMutableTreeNode>();
				TreePath[] aPaths = getSelectionPaths();
				if(aPaths != null && aPaths.length > 0) {
					for(int i=0;i<aPaths.length;i++) {
						if(tpath == aPaths[i])
							selected = true;
						selectedNode = (DefaultMutableTreeNode)aPaths[i].getLastPathComponent();
						// Only selected nodes at the same depth as the clicked node are passed to
						// the menu, so mixed levels are never mixed in one menu.
						if( pathLevel == selectedNode.getLevel()) {
							selectedNodes.add(selectedNode);
						}	
					}
				} 
				// A right-clicked node outside the selection is still included in the menu's list.
				// With Ctrl it is also added to the tree selection.
				if(selected == false && e.getButton() == MouseEvent.BUTTON3) {
					if(e.isControlDown()) {
						addSelectionPath(tpath);
					}
					selectedNode = (DefaultMutableTreeNode)tpath.getLastPathComponent();
					selectedNodes.add(selectedNode);
				}
				popup = ContextMenuFactory.createMenu(selectedNodes, apiParser);
				if(popup != null) {
				    popup.show(e.getComponent(), e.getX(), e.getY());
				}
			}	
		});
	}
    
	/**
	 * Method to set parser's namespace.
	 */
	private void setParserNamespace(APIParser parser, String baseKey) {
		String namespace = null;
		// Any key containing "Ontapi" gets "filer". Every other key gets "dfm".
		if(baseKey.contains("Ontapi")) {
			namespace = "filer";
		}
		else {
			namespace = "dfm";
		}
		parser.setNamespace(namespace);
	}
	
	/**
	 * Method to set parser's Family.
	 */
	private void setParserFamily(APIParser parser, String baseKey) {
		String family = null; 
		
		/*
		 * NOT REQUIRED FOR DFM
		 * Set ontap-cluster for cluster mode, ontap-vserver for vserver mode and ontap-c otherwise.
		 */
		if(baseKey.contains("DFM"))
			return;
		
		// Family is not set for Ontapi 1.2, 1.3, 1.4 and 1.5.
		if(baseKey.equals("Ontapi 1.2") || baseKey.equals("Ontapi 1.3") || 
		   baseKey.equals("Ontapi 1.4") || baseKey.equals("Ontapi 1.5"))
			return;
		
		// Cluster-Mode is checked before Vserver, so a key containing both gets "ontap-cluster". A
		// key matching none of the three leaves the family unset.
		if(baseKey.contains("Cluster-Mode"))
			family = "ontap-cluster";
		else if(baseKey.contains("Vserver"))
			family = "ontap-vserver";
		else if(baseKey.contains("Ontapi"))
			family = "ontap-c";
		
		// Set family if it is available.
		if(family != null) 
			parser.setFamily(family);
	}
}
