/*
 * Test fixture that seeds Java Preferences with a workflows folder, one saved workflow tab, an API
 * document and a default language. It then builds the window once by running View on the event
 * thread and records its state in atStart. The other helpers run code on the event thread and
 * return or rethrow its result. They also wait for a modal dialog that an action opens and answer
 * it, and search the component tree for buttons, option panes, file choosers and tree nodes.
 */
package galrerel;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

import galrerel.addedapisworkflows.addedapis.AddedApisTreePanel;
import galrerel.addedapisworkflows.workflows.WorkflowsTreePanel;
import galrerel.apiexplorer.APIExplorerPanel;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteTabPanel;
import galrerel.menubar.preferences.PreferencesMenu;

/**
 * Builds the program's window once per test JVM, as Application.main does, after seeding the
 * stored preferences with a saved session; plus helpers to act on the event thread and to answer
 * the modal dialogs the actions open.
 */
public final class Gui {

	/** Workflows path of the window under test. */
	public static File dir;
	/** The workflow of the seeded session, restored at start. */
	public static File saved;
	/**
	 * The window right after start: selected tab, its input, its added APIs, the workflows tree,
	 * the API document, the language and the connection status.
	 */
	public static List<String> atStart;

	public interface Action {
		void run() throws Exception;
	}

	public interface Reply {
		void to(Window dialog) throws Exception;
	}

	public static synchronized void open() throws Exception {
		// A set View.frame means the window already exists in this JVM, so repeated calls build it
		// once. synchronized keeps two callers from both building it.
		if (View.frame != null) {
			return;
		}
		Preferences root = Preferences.userRoot();
		// Nodes under galrerel. left from earlier runs are removed, so the window starts from only
		// the values seeded below.
		for (String name : root.childrenNames()) {
			if (name.startsWith("galrerel.")) {
				root.node(name).removeNode();
			}
		}
		dir = Files.createTempDirectory("workflows").toFile();
		saved = new File(dir, "Saved.xml");
		Files.writeString(saved.toPath(), xml("system-get-version"));
		root.node("galrerel.menubar.preferences.WorkflowsPathItem").put("WORKFLOW_PATH", dir.getPath());
		Preferences tabs = root.node("galrerel.executedevelop.execute.ExecuteTabbedPane");
		tabs.putInt("WORKFLOW_COUNT", 1);
		// The tab entry is stored in the same #:!-separated form the program itself reads.
		tabs.put("WORKFLOW0", saved.getPath() + "#:!true#:!Ontapi 1.21 7-Mode");
		root.node("galrerel.apiexplorer.APIDropDownComboBox").put("APIDOC", "Ontapi 1.21 7-Mode");
		root.node("galrerel.menubar.preferences.LanguagesMenu").put("DEFAULT_LANGUAGE", "Python");
		root.flush();
		// invokeAndWait returns only after View has finished building the window on the event
		// thread.
		SwingUtilities.invokeAndWait(new View());
		// Read on the event thread straight after start, in the order the atStart field comment
		// lists.
		atStart = get(() -> {
			TreeModel workflows = WorkflowsTreePanel.tree.getModel();
			TreeModel added = AddedApisTreePanel.tree.getModel();
			return List.of(ExecuteDevelopPane.executeTabbedPane.getTitleAt(ExecuteDevelopPane.executeTabbedPane.getSelectedIndex()),
					tab().inputPanel.input.getText(), names(added, added.getRoot()).toString(),
					names(workflows, workflows.getRoot()).toString(), APIExplorerPanel.apiDropDownComboBox.getSelectedDocName(),
					PreferencesMenu.languagesMenu.getSelectedLanguage(), View.statusBar.getConnectionStatus().trim());
		});
	}

