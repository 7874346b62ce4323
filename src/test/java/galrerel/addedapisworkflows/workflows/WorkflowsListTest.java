package galrerel.addedapisworkflows.workflows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

import util.TreeUtil;

class WorkflowsListTest {

	@Test
	void predefinedWorkflowsAreListedInOrderAndShipAsWorkflowFiles() throws Exception {
		WorkflowsList list = new WorkflowsList();
		assertEquals(List.of("System Version", "Create and List Volume"), list.getWorkflowsList());

		List<String> apis = new ArrayList<>();
		for (String name : list.getWorkflowsList()) {
			String text;
			try (InputStream in = getClass().getResourceAsStream("/" + list.getFilePath(name))) {
				text = new String(in.readAllBytes(), "UTF-8");
			}
			// Code generation reads the version as the last attribute of <netapp>.
			assertTrue(text.contains(" version=\"1.21\">"), name);
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) TreeUtil.getTreeModelFromXML(text, null).getRoot();
			assertEquals("netapp", root.toString());
			for (int i = 0; i < root.getChildCount(); i++) {
				apis.add(root.getChildAt(i).toString());
			}
		}
		assertEquals(List.of("system-get-version", "system-get-ontapi-version", "volume-create",
				"volume-list-info-iter-start"), apis);
	}
}
