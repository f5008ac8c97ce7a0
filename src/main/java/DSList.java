/*
 * Extends the AWT list with its own record of selected rows and a selection event that it posts to
 * a chosen component after each change. Mouse and key listeners only record whether Ctrl and Shift
 * are held, and only in multiple-selection mode. The item listener uses those flags to turn a
 * click into a single selection, a Ctrl toggle or a Shift range from the last anchor. After each
 * change it refreshes selectItems and selectItemNum from the list, and posts ePost to its target
 * when ePost is not null.
 */
import java.awt.Component;
import java.awt.Event;
import java.awt.List;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/*******************************************************************/
/**									*/
/**	Java AWT List = DSList						*/
/**									*/
/**	AWTのリストボックスを拡張したクラス。選択状態が取得できる。	*/
/**									*/
/*******************************************************************/
public class DSList extends List{
    /**
     * Snapshot of the selection after the last handled change, used to clear those rows on the
     * next plain click.
     */
    int			selectItems[];
	int			selectItemNum = 0;
	boolean		bCtrlDown;
	boolean		bShiftDown;

	/**
	 * Anchor for Shift ranges; it starts at 0.
	 */
	int			iClickedIndex;	//	直前にクリック・又はシフト・Ctrlでクリックされたインデックス
	/**
	 * ＤＳＬｉｓｔ
	 * コンストラクタ
	 */
	public DSList() {
	    //  パラメタなし
	    ePost = eSelect;
	    // eSelect is already built when it is assigned above, because field initializers run
	    // before the constructor body wherever they appear in the class.
	    selectItemNum = 0;
		bCtrlDown = false;
		bShiftDown = false;
	    selectItems = new int[selectItemNum];

		SymKey aSymKey = new SymKey();
		addKeyListener(aSymKey);
		SymItem aSymItem = new SymItem();
		addItemListener(aSymItem);
		SymMouse aSymMouse = new SymMouse();
		addMouseListener(aSymMouse);
	}
	/**
	 * ＤＳＬｉｓｔ
	 * コンストラクタ
	 * @param eventPost イベントを登録
	 */
	public DSList(Event eventPost) {
	    // A null eventPost turns posting off.
	    ePost = eventPost;
	    selectItemNum = 0;
	    bCtrlDown = false;
		bShiftDown = false;
	    selectItems = new int[selectItemNum];
		SymKey aSymKey = new SymKey();
		addKeyListener(aSymKey);
		SymItem aSymItem = new SymItem();
		addItemListener(aSymItem);
		SymMouse aSymMouse = new SymMouse();
		addMouseListener(aSymMouse);
	}
	/**
	 * ＤＳＬｉｓｔ
	 * イベントを登録するための変数
	 */
	Event ePost;
        /* SymItem					*/
        /* 項目選択イベントに関して		*/
    class SymItem implements ItemListener {
        public void itemStateChanged(ItemEvent event) {
			if(event.getStateChange() == ItemEvent.SELECTED) {	//	選択された場合
				//	前回クリックされたインデックスを保存
				int	iBackClickedIndex = iClickedIndex;
				//	今回クリックされたインデックスを取得
				iClickedIndex = ((Integer)event.getItem()).intValue();
				//	Ctrl キーが押されていなければ
				if(bCtrlDown == false){
					//	直前まで選択されていたものを解除
					for(int i=0; i<selectItemNum; i++) deselect(selectItems[i]);
					// Selects the clicked row again in case it was one of the old selections just
					// cleared.
					select(iClickedIndex);
				}
				//	シフトキーが押された：今回選択されたものと前回選択されたものの間を選択
				if(bShiftDown == true){
					int	iLower = 0,iHigher = 0;
					if(iBackClickedIndex > iClickedIndex){
						iLower  = iClickedIndex;
						iHigher = iBackClickedIndex;
					}
					else{
						iLower  = iBackClickedIndex;
						iHigher = iClickedIndex;
					}
					// Selects the range inclusively: with anchor 2 and a Shift-click on 5, rows 2
					// to 5 are selected. The anchor then returns to 2, so further Shift-clicks
					// extend from it.
					for(int i=iLower; i<=iHigher; i++) select(i);
					iClickedIndex = iBackClickedIndex;
				}
				selectItemNum = countSelectedItems();
				selectItems = getSelectedIndexes();
			}
			else{
				// Without Ctrl, a deselect clears the others and selects the clicked row again, so
				// a plain click on a selected row leaves it as the only selection. With Ctrl the
				// row stays deselected.
				iClickedIndex = ((Integer)event.getItem()).intValue();
				if(bCtrlDown == false){
					//	直前まで選択されていたものを解除
					for(int i=0; i<selectItemNum; i++) deselect(selectItems[i]);
					select(iClickedIndex);
				}
				selectItemNum = countSelectedItems();
				selectItems = getSelectedIndexes();
			}
            if(ePost != null) ((Component)ePost.target).postEvent(ePost);
        }
    }
    /**
     * countSelectedItems()
     * 選択されている項目数を返す
     *
     */
    public int countSelectedItems(){
    	int	iCount = 0;
    	// Gives the same count as the length of getSelectedIndexes.
    	for(int i=0; i<countItems(); i++) if(isSelected(i) == true) iCount++;
    	return iCount;
    }
    /**
     * getClickedIndex()
     * 
     * @return iClickedIndex 最後にクリックされたインデックス
     */
	public int getClickedIndex(){
		return iClickedIndex;
	}
	/**
     * SymMouse
     * Mouseイベントを処理する
	 */
    class SymMouse extends MouseAdapter {
        public void mousePressed(MouseEvent event) {
        	// In single-selection mode both flags keep their initial false.
        	if(allowsMultipleSelections() == false) return;
            bCtrlDown  = event.isControlDown();
            bShiftDown = event.isShiftDown();
        }
        public void mouseClicked(MouseEvent event) {
        	if(allowsMultipleSelections() == false) return;
            bCtrlDown  = event.isControlDown();
            bShiftDown = event.isShiftDown();
        }
    }
    /**
     * SymKey
     * Keyイベントを処理する
     */
	class SymKey extends KeyAdapter {
		public void keyPressed(KeyEvent event) {
        	if(allowsMultipleSelections() == false) return;
            bCtrlDown  = event.isControlDown();
            bShiftDown = event.isShiftDown();
			//	全選択をする
			if(event.getKeyCode() == KeyEvent.VK_A){
            	if(event.isControlDown() == true){
            		bCtrlDown = false;
					// Ctrl+A selects every row. select calls made from code raise no item events,
					// so the snapshot and ePost are handled here directly.
					for(int i=0; i<countItems(); i++) select(i);
					selectItemNum = countSelectedItems();
					selectItems = getSelectedIndexes();
					if(ePost != null) ((Component)ePost.target).postEvent(ePost);
            	}
            }
		}
		public void keyReleased(KeyEvent event) {
        	if(allowsMultipleSelections() == false) return;
            // Refreshing on release drops the flags once the modifier is let go.
            bCtrlDown  = event.isControlDown();
            bShiftDown = event.isShiftDown();
		}
	}
    /**
     * eSelect
     * 既定で送るリスト選択イベント
     */
    final Event eSelect = new Event(this, Event.LIST_SELECT, this);
}
