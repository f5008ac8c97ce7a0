import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The print-option window (印刷設定): the server's documents, their preview, printing, test print
 * and RIP'd data, against the stand-in server.
 */
public class PrintOptionDocumentsTest {

	private AppletRig rig;
	private TabBox tab;

	@Before
	public void setUp() throws Exception {
		rig = new AppletRig();
	}

	@After
	public void tearDown() {
		rig.close();
	}

	@Test
	public void newAndAddedPlacementListSortRefreshAndClose() throws Exception {
		DocListPanel list = openPrintOption();
		assertEquals("新規配置", list.BuOpen.getLabel());
		assertRows(list.DocList, "banner.png", "blocks.png", "stripes.gif");
		AppletRig.click(list.BuSortName);
		AppletRig.click(list.BuSortName);
		AppletRig.settle();
		assertRows(list.DocList, "stripes.gif", "blocks.png", "banner.png");
		int reads = rig.calls("doclistread.exe").size();
		AppletRig.click(list.DSStatus);
		AppletRig.waitFor("更新", () -> rig.calls("doclistread.exe").size() == reads + 1);
		assertTrue("polling", list.pThread.isAlive());

		place(list, "blocks.png");
		PrintDocClass doc = TabBox.layout.getNowPrintDoc();
		assertEquals("DocID=" + id("blocks.png"), query(rig.calls("docread.exe").get(0)));
		assertEquals(300 * 25.4f / 72, doc.getOriginSize().fWidth, 0.01f);
		AppletRig.waitFor("preview", () -> doc.getBoolImageLoaded() && doc.getPreviewImage().getWidth(null) == 300);

		tabClick(60, 18);	// back to the layout tabs: ファイル
		AppletRig.click(tab.PaFile.DocAddButton);
		list = AppletRig.window(DocListBox.class, "ドキュメント選択").ListPanel;
		assertEquals("追加配置", list.BuOpen.getLabel());
		place(list, "stripes.gif");
		assertEquals(2, TabBox.layout.getDocNum());

		tabClick(60, 18);
		select(tab.PaFile.DocList, 0);
		AppletRig.click(tab.PaFile.DocCloseButton);
		assertEquals("ドキュメント blocks.pngを閉じます。", AppletRig.answer("はい"));
		AppletRig.settle();
		assertEquals(1, TabBox.layout.getDocNum());
		assertEquals("stripes.gif", TabBox.layout.getPrintDoc(0).getDocName());
	}

	@Test
	public void documentDetailShowsTheServersDetailsAndPreview() throws Exception {
		DocListPanel list = openPrintOption();
		select(list.DocList, row(list.DocList, "stripes.gif"));
		AppletRig.click(list.BuDetail);
		DocDetailBox detail = AppletRig.window(DocDetailBox.class, "ドキュメント詳細ダイアログ");
		assertEquals("stripes.gif", detail.LaDocumentName.getText());
		assertEquals("ann", detail.LaOwnerName.getText());
		assertEquals("GIF", detail.LaDataTypeParam.getText());
		assertEquals("完了", detail.LaStatusParam.getText());
		assertEquals("無", detail.LaLayoutedParam.getText());
		assertTrue(detail.LaOrgWidthParam.getText(), detail.LaOrgWidthParam.getText().startsWith("52.9"));
		assertEquals(220, detail.PreviewCanvas.img.getHeight(null));
		AppletRig.click(detail.CloseButton);
		AppletRig.waitFor("list enabled again", () -> list.BuOpen.isEnabled() && !detail.isShowing());
	}

