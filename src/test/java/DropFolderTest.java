/*
 * Drives the drop-folder window end to end. Each test opens the window through the applet's button
 * and works its controls through AppletRig's event helpers. It then checks what reaches
 * rig.server: the decoded arguments of the recorded CGI calls, or the server's folder, document
 * and colour-file state. makeFolder and saveColour wrap the multi-dialog flows and read the call
 * log from the index it had when they started, so calls logged earlier are skipped. seedFolder and
 * seed set up server state beforehand by invoking the server's own CGI handlers directly, and each
 * test gets a new AppletRig that is closed after it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Choice;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.TextComponent;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The drop-folder window (ドロップフォルダ設定, and 管理ツール with ForScreen=true) against the stand-in:
 * the settings form, the folder list, new folders, colour files and the RIP reset.
 */
public class DropFolderTest {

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
	public void settingsFormReachesFolderSet() throws Exception {
		PrintServer.Printer a = rig.server.state.printers.get(0);
		a.pspec = 0x60; // roll and sheet, a cutting printer with a tray choice
		// Split with limit -1 so empty columns are kept as fields: the row gives 12 fields,
		// including the two blanks after glossy.icc. Its 1440, 720, CMYK and 光沢紙 are the values
		// the choices below pick.
		a.tables.add("1440|720|CMYK|光沢紙|glossy.icc|||280|1|4|0|0".split("\\|", -1)); // two tone choices
		// With the server's default printer set to Printer B, the Printer A expected in wPname can
		// only come from the choice made below.
		rig.server.state.defaults.put("wDefPrn", "Printer B");
		DropPrintBox box = openDrop();

		// Printer A is chosen first, and the 1440x720, CMYK and 光沢紙 picked next match the table
		// row added above.
		AppletRig.choose(box.ChPrinterName, "Printer A");
		AppletRig.choose(box.ChDpi, "1440x720");
		AppletRig.choose(box.ChInk, "CMYK");
		AppletRig.choose(box.ChMedia, "光沢紙");
		AppletRig.check(box.RaToneTwo, true);
		AppletRig.check(box.RaBiDirection, true);
		AppletRig.check(box.RaCutPaper, true);
		AppletRig.check(box.CbNoEdge, true);
		AppletRig.choose(box.ChPaperTray, "カセット1");
		AppletRig.choose(box.ChPrintMode, "印刷のみ");
		AppletRig.check(box.CbCropMark, true);
		AppletRig.check(box.CbLeftCuttingData, true);
		// A custom paper size takes its width and height from the second pair of size fields. The
		// typed 300 and 400 come back in the request with two decimals, as 300.00 and 400.00.
		AppletRig.choose(box.ChPaperSize, "カスタム");
		AppletRig.type(box.EdPaperWidth2, "300");
		AppletRig.type(box.EdPaperHeight2, "400");
		// One custom scale fills both axes: the 150 typed below is sent as HScale and VScale
		// 150.0, with Scaling 2.
		AppletRig.choose(box.ChScaling, "カスタム");
		AppletRig.type(box.EdScale, "150");
		AppletRig.check(box.CbTrimming, true);
		AppletRig.type(box.EdTrimX, "10");
		AppletRig.type(box.EdTrimY, "20");
		AppletRig.type(box.EdTrimWidth, "100");
		AppletRig.type(box.EdTrimHeight, "50");
		AppletRig.choose(box.ChErrorDiffusion, "高精細");
		AppletRig.choose(box.ChPrintQuality, "高品質");
		AppletRig.choose(box.ChSmoothing, "する");
		AppletRig.choose(box.ChOPIPrint, "使用する");
		AppletRig.check(box.CbMirrorPrint, true);
		AppletRig.check(box.CbFrameLine, true);
		AppletRig.check(box.CbFrameMark, true);
		AppletRig.check(box.CbOverPrint, true);
		// The rotate choice is picked by index rather than label; item 1 is expected to arrive as
		// DLRotate 1.
		AppletRig.choose(box.ChRotate, box.ChRotate.getItem(1));
		AppletRig.type(box.EdCopyNum, "3");
		AppletRig.check(box.CbOneBitTiff, true);
		AppletRig.choose(box.ChMiddleResolution, "360 x 360");
		AppletRig.choose(box.ChSmoothLevel, "レベル5");
		AppletRig.choose(box.ChJobType, "写真");
		AppletRig.type(box.EdLineNum, "175");
		AppletRig.check(box.CbUseYellowPlate, false);
		AppletRig.check(box.CbTOne, true);
		AppletRig.check(box.CbTKPrint, false);
		AppletRig.choose(box.ChColorRender, "自動設定");
		// Only the FolderSet call's decoded arguments are kept; the assertions read them by key.
		Map<String, String> sent = makeFolder(box, "Form A").args;
		// Only the listed keys are compared, so extra arguments pass. POFlag is expected as the OR
		// of seven bits: 4 + 8 + 16 + 64 (2 << 5) + 512 (1 << 9) + 2048 + 4096 = 6748.
		assertPairs(sent, "wLongName", "Form A", "wPname", "Printer A", "Pdpi", "1440", "PVdpi", "720", "wPink", "CMYK",
				"wPmedia", "光沢紙", "Pbpp", "1", "PPRole", "1", "POFlag", "" + (0x4 | 0x8 | 0x10 | 2 << 5 | 1 << 9 | 0x800 | 0x1000),
				"wPaperName", "カスタム", "HPaperSize", "300.00", "VPaperSize", "400.00", "LayoutPrint", "0",
				"Scaling", "2", "HScale", "150.0", "VScale", "150.0", "DTTrim", "1", "DTPosX", "10.00", "DTPosY", "20.00",
				"DTWidth", "100.00", "DTHeight", "50.00", "ErrorDiffusion", "1", "wErrDiff", "fine.dat", "PrintQuality", "1",
				"Interpolation", "1", "OPIPrint", "1", "MirrorPrint", "1", "FrameLine", "1", "FrameMark", "1", "DPPsop", "1",
				"DLRotate", "1", "PCopyNum", "3", "Nesting", "0", "OneBitTiff", "1", "THRes", "360", "TVRes", "360",
				"TSML", "5", "TName", "1", "TLPI", "175", "TInPlane", "13", "TOne", "1", "TKPrint", "0", "DrRender", "2",
				"PLTextPrn", "0", "PLDocPrn", "0");

		// The second folder starts from the form as the first one left it, so only the changes
		// below and their effects are asserted for Form B.
		AppletRig.check(box.CbTrimming, false);
		AppletRig.check(box.CbNesting, true);
		AppletRig.type(box.EdNestingTime, "7");
		// Turning the screen type on is expected to send ScreenType 1 and ErrorDiffusion 0, even
		// though an error diffusion mode was chosen for Form A.
		AppletRig.check(box.CbScreenType, true);
		AppletRig.choose(box.ChScreenType, "高精細");
		AppletRig.check(box.CbTextPaste, true);
		AppletRig.check(box.CbTextUp, true);
		AppletRig.check(box.CbTextDate, true);
		AppletRig.check(box.CbTextTime, true);
		AppletRig.check(box.CbTextDocName, true);
		AppletRig.type(box.EdPasteStr, "ABC");
		AppletRig.check(box.CbDocument, true);
		AppletRig.check(box.CbDocDown, true);
		AppletRig.check(box.CbDocUp, false);
		// The document is picked in a separate selection dialog. Its name reaches LaPasteDocName2
		// only after that dialog's open button is handled, hence the wait.
		AppletRig.click(box.BuPasteDocName);
		DocListBox docs = AppletRig.window(DocListBox.class, "ドキュメント選択");
		AppletRig.select(docs.ListPanel.DocList, AppletRig.row(docs.ListPanel.DocList, "banner.png"));
		AppletRig.click(docs.ListPanel.BuOpen);
		AppletRig.waitFor("pasted", () -> "banner.png".equals(box.LaPasteDocName2.getText()));
		AppletRig.check(box.CbLayoutPrintOn, true);
		AppletRig.check(box.CbPreview, false);
		sent = makeFolder(box, "Form B").args;
		// PLDocId is checked against the server's own id for banner.png rather than a fixed
		// number. PLDocPos 2 goes with CbDocDown on and CbDocUp off, and PLTextPos 1 goes with
		// CbTextUp on.
		assertPairs(sent, "wLongName", "Form B", "DTTrim", "0", "Nesting", "1", "NestTimeLimit", "7", "ErrorDiffusion", "0",
				"ScreenType", "1", "PLTextPrn", "1", "PLTextPos", "1", "PLDate", "1", "PLTime", "1", "PLDocName", "1",
				"PLString", "1", "wPLString", "ABC", "PLDocPrn", "1", "PLDocPos", "2", "PLDocId", "" + docId("banner.png"),
				"LayoutPrint", "1", "Preview", "0");
		// Form A and Form B are different names, so each FolderSet made a new folder rather than
		// overwriting one.
		assertEquals(2, rig.server.folders.folders.size());
	}

