/*
 * Drives the print-option window through AppletRig and checks what each tab sends to RealPrint.
 * Each test calls open() to place a document, switches tabs with tab(), and sets controls. print()
 * then presses 印刷 twice and returns the arguments of the next realprint.exe call, which assertKeys
 * compares with expected key=value pairs. open() must run first: it sets the shared field box, and
 * the tab, print and press helpers read it. Tab switching reads and checks the static TabBox.iTab,
 * so each click's position depends on which tab group is showing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.List;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The print-option window's label, paper, layout, trimming, tiling and print-form tabs: what each
 * sets reaches the RealPrint request the stand-in server receives.
 */
public class PrintOptionTabsTest {

	/**
	 * JUnit gives each test a new folder and deletes it afterwards; the trimming test writes its
	 * generated poster image here.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Created anew for each test in start(); its server state and recorded calls are what the
	 * assertions read.
	 */
	AppletRig rig;
	/**
	 * Set only by open(); tab, print and the panel accesses dereference it, so each test opens the
	 * window before using them.
	 */
	TabBox box;

	@Before
	public void start() throws Exception {
		rig = new AppletRig();
	}

	/** Hides the window as 終了 does, which also puts its tab (static in TabBox) back to the first. */
	@After
	public void stop() {
		rig.close();
	}

	@Test
	public void labelTabSendsItsPastesMarksAndFrame() throws Exception {
		// After open() the document tab 4 is showing, so tab(2) first clicks the upper bar to
		// switch to the 0–3 group.
		open("blocks.png");
		tab(2);
		PrintLabelPanel p = box.PaLabel;
		AppletRig.check(p.CbTextPaste, true);
		AppletRig.check(p.CbTextDown, true);
		// Each of these five text items should come back as its own flag: PLDate, PLTime,
		// PLDocName, PLTiling and PLOwner all 1.
		for (Checkbox c : new Checkbox[] { p.CbTextDate, p.CbTextTime, p.CbTextDocName, p.CbTextTilingNumber, p.CbTextOwnerName }) {
			AppletRig.check(c, true);
		}
		AppletRig.type(p.EdPasteStr, "見本");
		AppletRig.check(p.CbThumbNail, true);
		AppletRig.check(p.CbNailDown, true);
		AppletRig.check(p.CbDocument, true);
		AppletRig.check(p.CbDocDown, true);
		AppletRig.check(p.CbDocUp, false);
		// The paste-document button opens a DocListBox; pick chooses stripes.gif with 貼り付け, and
		// that document's id is what PLDocId carries.
		press(p.BuPasteDocName);
		pick(AppletRig.window(DocListBox.class, null), "stripes.gif", "貼り付け");
		AppletRig.check(p.CbCornerMark, true);
		AppletRig.check(p.CbFrameLine, true);
		Map<String, String> a = print();
		// wPLDate is built from today's year, month and day without zero padding, and the trailing
		// '_' stands for the blank after it.
		LocalDate d = LocalDate.now();
		assertKeys(a, "PLThumbPrn=1 PLThumbPos=3 PLDocPrn=1 PLDocPos=2 PLDocId=3 PLTextPrn=1 PLTextPos=3 PLDate=1 PLTime=1 PLDocName=1 "
				+ "PLOwner=1 PLTiling=1 PLString=1 PLMark=1 PLLine=1 wPLTiling=1_-_1 wPLString=見本 "
				+ "wPLOwner=Printer_A/720x720/CMYK/普通紙/多階調処理=切 wPLDate=" + d.getYear() + "/" + d.getMonthValue() + "/" + d.getDayOfMonth() + "_");
		// The time cannot be fixed in advance, so only its shape is checked: three one- or
		// two-digit fields and a trailing blank.
		assertTrue(a.get("wPLTime"), a.get("wPLTime").matches("\\d{1,2}:\\d{1,2}:\\d{1,2} "));

		// After the factory button each print flag the test turned on is sent as 0 again.
		press(p.BuFactory);
		assertKeys(print(), "PLThumbPrn=0 PLDocPrn=0 PLTextPrn=0 PLMark=0 PLLine=0");
	}

