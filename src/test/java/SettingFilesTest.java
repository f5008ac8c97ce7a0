/*
 * Saves and reopens the print-option window's setting files, and exercises the colour tab and its
 * edit dialog. Each test checks both the arguments recorded by the server's save, read and set
 * CGIs and the document state held in the static TabBox.layout. Tabs are switched with
 * rig.tabClick: a click at y 18 picks the group and a second at y 50 picks the tab. files(),
 * save() and open() drive the shared file-list dialog, and save expects its button to read 保存. The
 * remaining helpers look up server ids, join call arguments, build an identity table, post mouse
 * drags and measure the preview's brightness.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.Label;
import java.awt.image.PixelGrabber;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The setting files of the print-option window (layout LOP, document settings PMD, screen HTS,
 * colour CAD and the default colour file) and the colour tab with its edit dialog, against the
 * stand-in server.
 */
public class SettingFilesTest {

	/**
	 * A new rig for each test; tearDown closes it.
	 */
	private AppletRig rig;

	@Before
	public void setUp() throws Exception {
		rig = new AppletRig();
		// The window's tab numbers are static: a page loaded afresh starts on tab 0.
		TabBox.iTab = 0;
		// These are the first tab shown in each group, put back to where a freshly loaded window
		// starts.
		TabBox.iLayoutTab = 0;
		TabBox.iDocumentTab = 4;
	}

	@After
	public void tearDown() {
		rig.close();
	}

	@Test
	public void layoutFileSavedAsSavedUnderItsNameDetailedAndOpened() throws Exception {
		// The window opens with a document list, and blocks.png is placed from it.
		AppletRig.place(rig.openPrintOption(), "blocks.png");
		layoutTab();
		AppletRig.check(rig.printOption.PaLayout.CbMirror, true);
		AppletRig.type(rig.printOption.PaLayout.EdPointX, "30");
		fileTab();
		AppletRig.click(rig.printOption.PaFile.LaySaveAsButton);
		save(files("レイアウト設定ファイル保存"), "Shop");
		// The file tab shows the saved name once the save has finished.
		AppletRig.waitFor("named", () -> "Shop".equals(rig.printOption.PaFile.LayName.getText()));

		layoutTab();
		AppletRig.type(rig.printOption.PaLayout.EdPointX, "40");
		fileTab();
		// Save reuses the name Shop without a dialog, so the second lopsave call carries it and
		// the new X of 40. The server still holds one LOP file afterwards.
		AppletRig.click(rig.printOption.PaFile.LaySaveButton);
		AppletRig.waitFor("saved again", () -> rig.calls("lopsave.exe").size() == 2);
		assertEquals("Shop", rig.calls("lopsave.exe").get(1).args.get("wLOPName"));
		assertEquals(40, Float.parseFloat(rig.calls("lopsave.exe").get(1).args.get("DLPosLTX1")), 0.01);
		assertEquals(1, rig.server.files.files.get("LOP").size());

		layoutTab();
		AppletRig.check(rig.printOption.PaLayout.CbMirror, false);
		fileTab();
		// A second document is added so that opening the file must replace it.
		AppletRig.click(rig.printOption.PaFile.DocAddButton);
		AppletRig.place(AppletRig.window(DocListBox.class, "ドキュメント選択").ListPanel, "stripes.gif");
		fileTab();
		AppletRig.click(rig.printOption.PaFile.LayOpenButton);
		CommonFileListPanel files = files("レイアウト設定ファイル選択");
		AppletRig.select(files.FileList, AppletRig.row(files.FileList, "Shop"));
		AppletRig.click(files.BuDetail);
		LayFileDetailBox detail = AppletRig.window(LayFileDetailBox.class, "レイアウト設定ファイル詳細ダイアログ");
		AppletRig.waitFor("detail", () -> "Shop".equals(detail.LaLOPNameParam.getText()));
		// The detail dialog lists the single document the file was saved with.
		assertEquals("1", detail.LaNumDocParam.getText());
		assertEquals("blocks.png", detail.DocList.getItem(0));
		AppletRig.click(detail.CloseButton);
		// The list's open button is usable again only after the detail dialog has closed.
		AppletRig.waitFor("the list again", () -> !detail.isShowing() && files.BuOpen.isEnabled());
		AppletRig.click(files.BuOpen);
		AppletRig.waitFor("opened", () -> !files.isShowing());
		AppletRig.settle();
		// Opening replaces the two documents with the file's one, which keeps its mirror and X of
		// 40 and the layout name.
		assertEquals(1, TabBox.layout.getDocNum());
		PrintDocClass doc = TabBox.layout.getPrintDoc(0);
		assertEquals("blocks.png", doc.getDocName());
		assertTrue(doc.DocLayout.getBoolMirror());
		assertEquals(40, doc.DocLayout.getBorderPos().fX, 0.01);
		assertEquals("Shop", rig.printOption.PaFile.LayName.getText());
		assertEquals("blocks.png", rig.printOption.PaFile.DocList.getItem(0));
		// The preview of the reopened document is awaited before the layout is changed again.
		AppletRig.waitFor("its preview", () -> doc.getBoolImageLoaded());

		// Two documents, the first at the origin: opened again, no 重なる correction (its message would hold the list open).
		layoutTab();
		AppletRig.type(rig.printOption.PaLayout.EdPointX, "0");
		fileTab();
		AppletRig.click(rig.printOption.PaFile.DocAddButton);
		AppletRig.place(AppletRig.window(DocListBox.class, "ドキュメント選択").ListPanel, "stripes.gif");
		fileTab();
		AppletRig.click(rig.printOption.PaFile.LaySaveButton);
		AppletRig.waitFor("saved with both", () -> rig.calls("lopsave.exe").size() == 3);
		AppletRig.click(rig.printOption.PaFile.LayOpenButton);
		CommonFileListPanel again = files("レイアウト設定ファイル選択");
		AppletRig.select(again.FileList, AppletRig.row(again.FileList, "Shop"));
		AppletRig.click(again.BuOpen);
		// The wait ends either when the list closes or when a message appears; in the second case
		// its text becomes the failure message.
		AppletRig.waitFor("opened", () -> !again.isShowing() || rig.printOption.MessageDlg != null && rig.printOption.MessageDlg.isShowing());
		assertFalse(again.isShowing() ? rig.printOption.MessageDlg.MessageLabel.getText() : "", again.isShowing());
	}