	@Test
	public void folderListSortsReloadsShowsDetailDeletesAndOpens() throws Exception {
		// Beta carries the settings that the detail and open steps check later; alpha and Gamma
		// carry only a printer. The seeding order Beta, alpha, Gamma is also the list's order
		// before any sort.
		seedFolder("Beta", "B1", "wPname", "Printer B", "Pdpi", "720", "PVdpi", "720", "wPink", "CMYK", "wPmedia", "普通紙",
				"ErrorDiffusion", "0", "ScreenType", "1", "PCopyNum", "4", "DTTrim", "1", "PLDocPrn", "1", "PLDocPos", "1",
				"PLDocId", "" + docId("banner.png"), "wPaperName", "A4");
		seedFolder("alpha", "A1", "wPname", "Printer A");
		seedFolder("Gamma", "G1", "wPname", "Printer A");
		DropPrintBox box = openDrop();
		AppletRig.click(box.BuList);
		DPFolderListBox list = AppletRig.window(DPFolderListBox.class, "ドロップフォルダ一覧ダイアログ");
		AppletRig.assertRows(list.FolderList, "Beta", "alpha", "Gamma");
		// The first name sort ignores case (alpha comes before Beta), and a second click reverses
		// the order.
		AppletRig.click(list.SortNameButton);
		AppletRig.assertRows(list.FolderList, "alpha", "Beta", "Gamma");
		// alpha is selected before the reverse sort moves it to the end, and the delete that
		// follows still names alpha, so the selection stays with the row.
		AppletRig.select(list.FolderList, AppletRig.row(list.FolderList, "alpha"));
		AppletRig.click(list.SortNameButton);
		AppletRig.assertRows(list.FolderList, "Gamma", "Beta", "alpha");
		AppletRig.click(list.DeleteButton);
		assertEquals("alphaを削除します。", AppletRig.answer("はい"));
		AppletRig.assertRows(list.FolderList, "Gamma", "Beta");

		// Two folders are added on the server while the list is open. The reload through DSStatus
		// shows them and keeps the descending name order.
		seedFolder("alpha", "A1", "wPname", "Printer A");
		seedFolder("Delta", "D1", "wPname", "Printer A");
		AppletRig.click(list.DSStatus);
		AppletRig.assertRows(list.FolderList, "Gamma", "Delta", "Beta", "alpha");

		AppletRig.select(list.FolderList, AppletRig.row(list.FolderList, "Beta"));
		AppletRig.click(list.DetailButton);
		// The detail title carries the folder name. 4枚 comes from PCopyNum 4, the halftone labels
		// come from ScreenType 1, and the document name is resolved from PLDocId.
		DPFolderDetailBox detail = AppletRig.window(DPFolderDetailBox.class, "ドロップフォルダ詳細 Beta");
		assertEquals("Printer B", detail.PrinterName.getText());
		assertEquals("4枚", detail.LaCopyNum.getText());
		assertEquals("ハーフトーンスクリーン方式", detail.RenderType.getText());
		assertEquals("高精細", detail.RenderName.getText());
		assertEquals("banner.png", detail.LaDocName.getText());
		AppletRig.click(detail.CloseButton);
		AppletRig.waitFor("detail closed", () -> !detail.isShowing());

		// Two rows selected at once are named together in the confirmation, joined by a comma. The
		// second folderdelete.exe call carries FolderNum 2.
		AppletRig.select(list.FolderList, AppletRig.row(list.FolderList, "Gamma"), AppletRig.row(list.FolderList, "Delta"));
		AppletRig.click(list.DeleteButton);
		assertEquals("Gamma,Deltaを削除します。", AppletRig.answer("はい"));
		AppletRig.assertRows(list.FolderList, "Beta", "alpha");
		assertEquals(2, rig.server.folders.folders.size());
		assertEquals("2", rig.calls("folderdelete.exe").get(1).args.get("FolderNum"));

		// Opening Beta loads its stored settings back into the settings form, and the form is
		// checked control by control.
		AppletRig.select(list.FolderList, AppletRig.row(list.FolderList, "Beta"));
		AppletRig.click(list.OpenButton);
		AppletRig.waitFor("list closed", () -> !list.isShowing());
		AppletRig.settle();
		assertEquals("Printer B", box.ChPrinterName.getSelectedItem());
		assertTrue(box.CbScreenType.getState());
		assertEquals("高精細", box.ChScreenType.getSelectedItem());
		assertEquals("4", box.EdCopyNum.getText());
		assertTrue(box.CbTrimming.getState());
		assertEquals("A4", box.ChPaperSize.getSelectedItem());
		assertEquals("banner.png", box.LaPasteDocName2.getText());
	}

