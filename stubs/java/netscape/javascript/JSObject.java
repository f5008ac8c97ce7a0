// Stand-in for the browser's JavaScript bridge (the Java plug-in's netscape.javascript.JSObject),
// which no registry serves. It holds the members the applet calls: getWindow(Applet) hands back
// the page's window, and eval prints the script the applet asked the page to run.
package netscape.javascript;

import java.applet.Applet;

public class JSObject {

	public static JSObject getWindow(Applet applet) {
		return new JSObject();
	}

	public Object eval(String script) {
		System.out.println("JSObject.eval: " + script);
		return null;
	}
}
