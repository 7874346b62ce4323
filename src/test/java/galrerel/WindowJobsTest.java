/*
 * Exercises the window's jobs that need no server: API document choice and search, and adding and
 * moving APIs and workflows. It also covers code generation per language; saving, importing,
 * exporting and deleting workflow files; tab handling, preferences, the Edit and Help menus,
 * keyboard shortcuts and exit. Tests run in @Order order against one window opened by Gui.open.
 * Later tests build on state earlier ones leave, such as Copy.xml and the Java language chosen by
 * shortcut. Steps run through Gui.edt or Gui.get, and modal dialogs are answered through
 * Gui.answer. Buttons get dispatched mouse-release and key-press events, and one drag uses a Robot
 * on the real screen.
 */
package galrerel;

import static galrerel.Gui.answer;
import static galrerel.Gui.child;
import static galrerel.Gui.choose;
import static galrerel.Gui.click;
import static galrerel.Gui.edt;
import static galrerel.Gui.find;
import static galrerel.Gui.get;
import static galrerel.Gui.names;
import static galrerel.Gui.option;
import static galrerel.Gui.tab;
import static galrerel.Gui.xml;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import galrerel.addedapisworkflows.AddedApisWorkflowsPane;
import galrerel.addedapisworkflows.addedapis.AddedApisButtonPanel;
import galrerel.addedapisworkflows.addedapis.AddedApisSearchPanel;
import galrerel.addedapisworkflows.addedapis.AddedApisTreePanel;
import galrerel.addedapisworkflows.workflows.LoadedWorkflowList;
import galrerel.addedapisworkflows.workflows.WorkflowsDeleteButton;
import galrerel.addedapisworkflows.workflows.WorkflowsGenerateButton;
import galrerel.addedapisworkflows.workflows.WorkflowsMoveDownButton;
import galrerel.addedapisworkflows.workflows.WorkflowsMoveUpButton;
import galrerel.addedapisworkflows.workflows.WorkflowsSearchPanel;
import galrerel.addedapisworkflows.workflows.WorkflowsTreePanel;
import galrerel.apiexplorer.APIDropDownComboBox;
import galrerel.apiexplorer.APIExplorerPanel;
import galrerel.apiexplorer.APISearchPanel;
import galrerel.apiexplorer.APITreePanel;
import galrerel.apiexplorer.ContextMenuFactory;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.develop.DevelopTabPanel;
import galrerel.executedevelop.execute.ExecuteTabPanel;
import galrerel.executedevelop.tab.TabCloseButton;
import galrerel.executedevelop.tab.TabLabel;
import galrerel.executedevelop.tab.TabLabelCloseButtonPanel;
import galrerel.executedevelop.tab.TabLabelEditTextArea;
import galrerel.executedevelop.tabpopupmenu.ExecuteDevelopTabPopupMenu;
import galrerel.menubar.edit.EditMenu;
import galrerel.menubar.file.ExportItem;
import galrerel.menubar.file.FileMenu;
import galrerel.menubar.help.HelpMenu;
import galrerel.menubar.preferences.LanguagesMenu;
import galrerel.menubar.preferences.OptionsDialog;
import galrerel.menubar.preferences.PreferencesMenu;
import galrerel.toolbar.ToolBar;