	@Test
	public void newFolderChecksNameProposesShortNameAndOverwrites() throws Exception {
		// Other holds the short name PosterPrintA, and the proposal made for the new folder below
		// differs from it.
		seedFolder("Other", "PosterPrintA", "wPname", "Printer A");
		DropPrintBox box = openDrop();
		AppletRig.click(box.BuMake);
		DPFolderListBox list = AppletRig.window(DPFolderListBox.class, "ドロップフォルダ作成ダイアログ");
		// Each pair is a refused name and the message-box text it brings. The 28-character name is
		// one over the 27 the message allows.
		String[][] refused = { { "", "フォルダ名がありません" },
				{ "1234567890123456789012345678", "フォルダ名が長すぎます。最長文字数は英数字２７文字（全角１３文字）までです。" },
				{ "a/b", "フォルダ名に不正な文字が入っています" }, { " ab", "フォルダ名の先頭または末尾にスペース文字が入っています" } };
		for (String[] r : refused) {
			setText(list.EdFolderName, r[0]);
			AppletRig.click(list.MakeButton);
			// The refused name doubles as the assertion message, so a failure shows which input
			// was being tried.
			assertEquals(r[0], r[1], AppletRig.answer("ＯＫ"));
		}
		setText(list.EdFolderName, "PosterPrintA4Glossy");
		AppletRig.click(list.MakeButton);
		DPShortNameBox shortName = AppletRig.window(DPShortNameBox.class, "短縮名入力ダイアログ");
		// The proposal is PosterPrint0, not the taken PosterPrintA, and OK accepts it unchanged.
		assertEquals("PosterPrint0", shortName.ShortNameBox.getText());
		AppletRig.click(shortName.OKButton);
		AppletRig.waitFor("created", () -> rig.server.folders.folders.size() == 2);
		// get(2) on a collection of size 2 shows that folders is keyed by folder number, not
		// indexed from zero. made is kept to check later that the overwrite changes it in place.
		PrintServerFolders.Folder made = rig.server.folders.folders.get(2);
		assertEquals("PosterPrint0", made.shortName);

		AppletRig.choose(box.ChPrinterName, "Printer B");
		AppletRig.click(box.BuMake);
		// The create dialog comes back as the same DPFolderListBox object, so list from the first
		// opening is still the one driven.
		AppletRig.window(DPFolderListBox.class, "ドロップフォルダ作成ダイアログ");
		// This name differs from the existing one only in case. It is taken as the same folder and
		// brings the overwrite question instead of the short-name dialog.
		setText(list.EdFolderName, "posterprinta4glossy");
		AppletRig.click(list.MakeButton);
		assertEquals("同一名のドロップフォルダが存在します。上書きしてもいいですか？", AppletRig.answer("はい"));
		// The overwrite sends a second FolderSet with the existing short name and adds no folder.
		// It changes made in place, giving it the new long name and printer.
		AppletRig.waitFor("overwritten", () -> rig.calls("folderset.exe").size() == 2);
		assertEquals("PosterPrint0", rig.calls("folderset.exe").get(1).args.get("wShortName"));
		assertEquals(2, rig.server.folders.folders.size());
		assertEquals("posterprinta4glossy", made.longName);
		assertEquals("Printer B", made.settings.get("wPname"));
	}