	@Test
	public void printerTabChoicesGoIntoTheTestPrint() throws Exception {
		AppletRig.click(openPrintOption().BuCancel);
		tabClick(170, 50);	// プリンタ
		PrinterInfoPanel p = tab.PaPrinterInfo;
		choose(p.ChPrinterName, "Printer A");
		choose(p.ChPrinterDpi, "1440x720");
		choose(p.ChInk, "CMYK");
		choose(p.ChMedia, "光沢紙");
		check(p.RaToneFour);
		check(p.RaUniDirection);
		check(p.CbNoEdge);
		choose(p.ChPaperTray, "カセット1");
		AppletRig.click(p.BuTestPrint);
		assertEquals("テスト印刷を行います。", AppletRig.answer("はい"));
		AppletRig.waitFor("TestPrint", () -> rig.calls("testprint.exe").size() == 1);
		// POFlag 88: tray カセット1 (2<<5), borderless 0x10, direction sent 0x08, one-way.
		assertEquals("wPname=Printer A&Pdpi=1440&PVdpi=720&wPink=CMYK&wPmedia=光沢紙&InkLimit=280.0&Pbpp=2&POFlag=88&PPRole=0",
				query(rig.calls("testprint.exe").get(0)));
		assertEquals(1, rig.server.spool.size());
	}

	@Test
	public void printSendsTheLayoutAndPrintSettingsAndQueuesTheJob() throws Exception {
		place(openPrintOption(), "blocks.png");
		AppletRig.click(tab.BuPrint);
		PrintBox dialog = AppletRig.window(PrintBox.class, "印刷ダイアログ");
		type(dialog.EdLayName, "poster");
		type(dialog.EdCopyNum, "2");
		AppletRig.click(dialog.BuPrint);
		AppletRig.waitFor("RealPrint", () -> rig.calls("realprint.exe").size() == 1);
		java.util.Map<String, String> args = rig.calls("realprint.exe").get(0).args;
		assertEquals("Printer A", args.get("wPname"));
		assertEquals("720", args.get("Pdpi"));
		assertEquals("普通紙", args.get("wPmedia"));
		assertEquals("A4", args.get("wPaperName"));
		assertEquals("1", args.get("DocNum"));
		assertEquals("" + id("blocks.png"), args.get("DocID1"));
		assertEquals("poster", args.get("wLname"));
		assertEquals("2", args.get("PCopyNum"));
		AppletRig.waitFor("the dialog closes", () -> !dialog.isShowing());
		assertEquals(1, rig.server.spool.size());
	}

	@Test
	public void batchPrintOfTheTilesSendsOnePrintPerTileAsChosen() throws Exception {
		place(openPrintOption(), "banner.png");
		tabClick(180, 50);	// タイリング
		DocTilingPanel tiling = tab.PaTiling;
		assertTrue(tiling.isShowing());
		check(tiling.CbDoTiling);
		type(tiling.EdDivideWidthNumber, "3");
		AppletRig.click(tiling.BuAllPrint);
		AllPrintBox batch = AppletRig.window(AllPrintBox.class, "一括印刷ダイアログ");
		type(batch.EdLayName, "tile");
		TileRotateCanvas tiles = batch.TileCanvas;
		AppletRig.waitFor("tiles drawn", () -> !tiles.bFirstPaint);
		int w = tiles.getSize().width / 3;
		int h = tiles.getSize().height / 2;
		tileClick(tiles, w / 2, h);		// first tile: upside down
		tileClick(tiles, w + w / 2, h);		// second tile: skipped (two clicks)
		tileClick(tiles, w + w / 2, h);
		AppletRig.click(batch.BuAllPrint);
		AppletRig.waitFor("two RealPrint", () -> rig.calls("realprint.exe").size() == 2);
		AppletRig.settle();
		java.util.Map<String, String> first = rig.calls("realprint.exe").get(0).args;
		java.util.Map<String, String> third = rig.calls("realprint.exe").get(1).args;
		assertEquals("tile1-1", first.get("wLname"));
		assertEquals("2", first.get("DLRotate1"));
		assertEquals("tile3-1", third.get("wLname"));
		assertEquals("0", third.get("DLRotate1"));
		assertEquals("" + id("banner.png"), third.get("DocID1"));
		assertEquals(2, rig.server.spool.size());
	}