	/** A workflow as XMLGenerator writes it, one empty element per API. */
	public static String xml(String... apis) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<netapp  xmlns=\"http://www.soltevo.com/filer/admin\" version=\"1.21\">\n");
		for (String api : apis) {
			sb.append("  <" + api + "/>\n");
		}
		return sb.append("</netapp>\n").toString();
	}

	public static void edt(Action action) throws Exception {
		get(() -> {
			action.run();
			return null;
		});
	}

	/**
	 * Any Throwable is caught on the event thread and rethrown on the caller's thread, so
	 * assertion failures inside the callable fail the test instead of reaching the event thread's
	 * handler.
	 */
	public static <T> T get(Callable<T> callable) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Throwable> failure = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(callable.call());
			} catch (Throwable t) {
				failure.set(t);
			}
		});
		rethrow(failure.get());
		return result.get();
	}

	/**
	 * Errors are rethrown as they are and other throwables as Exception; null means the call
	 * succeeded.
	 */
	private static void rethrow(Throwable t) throws Exception {
		if (t instanceof Error) {
			throw (Error) t;
		}
		if (t != null) {
			throw (Exception) t;
		}
	}

	/**
	 * Starts the action on the event thread, waits for the dialog it opens, answers it on the
	 * event thread and waits for the action to end.
	 */
	public static void answer(Action action, Reply reply) throws Exception {
		// Windows already open are noted, so only a dialog that appears afterwards counts.
		Set<Window> before = new HashSet<>(Arrays.asList(Window.getWindows()));
		CompletableFuture<Void> done = new CompletableFuture<>();
		// invokeLater lets the test thread go on while the action blocks inside its modal dialog.
		SwingUtilities.invokeLater(() -> {
			try {
				action.run();
				done.complete(null);
			} catch (Throwable t) {
				done.completeExceptionally(t);
			}
		});
		Window dialog = null;
		// Polls every 50 ms and fails the test if no new showing Dialog appears within 10 seconds.
		for (long end = System.currentTimeMillis() + 10000; dialog == null; Thread.sleep(50)) {
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing() && !before.contains(w)) {
					dialog = w;
				}
			}
			if (dialog == null && System.currentTimeMillis() > end) {
				fail("no dialog opened");
			}
		}
		Window opened = dialog;
		// The reply can run on the event thread while the action waits, because a showing modal
		// dialog keeps dispatching events.
		edt(() -> reply.to(opened));
		try {
			// Waits up to 10 seconds for the action to return after the reply; a failure inside
			// the action is unwrapped and rethrown as its cause.
			done.get(10, TimeUnit.SECONDS);
		} catch (java.util.concurrent.ExecutionException e) {
			rethrow(e.getCause());
		}
	}

	/** Picks an answer of a JOptionPane dialog, e.g. JOptionPane.YES_OPTION. */
	public static void option(Window dialog, int value) {
		// Setting the value closes the option pane's dialog, and the call that showed it returns
		// this value.
		find(dialog, JOptionPane.class, p -> true).setValue(value);
	}

	public static void choose(Window dialog, File file) {
		JFileChooser chooser = find(dialog, JFileChooser.class, c -> true);
		chooser.setSelectedFile(file);
		// approveSelection closes the chooser as if the approve button were pressed, with this
		// file selected.
		chooser.approveSelection();
	}

	public static void click(Container container, String text) {
		find(container, AbstractButton.class, b -> text.equals(b.getText())).doClick();
	}

	public static <T> T find(Component root, Class<T> type, Predicate<T> test) {
		T found = search(root, type, test);
		assertNotNull(found, type.getSimpleName() + " not found");
		return found;
	}

	/**
	 * Depth-first search in child order that returns the first match, the root itself included, or
	 * null; find turns null into an assertion failure.
	 */
	private static <T> T search(Component c, Class<T> type, Predicate<T> test) {
		if (type.isInstance(c) && test.test(type.cast(c))) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = search(child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static ExecuteTabPanel tab() {
		return (ExecuteTabPanel) ExecuteDevelopPane.executeTabbedPane.getSelectedComponent();
	}

	/** Texts of the children of a tree node. */
	public static List<String> names(TreeModel model, Object node) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < model.getChildCount(node); i++) {
			names.add(model.getChild(node, i).toString());
		}
		return names;
	}

	/**
	 * Returns the first child whose text equals name, cast to DefaultMutableTreeNode. With no
	 * match the test fails, and the return below is never reached.
	 */
	public static DefaultMutableTreeNode child(TreeModel model, Object node, String name) {
		for (int i = 0; i < model.getChildCount(node); i++) {
			if (model.getChild(node, i).toString().equals(name)) {
				return (DefaultMutableTreeNode) model.getChild(node, i);
			}
		}
		fail(name + " not found under " + node);
		return null;
	}
}