	@Test
	public void paperTabSendsSizeOrientationAndRoleAndItsButtonsRestoreThem() throws Exception {
		open("blocks.png");
		tab(3);
		PrintPaperPanel p = box.PaPaper;
		// A3 with landscape and cut paper; the sizes are compared as the window sends them, in
		// millimetres.
		AppletRig.choose(p.ChPaperSize, "A3");
		AppletRig.check(p.CbLandScape, true);
		AppletRig.check(p.RaCutPaper, true);
		assertKeys(print(), "wPaperName=A3 PPSizeX=410.16 PPSizeY=287.04 PPLand=1 PPRole=1");
		// Switching the unit and choosing カスタム keeps the previous millimetre size, so PPSize stays
		// as it was.
		AppletRig.choose(p.ChUnitType, "インチ(inch)");
		AppletRig.choose(p.ChPaperSize, "カスタム");
		assertKeys(print(), "wPaperName=カスタム PPSizeX=410.16 PPSizeY=287.04 PPLand=1");
		// The width and height are typed in inches, while the expected PPSize values are still
		// millimetres.
		AppletRig.type(p.EdWidth2, "20");
		AppletRig.type(p.EdHeight2, "30");
		assertKeys(print(), "wPaperName=カスタム PPSizeX=498.00 PPSizeY=752.00 PPLand=1 PPRole=1");

		// Undo goes back to the paper the window opened with (A4, portrait, role 0), not to the
		// factory settings.
		press(p.BuUndo);
		assertKeys(print(), "wPaperName=A4 PPSizeX=209.9 PPSizeY=297.04 PPLand=0 PPRole=0");
		AppletRig.check(p.CbLandScape, true);
		AppletRig.check(p.RaCutPaper, true);
		// The factory A4 is sent as the round 210.00 x 297.00, unlike the 209.9 x 297.04 after
		// undo, so the two buttons can be told apart.
		press(p.BuFactory);
		assertKeys(print(), "wPaperName=A4 PPSizeX=210.00 PPSizeY=297.00 PPLand=0 PPRole=0");
	}

	@Test
	public void layoutTabSendsPositionRotationMirrorAndScale() throws Exception {
		open("blocks.png");
		// There is no tab() call here, because the layout panel is on tab 4, which open() leaves
		// showing.
		DocLayoutPanel p = box.PaLayout;
		AppletRig.type(p.EdPointX, "20");
		AppletRig.type(p.EdPointY, "30");
		AppletRig.choose(p.ChRotate, p.ChRotate.getItem(1));
		AppletRig.check(p.CbMirror, true);
		AppletRig.type(p.EdScale, "50");
		// Rotation swaps the document's sides. At 50 % the factory 105.83 x 70.56 becomes 35.28
		// wide (70.56 / 2) and 52.92 high, so Pos2 is 20 + 35.28 and 30 + 52.92.
		assertKeys(print(), "DLRotate1=1 DLMirror1=1 DLZoom1=50.0 DLPos1X1=20.00 DLPos1Y1=30.00 DLPos2X1=55.28 DLPos2Y1=82.92");
		AppletRig.type(p.EdMarginLeft, "40");
		AppletRig.type(p.EdMarginBottom, "100");
		// The bottom margin sets Y from the paper's foot: 297.04 − 100 − 52.92 gives about 144.13,
		// and the size stays 35.28 x 52.92.
		assertKeys(print(), "DLPos1X1=40.00 DLPos1Y1=144.13 DLPos2X1=75.28 DLPos2Y1=197.05");
		// A width of 80 sets the zoom to 80 / 70.56, about 113.37 %. Centring then gives X =
		// (209.9 − 80) / 2 = 64.95 and Y = (297.04 − 119.98) / 2 = 88.53.
		AppletRig.type(p.EdWidth, "80");
		press(p.BuCenter);
		press(p.BuCenterV);
		assertKeys(print(), "DLZoom1=113.37 DLPos1X1=64.95 DLPos1Y1=88.53 DLPos2X1=144.95 DLPos2Y1=208.51");
		// Maximum is limited by height: 297.04 / 105.83 is about 280.66 %, and Pos2 reaches the
		// paper's far corner.
		press(p.BuMaximum);
		assertKeys(print(), "DLZoom1=280.66 DLPos2X1=209.9 DLPos2Y1=297.04");
		press(p.BuFactory);
		// The factory layout is unrotated and unmirrored at 100 % at the origin, so Pos2 is the
		// document's own 105.83 x 70.56.
		assertKeys(print(), "DLRotate1=0 DLMirror1=0 DLZoom1=100.0 DLPos1X1=0.00 DLPos1Y1=0.00 DLPos2X1=105.83 DLPos2Y1=70.56");
	}