	@Test
	public void ripDataListFiltersSortsReprintsAndDeletes() throws Exception {
		synchronized (rig.server.state) {
			rig.server.state.printers.get(0).pspec = 0x60;	// a cutting printer shows the data types
			ripped("alpha", 1 << 9);
			ripped("beta", 2 << 9);
			ripped("gamma", 3 << 9);
		}
		AppletRig.click(openPrintOption().BuCancel);
		AppletRig.click(tab.BuReprint);
		ReprintSelectBox rip = AppletRig.window(ReprintSelectBox.class, "RIP済データ印刷ダイアログ");
		assertEquals("Mode=1", query(last("doclistread.exe")));
		assertRows(rip.FileList, "alpha", "beta", "gamma");
		choose(rip.ChDataType, "カッティングデータ");
		AppletRig.waitFor("filtered", () -> rip.FileList.getItemCount() == 1);
		assertRows(rip.FileList, "beta");
		choose(rip.ChDataType, "すべて表示");
		AppletRig.waitFor("all", () -> rip.FileList.getItemCount() == 3);
		AppletRig.click(rip.SortNameButton);
		AppletRig.click(rip.SortNameButton);
		AppletRig.settle();
		assertRows(rip.FileList, "gamma", "beta", "alpha");

		select(rip.FileList, row(rip.FileList, "alpha"));
		assertEquals("Printer A", rip.LaReprintPrinterName.getText());
		assertEquals("720x720 dpi", rip.LaReprintDpi.getText());
		assertEquals("普通紙", rip.LaReprintMediaName.getText());
		type(rip.EdCopyNum, "3");
		AppletRig.click(rip.PrintButton);
		AppletRig.waitFor("Reprint", () -> rig.calls("reprint.exe").size() == 1);
		assertEquals("DocID=" + id("alpha") + "&PCopyNum=3&wPname=Printer A&Pspec=96&POFlag=512",
				query(rig.calls("reprint.exe").get(0)));
		assertEquals(1, rig.server.spool.size());

		select(rip.FileList, row(rip.FileList, "beta"));
		String beta = "DocNum=1&DocID0=" + id("beta");
		AppletRig.click(rip.DeleteButton);
		assertEquals("betaを削除します。", AppletRig.answer("はい"));
		AppletRig.waitFor("deleted", () -> rip.FileList.getItemCount() == 2);
		assertEquals(beta, query(rig.calls("docdelete.exe").get(0)));
		assertRows(rip.FileList, "gamma", "alpha");
	}

	@Test
	public void previewZoomsAndADragMovesOrResizesTheDocument() throws Exception {
		place(openPrintOption(), "blocks.png");
		ViewBox view = tab.View;
		float standard = TabBox.layout.getLayoutScale();
		AppletRig.click(view.BuZoomIn);
		AppletRig.settle();
		float in = TabBox.layout.getLayoutScale();
		assertTrue(in > standard);
		AppletRig.click(view.BuZoomOut);
		AppletRig.settle();
		assertTrue(TabBox.layout.getLayoutScale() < in);
		type(view.EdZoom, "150");
		assertEquals(1.5f, TabBox.layout.getLayoutScale(), 0.001f);
		AppletRig.click(view.BuStandard);
		AppletRig.settle();
		assertEquals(standard, TabBox.layout.getLayoutScale(), 0.001f);

		DocLayoutClass frame = TabBox.layout.getNowPrintDoc().DocLayout;
		floatPoint at = new floatPoint(frame.getBorderPos());
		floatSize size = new floatSize(frame.getBorderSize());
		int x = view.convPointXtoDispX(at.fX + size.fWidth / 2);
		int y = view.convPointYtoDispY(at.fY + size.fHeight / 2);
		drag(view, x, y, x + 20, y + 10);
		assertEquals(at.fX + view.convDispToPoint(20), frame.getBorderPos().fX, 0.5f);
		assertEquals(at.fY + view.convDispToPoint(10), frame.getBorderPos().fY, 0.5f);
		assertEquals(size.fWidth, frame.getBorderSize().fWidth, 0.01f);

		at = new floatPoint(frame.getBorderPos());
		x = view.convPointXtoDispX(at.fX + size.fWidth) - 1;
		y = view.convPointYtoDispY(at.fY + size.fHeight) - 1;
		drag(view, x, y, x + 30, y + 30);
		assertEquals(at.fX, frame.getBorderPos().fX, 0.01f);
		assertTrue(frame.getBorderSize().fWidth > size.fWidth + 5);
		assertEquals(size.fWidth / size.fHeight, frame.getBorderSize().fWidth / frame.getBorderSize().fHeight, 0.01f);
	}