	@Test
	public void documentSettingsFileSavedAndOpenedForTheSelectedDocument() throws Exception {
		AppletRig.place(rig.openPrintOption(), "blocks.png");
		layoutTab();
		AppletRig.check(rig.printOption.PaLayout.CbMirror, true);
		fileTab();
		AppletRig.click(rig.printOption.PaFile.DocAddButton);
		AppletRig.place(AppletRig.window(DocListBox.class, "ドキュメント選択").ListPanel, "stripes.gif");
		fileTab();
		// Row 0 is blocks.png, so the document settings are saved for it alone.
		AppletRig.select(rig.printOption.PaFile.DocList, 0);
		AppletRig.click(rig.printOption.PaFile.DocLaySaveButton);
		save(files("ドキュメント設定ファイル保存"), "Mirrored");
		Map<String, String> saved = rig.calls("pmdsave.exe").get(0).args;
		// DocID is the server's own id for the saved document.
		assertEquals("" + id("blocks.png"), saved.get("DocID"));
		assertEquals("1", saved.get("DLMirror"));

		// Row 1 selects stripes.gif, which has no mirror until the file is opened for it.
		AppletRig.select(rig.printOption.PaFile.DocList, 1);
		assertFalse(TabBox.layout.getPrintDoc(1).DocLayout.getBoolMirror());
		AppletRig.click(rig.printOption.PaFile.DocLayOpenButton);
		open(files("ドキュメント設定ファイル選択"), "Mirrored");
		// The read request carries only the file number: query joins every argument.
		assertEquals("PMDFileNo=1", query(rig.calls("pmdread.exe").get(0)));
		assertTrue(TabBox.layout.getPrintDoc(1).DocLayout.getBoolMirror());
		// Opening document settings changes the mirror but keeps the selected document's name.
		assertEquals("stripes.gif", TabBox.layout.getPrintDoc(1).getDocName());
	}