	@Test
	public void trimmingTabSendsTheAreaCutFromTheDocument() throws Exception {
		File big = temp.newFile("poster.png");
		// A 900 x 700 image gives the trim known pixel sides; it is registered directly with the
		// server's document list below.
		ImageIO.write(new BufferedImage(900, 700, BufferedImage.TYPE_INT_RGB), "png", big);
		// The server's threads use its state, so it is changed under the same lock.
		synchronized (rig.server.state) {
			// A document the server has no preview of (its file is outside the served folder).
			rig.server.documents.add(big).file = null;
		}
		open("poster.png");
		tab(5);
		DocTrimmingPanel p = box.PaTrimming;
		AppletRig.type(p.EdWidth, "50");
		AppletRig.type(p.EdHeight, "40");
		AppletRig.type(p.EdPointX, "10");
		AppletRig.type(p.EdPointY, "5");
		// Every print in this test is taken with tab 4 showing, so the trimming tab is left before
		// each print.
		tab(4);
		assertKeys(print(), "DTTrim1=1 DTPosX1=10.00 DTPosY1=5.00 DTWidth1=50.00 DTHeight1=40.00");
		tab(5);
		// With the aspect kept, a width of 25 makes the height 20, in the same 50 : 40 ratio. In
		// inches, the typed Y of 1 is sent as 25.4 mm.
		AppletRig.check(p.CbKeepAspect, true);
		AppletRig.type(p.EdWidth, "25");
		AppletRig.choose(p.ChUnitType, "インチ(inch)");
		AppletRig.type(p.EdPointY, "1");
		tab(4);
		assertKeys(print(), "DTPosX1=10.00 DTPosY1=25.4 DTWidth1=25.00 DTHeight1=20.00");
		tab(5);
		// Choosing A5 sizes the trim to that paper, 148.17 x 209.9, and leaves its position alone.
		AppletRig.choose(p.ChPaperSize, "A5");
		tab(4);
		assertKeys(print(), "DTWidth1=148.17 DTHeight1=209.9");
		tab(5);
		// With trimming off the whole document is sent: 900 x 700 pixels at 25.4 / 72 mm per pixel
		// give 317.5 x 246.94.
		AppletRig.check(p.CbDoTrimming, false);
		tab(4);
		assertKeys(print(), "DTPosX1=0.00 DTPosY1=0.00 DTWidth1=317.5 DTHeight1=246.94");
	}

