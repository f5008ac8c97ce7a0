/*
 * Drives the print-option window and the dialogs reached from it against the rig's simulated
 * server. It covers the document list (sorting, polling, placement), the detail and drop windows,
 * the printer tab's test print, the print dialog, the RIP'd data list, and the preview's zoom,
 * drag and trimming view. Each test builds a fresh AppletRig and, where needed, seeds the server's
 * documents or printers while holding its state. It then acts through the window and checks both
 * the widgets and the calls the server recorded. Expected request strings are built by query from
 * a call's arguments, and document IDs are looked up by name with id, because the server assigns
 * them.
 */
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
		// openPrintOption returns the document list shown as the window opens; the server's three
		// documents arrive in name order.
		DocListPanel list = rig.openPrintOption();
		assertEquals("新規配置", list.BuOpen.getLabel());
		AppletRig.assertRows(list.DocList, "banner.png", "blocks.png", "stripes.gif");
		AppletRig.click(list.BuSortName);
		// Two clicks on the name sort leave the rows in reverse name order.
		AppletRig.click(list.BuSortName);
		AppletRig.settle();
		AppletRig.assertRows(list.DocList, "stripes.gif", "blocks.png", "banner.png");
		int reads = rig.calls("doclistread.exe").size();
		AppletRig.click(list.DSStatus);
		// A click on the status area asks for the list once more, and the polling thread is still
		// alive afterwards.
		AppletRig.waitFor("更新", () -> rig.calls("doclistread.exe").size() == reads + 1);
		assertTrue("polling", list.pThread.isAlive());
		AppletRig.select(list.DocList, AppletRig.row(list.DocList, "banner.png"));
		assertEquals("banner.png", list.DocName.getText());

		// Placing from this first list, labelled 新規配置, starts the layout with blocks.png, which is
		// read from the server by its ID.
		AppletRig.place(list, "blocks.png");
		PrintDocClass doc = TabBox.layout.getNowPrintDoc();
		assertEquals("DocID=" + id("blocks.png"), query(rig.calls("docread.exe").get(0)));
		// A width of 300 px taken at 72 per inch gives 300 × 25.4 / 72 ≈ 105.8 mm.
		assertEquals(300 * 25.4f / 72, doc.getOriginSize().fWidth, 0.01f);
		// The preview loads on its own and is ready once it reports loaded at the full 300 px
		// width.
		AppletRig.waitFor("preview", () -> doc.getBoolImageLoaded() && doc.getPreviewImage().getWidth(null) == 300);

		rig.tabClick(60, 18);	// back to the layout tabs: ファイル
		AppletRig.click(rig.printOption.PaFile.DocAddButton);
		list = AppletRig.window(DocListBox.class, "ドキュメント選択").ListPanel;
		// Opened from the add button, the same list is labelled 追加配置 and adds a second document to
		// the layout.
		assertEquals("追加配置", list.BuOpen.getLabel());
		AppletRig.place(list, "stripes.gif");
		assertEquals(2, TabBox.layout.getDocNum());

		rig.tabClick(60, 18);
		AppletRig.select(rig.printOption.PaFile.DocList, 0);
		AppletRig.click(rig.printOption.PaFile.DocCloseButton);
		// Closing row 0 removes blocks.png, the first one placed, which leaves stripes.gif as
		// document 0.
		assertEquals("ドキュメント blocks.pngを閉じます。", AppletRig.answer("はい"));
		AppletRig.settle();
		assertEquals(1, TabBox.layout.getDocNum());
		assertEquals("stripes.gif", TabBox.layout.getPrintDoc(0).getDocName());
	}

	@Test
	public void documentDetailShowsTheServersDetailsAndPreview() throws Exception {
		DocListPanel list = rig.openPrintOption();
		AppletRig.select(list.DocList, AppletRig.row(list.DocList, "stripes.gif"));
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
		// The list's buttons stay off while the detail is open.
		AppletRig.waitFor("list enabled again", () -> list.BuOpen.isEnabled() && !detail.isShowing());
	}

	@Test
	public void printerTabChoicesGoIntoTheTestPrint() throws Exception {
		// The document list that opens with the window is cancelled first, so the tabs can be
		// reached.
		AppletRig.click(rig.openPrintOption().BuCancel);
		rig.tabClick(170, 50);	// プリンタ
		PrinterInfoPanel p = rig.printOption.PaPrinterInfo;
		AppletRig.choose(p.ChPrinterName, "Printer A");
		AppletRig.choose(p.ChPrinterDpi, "1440x720");
		AppletRig.choose(p.ChInk, "CMYK");
		AppletRig.choose(p.ChMedia, "光沢紙");
		AppletRig.check(p.RaToneFour, true);
		AppletRig.check(p.RaUniDirection, true);
		AppletRig.check(p.CbNoEdge, true);
		AppletRig.choose(p.ChPaperTray, "カセット1");
		AppletRig.click(p.BuTestPrint);
		assertEquals("テスト印刷を行います。", AppletRig.answer("はい"));
		AppletRig.waitFor("TestPrint", () -> rig.calls("testprint.exe").size() == 1);
		// POFlag 88: tray カセット1 (2<<5), borderless 0x10, direction sent 0x08, one-way.
		assertEquals("wPname=Printer A&Pdpi=1440&PVdpi=720&wPink=CMYK&wPmedia=光沢紙&InkLimit=280.0&Pbpp=2&POFlag=88&PPRole=0",
				query(rig.calls("testprint.exe").get(0)));
		// The spool now holds its one initial job plus the test print.
		assertEquals(2, rig.server.spool.size());
	}

	@Test
	public void printSendsTheLayoutAndPrintSettingsAndQueuesTheJob() throws Exception {
		AppletRig.place(rig.openPrintOption(), "blocks.png");
		AppletRig.click(rig.printOption.BuPrint);
		PrintBox dialog = AppletRig.window(PrintBox.class, "印刷ダイアログ");
		AppletRig.type(dialog.EdLayName, "poster");
		AppletRig.type(dialog.EdCopyNum, "2");
		AppletRig.click(dialog.BuPrint);
		AppletRig.waitFor("RealPrint", () -> rig.calls("realprint.exe").size() == 1);
		java.util.Map<String, String> args = rig.calls("realprint.exe").get(0).args;
		assertEquals("Printer A", args.get("wPname"));
		// The printer tab is left untouched here, so its current choices are what the print sends.
		assertEquals("720", args.get("Pdpi"));
		assertEquals("普通紙", args.get("wPmedia"));
		assertEquals("A4", args.get("wPaperName"));
		assertEquals("1", args.get("DocNum"));
		// Document IDs are numbered from 1 in a print request, unlike the DocID0 of a delete.
		assertEquals("" + id("blocks.png"), args.get("DocID1"));
		assertEquals("poster", args.get("wLname"));
		assertEquals("2", args.get("PCopyNum"));
		AppletRig.waitFor("the dialog closes", () -> !dialog.isShowing());
		assertEquals(2, rig.server.spool.size());
	}

	@Test
	public void ripDataListFiltersSortsReprintsAndDeletes() throws Exception {
		// Printers and documents are changed while holding the server's state, the same lock id
		// takes while reading documents.
		synchronized (rig.server.state) {
			rig.server.state.printers.get(0).pspec = 0x60;	// a cutting printer shows the data types
			// Each entry keeps its POFlag: 1 << 9 = 512 for alpha, 2 << 9 = 1024 for beta and 3 <<
			// 9 = 1536 for gamma. Only beta passes the cutting-data filter below.
			ripped("alpha", 1 << 9);
			ripped("beta", 2 << 9);
			ripped("gamma", 3 << 9);
		}
		AppletRig.click(rig.openPrintOption().BuCancel);
		AppletRig.click(rig.printOption.BuReprint);
		ReprintSelectBox rip = AppletRig.window(ReprintSelectBox.class, "RIP済データ印刷ダイアログ");
		// The RIP'd list is read with Mode=1.
		assertEquals("Mode=1", query(last("doclistread.exe")));
		AppletRig.assertRows(rip.FileList, "alpha", "beta", "gamma");
		AppletRig.choose(rip.ChDataType, "カッティングデータ");
		AppletRig.waitFor("filtered", () -> rip.FileList.getItemCount() == 1);
		AppletRig.assertRows(rip.FileList, "beta");
		AppletRig.choose(rip.ChDataType, "すべて表示");
		AppletRig.waitFor("all", () -> rip.FileList.getItemCount() == 3);
		AppletRig.click(rip.SortNameButton);
		AppletRig.click(rip.SortNameButton);
		AppletRig.settle();
		AppletRig.assertRows(rip.FileList, "gamma", "beta", "alpha");
		AppletRig.waitFor("list placed", () -> rip.FileList.getHeight() > 0);
		// The list ends exactly where the file-name label begins.
		assertEquals(rip.FileNameLabel.getY(), rip.FileList.getY() + rip.FileList.getHeight());

		AppletRig.select(rip.FileList, AppletRig.row(rip.FileList, "alpha"));
		// The selected entry's kept print settings fill the reprint labels.
		assertEquals("Printer A", rip.LaReprintPrinterName.getText());
		assertEquals("720x720 dpi", rip.LaReprintDpi.getText());
		assertEquals("普通紙", rip.LaReprintMediaName.getText());
		AppletRig.type(rip.EdCopyNum, "3");
		AppletRig.click(rip.PrintButton);
		AppletRig.waitFor("Reprint", () -> rig.calls("reprint.exe").size() == 1);
		// Pspec 96 is the 0x60 set on the printer, POFlag 512 is alpha's 1 << 9, and the typed
		// copy count of 3 is sent.
		assertEquals("DocID=" + id("alpha") + "&PCopyNum=3&wPname=Printer A&Pspec=96&POFlag=512",
				query(rig.calls("reprint.exe").get(0)));
		assertEquals(2, rig.server.spool.size());

		AppletRig.select(rip.FileList, AppletRig.row(rip.FileList, "beta"));
		// A delete numbers its documents from 0, so beta goes as DocID0.
		String beta = "DocNum=1&DocID0=" + id("beta");
		AppletRig.click(rip.DeleteButton);
		assertEquals("betaを削除します。", AppletRig.answer("はい"));
		AppletRig.waitFor("deleted", () -> rip.FileList.getItemCount() == 2);
		assertEquals(beta, query(rig.calls("docdelete.exe").get(0)));
		// The reverse sort still holds after the delete.
		AppletRig.assertRows(rip.FileList, "gamma", "alpha");
	}

	@Test
	public void previewZoomsAndADragMovesOrResizesTheDocument() throws Exception {
		AppletRig.place(rig.openPrintOption(), "blocks.png");
		ViewBox view = rig.printOption.View;
		// standard is the scale the layout opens at, which BuStandard must bring back.
		float standard = TabBox.layout.getLayoutScale();
		AppletRig.click(view.BuZoomIn);
		AppletRig.settle();
		float in = TabBox.layout.getLayoutScale();
		assertTrue(in > standard);
		AppletRig.click(view.BuZoomOut);
		AppletRig.settle();
		assertTrue(TabBox.layout.getLayoutScale() < in);
		AppletRig.type(view.EdZoom, "150");
		// The zoom field takes a percentage, so 150 sets the scale to 1.5.
		assertEquals(1.5f, TabBox.layout.getLayoutScale(), 0.001f);
		AppletRig.type(view.EdZoom, "0.5");
		// 0.5 is refused with a message box that has to be dismissed.
		assertEquals("不正な値が入力されました", AppletRig.answer("ＯＫ"));
		AppletRig.click(view.BuStandard);
		AppletRig.settle();
		assertEquals(standard, TabBox.layout.getLayoutScale(), 0.001f);

		// Position and size are copied into new objects before each drag, because the frame's own
		// values change as it moves.
		DocLayoutClass frame = TabBox.layout.getNowPrintDoc().DocLayout;
		floatPoint at = new floatPoint(frame.getBorderPos());
		floatSize size = new floatSize(frame.getBorderSize());
		// A press at the frame's centre moves it. The 20 and 10 display pixels are converted back
		// to layout units to get the expected offset.
		int x = view.convPointXtoDispX(at.fX + size.fWidth / 2);
		int y = view.convPointYtoDispY(at.fY + size.fHeight / 2);
		drag(view, x, y, x + 20, y + 10);
		assertEquals(at.fX + view.convDispToPoint(20), frame.getBorderPos().fX, 0.5f);
		assertEquals(at.fY + view.convDispToPoint(10), frame.getBorderPos().fY, 0.5f);
		assertEquals(size.fWidth, frame.getBorderSize().fWidth, 0.01f);

		at = new floatPoint(frame.getBorderPos());
		// One pixel inside the bottom-right corner, a drag resizes instead: the origin stays put,
		// the width grows by more than 5, and the aspect ratio is kept.
		x = view.convPointXtoDispX(at.fX + size.fWidth) - 1;
		y = view.convPointYtoDispY(at.fY + size.fHeight) - 1;
		drag(view, x, y, x + 30, y + 30);
		assertEquals(at.fX, frame.getBorderPos().fX, 0.01f);
		assertTrue(frame.getBorderSize().fWidth > size.fWidth + 5);
		assertEquals(size.fWidth / size.fHeight, frame.getBorderSize().fWidth / frame.getBorderSize().fHeight, 0.01f);
	}

	@Test
	public void documentListPollingRestartsOnReopeningAndStopsWithAClosedWindow() throws Exception {
		DocListPanel list = rig.openPrintOption();
		// first is the polling thread of the initial list; it has to end once that list is
		// cancelled.
		PollingThread first = list.pThread;
		AppletRig.click(list.BuCancel);
		AppletRig.waitFor("polling ends with the list", () -> !first.isAlive());
		AppletRig.click(rig.printOption.PaFile.DocOpenButton);
		AppletRig.window(DocListBox.class, "ドキュメント選択");
		// Reopening the list starts a new polling thread in the same panel.
		assertTrue("polling again", list.pThread != null && list.pThread.isAlive());
		AppletRig.click(list.BuCancel);

		AppletRig.click(rig.printOption.BuManatool);
		MTTabBox tool = AppletRig.window(MTTabBox.class, "管理ツール ドキュメント管理");
		// The management tool's document tab builds its own list panel, with its own polling
		// thread, some time after the window appears.
		AppletRig.waitFor("tab 0 listed", () -> tool.PaDocument != null && tool.PaDocument.pThread != null);
		DocListPanel documents = tool.PaDocument;
		PollingThread polling = documents.pThread;
		assertTrue(polling.isAlive());
		AppletRig.click(tool.BuEnd);
		AppletRig.waitFor("closed", () -> !tool.isShowing());
		int reads = rig.calls("doclistread.exe").size();
		// With the window gone, one more poll tick is posted by hand. The thread must end on it
		// without reading the list again.
		EventQueue.invokeAndWait(() -> documents.postEvent(documents.ePollEvent));	// the next tick
		AppletRig.waitFor("polling ends with the window", () -> !polling.isAlive());
		assertEquals(reads, rig.calls("doclistread.exe").size());
	}

	@Test
	public void documentListShowsDocumentsAfterRipDataAndKeepsItsOrderWhenResized() throws Exception {
		synchronized (rig.server.state) {
			ripped("kept", 1 << 9);
			// Adding blocks.png again places a document after the RIP'd entry and gives a second
			// row with the same name.
			rig.server.documents.add(new java.io.File("stubs/docbase/documents/blocks.png"));	// a document after it
		}
		leaveOutReprintDataOfDocuments();
		DocListPanel list = rig.openPrintOption();
		// The list shows the four documents, and the RIP'd entry kept is not among them.
		AppletRig.assertRows(list.DocList, "banner.png", "blocks.png", "stripes.gif", "blocks.png");
		AppletRig.click(list.BuSortName);
		AppletRig.click(list.BuSortName);
		AppletRig.settle();
		// The two rows with equal names stay side by side in the reverse sort.
		AppletRig.assertRows(list.DocList, "stripes.gif", "blocks.png", "blocks.png", "banner.png");
		// Resizing and validating the dialog must not reorder the rows, and placing afterwards
		// must still find stripes.gif.
		EventQueue.invokeAndWait(() -> list.parent_dlg.setSize(520, 400));
		EventQueue.invokeAndWait(() -> list.parent_dlg.validate());
		AppletRig.settle();
		AppletRig.assertRows(list.DocList, "stripes.gif", "blocks.png", "blocks.png", "banner.png");
		AppletRig.place(list, "stripes.gif");
	}

	@Test
	public void ripDataListStartsUnfilteredAndTakesNoValueFromThePreviousEntry() throws Exception {
		synchronized (rig.server.state) {
			rig.server.state.printers.get(0).pspec = 0x60;
			// A document sits between the two RIP'd entries, yet the RIP'd list must show only
			// beta and alpha.
			ripped("beta", 2 << 9);
			rig.server.documents.add(new java.io.File("stubs/docbase/documents/blocks.png"));
			ripped("alpha", 1 << 9);
		}
		leaveOutReprintDataOfDocuments();
		AppletRig.click(rig.openPrintOption().BuCancel);
		AppletRig.click(rig.printOption.BuReprint);
		ReprintSelectBox rip = AppletRig.window(ReprintSelectBox.class, "RIP済データ印刷ダイアログ");
		AppletRig.assertRows(rip.FileList, "beta", "alpha");
		AppletRig.choose(rip.ChDataType, "カッティングデータ");
		AppletRig.waitFor("filtered", () -> rip.FileList.getItemCount() == 1);
		AppletRig.click(rip.CancelButton);
		AppletRig.waitFor("closed", () -> !rip.isShowing());
		AppletRig.click(rig.printOption.BuReprint);
		AppletRig.window(ReprintSelectBox.class, "RIP済データ印刷ダイアログ");
		// On reopening, the filter is back to すべて表示 and both entries are listed again.
		assertEquals("すべて表示", rip.ChDataType.getSelectedItem());
		AppletRig.assertRows(rip.FileList, "beta", "alpha");
	}

	@Test
	public void dropWindowShowsTheDetailOfADocumentWithoutPreview() throws Exception {
		synchronized (rig.server.state) {
			rig.server.documents.add(new java.io.File("stubs/docbase/documents/unreadable.png"));	// no such file: エラー, no preview
		}
		Efreet applet = rig.open("width=185", "height=240");
		AppletRig.click(applet.DropPrintButton);
		DropPrintBox drop = AppletRig.window(DropPrintBox.class, "ドロップフォルダ設定");
		// With the document box checked, the paste button opens the document list.
		AppletRig.check(drop.CbDocument, true);
		AppletRig.click(drop.BuPasteDocName);
		DocListPanel list = AppletRig.window(DocListBox.class, "ドキュメント選択").ListPanel;
		AppletRig.select(list.DocList, AppletRig.row(list.DocList, "unreadable.png"));
		AppletRig.click(list.BuDetail);
		// With no preview, the detail first shows a message and only then opens, with status エラー.
		assertEquals("プレビューデータはありません", AppletRig.answer("ＯＫ"));
		DocDetailBox detail = AppletRig.window(DocDetailBox.class, "ドキュメント詳細ダイアログ");
		assertEquals("エラー", detail.LaStatusParam.getText());
		AppletRig.click(detail.CloseButton);
		AppletRig.waitFor("the list enabled again", () -> !detail.isShowing() && list.BuOpen.isEnabled());
	}

	@Test
	public void aPreviewThatFailsToLoadEndsTheWait() throws Exception {
		synchronized (rig.server.state) {
			// stripes.gif's entry is added again and renamed, so the server lists gone.gif but has
			// no file for it.
			PrintServerDocuments.Doc gone = rig.server.documents.add(new java.io.File("stubs/docbase/documents/stripes.gif"));
			gone.name = "gone.gif";
			gone.file = "gone.gif";	// listed, but its file has left the folder
		}
		AppletRig.place(rig.openPrintOption(), "gone.gif");
		// The view's image thread is cleared once the wait for the preview ends, even though
		// loading failed, and the cursor and status text are reset too.
		AppletRig.waitFor("the wait ends", () -> rig.printOption.View.getIsImageThreadNull());
		assertTrue("drawn without a preview", !TabBox.layout.getNowPrintDoc().getBoolHaveImage());
		assertEquals(java.awt.Cursor.DEFAULT_CURSOR, rig.printOption.getCursor().getType());
		assertEquals("", rig.printOption.LaStatus.getText());
	}

	@Test
	public void trimmingViewCropsAgainAfterAZoom() throws Exception {
		AppletRig.place(rig.openPrintOption(), "blocks.png");		// 300 x 200 px: red left half, blue right half
		PrintDocClass doc = TabBox.layout.getNowPrintDoc();
		AppletRig.waitFor("the preview drawn", () -> doc.isImageSize());
		rig.tabClick(200, 18);	// the document tabs
		rig.tabClick(100, 50);	// トリミング
		// Tab 5 is the trimming view.
		assertEquals(5, rig.printOption.getSelectedTabNumber());
		ViewBox view = rig.printOption.View;
		int w = view.PaView.getWidth();
		int h = view.PaView.getHeight();
		floatSize size = doc.getOriginSize();
		// At zoom b the document overfills the view both ways and the view's right edge shows its
		// blue half; at twice b it shows only red.
		float b = Math.max(1.6f * w / size.fWidth, 1.05f * h / size.fHeight);
		assertTrue("view " + w + "x" + h, size.fWidth * b < 1.95f * w);
		// The field takes a percentage, so 200 × b sets a scale of 2b.
		AppletRig.type(view.EdZoom, "" + (int) (200 * b));
		scrollToStart(view);
		assertTrue("only red at twice the zoom", !isBlue(rightEdge(view)));
		AppletRig.type(view.EdZoom, "" + (int) (100 * b));
		scrollToStart(view);
		assertTrue("the right edge shows the blue half", isBlue(rightEdge(view)));
	}

	@Test
	public void aRefusedTestPrintIsShownUnderTestPrint() throws Exception {
		AppletRig.click(rig.openPrintOption().BuCancel);
		rig.tabClick(170, 50);	// プリンタ
		synchronized (rig.server.state) {
			// With the first correction table removed, the server refuses the test print.
			rig.server.state.printers.get(0).tables.remove(0);	// the 720x720 plain-paper table is gone
		}
		AppletRig.click(rig.printOption.PaPrinterInfo.BuTestPrint);
		AppletRig.answer("はい");
		MessageBox refusal = AppletRig.window(MessageBox.class, "テスト印刷");
		assertTrue(refusal.MessageLabel.getText(), refusal.MessageLabel.getText().contains("補正テーブル"));
		AppletRig.answer("ＯＫ");
		// Only the initial job remains, because nothing was queued.
		assertEquals(1, rig.server.spool.size());
	}

	/**
	 * Finds the server-assigned ID by name while holding the state. With duplicate names the first
	 * one listed wins, and an unknown name fails the test.
	 */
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
		// Joins a call's arguments as key=value pairs separated by &, with no encoding, in the
		// map's iteration order; the expected strings are written in that order.
		StringBuilder b = new StringBuilder();
		for (java.util.Map.Entry<String, String> e : c.args.entrySet()) {
			b.append(b.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
		}
		return b.toString();
	}

	/**
	 * The server answers DocListRead the way one that sends ReprintData only on RIP'd entries and
	 * lists them with the documents does.
	 */
	private void leaveOutReprintDataOfDocuments() {
		final PrintServer.Cgi all = rig.server.cgis.get("doclistread.exe");
		// Wraps the existing handler: it answers as if asked with no arguments, then drops every
		// ReprintData pair whose value is 0.
		rig.server.cgis.put("doclistread.exe",
				args -> all.answer(new java.util.HashMap<String, String>()).replaceAll("&ReprintData[0-9]+=0", ""));
	}

	/** A RIP'd entry on the server, kept from a print of Printer A 720x720 with that POFlag. */
	private void ripped(String name, int poFlag) {
		// The settings match a 720x720 CMYK plain-paper print on Printer A, and the entry is kept
		// with the current time.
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
		// Waits until the canvas covers both points, since events outside it would miss.
		AppletRig.waitFor("the preview laid out", () -> c.getWidth() > Math.max(x, tx) && c.getHeight() > Math.max(y, ty));
		// All four events are posted in one event-thread task with one timestamp, so the move,
		// press, drag and release reach the canvas in that order.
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
				// setValue alone sends no scroll event, so an absolute-scroll event is posted to
				// make the view follow.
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
		// The canvas has to fill the view before a shot of that size means anything.
		AppletRig.waitFor("the view filled", () -> canvas.getWidth() == w && canvas.getHeight() == h);
		final java.awt.image.BufferedImage shot = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
		AppletRig.waitFor("painted", () -> {
			// Paints the canvas into an off-screen image on the event thread, retrying until the
			// sampled pixel is no longer white.
			EventQueue.invokeAndWait(() -> canvas.paint(shot.getGraphics()));
			return (shot.getRGB(w - 3, h / 4) & 0xffffff) != 0xffffff;	// the crop is drawn once produced
		});
		// Reads the same pixel as the wait: w − 3 across and a quarter of the way down.
		return shot.getRGB(w - 3, h / 4);
	}

	private static boolean isBlue(int rgb) {
		// Compares the low byte, blue, with bits 16 to 23, red; green is ignored.
		return (rgb & 0xff) > ((rgb >> 16) & 0xff);
	}

	/** A click on the tile at x, y of the batch print's tile canvas (it acts on the release). */
}
