import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.util.Vector;

public class DropPrintBox extends Frame{
	PrintLabelClass DropLabelClass;
	public DefineClass Def;
	InitialClass EfreetInit;

	PrinterInfoClass NowPrinterInfo;

	floatConvert fconv = new floatConvert();

	// プリンタ紙サイズ
	floatSize psize;
	String sPaperName;

	boolean bNoEdge;

	public void setPaperSize( MarginClass lmc ){
		RaRolePaper.setEnabled( NowPrinterInfo.getBoolRolePaper() );
		RaCutPaper.setEnabled( NowPrinterInfo.getBoolCutPaper() );
		// When the printer supports exactly one of roll or cut paper, that type is forced and the
		// radios follow it.
		if( (NowPrinterInfo.getBoolRolePaper() && ( NowPrinterInfo.getBoolCutPaper() == false)) ||
			((NowPrinterInfo.getBoolRolePaper() == false) && NowPrinterInfo.getBoolCutPaper()) ){
			if( NowPrinterInfo.getBoolRolePaper() ) iRoleCutType = 0;
			else iRoleCutType = 1;;
			setPaperTypeState();
		}
		// If neither radio is on, roll is preferred, then cut. If the printer supports neither,
		// both stay off and iRoleCutType keeps its old value.
		if( ( RaRolePaper.getState() == false ) && ( RaCutPaper.getState() == false ) ){
			if( NowPrinterInfo.getBoolRolePaper() ){ RaRolePaper.setState( true ); iRoleCutType = 0; }
			else if( NowPrinterInfo.getBoolCutPaper() ) { RaCutPaper.setState( true ); iRoleCutType = 1; }
		}
		// プリンタの紙サイズを設定する
		MarginClass nowPaperMargin = getNowPaperMargin();

		sPaperName = ChPaperSize.getSelectedItem();
		// The third argument is the inverse of the no-edge flag.
		floatSize paper = Def.DefPaperList.getPaperNametoSize(sPaperName, nowPaperMargin, !getNoEdge());

		if( sPaperName.compareTo( "カスタム" ) == 0 ){
			if( lmc == null ){
				paper.fWidth=psize.fWidth;
				paper.fHeight=psize.fHeight;
			}
			else{
				// The new size is the stored size, plus the margin of lmc, minus the current
				// margin. For example, psize width 200 with an lmc margin width of 10 and a
				// current margin width of 6 gives 204.
				paper.fWidth=psize.fWidth+lmc.getMarginWidth()-nowPaperMargin.getMarginWidth();
				paper.fHeight=psize.fHeight+lmc.getMarginHeight()-nowPaperMargin.getMarginHeight();				
			}
		}

		// プリンタ紙サイズより大きい場合は、プリンタサイズに縮小する。
		if( Def.CommFunc.hosei(NowPrinterInfo.getMaxWidth()) < Def.CommFunc.hosei(paper.fWidth) ||
			Def.CommFunc.hosei(EfreetInit.getMaxLength(NowPrinterInfo)) < Def.CommFunc.hosei(paper.fHeight) ){
			if( sPaperName.compareTo( "カスタム" ) != 0 ){
				showMessageBox( "プリンタの最大用紙サイズを越えました。調整を行います。", "ドロップフォルダ設定" );
			}
			if( Def.CommFunc.hosei(NowPrinterInfo.getMaxWidth()) < Def.CommFunc.hosei(paper.fWidth) )
				paper.fWidth  = Def.CommFunc.hosei(NowPrinterInfo.getMaxWidth());
			if( Def.CommFunc.hosei(EfreetInit.getMaxLength(NowPrinterInfo)) < Def.CommFunc.hosei(paper.fHeight) )
				paper.fHeight = Def.CommFunc.hosei(EfreetInit.getMaxLength(NowPrinterInfo));
			// After clamping, the selection is forced to "カスタム" so the size fields become
			// editable. The warning above is shown only when a named size was chosen, not when a
			// custom size was already too large.
			ChPaperSize.select( "カスタム" );
			sPaperName = ChPaperSize.getSelectedItem();
		}
			
		EdPaperWidth2.setEnabled( sPaperName.compareTo( "カスタム" ) == 0 );
		EdPaperHeight2.setEnabled( sPaperName.compareTo( "カスタム" ) == 0 );
		// psize is written back from the possibly clamped value, so later calls start from the
		// adjusted size.
		psize.fWidth  = paper.fWidth;
		psize.fHeight = paper.fHeight;
	}

