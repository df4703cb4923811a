import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

/**
 * Test helpers: fresh state folders under target/, a user's clicks in modal dialogs, and reading
 * what the wordList window shows.
 */
class GuiHelper {

	/** Sets the property to a new empty folder target/name. */
	static File freshDir(String property, String name) {
		File dir = new File("target", name);
		// This clears what an earlier run left, so the state starts empty.
		deleteTree(dir);
		dir.mkdirs();
		// unLOCK reads user.home in its constructor, so objects made before this call keep the old
		// folder.
		System.setProperty(property, dir.getAbsolutePath());
		return dir;
	}

	private static void deleteTree(File file) {
		// listFiles gives null for a plain or missing file, which ends the recursion.
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				deleteTree(child);
		file.delete();
	}

	/**
	 * Clicks the buttons labelled texts, in turn, each once a showing dialog holds it, and keeps
	 * the labels, buttons and progress texts those dialogs showed.
	 */
	static class Clicker extends Thread {
		final String[] texts;
		final List<String> seen = new ArrayList<String>();

		Clicker(String... texts) {
			this.texts = texts;
			// As a daemon, a clicker still waiting for a dialog never keeps the JVM alive.
			setDaemon(true);
			start();
		}

		public void run() {
			// After 20 seconds it gives up on the texts left, and join returns.
			long end = System.currentTimeMillis() + 20000;
			for (int next = 0; next < texts.length && System.currentTimeMillis() < end; ) {
				for (Window window : Window.getWindows()) {
					// The main window is skipped, so only dialogs get clicked.
					if (!(window instanceof JFrame) && window.isShowing()) {
						final AbstractButton button = find(window, AbstractButton.class, texts[next]);
						if (button != null) {
							// The dialog's texts are collected before the click, which may close
							// it.
							collect(window);
							try {
								// lets the dialog's own shown events run first, as a user's click would
								sleep(200);
								SwingUtilities.invokeAndWait(button::doClick);
							} catch (Exception e) {
							}
							// The text counts as done even if the click threw.
							next++;
							// The scan restarts, so the next text is sought in a fresh window
							// list.
							break;
						}
					}
				}
				try {
					sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		}

		private void collect(Component c) {
			if (c instanceof AbstractButton)
				seen.add(((AbstractButton) c).getText());
			if (c instanceof JLabel)
				seen.add(((JLabel) c).getText());
			if (c instanceof JProgressBar)
				seen.add(((JProgressBar) c).getString());
			if (c instanceof Container)
				for (Component child : ((Container) c).getComponents())
					collect(child);
		}
	}

	/** Starts the program as main does, clicking "Continue Demo", and returns its panel. */
	static wordList startWordList(Clicker demo) throws Exception {
		new File(System.getProperty("java.io.tmpdir")).mkdirs();
		wordList.main(new String[0]);
		// Returns once "Continue Demo" is clicked or the clicker gives up.
		demo.join();
		for (Frame frame : Frame.getFrames())
			if (frame.isShowing() && frame instanceof JFrame) {
				wordList pane = find(((JFrame) frame).getContentPane(), wordList.class, null);
				if (pane != null)
					return pane;
			}
		throw new AssertionError("no wordList window");
	}

	static void onEdt(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
	}

	/** The first component of that type, depth first; for buttons, the one labelled text. */
	static <T> T find(Component c, Class<T> type, String text) {
		// With a text given, the type must be a button, otherwise the cast throws
		// ClassCastException.
		if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type, text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The result tree: its root, then each edition under it. */
	static List<String> tree(wordList pane) {
		TreeModel model = find(pane.mainPanel, JTree.class, null).getModel();
		List<String> lines = new ArrayList<String>();
		// The root's text is the headline, as "Star: Found in".
		lines.add(model.getRoot().toString());
		for (int i = 0; i < model.getChildCount(model.getRoot()); i++)
			lines.add(model.getChild(model.getRoot(), i).toString());
		return lines;
	}

	static List<String> tabTitles(wordList pane) {
		JTabbedPane tabs = find(pane.mainPanel, JTabbedPane.class, null);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < tabs.getTabCount(); i++)
			titles.add(tabs.getTitleAt(i));
		return titles;
	}

	static JList tabList(wordList pane, String title) {
		JTabbedPane tabs = find(pane.mainPanel, JTabbedPane.class, null);
		// Each tab must be a scroll pane around a JList. An unknown title gives index -1 and
		// throws.
		return (JList) ((JScrollPane) tabs.getComponentAt(tabs.indexOfTab(title))).getViewport().getView();
	}

	static List<Object> items(JList list) {
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < list.getModel().getSize(); i++)
			items.add(list.getModel().getElementAt(i));
		return items;
	}
}
