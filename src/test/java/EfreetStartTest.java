/*
 * Checks the applet's start-up as a page would see it. It covers button placement from page
 * parameters, which window each button opens, disabled buttons, refusals by the server, the status
 * line and button-image script calls, and a print relayed under force_mac_msie4. opened() is the
 * shared wait: it polls all AWT windows and clicks through the message boxes and closable dialogs
 * the opening brings. It returns the wanted window once the host's status line is empty again.
 * press() feeds old AWT 1.0 mouse events straight to a button, and print() runs a whole print and
 * returns RealPrint's arguments.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The start: the applet in the browser page against the print server, its buttons opening the
 * four windows.
 */
public class EfreetStartTest {

	AppletRig rig;

	@Before
	public void start() throws Exception {
		rig = new AppletRig();
	}

	@After
	public void stop() {
		rig.close();
	}

	/**
	 * Waits until the click has opened the window and ended (the status line is cleared), answering
	 * the boxes and closing the dialogs the opening brings on the way.
	 */
	<T extends Window> T opened(Class<T> type, String title) throws Exception {
		// Up to 300 rounds run 50 ms apart, about 15 seconds in all, before the wait fails.
		for (int i = 0; i < 300; i++) {
			T found = null;
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof Dialog) {
					// A MessageBox is answered with its first button; any other showing dialog is
					// closed with its 閉じる button, if it has one.
					Button b = AppletRig.button(w, w instanceof MessageBox ? ((MessageBox) w).Button1.getLabel() : "閉じる");
					if (b != null) {
						AppletRig.click(b);
					}
				}
				// The title is read through Frame, so a title is given only for Frame types; null
				// matches any title.
				if (type.isInstance(w) && w.isShowing() && (title == null || title.equals(((java.awt.Frame) w).getTitle()))) {
					found = type.cast(w);
				}
			}
			// A found window is returned only once the status line is cleared, which marks the
			// click's work as ended.
			if (found != null && rig.host.status.isEmpty()) {
				return found;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no window " + type.getName());
	}

	static Rectangle placed(final ImageButtonThreeStatus b) throws Exception {
		AppletRig.waitFor("the buttons placed", () -> b.getBounds().width > 0);
		return b.getBounds();
	}

	@Test
	public void parametersPlaceTheButtonsAndImagesLoad() throws Exception {
		// Buttons of 40 by 30 with a 5 px step stack vertically. MonitorButton's slot is at y = 30
		// + 5 = 35, and DropPrintButton's is at y = 3 × 35 = 105.
		Efreet e = rig.open("width=300", "height=300", "button_width=40", "button_height=30", "button_step=5", "cgipath=cgi");
		assertEquals(new Rectangle(0, 35, 40, 30), placed(e.MonitorButton));
		assertEquals(new Rectangle(0, 105, 40, 30), placed(e.DropPrintButton));
		assertTrue(e.LogoImage.getWidth(null) > 0);
		assertEquals(rig.server.getURL() + "cgi/EfreetInit.exe", e.Def.sEfreetInit);
		rig.host.close();

		e = rig.open("width=300", "height=300", "use_portrait=false");
		// With use_portrait=false the buttons run across. At 50 px square, slots 1 and 3 sit at x
		// 60 and 180.
		assertEquals(new Rectangle(60, 0, 50, 50), placed(e.MonitorButton));
		assertEquals(new Rectangle(180, 0, 50, 50), placed(e.DropPrintButton));
		rig.host.close();

		// ForScreen puts MonitorButton first, with the management tool button next to it.
		e = rig.open("width=300", "height=300", "ForScreen=true");
		assertEquals(new Rectangle(0, 0, 50, 50), placed(e.MonitorButton));
		assertEquals(new Rectangle(60, 0, 50, 50), placed(e.ManaToolButton));
	}

	@Test
	public void eachButtonOpensItsWindowAndASecondClickKeepsIt() throws Exception {
		Efreet e = rig.open("width=185", "height=240");
		AppletRig.click(e.PrintOptionButton);
		TabBox option = opened(TabBox.class, null);
		AppletRig.click(e.MonitorButton);
		PrintMonitorBox monitor = opened(PrintMonitorBox.class, "印刷状況");
		AppletRig.click(e.ManaToolButton);
		opened(MTTabBox.class, null);
		AppletRig.click(e.DropPrintButton);
		opened(DropPrintBox.class, "ドロップフォルダ設定");
		// Four openings share a single EfreetInit call.
		assertEquals(1, rig.calls("efreetinit.exe").size());

		AppletRig.click(e.MonitorButton);
		// A second click returns the window already open rather than a new one, and leaves the
		// other windows showing.
		assertSame(monitor, opened(PrintMonitorBox.class, "印刷状況"));
		assertSame(monitor, e.PrintMonitorDlg);
		assertTrue(monitor.isShowing() && option.isShowing());
		rig.host.close();

		Efreet screen = rig.open("width=185", "height=240", "ForScreen=true");
		AppletRig.click(screen.ManaToolButton);
		DropPrintBox drop = opened(DropPrintBox.class, "管理ツール");
		assertSame(screen.DropPrintDlg, drop);
		// In screen mode the management button opens a DropPrintBox titled 管理ツール and leaves
		// ManagementTool unset.
		assertEquals(null, screen.ManagementTool);
	}

