/*
 * Drives each tab of the management tool from the applet's button and checks both the window and
 * rig.server. The tabs covered are the document and setting-file lists with sorting, detail and
 * deletion, the maintenance panel's service control, polling and reset, the OPI service, and font
 * download. openTab opens the tool and clicks a tab through tab(). tab() posts a mouse press at
 * coordinates computed from the tab edges in DefineClass and from which row is currently selected.
 * Server state is changed under server.state's lock, and query and names read the recorded
 * requests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The management tool (管理ツール, MTTabBox) against the stand-in server: documents, setting files,
 * maintenance, OPI and font download, each opened from Efreet's button and driven through its tab.
 */
public class ManagementToolTest {

	private AppletRig rig;
	/**
	 * A shortcut to rig.server, taken in setUp.
	 */
	private PrintServer server;

	@Before
	public void setUp() throws Exception {
		rig = new AppletRig();
		server = rig.server;
	}

	@After
	public void tearDown() {
		rig.close();
	}

	@Test
	public void documentsListSortShowDetailAndDeleteSelected() throws Exception {
		List<String> names = new ArrayList<String>();
		for (PrintServerDocuments.Doc d : server.documents.docs) {
			names.add(d.name);
		}
		Collections.sort(names);
		int n = names.size();
		// After the descending sort, row 0 holds the last name and row n-1 the first; the expected
		// delete query lists their DocIDs in that row order.
		String ids = "DocNum=2&DocID0=" + id(names.get(n - 1)) + "&DocID1=" + id(names.get(0));
		DocListPanel p = openTab(0).PaDocument;
		AppletRig.waitFor("listed", () -> p.DocList.getItemCount() == n);
		// Two clicks on the name sort give descending order.
		AppletRig.click(p.BuSortName);
		AppletRig.click(p.BuSortName);
		AppletRig.waitFor("sorted down", () -> p.DocList.getItem(0).contains(names.get(n - 1)));
		assertTrue(p.DocList.getItem(n - 1).contains(names.get(0)));

		AppletRig.select(p.DocList, 0);
		AppletRig.click(p.BuDetail);
		DocDetailBox detail = AppletRig.window(DocDetailBox.class, null);
		AppletRig.waitFor("detail", () -> detail.LaDocumentName.getText().equals(names.get(n - 1)));
		AppletRig.click(detail.CloseButton);
		AppletRig.waitFor("detail closed", () -> !detail.isShowing() && p.BuOpen.isEnabled());

		AppletRig.select(p.DocList, 0, n - 1);
		// On this tab BuOpen deletes the selected documents after a confirmation that names them.
		AppletRig.click(p.BuOpen);
		assertEquals(names.get(n - 1) + "," + names.get(0) + "を削除します。", AppletRig.answer("はい"));
		AppletRig.waitFor("deleted", () -> p.DocList.getItemCount() == n - 2 && server.documents.docs.size() == n - 2);
		assertEquals(ids, query("docdelete.exe"));
	}

	@Test
	public void layoutFilesListAndDeleteSelectedAndShowDetail() throws Exception {
		synchronized (server.state) {
			file("LOP", 1, "LOP one");
			file("LOP", 2, "LOP two");
			// File 1 is given one document so that its detail can list that document's name.
			server.files.files.get("LOP").get(1).pairs.put("DocNum", "1");
			server.files.files.get("LOP").get(1).pairs.put("DocID1", "" + server.documents.docs.get(0).id);
		}
		CommonFileListPanel p = openTab(1).PaFile;
		AppletRig.waitFor("listed", () -> p.FileList.getItemCount() == 2 && p.FileList.getItem(1).contains("LOP two"));
		AppletRig.waitFor("placed", () -> p.FileList.getWidth() > 0);
		// A row wider than the list less its border and vertical scrollbar (23 px) brings a horizontal scrollbar.
		assertTrue(p.FileList.getFontMetrics(p.FileList.getFont()).stringWidth(p.FileList.getItem(0)) <= p.FileList.getWidth() - 23);
		AppletRig.select(p.FileList, 0);
		AppletRig.click(p.BuDetail);
		LayFileDetailBox detail = AppletRig.window(LayFileDetailBox.class, null);
		AppletRig.waitFor("layout detail", () -> detail.LaLOPNameParam.getText().equals("LOP one"));
		assertEquals(server.documents.docs.get(0).name, detail.DocList.getItem(0));
		AppletRig.click(detail.CloseButton);
		AppletRig.waitFor("detail closed", () -> !detail.isShowing() && p.BuOpen.isEnabled());
		AppletRig.select(p.FileList, 1);
		AppletRig.click(p.BuOpen);
		assertEquals("LOP twoを削除します。", AppletRig.answer("はい"));
		AppletRig.waitFor("deleted", () -> p.FileList.getItemCount() == 1 && p.FileList.getItem(0).contains("LOP one"));
		assertEquals("[1]", server.files.files.get("LOP").keySet().toString());
	}

