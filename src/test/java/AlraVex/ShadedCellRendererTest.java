package AlraVex;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class ShadedCellRendererTest {

	@Test
	void placeholderRowsAreShadedAndNeverSelected() throws Exception {
		Object[] items = {"a", new RowKinds.Placeholder(), "c"};
		JTable table = new JTable(new Object[][] {{"a", 1}, {"...", null}, {"c", 3}}, new Object[] {"Name", "Size"});
		ShadedCellRenderer renderer = new ShadedCellRenderer(row -> items[row]);
		table.setDefaultRenderer(Object.class, renderer);
		// Sorted by name, the placeholder "..." is the first row in view and the second in the model.
		table.setAutoCreateRowSorter(true);
		table.getRowSorter().toggleSortOrder(0);
		table.setRowSelectionInterval(0, 1);

		Component placeholder = renderer.getTableCellRendererComponent(table, "...", true, false, 0, 0);
		assertEquals(new Color(245, 245, 245), placeholder.getBackground());
		Component selected = renderer.getTableCellRendererComponent(table, "a", true, false, 1, 0);
		assertEquals(table.getSelectionBackground(), selected.getBackground());
		Component plain = renderer.getTableCellRendererComponent(table, "c", false, false, 2, 0);
		assertEquals(table.getBackground(), plain.getBackground());

		// With a display (e.g. under xvfb-run) the table is shown for a moment in a real window.
		if (!GraphicsEnvironment.isHeadless()) {
			SwingUtilities.invokeAndWait(() -> {
				JFrame frame = new JFrame("ShadedCellRenderer");
				frame.add(new JScrollPane(table));
				frame.setSize(320, 140);
				frame.setVisible(true);
			});
			Thread.sleep(Long.getLong("shade.showMillis", 500));
		}
	}

	@Test
	void forwardsEventsToNotificationListener() {
		StringBuilder seen = new StringBuilder();
		NotificationListener target = new NotificationListener() {
			public void notifyError(int code, String message) {
				seen.append("error ").append(code).append(' ').append(message).append(';');
			}

			public void notifyProperty(String prop, String value) {
				seen.append(prop).append('=').append(value).append(';');
			}

			public void notifyPropertyCount(String prop, String value, int count) {
				seen.append(prop).append('=').append(value).append('#').append(count).append(';');
			}
		};
		ForwardingListener forwarding = new ForwardingListener(target, null);
		forwarding.onError(5, "x");
		forwarding.onProperty("p", "v");
		forwarding.onPropertyCount("q", "w", 2);
		assertEquals("error 5 x;p=v;q=w#2;", seen.toString());

		ForwardingListener dropping = new ForwardingListener(new Object(), target);
		dropping.onError(6, "y");
		assertEquals("error 5 x;p=v;q=w#2;", seen.toString());
	}
}