	boolean bScaleMode;
	float fPrintScale;
	int iCopyNum = 1;
	int iNestingTime;

	int iRoleCutType;	// 0=ロール 1=カット

	int iEdLineNum = 150;
	floatRect trimmingsize;

	//UI definition

	Choice ChPrinterName;

	Label LaMaxPaperValue;

	//dpi設定
	Choice ChDpi;
	Choice ChInk;
	Choice ChMedia;

	//用紙サイズ設定
	Choice ChPaperSize;
	Choice ChPaperUnit;
	Label EdPaperWidth;
	Label EdPaperHeight;
	TextField EdPaperWidth2;
	TextField EdPaperHeight2;

	//サイズ設定
	Choice ChScaling;
	TextField EdScale;
	Checkbox CbTrimming;
	TextField EdTrimWidth;
	TextField EdTrimHeight;
	TextField EdTrimX;
	TextField EdTrimY;

	//各種設定
	Choice ChPrintQuality;
	Checkbox CbNesting;
	TextField EdNestingTime;
	TextField EdCopyNum;
	Choice ChSmoothing;
	Choice ChScreenType;
	Choice ChErrorDiffusion;
	Choice ChOPIPrint;
	Choice ChColorRenderFile;

	//オプション設定
	Checkbox CbDocument;
	Checkbox CbTextPaste;
	Checkbox CbDocUp;
	Checkbox CbDocDown;

	Checkbox CbTextUp;
	Checkbox CbTextDown;
	Label LaPasteDocName2;
	Button BuPasteDocName;
	Checkbox CbTextDate;
	Checkbox CbTextDocName;
	Checkbox CbTextTime;
	TextField EdPasteStr;

	//ページステータス設定
	Checkbox CbNoEdge;
	Choice ChPaperTray;

	Choice ChPrintMode;

	//ロール紙・カット紙
	Checkbox RaRolePaper;
	Checkbox RaCutPaper;

	//TIFF設定
	Checkbox CbOneBitTiff;
	Choice ChMiddleResolution;
	Choice ChSmoothLevel;
	TextField EdLineNum;
	Checkbox CbTOne;
	Checkbox CbTKPrint; 
	Checkbox CbUseCyanPlate;
	Checkbox CbUseMagentaPlate;
	Checkbox CbUseYellowPlate;
	Checkbox CbUseBlackPlate;
	Choice ChJobType;

	public String getCbTKPrint () { return CbTKPrint.getState() ? "1" : "0"; }
	public void setCbTKPrint(String str) { 
		// Only exactly "1" checks the box. Any other string unchecks it, and null throws.
		if( str.compareTo( "1" ) == 0 ) CbTKPrint.setState( true );
		else CbTKPrint.setState( false );
	}

	public void setOTSmoothLevel(int value) {
		int tmp = EfreetInit.getOtSmoothLevelIndex(value);
		// An unknown level falls back to the first entry.
		if (tmp >= 0) {
			ChSmoothLevel.select(tmp);
		} else {
			ChSmoothLevel.select(0);
		}
	}

	public float getTrimmingX(){return trimmingsize.fx1;}
	public void setTrimmingX(String str){ 
		NumberValue tmp = new NumberValue();
		float f = tmp.floatValue(str);
		// Unparsable input resets the offset to 0.
		if(tmp.noError() == false){ trimmingsize.fx1 = 0.0f; return; };
		trimmingsize.fx1 = f;
	}