	@Test
	public void screenFileSavedAndOpenedOnThePrintFormTab() throws Exception {
		AppletRig.place(rig.openPrintOption(), "blocks.png");
		// (200, 18) picks the document group and (330, 50) the print-form tab.
		rig.tabClick(200, 18);
		rig.tabClick(330, 50);
		DocPrintFormPanel form = rig.printOption.PaForm;
		AppletRig.check(form.RaRenderScreen, true);
		AppletRig.choose(form.ChScreenType, "Custom");
		AppletRig.type(form.EdFreq, "80");
		AppletRig.click(form.BuScreenFileSave);
		save(files("スクリーン設定ファイル保存"), "Fine");
		Map<String, String> saved = rig.calls("htssave.exe").get(0).args;
		// Custom screens are saved as screen type 90, and the first screen's frequency is the 80
		// typed.
		assertEquals("90", saved.get("DPSType"));
		assertEquals(80, Float.parseFloat(saved.get("DPS01Freq")), 0.01);

		AppletRig.click(form.BuFactory);
		AppletRig.settle();
		// The factory button must change the screen type first, or the load below would prove
		// nothing.
		assertNotEquals(90, TabBox.layout.getNowPrintDoc().DocPrintForm.getScreenType());
		AppletRig.click(form.BuScreenFileLoad);
		open(files("スクリーン設定ファイル選択"), "Fine");
		DocPrintFormClass f = TabBox.layout.getNowPrintDoc().DocPrintForm;
		assertEquals(90, f.getScreenType());
		// The loaded file puts the first screen parameter back at 80, and the panel's choice and
		// field show it.
		assertEquals(80, ((ScreenParamClass) f.ScreenParamVector.elementAt(0)).getFrequency(), 0.01);
		assertEquals("Custom", form.ChScreenType.getSelectedItem());
		assertEquals(80, Float.parseFloat(form.EdFreq.getText()), 0.01);
	}

	@Test
	public void colourTabSwitchesUndoesAppliesToAllResetsSavesAndOpens() throws Exception {
		AppletRig.place(rig.openPrintOption(), "blocks.png");
		fileTab();
		AppletRig.click(rig.printOption.PaFile.DocAddButton);
		AppletRig.place(AppletRig.window(DocListBox.class, "ドキュメント選択").ListPanel, "stripes.gif");
		colourTab();
		DocColorRenderPanel panel = rig.printOption.PaColor;
		// After adding, stripes.gif is document 1, the one the colour tab edits.
		DocColorRenderClass colour = TabBox.layout.getPrintDoc(1).DocColorRender;
		AppletRig.check(panel.CbColorRender, false);
		AppletRig.check(panel.CbDisplayColorRender, true);
		assertFalse(colour.getBoolColorRender());
		assertTrue(colour.getBoolDisplayColorRender());
		// Undo restores both flags in the model and in the checkboxes: colour render on and
		// preview colour off.
		AppletRig.click(panel.BuUndo);
		AppletRig.settle();
		assertTrue(colour.getBoolColorRender() && panel.CbColorRender.getState());
		assertFalse(colour.getBoolDisplayColorRender() || panel.CbDisplayColorRender.getState());

		tone(1, "20");
		AppletRig.check(panel.CbDisplayColorRender, true);
		// Apply-to-all copies the current document's colour settings to document 0, including the
		// preview flag and tone 1.
		AppletRig.click(panel.BuAllDoc);
		AppletRig.settle();
		DocColorRenderClass first = TabBox.layout.getPrintDoc(0).DocColorRender;
		assertTrue(first.getBoolDisplayColorRender());
		assertEquals(20, first.getColorTone(1), 0.01);

		AppletRig.click(panel.BuCADFileSave);
		save(files("色調整ファイル保存"), "Warm");
		// Tone 1 is saved under CTT0t1F.
		assertEquals(20, Float.parseFloat(rig.calls("cadsave.exe").get(0).args.get("CTT0t1F")), 0.01);
		AppletRig.click(panel.BuFactory);
		AppletRig.settle();
		assertEquals(0, colour.getColorTone(1), 0.01);
		assertFalse(panel.CbDisplayColorRender.getState());
		AppletRig.click(panel.BuCADFileLoad);
		open(files("色調整ファイル選択"), "Warm");
		// Loading sends only the file number and restores tone 1 to 20.
		assertEquals("CADFileNo=1", query(rig.calls("cadread.exe").get(0)));
		assertEquals(20, colour.getColorTone(1), 0.01);
		// Leaving and showing the colour tab again makes the loaded tone the one Undo restores
		// after Factory.
		fileTab();
		colourTab();
		AppletRig.click(panel.BuFactory);
		AppletRig.click(panel.BuUndo);
		AppletRig.settle();
		assertEquals(20, colour.getColorTone(1), 0.01);
	}

