/*
 * Holds fixed layout values for a two-row tab bar, help page paths, and the colours for enabled
 * and disabled items; it has no methods, so other classes read these fields directly.
 */
import java.awt.Color;

public class DefineTabBoxClass {
	//////// タイトル／メッセージ共通定数 ///////////

	public final String sPanelTitle = "DS Magic";
	public final String sHelpUrl = "/help/mojiku.html";

	public final String sHelpUrlFile = "/help/file.html";
	public final String sHelpUrlPrinter = "/help/printer.html";
	public final String sHelpUrlPaper = "/help/paper.html";
	public final String sHelpUrlLabel = "/help/label.html";
	public final String sHelpUrlLayout = "/help/layout.html";
	public final String sHelpUrlTrimming = "/help/trimming.html";
	public final String sHelpUrlTiling = "/help/tiling.html";
	public final String sHelpUrlColor = "/help/color.html";
	public final String sHelpUrlForm	= "/help/form.html";
	
	
	final int iTabBarTopFrom = 5;
	final int iTabBarTopTo = 31;
	final int iTopTabRightMargin = 20; // 一番右のタブが端っこから

	final int iTabBarTopStart = 4;	// 一番左の始まり位置
	final int iTabBarTop1 = 125; 	// 一段目の右の場所
	final int iTabBarTop2 = 145; 	// 二段目の右の場所
	/**
	 * Derived: 125 + 4 = 129.
	 */
	int iTabBarTopStep1 = iTabBarTop1+4;	// step1 は一段目の各項目の位置
	/**
	 * Derived: 129 + 145 = 274, so the second-row step lies beyond the first.
	 */
	int iTabBarTopStep2 = iTabBarTopStep1 + iTabBarTop2;

	final int iTabBarBottomFrom = 40;
	final int iTabBarBottomTo = 65;

	final int iBottomTabRightMargin = 8; 	// 一番右のタブが端っこから

	final int iTabBarBottomStart = 9; 	// 一番左の始まり位置
	/**
	 * Both bottom step sets end at 371; the L set has four positions and the D set five.
	 */
	int iTabBarBottomLStep1 = 117;
	int iTabBarBottomLStep2 = 234;
	int iTabBarBottomLStep3 = 320;
	int iTabBarBottomLStep4 = 371;

	int iTabBarBottomDStep1 = 60;
	int iTabBarBottomDStep2 = 140;
	int iTabBarBottomDStep3 = 220;
	int iTabBarBottomDStep4 = 290;
	int iTabBarBottomDStep5 = 371;

	final int iPanelPosY = 68;
	final int iPanelPosX = 11;
	final int iTabPosY = 31;
	final int iTabPosY2 = 65;
	
	final Color enableColor = Color.black;
	final Color disableColor = Color.gray;

}