	@Test
	public void documentListPollingRestartsOnReopeningAndStopsWithAClosedWindow() throws Exception {
		DocListPanel list = openPrintOption();
		PollingThread first = list.pThread;
		AppletRig.click(list.BuCancel);
		AppletRig.waitFor("polling ends with the list", () -> !first.isAlive());
		AppletRig.click(tab.PaFile.DocOpenButton);
		AppletRig.window(DocListBox.class, "ドキュメント選択");
		assertTrue("polling again", list.pThread != null && list.pThread.isAlive());
		AppletRig.click(list.BuCancel);

		AppletRig.click(tab.BuManatool);
		MTTabBox tool = AppletRig.window(MTTabBox.class, "管理ツール ドキュメント管理");
		AppletRig.waitFor("tab 0 listed", () -> tool.PaDocument != null && tool.PaDocument.pThread != null);
		DocListPanel documents = tool.PaDocument;
		PollingThread polling = documents.pThread;
		assertTrue(polling.isAlive());
		AppletRig.click(tool.BuEnd);
		AppletRig.waitFor("closed", () -> !tool.isShowing());
		int reads = rig.calls("doclistread.exe").size();
		EventQueue.invokeAndWait(() -> documents.postEvent(documents.ePollEvent));	// the next tick
		AppletRig.waitFor("polling ends with the window", () -> !polling.isAlive());
		assertEquals(reads, rig.calls("doclistread.exe").size());
	}

	@Test
	public void documentListShowsDocumentsAfterRipDataAndKeepsItsOrderWhenResized() throws Exception {
		synchronized (rig.server.state) {
			ripped("kept", 1 << 9);
			rig.server.documents.add(new java.io.File("stubs/docbase/documents/blocks.png"));	// a document after it
		}
		leaveOutReprintDataOfDocuments();
		DocListPanel list = openPrintOption();
		assertRows(list.DocList, "banner.png", "blocks.png", "stripes.gif", "blocks.png");
		AppletRig.click(list.BuSortName);
		AppletRig.click(list.BuSortName);
		AppletRig.settle();
		assertRows(list.DocList, "stripes.gif", "blocks.png", "blocks.png", "banner.png");
		EventQueue.invokeAndWait(() -> list.parent_dlg.setSize(520, 400));
		EventQueue.invokeAndWait(() -> list.parent_dlg.validate());
		AppletRig.settle();
		assertRows(list.DocList, "stripes.gif", "blocks.png", "blocks.png", "banner.png");
		place(list, "stripes.gif");
	}

	@Test
	public void ripDataListStartsUnfilteredAndTakesNoValueFromThePreviousEntry() throws Exception {
		synchronized (rig.server.state) {
			rig.server.state.printers.get(0).pspec = 0x60;
			ripped("beta", 2 << 9);
			rig.server.documents.add(new java.io.File("stubs/docbase/documents/blocks.png"));
			ripped("alpha", 1 << 9);
		}
		leaveOutReprintDataOfDocuments();
		AppletRig.click(openPrintOption().BuCancel);
		AppletRig.click(tab.BuReprint);
		ReprintSelectBox rip = AppletRig.window(ReprintSelectBox.class, "RIP済データ印刷ダイアログ");
		assertRows(rip.FileList, "beta", "alpha");
		choose(rip.ChDataType, "カッティングデータ");
		AppletRig.waitFor("filtered", () -> rip.FileList.getItemCount() == 1);
		AppletRig.click(rip.CancelButton);
		AppletRig.waitFor("closed", () -> !rip.isShowing());
		AppletRig.click(tab.BuReprint);
		AppletRig.window(ReprintSelectBox.class, "RIP済データ印刷ダイアログ");
		assertEquals("すべて表示", rip.ChDataType.getSelectedItem());
		assertRows(rip.FileList, "beta", "alpha");
	}