	@Test
	public void tilingTabSendsTheSelectedTileWithItsFlaps() throws Exception {
		open("blocks.png");
		tab(6);
		DocTilingPanel p = box.PaTiling;
		// The 105.83 x 70.56 document in 3 x 2 tiles gives tiles of 35.28 each way. Tile (1, 1)
		// takes the 4 mm flap on both sides (35.28 − 4 = 31.28, width 35.28 + 8) and the 3 mm flap
		// on top only (35.28 − 3, height 35.28 + 3).
		AppletRig.type(p.EdDivideWidthNumber, "3");
		AppletRig.type(p.EdDivideHeightNumber, "2");
		AppletRig.type(p.EdHorizontalFlap, "4");
		AppletRig.type(p.EdVerticalFlap, "3");
		AppletRig.select(p.LiDivideWidth, 1);
		AppletRig.select(p.LiDivideHeight, 1);
		tab(4);
		// Tile (1, 1) of 35.28 x 35.28 with flaps left, right and top.
		assertKeys(print(), "DTTrim1=1 DTPosX1=31.28 DTPosY1=32.28 DTWidth1=43.28 DTHeight1=38.28");
		tab(6);
		AppletRig.select(p.LiDivideWidth, 0);
		// Column 0 is made 20 wide, so with its right flap the width is 24. Deleting a row
		// division leaves one full-height row, 70.56, with no vertical flap.
		AppletRig.type(p.EdDivideWidth, "20");
		press(p.BuDivideHeightDel);
		tab(4);
		assertKeys(print(), "DTPosX1=0.00 DTPosY1=0.00 DTWidth1=24.00 DTHeight1=70.56");
		tab(6);
		// Adding the row division back brings row 0 to 35.28 plus its 3 mm flap.
		press(p.BuDivideHeightAdd);
		tab(4);
		assertKeys(print(), "DTPosY1=0.00 DTHeight1=38.28");
		tab(6);
		// The calculation dialog's scale becomes the layout zoom and its division count the
		// tiling; the label shows columns × rows.
		press(p.BuCalcTiling);
		TilingCalcBox c = AppletRig.window(TilingCalcBox.class, null);
		AppletRig.type(c.EdScaleValue, "300");
		assertEquals("  2 × 1 ＝ 2", c.LaDivideValue.getText());
		press(c.BuOk);
		tab(4);
		assertKeys(print(), "DLZoom1=300.0 DTPosX1=0.00 DTWidth1=54.25 DTHeight1=70.56");
	}

	@Test
	public void printFormTabSendsRenderingScreensAndMarks() throws Exception {
		open("blocks.png", "docreprint=true");
		tab(8);
		DocPrintFormPanel p = box.PaForm;
		AppletRig.choose(p.ChGosaType, "高精細");
		AppletRig.check(p.CbReprint, true);
		AppletRig.type(p.EdReprint, "保存名");
		AppletRig.check(p.CbOverPrint, true);
		AppletRig.check(p.CbCornerMark, true);
		AppletRig.check(p.CbFrameLine, true);
		AppletRig.choose(p.ChSmoothing, "する");
		AppletRig.choose(p.ChOpiPrint, "使用する");
		assertKeys(print(), "DPRender1=0 wErrDiff1=fine.dat DPSmooth1=1 OPIPrint1=1 DReprint1=1 wDRname1=保存名 DPPsop1=1 DPMark1=1 DPLine1=1");
		AppletRig.check(p.RaRenderScreen, true);
		AppletRig.choose(p.ChScreenType, "Custom");
		assertTrue(p.ChScColor.isEnabled() && p.EdFreq.isEnabled() && p.EdAngle.isEnabled() && p.ChSpotFunc.isEnabled());
		AppletRig.choose(p.ChScColor, "マゼンタ");
		AppletRig.type(p.EdFreq, "85");
		AppletRig.type(p.EdAngle, "15");
		AppletRig.choose(p.ChSpotFunc, "楕円");
		Map<String, String> a = print();
		assertKeys(a, "DPRender1=1 DPSType1=90 DPSNum1=4 DPS02Color1=1 DPS02Freq1=85.0 DPS02Angle1=15.0 DPS02Shape1=1 "
				+ "DPS01Color1=0 DPS01Freq1=60.0 DPS01Shape1=0");
		assertFalse(a.containsKey("wErrDiff1"));
		press(p.BuFactory);
		assertKeys(print(), "DPRender1=0 DPSmooth1=0 OPIPrint1=0 DReprint1=0 DPPsop1=0 DPMark1=0 DPLine1=0");
	}

	// ---- batch print, paper, tiling and print-form details