	public void setUpdateDisplay(){
		UnitConvert uc = new UnitConvert( Def );//単位系変換クラスのインスタンスに関数を呼ぶ用

		setPaperTypeState();
		MarginClass nowPaperMargin = getNowPaperMargin();

		//紙サイズの文字列をセットする
		EdPaperWidth.setText( fconv.toString(uc.convToUnit(psize.fWidth, ChPaperUnit.getSelectedIndex()))); 
		EdPaperHeight.setText( fconv.toString(uc.convToUnit(psize.fHeight, ChPaperUnit.getSelectedIndex()) ));
		EdPaperWidth2.setText( fconv.toString(uc.convToUnit(psize.fWidth+nowPaperMargin.getMarginWidth(), ChPaperUnit.getSelectedIndex()))); 
		EdPaperHeight2.setText( fconv.toString(uc.convToUnit(psize.fHeight+nowPaperMargin.getMarginHeight(), ChPaperUnit.getSelectedIndex()) ));
		// With no stored paper name, the first entry is selected.
		if( sPaperName != null ) ChPaperSize.select( sPaperName );
		else ChPaperSize.select( 0 );

		if( bScaleMode ) EdScale.setText( String.valueOf( fPrintScale ) );
		else EdScale.setText( "" );

		setNoEdgeState();

		//単位変換
		String strUnit = changeSelectUnit();
		EdCopyNum.setText( String.valueOf( iCopyNum ) );
		EdLineNum.setText( String.valueOf( iEdLineNum ) );
		int iScaling = ChScaling.getSelectedIndex();
		// Scaling entries 1 and 3 turn off nesting, text paste and document paste. They also clear
		// the DropLabelClass flags, so these settings are lost, not just hidden.
		if( iScaling == 1 || iScaling == 3 ){
			EdNestingTime.setEnabled( false );
			CbNesting.setEnabled( false );
			CbNesting.setState( false );
			CbTextPaste.setEnabled( false );
			CbTextUp.setEnabled( false );
			CbTextDown.setEnabled( false );
			CbTextDate.setEnabled( false );
			CbTextTime.setEnabled( false );
			CbTextDocName.setEnabled( false );
			EdPasteStr.setEnabled( false );
			CbTextPaste.setState( false );
			DropLabelClass.setBoolText( false );
			CbDocument.setState( false );
			DropLabelClass.setBoolDocument( false );
			CbDocument.setEnabled( false );
			CbDocUp.setEnabled( false );
			CbDocDown.setEnabled( false );
			BuPasteDocName.setEnabled( false );
		} else {
			// Trimming and nesting exclude each other, so nesting is disabled and unchecked while
			// trimming is on.
			if( !CbTrimming.getState() ) {
				if( CbNesting.getState() ) {
					EdNestingTime.setEnabled( true );
				}
				else {
					EdNestingTime.setEnabled( false );
				}
				EdNestingTime.setText( String.valueOf( iNestingTime ) );
				CbNesting.setEnabled( true );
			} else {
				EdNestingTime.setEnabled( false );
				CbNesting.setEnabled( false );
				CbNesting.setState( false );
			}
			CbTextPaste.setEnabled( true );
			if( DropLabelClass.getBoolText() ){
				CbTextDate.setEnabled( true );
				CbTextUp.setEnabled( true );
				CbTextDown.setEnabled( true );
				CbTextDocName.setEnabled( true );
				CbTextTime.setEnabled( true );
				EdPasteStr.setEnabled( true );
			} else {
				CbTextDate.setEnabled( false );
				CbTextUp.setEnabled( false );
				CbTextDown.setEnabled( false );
				CbTextDocName.setEnabled( false );
				CbTextTime.setEnabled( false );
				EdPasteStr.setEnabled( false );
			}
			CbDocument.setEnabled( true );
			if( DropLabelClass.getBoolDocument() ){
				CbDocUp.setEnabled( true );
				CbDocDown.setEnabled( true ); 
				BuPasteDocName.setEnabled( true );
			} else { 
				CbDocUp.setEnabled( false );
				CbDocDown.setEnabled( false ); 
				BuPasteDocName.setEnabled( false );
			}
		}
		// Check states are taken from DropLabelClass after the enable logic. In the scaling 1 or 3
		// case the flags were cleared above, so these boxes end up unchecked.
		CbTextPaste.setState( DropLabelClass.getBoolText() );
		CbTextUp.setState( DropLabelClass.getBoolTextUp() );
		CbTextDown.setState( DropLabelClass.getBoolTextDown() );
		CbTextDate.setState( DropLabelClass.getBoolDate() );
		CbTextTime.setState( DropLabelClass.getBoolTime() );
		CbTextDocName.setState( DropLabelClass.getBoolDocName() );
		EdPasteStr.setText( DropLabelClass.getText() );

		//プリンタ最大サイズ表示
		LaMaxPaperValue.setText(
			fconv.toString(uc.convToUnit( NowPrinterInfo.getMaxWidth(), ChPaperUnit.getSelectedIndex() ))  + strUnit +
			" " + "×" + " " +
			fconv.toString(uc.convToUnit( EfreetInit.getMaxLength( NowPrinterInfo ), ChPaperUnit.getSelectedIndex() ))  + strUnit );

		CbDocument.setState( DropLabelClass.getBoolDocument() );
		CbDocUp.setState( DropLabelClass.getBoolDocumentUp() ); 
		CbDocDown.setState( DropLabelClass.getBoolDocumentDown() );
		LaPasteDocName2.setText( DropLabelClass.getDocumentName() );
		if( DropLabelClass.getBoolDocument() ){//ドキュメントがチェックされているときだけ入力可能にする。
			CbDocUp.setEnabled( true ); 
			CbDocDown.setEnabled( true ); 
			BuPasteDocName.setEnabled( true ); 
		} else {
			CbDocUp.setEnabled( false ); 
			CbDocDown.setEnabled( false ); 
			BuPasteDocName.setEnabled( false ); 
		} 

		ChMiddleResolution.setEnabled( CbOneBitTiff.getState() );
		ChSmoothLevel.setEnabled( CbOneBitTiff.getState() );
		ChJobType.setEnabled( CbOneBitTiff.getState() );
		EdLineNum.setEnabled( CbOneBitTiff.getState() );
		CbTOne.setEnabled( CbOneBitTiff.getState() ); 
		// TKPrint needs both TOne and one-bit TIFF. The plate boxes need one-bit TIFF without
		// TOne, so the two groups are never enabled together.
		CbTKPrint.setEnabled( CbTOne.getState() && CbOneBitTiff.getState() );
		CbUseCyanPlate.setEnabled( !CbTOne.getState() && CbOneBitTiff.getState() ); 
		CbUseMagentaPlate.setEnabled( !CbTOne.getState() && CbOneBitTiff.getState() ); 
		CbUseYellowPlate.setEnabled( !CbTOne.getState() && CbOneBitTiff.getState() ); 
		CbUseBlackPlate.setEnabled( !CbTOne.getState() && CbOneBitTiff.getState() ); 

		//トリミング設定
		EdTrimWidth.setEnabled( CbTrimming.getState() );
		EdTrimHeight.setEnabled( CbTrimming.getState() );
		EdTrimX.setEnabled( CbTrimming.getState() );
		EdTrimY.setEnabled( CbTrimming.getState() );
		// fx2 and fy2 are shown as the trimming width and height, and fx1 and fy1 as the X and Y
		// offset.
		EdTrimWidth.setText( fconv.toString(uc.convToUnit( trimmingsize.fx2, ChPaperUnit.getSelectedIndex() )));
		EdTrimHeight.setText( fconv.toString(uc.convToUnit( trimmingsize.fy2, ChPaperUnit.getSelectedIndex() )));
		EdTrimX.setText( fconv.toString(uc.convToUnit( trimmingsize.fx1, ChPaperUnit.getSelectedIndex() )));
		EdTrimY.setText( fconv.toString(uc.convToUnit( trimmingsize.fy1, ChPaperUnit.getSelectedIndex() )));
	}