	@Test
	public void defaultColourFileIsSetForNewDocumentsAndUnset() throws Exception {
		AppletRig.place(rig.openPrintOption(), "blocks.png");
		colourTab();
		tone(1, "20");
		AppletRig.click(rig.printOption.PaColor.BuCADFileSave);
		save(files("色調整ファイル保存"), "Warm");
		fileTab();
		// The same list dialog is used to choose a default, with its button labelled 設定.
		AppletRig.click(rig.printOption.PaFile.BuSetDefaultCAD);
		CommonFileListPanel files = files("色調整ファイル選択");
		assertEquals("設定", files.BuOpen.getLabel());
		open(files, "Warm");
		assertEquals("CADFileNo=1", query(rig.calls("cadset.exe").get(0)));
		// The server records the chosen file number and name, and the file tab's label shows the
		// name.
		assertEquals(1, rig.server.state.cadFileNo);
		assertEquals("Warm", rig.server.state.cadName);
		assertEquals("Warm", AppletRig.find(rig.printOption.PaFile.LaDefaultCADFileName, Label.class).getText());
		// A document added after the default is set starts with the file's tone of 20.
		AppletRig.click(rig.printOption.PaFile.DocAddButton);
		AppletRig.place(AppletRig.window(DocListBox.class, "ドキュメント選択").ListPanel, "stripes.gif");
		assertEquals(20, TabBox.layout.getPrintDoc(1).DocColorRender.getColorTone(1), 0.01);

		fileTab();
		AppletRig.click(rig.printOption.PaFile.BuUnsetDefaultCAD);
		assertEquals("デフォルト色調整ファイルを解除します。", AppletRig.answer("はい"));
		AppletRig.waitFor("unset", () -> rig.calls("cadset.exe").size() == 2);
		AppletRig.settle();
		// Unsetting sends this fixed file number, which the server stores as PrintServer.NO_CAD,
		// and the label is emptied.
		assertEquals("CADFileNo=99999998", query(rig.calls("cadset.exe").get(1)));
		assertEquals(PrintServer.NO_CAD, rig.server.state.cadFileNo);
		assertEquals("", AppletRig.find(rig.printOption.PaFile.LaDefaultCADFileName, Label.class).getText());
	}