	@Test
	public void dropWindowShowsTheDetailOfADocumentWithoutPreview() throws Exception {
		synchronized (rig.server.state) {
			rig.server.documents.add(new java.io.File("stubs/docbase/documents/unreadable.png"));	// no such file: エラー, no preview
		}
		Efreet applet = rig.open("width=185", "height=240");
		AppletRig.click(applet.DropPrintButton);
		DropPrintBox drop = AppletRig.window(DropPrintBox.class, "ドロップフォルダ設定");
		check(drop.CbDocument);
		AppletRig.click(drop.BuPasteDocName);
		DocListPanel list = AppletRig.window(DocListBox.class, "ドキュメント選択").ListPanel;
		select(list.DocList, row(list.DocList, "unreadable.png"));
		AppletRig.click(list.BuDetail);
		assertEquals("プレビューデータはありません", AppletRig.answer("ＯＫ"));
		DocDetailBox detail = AppletRig.window(DocDetailBox.class, "ドキュメント詳細ダイアログ");
		assertEquals("エラー", detail.LaStatusParam.getText());
		AppletRig.click(detail.CloseButton);
		AppletRig.waitFor("the list enabled again", () -> !detail.isShowing() && list.BuOpen.isEnabled());
	}

	@Test
	public void aPreviewThatFailsToLoadEndsTheWait() throws Exception {
		synchronized (rig.server.state) {
			PrintServerDocuments.Doc gone = rig.server.documents.add(new java.io.File("stubs/docbase/documents/stripes.gif"));
			gone.name = "gone.gif";
			gone.file = "gone.gif";	// listed, but its file has left the folder
		}
		place(openPrintOption(), "gone.gif");
		AppletRig.waitFor("the wait ends", () -> tab.View.getIsImageThreadNull());
		assertTrue("drawn without a preview", !TabBox.layout.getNowPrintDoc().getBoolHaveImage());
		assertEquals(java.awt.Cursor.DEFAULT_CURSOR, tab.getCursor().getType());
		assertEquals("", tab.LaStatus.getText());
	}

	@Test
	public void trimmingViewCropsAgainAfterAZoom() throws Exception {
		place(openPrintOption(), "blocks.png");		// 300 x 200 px: red left half, blue right half
		PrintDocClass doc = TabBox.layout.getNowPrintDoc();
		AppletRig.waitFor("the preview drawn", () -> doc.isImageSize());
		tabClick(200, 18);	// the document tabs
		tabClick(100, 50);	// トリミング
		assertEquals(5, tab.getSelectedTabNumber());
		ViewBox view = tab.View;
		int w = view.PaView.getWidth();
		int h = view.PaView.getHeight();
		floatSize size = doc.getOriginSize();
		// At zoom b the document overfills the view both ways and the view's right edge shows its
		// blue half; at twice b it shows only red.
		float b = Math.max(1.6f * w / size.fWidth, 1.05f * h / size.fHeight);
		assertTrue("view " + w + "x" + h, size.fWidth * b < 1.95f * w);
		type(view.EdZoom, "" + (int) (200 * b));
		scrollToStart(view);
		assertTrue("only red at twice the zoom", !isBlue(rightEdge(view)));
		type(view.EdZoom, "" + (int) (100 * b));
		scrollToStart(view);
		assertTrue("the right edge shows the blue half", isBlue(rightEdge(view)));
	}

	@Test
	public void aRefusedTestPrintIsShownUnderTestPrint() throws Exception {
		AppletRig.click(openPrintOption().BuCancel);
		tabClick(170, 50);	// プリンタ
		synchronized (rig.server.state) {
			rig.server.state.printers.get(0).tables.remove(0);	// the 720x720 plain-paper table is gone
		}
		AppletRig.click(tab.PaPrinterInfo.BuTestPrint);
		AppletRig.answer("はい");
		MessageBox refusal = AppletRig.window(MessageBox.class, "テスト印刷");
		assertTrue(refusal.MessageLabel.getText(), refusal.MessageLabel.getText().contains("補正テーブル"));
		AppletRig.answer("ＯＫ");
		assertEquals(0, rig.server.spool.size());
	}