	public float getInkLimit(){
		DpiClass dpi1;
		CorrectTable ct1;

		dpi1 = NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex());
		// The result depends on the current dpi, ink, media and tone selections.
		ct1 = NowPrinterInfo.getCorrectTab(dpi1.iDpiH, dpi1.iDpiV, ChInk.getSelectedItem(), ChMedia.getSelectedItem(), getToneReproduction());
		return ct1.getInkLimitation();
	}

	public void setNoEdgeState(){ CbNoEdge.setState( bNoEdge ); }
	public void setPaperTypeState(){ //ロールかカットの状態を変更する関数
		if( iRoleCutType == 0 ){
			RaRolePaper.setState( true );
			RaCutPaper.setState( false );
		}else{
			RaRolePaper.setState( false );
			RaCutPaper.setState( true );
		}
	}

	public String getOtResH()
	{ 
		return String.valueOf( EfreetInit.getOtMiddleResoValue( ChMiddleResolution.getSelectedIndex() ).iValue1 ); 
	}

	public MarginClass getNowPaperMargin()	{
		//値コピーせずにプリンタ情報のインスタンスを持ってくる。
		MarginClass nowPaperMargin = NowPrinterInfo.getPaperMargin();
		// The margin is cleared with reset() when no-edge is on or getPaperType() returns 0.
		// reset() acts on the object returned by getPaperMargin().
		if( getNoEdge() || getPaperType() == 0 ){ 
			nowPaperMargin.reset();
		}
		return nowPaperMargin;
	}

	/* ドロップシンボルの印刷設定ダイアログボックスの初期化 */
	public void InitDropPrintBox(){
		PrinterInfoClass pinfo;
		Vector olist = new Vector();

		Def.DefPaperList.getNotLandscapePaper( olist );
		int iPaperSize = olist.size();				
		ChPaperSize.removeAll();
		for( int i=0; i<iPaperSize; i++ )
			ChPaperSize.addItem((String)olist.elementAt(i));

		ChPaperUnit.removeAll();
		ChPaperUnit.addItem( "ミリメートル(mm)" );
		ChPaperUnit.addItem( "ポイント(point)" );
		ChPaperUnit.addItem( "インチ(inch)" );

		int PQNum = EfreetInit.getPQualityNum();
		ChPrintQuality.removeAll();

		for (int i = 0; i < PQNum; i++) {
			ChPrintQuality.addItem( EfreetInit.getPQuality( i ) );
		}
		ChPrintQuality.select( 0 );

		int SmoothingNum = EfreetInit.getSmoothingNum();
		ChSmoothing.removeAll();

		for (int i = 0; i < SmoothingNum; i++) {
			ChSmoothing.addItem( EfreetInit.getSmoothing( i ) );
		}
		ChSmoothing.select( 0 );

		int ScreenTypeNum = EfreetInit.getScreenTypeNum();
		ChScreenType.removeAll();
		for ( int i=0; i<ScreenTypeNum; i++ ) {
			// Screen types with an ID of 90 or more are left out, so indices in ChScreenType can
			// differ from the EfreetInit indices.
			if( EfreetInit.getScreenTypeID(i) < 90 ) {
				ChScreenType.addItem( EfreetInit.getScreenType(i) );
			}
		}
		ChScreenType.select( 0 );

		int GosaNum = EfreetInit.getGosaTypeNum();
		ChErrorDiffusion.removeAll();
		for ( int i=0; i<GosaNum; i++ ) {
				ChErrorDiffusion.addItem( EfreetInit.getGosaType(i) );
		}
		ChErrorDiffusion.select( 0 );

		int OPINum = EfreetInit.getOpiPrintNum();
		ChOPIPrint.removeAll();
		for (int i=0; i<OPINum; i++ ) {
				ChOPIPrint.addItem( EfreetInit.getOpiPrint( i ) );
		}
		ChOPIPrint.select( 0 );

		int PinfoNum = EfreetInit.getPrinterInfoNum();
		ChPrinterName.removeAll();
		for (int i=0; i<PinfoNum; i++ ) {
			pinfo = EfreetInit.getPrinterInfo( i );
			ChPrinterName.addItem( pinfo.getPrinterName() );
		}

		String defPrinterName = EfreetInit.getDefPrinterName();
		if( defPrinterName == null ) ChPrinterName.select( 0 );
		else ChPrinterName.select( defPrinterName );

		int iIndex = ChPrinterName.getSelectedIndex();
		// With no selection, the first printer is used.
		if( iIndex < 0 ) iIndex = 0;
		NowPrinterInfo = EfreetInit.getPrinterInfo( iIndex );
		EfreetInit.setDefPrinterName( NowPrinterInfo.getPrinterName() );//デフォルトプリンタ名を設定

		psize.fWidth = EfreetInit.getDefPaperWidth();
		psize.fHeight = EfreetInit.getDefPaperHeight();

		// Set default no edge flag.
		iRoleCutType = EfreetInit.getDefPaperRoleCut();
		setPaperTypeState();
		setNoEdge(EfreetInit.getDefNoEdge());
		setNoEdgeState();

		setPaperSize();
		MarginClass nowPaperMargin = getNowPaperMargin();

		// The margin is subtracted so psize holds the size without the margin. setUpdateDisplay
		// adds it back for the second pair of size fields.
		psize.fWidth  -= nowPaperMargin.getMarginWidth();
		psize.fHeight -= nowPaperMargin.getMarginHeight();

		sPaperName = EfreetInit.getDefPaperName();

		ChPaperSize.select( sPaperName );

		int otMiddleResoValueNum = EfreetInit.getOtMiddleResoNum();
		ChMiddleResolution.removeAll();

		for ( int i = 0; i < otMiddleResoValueNum; i++ ) {
			ChMiddleResolution.addItem( EfreetInit.getOtMiddleResoName( i ) );
		}
		// The list needs at least four entries for this selection.
		ChMiddleResolution.select( 3 );

		int otSmoothLvlNum = EfreetInit.getOtSmoothLevelNum();
		ChSmoothLevel.removeAll();
		for ( int i = 0; i < otSmoothLvlNum; i++ ) {
			ChSmoothLevel.addItem( EfreetInit.getOtSmoothLevel(i) );
		}
		int iSmoothLevelIndex = EfreetInit.getOtSmoothLevelIndex( EfreetInit.getDefOtSmoothLevel() );
		if( iSmoothLevelIndex < 0 ) iSmoothLevelIndex = 0;
		ChSmoothLevel.select( iSmoothLevelIndex );

		int otJobTypeNum = EfreetInit.getOtJobTypeNum();
		ChJobType.removeAll();
		for ( int i = 0; i < otJobTypeNum; i++ ) {
			ChJobType.addItem( EfreetInit.getOtJobType(i) );
		}
		int iJobTypeIndex = EfreetInit.getOtJobTypeIndex( EfreetInit.getDefOtJobType() );
		if( iJobTypeIndex < 0 ) iJobTypeIndex = 0;
		ChJobType.select( iJobTypeIndex );

		changeDpiChoice();

		CorrectTable ct1;
		// The defaults apply only when a correction table exists. Each choice list is rebuilt
		// before its value is selected, in the order dpi, ink, media, tone.
		if( (ct1 = EfreetInit.getDefCorrect()) != null ){
			setPrinterDpi( ct1.getDpiH(), ct1.getDpiV() );
			changeInkChoice();
			setPrinterInk( ct1.getInkName() );
			changeMediaChoice();
			setPrinterMedia( ct1.getMediaName() );
			changeToneNumChoice();
			setToneReproduction( ct1.getBitPerPlane() );
		}

		ChScaling.removeAll();
		ChScaling.addItem( "しない" );
		ChScaling.addItem( "用紙に合わせる" );
		ChScaling.addItem( "カスタム" );
		ChScaling.addItem( "用紙中央印刷" );

		ChPaperTray.select( EfreetInit.getDefPaperTray() );

		ChPrintMode.removeAll();
		ChPrintMode.addItem( "印刷のみ" );
		ChPrintMode.addItem( "カッティングのみ" );
		ChPrintMode.addItem( "印刷＆カッティング" );

		// This runs again after the default paper name is selected, so that size is checked
		// against the printer maximum.
		setPaperSize();
	}

	public String getColorRenderFile() { return ChColorRenderFile.getSelectedItem(); }
	public void setColorRenderFile(String str) { ChColorRenderFile.select( str ); }
	public int getCopyNum() { return iCopyNum; }
	public void setCopyNum(String str) {
		NumberValue tmp = new NumberValue();
		int ret = tmp.intValue(str, false, true,true,true);
		// Unparsable input resets the copy count to 1.
		if( tmp.noError() ) { iCopyNum = ret; }
		else { iCopyNum = 1; }
	}
}