	@Test
	public void colourFilesNewEditSaveAndDelete() throws Exception {
		// The colour-file controls are driven from the screen-mode window titled 管理ツール.
		DropPrintBox box = openScreen();
		// Each new file is saved under an unused name, so no overwrite question is expected.
		// Afterwards the choice lists the files in save order, with the last one selected.
		saveColour(box, box.BuColorEditNew, "Red", null);
		saveColour(box, box.BuColorEditNew, "Blue", null);
		assertItems(box.ChColorRenderFile, "Red", "Blue");
		assertEquals("Blue", box.ChColorRenderFile.getSelectedItem());

		AppletRig.choose(box.ChColorRenderFile, "Red");
		// Editing Red first reads it with CADRead file number 1, and saving it under its own name
		// asks to overwrite. That is the third CADSave in all, and the list still has two entries.
		saveColour(box, box.BuColorEdit, "Red", "Redは既に存在します。上書きしますか？");
		assertEquals("1", rig.calls("cadread.exe").get(0).args.get("CADFileNo"));
		assertEquals(3, rig.calls("cadsave.exe").size());
		assertItems(box.ChColorRenderFile, "Red", "Blue");

		AppletRig.choose(box.ChColorRenderFile, "Blue");
		// Blue is file number 2, sent as CADFileNo0 in the delete.
		AppletRig.click(box.BuColorEditDel);
		assertEquals("Blueを削除します。", AppletRig.answer("はい"));
		AppletRig.waitFor("deleted", () -> box.ChColorRenderFile.getItemCount() == 1);
		assertEquals("2", rig.calls("caddelete.exe").get(0).args.get("CADFileNo0"));
		// With Red the only file left, a delete is refused with a message and the list is
		// unchanged.
		AppletRig.click(box.BuColorEditDel);
		assertEquals("少なくとも一つの色調整ファイルが必要です。", AppletRig.answer("ＯＫ"));
		assertItems(box.ChColorRenderFile, "Red");
	}

