import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.List;
import java.awt.TextComponent;
import java.awt.Window;
import java.io.File;

/**
 * The page as the tests use it: the stand-in print server on a free port of 127.0.0.1 and the
 * applet in the stand-in browser window, clicked the way its own components post their events.
 */
public class AppletRig {

	public final PrintServer server;
	public BrowserHost host;
	/** The print-option window of the page, once openPrintOption opened it. */
	public TabBox printOption;

	public AppletRig() throws Exception {
		server = PrintServer.start(0, new File("stubs/server-settings.txt"), new File("stubs/docbase"));
	}

	public Efreet open(String... params) throws Exception {
		host = BrowserHost.open(server.getURL(), params);
		return host.applet;
	}

	/** Opens the page (more: page parameters) and the print-option window by its button; returns its list of 新規配置. */
	public DocListPanel openPrintOption(String... more) throws Exception {
		java.util.List<String> params = new java.util.ArrayList<String>(java.util.Arrays.asList("width=185", "height=240"));
		params.addAll(java.util.Arrays.asList(more));
		Efreet applet = open(params.toArray(new String[0]));
		click(applet.PrintOptionButton);
		DocListBox box = window(DocListBox.class, "ドキュメント選択");
		printOption = applet.PrintOption;
		return box.ListPanel;
	}

	/** A click on the tab bar at x, y of the print-option window's client area. */
	public void tabClick(int x, int y) throws Exception {
		EventQueue.invokeAndWait(() -> {
			java.awt.Insets in = printOption.getInsets();
			printOption.postEvent(new Event(printOption, System.currentTimeMillis(), Event.MOUSE_DOWN, in.left + x, in.top + y, 0, 0));
		});
		settle();
	}