	@Test
	public void batchPrintTakesTheLargestTileAndSendsEachTileAsChosenNumberedFromOneAgainAfterAnEmptyReply() throws Exception {
		open("blocks.png");
		tab(2);
		// The tiling number is pasted so that wPLTiling shows which tile each batch request
		// carries.
		AppletRig.check(box.PaLabel.CbTextPaste, true);
		AppletRig.check(box.PaLabel.CbTextTilingNumber, true);
		tab(6);
		DocTilingPanel p = box.PaTiling;
		// Two columns with a 10 mm flap; the first is set to 50, which leaves 55.83 of the 105.83
		// document for the second.
		AppletRig.type(p.EdDivideWidthNumber, "2");
		AppletRig.type(p.EdHorizontalFlap, "10");
		AppletRig.type(p.EdDivideWidth, "50");
		// Tile 0 is 50 + 10 wide with its flap, tile 1 55.83 + 10: 一括印刷 wants the larger.
		press(p.BuAllPrint);
		// The first press only selects the widest tile and warns; the batch dialog opens on the
		// second press.
		assertEquals("一括印刷を行うために、最大の領域を選択しました。配置タブを確認してください。", AppletRig.answer("ＯＫ"));
		assertEquals(1, p.LiDivideWidth.getSelectedIndex());
		press(p.BuAllPrint);
		AllPrintBox batch = AppletRig.window(AllPrintBox.class, "一括印刷ダイアログ");
		AppletRig.type(batch.EdLayName, "tile");
		TileRotateCanvas tiles = batch.TileCanvas;
		// The canvas size is read only after its first paint has happened.
		AppletRig.waitFor("tiles drawn", () -> !tiles.bFirstPaint);
		// w and h are half the canvas, so (w / 2, h) and (w + w / 2, h) are the centres of its
		// left and right halves.
		int w = tiles.getSize().width / 2;
		int h = tiles.getSize().height / 2;
		tileClick(tiles, w / 2, h);		// first tile: skipped (two clicks)
		tileClick(tiles, w / 2, h);
		tileClick(tiles, w + w / 2, h);		// second tile: upside down
		// Counting from here keeps the calls made before the batch out of the check.
		int before = rig.calls("realprint.exe").size();
		PrintServer.Cgi realPrint = rig.server.cgis.get("realprint.exe");
		// The temporary handler puts the real one back and returns an empty reply, so only the
		// first batch request gets the empty answer.
		rig.server.cgis.put("realprint.exe", args -> {		// the first reply is empty
			rig.server.cgis.put("realprint.exe", realPrint);
			return "";
		});
		press(batch.BuAllPrint);
		// The empty reply makes the batch send the chosen tile once more; settle then lets any
		// extra request arrive, which the exact count below would catch.
		AppletRig.waitFor("the tile chosen sent twice", () -> rig.calls("realprint.exe").size() > before + 1);
		AppletRig.settle();
		assertEquals(before + 2, rig.calls("realprint.exe").size());
		for (PrintServer.Call sent : rig.calls("realprint.exe").subList(before, before + 2)) {
			// Tile 2 of 2 is sent turned (DLRotate1=2) and named after the layout name. It starts
			// at 50 − 10 = 40 with its left flap and is 55.83 + 10 = 65.83 wide.
			assertKeys(sent.args, "wLname=tile2-1 DLRotate1=2 wPLTiling=2_-_1 DTPosX1=40.00 DTWidth1=65.83");
		}
		// After the batch, the window itself still has tile 2 selected.
		tab(4);
		assertKeys(print(), "wPLTiling=2_-_1 DTPosX1=40.00");
	}

