/*
 * Builds a printer settings panel whose choices cascade: changeDpiChoice refills the resolution
 * list and calls changeInkChoice, which calls changeMediaChoice, which calls changeToneNumChoice,
 * and that last step looks up the correction table for the picked combination and stores it as
 * current on LC.PrinterTab. The shared state lives in LC, the layout object taken from TabBox, and
 * its PrinterTab; setUpdateDisplay copies that state back into the widgets. action routes each
 * widget change into the matching change method, usually followed by changePrinterProfile, which
 * pushes the table's profiles and ink limit into each print document. The test print button opens
 * a yes/no dialog whose answer comes back through handleEvent as eTestPrint; a yes sends the
 * current settings as a query string and shows any error message returned. setEfreetInit is meant
 * to run once after construction to fill the printer list and apply the defaults.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

//*****************************************************************************
//*****************************************************************************
//
//		印刷情報設定パネル
//
//*****************************************************************************
//*****************************************************************************

public class PrinterInfoPanel extends Panel
{
	/**
	 * Owner tab container, used for message boxes, the modal dialog check, and the paper panel
	 * PaPaper, which must refit the paper when the printer or the edge setting changes.
	 */
	TabBox			tabbox;
	PrinterInfoClass	PrinterInfo;
	/**
	 * Supplies fonts and colors (DefFont), drawing helpers (CommFunc), option flag masks and
	 * shifts, and the test print address.
	 */
	DefineClass		Def;


	//---------------------------------------------------------------------
	//		イベント関係
	//---------------------------------------------------------------------

	final Event eTestPrint = new Event(this, 1001, this );		// テスト印刷実行

	//---------------------------------------------------------------------
	//		プリンタ情報画面の部品変数
	//---------------------------------------------------------------------
	private Image				offImg=null;
	/**
	 * Graphics of the back buffer; update takes it from offImg on each call and disposes it at the
	 * end, so it is only usable inside update.
	 */
	private Graphics 			offG;


	/**
	 * Shared layout state from the static TabBox.layout; its PrinterTab holds the current printer
	 * index, correction table, print direction, edge and tray settings that the methods here read
	 * and write.
	 */
	private LayoutClass			LC;
	Label							PrinterNameLabelA;
	Choice						ChPrinterName;
	Label							LaInk;
	Choice						ChInk;
	Label							LaMedia;
	Choice						ChMedia;
	/**
	 * Its state is stored as LC's auto color parameter flag when clicked, and read back in
	 * setUpdateDisplay.
	 */
	Checkbox						CbchangePrinterProfile;
	Label							PrinterDpiLabelA;
	Choice						ChPrinterDpi;
	Label							PrinterDpiLabelB;
	/**
	 * Shows the maximum width × maximum length in mm; its text is set only in setUpdateDisplay.
	 */
	Label							PrinterSizeLabel;
	Label							PrinterSizeLabelA;
	Label							LaPrinterInfo;
	Button						BuTestPrint;
	Label							LaPrintDirection;
	/**
	 * Takes the place of the two direction radios when the current table does not allow choosing a
	 * direction; its text is set in changeToneNumChoice.
	 */
	Label							LaPrintDirection2;
	CheckboxGroup				RaPrintDirectionGroup;
	Checkbox						RaUniDirection;
	Checkbox						RaBiDirection;
	Label							LaToneReproduction;
	CheckboxGroup				RaToneReproductionGroup;
	/**
	 * RaToneTwo stands for 1 bit per plane and RaToneFour for 2, as read in changeToneNumChoice
	 * and written in setUpdateDisplay.
	 */
	Checkbox						RaToneTwo;
	Checkbox						RaToneFour;
	Checkbox						CbNoEdge;
	/**
	 * Hidden when the printer cannot select a tray; its selected index is the stored tray value
	 * and also goes into the test print flag.
	 */
	Choice						ChPaperTray;
	Label							LaPaperTray;

	//**************************************************************
	//  メディアの選択肢を更新する
	//**************************************************************

	public void changeMediaChoice( DpiClass ldc, String InkName )
	{
		// The media list depends on the current printer, the resolution and the chosen ink.
		PrinterInfoClass Pinf= LC.PrinterTab.getNowPrinterInfo();
		int		iItemNo;
		// Read before removeAll, because emptying the choice discards the selection.
		int   iSelected=ChMedia.getSelectedIndex();

		ChMedia.removeAll();
		ChMedia.setBackground(Def.DefFont.ChBack);
		ChMedia.setForeground(Def.DefFont.ChFore);
		Vector vMedia=Pinf.getMediaList( ldc, InkName );
		for( iItemNo=0; iItemNo<vMedia.size(); iItemNo++ ){
			ChMedia.addItem( (String)vMedia.elementAt(iItemNo) );
		}
		// Reuse the old position only if it still exists: for example, old index 3 with a refilled
		// list of 2 items falls back to 0, as does -1 when nothing was selected.
		if( iSelected == -1 || iSelected > ChMedia.getItemCount()-1 ){
			iSelected=0;
		}
		ChMedia.select(iSelected);
		// Continue the cascade with the media now shown, so the tone options and the current
		// correction table match it.
		changeToneNumChoice( ldc, InkName, ChMedia.getSelectedItem() );
	}

	//**************************************************************
	//  プリンタ情報設定画面の設定
	//**************************************************************

	public PrinterInfoPanel(TabBox inputtabbox, int width, int height,DefineClass idc )
	{
		tabbox = inputtabbox;
		// The layout state comes from the static TabBox.layout, not from inputtabbox.
		LC = TabBox.layout;
		Def=idc;

		setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize));
		setBackground( Def.DefFont.BackGround );
		setForeground( Color.black );

		// With no layout manager, every component is placed by hand through reshape in setVisible.
		setLayout( null );
	    setSize( width, height );
	    repaint();


		LaPrinterInfo	 =new Label("プリンタ情報");
		PrinterNameLabelA=new Label("プリンタ");
		ChPrinterName	=new Choice();

		ChPrinterName.setBackground(Def.DefFont.ChBack);
		ChPrinterName.setForeground(Def.DefFont.ChFore);

		PrinterDpiLabelA=new Label("解像度 ");
		PrinterDpiLabelB=new Label("dpi");
		ChPrinterDpi	 =new Choice();

		ChPrinterDpi.setBackground(Def.DefFont.ChBack);
		ChPrinterDpi.setForeground(Def.DefFont.ChFore);


		LaInk = new Label("インク");
		ChInk = new Choice();
		ChInk.setBackground(Def.DefFont.ChBack);
		ChInk.setForeground(Def.DefFont.ChFore);

		LaMedia = new Label("メディア");
		ChMedia = new Choice();
		ChMedia.setBackground(Def.DefFont.ChBack);
		ChMedia.setForeground(Def.DefFont.ChFore);

		add(LaInk);
		add(ChInk);
		add(LaMedia);
		add(ChMedia);

		CbchangePrinterProfile=new Checkbox("色調整パラメータを自動変更");
		add( CbchangePrinterProfile );
	
		CbNoEdge = new Checkbox("四辺フチなし");
		add( CbNoEdge );

		LaPrintDirection=new Label("印刷方向");
		LaPrintDirection2=new Label("プリンタの設定で印刷する");

		RaPrintDirectionGroup = new CheckboxGroup();
		// Unidirectional starts checked; setUpdateDisplay later overwrites it from PrinterTab.
		RaUniDirection = new Checkbox ("単方向", RaPrintDirectionGroup, true);
		RaBiDirection = new Checkbox ("双方向", RaPrintDirectionGroup, false);

		LaToneReproduction=new Label("多階調処理");
		RaToneReproductionGroup = new CheckboxGroup();
		// Tone "off" (two-level) starts checked.
		RaToneTwo = new Checkbox ("切", RaToneReproductionGroup, true);
		RaToneFour = new Checkbox ("入", RaToneReproductionGroup, false);

		LaPaperTray=new Label("用紙トレイ");
		ChPaperTray	 =new Choice();
		ChPaperTray.setBackground(Def.DefFont.ChBack);
		ChPaperTray.setForeground(Def.DefFont.ChFore);
		add(LaPaperTray);
		add(ChPaperTray);

		//--- [用紙トレイの選択肢] ---
		
		ChPaperTray.add("自動");
		// Item positions act as tray codes: the index, not the text, is stored in PrinterTab and
		// shifted into the test print flag, with index 0 meaning automatic.
		ChPaperTray.add("手差し");
		ChPaperTray.add("カセット1");
		ChPaperTray.add("カセット2");
		ChPaperTray.select(0);				//とりあえず「自動」を選択しておく

		add(LaPrintDirection);
		add(LaPrintDirection2);
		add(RaUniDirection);
		add(RaBiDirection);
		add(LaToneReproduction);
		add(RaToneTwo);
		add(RaToneFour);

		
		RaUniDirection.setBackground( Def.DefFont.BackGround);
		RaUniDirection.setForeground( Def.DefFont.BuFore );
		RaBiDirection.setBackground( Def.DefFont.BackGround);
		RaBiDirection.setForeground( Def.DefFont.BuFore );
		RaToneTwo.setBackground( Def.DefFont.BackGround);
		RaToneTwo.setForeground( Def.DefFont.BuFore );
		RaToneFour.setBackground( Def.DefFont.BackGround);
		RaToneFour.setForeground( Def.DefFont.BuFore );


		BuTestPrint		=new Button("テスト印刷");


		add(BuTestPrint);

		add(LaPrinterInfo);

		PrinterSizeLabelA=new Label("最大用紙サイズ");
		// Left empty until setUpdateDisplay fills it.
		PrinterSizeLabel	=new Label("");
		
		add(PrinterNameLabelA);
		add(PrinterSizeLabelA);
		add(PrinterDpiLabelA);

		add(ChPrinterName);
		add(ChPrinterDpi);
		add(PrinterDpiLabelB);
		add(PrinterSizeLabel);

		CbNoEdge.setBackground(Def.DefFont.BackGround);
		CbNoEdge.setForeground(Def.DefFont.BuFore);
		CbchangePrinterProfile.setBackground(Def.DefFont.BackGround);
		CbchangePrinterProfile.setForeground(Def.DefFont.BuFore);

		BuTestPrint.setBackground(Def.DefFont.BuBack);
		BuTestPrint.setForeground(Def.DefFont.BuFore);
	}

	//************************************************
	//		paint is only update display
	//************************************************

	public void paint( Graphics q )
	{
		// Forwarding to update sends all drawing through the double-buffered path.
		update(q);
	}

	//====================================================================
	//		表示時に内容を更新して部品を配置する
	//====================================================================
	public void setVisible(boolean b)
	{
		if(b){
			// Refresh widget values from PrinterTab before showing, so the panel opens with the
			// current settings.
			setUpdateDisplay();
			super.setVisible(b);
			Insets r = getInsets();
	
			// Rows start 30 px right of and 20 px below the insets, each 20 px high with 5 px
			// gaps, so row n begins at r.top + 20 + 25·n.
			int		x=r.left + 30;
			int		y=r.top + 20;

			int		sizex=100;
			int		sizey=20;

			int		ydist=5;
			int		xdist=5;

			LaPrinterInfo.	  reshape( x, y, sizex, sizey );
	 
			x=r.left + 30;
			y += sizey + ydist;
			PrinterNameLabelA.  reshape( x, y, sizex, sizey );
			ChPrinterName.	    reshape( x+sizex+xdist, y, sizex*2, sizey );
	
			x=r.left + 30;
			y += sizey + ydist;
			PrinterDpiLabelA.	 reshape( x, y, sizex, sizey );
			ChPrinterDpi.		 reshape( x+sizex+xdist, y, sizex, sizey );
			// The trailing dpi label sits after the 100 px choice at x + 100 + 5 + 100 + 5.
			PrinterDpiLabelB.	 reshape( x+sizex+xdist+sizex+5, y, 20, sizey );
	
			x=r.left + 30;
			y += sizey + ydist;
			PrinterSizeLabelA.  reshape( x, y, sizex, sizey );
			PrinterSizeLabel.	 reshape( x+sizex+xdist, y, sizex*2, sizey );
	
			x=r.left + 30;
			y += sizey + ydist;
			LaInk.reshape(x, y, sizex, sizey );
			ChInk.reshape(x+sizex+xdist, y, sizex*2, sizey );

			x=r.left + 30;
			y += sizey + ydist;
			LaMedia.reshape(x, y, sizex, sizey );
			ChMedia.reshape(x+sizex+xdist, y, sizex*2, sizey );

			x=r.left + 30;
			y += sizey + ydist;
			LaPrintDirection.reshape(x, y, sizex, sizey);
			// This label occupies the same spot as the two radios; changeToneNumChoice makes only
			// one of them visible.
			LaPrintDirection2.reshape(x+sizex+xdist, y, 140+20, sizey);
			RaUniDirection.reshape(x+sizex+xdist, y, 70, sizey);
			RaBiDirection.reshape(x+sizex+xdist+70+xdist, y, 70, sizey);

			x=r.left + 30;
			y += sizey + ydist;
			LaToneReproduction.reshape(x, y, sizex, sizey);
			// On this row "on" (RaToneFour) comes before "off" (RaToneTwo), and the no-edge box
			// follows 20 px further right.
			RaToneFour.reshape(x+sizex+xdist, y, 30, sizey);
			RaToneTwo.reshape(x+sizex+xdist+30+xdist, y, 30, sizey);
			CbNoEdge.reshape(x+sizex+xdist+30+xdist+30+20, y, 100, sizey);
			
			// The last two rows are indented 20 px more than the others.
			x=r.left + 30+20;
			y += sizey + ydist;
			CbchangePrinterProfile.reshape(x, y, sizex*2, sizey );

			x=r.left + 30+20;
			y += sizey + ydist;
			LaPaperTray.reshape(x, y, 65, sizey);
			ChPaperTray.reshape(x+65+5, y, 85, sizey);

			// The test print button shares the tray row, to the right of the tray choice.
			BuTestPrint.reshape(x+65+5+85+20, y, 100, sizey);

			
		}
		else{
			// Release the back buffer's cached resources while hidden.
			if (offImg != null) offImg.flush();
			super.setVisible(b);
		}
	}

	//**************************************************************
	//  選択されたプリンタに切り替える
	//**************************************************************
	public void changeNowPrinter( int iPrinterNo )
	{
		// Acts only when the index differs, so reselecting the current printer changes nothing.
		if( iPrinterNo!=LC.PrinterTab.getNowPrinterIndex()){
			// The old printer's margins are captured before the index changes so the paper panel
			// can adapt the paper size from them.
			MarginClass last=LC.PrinterTab.getNowPrinterMargin();
			LC.PrinterTab.setNowPrinterIndex( iPrinterNo );
	
			// Refill resolution, ink, media and tone for the new printer, then update color
			// rendering, paper kinds and paper size.
			changeDpiChoice();
			changePrinterProfile();
			tabbox.PaPaper.changePrinterPaperKind();
			tabbox.PaPaper.changePaperSize(last);
		}
	}

	//=====================================================================
	//		select printer
	//=====================================================================

	public boolean changeNowPrinter( String CallPrinterName,boolean isForce )
	{
		// Returns false for a null name or when setNowPrinter rejects it, and true without any
		// action when the name already matches and isForce is false.
		boolean Ret=true;
		PrinterInfoClass Pinf = LC.PrinterTab.getNowPrinterInfo();

		if( CallPrinterName != null ){
	
			// isForce reruns the cascade even for the printer that is already current.
			if( !CallPrinterName.equals( Pinf.getPrinterName() ) || isForce ){
		
				Ret=LC.PrinterTab.setNowPrinter(CallPrinterName);
	
				// Unlike the index overload, this path does not update the paper kind or paper
				// size.
				if( Ret ){
					changeDpiChoice();
					changePrinterProfile();
				}
			}
		}
		else{
			Ret=false;
		}
		return(Ret);
	}

	//**************************************************************
	//  インクの選択肢を更新する
	//**************************************************************

	public void changeInkChoice( DpiClass ldc )
	{
		// This local has the same name as the field and hides it.
		PrinterInfoClass PrinterInfo= LC.PrinterTab.getNowPrinterInfo();
		int		iItemNo;
		int   iSelected= ChInk.getSelectedIndex();

		ChInk.removeAll();
		ChInk.setBackground(Def.DefFont.ChBack);
		ChInk.setForeground(Def.DefFont.ChFore);
		Vector vInk = PrinterInfo.getInkList( ldc);
		for( iItemNo=0; iItemNo<vInk.size(); iItemNo++ ){
			ChInk.addItem( (String)vInk.elementAt(iItemNo) );
		}

		// Keep the previous position when it still exists; no previous selection (-1) or a shorter
		// list picks the first ink.
		if( iSelected == -1 || iSelected > ChInk.getItemCount()-1 ){
			iSelected=0;
		}

		ChInk.select( iSelected );
		// Continue the cascade to media for the ink now shown.
		changeMediaChoice( ldc, ChInk.getSelectedItem() );
	}

	//====================================================================
	//		update dialog from data
	//====================================================================
	public void setUpdateDisplay()
	{
		PrinterInfoClass PrinterInfo = LC.PrinterTab.getNowPrinterInfo();
		// Width comes from the printer info and length from PrinterTab, each converted by LC with
		// 0 as the second argument, giving text such as "W mm  × L mm ".
		PrinterSizeLabel.setText(LC.toUnitConvString(PrinterInfo.getMaxWidth(),0)+" mm  "+"×"+" "+LC.toUnitConvString(LC.PrinterTab.getNowMaxLength(),0)+" mm ");

		CorrectTable ct=LC.PrinterTab.getNowCorrectTable();

		// Selected by index, matching the order in which setEfreetInit added the printer names.
		ChPrinterName.select(LC.PrinterTab.getNowPrinterIndex());

		// Resolution items are selected by text built as horizontal "x" vertical; for example, 720
		// and 360 give "720x360".
		ChPrinterDpi.select(ct.getDpiH()+"x"+ct.getDpiV());
		ChInk.select(ct.getInkName());
		ChMedia.select(ct.getMediaName());
		// Exactly 1 bit per plane means tone off; any other value checks the four-level radio.
		if( ct.getBitPerPlane() == 1 ){
			RaToneTwo.setState(true);
			RaToneFour.setState(false);
		}
		else{
			RaToneTwo.setState(false);
			RaToneFour.setState(true);
		 }
		// Direction 1 is unidirectional; 2 or any other value checks bidirectional.
		switch( LC.PrinterTab.getPrintDirection() ){
			case 1:
				RaUniDirection.setState(true);
				RaBiDirection.setState(false);
				break;
			default:
				RaBiDirection.setState(true);
				RaUniDirection.setState(false);
				break;
		}
		CbchangePrinterProfile.setState(LC.getAutoColorParamChange());
		CbNoEdge.setState(LC.PrinterTab.getNoEdge());


		ChPaperTray.select( LC.PrinterTab.getPaperTray());
	}


	/**
	 * Rebuilds ink and the later choices only when there is no current table or its resolution
	 * differs from ldc.
	 */
	public void changeNowDpi( DpiClass ldc )
	{
		CorrectTable correct=LC.PrinterTab.getNowCorrectTable();
		if( correct==null || !ldc.equals( correct.getDpiDim() ) ){
			changeInkChoice( ldc );
			changePrinterProfile();
		}
	}

	/**
	 * Looks up the DpiClass at the chosen list position, then behaves like the DpiClass overload.
	 */
	public void changeNowDpi( int iSelectNo )
	{
		CorrectTable correct=LC.PrinterTab.getNowCorrectTable();
		PrinterInfoClass pinf= LC.PrinterTab.getNowPrinterInfo();
		DpiClass ldc=pinf.getPrinterDpi(iSelectNo);
		if( correct==null || !ldc.equals( correct.getDpiDim() ) ){
			changeInkChoice( ldc );
			changePrinterProfile();
		}
	}


	public void update( Graphics q )
	{
		// Recreate the back buffer only when it is missing or the panel size has changed.
		if( offImg == null || offImg.getWidth(this) != getSize().width || offImg.getHeight(this) != getSize().height ){
			if( offImg != null ) offImg.flush();
			offImg = createImage( getSize().width, getSize().height);
		}
		offG = offImg.getGraphics();

		Insets r = getInsets();

		offG.setColor( getBackground() );
		offG.fillRect( 0, 0, getSize().width, getSize().height);

		int		x=r.left+30;
		int		y=r.top+20;
		int		sizex=100;
		int		sizey=20;
		int		ydist=5;
		int		xdist=5;

		// Draws only the frame around the settings area and the box behind the max paper size row;
		// the widgets themselves are drawn by AWT on top.
		Def.CommFunc.drawDarkLightBox(offG,20,30,327,250);

		// 最大用紙サイズ表示欄の枠
		Def.CommFunc.drawDarkLightRect(offG,x+sizex+xdist-1,y+sizey+ydist+sizey+ydist+sizey+ydist-1,200,sizey);

		// Copying the finished buffer in one step avoids flicker.
		q.drawImage( offImg, 0, 0, this );
		offG.dispose();
	}

	//====================================================================
	//		部品を操作不可にする
	//====================================================================
	public void disableComponent()
	{
		ChPrinterName.		setEnabled(false);
		BuTestPrint.		setEnabled(false);
		ChPrinterDpi.		setEnabled(false);
		ChInk.				setEnabled(false);
		ChMedia.				setEnabled(false);
		CbchangePrinterProfile.	setEnabled(false);
		CbNoEdge.			setEnabled(false);
		ChPaperTray.		setEnabled(false);
		RaToneTwo.			setEnabled(false);
		RaToneFour.			setEnabled(false);
		RaUniDirection.		setEnabled(false);
    	RaBiDirection.		setEnabled(false);
	}

	//====================================================================
	//		部品を操作可能にする
	//====================================================================
	public void enableComponent()
	{
		ChPrinterName.		setEnabled(true);
		ChPrinterDpi.		setEnabled(true);
		ChInk.				setEnabled(true);
		ChMedia.				setEnabled(true);
		BuTestPrint.		setEnabled(true);
		CbchangePrinterProfile.	setEnabled(true);
		CbNoEdge.			setEnabled(true);
		ChPaperTray			.setEnabled(true);

		// The tone radios are not simply enabled here: changeToneNumChoice enables them only when
		// the current combination offers more than one tone, and it also resets the current table
		// from the stored dpi, ink and media.
		changeToneNumChoice(LC.PrinterTab.getNowCorrectTable().getDpiDim(), LC.PrinterTab.getNowCorrectTable().getInkName(), LC.PrinterTab.getNowCorrectTable().getMediaName() );
		RaUniDirection.		setEnabled(true);
    	RaBiDirection.		setEnabled(true);
	}
	//====================================================================
	//		多階調処理が変更された場合
	//====================================================================
	public void changeToneNum()
	{
		// Rebuild from the current table's dpi, ink and media with the new radio state, then push
		// the profiles to the documents.
		CorrectTable correct=LC.PrinterTab.getNowCorrectTable();
		
		changeToneNumChoice( correct.getDpiDim(), correct.getInkName(), correct.getMediaName() );
		changePrinterProfile();
	}
	//====================================================================
	//		DPI選択肢を更新して
	//		インク選択肢等も更新する
	//====================================================================
	public void changeDpiChoice()
	{
		PrinterInfoClass PrinterInfo= LC.PrinterTab.getNowPrinterInfo();
		int		iItemNo;
		// The remembered position is reused if the new printer still has that many resolutions.
		int   iSelected=ChPrinterDpi.getSelectedIndex();

		ChPrinterDpi.removeAll();
		ChPrinterDpi.setBackground(Def.DefFont.ChBack);
		ChPrinterDpi.setForeground(Def.DefFont.ChFore);
		for( iItemNo=0; iItemNo<PrinterInfo.getPrinterDpiNum(); iItemNo++ ){
			ChPrinterDpi.addItem( PrinterInfo.getPrinterDpiStr(iItemNo) );
		}
		if( iSelected == -1 || iSelected > ChPrinterDpi.getItemCount()-1 ){
			iSelected=0;
		}

		ChPrinterDpi.select( iSelected );

		// The ink list is built for the resolution at iSelected, which is what the choice now
		// shows.
		changeInkChoice( PrinterInfo.getPrinterDpi( iSelected));

		// The tray widgets are shown only when the printer supports tray selection.
		if(PrinterInfo.getPaperTrayAble()){
			ChPaperTray.setVisible(true);
			LaPaperTray.setVisible(true);
		}
		else{
			ChPaperTray.setVisible(false);
			LaPaperTray.setVisible(false);
		}
	}

	//====================================================================
	//		多階調処理の選択肢を更新して補正テーブルを設定する
	//====================================================================
	public void changeToneNumChoice(DpiClass ldc, String inkname, String medianame)
	{
		PrinterInfoClass PrinterInfo= LC.PrinterTab.getNowPrinterInfo();
		// bit starts at -1; the checked radio sets it to 1 or 2, and a one-entry tone list
		// overrides both.
		int bit = -1;
		if (RaToneTwo.getState()) {
			bit = 1;
		}		
		if (RaToneFour.getState()) {
			bit = 2;
		}
		Vector  bitlist= PrinterInfo.getBitPerPlaneList( ldc, inkname, medianame );
		// With a single tone available, the radios are disabled and the value is forced; for
		// example, a list holding only 2 selects four-level even if two-level was checked.
		if (bitlist.size() == 1) {
			bit = ((Integer)bitlist.elementAt(0)).intValue();
			RaToneTwo.setEnabled(false);
			RaToneFour.setEnabled(false);
		}else {
			RaToneTwo.setEnabled(true);
			RaToneFour.setEnabled(true);
		}
		// Any bit other than 1 selects four-level; because the radios share a group, checking one
		// unchecks the other.
		if( bit == 1 ){
			RaToneTwo.setState(true);
		}
		else{
			RaToneFour.setState(true);
		}
		// The current correction table changes here, looked up by horizontal dpi, vertical dpi,
		// ink, media and bit.
		LC.PrinterTab.setNowCorrectTable(PrinterInfo.getCorrectTab(ldc.iDpiH, ldc.iDpiV, inkname, medianame, bit));

		// When the new table does not allow edge-less printing, the option is hidden and reset to
		// false both in PrinterTab and on the checkbox.
		if(PrinterInfo.getNoEdgeAble( LC.PrinterTab.getNowCorrectTable() ) ){
			CbNoEdge.setVisible(true);
		}
		else{
			CbNoEdge.setVisible(false);
			LC.PrinterTab.setNoEdge(false);
			CbNoEdge.setState(false);
		}

		// When the direction cannot be chosen, the radios give way to a text label: one printer
		// kind shows single-direction, and the others show that the printer's own setting is used.
		if(PrinterInfo.getPrintDirectionAble( LC.PrinterTab.getNowCorrectTable() ) ){
			RaBiDirection.setVisible(true);
			RaUniDirection.setVisible(true);
			LaPrintDirection2.setVisible(false);
		}
		else{
			RaBiDirection.setVisible(false);
			RaUniDirection.setVisible(false);
			LaPrintDirection2.setVisible(true);
			
			if(PrinterInfo.isRolandPrinter()){
				LaPrintDirection2.setText("単方向");
			}
			else{
				LaPrintDirection2.setText("プリンタの設定で印刷する");
			}
		}
	}
	//====================================================================
	//		部品の操作イベント
	//====================================================================

	public boolean action(Event evt, Object arg)
	{
		// Each branch handles one widget; Ret true tells AWT the action was consumed, and other
		// targets return false.
		Object target = evt.target;

		boolean Ret=false;

		if( target == ChPrinterName ){
			changeNowPrinter( ChPrinterName.getSelectedIndex() );
			setUpdateDisplay();
			// After a printer or resolution change, warn when the paper already set exceeds the
			// new maximum size.
			if(LC.checkPrinterWidth()){
				//用紙サイズがはみ出る場合
				tabbox.showMessageBox("プリンタの最大用紙サイズを超える用紙が設定されています。", "プリンタ");
			}
			Ret=true;
			repaint();
		}
		else if( target == ChPrinterDpi ){
			changeNowDpi(ChPrinterDpi.getSelectedIndex());
			setUpdateDisplay();
			if(LC.checkPrinterWidth()){
				//用紙サイズがはみ出る場合
				tabbox.showMessageBox("プリンタの最大用紙サイズを超える用紙が設定されています。", "プリンタ");
			}
			Ret=true;
			repaint();
		}
		else if( target == RaUniDirection ||  target == RaBiDirection){
			// Stays 0 only if neither radio is checked.
			int direction = 0; //1:単方向, 2:双方向

			if(RaUniDirection.getState()){
				direction = 1;
			}
			if(RaBiDirection.getState()){
				direction = 2;
			}

			LC.PrinterTab.setPrintDirection(direction);
			Ret = true;
			repaint();
		}
		else if( target == RaToneTwo ||  target == RaToneFour){
			changeToneNum();
			Ret = true;
			repaint();
		}
		else if( target == ChInk ){
			changeNowInk( ChInk.getSelectedItem() );
			Ret=true;
			repaint();
		}
		else if( target == ChMedia ){
			changeNowMedia( ChMedia.getSelectedItem() );
			Ret=true;
			repaint();
		}
		else if( target == CbchangePrinterProfile ){
			LC.setAutoColorParamChange(CbchangePrinterProfile.getState());
			Ret=true;
			repaint();
		}
		else if( target == CbNoEdge ){
			// The margins from before the change let the paper panel refit the paper for edge-less
			// printing.
			MarginClass last=LC.PrinterTab.getNowPrinterMargin();
			LC.PrinterTab.setNoEdge(CbNoEdge.getState());
			tabbox.PaPaper.changePaperSize(last);
		    Ret = true;
			repaint();
		}
		else if( target == BuTestPrint ){
			
			Ret=true;

			// Only opens a yes/no dialog; the print request is sent in handleEvent when the dialog
			// posts eTestPrint.
			tabbox.showMessageBox("テスト印刷を行います。", "はい", "いいえ", eTestPrint, "テスト印刷");
		}
		else if( target == ChPaperTray ){			//用紙トレイ選択
			LC.PrinterTab.setPaperTray(ChPaperTray.getSelectedIndex() );
			Ret=true;
			repaint();
		}
		return Ret;
	}

	//*********************************************************************
	//		メディアが変更された場合
	//*********************************************************************

	public void changeNowMedia(String mediaName)
	{
		CorrectTable table=LC.PrinterTab.getNowCorrectTable();

		// Reselecting the same media does nothing, since compareTo returns 0 for equal names.
		if((mediaName.compareTo( table.getMediaName() ))!=0){
			changeToneNumChoice( table.getDpiDim(), table.getInkName(), mediaName );
			changePrinterProfile();
		}
	}

	//====================================================================
	//		プリンタ・解像度・インク・メディア等をまとめて設定する
	//====================================================================

    public boolean changePrinterDpiInkMedia( String PrinterName,int iDpiH,int iDpiV,String InkName,String MediaName,int that,int tt,boolean noedge,int tray )
	{
		// The table is looked up on the printer that is current before PrinterName is applied, so
		// a missing combination returns false before anything changes.
		PrinterInfoClass PrinterInfo= LC.PrinterTab.getNowPrinterInfo();

		CorrectTable ctbl= PrinterInfo.getCorrectTab( iDpiH, iDpiV, InkName, MediaName, that );		//トーン数もチェック

		if(ctbl==null){
			return false;
		}

		// Parameters: that is bits per plane, tt is the print direction code, and tray is the tray
		// index.
		DpiClass ldc=new DpiClass( iDpiH,iDpiV );
        


		//プリンタ選択---------------

		LC.PrinterTab.setNowPrinter( PrinterName );
		// changeDpiChoice runs the full cascade at the default positions; the selects and calls
		// below then move each choice to the requested value.
		changeDpiChoice();
     

		//--解像度--
		ChPrinterDpi	.select( iDpiH+"x"+iDpiV );
     	
        //--インク--
     	changeInkChoice(ldc);
     	ChInk.select( InkName );

     	//--メディア--
     	changeMediaChoice(ldc,InkName);
     	ChMedia.select( MediaName );

        //--トーン数--

		changeToneNumChoice( ldc , InkName, MediaName);

    	// The radios and the current table are set from ctbl after changeToneNumChoice, replacing
    	// the table that call stored.
    	if( ctbl.getBitPerPlane() == 1 ){
    		RaToneTwo.setState(true);
    		RaToneFour.setState(false);
    	}
    	else{
    		RaToneTwo.setState(false);
    		RaToneFour.setState(true);
    	}

    	if(ctbl!=null){

			LC.PrinterTab.setNowCorrectTable(ctbl);

		    // Direction, edge and tray are stored directly in PrinterTab; the widgets show them
		    // after the next setUpdateDisplay.
		    LC.PrinterTab.setPrintDirection(tt);

			LC.PrinterTab.setNoEdge(noedge);

			LC.PrinterTab.setPaperTray(tray);

			return true;
		}
		else{
			return false;
		}
	}

    //====================================================================
	//		印刷情報 Function
	//====================================================================
    public void setEfreetInit()
    {
		int		printernum;
		int		iItemNo;

		// Printer names are added in index order, which setUpdateDisplay and changeNowPrinter(int)
		// rely on.
		printernum=LC.EfreetInit.getPrinterInfoNum();
		for( iItemNo=0;iItemNo<printernum;iItemNo++){
			ChPrinterName.addItem(LC.EfreetInit.getPrinterInfo(iItemNo).getPrinterName());
		}

		// Fill the dependent choices once for the current printer before the defaults are applied.
		changeDpiChoice();

	    CorrectTable def=LC.EfreetInit.getDefCorrect();

		// Apply the default printer, dpi, ink, media, tone, direction, edge and tray from the
		// initial settings; the boolean result is not checked.
		changePrinterDpiInkMedia( LC.EfreetInit.getDefPrinterName(),def.getDpiH(),def.getDpiV(),def.getInkName(),def.getMediaName(),def.getBitPerPlane(),LC.EfreetInit.getDefPrintDirection(),LC.EfreetInit.getDefNoEdge(),LC.EfreetInit.getDefPaperTray() );

	    setUpdateDisplay();
	}


	public boolean handleEvent(Event evt)
	{
		// While the modal dialog check returns true, every event is consumed here.
		if( tabbox.checkModalDialog(1)==true ){
			return true;
		}

		if( evt == eTestPrint ){
			// Runs only when the first (yes) button of the test print dialog was pressed.
			if( tabbox.MessageDlg.isButton1() ){	//はい(YES)が押された時
				CgiComm SendCGI=new CgiComm( tabbox.efreet.EfreetInit.isDebugPrint(), tabbox.efreet.EfreetInit.isMacMSIE4(),Def);
				String sEncode=new String();
				StringBuffer sBuf=new StringBuffer();

				PrinterInfoClass PrinterInfo=LC.PrinterTab.getNowPrinterInfo();
				
				// Names are encoded with the Unicode percent conversion, and numbers with the
				// plain one.
				String wPname = "wPname="+SendCGI.convUniStringToPer(PrinterInfo.getPrinterName());
				sBuf.append(wPname);				// プリンタ名

				CorrectTable	TestCor =LC.PrinterTab.getNowCorrectTable();

				String Pdpi = "&Pdpi="+SendCGI.convStringToPer(String.valueOf(TestCor.getDpiH()));
				sBuf.append(Pdpi);				// dpi
				String PVdpi = "&PVdpi="+SendCGI.convStringToPer(String.valueOf(TestCor.getDpiV()));
				sBuf.append(PVdpi);				// dpi

				String wPink = "&wPink="+SendCGI.convUniStringToPer(TestCor.getInkName());
				sBuf.append(wPink);				// インク名

				String wPmedia= "&wPmedia="+SendCGI.convUniStringToPer(TestCor.getMediaName());
				sBuf.append(wPmedia);			// 用紙名

				String InkLimit = "&InkLimit="+SendCGI.convStringToPer(String.valueOf(TestCor.getInkLimitation()));
				sBuf.append(InkLimit);			// インクリミット

				String Pbpp = "&Pbpp="+SendCGI.convStringToPer(String.valueOf(TestCor.getBitPerPlane()));
				sBuf.append(Pbpp);				// bpp

			    // Options are packed as bits: bidirectional when direction is 2, a flag when the
			    // direction is selectable, edge-less, and the tray index in its own field.
			    int iFlag=0;
				if(LC.PrinterTab.getPrintDirection()==2){
					iFlag |= Def.flagBiDirection;
				}
				if (PrinterInfo.getPrintDirectionAble(TestCor)){
					iFlag |= Def.flagSendDirection;
				} 
				if( LC.PrinterTab.getNoEdge() ){
					iFlag |= Def.flagNoEdgePrintOption;
				}
				if( PrinterInfo.getPaperTrayAble() ){
					// The tray index is shifted by Def.shiftPaperTraySelect and masked with
					// Def.flagPaperTraySelect so it lands only in the tray field.
					iFlag |= (ChPaperTray.getSelectedIndex() << Def.shiftPaperTraySelect) & Def.flagPaperTraySelect;
				}

				String POFlag  = "&POFlag="+ SendCGI.convStringToPer(String.valueOf(iFlag));
				sBuf.append(POFlag);					// 印刷オプションフラグ

				// プリント設定ロールタイプ
				String PPRole = "&PPRole="+ SendCGI.convStringToPer(String.valueOf(LC.PrintPaper.getRole()));
				sBuf.append(PPRole);

				// The request is the test print address, then "?", then the joined parameters.
				sEncode=Def.sTestPrint+"?"+sBuf.toString();

				String sRet=SendCGI.sendCGIStr(sEncode,null);
				// A null reply means the server could not be reached.
				if(sRet==null){
				    tabbox.showMessageBox("テスト印刷"+"にアクセスできません。IISの設定を確認してください。", "テスト印刷");
	   			}
		   		else{
		   			CgiDecode  CgiDec=new CgiDecode();
		   			StringInt si;
		   			si=CgiDec.decodeCgiString( CgiDec.transCgiParam(sRet,false) );
			   		// The decoded reply carries a code and a message; a non-zero code shows the
			   		// message.
			   		if( si.getInt()!=0){
		   				tabbox.showMessageBox( si.getString(), "テスト印刷");
		   			}
		   		}
		   	}
	    }
		// Passed on to the superclass in every case, including after the test print.
		return super.handleEvent(evt);
	}

	public void changeNowInk(String inkname)
	{
		CorrectTable table=LC.PrinterTab.getNowCorrectTable();

		// Also runs when there is no current table; the resolution then comes from the resolution
		// choice.
		if( table==null || (inkname.compareTo( table.getInkName() ))!=0){
			DpiClass ldc = ( table != null ) ? table.getDpiDim() : LC.PrinterTab.getNowPrinterInfo().getPrinterDpi( ChPrinterDpi.getSelectedIndex() );
			changeMediaChoice( ldc, inkname );
			changePrinterProfile();
		}
	}
	//*********************************************************************
	//	プリンタ変換テーブルの情報を元に
	//	カラーレンダリングの値を変更する	
	//*********************************************************************

	public int changePrinterProfile()
	{
		// Returns 0, or a non-zero code when printers exist but there is no current table.
		int Ret=0;

		CorrectTable nowCor=LC.PrinterTab.getNowCorrectTable();
		int	iDocNo;

		//▼▼▼ プロシジャ開始 ▼▼▼
		//--------------------------------------------------

		//--- [出力プロファイル/DLPを割り当て] ---
		
		if( LC.EfreetInit.getPrinterInfoNum() >= 1 ){

			// 各ドキュメントのカラーレンダリングへ反映
			if( nowCor!=null ){
				// For each document, a profile is changed only when auto-select is on and the name
				// is found in the matching profile list (index >= 0).
				for( iDocNo=0;iDocNo<LC.getDocNum();iDocNo++){
					PrintDocClass PrD = LC.getPrintDoc(iDocNo);

					if( (LC.EfreetInit.getOutCmykProfValueIndex(nowCor.getPrinterProfile()) >= 0) && PrD.DocColorRender.getAutoSelectOutputProfile()==true ){
						PrD.DocColorRender.setOutputProfile(nowCor.getPrinterProfile());
					}

					if( LC.EfreetInit.getDevCmykProfValueIndex(nowCor.getCmykDlpName()) >= 0 && PrD.DocColorRender.getAutoSelectOutputProfile()==true  ){
						PrD.DocColorRender.setCmykDlp(nowCor.getCmykDlpName());
					}
					
					if( LC.EfreetInit.getDevRgbProfValueIndex(nowCor.getRgbDlpName()) >= 0 && PrD.DocColorRender.getAutoSelectOutputProfile()==true  ){
						PrD.DocColorRender.setRgbDlp(nowCor.getRgbDlpName());
					}
					//--- [インクリミット] ---

					if( PrD.DocColorRender.getAutoSelectInkLimitation() ){
						// The ink limit follows its own auto flag, independent of the profile
						// flag.
						PrD.DocColorRender.setInkLimitation( nowCor.getInkLimitation() );
					}
				}
			}
			else{
				Ret=-2346;		System.out.println("Can't get Correct Table : "+Ret);
			}

		}

		//--------------------------------------------------
		//▲▲▲ プロシジャ終了 ▲▲▲

		return Ret;
	}
}
