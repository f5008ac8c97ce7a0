/*
 * Draws a grid of tile cells into an off-screen image and lets a click cycle each cell through
 * states 0, 1 and 2, filled white, red or gray. show must run before painting: it sets the
 * document, the tile-count source and the tile list, and clears the line vectors. The next update
 * then fills those vectors once from the canvas size. mouseUp maps a click to a cell through the
 * same vectors and edits that cell's Rectangle in aclass.VeTileNum, whose width field update reads
 * as the cell's state.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Vector;

public class TileRotateCanvas extends Canvas {

    DefineClass Def;
    DefineDocColorClass DefColor;
    private Image offImg = null; // ダブルバッファリング用
    private Graphics offG;
    /**
     * Holds getDivideYNum()+1 y positions, from 0 to canvas_h, so row r spans entries r and r+1.
     */
    private Vector VeHLine; // 割りつけセル座標（横）
    /**
     * Holds getDivideXNum()+1 x positions, from 0 to canvas_w, so column c spans entries c and
     * c+1.
     */
    private Vector VeVLine; // 割りつけセル座標（縦）
    private boolean bMouseDown = false;
    private int iGCCounter = 0;
    PrintDocClass PDoc;
    DocTilingClass tileclass;
    AllPrintClass aclass;
    boolean bFirstPaint = true;
    int canvas_w; // 大きさ
    int canvas_h;

    public TileRotateCanvas(DefineClass ldc) {
        Def = ldc;
    }

    public void paint(Graphics g) {
        // Routes every paint through update, so all drawing goes via the off-screen image.
        update(g);
    }