	@Test
	public void paperKeepsLandscapeWhenConfirmedAndAppliesTheFlapWidth() throws Exception {
		// Both side margins of the first printer are set to 60 under the server's lock before the
		// window reads the printer.
		synchronized (rig.server.state) {
			PrintServer.Printer a = rig.server.state.printers.get(0);
			a.marginLeft = 60;
			a.marginRight = 60;
		}
		open("stripes.gif");
		tab(3);
		PrintPaperPanel p = box.PaPaper;
		AppletRig.choose(p.ChPaperSize, "カスタム");
		AppletRig.type(p.EdWidth2, "1000");
		AppletRig.type(p.EdHeight2, "1000");
		// With a 150 flap the narrowest paper allowed is 2 × 150 + 10 = 310, which is what the
		// adjusted size below shows.
		flap("150");
		// The factory A4 roll (210 x 297) is narrower than the flaps need: 2 x 150 + 10.
		press(p.BuFactory);
		assertEquals("糊代幅より小さな幅の紙は設定できません。紙の大きさを調整しました。", AppletRig.answer("ＯＫ"));
		assertKeys(print(), "PPSizeX=310.00 PPSizeY=310.00 PPLand=0 PPRole=0 wPaperName=カスタム");

		// A 50 flap lowers the minimum to 2 × 50 + 10 = 110.
		flap("50");
		AppletRig.choose(p.ChPaperSize, "カスタム");
		AppletRig.check(p.RaCutPaper, true);
		AppletRig.type(p.EdWidth2, "400");
		AppletRig.type(p.EdHeight2, "200");
		// Turned, the 200 high sheet less 120 of side margins is narrower than 2 x 50 + 10.
		AppletRig.check(p.CbLandScape, true);
		assertEquals("糊代幅より小さな幅の紙は設定できません。紙の大きさを調整しました。", AppletRig.answer("ＯＫ"));
		assertKeys(print(), "PPSizeX=110.00 PPSizeY=390.00 PPLand=1 PPRole=1");

		// The expected PPSizeX of 51.00 is 171 less the two 60 side margins set above; the はい
		// answer lets the window move the document to fit.
		AppletRig.type(p.EdWidth2, "171");
		assertEquals("ドキュメントが配置できません。ドキュメントサイズ・位置を修正します。", AppletRig.answer("はい"));
		assertKeys(print(), "PPSizeX=51.00 PPSizeY=390.00 PPLand=1 wPaperName=カスタム");
	}

	/** Sets the horizontal flap on the tiling tab, then shows the paper tab again. */
	void flap(String width) throws Exception {
		// Tab 6 is the tiling tab; the paper tab is shown again so the caller can keep using its
		// controls.
		tab(6);
		AppletRig.type(box.PaTiling.EdHorizontalFlap, width);
		tab(3);
	}

	@Test
	public void tileSizesReachTheTrimEdgeAndADeselectedRowKeepsItsTile() throws Exception {
		open("blocks.png");
		// The trim is 50 x 30 at (30, 20), so it spans x 30 to 80 and y 20 to 50.
		trim("50", "30", "30", "20");
		tab(6);
		DocTilingPanel p = box.PaTiling;
		AppletRig.type(p.EdDivideWidthNumber, "2");
		AppletRig.type(p.EdDivideHeightNumber, "2");
		// The trim spans x 30 to 80 and y 20 to 50: the first tile may grow past x 60 and y 40.
		AppletRig.type(p.EdDivideWidth, "40");
		AppletRig.type(p.EdDivideHeight, "20");
		tab(4);
		assertKeys(print(), "DTPosX1=30.00 DTWidth1=40.00 DTPosY1=20.00 DTHeight1=20.00");
		tab(6);
		// The deselect event is posted on the event thread, as the list would post it, and the
		// list still reports row 1 selected afterwards.
		AppletRig.select(p.LiDivideWidth, 1);
		EventQueue.invokeLater(() -> {
			p.LiDivideWidth.deselect(1);
			p.LiDivideWidth.postEvent(new Event(p.LiDivideWidth, Event.LIST_DESELECT, Integer.valueOf(1)));
		});
		AppletRig.settle();
		assertEquals(1, p.LiDivideWidth.getSelectedIndex());
		tab(4);
		// Column 1 starts where column 0's 40 ends, at 30 + 40 = 70, and runs to the trim's right
		// edge at 80, so it is 10 wide.
		assertKeys(print(), "DTPosX1=70.00 DTWidth1=10.00");
	}

