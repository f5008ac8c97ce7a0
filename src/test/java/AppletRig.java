import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;

/**
 * The page as the tests use it: the stand-in print server on a free port of 127.0.0.1 and the
 * applet in the stand-in browser window, clicked the way its own components post their events.
 */
public class AppletRig {

	public final PrintServer server;
	public BrowserHost host;

	public AppletRig() throws Exception {
		server = PrintServer.start(0, new File("stubs/server-settings.txt"), new File("stubs/docbase"));
	}

	public Efreet open(String... params) throws Exception {
		host = BrowserHost.open(server.getURL(), params);
		return host.applet;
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
}