	@Test
	public void screenModeResetsTheRipAndReloadsTheColourList() throws Exception {
		// Green is saved on the server before the window opens, so the colour list starts with it.
		seed("cadsave.exe", "wCADName", "Green", "LUTALL", "00");
		DropPrintBox box = openScreen();
		assertItems(box.ChColorRenderFile, "Green");
		// Screen mode hides the folder list button and shows the RIP reset button.
		assertFalse(box.BuList.isVisible());
		assertTrue(box.BuInitDSMagic.isShowing());
		// Calls are counted before the reset so that only the calls it sends are collected below.
		int before = rig.server.calls.size();
		AppletRig.click(box.BuInitDSMagic);
		assertEquals("初期化するとデータが全て消去されます。初期化してもいいですか？", AppletRig.answer("はい"));
		// After makedef the server's colour list is back to its initial, empty state, so the
		// choice empties once the list is read again.
		AppletRig.waitFor("the colour list as at the server's start", () -> box.ChColorRenderFile.getItemCount() == 0);
		StringBuilder sent = new StringBuilder();
		// Each call prints as its name followed by its argument map, e.g.
		// spoolservice.exe{Service=0}, or as the bare name when it has no arguments. Each entry
		// ends with a space.
		for (PrintServer.Call c : rig.server.calls.subList(before, rig.server.calls.size())) {
			sent.append(c.name).append(c.args.isEmpty() ? "" : c.args.toString()).append(' ');
		}
		// The reset stops the spool service, runs makedef, starts the service again and then
		// reloads the colour-file list, in that order.
		assertEquals("spoolservice.exe{Service=0} makedef.exe spoolservice.exe{Service=1} cadlistread.exe{Mode=1} ",
				sent.toString());
		assertTrue(rig.server.spool.serviceRunning);
	}