	@Test
	public void tilingCalculationAndTheWideMarkFollowThePaper() throws Exception {
		open("blocks.png");
		// A 50 x 30 trim at the origin, on a custom paper 200 wide.
		trim("50", "30", "0", "0");
		tab(3);
		AppletRig.choose(box.PaPaper.ChPaperSize, "カスタム");
		AppletRig.type(box.PaPaper.EdWidth2, "200");
		tab(6);
		press(box.PaTiling.BuCalcTiling);
		TilingCalcBox c = AppletRig.window(TilingCalcBox.class, null);
		// 400 % of 50 x 30 is 200 x 120: exactly one 200 wide sheet.
		AppletRig.type(c.EdScaleValue, "400");
		assertEquals("  1 × 1 ＝ 1", c.LaDivideValue.getText());
		press(c.BuOk);
		tab(4);
		// Applying the calculation sets the zoom and leaves the trim size unchanged.
		assertKeys(print(), "DLZoom1=400.0 DTWidth1=50.00 DTHeight1=30.00");
		// Turned, the tile's 250 width lies along the paper's 297.04 height.
		AppletRig.choose(box.PaLayout.ChRotate, box.PaLayout.ChRotate.getItem(1));
		// Item 1 is the same rotation as in the layout test; the new scale puts the rotated tile's
		// width along the paper's height.
		AppletRig.type(box.PaLayout.EdScale, "500");
		tab(6);
		// The list item is passed as the message, so a failure shows the whole row.
		assertTrue(box.PaTiling.LiDivideWidth.getItem(0), box.PaTiling.LiDivideWidth.getItem(0).startsWith(" 50.00"));
	}

	@Test
	public void aBadScreenAngleIsReportedUnderThePrintFormTitle() throws Exception {
		open("blocks.png");
		tab(8);
		// The screen render option enables the angle field; a value that is not a number raises a
		// MessageBox titled 印刷形式.
		AppletRig.check(box.PaForm.RaRenderScreen, true);
		AppletRig.type(box.PaForm.EdAngle, "x");
		AppletRig.window(MessageBox.class, "印刷形式");
		assertEquals("無効な値が入力されました。", AppletRig.answer("ＯＫ"));
	}

	/** Sets the trim's size and position on the trimming tab. */
	void trim(String width, String height, String x, String y) throws Exception {
		tab(5);
		AppletRig.type(box.PaTrimming.EdWidth, width);
		AppletRig.type(box.PaTrimming.EdHeight, height);
		AppletRig.type(box.PaTrimming.EdPointX, x);
		AppletRig.type(box.PaTrimming.EdPointY, y);
	}

	// ---- the window as Efreet opens it

	/** Opens the window from Efreet and places the named document from the list it opens with. */
	void open(String document, String... more) throws Exception {
		// width and height always come first, and any extra applet parameters follow them.
		String[] params = new String[more.length + 2];
		params[0] = "width=185";
		params[1] = "height=240";
		System.arraycopy(more, 0, params, 2, more.length);
		Efreet e = rig.open(params);
		// The print-option button opens the window together with a DocListBox for the first
		// document.
		AppletRig.click(e.PrintOptionButton);
		DocListBox list = AppletRig.window(DocListBox.class, null);
		// box is assigned before placing, because the wait below and later helpers read it.
		box = e.PrintOption;
		pick(list, document, "新規配置");
		// Placing a document shows tab 4, so both the document count and the tab are awaited
		// before the test goes on.
		AppletRig.waitFor("the document placed", () -> TabBox.layout.getDocNum() == 1 && TabBox.iTab == 4);
		AppletRig.settle();
	}

	/** Selects the document's row in the list box and presses its button, again if a reload unselected it. */
	static void pick(DocListBox dialog, String document, String button) throws Exception {
		List l = AppletRig.find(dialog, List.class);
		// The loop repeats while the dialog stays open and fails on the fifth attempt.
		for (int attempt = 0; dialog.isShowing(); attempt++) {
			assertTrue("the document picked", attempt < 5);
			AppletRig.waitFor("the list read", () -> l.getItemCount() > 0);
			// Every row containing the name is selected, since contains matches part of a row's
			// text.
			for (int i = 0; i < l.getItemCount(); i++) {
				if (l.getItem(i).contains(document)) {
					AppletRig.select(l, i);
				}
			}
			AppletRig.click(AppletRig.button(dialog, button));
			// The loop polls for up to 40 × 50 ms, answering any open MessageBox with ＯＫ so that
			// it does not hold the list open.
			for (int i = 0; i < 40 && dialog.isShowing(); i++) {
				Thread.sleep(50);
				for (java.awt.Window w : java.awt.Window.getWindows()) {
					if (w instanceof MessageBox && w.isShowing()) {
						AppletRig.answer("ＯＫ");
					}
				}
			}
		}
	}