	@Test
	public void maintenanceShowsPollsAndControlsTheService() throws Exception {
		MTRemoteMentePanel p = openTab(5).PaRemote;
		AppletRig.waitFor("running", () -> text(p.LaServiceStatus).equals("動作中"));
		assertFalse(p.StartButton.isEnabled());
		// Polling every second lets the service change below show up quickly. Setting 30 s
		// afterwards keeps polls out of the way of the clicks.
		p.pThread.setWaitTime(1000);
		synchronized (server.state) {
			server.spool.serviceRunning = false;
		}
		AppletRig.waitFor("a poll shows stopped", () -> text(p.LaServiceStatus).equals("停止"));
		p.pThread.setWaitTime(30000);

		AppletRig.click(p.StartButton);
		AppletRig.waitFor("started", () -> text(p.LaServiceStatus).equals("動作中") && server.spool.serviceRunning);
		AppletRig.click(p.StopButton);
		AppletRig.waitFor("stopped", () -> text(p.LaServiceStatus).equals("停止") && !server.spool.serviceRunning);
		AppletRig.click(p.StartButton);
		AppletRig.waitFor("started again", () -> server.spool.serviceRunning);

		synchronized (server.state) {
			// Two jobs are added and the second is marked DONE before clean-up.
			server.spool.add(new HashMap<String, String>(), Arrays.asList("a.gif"));
			server.spool.add(new HashMap<String, String>(), Arrays.asList("b.gif"));
			server.spool.jobs.get(1).step = PrintServerSpool.DONE;
		}
		AppletRig.click(p.CleanUpButton);
		AppletRig.waitFor("clean-up", () -> server.spool.size() == 2);

		synchronized (server.state) {
			// A colour file number and a different user are set so the reset can be seen restoring
			// NO_CAD and the default user.
			server.state.cadFileNo = 3;
			server.state.userName = "bob";
		}
		AppletRig.click(p.RipResetButton);
		assertEquals("初期化するとデータが全て消去されます。初期化してもいいですか？", AppletRig.answer("はい"));
		AppletRig.waitFor("reset", () -> rig.calls("makedef.exe").size() == 1 && text(p.LaServiceStatus).equals("動作中"));
		assertEquals(PrintServer.NO_CAD, server.state.cadFileNo);
		assertEquals("ann", server.state.userName);
		// The test's start, stop and start send Service=1, 0 and 1. The reset then stops the
		// service, runs makedef and starts it again. The earlier switch to stopped was a state
		// change and sent no call.
		assertEquals("[spoolservice.exe {Service=1}, spoolservice.exe {Service=0}, spoolservice.exe {Service=1},"
				+ " spoolservice.exe {Service=0}, makedef.exe {}, spoolservice.exe {Service=1}]", names("spoolservice.exe", "makedef.exe"));

		AppletRig.click(p.MakePpdButton);
		AppletRig.waitFor("PPD update", () -> server.tools.ppdUpdates == 1);
		assertEquals("0", rig.calls("makeppd.exe").get(0).args.get("Mode"));

		AppletRig.click(p.RebootButton);
		assertEquals("サーバを再起動してもいいですか？", AppletRig.answer("はい"));
		AppletRig.waitFor("reboot", () -> server.tools.reboots == 1 && server.spool.serviceRunning);
		AppletRig.click(p.ShutdownButton);
		assertEquals("サーバをシャットダウンしてもいいですか？", AppletRig.answer("はい"));
		AppletRig.waitFor("shutdown", () -> server.tools.shutdowns == 1 && !server.spool.serviceRunning);

		synchronized (server.state) {
			// Without admin rights, the next poll, now within a second, brings the no-rights
			// message.
			server.state.admin = false;
		}
		p.pThread.setWaitTime(1000);
		assertEquals("メンテナンスの権限がありません。メンテナンス機能は使用できません。", AppletRig.answer("ＯＫ"));
	}