	@Test
	public void colourEditDialogPanelsChangeTheSettingsThatReachRealPrint() throws Exception {
		AppletRig.place(rig.openPrintOption(), "blocks.png");
		colourTab();
		AppletRig.click(rig.printOption.PaColor.BuColorEdit);
		DocColorEditBox edit = AppletRig.window(DocColorEditBox.class, "色調整ダイアログ");
		// The two conversion choices and the CMYK profile are sent below as DRgbConv1=1,
		// DCmykConv1=0 and wProInCmyk1=cmyk.icc.
		AppletRig.choose(edit.PaColorConv.ChRGBConv, "プルーフ変換");
		AppletRig.choose(edit.PaColorConv.ChCMYKConv, "プロファイル変換");
		AppletRig.choose(edit.PaColorConv.PaCMYKInputProfile.ChProfileDescription, "Standard CMYK");
		AppletRig.click(edit.PaColorCtrl.BuColorTone);
		AppletRig.type(edit.PaColorTone.EdColorTone[1], "20");
		AppletRig.click(edit.PaColorCtrl.BuColorStep);
		// The density button moves the value to 10, which changes the table sent as LUTALL1.
		AppletRig.click(edit.PaColorStep.BuDensityUpUp);
		AppletRig.settle();
		assertEquals("10", edit.PaColorStep.LaDensityValue.getText());
		AppletRig.click(edit.PaColorCtrl.BuEndProcess);
		// Sharpness up is sent as ShLevel1=1, and the ink limit as InkLimit1.
		AppletRig.click(edit.PaEndProcess.BuSharpUp);
		AppletRig.type(edit.PaEndProcess.EdInkLimitation, "250");
		AppletRig.click(edit.PaColorCtrl.BuColorEditDetail);
		AppletRig.check(edit.PaColorEditDetail.CbUseColorCal, true);
		AppletRig.click(edit.CloseButton);
		AppletRig.waitFor("closed", () -> !edit.isShowing());

		AppletRig.click(rig.printOption.BuPrint);
		PrintBox print = AppletRig.window(PrintBox.class, "印刷ダイアログ");
		AppletRig.click(print.BuPrint);
		AppletRig.waitFor("RealPrint", () -> rig.calls("realprint.exe").size() == 1);
		Map<String, String> args = rig.calls("realprint.exe").get(0).args;
		assertEquals("1", args.get("DRender1"));
		assertEquals("1", args.get("DRgbConv1"));
		assertEquals("0", args.get("DCmykConv1"));
		assertEquals("cmyk.icc", args.get("wProInCmyk1"));
		assertEquals(20, Float.parseFloat(args.get("CTT0t1F1")), 0.01);
		// identityTable is the unchanged 256-step table, so a different LUTALL1 shows that the
		// density change reached RealPrint.
		assertNotEquals(identityTable(), args.get("LUTALL1"));
		assertEquals("1", args.get("ShLevel1"));
		assertEquals(250, Float.parseFloat(args.get("InkLimit1")), 0.01);
		assertEquals("1", args.get("DDoCal1"));
	}

	/** The default colour file buttons sit inside the file tab, clear of the file name and of each other. */
	@Test
	public void defaultColourButtonsShowApartBesideTheNameInsideThePanel() throws Exception {
		AppletRig.place(rig.openPrintOption(), "blocks.png");
		fileTab();
		FileSelectPanel file = rig.printOption.PaFile;
		// Bounds are only meaningful once both buttons are showing and laid out with a width.
		AppletRig.waitFor("placed", () -> file.BuSetDefaultCAD.isShowing() && file.BuUnsetDefaultCAD.isShowing()
				&& file.BuSetDefaultCAD.getWidth() > 0 && file.BuUnsetDefaultCAD.getWidth() > 0);
		for (Component b : new Component[] { file.BuSetDefaultCAD, file.BuUnsetDefaultCAD }) {
			assertFalse(b.getBounds().intersects(file.LaDefaultCADFileName.getBounds()));
			// Each button's right edge must lie within the file panel's width.
			assertTrue(b.getX() + b.getWidth() <= file.getWidth());
		}
		assertFalse(file.BuSetDefaultCAD.getBounds().intersects(file.BuUnsetDefaultCAD.getBounds()));
	}

