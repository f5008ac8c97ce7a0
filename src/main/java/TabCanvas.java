/*
 * Draws a double-buffered AWT tab bar with two rows: two group tabs on top and, below, the
 * sub-tabs of the group that holds the selected index 0–8. changeTab stores that index, and paint
 * forwards to update, which creates the offscreen image on first use, paints backgrounds and frame
 * lines, calls drawAllTab and the logo, then copies the image to the screen. drawTab draws one tab
 * sized to its caption and returns the x where the next tab starts. The callers write each
 * returned edge back into the shared DefineTabBoxClass fields, which the next call reads as its
 * width argument.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

//タブを書くキャンバス
public class TabCanvas extends Canvas {

	// タブの配置定義
	DefineTabBoxClass DefTab;
	// 各種定義クラス
	DefineClass Def;

	// サイズ用
	private Dimension dimSize;

	// タブ用
	private int iTab;

	// -------------------------------------------
	// プライベート変数定義
	// -------------------------------------------

	// ダブルバッファに使う変数
	private Graphics offG;
	/**
	 * Offscreen buffer created on the first update at the canvas size of that moment and reused
	 * afterwards; offG draws into it.
	 */
	private Image offImg = null;

	Dimension dimLogoImage;

	// 画面全部の描画じゃ
	public void drawAllTab(Graphics g) {
		// 次のタブの開始位置
		int iWid2;

		// The first top tab is selected for indexes 0–3 and the second for 4–8; each returned
		// right edge is stored back into DefTab so the following tab starts there.
		iWid2 = drawTab(g, DefTab.iTabBarTopStart, DefTab.iTabBarTopFrom,
				DefTab.iTabBarTopStep1 - DefTab.iTabBarTopStart,
				DefTab.iTabBarTopTo - DefTab.iTabBarTopFrom,
				DefTab.iTopTabRightMargin,
				(iTab == 0 || iTab == 1 || iTab == 2 || iTab == 3), 0,
				"レイアウト", true);
		DefTab.iTabBarTopStep1 = iWid2;
		iWid2 = drawTab(g, iWid2, DefTab.iTabBarTopFrom,
				DefTab.iTabBarTopStep2 - DefTab.iTabBarTopStep1,
				DefTab.iTabBarTopTo - DefTab.iTabBarTopFrom,
				DefTab.iTopTabRightMargin,
				(iTab == 4 || iTab == 5 || iTab == 6 || iTab == 7 || iTab == 8),
				2, "ドキュメント", true);
		DefTab.iTabBarTopStep2 = iWid2;

		// 右端に細い線を一本入れる
		offG.setColor(Def.DefFont.LightLine);
		// This two-tone line continues the top row's lower edge from the second tab's end to x
		// 375, the outer right frame line drawn in update.
		offG.drawLine(DefTab.iTabBarTopStep2, DefTab.iTabPosY,
				375, DefTab.iTabPosY);
		offG.setColor(Def.DefFont.SemiLightLine);
		offG.drawLine(DefTab.iTabBarTopStep2, DefTab.iTabPosY + 1,
				375, DefTab.iTabPosY + 1);

		// 下のタブを描画
		drawBottomTab(g, true);
	}

	// コンストラクタ
	public TabCanvas(Dimension VDim, DefineClass dc, DefineTabBoxClass dtbc) {
		Def = dc;
		DefTab = dtbc;

		dimSize = new Dimension(VDim.width, VDim.height);
		setSize(VDim.width, VDim.height);
		iTab = 0;

		// ロゴ画像のサイズをゲット
		dimLogoImage = new Dimension(Def.LogoImage.getWidth(this), Def.LogoImage.getHeight(this));

		if (dimLogoImage.width < 0) {
			dimLogoImage.width = 90;
		}
		if (dimLogoImage.height < 0) {
			dimLogoImage.height = 22;
		}
	}

	// 描画時に呼ばれる
	public void paint(Graphics g) {
		// All drawing goes through update, which renders offscreen and copies the result to the
		// screen in one step.
		update(g);
	}

	// タブを書き換える
	public void changeTab(int iTabNo) {
		// Only stores the index; nothing is redrawn until the next paint.
		iTab = iTabNo;
	}

	// タブを描く
	public int drawTab(Graphics g, int iX, int iY, int iStep, int iH,
			int iRMargin, boolean bChecked, int iLastTab, String sCap,
			boolean bTopTab) {
		int ix = 0;
		int iXOfs = 0;
		int iYOfs = 0;
		int iWid;

		g.setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle,
				Def.DefFont.iFontSize + 2));

		// 文字の長さによって幅を決める
		iWid = ((getFontMetrics(getFont()).stringWidth(sCap) + 5) + iRMargin * 2);

		// 背景を書く
		if (bTopTab == true) {
			// A selected tab is raised 3 px (iYOfs) and its fill stops 3 px short of its right end
			// to leave room for three border lines; an unselected tab stays on the baseline and
			// stops 2 px short.
			if (bChecked == true) {
				g.setColor(Def.DefFont.TopTabBackGround);
				iYOfs = 3;
				iXOfs = 3;
			} else {
				g.setColor(Def.DefFont.RealBackGround);
				iYOfs = 0;
				iXOfs = 2;
			}
		} else {
			if (bChecked == true) {
				g.setColor(Def.DefFont.BackGround);
				iYOfs = 3;
				// The last selected bottom tab uses 2, so only two right border lines are drawn
				// for it.
				if (iLastTab == 2) {
					iXOfs = 2;
				} else {
					iXOfs = 3;
				}
			} else {
				g.setColor(Def.DefFont.RealBackGround);
				iYOfs = 0;
				iXOfs = 2;
			}
		}
		// A selected tab after the first is widened 2 px to the left, covering the previous tab's
		// right border so it appears in front.
		if (bChecked == true && (iLastTab == 2 || iLastTab == 1)) { // 先頭以外のタブ
			g.fillRect(iX - 2, iY + 2 - iYOfs, iWid - iXOfs + 2, iH + iYOfs);
		} else {
			g.fillRect(iX, iY + 2 - iYOfs, iWid - iXOfs, iH + iYOfs);
		}

		// 文字を書く
		g.setColor(Def.DefFont.BlackLine);
		if (bChecked == true) {
			g.drawString(sCap, iX + iRMargin, iY + 16);
		} else {
			g.drawString(sCap, iX + iRMargin, iY + 20);
		}

		// タブの枠線を書く
		g.setColor(Def.DefFont.LightLine);

		// The first tab always gets a left border; a later tab gets one only when selected, drawn
		// at its widened left edge.
		if ((iLastTab == 0)) {
			g.drawLine(iX, iY - iYOfs + 1, iX, iY + iH + 1); // 左端
		} else if (bChecked == true && (iLastTab == 2 || iLastTab == 1)) {
			g.drawLine(iX - 2, iY - iYOfs + 1, iX - 2, iY + iH + 1);
		}
		offG.setColor(Def.DefFont.SemiLightLine);
		if ((iLastTab == 0)) {
			g.drawLine(iX + 1, iY - iYOfs + 2, iX + 1, iY + iH + 1); // 左端
		} else if (bChecked == true && (iLastTab == 2 || iLastTab == 1)) {
			g.drawLine(iX - 1, iY - iYOfs + 2, iX - 1, iY + iH + 1);
		}

		g.setColor(Def.DefFont.DarkLine);
		g.drawLine(iX + iWid - iXOfs, iY - iYOfs + 1, iX + iWid - iXOfs, iY
				+ iH); // 右端
		// The dark and black lines sit at successive x positions; the two decrements take iXOfs
		// from 3 to 1 or from 2 to 0, so the third line at iX + iWid - 1 appears only when the
		// offset started at 3.
		iXOfs--;
		g.setColor(Def.DefFont.BlackLine);
		g.drawLine(iX + iWid - iXOfs, iY - iYOfs + 1, iX + iWid - iXOfs, iY
				+ iH); // 右端

		iXOfs--;
		if (iXOfs != 0) {
			g.drawLine(iX + iWid - 1, iY - iYOfs + 2, iX + iWid - 1, iY + iH); // 右端
		}

		g.setColor(Def.DefFont.LightLine);
		g.drawLine(iX, iY - iYOfs, iX + iWid - 3, iY - iYOfs);
		offG.setColor(Def.DefFont.SemiLightLine);
		g.drawLine(iX + 1, iY - iYOfs + 1, iX + iWid - 3, iY - iYOfs + 1);
		if (bChecked == false) {
			g.drawLine(iX, iY - iYOfs + 1, iX, iY - iYOfs + 1);
			g.setColor(Def.DefFont.LightLine);
			g.drawLine(iX, iY - iYOfs, iX, iY - iYOfs);
		}

		if (bChecked == true && (iLastTab == 1 || iLastTab == 2)) {
			offG.setColor(Def.DefFont.LightLine);
			g.drawLine(iX - 2, iY - iYOfs, iX, iY - iYOfs);
			offG.setColor(Def.DefFont.SemiLightLine);
			g.drawLine(iX - 1, iY - iYOfs + 1, iX, iY - iYOfs + 1);
		}

		// An unselected tab gets a full bottom line that closes it off from the panel below; a
		// selected tab stays open except for a short stub at its right corner, and the last
		// selected tab has none.
		g.setColor(Def.DefFont.LightLine);
		if (bChecked == false) {
			if (iLastTab == 2) {
				g
						.drawLine(iX, iY + iH, iX + iWid - 3, iY + iH);
			} else if (iLastTab == 1) {
				g
						.drawLine(iX, iY + iH, iX + iWid - 1, iY + iH
								);
			} else {
				g.drawLine(iX + 2, iY + iH, iX + iWid - 1,
						iY + iH
								);
			}
		} else {
			if (iLastTab == 2) { // 最後のタブは下線なし
			} else {
				g
						.drawLine(iX + iWid - 3, iY + iH, iX + iWid - 1,
								iY + iH
										);
			}
		}

		offG.setColor(Def.DefFont.SemiLightLine);
		if (bChecked == false) {
			if (iLastTab == 2) {
				g
						.drawLine(iX, iY + iH + 1, iX + iWid - 3, iY + iH
								+ 1);
			} else if (iLastTab == 1) {
				g
						.drawLine(iX, iY + iH + 1, iX + iWid - 1, iY + iH
								+ 1);
			} else {
				g.drawLine(iX + 2, iY + iH + 1, iX + iWid - 1,
						iY + iH + 1);
			}
		} else {
			if (iLastTab == 2) { // 最後のタブは下線なし
			} else {
				g
						.drawLine(iX + iWid - 3, iY + iH + 1, iX + iWid,
								iY + iH + 1);
			}
		}

		ix = iX + iWid;

		// 次のタブの開始位置を返す
		return ix;
	}

	// 再描画
	public void update(Graphics g) {
		if (offImg == null) {
			offImg = createImage(getSize().width, getSize().height);
			offG = offImg.getGraphics();
		}

		// 背景を描く
		offG.setColor(Def.DefFont.BackGround);
		// Backgrounds and frame lines go down first, then the tabs and the logo on top of them,
		// and only the finished image is copied to g.
		offG.fillRect(0, 0, getSize().width, getSize().height);
		// 上側の背景の色
		offG.setColor(Def.DefFont.TopTabBackGround);
		offG.fillRect(DefTab.iTabBarTopStart, DefTab.iTabPosY, 370, 50);

		// タブ部分の背景の色
		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(DefTab.iTabBarBottomStart, DefTab.iTabPosY2 + 1, 360, 10);

		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(DefTab.iTabBarBottomStart, DefTab.iTabPosY2 - 1,
				DefTab.iTabBarBottomStart, getSize().height);
		offG.drawLine(DefTab.iTabBarTopStart, DefTab.iTabBarTopFrom + 1,
				DefTab.iTabBarTopStart, getSize().height);
		offG.setColor(Def.DefFont.SemiLightLine);
		offG.drawLine(DefTab.iTabBarBottomStart + 1, DefTab.iTabPosY2 - 1,
				DefTab.iTabBarBottomStart + 1, getSize().height);
		offG.drawLine(DefTab.iTabBarTopStart + 1, DefTab.iTabBarTopFrom + 1,
				DefTab.iTabBarTopStart + 1, getSize().height);

		// 枠線
		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(369, DefTab.iTabPosY2, 369, getSize().height); // 右
		offG.drawLine(374, DefTab.iTabPosY, 374, getSize().height); // 右
		offG.setColor(Def.DefFont.BlackLine);
		offG.drawLine(370, DefTab.iTabPosY2, 370, getSize().height); // 右
		offG.drawLine(375, DefTab.iTabPosY, 375, getSize().height); // 右

		drawAllTab(offG);

		offG.drawImage(Def.LogoImage, 375 - dimLogoImage.width, 6, dimLogoImage.width, dimLogoImage.height, this);

		g.drawImage(offImg, 0, 0, this);
	}

	// 下のタブを描画する
	public void drawBottomTab(Graphics g, boolean bZoomFlag) {
		// Stays 0 when iTab is outside 0–8, so no sub-tabs are drawn and the baseline below starts
		// at x 0.
		int iWid2 = 0;

			// タブ
			switch (iTab) {
			case 0: // ファイル
			case 1: // プリンタ
			case 2: // ラベル
			case 3: // 用紙

			// The four sub-tabs for indexes 0–3 store their edges in the L step fields, and the
			// five for 4–8 use the D fields.
			iWid2 = drawTab(g, DefTab.iTabBarBottomStart, DefTab.iTabBarBottomFrom,
						DefTab.iTabBarBottomLStep1 - DefTab.iTabBarBottomStart,
						DefTab.iTabBarBottomTo - DefTab.iTabBarBottomFrom, DefTab.iBottomTabRightMargin,
			(iTab == 0), 0, "ファイル", false);
				DefTab.iTabBarBottomLStep1 = iWid2;

				iWid2 = drawTab(g, iWid2, DefTab.iTabBarBottomFrom,
						DefTab.iTabBarBottomLStep2 - DefTab.iTabBarBottomLStep1,
						DefTab.iTabBarBottomTo - DefTab.iTabBarBottomFrom, DefTab.iBottomTabRightMargin,
			(iTab == 1), 1, "プリンタ", false);
				DefTab.iTabBarBottomLStep2 = iWid2;

				iWid2 = drawTab(g, iWid2, DefTab.iTabBarBottomFrom,
						DefTab.iTabBarBottomLStep3 - DefTab.iTabBarBottomLStep2,
						DefTab.iTabBarBottomTo - DefTab.iTabBarBottomFrom, DefTab.iBottomTabRightMargin,
			(iTab == 2), 1, "ラベル", false);
				DefTab.iTabBarBottomLStep3 = iWid2;

				iWid2 = drawTab(g, iWid2, DefTab.iTabBarBottomFrom,
						DefTab.iTabBarBottomLStep4 - DefTab.iTabBarBottomLStep3,
						DefTab.iTabBarBottomTo - DefTab.iTabBarBottomFrom, DefTab.iBottomTabRightMargin,
			(iTab == 3), 2, "用紙", false);
				DefTab.iTabBarBottomLStep4 = iWid2;

				break;
			case 4: // 配置
			case 5: // トリミング
			case 6: // タイリング
			case 7: // 色調整
			case 8: // 印刷形式

			iWid2 = drawTab(g, DefTab.iTabBarBottomStart, DefTab.iTabBarBottomFrom,
						DefTab.iTabBarBottomDStep1 - DefTab.iTabBarBottomStart,
						DefTab.iTabBarBottomTo - DefTab.iTabBarBottomFrom, DefTab.iBottomTabRightMargin,
			(iTab == 4), 0, "配置", false);
				DefTab.iTabBarBottomDStep1 = iWid2;

				iWid2 = drawTab(g, iWid2, DefTab.iTabBarBottomFrom,
						DefTab.iTabBarBottomDStep2 - DefTab.iTabBarBottomDStep1,
						DefTab.iTabBarBottomTo - DefTab.iTabBarBottomFrom, DefTab.iBottomTabRightMargin,
			(iTab == 5), 1, "トリミング", false);
				DefTab.iTabBarBottomDStep2 = iWid2;

				iWid2 = drawTab(g, iWid2, DefTab.iTabBarBottomFrom,
						DefTab.iTabBarBottomDStep3 - DefTab.iTabBarBottomDStep2,
						DefTab.iTabBarBottomTo - DefTab.iTabBarBottomFrom, DefTab.iBottomTabRightMargin,
			(iTab == 6), 1, "タイリング", false);
				DefTab.iTabBarBottomDStep3 = iWid2;

				iWid2 = drawTab(g, iWid2, DefTab.iTabBarBottomFrom,
						DefTab.iTabBarBottomDStep4 - DefTab.iTabBarBottomDStep3,
						DefTab.iTabBarBottomTo - DefTab.iTabBarBottomFrom, DefTab.iBottomTabRightMargin,
			(iTab == 7), 1, "色調整", false);
				DefTab.iTabBarBottomDStep4 = iWid2;

				iWid2 = drawTab(g, iWid2, DefTab.iTabBarBottomFrom,
						DefTab.iTabBarBottomDStep5 - DefTab.iTabBarBottomDStep4,
						DefTab.iTabBarBottomTo - DefTab.iTabBarBottomFrom, DefTab.iBottomTabRightMargin,
			(iTab == 8), 2, "印刷形式", false);
				DefTab.iTabBarBottomDStep5 = iWid2;

				break;
			}

		// タブの線を書く
		offG.setColor(Def.DefFont.LightLine);
		// The baseline runs from the last tab's right edge to x 370, where update draws the inner
		// right frame line.
		offG.drawLine(iWid2, DefTab.iTabBarBottomTo, 370, DefTab.iTabBarBottomTo);
		offG.setColor(Def.DefFont.SemiLightLine);
		offG.drawLine(iWid2, DefTab.iTabBarBottomTo + 1, 370,
				DefTab.iTabBarBottomTo + 1);
	}

};