// マウスボタンが離された
    public boolean mouseUp(Event evt, int x, int y) {
        int q, i; // ループカウンタ
        Rectangle rect;
        // canvas_w and canvas_h are 200 and 150 from show until the first update replaces them
        // with the real size.
        if (x >= 0 && y >= 0 && x < canvas_w && y < canvas_h) {
            // どのセルを押したか（縦番号を検索）
            for (q = 1; x > ((Integer) VeVLine.elementAt(q++)).intValue() && q < VeVLine.size(); ) {
                ;
            }
            // どのセルを押したか（横番号を検索）
            for (i = 1; y > ((Integer) VeHLine.elementAt(i++)).intValue() && i < VeHLine.size(); ) {
                ;
            }
            q -= 2;
            i -= 2;
            // Tiles are stored row by row, so the index is row times the column count plus column.
            rect = (Rectangle) aclass.VeTileNum.elementAt(i * tileclass.getDivideXNum() + q); // クリックした座標の情報を取り出す

            // データに従って回転対象セルに切り替え
            switch (rect.width) {
                case 0:
                    rect.width = 1;
                    break;
                case 1:
                    rect.width = 2;
                    break;
                case 2:
                    rect.width = 0;
                    break;
            }
            repaint(); // 再描画を行う
        }
        bMouseDown = false;
        return (true);
    }

    public void setVisible(boolean sw) {
        if (sw == false) {
            // リソース開放
            if (offImg != null) {
                offImg.flush();
            }
        }
        super.setVisible(sw);
    }

    // 描きなおし
    public void update(Graphics g) {
        int i, p, q;         // ループカウンタ
        Rectangle rect;
        int x, y; // 着目セルの左上の座標
        int nx, ny; // 着目セルの幅と高さ

        if (offImg != null) {
            offImg.flush();
        }

        // 画面を取得
        canvas_w = getSize().width;
        canvas_h = getSize().height;

        // 画面を再作成・初期化
        // 縦横のセル数
        int TYOKA = tileclass.getDivideXNum();
        int YOKO = tileclass.getDivideYNum();
        // The lines are computed only on the first paint after show, so a later resize does not
        // move them.
        if (bFirstPaint) {
            // 縦線座標
            double keisu;
            // For example, a width of 200 with 4 columns gives keisu 50 and lines at 0, 50, 100,
            // 150 and 200.
            keisu = (double) canvas_w / (double) TYOKA;
            for (p = 0; p <= TYOKA; p++) {
                VeVLine.addElement(new Integer((int) (keisu * (double) p)));
            }
            // 横線座標
            double keisu2;
            keisu2 = (double) canvas_h / (double) YOKO;
            for (p = 0; p <= YOKO; p++) {
                VeHLine.addElement(new Integer((int) (keisu2 * (double) p)));
            }
            bFirstPaint = false;
        }

        offImg = createImage(canvas_w, canvas_h);
        offG = offImg.getGraphics();

        offG.setColor(Color.white);
        offG.fillRect(1, 1, canvas_w - 2, canvas_h - 2);
        offG.setColor(Color.gray);
        offG.drawRect(0, 0, canvas_w, canvas_h);
        // 中身再作成
        for (i = 0; i < aclass.VeTileNum.size(); i++) {
            rect = (Rectangle) aclass.VeTileNum.elementAt(i);
            switch (rect.width) {
                case 1:
                    offG.setColor(Color.red);
                    // The fill starts one pixel past the cell's line and stops at the next line,
                    // so it stays inside the grid.
                    x = ((Integer) VeVLine.elementAt(rect.x)).intValue() + 1;
                    y = ((Integer) VeHLine.elementAt(rect.y)).intValue() + 1;
                    nx = ((Integer) VeVLine.elementAt(rect.x + 1)).intValue() - x;
                    ny = ((Integer) VeHLine.elementAt(rect.y + 1)).intValue() - y;
                    offG.fillRect(x, y, nx, ny);
                    break;
                case 2:
                    offG.setColor(Color.gray);
                    x = ((Integer) VeVLine.elementAt(rect.x)).intValue() + 1;
                    y = ((Integer) VeHLine.elementAt(rect.y)).intValue() + 1;
                    nx = ((Integer) VeVLine.elementAt(rect.x + 1)).intValue() - x;
                    ny = ((Integer) VeHLine.elementAt(rect.y + 1)).intValue() - y;
                    offG.fillRect(x, y, nx, ny);
                    break;

            }
        }

        // グリッドを再置き
        if (PDoc.DocLayout.getBooleanRotate() == false) {
            offG.setColor(new Color(100, 100, 100));
        } else {
            offG.setColor(new Color(0, 0, 255));
        }
        // Index 0 is skipped because the outer border already covers the line at 0. Each line is
        // drawn two pixels thick.
        for (p = 1; p < VeHLine.size(); p++) {
            q = ((Integer) VeHLine.elementAt(p)).intValue();
            offG.drawLine(0, q, canvas_w, q);
            offG.drawLine(0, q + 1, canvas_w, q + 1);
        }
        if (PDoc.DocLayout.getBooleanRotate() == true) {
            offG.setColor(new Color(100, 100, 100));
        } else {
            offG.setColor(new Color(0, 0, 255));
        }

        for (p = 1; p < VeVLine.size(); p++) {
            q = ((Integer) VeVLine.elementAt(p)).intValue();
            offG.drawLine(q, 0, q, canvas_h);
            offG.drawLine(q + 1, 0, q + 1, canvas_h);
        }
        g.drawImage(offImg, 0, 0, this);
        offG.dispose();
        // Starting from 0, the counter reaches 10 after ten calls, so collection is forced on
        // every eleventh update.
        if (iGCCounter == 10) {
            Runtime.getRuntime().gc();
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
            iGCCounter = 0;
        } else {
            iGCCounter++;
        }
    }

    // プレビュー内容を呼び出す
    public void show(PrintDocClass lpdc, AllPrintClass laclass) {
        bFirstPaint = true;
        PDoc = lpdc;
        tileclass = PDoc.DocTiling;
        aclass = laclass;
        VeHLine = new Vector();
        VeVLine = new Vector();
        canvas_w = 200; // 大きさ
        canvas_h = 150;
    }
}