	@Test
	public void aDisabledButtonIgnoresAPressUntilEnabledAgain() throws Exception {
		Efreet e = rig.open("width=185", "height=240");
		ImageButtonThreeStatus b = e.MonitorButton;
		placed(b);
		b.EnableButton(false);
		press(b);
		assertTrue(rig.calls("efreetinit.exe").isEmpty());
		assertFalse(e.PrintMonitorDlg.isShowing());
		b.EnableButton(true);
		press(b);
		opened(PrintMonitorBox.class, "印刷状況");
	}

	/** The mouse moved onto the button, pressed and released there. */
	static void press(final ImageButtonThreeStatus b) throws Exception {
		// Enter, down and up events at (5,5) go through postEvent on the event thread, the old AWT
		// 1.0 path the button handles.
		EventQueue.invokeAndWait(() -> {
			for (int id : new int[] { Event.MOUSE_ENTER, Event.MOUSE_DOWN, Event.MOUSE_UP }) {
				b.postEvent(new Event(b, System.currentTimeMillis(), id, 5, 5, 0, 0));
			}
		});
	}

	@Test
	public void aRefusalIsShownAndTheNextClickAsksAgain() throws Exception {
		Efreet e = rig.open("width=185", "height=240");
		List<PrintServer.Printer> printers = rig.server.state.printers;
		// With no printers the opening is refused with a message box; bPrintMonitor dropping back
		// to false marks the click as finished.
		rig.server.state.printers = new ArrayList<PrintServer.Printer>();
		AppletRig.click(e.MonitorButton);
		assertEquals("プリンタが登録されていません。 1", AppletRig.answer("ＯＫ"));
		AppletRig.waitFor("the click ended", () -> !e.bPrintMonitor);
		assertFalse(e.PrintMonitorDlg.isShowing());

		rig.server.state.printers = printers;
		AppletRig.click(e.MonitorButton);
		opened(PrintMonitorBox.class, "印刷状況");
		// With the printer list restored, the next click succeeds, and EfreetInit was asked again,
		// making two calls in all.
		assertEquals(2, rig.calls("efreetinit.exe").size());
	}

	@Test
	public void buttonImagesAndStatusLineFollowTheOpening() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		// System.out is captured because the host status and the JSObject.eval calls are logged
		// there; the finally block restores it.
		System.setOut(new PrintStream(seen, true, "UTF-8"));
		try {
			Efreet e = rig.open("width=185", "height=240");
			AppletRig.click(e.MonitorButton);
			opened(PrintMonitorBox.class, "印刷状況");
			String log = seen.toString("UTF-8");
			int status = log.indexOf("BrowserHost status: 印刷状況初期化中");
			int loading = log.indexOf("JSObject.eval: SwitchButtonImageMonitorLoading()");
			int out1 = log.indexOf("JSObject.eval: SwitchButtonImageMonitorOut()");
			// The status text comes first, then the loading image, then the out image.
			assertTrue(log, status >= 0 && loading > status && out1 > loading);
			rig.host.close();

			seen.reset();
			Efreet quiet = rig.open("width=185", "height=240", "use_buttonmes=false");
			AppletRig.click(quiet.MonitorButton);
			opened(PrintMonitorBox.class, "印刷状況");
			// use_buttonmes=false suppresses the button-image script calls entirely.
			assertFalse(seen.toString("UTF-8").contains("JSObject.eval"));
		} finally {
			System.setOut(out);
		}
	}

	@Test
	public void thePageOpensWindowsAndShowsDocumentsThroughTheApplet() throws Exception {
		Efreet e = rig.open("width=185", "height=240");
		e.makeOpenEventDropPrint();
		opened(DropPrintBox.class, "ドロップフォルダ設定");
		assertTrue(e.showNowBrowser(rig.server.getURL() + "help.html"));
		// The shown document is logged with its target frame name.
		assertEquals(rig.server.getURL() + "help.html QuickHelp", rig.host.shownDocuments.get(0));
		assertFalse(e.showNowBrowser("no url"));
	}

	@Test
	public void aPrintUnderForcedSplitGetArrivesRelayedWithTheArgumentsOfADirectOne() throws Exception {
		Map<String, String> direct = print();
		// A new AppletRig gives a fresh server, so the second print is again RealPrint's first
		// call.
		rig.close();
		rig = new AppletRig();
		assertEquals(direct, print("force_mac_msie4=true"));
	}

	/** Places a document on a new page (more: its parameters) and prints it; returns what RealPrint received. */
	Map<String, String> print(String... more) throws Exception {
		AppletRig.place(rig.openPrintOption(more), "blocks.png");
		AppletRig.click(rig.printOption.BuPrint);
		AppletRig.click(AppletRig.window(PrintBox.class, "印刷ダイアログ").BuPrint);
		AppletRig.waitFor("RealPrint", () -> rig.calls("realprint.exe").size() == 1);
		PrintServer.Call call = rig.calls("realprint.exe").get(0);
		// The call is expected to be relayed exactly when extra parameters were given.
		assertEquals(more.length > 0, call.relayed);
		return call.args;
	}
}
