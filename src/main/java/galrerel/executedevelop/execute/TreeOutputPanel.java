/*
 * Builds a panel with a regex search bar above a scrollable output tree, and runs searches over
 * that tree. Pressing Enter in the search field or the next button calls findNextNode, and the
 * other button calls findLastNode. Each search starts from the current selection, compiles the
 * field text, and asks a TreeSearcher for a matching path. It then selects and scrolls to that
 * path, or beeps if there is none. The tree starts without a model, so searches do nothing until a
 * model is set on the public outputTree field.
 */
package galrerel.executedevelop.execute;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import galrerel.IconMap;
import galrerel.KeyOperationsListener;
import galrerel.TreeSearcher;

/**
 * Panel for the output tree
 */
public class TreeOutputPanel extends JPanel {
	
	private static final long serialVersionUID = -1742648701810850314L;
	public JTree outputTree;
	private JTextComponent outputSearchField;
	private JButton nextNode;
	private JButton lastNode;
	
    public TreeOutputPanel() {
    	super();
    	super.setLayout(new BorderLayout());
    	super.setPreferredSize(new Dimension(400, 100));
    	// The tree is created inside addOutputTreeComponents, so the tree settings below must come
    	// after this call or outputTree would still be null.
    	addOutputTreeComponents(this);
    	// Hiding the root with the level-based icon renderer makes the level-one nodes the first
    	// visible rows.
    	this.outputTree.setRootVisible(false);
        this.outputTree.setCellRenderer(new TreeOutputIconRenderer());
        addKeyListener(new KeyOperationsListener());
    }
    
    /**
     * method for the tree output panel 
     * @param panel
     */
    private void addOutputTreeComponents(Container panel) {
    	/*GUI*/
    	JPanel treeContent = new JPanel(new BorderLayout());
    	JPanel searchPane = new JPanel();
    	outputSearchField = new JTextField(30);
    	// The listeners read outputTree and the field text only when an event fires, so referring
    	// to outputTree before it is created below works.
    	outputSearchField.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					findNextNode(outputTree.getSelectionPath(), outputSearchField.getText());
				}
			}
		});
    	outputSearchField.setToolTipText("Search the output tree using a regular expression.");
    	nextNode = new JButton(new IconMap().getIcon("nextNode"));
    	nextNode.setPreferredSize(new Dimension(20, 20));
    	nextNode.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent evt) {
    			findNextNode(outputTree.getSelectionPath(), outputSearchField.getText());
            }
        });
    	lastNode = new JButton(new IconMap().getIcon("lastNode"));
    	lastNode.setPreferredSize(new Dimension(20, 20));
    	lastNode.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent evt) {
    			findLastNode(outputTree.getSelectionPath(), outputSearchField.getText());
            }
        });
    	searchPane.add(outputSearchField);
    	searchPane.add(nextNode);
    	searchPane.add(lastNode);
    	outputTree = new JTree();
    	outputTree.setModel(null);
    	// Single selection leaves one selection path, which each search uses as its starting
    	// point.
    	outputTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    	outputTree.setShowsRootHandles(true);
    	JScrollPane userScroller = new JScrollPane(this.outputTree,
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    	treeContent.add(searchPane, BorderLayout.NORTH);
    	treeContent.add(userScroller, BorderLayout.CENTER);
    	panel.add(treeContent, BorderLayout.CENTER);
    }
    
    /**
     * search next output tree node 
     * @param tp
     * @param regexInput
     */
    private void findNextNode(TreePath tp, String regexInput) {
		TreeModel model = this.outputTree.getModel();
		// No model means nothing has been loaded yet, so the method returns without any feedback.
		if (null == model) {
			return;
		}
		TreeSearcher searcher = new TreeSearcher(model);
		TreePath treePath = null;
		/*SEARCH*/
		Pattern regex;
		// An unfinished pattern such as "[a" throws here, and the search stops quietly, without
		// the beep used when nothing matches.
		try {
			regex = Pattern.compile(regexInput);
		} catch (PatternSyntaxException pe) {
			/*INVALID REGEX - stop searching*/
			return;
		}
		treePath = searcher.findNextPath(tp, regex);	
		// A null path means no match was found, and the beep is the only feedback.
		if (treePath == null) {
			Toolkit.getDefaultToolkit().beep();
		} else {
			// Selecting the match also moves the starting point, so repeated presses walk from
			// match to match.
			this.outputTree.setSelectionPath(treePath);
			this.outputTree.scrollPathToVisible(treePath);
		}
	}
    
    /**
     * search last output tree node
     * @param tp
     * @param regexInput
     */
	private void findLastNode(TreePath tp, String regexInput) {
		// Same steps as findNextNode, except that it calls findLastPath.
		TreeModel model = this.outputTree.getModel();
		if (null == model) {
			return;
		}
		TreeSearcher searcher = new TreeSearcher(model);
		TreePath treePath = null;
		/*SEARCH*/
		Pattern regex;
		try {
			regex = Pattern.compile(regexInput);
		} catch (PatternSyntaxException pe) {
			/*INVALID REGEX - stop searching*/
			return;
		}
		treePath = searcher.findLastPath(tp, regex);	
		if (treePath == null) {
			Toolkit.getDefaultToolkit().beep();
		} else {
			this.outputTree.setSelectionPath(treePath);
			this.outputTree.scrollPathToVisible(treePath);
		}
	}

}