	@Test
	public void screenTypesMapByNameKeepTheHalftoneChoiceAndPlacePreview() throws Exception {
		// An extra screen type is put at the head of the server's list. The choice below still
		// shows only 標準 and 高精細, in that order.
		rig.server.state.lists.get("screen").add(0, new PrintServer.Entry("特殊", "95"));
		seedFolder("Screen", "S1", "wPname", "Printer A", "ErrorDiffusion", "0", "ScreenType", "1");
		DropPrintBox box = openDrop();
		assertItems(box.ChScreenType, "標準", "高精細");
		AppletRig.check(box.CbScreenType, true);
		AppletRig.choose(box.ChScreenType, "高精細");
		// 高精細 is sent as ScreenType 1, and while the screen type is on, the error diffusion choice
		// is disabled.
		assertEquals("1", makeFolder(box, "Fine").args.get("ScreenType"));
		assertFalse(box.ChErrorDiffusion.isEnabled());

		AppletRig.click(box.BuList);
		DPFolderListBox list = AppletRig.window(DPFolderListBox.class, "ドロップフォルダ一覧ダイアログ");
		// The seeded folder with ScreenType 1 and ErrorDiffusion 0 is opened. Its screen type
		// selects 高精細 again and the same enable rule holds.
		AppletRig.select(list.FolderList, AppletRig.row(list.FolderList, "Screen"));
		AppletRig.click(list.OpenButton);
		AppletRig.waitFor("opened", () -> !list.isShowing());
		AppletRig.settle();
		assertEquals("高精細", box.ChScreenType.getSelectedItem());
		assertTrue(box.ChScreenType.isEnabled());
		assertFalse(box.ChErrorDiffusion.isEnabled());

		// The preview checkbox shows clear of every other control and becomes enabled once layout
		// printing is turned on.
		assertTrue(box.CbPreview.isShowing());
		assertClear(box, box.CbPreview);
		AppletRig.check(box.CbLayoutPrintOn, true);
		assertTrue(box.CbPreview.isEnabled());
	}

