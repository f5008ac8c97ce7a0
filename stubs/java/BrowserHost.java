// Stand-in for the browser (with its Java plug-in) showing the applet's page. It does the page's
// part and no more: a window holding a new Efreet, the page's applet parameters (name=value),
// document and code base = the print server's URL, images, the status line, and showDocument,
// which only prints and records the URL and target. Then init(), start() and show. The page's
// width and height for the applet may be given as the parameters width and height.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BrowserHost implements AppletStub, AppletContext {

	public Frame frame;
	public Efreet applet;
	/** The status line, as last set by showStatus. */
	public volatile String status = "";
	/** Every showDocument call, as "url target". */
	public final List<String> shownDocuments = Collections.synchronizedList(new ArrayList<String>());

	private final URL base;
	private final Map<String, String> params = new HashMap<String, String>();
	private final Map<String, InputStream> streams = new HashMap<String, InputStream>();
	private boolean active;

	BrowserHost(URL base, String[] params) {
		this.base = base;
		for (String p : params) {
			int eq = p.indexOf('=');
			if (eq < 0) {
				System.out.println("BrowserHost: parameter without =, ignored: " + p);
				continue;
			}
			// Applet parameter names are not case-sensitive in a page.
			this.params.put(p.substring(0, eq).toLowerCase(Locale.ROOT), p.substring(eq + 1));
		}
	}

	/** Opens the page: a window with a new Efreet on serverUrl, params as name=value. */
	public static BrowserHost open(String serverUrl, String[] params) throws MalformedURLException {
		final BrowserHost host = new BrowserHost(new URL(serverUrl), params);
		host.applet = new Efreet();
		host.applet.setStub(host);
		host.frame = new Frame("Efreet");
		host.frame.add(host.applet);
		host.frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				host.close();
			}
		});
		host.applet.init();
		host.applet.start();
		host.active = true;
		Dimension page = host.pageSize();
		if (page != null) {
			host.applet.setPreferredSize(page);
		} else if (!host.applet.isPreferredSizeSet()) {
			host.applet.setPreferredSize(host.applet.getSize());
		}
		host.frame.pack();
		host.frame.setVisible(true);
		return host;
	}

	/** Leaves the page: stop(), destroy() and the window closes. */
	public void close() {
		if (active) {
			active = false;
			applet.stop();
			applet.destroy();
		}
		frame.dispose();
	}

	/** BrowserHost <server URL> [name=value ...]; closing the window ends the program. */
	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.out.println("usage: BrowserHost <server URL> [name=value ...]");
			return;
		}
		BrowserHost host = open(args[0], Arrays.copyOfRange(args, 1, args.length));
		host.frame.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				System.exit(0);
			}
		});
	}

	// AppletStub

	public boolean isActive() {
		return active;
	}

	public URL getDocumentBase() {
		return base;
	}

	public URL getCodeBase() {
		return base;
	}

	public String getParameter(String name) {
		return name == null ? null : params.get(name.toLowerCase(Locale.ROOT));
	}

	public AppletContext getAppletContext() {
		return this;
	}

	/** The page's size for the applet (parameters width and height), or null if not given. */
	Dimension pageSize() {
		try {
			return new Dimension(Integer.parseInt(getParameter("width")), Integer.parseInt(getParameter("height")));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The applet asks for a size; the page's width and height, when given, win. */
	public void appletResize(int width, int height) {
		if (applet != null && pageSize() == null) {
			applet.setPreferredSize(new Dimension(width, height));
		}
		if (frame != null && frame.isDisplayable()) {
			frame.pack();
		}
	}

	// AppletContext

	public AudioClip getAudioClip(URL url) {
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name) {
		return name != null && name.equals(getParameter("name")) ? applet : null;
	}

	public Enumeration<Applet> getApplets() {
		return Collections.enumeration(Collections.<Applet>singletonList(applet));
	}

	public void showDocument(URL url) {
		showDocument(url, "_self");
	}

	public void showDocument(URL url, String target) {
		String s = url + " " + target;
		shownDocuments.add(s);
		System.out.println("BrowserHost showDocument: " + s);
	}

	public void showStatus(String s) {
		status = s;
		System.out.println("BrowserHost status: " + s);
	}

	public void setStream(String key, InputStream stream) {
		if (stream == null) {
			streams.remove(key);
		} else {
			streams.put(key, stream);
		}
	}

	public InputStream getStream(String key) {
		return streams.get(key);
	}

	public Iterator<String> getStreamKeys() {
		return streams.keySet().iterator();
	}
}