/**
 * The jobs of the program that need no server, run in the window as Application.main builds it.
 * The window is shared, so the tests run in order and each works on tabs of its own.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(60)
class WindowJobsTest {

	@BeforeAll
	static void open() throws Exception {
		Gui.open();
	}

	private static String input() {
		return tab().inputPanel.input.getText();
	}

	private static String develop() {
		return ((DevelopTabPanel) ExecuteDevelopPane.developTabbedPane.getSelectedComponent()).developPanel.developPane.getText();
	}

	private static String title() {
		return ExecuteDevelopPane.executeTabbedPane.getTitleAt(ExecuteDevelopPane.executeTabbedPane.getSelectedIndex());
	}

	private static void showPane(int index) {
		((JTabbedPane) ExecuteDevelopPane.executeTabbedPane.getParent()).setSelectedIndex(index);
	}

	private static DefaultMutableTreeNode apiNode(String category, String api) {
		TreeModel model = APITreePanel.tree.getModel();
		// Resolves the category node by name, then the API node under it.
		return child(model, child(model, model.getRoot(), category), api);
	}

	private static TreePath path(DefaultMutableTreeNode node) {
		return new TreePath(node.getPath());
	}

	private static List<String> addedApis() {
		// Read from the current model, so a search filter in force shows in the result.
		TreeModel model = AddedApisTreePanel.tree.getModel();
		return names(model, model.getRoot());
	}

	private static List<String> workflows() {
		TreeModel model = WorkflowsTreePanel.tree.getModel();
		return names(model, model.getRoot());
	}

	private static void release(Component button) {
		// Only a release event is sent, since the workflow buttons act on it; it carries one click
		// at (1, 1) with button 1.
		button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
	}

	private static void key(Component c, int keyCode, int modifiers) {
		// Key press only, sent straight to the component, so no real keyboard is involved.
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	private static void assertInOrder(String text, String... parts) {
		int at = -1;
		for (String part : parts) {
			// Each part is searched from one past the previous match, so a repeated part must
			// occur that many times. For example, parts "a", "a" in "xa a" match at 1 then 3; a
			// missing part gives -1 and fails.
			int next = text.indexOf(part, at + 1);
			assertTrue(next > at, part + " not in order in\n" + text);
			at = next;
		}
	}

	@Test
	@Order(1)
	void startOpensTheWindowAndRestoresTheSavedSession() throws Exception {
		edt(() -> {
			assertTrue(View.frame.isShowing());
			JMenuBar menuBar = View.frame.getJMenuBar();
			List<String> menus = new ArrayList<>();
			for (int i = 0; i < menuBar.getMenuCount(); i++) {
				menus.add(menuBar.getMenu(i).getText());
			}
			assertEquals(List.of("File", "Edit", "Preferences", "Help"), menus);
			find(View.frame, ToolBar.class, t -> true);
			find(View.frame, AddedApisWorkflowsPane.class, p -> true);
		});
		// Gui.atStart holds values read when the window opened: the restored Saved tab, its input,
		// added APIs and workflows, the document, the language and the connection status.
		assertEquals(List.of("Saved", xml("system-get-version"), "[system-get-version]",
				"[System Version, Create and List Volume, Saved]", "Ontapi 1.21 7-Mode", "Python", "Disconnected"), Gui.atStart);
	}

	@Test
	@Order(2)
	void choosingAnApiDocumentShowsItsApisFieldsAndTypes() throws Exception {
		APIDropDownComboBox combo = APIExplorerPanel.apiDropDownComboBox;
		edt(() -> {
			// Selecting the Cluster-Mode document rebuilds the API tree with its categories.
			combo.setSelectedItem("Ontapi 1.21 Cluster-Mode");
			TreeModel model = APITreePanel.tree.getModel();
			assertEquals(List.of("system", "volume"), names(model, model.getRoot()));
			DefaultMutableTreeNode volume = child(model, model.getRoot(), "volume");
			assertEquals(List.of("volume-create", "volume-destroy", "volume-list-info-iter-end",
					"volume-list-info-iter-next", "volume-list-info-iter-start"), names(model, volume));

			// Each level is expanded before its children are read; array fields end in [].
			APITreePanel.tree.expandPath(path(volume));
			DefaultMutableTreeNode next = child(model, volume, "volume-list-info-iter-next");
			APITreePanel.tree.expandPath(path(next));
			assertEquals(List.of("maximum", "tag", "records", "volumes"), names(model, next));
			DefaultMutableTreeNode volumes = child(model, next, "volumes");
			APITreePanel.tree.expandPath(path(volumes));
			assertEquals(List.of("volume-info[]"), names(model, volumes));
			APITreePanel.tree.expandPath(path(child(model, volumes, "volume-info[]")));
			assertEquals(List.of("name", "size-total", "state"), names(model, child(model, volumes, "volume-info[]")));
		});

		// The last entry adds an API document from a file.
		File doc = new File(Gui.dir, "dfm-5.2.txt");
		Files.copy(getClass().getResourceAsStream("/apidocs/dfm-5.1.txt"), doc.toPath());
		// The last combo entry opens the add-document dialog. Its text fields are told apart by
		// column count: 40 for the path and 4 for the version.
		answer(() -> combo.setSelectedIndex(combo.getItemCount() - 1), d -> {
			find(d, JTextField.class, f -> f.getColumns() == 40).setText(doc.getPath());
			find(d, JRadioButton.class, b -> b.getText().startsWith("DataFabric")).doClick();
			find(d, JTextField.class, f -> f.getColumns() == 4).setText("5.2");
			click(d, "Done");
		});
		edt(() -> {
			// The added document is named from its type and version.
			assertEquals("DFM 5.2", combo.getSelectedDocName());
			TreeModel model = APITreePanel.tree.getModel();
			assertEquals(List.of("dfm-about"), names(model, child(model, model.getRoot(), "dfm")));
		});
	}

	@Test
	@Order(3)
	void searchingTheApiTreeKeepsTheMatchingApis() throws Exception {
		edt(() -> {
			APIExplorerPanel.apiDropDownComboBox.setSelectedItem("Ontapi 1.21 7-Mode");
			JTextField search = find(find(View.frame, APISearchPanel.class, p -> true), JTextField.class, f -> true);
			// The search text works as a pattern here, matching two iterator APIs; categories with
			// no match disappear.
			search.setText("iter-(start|end)");
			TreeModel model = APITreePanel.tree.getModel();
			assertEquals(List.of("volume"), names(model, model.getRoot()));
			assertEquals(List.of("volume-list-info-iter-end", "volume-list-info-iter-start"),
					names(model, child(model, model.getRoot(), "volume")));
			// Clearing the search restores the full list; 7-Mode's volume category has six APIs.
			search.setText("");
			model = APITreePanel.tree.getModel();
			assertEquals(6, names(model, child(model, model.getRoot(), "volume")).size());
		});
	}

	@Test
	@Order(4)
	void apisAreAddedByButtonMenuContextMenuAndDrag() throws Exception {
		edt(() -> {
			showPane(0);
			FileMenu.newItem.addNewWorkflow();
			APIExplorerPanel.apiDropDownComboBox.setSelectedItem("Ontapi 1.21 7-Mode");
			APITreePanel.tree.setSelectionPath(path(apiNode("system", "system-get-version")));
			// APIs are added three ways: the explorer's generate button, File > Generate and the
			// first context-menu item, each acting on one API.
			APIExplorerPanel.generateButtonPanel.generate();
			APITreePanel.tree.setSelectionPath(path(apiNode("volume", "volume-destroy")));
			FileMenu.generateItem.generate();
			((JMenuItem) ContextMenuFactory.createMenu(List.of(apiNode("volume", "volume-create")),
					APITreePanel.tree.apiParser).getComponent(0)).doClick();
		});

		// Drag an API from the tree onto the input.
		Point from = get(() -> {
			TreePath api = path(apiNode("system", "system-get-ontapi-version"));
			APITreePanel.tree.scrollPathToVisible(api);
			Rectangle r = APITreePanel.tree.getPathBounds(api);
			Point p = APITreePanel.tree.getLocationOnScreen();
			return new Point(p.x + r.x + r.width / 2, p.y + r.y + r.height / 2);
		});
		Point to = get(() -> {
			Point p = tab().inputPanel.getLocationOnScreen();
			return new Point(p.x + 80, p.y + 60);
		});
		// Robot needs a real display; 15 moves at 30 ms each let the drag start before the
		// release.
		Robot robot = new Robot();
		robot.setAutoDelay(30);
		robot.mouseMove(from.x, from.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		for (int i = 1; i <= 15; i++) {
			robot.mouseMove(from.x + (to.x - from.x) * i / 15, from.y + (to.y - from.y) * i / 15);
		}
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// The drop may land later, so the input is polled for up to 5 seconds.
		for (int i = 0; i < 50 && !get(() -> input().contains("system-get-ontapi-version")); i++) {
			Thread.sleep(100);
		}

		edt(() -> {
			// volume-destroy comes with an empty name field, while APIs without fields are written
			// self-closing.
			assertInOrder(input(), "<netapp  xmlns=\"http://www.soltevo.com/filer/admin\" version=\"1.21\">",
					"<system-get-version/>", "<volume-destroy>", "<name></name>", "<volume-create>",
					"<system-get-ontapi-version/>", "</netapp>");
			// The added-APIs tree lists the APIs in input order.
			assertEquals(List.of("system-get-version", "volume-destroy", "volume-create", "system-get-ontapi-version"), addedApis());
		});
	}

	@Test
	@Order(5)
	void addedApisAndWorkflowsTreesEditTheInput() throws Exception {
		edt(() -> {
			showPane(0);
			FileMenu.newItem.addNewWorkflow();
			tab().inputPanel.input.setText(xml("volume-destroy", "system-get-version").replace("<volume-destroy/>",
					"<volume-destroy>\n    <name>v1</name>\n  </volume-destroy>"));
			JTextField search = find(find(View.frame, AddedApisSearchPanel.class, p -> true), JTextField.class, f -> true);
			// Filtering the added-APIs tree by text keeps only system-get-version.
			search.setText("system");
			assertEquals(List.of("system-get-version"), addedApis());
			search.setText("");

			AddedApisTreePanel.tree.setSelectionPath(path(child(AddedApisTreePanel.tree.getModel(), AddedApisTreePanel.tree.getModel().getRoot(), "volume-destroy")));
			// Moving a node also reorders the APIs in the input.
			AddedApisButtonPanel.moveDownButton.moveDown();
			assertInOrder(input(), "<system-get-version/>", "<volume-destroy>");
			// Generate copies the selected API, so volume-destroy appears twice.
			AddedApisButtonPanel.generateButton.generate();
			assertEquals(List.of("system-get-version", "volume-destroy", "volume-destroy"), addedApis());
			AddedApisTreePanel.tree.setSelectionRow(0);
			// Deleting row 0 removes that API from the input too.
			AddedApisButtonPanel.deleteButton.delete();
			assertEquals(List.of("volume-destroy", "volume-destroy"), addedApis());
			assertFalse(input().contains("system-get-version"));
		});
		// Edits the first field of the first volume-destroy through a dialog: the field holding v1
		// is set to v2, so v2 then comes before v1 in the input.
		answer(() -> {
			TreeModel model = AddedApisTreePanel.tree.getModel();
			DefaultMutableTreeNode destroy = (DefaultMutableTreeNode) model.getChild(model.getRoot(), 0);
			AddedApisTreePanel.tree.setSelectionPath(path((DefaultMutableTreeNode) destroy.getFirstChild()));
			AddedApisButtonPanel.editButton.editNode();
		}, d -> {
			find(d, JTextField.class, f -> f.getText().equals("v1")).setText("v2");
			option(d, JOptionPane.OK_OPTION);
		});
		edt(() -> assertInOrder(input(), "<name>v2</name>", "<name>v1</name>"));

		// Workflows tree: search, generate a predefined workflow, move and delete a workflow.
		AtomicInteger node = new AtomicInteger();
		edt(() -> {
			JTextField search = find(find(View.frame, WorkflowsSearchPanel.class, p -> true), JTextField.class, f -> true);
			List<String> all = workflows();
			// The workflow search matches workflow content, so an API name finds the workflows
			// that call it.
			search.setText("volume-list-info-iter-start");
			assertTrue(workflows().contains("Create and List Volume"));
			assertFalse(workflows().contains("System Version"));
			search.setText("");
			assertEquals(all, workflows());
			TreeModel model = WorkflowsTreePanel.tree.getModel();
			WorkflowsTreePanel.tree.setSelectionPath(path(child(model, model.getRoot(), "Create and List Volume")));
			// Generating a predefined workflow appends its APIs after those already in the input.
			release(find(View.frame, WorkflowsGenerateButton.class, b -> true));
			assertInOrder(input(), "<name>v1</name>", "<volume-create>", "<volume>vol1</volume>", "<volume-list-info-iter-start>");

			// The tab records its workflow node index; moving the node up and down moves that
			// index with it.
			node.set(tab().getWorkflowNodeIndex());
			String name = workflows().get(node.get());
			WorkflowsTreePanel.tree.setSelectionRow(node.get());
			release(find(View.frame, WorkflowsMoveUpButton.class, b -> true));
			assertEquals(node.get() - 1, tab().getWorkflowNodeIndex());
			assertEquals(name, workflows().get(node.get() - 1));
			release(find(View.frame, WorkflowsMoveDownButton.class, b -> true));
			assertEquals(node.get(), tab().getWorkflowNodeIndex());
			assertEquals(name, workflows().get(node.get()));
		});
		int tabs = get(() -> ExecuteDevelopPane.executeTabbedPane.getTabCount());
		// Deleting a workflow closes its tab in both panes; No answers the dialog it raises.
		answer(() -> {
			WorkflowsTreePanel.tree.setSelectionRow(node.get());
			release(find(View.frame, WorkflowsDeleteButton.class, b -> true));
		}, d -> option(d, JOptionPane.NO_OPTION));
		edt(() -> {
			assertEquals(tabs - 1, ExecuteDevelopPane.executeTabbedPane.getTabCount());
			assertEquals(tabs - 1, ExecuteDevelopPane.developTabbedPane.getTabCount());
		});
	}

	@Test
	@Order(5)
	void removingAMovedWorkflowKeepsTheOtherOnItsTab() throws Exception {
		// Two new workflows: the second is moved above the first and deleted. The first's node
		// index must still map to the first tab.
		edt(() -> {
			FileMenu.newItem.addNewWorkflow();
			ExecuteTabPanel first = tab();
			FileMenu.newItem.addNewWorkflow();
			WorkflowsTreePanel.tree.setSelectionRow(tab().getWorkflowNodeIndex());
			release(find(View.frame, WorkflowsMoveUpButton.class, b -> true));
			release(find(View.frame, WorkflowsDeleteButton.class, b -> true));
			JTabbedPane pane = ExecuteDevelopPane.executeTabbedPane;
			assertEquals(pane.indexOfComponent(first), WorkflowsTreePanel.tree.getExecuteTabPanelIndex(first.getWorkflowNodeIndex()));
			int tabs = pane.getTabCount();
			// Deleting the first by its own node index then removes its tab.
			WorkflowsTreePanel.tree.setSelectionRow(first.getWorkflowNodeIndex());
			release(find(View.frame, WorkflowsDeleteButton.class, b -> true));
			assertEquals(-1, pane.indexOfComponent(first));
			assertEquals(tabs - 1, pane.getTabCount());
		});
	}

	@Test
	@Order(5)
	void treeMovesReselectTheMovedNodeKeepValuesAndWaitForTheFilterToClear() throws Exception {
		edt(() -> {
			FileMenu.newItem.addNewWorkflow();
			// The name value holds escaped & and <, which moves must keep as written.
			tab().inputPanel.input.setText(xml("system-get-version", "volume-destroy", "system-get-ontapi-version")
					.replace("<volume-destroy/>", "<volume-destroy>\n    <name>a=b&amp;c&lt;d</name>\n  </volume-destroy>"));
			TreeModel model = AddedApisTreePanel.tree.getModel();
			AddedApisTreePanel.tree.expandPath(path(child(model, model.getRoot(), "volume-destroy")));
			AddedApisTreePanel.tree.setSelectionRow(0);
			// After each move, the moved node stays selected.
			AddedApisButtonPanel.moveDownButton.moveDown();
			assertEquals("system-get-version", AddedApisTreePanel.tree.getSelectionPath().getLastPathComponent().toString());
			assertInOrder(input(), "<name>a=b&amp;c&lt;d</name>", "<system-get-version/>");
			AddedApisButtonPanel.moveUpButton.moveUp();
			assertEquals("system-get-version", AddedApisTreePanel.tree.getSelectionPath().getLastPathComponent().toString());
			JTextField search = find(find(View.frame, AddedApisSearchPanel.class, p -> true), JTextField.class, f -> true);
			// With this filter, row 0 is system-get-ontapi-version. That generate and the workflow
			// generate below run while the filter is set; the input is checked after it clears.
			search.setText("ontapi");
			AddedApisTreePanel.tree.setSelectionRow(0);
			AddedApisButtonPanel.generateButton.generate();
			model = WorkflowsTreePanel.tree.getModel();
			WorkflowsTreePanel.tree.setSelectionPath(path(child(model, model.getRoot(), "System Version")));
			release(find(View.frame, WorkflowsGenerateButton.class, b -> true));
			search.setText("");
			assertInOrder(input(), "<system-get-version/>", "<volume-destroy>", "<system-get-ontapi-version/>", "<system-get-ontapi-version/>");

			// Workflows: the same moves past an expanded workflow, then a move in the filtered copy.
			FileMenu.newItem.addNewWorkflow();
			tab().inputPanel.input.setText(xml("system-get-version"));
			ExecuteTabPanel upper = tab();
			FileMenu.newItem.addNewWorkflow();
			tab().inputPanel.input.setText(xml("system-get-version"));
			ExecuteTabPanel lower = tab();
			model = WorkflowsTreePanel.tree.getModel();
			// upper is expanded, so moving lower crosses a node with visible children; the
			// selection must follow lower's node each time.
			TreePath expanded = path((DefaultMutableTreeNode) model.getChild(model.getRoot(), upper.getWorkflowNodeIndex()));
			WorkflowsTreePanel.tree.expandPath(expanded);
			WorkflowsTreePanel.tree.setSelectionPath(path((DefaultMutableTreeNode) model.getChild(model.getRoot(), lower.getWorkflowNodeIndex())));
			for (Class<? extends Component> button : List.of(WorkflowsMoveUpButton.class, WorkflowsMoveDownButton.class)) {
				release(find(View.frame, button, b -> true));
				assertEquals(model.getChild(model.getRoot(), lower.getWorkflowNodeIndex()), WorkflowsTreePanel.tree.getSelectionPath().getLastPathComponent());
			}
			WorkflowsTreePanel.tree.collapsePath(expanded);
			search = find(find(View.frame, WorkflowsSearchPanel.class, p -> true), JTextField.class, f -> true);
			// A "." filter puts the tree in its filtered copy; a move made there must hold in the
			// full tree once the filter is cleared.
			search.setText(".");
			String name = workflows().get(lower.getWorkflowNodeIndex());
			WorkflowsTreePanel.tree.setSelectionPath(path(child(WorkflowsTreePanel.tree.getModel(), WorkflowsTreePanel.tree.getModel().getRoot(), name)));
			release(find(View.frame, WorkflowsMoveUpButton.class, b -> true));
			search.setText("");
			assertEquals(name, workflows().get(lower.getWorkflowNodeIndex()));
			assertEquals(ExecuteDevelopPane.executeTabbedPane.indexOfComponent(upper), WorkflowsTreePanel.tree.getExecuteTabPanelIndex(upper.getWorkflowNodeIndex()));
		});

		// A workflow imported by a path with a ".." segment is known by its plain path.
		File dotted = new File(Gui.dir, "Dotted.xml");
		Files.writeString(dotted.toPath(), xml("system-get-version"));
		new File(Gui.dir, "sub").mkdir();
		edt(() -> {
			// The file is imported by the path with .., and isSaved is asked with the plain path.
			FileMenu.importItem.readFileSetContent(new File(Gui.dir, "sub/../Dotted.xml"), true);
			assertTrue(LoadedWorkflowList.isSaved(dotted.getPath()));
			FileMenu.closeItem.closeSelectedWorkflow();
		});
	}

	@Test
	@Order(5)
	void choosingADocumentAgainAddsNoListenersToTheApiTree() throws Exception {
		edt(() -> {
			// Mouse and expansion listeners are counted before and after two document changes;
			// choosing again must add none.
			int listeners = APITreePanel.tree.getMouseListeners().length + APITreePanel.tree.getTreeExpansionListeners().length;
			APIExplorerPanel.apiDropDownComboBox.setSelectedItem("Ontapi 1.21 Cluster-Mode");
			APIExplorerPanel.apiDropDownComboBox.setSelectedItem("Ontapi 1.21 7-Mode");
			assertEquals(listeners, APITreePanel.tree.getMouseListeners().length + APITreePanel.tree.getTreeExpansionListeners().length);
		});
	}

	@Test
	@Order(6)
	void developTabShowsHighlightedCodeInEachLanguage() throws Exception {
		// Expected code fragment per language, and the editor content type each uses: C# shares
		// the Java type, and C and Perl share the clojure one.
		Map<String, String> calls = Map.of("C#", "InvokeElem(api)", "C", "na_elem_new(\"system-get-version\")",
				"Java", "s.invokeElem(api)", "Perl", "new NaElement('system-get-version')",
				"Python", "api = NaElement(\"system-get-version\")", "Ruby", "NaElement.new(\"system-get-version\")");
		Map<String, String> types = Map.of("C#", "text/java", "C", "text/clojure", "Java", "text/java",
				"Perl", "text/clojure", "Python", "text/python", "Ruby", "text/ruby");
		edt(() -> {
			FileMenu.newItem.addNewWorkflow();
			tab().inputPanel.input.setText(xml("system-get-version"));
			showPane(1);
			// Changing the language regenerates the Develop text of the selected tab.
			for (String language : List.of("C#", "C", "Java", "Perl", "Python", "Ruby")) {
				PreferencesMenu.languagesMenu.setLanguage(language);
				assertTrue(develop().contains(calls.get(language)), language + ":\n" + develop());
				JEditorPane pane = ((DevelopTabPanel) ExecuteDevelopPane.developTabbedPane.getSelectedComponent()).developPanel.developPane;
				assertEquals(types.get(language), pane.getContentType());
				assertEquals("jsyntaxpane.SyntaxDocument", pane.getDocument().getClass().getName());
			}
			// The API version is read whatever attributes follow it.
			tab().inputPanel.input.setText(xml("system-get-version").replace("1.21\">", "1.21\" lang=\"en\">"));
			PreferencesMenu.languagesMenu.setLanguage("Java");
			assertTrue(develop().contains(" 1 , 21);"), develop());
			showPane(0);
		});
	}

	@Test
	@Order(7)
	void workflowsAreSavedImportedExportedAndClosedAsFiles() throws Exception {
		// Saving a new workflow writes it into Gui.dir and lists it under its tab title.
		File saved = get(() -> {
			FileMenu.newItem.addNewWorkflow();
			tab().inputPanel.input.setText(xml("system-get-version"));
			FileMenu.saveItem.saveSelectedWorkflow();
			assertTrue(LoadedWorkflowList.isSaved(tab().inputPanel.importPath.getAbsolutePath()));
			assertEquals(title(), workflows().get(tab().getWorkflowNodeIndex()));
			return tab().inputPanel.importPath;
		});
		assertEquals(Gui.dir, saved.getParentFile());
		assertEquals(xml("system-get-version"), Files.readString(saved.toPath()));

		File copy = new File(Gui.dir, "Copy.xml");
		// Save As to "Copy" renames the tab, the develop tab, the file and the workflow entry;
		// .xml is added to the chosen name.
		answer(() -> FileMenu.saveAsItem.saveWorkflowAs(), d -> choose(d, new File(Gui.dir, "Copy")));
		edt(() -> {
			assertEquals("Copy", title());
			assertEquals("Copy", ExecuteDevelopPane.developTabbedPane.getTitleAt(ExecuteDevelopPane.developTabbedPane.getSelectedIndex()));
			assertEquals(copy, tab().inputPanel.importPath);
			assertEquals("Copy", workflows().get(tab().getWorkflowNodeIndex()));
		});
		assertEquals(xml("system-get-version"), Files.readString(copy.toPath()));

		// Changes Copy's input, then adds another workflow; Save All writes both, leaving no
		// unsaved workflow.
		File other = get(() -> {
			tab().inputPanel.input.setText(xml("system-get-ontapi-version"));
			FileMenu.newItem.addNewWorkflow();
			tab().inputPanel.input.setText(xml("volume-list-info"));
			FileMenu.saveAllItem.saveAllWorkflows();
			assertEquals(List.of(), LoadedWorkflowList.getUnsavedWorkflowList(true));
			return tab().inputPanel.importPath;
		});
		assertEquals(xml("system-get-ontapi-version"), Files.readString(copy.toPath()));
		assertEquals(xml("volume-list-info"), Files.readString(other.toPath()));

		File exportedXml = new File(Gui.dir, "exported.xml");
		// Export XML writes the selected input, and export code writes the Develop text of the
		// same workflow.
		answer(() -> ExportItem.xmlExportItem.exportSelectedXMLWorkflow(), d -> choose(d, exportedXml));
		assertEquals(xml("volume-list-info"), Files.readString(exportedXml.toPath()));
		File exportedCode = new File(Gui.dir, "exported.code");
		answer(() -> ExportItem.languageExportItem.exportSelectedLanguageWorkflow(), d -> choose(d, exportedCode));
		assertEquals(get(() -> develop()), Files.readString(exportedCode.toPath()));
		assertTrue(Files.readString(exportedCode.toPath()).contains("volume-list-info"));

		// Close the Copy tab, then import its file again.
		edt(() -> {
			ExecuteDevelopPane.executeTabbedPane.setSelectedIndex(ExecuteDevelopPane.executeTabbedPane.indexOfTab("Copy"));
			int tabs = ExecuteDevelopPane.executeTabbedPane.getTabCount();
			FileMenu.closeItem.closeSelectedWorkflow();
			assertEquals(tabs - 1, ExecuteDevelopPane.executeTabbedPane.getTabCount());
			assertEquals(tabs - 1, ExecuteDevelopPane.developTabbedPane.getTabCount());
			assertEquals(-1, ExecuteDevelopPane.executeTabbedPane.indexOfTab("Copy"));
		});
		// Importing reopens Copy with its saved input and marks its node as imported.
		answer(() -> FileMenu.importItem.importWorkflow(), d -> choose(d, copy));
		edt(() -> {
			assertEquals("Copy", title());
			assertEquals(xml("system-get-ontapi-version"), input());
			assertTrue(WorkflowsTreePanel.tree.isImported(tab().getWorkflowNodeIndex()));
		});

		// A file that cannot be written is reported.
		assertTrue(copy.delete() && copy.mkdir());
		answer(() -> FileMenu.saveItem.saveSelectedWorkflow(), d -> {
			assertTrue(find(d, JOptionPane.class, p -> true).getMessage().toString().startsWith("Failed to save Copy: "));
			option(d, JOptionPane.OK_OPTION);
		});
		assertTrue(copy.delete());
		Files.writeString(copy.toPath(), xml("system-get-ontapi-version"));
	}

	@Test
	@Order(8)
	void tabsAreClonedRenamedClosedReopenedAndDeleted() throws Exception {
		edt(() -> {
			FileMenu.newItem.addNewWorkflow();
			tab().inputPanel.input.setText(xml("system-get-version"));
			String original = title();
			// Cloning names the copy after the original with " Clone 1" and copies its input.
			ExecuteDevelopTabPopupMenu.cloneItem.cloneWorkflow();
			assertEquals(original + " Clone 1", title());
			assertEquals(xml("system-get-version"), input());

			// Rename by a double click on the tab label.
			TabLabelCloseButtonPanel tabComponent = (TabLabelCloseButtonPanel) ExecuteDevelopPane.executeTabbedPane
					.getTabComponentAt(ExecuteDevelopPane.executeTabbedPane.getSelectedIndex());
			TabLabel label = tabComponent.getTabLabel();
			// A double click on the label opens an edit area inside it, and Enter commits the new
			// title to both panes.
			label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 2, false, MouseEvent.BUTTON1));
			TabLabelEditTextArea area = find(label, TabLabelEditTextArea.class, a -> true);
			area.setText("Renamed");
			key(area, KeyEvent.VK_ENTER, 0);
			assertEquals("Renamed", title());
			assertEquals("Renamed", ExecuteDevelopPane.developTabbedPane.getTitleAt(ExecuteDevelopPane.developTabbedPane.getSelectedIndex()));
			// Renaming also changes the tab's file path and gives the workflow entry a trailing
			// asterisk.
			assertEquals(new File(Gui.dir, "Renamed.xml"), tab().inputPanel.importPath);
			assertEquals("Renamed*", workflows().get(tab().getWorkflowNodeIndex()));

			// Close with the tab's close button, then undo the close.
			FileMenu.saveItem.saveSelectedWorkflow();
			int tabs = ExecuteDevelopPane.executeTabbedPane.getTabCount();
			TabCloseButton close = tabComponent.getTabCloseButton();
			// A click event on the close button closes the tab; undoCloseTab brings it back with
			// its title.
			close.dispatchEvent(new MouseEvent(close, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1));
			assertEquals(tabs - 1, ExecuteDevelopPane.executeTabbedPane.getTabCount());
			ExecuteDevelopTabPopupMenu.undoCloseTabItem.undoCloseTab();
			assertEquals(tabs, ExecuteDevelopPane.executeTabbedPane.getTabCount());
			assertEquals("Renamed", title());

			// Close the others: all are saved, so nothing is asked.
			FileMenu.saveAllItem.saveAllWorkflows();
			// Close Others keeps only the selected tab, in both panes.
			ExecuteDevelopTabPopupMenu.closeOtherTabsItem.closeOtherWorkflows();
			assertEquals(1, ExecuteDevelopPane.executeTabbedPane.getTabCount());
			assertEquals(1, ExecuteDevelopPane.developTabbedPane.getTabCount());
			assertEquals("Renamed", title());
		});

		File renamed = new File(Gui.dir, "Renamed.xml");
		// Delete answered Yes removes the tab's file from disk.
		answer(() -> ExecuteDevelopTabPopupMenu.deleteItem.deleteSelectedWorkflow(), d -> option(d, JOptionPane.YES_OPTION));
		assertFalse(renamed.exists());

		// Delete all: open two saved workflows, delete both files.
		edt(() -> {
			// Gui.saved is the file of the session's Saved workflow. Both files are opened so
			// Delete All removes two files, leaving one tab open.
			FileMenu.importItem.readFileSetContent(Gui.saved, true);
			FileMenu.importItem.readFileSetContent(new File(Gui.dir, "Copy.xml"), true);
		});
		answer(() -> ExecuteDevelopTabPopupMenu.deleteAllItem.deleteAllWorkflows(), d -> click(d, "Yes"));
		assertFalse(Gui.saved.exists());
		assertFalse(new File(Gui.dir, "Copy.xml").exists());
		edt(() -> assertEquals(1, ExecuteDevelopPane.executeTabbedPane.getTabCount()));
	}

	@Test
	@Order(8)
	void renamingASavedTabRenamesItsFile() throws Exception {
		File gamma = new File(Gui.dir, "gamma.xml");
		File before = get(() -> {
			FileMenu.newItem.addNewWorkflow();
			tab().inputPanel.input.setText(xml("system-get-version"));
			FileMenu.saveItem.saveSelectedWorkflow();
			File saved = tab().inputPanel.importPath;
			// renameTab on a saved tab moves its file: the old file is gone and gamma.xml holds
			// the content.
			ExecuteDevelopPane.executeTabbedPane.renameTab(ExecuteDevelopPane.executeTabbedPane.getSelectedIndex(), "gamma");
			assertTrue(LoadedWorkflowList.isSaved(gamma.getPath()));
			return saved;
		});
		assertFalse(before.exists());
		assertEquals(xml("system-get-version"), Files.readString(gamma.toPath()));
		answer(() -> ExecuteDevelopTabPopupMenu.deleteItem.deleteSelectedWorkflow(), d -> option(d, JOptionPane.YES_OPTION));
		assertFalse(gamma.exists());
	}

	@Test
	@Order(9)
	void preferencesSetOptionsLanguageAndWorkflowsPath() throws Exception {
		AtomicReference<Window> dialog = new AtomicReference<>();
		edt(() -> {
			// The dialog is looked up among the showing windows right after showOptions returns.
			PreferencesMenu.optionsItem.showOptions();
			for (Window w : Window.getWindows()) {
				if (w instanceof OptionsDialog && w.isShowing()) {
					dialog.set(w);
				}
			}
			find(dialog.get(), JCheckBox.class, b -> b.getText().startsWith("Include comments")).doClick();
			// The fetch size is given with spaces around it and still saves.
			find(dialog.get(), JTextField.class, f -> true).setText(" 10000 ");
			click(dialog.get(), "Save Changes");
			assertFalse(dialog.get().isShowing());
			assertTrue(PreferencesMenu.optionsItem.getCurrentIncludeCommentsInCode());
			FileMenu.newItem.addNewWorkflow();
			APITreePanel.tree.setSelectionPath(path(apiNode("system", "system-get-version")));
			APIExplorerPanel.generateButtonPanel.generate();
			// With comments on, generated input carries the API's description as an XML comment.
			assertTrue(input().contains("<!--Returns the release of the storage operating system.-->"), input());

			// The Ruby item is picked from the Languages popup; trim allows for padding around the
			// label.
			find(PreferencesMenu.languagesMenu.getPopupMenu(), JMenuItem.class, i -> i.getText().trim().startsWith("Ruby")).doClick();
			assertEquals("Ruby", PreferencesMenu.languagesMenu.getSelectedLanguage());
		});

		File path = Files.createTempDirectory("path").toFile();
		// The chosen directory becomes the parent of new workflow files.
		answer(() -> PreferencesMenu.workflowsPathItem.chooseWorkflowsPath(), d -> choose(d, path));
		edt(() -> {
			assertEquals(path, PreferencesMenu.workflowsPathItem.getWorkflowsPath());
			FileMenu.newItem.addNewWorkflow();
			assertEquals(path, tab().inputPanel.importPath.getParentFile());
		});
	}

	@Test
	@Order(10)
	void editMenuActsOnThePaneThatShows() throws Exception {
		edt(() -> {
			showPane(0);
			FileMenu.newItem.addNewWorkflow();
			tab().inputPanel.input.setText(xml("system-get-version"));
			// While pane 0 shows, Edit actions go to the Execute input: copy, clear, paste and cut
			// round-trip the text.
			EditMenu.selectAllItem.doClick();
			EditMenu.copyItem.doClick();
			EditMenu.clearAllItem.clearAll();
			assertEquals("", input());
			EditMenu.pasteItem.doClick();
			assertEquals(xml("system-get-version"), input());
			EditMenu.selectAllItem.doClick();
			EditMenu.cutItem.doClick();
			assertEquals("", input());
			EditMenu.pasteItem.doClick();
			assertEquals(xml("system-get-version"), input());

			// With Develop showing, Clear All empties the code but not the input, and paste puts
			// the clipboard XML into the code.
			showPane(1);
			String code = develop();
			assertTrue(code.contains("system-get-version"));
			EditMenu.clearAllItem.clearAll();
			assertEquals("", develop());
			assertEquals(xml("system-get-version"), input());
			EditMenu.pasteItem.doClick();
			assertEquals(xml("system-get-version"), develop());
			showPane(0);
		});
	}

	@Test
	@Order(11)
	void helpShowsTheUserGuideAndAbout() throws Exception {
		AtomicReference<Window> guide = new AtomicReference<>();
		// The guide dialog is kept rather than answered; its text is polled for up to 5 seconds.
		answer(() -> HelpMenu.userGuideItem.showUserGuide(), guide::set);
		for (int i = 0; i < 50 && !get(() -> find(guide.get(), JEditorPane.class, p -> true).getText()).contains("Keyboard shortcuts"); i++) {
			Thread.sleep(100);
		}
		edt(() -> {
			assertTrue(find(guide.get(), JEditorPane.class, p -> true).getText().contains("Keyboard shortcuts"));
			assertEquals("User Guide", ((JDialog) guide.get()).getTitle());
			guide.get().dispose();
		});
		answer(() -> HelpMenu.aboutGalrerelItem.showAboutGalrerel(), d -> {
			assertEquals("About Galrerel", ((JDialog) d).getTitle());
			assertEquals("Galrerel\nVersion 1.0", find(d, JOptionPane.class, p -> true).getMessage());
			option(d, JOptionPane.OK_OPTION);
		});
	}

	@Test
	@Order(12)
	void keyboardShortcutsReachTheActions() throws Exception {
		edt(() -> {
			showPane(0);
			int tabs = ExecuteDevelopPane.executeTabbedPane.getTabCount();
			// Each shortcut is a key press on the input: Ctrl+N new tab, Ctrl+Shift+J Java, Ctrl+D
			// clear, Ctrl+S save, Ctrl+W close.
			key(tab().inputPanel.input, KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK);
			assertEquals(tabs + 1, ExecuteDevelopPane.executeTabbedPane.getTabCount());
			tab().inputPanel.input.setText(xml("system-get-version"));
			key(tab().inputPanel.input, KeyEvent.VK_J, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
			assertEquals("Java", PreferencesMenu.languagesMenu.getSelectedLanguage());
			key(tab().inputPanel.input, KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK);
			assertEquals("", input());
			key(tab().inputPanel.input, KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);
			assertTrue(tab().inputPanel.importPath.exists());
			key(tab().inputPanel.input, KeyEvent.VK_W, InputEvent.CTRL_DOWN_MASK);
			assertEquals(tabs, ExecuteDevelopPane.executeTabbedPane.getTabCount());
		});
		// Ctrl+Shift+A opens the About dialog.
		answer(() -> key(tab().inputPanel.input, KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK),
				d -> {
					assertEquals("About Galrerel", ((JDialog) d).getTitle());
					option(d, JOptionPane.OK_OPTION);
				});
	}

	@Test
	@Order(13)
	void exitAsksAboutUnsavedWorkflowsThenStoresTheSession() throws Exception {
		Preferences root = Preferences.userRoot();
		// APIDOC is removed first, so its absence after Cancel shows that a cancelled exit stores
		// nothing.
		root.node("galrerel.apiexplorer.APIDropDownComboBox").remove("APIDOC");
		edt(() -> {
			FileMenu.newItem.addNewWorkflow();
			tab().inputPanel.input.setText(xml("system-get-version"));
		});
		// Exit with an unsaved workflow asks first, and Cancel keeps the window.
		answer(() -> FileMenu.exitItem.shutdown(), d -> click(d, "Cancel"));
		edt(() -> assertTrue(View.frame.isDisplayable()));
		assertNull(root.node("galrerel.apiexplorer.APIDropDownComboBox").get("APIDOC", null));

		edt(() -> FileMenu.saveAllItem.saveAllWorkflows());
		AtomicInteger status = new AtomicInteger(-1);
		// checkExit records the status and throws, so the JVM keeps running; checkPermission
		// allows everything else, including removing this manager in finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status.set(code);
				throw new SecurityException("exit " + code);
			}
		});
		try {
			edt(() -> FileMenu.exitItem.shutdown());
			// The exit may run later, so the status is polled for up to 5 seconds.
			for (int i = 0; i < 50 && status.get() < 0; i++) {
				Thread.sleep(100);
			}
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(0, status.get());

		Preferences tabs = root.node("galrerel.executedevelop.execute.ExecuteTabbedPane");
		String selected = get(() -> tab().inputPanel.importPath.getAbsolutePath());
		// The stored session has one entry per saved workflow, and the selected entry begins with
		// its path and the "#:!" separator. The document, the Java language set by shortcut
		// earlier, the workflows path and the options are stored as well.
		assertEquals((int) get(() -> LoadedWorkflowList.getSavedWorkflowList().size()), tabs.getInt("WORKFLOW_COUNT", 0));
		assertTrue(tabs.get("WORKFLOW" + tabs.getInt("SELECTED_WORKFLOW_INDEX", -1), "").startsWith(selected + "#:!"));
		assertEquals(get(() -> APIExplorerPanel.apiDropDownComboBox.getSelectedDocName()),
				root.node("galrerel.apiexplorer.APIDropDownComboBox").get("APIDOC", null));
		assertEquals("Java", root.node(LanguagesMenu.class.getName()).get("DEFAULT_LANGUAGE", null));
		assertEquals(get(() -> PreferencesMenu.workflowsPathItem.getWorkflowsPath().getAbsolutePath()),
				root.node("galrerel.menubar.preferences.WorkflowsPathItem").get("WORKFLOW_PATH", null));
		assertTrue(root.node("galrerel.menubar.preferences.OptionsItem").get("OPTIONS", "").startsWith("true:"));
	}
}