	/** A curve with moved end points comes back from a colour file as it was saved. */
	@Test
	public void colourFileRoundTripKeepsTheCurvePoints() throws Exception {
		AppletRig.place(rig.openPrintOption(), "blocks.png");
		colourTab();
		AppletRig.click(rig.printOption.PaColor.BuColorEdit);
		DocColorEditBox edit = AppletRig.window(DocColorEditBox.class, "色調整ダイアログ");
		AppletRig.click(edit.PaColorCtrl.BuColorStep);
		AppletRig.settle();
		// The canvas coordinates used below assume the curve panel is showing after settle.
		LookUpCanvas curve = edit.PaColorStep.LUT;
		drag(curve, 2, 250, 30, 240);		// the first point, (0,0), to (30,15)
		drag(curve, 254, 1, 220, 20);		// the last point, (255,255), to (220,235)
		AppletRig.click(edit.CloseButton);
		AppletRig.waitFor("closed", () -> !edit.isShowing());
		TableClass table = TabBox.layout.getNowPrintDoc().DocColorRender.getLookUpTable(0);
		// The control points' text is kept so the reloaded table can be compared with it.
		String points = table.vControl.toString();
		assertEquals(2, table.vControl.size());

		AppletRig.click(rig.printOption.PaColor.BuCADFileSave);
		save(files("色調整ファイル保存"), "Curve");
		Map<String, String> saved = rig.calls("cadsave.exe").get(0).args;
		// CtrAllNum and each channel's Ctr0–Ctr3Num count two points per curve.
		assertEquals("2", saved.get("CtrAllNum"));
		assertEquals("1E0FDCEB", saved.get("CtrAll"));
		for (int i = 0; i < 4; i++) {
			assertEquals("2", saved.get("Ctr" + i + "Num"));
		}
		// Factory clears the curve so that the load has to bring the points back.
		AppletRig.click(rig.printOption.PaColor.BuFactory);
		AppletRig.click(rig.printOption.PaColor.BuCADFileLoad);
		open(files("色調整ファイル選択"), "Curve");
		table = TabBox.layout.getNowPrintDoc().DocColorRender.getLookUpTable(0);
		assertEquals(points, table.vControl.toString());
	}

	/**
	 * A colour file written for a printer whose colours have IDs other than 0-3 reads back, and an
	 * unknown conversion method name selects the first method.
	 */
	@Test
	public void colourSettingsOfOtherColourIDsReadBackAndUnknownMethodsFallBack() throws Exception {
		// The window is opened and cancelled only to reach the applet's InitialClass.
		AppletRig.click(rig.openPrintOption().BuCancel);
		InitialClass init = rig.printOption.efreet.EfreetInit;
		PrinterInfoClass printer = new PrinterInfoClass("P");
		// The printer's four screen colours get IDs 4 to 7 instead of 0 to 3.
		for (int i = 0; i < 4; i++) {
			printer.addScreenColor("C" + i, 4 + i);
		}
		DocColorRenderClass colour = new DocColorRenderClass(printer, init);
		colour.setColorTone(1, 20);
		CgiDecode dec = new CgiDecode();
		// The settings are written as a colour file string and decoded back with the same printer;
		// the string is the failure message if decoding returns null.
		String file = colour.makeDocConfigStr("", DefineClass.iCADSave, rig.printOption.Def);
		DocColorRenderClass back = dec.getDocColorParam(dec.transCgiParam(file, false), printer, init);
		assertNotNull(file, back);
		assertEquals(20, back.getColorTone(1), 0.01);

		// A known method is set first, so that the unknown name visibly resets the index to 0.
		colour.setRgbConversionMethod("プルーフ変換");
		colour.setRgbConversionMethod("?");
		assertEquals(0, colour.getRgbConversionMethodInt());
		colour.setCmykConversionMethod("?");
		assertEquals(0, colour.getCmykConversionMethodInt());
	}