	/** Opens the window by its button; it opens with the document list of 新規配置. */
	private DocListPanel openPrintOption() throws Exception {
		Efreet applet = rig.open("width=185", "height=240");
		AppletRig.click(applet.PrintOptionButton);
		DocListBox box = AppletRig.window(DocListBox.class, "ドキュメント選択");
		tab = applet.PrintOption;
		return box.ListPanel;
	}

	/** Chooses the named document in the list and places it with the list's button. */
	private void place(DocListPanel list, String name) throws Exception {
		int before = TabBox.layout.getDocNum();
		select(list.DocList, row(list.DocList, name));
		AppletRig.click(list.BuOpen);
		AppletRig.waitFor("placed " + name, () -> TabBox.layout.getDocNum() == before + 1
				&& TabBox.layout.getNowPrintDoc().getDocName().equals(name));
		AppletRig.settle();
	}

	/** A click on the tab bar at x, y of the window's client area. */
	private void tabClick(int x, int y) throws Exception {
		EventQueue.invokeAndWait(() -> {
			java.awt.Insets in = tab.getInsets();
			tab.postEvent(new Event(tab, System.currentTimeMillis(), Event.MOUSE_DOWN, in.left + x, in.top + y, 0, 0));
		});
		AppletRig.settle();
	}

	private int id(String name) {
		synchronized (rig.server.state) {
			for (PrintServerDocuments.Doc d : rig.server.documents.docs) {
				if (d.name.equals(name)) {
					return d.id;
				}
			}
		}
		throw new AssertionError("no document " + name);
	}