	/** Presses 印刷 and the print dialog's 印刷; returns the arguments RealPrint received. */
	Map<String, String> print() throws Exception {
		// The count before pressing picks out this print's request, even if earlier calls were
		// recorded.
		int before = rig.calls("realprint.exe").size();
		AppletRig.click(box.BuPrint);
		AppletRig.click(AppletRig.window(PrintBox.class, "印刷ダイアログ").BuPrint);
		AppletRig.waitFor("RealPrint", () -> rig.calls("realprint.exe").size() > before);
		AppletRig.settle();
		// The first call made after pressing is returned, not the latest one.
		return rig.calls("realprint.exe").get(before).args;
	}

	/**
	 * Clicks the tab bar: the group on top if the tab is in the other one, then the tab below, in
	 * the middle of each as the tab canvas last drew it.
	 */
	void tab(int t) throws Exception {
		DefineTabBoxClass d = box.CaTab.DefTab;
		// Tabs 0–3 and 4 and up are separate groups on the upper bar. Going from tab 4 to tab 2,
		// for example, clicks x = iTabBarTopStep1 / 2 first.
		if ((t >= 4) != (TabBox.iTab >= 4)) {
			int x = t >= 4 ? (d.iTabBarTopStep1 + d.iTabBarTopStep2) / 2 : d.iTabBarTopStep1 / 2;
			mouseDown(() -> x, (d.iTabBarTopFrom + d.iTabBarTopTo) / 2);
		}
		// The x position is computed when the event is handled, after the group click has been
		// handled, so the lower bar's step widths are those of the group now shown.
		mouseDown(() -> {
			// The lower group has four tabs and the document group five, bounded by 0 and the step
			// values. For t = 6, i = 2, so the click is midway between DStep2 and DStep3.
			int[] steps = t < 4 ? new int[] { 0, d.iTabBarBottomLStep1, d.iTabBarBottomLStep2, d.iTabBarBottomLStep3, d.iTabBarBottomLStep4 }
					: new int[] { 0, d.iTabBarBottomDStep1, d.iTabBarBottomDStep2, d.iTabBarBottomDStep3, d.iTabBarBottomDStep4, d.iTabBarBottomDStep5 };
			int i = t < 4 ? t : t - 4;
			return (steps[i] + steps[i + 1]) / 2;
		}, (d.iTabBarBottomFrom + d.iTabBarBottomTo) / 2);
		AppletRig.settle();
		// A click that missed its tab fails here with the tab it landed on.
		assertEquals("tab", t, TabBox.iTab);
	}

	/** A click at x, y of the window's inside, placed when it arrives (insets and tab widths). */
	void mouseDown(java.util.function.IntSupplier x, int y) {
		// The insets and x are read on the event thread at dispatch time, and the old-style
		// MOUSE_DOWN event is posted to the window itself.
		EventQueue.invokeLater(() -> {
			Insets in = box.getInsets();
			box.postEvent(new Event(box, System.currentTimeMillis(), Event.MOUSE_DOWN, in.left + x.getAsInt(), in.top + y, 0, 0));
		});
	}

	/** Each "key=value" (blank-separated, '_' for a blank in the value) is what RealPrint got. */
	static void assertKeys(Map<String, String> args, String expected) {
		// Pairs are split on single blanks, and each splits at its first '=', so a value keeps any
		// later '='. A missing key compares null and fails with the key as the message.
		for (String kv : expected.split(" ")) {
			int eq = kv.indexOf('=');
			assertEquals(kv.substring(0, eq), kv.substring(eq + 1).replace('_', ' '), args.get(kv.substring(0, eq)));
		}
	}

	// ---- clicks as the components post them

	private static void tileClick(final TileRotateCanvas c, final int x, final int y) throws Exception {
		// invokeAndWait returns only after the mouse-up, which is what the canvas reacts to, has
		// been posted.
		EventQueue.invokeAndWait(() -> c.postEvent(new Event(c, System.currentTimeMillis(), Event.MOUSE_UP, x, y, 0, 0)));
	}

	static void press(Component c) throws Exception {
		// The click is followed by settle, so whatever the button triggers has been handled before
		// the next step.
		AppletRig.click(c);
		AppletRig.settle();
	}
}