	/**
	 * Without trimming and tiling the preview follows the preview-colour flag; 表示に反映 applies
	 * the tables once, as the flag does.
	 */
	@Test
	public void previewColourFollowsTheFlagWithoutTrimmingAndShowInViewAppliesOnce() throws Exception {
		// refpreview=true is passed as an extra applet parameter before placing the document.
		AppletRig.place(rig.openPrintOption("refpreview=true"), "blocks.png");
		PrintDocClass doc = TabBox.layout.getNowPrintDoc();
		// The preview size wtmp must exist before brightness can draw the document at it.
		AppletRig.waitFor("drawn", () -> doc.wtmp > 0);
		rig.tabClick(200, 18);
		rig.tabClick(100, 50);
		// Trimming and tiling are both turned off so that the preview follows the preview-colour
		// flag alone.
		AppletRig.check(rig.printOption.PaTrimming.CbDoTrimming, false);
		rig.tabClick(180, 50);
		AppletRig.check(rig.printOption.PaTiling.CbDoTiling, false);
		int plain = brightness(doc);

		colourTab();
		AppletRig.click(rig.printOption.PaColor.BuColorEdit);
		DocColorEditBox edit = AppletRig.window(DocColorEditBox.class, "色調整ダイアログ");
		AppletRig.click(edit.PaColorCtrl.BuColorStep);
		AppletRig.settle();
		drag(edit.PaColorStep.LUT, 2, 250, 2, 215);		// no ink (0) becomes 40
		AppletRig.click(edit.CloseButton);
		AppletRig.waitFor("closed", () -> !edit.isShowing());
		// Editing the curve leaves the preview unchanged while the preview-colour flag is off.
		assertEquals(plain, brightness(doc));
		AppletRig.check(rig.printOption.PaColor.CbDisplayColorRender, true);
		int coloured = brightness(doc);
		// Out of the 0–765 range, the preview must darken by more than 50 once the flag is on.
		assertTrue(plain + " " + coloured, coloured < plain - 50);

		rig.tabClick(100, 50);
		// With trimming back on, the preview no longer follows the flag, so 表示に反映 is what applies
		// the tables.
		AppletRig.check(rig.printOption.PaTrimming.CbDoTrimming, true);
		colourTab();
		AppletRig.click(rig.printOption.PaColor.BuColorEdit);
		AppletRig.waitFor("edit", () -> edit.isShowing());
		AppletRig.click(edit.PaColorCtrl.BuColorStep);
		AppletRig.click(edit.PaColorStep.BuRefView);
		// The preview must be within 20 of the value reached with the flag, which shows the tables
		// were applied once.
		assertEquals(coloured, brightness(doc), 20);		// twice would be far darker
		AppletRig.click(edit.CloseButton);
	}

	/** The drop window opens when the default colour file cannot be read. */
	@Test
	public void dropWindowOpensWhenTheDefaultColourFileCannotBeRead() throws Exception {
		synchronized (rig.server.state) {
			// The server's default colour file is set to a file number it cannot read, under its
			// lock.
			rig.server.state.cadFileNo = 7;
			rig.server.state.cadName = "Gone";
		}
		Efreet applet = rig.open("width=185", "height=240");
		AppletRig.click(applet.DropPrintButton);
		assertEquals("ファイルがありません。", AppletRig.answer("ＯＫ"));
		DropPrintBox drop = AppletRig.window(DropPrintBox.class, "ドロップフォルダ設定");
		assertTrue(drop.isShowing());
		// The drop button still opens its window after reporting the missing file, and the read
		// was tried with number 7.
		assertEquals("CADFileNo=7", query(rig.calls("cadread.exe").get(0)));
	}

	private void fileTab() throws Exception {
		// (60, 18) picks the upper group and (60, 50) the file tab within it.
		rig.tabClick(60, 18);
		rig.tabClick(60, 50);
	}

	private void layoutTab() throws Exception {
		rig.tabClick(200, 18);
		rig.tabClick(30, 50);
	}

	private void colourTab() throws Exception {
		rig.tabClick(200, 18);
		rig.tabClick(250, 50);
	}

	/** Sets tone i of the current document in the colour edit dialog's 色調調整 panel. */
	private void tone(int i, String value) throws Exception {
		AppletRig.click(rig.printOption.PaColor.BuColorEdit);
		DocColorEditBox edit = AppletRig.window(DocColorEditBox.class, "色調整ダイアログ");
		AppletRig.click(edit.PaColorCtrl.BuColorTone);
		AppletRig.type(edit.PaColorTone.EdColorTone[i], value);
		AppletRig.click(edit.CloseButton);
		AppletRig.waitFor("closed", () -> !edit.isShowing());
	}