	@Test
	public void opiShowsStartsStopsAndDeletesRegisteredFiles() throws Exception {
		synchronized (server.state) {
			server.tools.opiFiles = 12;
		}
		MTOPIManagerPanel p = openTab(6).PaOpi;
		AppletRig.waitFor("stopped", () -> text(p.OPIService).equals("停止") && text(p.OPIFile).equals("12ファイル"));
		assertEquals("TIFF", p.ImageFormat.getSelectedItem());
		assertEquals("500", p.ImageSize.getText());

		AppletRig.choose(p.ImageFormat, "JPEG");
		// ACTION_EVENT is what pressing Enter in the field posts. It is sent on the event thread
		// after the text is set, so 1200 is taken before Start.
		EventQueue.invokeAndWait(() -> {
			p.ImageSize.setText("1200");
			p.ImageSize.postEvent(new Event(p.ImageSize, Event.ACTION_EVENT, p));
		});
		AppletRig.click(p.StartButton);
		AppletRig.waitFor("running", () -> text(p.OPIService).equals("動作中"));
		assertEquals(1, server.tools.opiStatus);
		assertEquals("JPEG", server.tools.opiFormat);
		assertEquals(1200, server.tools.opiSize);
		assertFalse(p.StartButton.isEnabled());

		AppletRig.click(p.FileDeleteButton);
		assertEquals("OPI登録ファイルを全て消去します", AppletRig.answer("はい"));
		AppletRig.waitFor("files deleted", () -> text(p.OPIFile).equals("0ファイル") && server.tools.opiFiles == 0);

		AppletRig.click(p.StopButton);
		AppletRig.waitFor("stopped again", () -> text(p.OPIService).equals("停止") && server.tools.opiStatus == 0);
	}

	@Test
	public void fontDownloadChecksStartsAndStopsAfterConfirming() throws Exception {
		synchronized (server.state) {
			server.spool.jobs.clear(); // no job remains
		}
		MTFontDownPanel p = openTab(7).PaFDL;
		AppletRig.waitFor("can start", () -> p.LaDownloadStatus1.getText().equals("フォントダウンロードサービスが開始できます。"));
		assertEquals("プリンタ名は  Printer Aです。", p.LaDownloadStatus2.getText());
		assertFalse(p.StopButton.isEnabled());

		AppletRig.click(p.StartButton);
		AppletRig.waitFor("running", () -> p.LaDownloadStatus1.getText().equals("フォントダウンロードサービスは作動しています。"));
		assertTrue(server.spool.fontDownload);
		assertTrue(p.StopButton.isEnabled());

		AppletRig.click(p.StopButton);
		assertEquals("サービスを停止します", AppletRig.answer("はい"));
		AppletRig.waitFor("stopped", () -> p.LaDownloadStatus1.getText().equals("フォントダウンロードサービスが開始できます。"));
		assertFalse(server.spool.fontDownload);
	}

	/** 再起動, シャットダウン and their label are laid out, clear of the other controls. */
	@Test
	public void rebootAndShutdownArePlaced() throws Exception {
		MTRemoteMentePanel p = openTab(5).PaRemote;
		AppletRig.waitFor("laid out", () -> p.RebootButton.getWidth() > 0);
		Rectangle panel = new Rectangle(p.getSize());
		// Unlike assertClear in the drop-folder tests, every child counts here, whether shown or
		// not.
		for (Component c : new Component[] { p.RebootButton, p.ShutdownButton, p.ShutdownLabel }) {
			Rectangle r = c.getBounds();
			assertTrue(c + " has a size inside the panel", !r.isEmpty() && panel.contains(r));
			for (Component o : p.getComponents()) {
				assertTrue(c + " overlaps " + o, o == c || !r.intersects(o.getBounds()));
			}
		}
	}

	/** The maintenance tab, opened first without admin rights, is made before its message box paints it. */
	@Test
	public void maintenanceOpenedFirstWithoutAdminRightsTellsSoWithoutAnException() throws Exception {
		synchronized (server.state) {
			server.state.admin = false;
		}
		MTTabBox mt = openTab(0);
		// thrownWhile catches anything raised while tab 5 is clicked and its message box comes up.
		Throwable thrown = AppletRig.thrownWhile(() -> {	// the tab paints behind the box
			tab(mt, 5);
			return AppletRig.window(MessageBox.class, null);
		});
		assertEquals("メンテナンスの権限がありません。メンテナンス機能は使用できません。", AppletRig.answer("ＯＫ"));
		assertEquals(null, thrown);
	}

	/** OPI 開始 sends the size the field shows (the server's). */
	@Test
	public void opiStartSendsTheServerSize() throws Exception {
		synchronized (server.state) {
			server.tools.opiSize = 800;
		}
		MTOPIManagerPanel p = openTab(6).PaOpi;
		AppletRig.waitFor("the server's size", () -> p.ImageSize.getText().equals("800"));
		AppletRig.click(p.StartButton);
		AppletRig.waitFor("running", () -> text(p.OPIService).equals("動作中"));
		assertEquals("800", rig.calls("opistart.exe").get(0).args.get("ImgSize"));
		assertEquals(800, server.tools.opiSize);
	}