	private static String query(PrintServer.Call c) {
		StringBuilder b = new StringBuilder();
		for (java.util.Map.Entry<String, String> e : c.args.entrySet()) {
			b.append(b.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
		}
		return b.toString();
	}

	/** The rows of the list, read on the event thread (which rebuilds them). */
	private static String[] rows(final List l) throws Exception {
		final String[][] rows = new String[1][];
		AppletRig.settle();
		EventQueue.invokeAndWait(() -> rows[0] = l.getItems());
		return rows[0];
	}

	/** The row of the list showing that name. */
	private static int row(List l, String name) throws Exception {
		String[] rows = rows(l);
		for (int i = 0; i < rows.length; i++) {
			if ((" " + rows[i] + " ").contains(" " + name + " ")) {
				return i;
			}
		}
		throw new AssertionError("no row " + name);
	}

	/** The rows show these names, in this order. */
	private static void assertRows(List l, String... names) throws Exception {
		String[] rows = rows(l);
		String all = java.util.Arrays.toString(rows);
		assertEquals(all, names.length, rows.length);
		for (int i = 0; i < names.length; i++) {
			assertTrue(all, (" " + rows[i] + " ").contains(" " + names[i] + " "));
		}
	}

	/**
	 * The server answers DocListRead the way one that sends ReprintData only on RIP'd entries and
	 * lists them with the documents does (the form PROTOCOL §4.2 warns of).
	 */
	private void leaveOutReprintDataOfDocuments() {
		final PrintServer.Cgi all = rig.server.cgis.get("doclistread.exe");
		rig.server.cgis.put("doclistread.exe",
				args -> all.answer(new java.util.HashMap<String, String>()).replaceAll("&ReprintData[0-9]+=0", ""));
	}

	/** A RIP'd entry on the server, kept from a print of Printer A 720x720 with that POFlag. */
	private void ripped(String name, int poFlag) {
		java.util.Map<String, String> print = new java.util.HashMap<String, String>();
		print.put("POFlag", "" + poFlag);
		print.put("wPname", "Printer A");
		print.put("Pdpi", "720");
		print.put("PVdpi", "720");
		print.put("wPink", "CMYK");
		print.put("wPmedia", "普通紙");
		rig.server.documents.keep(print, name, new java.util.Date());
	}

	private PrintServer.Call last(String cgi) {
		java.util.List<PrintServer.Call> calls = rig.calls(cgi);
		return calls.get(calls.size() - 1);
	}

	/** Presses the mouse at x, y of the preview, drags to tx, ty and releases there. */
	private static void drag(ViewBox view, int x, int y, int tx, int ty) throws Exception {
		final Component c = view.PaView.CaView;
		AppletRig.waitFor("the preview laid out", () -> c.getWidth() > Math.max(x, tx) && c.getHeight() > Math.max(y, ty));
		EventQueue.invokeAndWait(() -> {
			long t = System.currentTimeMillis();
			c.postEvent(new Event(c, t, Event.MOUSE_MOVE, x, y, 0, 0));
			c.postEvent(new Event(c, t, Event.MOUSE_DOWN, x, y, 0, 0));
			c.postEvent(new Event(c, t, Event.MOUSE_DRAG, tx, ty, 0, 0));
			c.postEvent(new Event(c, t, Event.MOUSE_UP, tx, ty, 0, 0));
		});
		AppletRig.settle();
	}

	/** Moves both scroll bars of the preview to their start, as dragging their knobs does. */
	private static void scrollToStart(ViewBox view) throws Exception {
		EventQueue.invokeAndWait(() -> {
			for (java.awt.Scrollbar bar : new java.awt.Scrollbar[] { view.ScHorizontal, view.ScVertical }) {
				bar.setValue(0);
				bar.postEvent(new Event(bar, Event.SCROLL_ABSOLUTE, Integer.valueOf(0)));
			}
		});
		AppletRig.settle();
	}

	/** The colour the preview paints near the right edge of its view, a quarter down. */
	private static int rightEdge(ViewBox view) throws Exception {
		final ViewCanvas canvas = view.PaView.CaView;
		final int w = view.PaView.getWidth();
		final int h = view.PaView.getHeight();
		AppletRig.waitFor("the view filled", () -> canvas.getWidth() == w && canvas.getHeight() == h);
		final java.awt.image.BufferedImage shot = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
		AppletRig.waitFor("painted", () -> {
			EventQueue.invokeAndWait(() -> canvas.paint(shot.getGraphics()));
			return (shot.getRGB(w - 3, h / 4) & 0xffffff) != 0xffffff;	// the crop is drawn once produced
		});
		return shot.getRGB(w - 3, h / 4);
	}

	private static boolean isBlue(int rgb) {
		return (rgb & 0xff) > ((rgb >> 16) & 0xff);
	}

	/** Types the text into the field and presses Enter, which posts its ACTION_EVENT. */
	private static void type(final java.awt.TextField f, final String text) throws Exception {
		EventQueue.invokeAndWait(() -> {
			f.setText(text);
			f.postEvent(new Event(f, Event.ACTION_EVENT, text));
		});
		AppletRig.settle();
	}

	/** A click on the tile at x, y of the batch print's tile canvas (it acts on the release). */
	private static void tileClick(final TileRotateCanvas c, final int x, final int y) throws Exception {
		EventQueue.invokeAndWait(() -> c.postEvent(new Event(c, System.currentTimeMillis(), Event.MOUSE_UP, x, y, 0, 0)));
	}

	/** Chooses the item the way the Choice does: selects it and posts its ACTION_EVENT. */
	private static void choose(final java.awt.Choice c, final String item) throws Exception {
		EventQueue.invokeAndWait(() -> {
			c.select(item);
			assertEquals(item, c.getSelectedItem());
			c.postEvent(new Event(c, Event.ACTION_EVENT, item));
		});
		AppletRig.settle();
	}

	/** Checks the box (or radio button) the way a click does: sets it and posts its ACTION_EVENT. */
	private static void check(final java.awt.Checkbox c) throws Exception {
		EventQueue.invokeAndWait(() -> {
			c.setState(true);
			c.postEvent(new Event(c, Event.ACTION_EVENT, Boolean.TRUE));
		});
		AppletRig.settle();
	}

	/** Selects row i the way a click does: the list selects it and posts LIST_SELECT. */
	private static void select(final List l, final int i) throws Exception {
		EventQueue.invokeAndWait(() -> {
			l.select(i);
			l.postEvent(new Event(l, Event.LIST_SELECT, Integer.valueOf(i)));
		});
	}
}