	/** The file list dialog showing under that title. */
	private static CommonFileListPanel files(String title) throws Exception {
		// Waits for the list dialog with that title, then returns its panel once pending events
		// have run.
		CommonFileListBox box = AppletRig.window(CommonFileListBox.class, title);
		AppletRig.settle();
		return box.ListPanel;
	}

	/** Types the name and presses the dialog's 保存. */
	private static void save(CommonFileListPanel files, String name) throws Exception {
		// Fails if the dialog is in open mode, whose button does not read 保存.
		assertEquals("保存", files.BuOpen.getLabel());
		// The name is set on the event thread before the button press is queued.
		EventQueue.invokeAndWait(() -> files.EdFileName.setText(name));
		AppletRig.click(files.BuOpen);
		AppletRig.waitFor("saved", () -> !files.isShowing());
		AppletRig.settle();
	}

	/** Selects the named file and presses the dialog's 開く (or 設定). */
	private static void open(CommonFileListPanel files, String name) throws Exception {
		// AppletRig.row finds the file's row by name and select chooses it.
		AppletRig.select(files.FileList, AppletRig.row(files.FileList, name));
		AppletRig.click(files.BuOpen);
		AppletRig.waitFor("opened", () -> !files.isShowing());
		AppletRig.settle();
	}

	private int id(String name) {
		// The server's document list is read under the state lock; a missing name fails the test.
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
		// Arguments are joined with '&' in the map's iteration order, so multi-argument results
		// depend on that order; the tests compare only single-argument calls.
		for (Map.Entry<String, String> e : c.args.entrySet()) {
			b.append(b.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
		}
		return b.toString();
	}

	private static String identityTable() {
		StringBuilder b = new StringBuilder();
		// The result is 512 hexadecimal characters, from "00" to "FF", one pair for each input
		// level.
		for (int i = 0; i < 256; i++) {
			b.append(String.format("%02X", i));
		}
		return b.toString();
	}

	/** Presses the mouse at x, y of the component, drags to tx, ty and releases there. */
	private static void drag(final Component c, int x, int y, int tx, int ty) throws Exception {
		// Press, drag and release are posted in one event-thread task with the same timestamp.
		EventQueue.invokeAndWait(() -> {
			long t = System.currentTimeMillis();
			c.postEvent(new Event(c, t, Event.MOUSE_DOWN, x, y, 0, 0));
			c.postEvent(new Event(c, t, Event.MOUSE_DRAG, tx, ty, 0, 0));
			c.postEvent(new Event(c, t, Event.MOUSE_UP, tx, ty, 0, 0));
		});
		AppletRig.settle();
	}

	/** The mean of R+G+B over the document's image as the preview shows it now. */
	private static int brightness(PrintDocClass doc) throws Exception {
		AppletRig.settle();
		final Image[] shown = new Image[1];
		// The image is taken at the preview size, on the event thread.
		EventQueue.invokeAndWait(() -> shown[0] = doc.getDisplayImage(doc.wtmp, doc.htmp));
		// The image may still be loading, so its width and height are awaited before the pixels
		// are grabbed.
		AppletRig.waitFor("sized", () -> shown[0].getWidth(null) > 0 && shown[0].getHeight(null) > 0);
		int w = shown[0].getWidth(null);
		int h = shown[0].getHeight(null);
		int[] px = new int[w * h];
		// grabPixels gives up after 10 seconds, which fails the assertion.
		assertTrue(new PixelGrabber(shown[0], 0, 0, w, h, px, 0, w).grabPixels(10000));
		long sum = 0;
		// Each pixel adds its blue, green and red bytes, so the mean lies between 0 and 765; the
		// sum is a long so it cannot overflow.
		for (int p : px) {
			sum += (p & 0xff) + ((p >> 8) & 0xff) + ((p >> 16) & 0xff);
		}
		return (int) (sum / px.length);
	}
}