	/**
	 * Leaves the page. A showing print-option window is hidden the way its 終了 does first: its tab
	 * numbers and layout are static, shared with the next page in this JVM.
	 */
	public void close() {
		try {
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
					for (Window w : Window.getWindows()) {
						if (w instanceof TabBox && w.isShowing()) {
							w.setVisible(false);
						}
					}
				}
			});
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
		server.stop();
	}

	/** Posts the ACTION_EVENT a click on c posts, from the event thread, and does not wait. */
	public static void click(final Component c) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				c.postEvent(new Event(c, Event.ACTION_EVENT, c instanceof Button ? ((Button) c).getLabel() : c));
			}
		});
	}

	/** Waits until the event thread is idle. */
	public static void settle() throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	/** The showing window of that type (and title, if given), waiting up to ten seconds. */
	public static <T extends Window> T window(Class<T> type, String title) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()
						&& (title == null || (w instanceof Frame ? ((Frame) w).getTitle() : ((java.awt.Dialog) w).getTitle()).equals(title))) {
					return type.cast(w);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no window " + type.getName() + " " + title);
	}

	/** Answers the showing message box with its button labelled label; returns its message. */
	public static String answer(String label) throws Exception {
		MessageBox box = window(MessageBox.class, null);
		String text = box.MessageLabel.getText();
		Button b = button(box, label);
		if (b == null) {
			throw new AssertionError("no button " + label + " beside " + text);
		}
		click(b);
		for (int i = 0; i < 200 && box.isShowing(); i++) {
			Thread.sleep(50);
		}
		return text;
	}

	/** The CGI calls the server received so far under that name (lower case, e.g. "realprint.exe"). */
	public java.util.List<PrintServer.Call> calls(String name) {
		java.util.List<PrintServer.Call> found = new java.util.ArrayList<PrintServer.Call>();
		synchronized (server.calls) {
			for (PrintServer.Call c : server.calls) {
				if (c.name.equals(name)) {
					found.add(c);
				}
			}
		}
		return found;
	}

	/** Runs the steps, waits until the event thread has drawn what they showed, and returns what it threw meanwhile (null for nothing). */
	public static Throwable thrownWhile(java.util.concurrent.Callable<?> steps) throws Exception {
		final Throwable[] thrown = { null };
		EventQueue.invokeAndWait(() -> Thread.currentThread().setUncaughtExceptionHandler((t, e) -> thrown[0] = e));
		steps.call();
		new java.awt.Robot().waitForIdle();
		EventQueue.invokeAndWait(() -> Thread.currentThread().setUncaughtExceptionHandler(null));
		return thrown[0];
	}

	/** Waits up to ten seconds for the condition. */
	public static void waitFor(String what, java.util.concurrent.Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out: " + what);
	}

	/** The first component of that type inside c, depth first. */
	public static <T extends Component> T find(Container c, Class<T> type) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) {
				return type.cast(k);
			}
			if (k instanceof Container) {
				T t = find((Container) k, type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** The button with that label inside c. */
	public static Button button(Container c, String label) {
		for (Component k : c.getComponents()) {
			if (k instanceof Button && label.equals(((Button) k).getLabel())) {
				return (Button) k;
			}
			if (k instanceof Container) {
				Button b = button((Container) k, label);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** Chooses the named document in the list and places it with the list's button. */
	public static void place(DocListPanel list, String name) throws Exception {
		int before = TabBox.layout.getDocNum();
		select(list.DocList, row(list.DocList, name));
		click(list.BuOpen);
		waitFor("placed " + name, () -> TabBox.layout.getDocNum() == before + 1
				&& TabBox.layout.getNowPrintDoc().getDocName().equals(name));
		settle();
	}

	/** Selects just these rows the way (ctrl-)clicks do: the list selects them and posts LIST_SELECT of the last. */
	public static void select(final List list, final int... rows) throws Exception {
		EventQueue.invokeLater(() -> {
			for (int i = 0; i < list.getItemCount(); i++) {
				list.deselect(i);
			}
			for (int r : rows) {
				list.select(r);
			}
			list.postEvent(new Event(list, Event.LIST_SELECT, Integer.valueOf(rows[rows.length - 1])));
		});
		settle();
	}

	/** The rows of the list, read on the event thread (which rebuilds them). */
	private static String[] rows(final List list) throws Exception {
		final String[][] rows = new String[1][];
		EventQueue.invokeAndWait(() -> rows[0] = list.getItems());
		return rows[0];
	}

	/** Whether the row shows the name as a word of its own. */
	private static boolean shows(String row, String name) {
		return (" " + row + " ").contains(" " + name + " ");
	}

	/** The first row of the list showing that name, waiting up to ten seconds (the dialogs refill their lists as they relayout). */
	public static int row(final List list, final String name) throws Exception {
		final int[] found = { -1 };
		settle();
		waitFor("row " + name, () -> {
			String[] rows = rows(list);
			for (int i = 0; i < rows.length; i++) {
				if (shows(rows[i], name)) {
					found[0] = i;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** Waits up to ten seconds until the rows show these names, one a row, in this order. */
	public static void assertRows(final List list, final String... names) throws Exception {
		final String[][] shown = { new String[0] };
		settle();
		try {
			waitFor("rows", () -> {
				String[] rows = rows(list);
				shown[0] = rows;
				if (rows.length != names.length) {
					return false;
				}
				for (int i = 0; i < names.length; i++) {
					if (!shows(rows[i], names[i])) {
						return false;
					}
				}
				return true;
			});
		} catch (AssertionError e) {
			throw new AssertionError("rows " + java.util.Arrays.toString(names) + ", shown " + java.util.Arrays.toString(shown[0]));
		}
	}

	/** Chooses the item the way the Choice does: selects it and posts its ACTION_EVENT. */
	public static void choose(final Choice c, final String item) throws Exception {
		EventQueue.invokeAndWait(() -> c.select(item));
		org.junit.Assert.assertEquals(item, c.getSelectedItem());
		EventQueue.invokeLater(() -> c.postEvent(new Event(c, Event.ACTION_EVENT, item)));
		settle();
	}

	/** Sets the box (or radio button) to state the way a click does and posts its ACTION_EVENT. */
	public static void check(final Checkbox c, final boolean state) throws Exception {
		EventQueue.invokeLater(() -> {
			c.setState(state);
			c.postEvent(new Event(c, Event.ACTION_EVENT, Boolean.valueOf(state)));
		});
		settle();
	}

	/** Types the text into the field and presses Enter, which posts its ACTION_EVENT. */
	public static void type(final TextComponent t, final String text) throws Exception {
		EventQueue.invokeLater(() -> {
			t.setText(text);
			t.postEvent(new Event(t, Event.ACTION_EVENT, text));
		});
		settle();
	}
}