	@Test
	public void folderDialogsPlaceTheSecondWarningAndShowTrimming() throws Exception {
		seedFolder("Trimmed", "T1", "wPname", "Printer A", "DTTrim", "1");
		seedFolder("Whole", "W1", "wPname", "Printer A", "DTTrim", "0");
		DropPrintBox box = openDrop();
		AppletRig.click(box.BuMake);
		DPFolderListBox list = AppletRig.window(DPFolderListBox.class, "ドロップフォルダ作成ダイアログ");
		AppletRig.waitFor("laid out", () -> list.FolderNameWarning1.getWidth() > 0); // update() places both
		// Both folder-name warnings must be showing and unobstructed, with warning 1 placed above
		// warning 2.
		assertTrue(list.FolderNameWarning2.isShowing());
		assertClear(list, list.FolderNameWarning2);
		assertClear(list, list.FolderNameWarning1);
		assertTrue(list.FolderNameWarning1.getY() < list.FolderNameWarning2.getY());
		AppletRig.click(list.CancelButton);
		AppletRig.waitFor("closed", () -> !list.isShowing());

		// The folder list opens in the same DPFolderListBox object used for creating, so list
		// still refers to it.
		AppletRig.click(box.BuList);
		AppletRig.window(DPFolderListBox.class, "ドロップフォルダ一覧ダイアログ");
		// Each folder name is paired with the trimming text its detail must show: DTTrim 1 gives
		// トリミングする and DTTrim 0 gives トリミングしない.
		String[][] shown = { { "Trimmed", "トリミングする" }, { "Whole", "トリミングしない" } };
		for (String[] f : shown) {
			AppletRig.select(list.FolderList, AppletRig.row(list.FolderList, f[0]));
			AppletRig.click(list.DetailButton);
			DPFolderDetailBox detail = AppletRig.window(DPFolderDetailBox.class, "ドロップフォルダ詳細 " + f[0]);
			assertEquals(f[0], f[1], detail.LaTrimming.getText());
			AppletRig.click(detail.CloseButton);
			AppletRig.waitFor("detail closed", () -> !detail.isShowing());
		}
	}

	// ---- helpers ----

	private DropPrintBox openDrop() throws Exception {
		// rig.open loads the applet with those page parameters and returns it; its drop-print
		// button opens the settings window.
		AppletRig.click(rig.open("width=185", "height=240").DropPrintButton);
		return AppletRig.window(DropPrintBox.class, "ドロップフォルダ設定");
	}

	private DropPrintBox openScreen() throws Exception {
		// With ForScreen=true, the management tool button opens the same DropPrintBox class,
		// titled 管理ツール.
		AppletRig.click(rig.open("width=185", "height=240", "ForScreen=true").ManaToolButton);
		return AppletRig.window(DropPrintBox.class, "管理ツール");
	}

	/**
	 * Opens the colour dialog with that button, saves it under the name and answers the overwrite
	 * question, if one is expected, with はい.
	 */
	private void saveColour(DropPrintBox box, Component button, String name, String question) throws Exception {
		// Saves logged before this call are skipped: the wait and the final check look only from
		// index before onward.
		final int before = rig.calls("cadsave.exe").size();
		// thrownWhile returns whatever was thrown while the button opened the dialog, so a null
		// result shows that the opening raised nothing.
		assertNull("the colour dialog opens without an exception", AppletRig.thrownWhile(() -> {
			AppletRig.click(button);
			return AppletRig.window(DocColorEditBox.class, "色調整ダイアログ");
		}));
		// thrownWhile yields only the throwable, so the opened dialog is fetched again here.
		DocColorEditBox edit = AppletRig.window(DocColorEditBox.class, "色調整ダイアログ");
		AppletRig.click(edit.SaveButton);
		CommonFileListBox save = AppletRig.window(CommonFileListBox.class, "色調整ファイル保存");
		setText(save.ListPanel.EdFileName, name);
		AppletRig.click(save.ListPanel.BuOpen);
		if (question != null) {
			assertEquals(question, AppletRig.answer("はい"));
		}
		// Two waits follow: first the save request reaching the server, then the save dialog
		// closing with the colour choice switched to the new name.
		AppletRig.waitFor("CADSave", () -> rig.calls("cadsave.exe").size() > before);
		AppletRig.waitFor("saved", () -> !save.isShowing() && name.equals(box.ChColorRenderFile.getSelectedItem()));
		// The first save logged after before must carry the typed name.
		assertEquals(name, rig.calls("cadsave.exe").get(before).args.get("wCADName"));
	}

