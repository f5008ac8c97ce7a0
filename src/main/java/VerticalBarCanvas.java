/*
 * A vertical ruler is drawn into a narrow canvas through an offscreen buffer. Each tick position
 * is converted from the layout's unit by LC.convUnit, then to a screen row by
 * view.convPointYtoDispY.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

/**
 *
 * ユニットを考慮して、縦方向ルーラーを描くキャンパスクラスです。
 *
 */
public class VerticalBarCanvas extends Canvas{
	ViewBox		view;
	DefineClass	Def;

	// 二重バッファリング用
	private Image offImg = null;
	private Graphics offG;

	// 通信
	private LayoutClass LC;

// -----------------------------------
	/**
	 *コンストラクタ
	 *
	 *@param inview1	ViewBoxクラス
	 *@param indef	Defineクラス
	 *@param inLC	LayoutCalssクラス

	 */
	public VerticalBarCanvas(ViewBox inview1, DefineClass indef, LayoutClass inLC) {
		Def = indef;
		LC = inLC;
		view = inview1;
		setSize(15, 15);
		setBackground(Def.DefFont.WhiteLine);
	}
// -----------------------------------
	/**
	 *再描画
	 *
	 *@param g	Graphics
	 */
	public void paint(Graphics g){
		update(g);
	}

// -----------------------------------
	/**
	 *再描画
	 *
	 *@param g	Graphics
	 */
	public void update(Graphics g){
		// The buffer is rebuilt at the current canvas size on each repaint, so resizing needs no
		// extra handling.
		offImg = createImage(getSize().width, getSize().height);
		offG   = offImg.getGraphics();

		// 二重表示バッファリングここから
		offG.setColor(getBackground());
		offG.fillRect(0, 0, getSize().width, getSize().height);

		int	iLine;
		int	iCount = 0;
		float fCount = 0f;
		float			fUnit;

		offG.setColor(Color.black);
		offG.drawRect(0, 0, getSize().width-1, getSize().height-1);

		
		// ユニットで１目盛りの間隔を決める
		if(LC.getUnitType() == 2)
			fUnit = 0.5f;
		else
			fUnit = 50f;

		// 表示範囲を超えるまで目盛りを描いていく
		do {
			// Tick n lies at n × fUnit in the selected unit. Unit type 2 steps by 0.5; every other
			// type steps by 50.
			iLine = view.convPointYtoDispY(LC.convUnit(fCount * fUnit));
			if(iLine < (float)getSize().height) {
				// Colour depends on iCount, which counts only ticks drawn above the bottom edge.
				// Every 20th is blue, other 10ths are red, and the rest black.
				if(iCount % 20 == 0)
					offG.setColor(Color.blue);
				else if(iCount % 10 ==0)
					offG.setColor(Color.red);
				else
					offG.setColor(Color.black);

				iCount++;
				// Even-numbered positions get 10-pixel ticks and odd ones 5-pixel ticks.
				if((int)fCount % 2 == 0)
					offG.drawLine(0, iLine, 10, iLine);
				else
					offG.drawLine(0, iLine,  5, iLine);
			}
			// The loop stops at the first position at or below the canvas height.
			fCount = fCount + 1f;
		}
		while(iLine < (float)getSize().height);

		// 二重表示バッファリングここまで
		g.drawImage(offImg, 0, 0, this);
		offG.dispose();
	}

}