	/** Opens the management tool from Efreet's button and selects tab n. */
	private MTTabBox openTab(int n) throws Exception {
		Efreet applet = rig.open("width=185", "height=240");
		AppletRig.click(applet.ManaToolButton);
		MTTabBox mt = AppletRig.window(MTTabBox.class, "管理ツール ドキュメント管理");
		if (n != 0) {
			tab(mt, n);
		}
		// iTab is static, so the wait reads the tool's current tab. The document tab's title must
		// show for tab 0 and must not show for any other tab.
		AppletRig.waitFor("tab " + n, () -> MTTabBox.iTab == n && (n == 0) == mt.getTitle().equals("管理ツール ドキュメント管理"));
		AppletRig.settle();
		return mt;
	}

	/**
	 * Clicks tab n: tabs 0-3 are row A, 4-7 row B, the selected tab's row is drawn below, and the
	 * tab edges are those of the last paint.
	 */
	private static void tab(MTTabBox mt, int n) throws Exception {
		DefineClass d = mt.Def;
		// steps holds the row's tab edges, with 5 as the left edge of its first tab; tab n spans
		// steps[n % 4] to steps[n % 4 + 1].
		int[] steps = n < 4 ? new int[] { 5, d.iMtTabBarAStep1, d.iMtTabBarAStep2, d.iMtTabBarAStep3, d.iMtTabBarAStep4 }
				: new int[] { 5, d.iMtTabBarBStep1, d.iMtTabBarBStep2, d.iMtTabBarBStep3, d.iMtTabBarBStep4 };
		// The press lands mid-tab: for tab 5, at the midpoint of iMtTabBarBStep1 and
		// iMtTabBarBStep2.
		int x = (steps[n % 4] + steps[n % 4 + 1]) / 2;
		// The selected tab's row is drawn at y 50 and the other row at y 20. From tab 0 in row A,
		// a click on tab 5 therefore goes to y 20.
		int y = (n < 4) == (MTTabBox.iTab >= 4) ? 20 : 50;
		// invokeLater is used rather than invokeAndWait because the click may open a modal message
		// box, which would block the caller.
		EventQueue.invokeLater(() -> mt.CaTab.postEvent(new Event(mt.CaTab, System.currentTimeMillis(), Event.MOUSE_DOWN, x, y, 0, 0)));
	}

	private static String text(Component c) {
		// A Label is read directly; for a container, the first Label that AppletRig.find returns
		// inside it is read.
		return c instanceof Label ? ((Label) c).getText() : AppletRig.find((java.awt.Container) c, Label.class).getText();
	}

	/** Puts setting file no of type t, with no payload, in the stand-in. */
	private void file(String t, int no, String name) {
		// The caller holds the state lock. The file gets an empty pairs map for callers to fill.
		PrintServerFiles.SettingFile f = new PrintServerFiles.SettingFile();
		f.name = name;
		f.owner = "ann";
		f.date = "120240305";
		f.time = "1093015";
		f.pairs = new LinkedHashMap<String, String>();
		server.files.files.get(t).put(no, f);
	}

	private int id(String docName) {
		for (PrintServerDocuments.Doc d : server.documents.docs) {
			if (d.name.equals(docName)) {
				return d.id;
			}
		}
		// Unlike docId in the drop-folder tests, a missing name yields -1.
		return -1;
	}

	/** The arguments of the last call of that name, joined as the query was. */
	private String query(String name) {
		List<PrintServer.Call> c = rig.calls(name);
		StringBuilder b = new StringBuilder();
		// Keys are joined with & in the map's order and are not URL-encoded, matching the expected
		// string built in the test.
		for (java.util.Map.Entry<String, String> e : c.get(c.size() - 1).args.entrySet()) {
			b.append(b.length() == 0 ? "" : "&").append(e.getKey()).append("=").append(e.getValue());
		}
		return b.toString();
	}

	/** The calls of those names, in order. */
	private String names(String... names) {
		List<String> wanted = java.util.Arrays.asList(names);
		StringBuilder b = new StringBuilder();
		// server.calls is locked while iterated, so the log cannot change while it is being read.
		synchronized (server.calls) {
			for (PrintServer.Call c : server.calls) {
				if (wanted.contains(c.name)) {
					b.append(b.length() == 0 ? "[" : ", ").append(c.name).append(" ").append(c.args);
				}
			}
		}
		// With no matching calls, the result is just ].
		return b.append("]").toString();
	}
}