	/** 作成 with that name and the proposed short name; returns the FolderSet call. */
	private PrintServer.Call makeFolder(DropPrintBox box, String name) throws Exception {
		// Counting FolderSet calls first lets the method return exactly the call this creation
		// sends.
		final int before = rig.calls("folderset.exe").size();
		AppletRig.click(box.BuMake);
		DPFolderListBox list = AppletRig.window(DPFolderListBox.class, "ドロップフォルダ作成ダイアログ");
		setText(list.EdFolderName, name);
		AppletRig.click(list.MakeButton);
		// The short-name dialog is accepted with its proposal. A name matching an existing folder
		// brings the overwrite question instead, so this helper suits new names.
		AppletRig.click(AppletRig.window(DPShortNameBox.class, "短縮名入力ダイアログ").OKButton);
		AppletRig.waitFor("FolderSet", () -> rig.calls("folderset.exe").size() > before);
		// The create dialog closing marks the end of the flow, so the next step starts from the
		// settings form.
		AppletRig.waitFor("list closed", () -> !list.isShowing());
		return rig.calls("folderset.exe").get(before);
	}

	/** A folder made by the stand-in's own FolderSet. */
	private void seedFolder(String longName, String shortName, String... pairs) {
		// Puts wLongName and wShortName first, then the caller's pairs, and hands them all to the
		// server's folderset.exe handler.
		String[] all = new String[pairs.length + 4];
		all[0] = "wLongName";
		all[1] = longName;
		all[2] = "wShortName";
		all[3] = shortName;
		System.arraycopy(pairs, 0, all, 4, pairs.length);
		seed("folderset.exe", all);
	}

	/** Calls the stand-in's own CGI with those decoded arguments. */
	private void seed(String cgi, String... pairs) {
		// Pairs alternate key and value, so an odd count throws ArrayIndexOutOfBoundsException.
		// LinkedHashMap keeps the arguments in the given order.
		Map<String, String> args = new LinkedHashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			args.put(pairs[i], pairs[i + 1]);
		}
		// The call runs under the server-state lock, the same one the other tests hold while
		// changing state. The handler's answer must start with ErrStatus=0 or the seeding fails.
		synchronized (rig.server.state) {
			assertTrue(rig.server.cgis.get(cgi).answer(args).startsWith("ErrStatus=0"));
		}
	}

	private int docId(String name) {
		// This is a linear search by exact name; a missing document fails the test rather than
		// returning an id.
		for (PrintServerDocuments.Doc d : rig.server.documents.docs) {
			if (d.name.equals(name)) {
				return d.id;
			}
		}
		throw new AssertionError("no document " + name);
	}

	private static void assertPairs(Map<String, String> sent, String... pairs) {
		// A missing key is compared as null and fails; keys that are not listed are not checked.
		for (int i = 0; i < pairs.length; i += 2) {
			assertEquals(pairs[i], pairs[i + 1], sent.get(pairs[i]));
		}
	}

	/** c has a size, lies inside its window and no other showing component covers it. */
	private static void assertClear(java.awt.Container window, Component c) {
		// The bounds are in the window's coordinates only when c is a direct child of window. Only
		// direct children are compared, and hidden ones are skipped.
		java.awt.Rectangle r = c.getBounds();
		assertTrue(c + " unsized", r.width > 0 && r.height > 0);
		// The window's own area is taken at origin 0,0 with its size, so c must fit within it
		// whole.
		assertTrue(c + " outside", new java.awt.Rectangle(window.getSize()).contains(r));
		for (Component k : window.getComponents()) {
			if (k != c && k.isShowing()) {
				assertFalse(c + " under " + k, k.getBounds().intersects(r));
			}
		}
	}

	private static void assertItems(Choice c, String... items) {
		// The count is checked first, then each item in order, so both missing and extra entries
		// fail.
		assertEquals(items.length, c.getItemCount());
		for (int i = 0; i < items.length; i++) {
			assertEquals(items[i], c.getItem(i));
		}
	}

	private static void run(Runnable r) throws Exception {
		// Runs r on the AWT event thread and blocks until it ends, so the change is done before
		// the next step.
		EventQueue.invokeAndWait(r);
	}

	private static void setText(final TextComponent t, final String text) throws Exception {
		run(() -> t.setText(text));
	}
}
