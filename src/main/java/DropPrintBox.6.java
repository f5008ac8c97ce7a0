import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.util.Vector;

// Frame for drop-print settings: option checkboxes and choices, printer and DPI selection,
// CAD file list handling and paper size checks.
public class DropPrintBox extends Frame{
	private Insets WindowInsets;
	public DefineClass Def;
	InitialClass EfreetInit;

	//DropPrintFormResult所在
	int iRoleCutType;		//0:単票打ち切り 1:ロール連続
	String sColorRenderFileName;

	//コンポーネント
	DPShortNameBox ShortNameDlg;
	DPFolderListBox FolderListDlg;
	DocColorRenderClass DocColorRender;	//テキストデータ
	DocColorRenderClass DocColorRenderDefault;	//デフォルトのファイルデータを持つ
	NumberValue nvalue = new NumberValue();
	PrinterInfoClass NowPrinterInfo;

	floatSize psize;
	int iNestingTime;
	float fPrintScale;
	Vector vCadList;	//CGIのCADファイル読み込み結果が入る StringInt(wCADNameの値  CADFileNoの値)
	/**
	 * Both events share id 1001 and the same target, so only the object reference tells them
	 * apart.
	 */
	final Event eDocColorEditEnd = new Event(this,1001,this);
	final Event eCadSaveDlgEnd = new Event(this,1001,this);
	CommonFileListBox CadSaveDlg;

	Button BuColorEdit;
	Button BuColorEditDel;
	Choice ChPrinterName;
	Choice ChDpi;
	Choice ChInk;
	Choice ChMedia;

	Choice ChPaperSize;
	Checkbox CbFrameLine;
	Checkbox CbFrameMark;
	Checkbox CbNesting;
	Choice ChSmoothing;
	Choice ChColorRenderFile;
	Choice ChColorRender;
	DocColorEditBox DocColorEditDlg;

	Label LaPrintDirection2;
	Checkbox RaUniDirection;
	Checkbox CbNoEdge;			//エッジなし印刷チェック
	Checkbox RaBiDirection;
	Checkbox RaToneTwo;			//２階調
	Checkbox RaToneFour;		//４階調
	Choice ChPaperTray;
	Label LaPaperTray;
	Label LaPrintMode;
	Choice ChPrintMode;			//印刷設定（カッティングデータ、印刷＋カッティング、カッティングデータ）
	Checkbox CbCropMark;			//トリムマーク挿入
	Checkbox CbLeftCuttingData;	//カットデータを残す
	Checkbox CbOneBitTiff;		//二値２階調をTIFFに保存
	Choice ChMiddleResolution;	//中解像度指定
	Checkbox CbTOne;
	Checkbox CbUseCyanPlate;	//使用する版設定
	Checkbox CbUseMagentaPlate;	//使用する版設定
	Checkbox CbUseYellowPlate;	//使用する版設定
	Checkbox CbUseBlackPlate;	//使用する版設定
	//OT
	Choice ChJobType;
	public CorrectTable getNowCorrectTable(){
		DpiClass dpi = NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex());
		return NowPrinterInfo.getCorrectTab(dpi.iDpiH,dpi.iDpiV,ChInk.getSelectedItem(),ChMedia.getSelectedItem(),getToneReproduction());
	}
	public int getInsetsBottom(){
		return WindowInsets.bottom;
	}
	public String getCbTOne(){
		if (CbTOne.getState())
			return "1";
		else
			return "0";
	}
	public void setCbTOne(String interText){
		if (interText.compareTo("1")==0)
			CbTOne.setState(true);
		else
			CbTOne.setState(false);
	}
	//****************CGI応答からエラーメッセージ(wErrMessage)を取り出す
	public String doGetStrProcess(String stringCGI) {
		int flag;
		int state = 0;
		String wermsg,valueStr,nameStr,valueName;
		boolean wflag;
		StringBuffer nameBuf,valBuf;
		int endp,valuep;
		char[] moji = new char[1];
		int errorcode;
		NumberValue nvalue2 = new NumberValue();

		wermsg=null;

		if(stringCGI==null) return wermsg;
		endp = 0;
		valuep = stringCGI.length();
		flag = 1;
		CgiComm decodeCGI = new CgiComm(EfreetInit.isDebugPrint());
		while((valuep>endp)&&(flag!=0)){
			nameBuf = new StringBuffer();
			valBuf = new StringBuffer();
			nameStr = new String();
			valueStr = new String();
			wflag = false;
			// The loop condition keeps endp below the length, so this read stays in range.
			moji[0] = stringCGI.charAt(endp);
			// Names starting with 'w' or 'W' carry Unicode-encoded values; all other values are
			// percent-decoded.
			if((moji[0] =='w')||(moji[0] == 'W')){
				wflag = true;
			}
			while((moji[0] !='=')&&(valuep>endp)){
				nameBuf.append(new String(moji));
				endp++;
				if(valuep>endp){
					moji[0] = stringCGI.charAt(endp);
				}
			}
			// Steps past the '='. A name with no '=' at the end of the string runs endp to the
			// length, which ends the outer loop.
			endp++;
			if(valuep>endp){
				moji[0] = stringCGI.charAt(endp);
			}else{
				//末尾の値なし項目
				moji[0] = '&';
			}
		 	// A value that is empty, or a name at the very end with no value, yields "" instead of
		 	// swallowing the next pair.
		 	if (moji[0] == '&'){
				//NN用データなし対策
				valBuf = new StringBuffer("");
			}
			else{
				while((moji[0] !='&')&&(valuep>endp)){
					valBuf.append(new String(moji));
					endp++;
					if(valuep>endp){
						moji[0] = stringCGI.charAt(endp);
					}
				}
			}
			// Skips the '&' only when one remains, so endp never passes the length.
			if(valuep>endp){
				endp++;
			}
		 	if(wflag == true){
		 		valueStr = decodeCGI.convUniToString(valBuf.toString());
			}else{
				valueStr = decodeCGI.convPerToString(valBuf.toString());
			}
			valueName = decodeCGI.convPerToString(nameBuf.toString());

			if(valueName.compareTo("ErrStatus")==0){
				errorcode = nvalue2.intValue(valueStr);
				if(nvalue2.noError()==true){
					state = errorcode;
				}else{
					System.out.println("NumberFormatException" );
				}
			}else if(valueName.compareTo("wErrMessage")==0){
				wermsg = valueStr;
			}
		}
		return wermsg;
	}
	//******************************CADファイル保存ダイアログの表示
	public void showCadSaveDlg(){
		// Created on first use and reused afterwards.
		if(CadSaveDlg==null){
			CadSaveDlg = new CommonFileListBox(this,false,Def);
			CadSaveDlg.setResizable(true);
		}
		CadSaveDlg.show(eCadSaveDlgEnd,DocColorRender,11,sColorRenderFileName);
		CadSaveDlg.repaint();
	}
	public void changeDpiChoice(){
		Choice wch = ChDpi;

		String strTemp = wch.getSelectedItem();

		//dpi候補の再作成
		wch.removeAll();
		wch.setBackground(Def.DefFont.ChBack);
        wch.setForeground(Def.DefFont.ChFore);
		for(int i=0;i<NowPrinterInfo.getPrinterDpiNum();i++){
			wch.addItem(NowPrinterInfo.getPrinterDpiStr(i));
		}
		// Reselects the old DPI by its text. If that text is gone, the choice keeps its first
		// item.
		if(strTemp!=null)
			wch.select(strTemp);
		else
			wch.select(0);

		// The ink list depends on the DPI list, so it must be rebuilt after it.
		changeInkChoice();

		//給紙部選択可否
		if (NowPrinterInfo.getPaperTrayAble()){
			ChPaperTray.setVisible(true);
			LaPaperTray.setVisible(true);
		}else{
			ChPaperTray.setVisible(false);
			LaPaperTray.setVisible(false);
		}

		//ロールソフトカッティング印刷データ作製用
		if (NowPrinterInfo.getRolandCuttingPrinter()){
			LaPrintMode.setVisible(true);
			ChPrintMode.setVisible(true);
			CbCropMark.setVisible(true);
			CbLeftCuttingData.setVisible(true);
		}else{
			LaPrintMode.setVisible(false);
			ChPrintMode.setVisible(false);
			CbCropMark.setVisible(false);
			CbLeftCuttingData.setVisible(false);
		}
	}
	//階調数選択の更新
	public void changeToneNumChoice(){
		int tone = -1;
		DpiClass dpi;

		// Tone 1 means two levels and 2 means four. Any other value, including the unset -1,
		// selects four levels.
		if(RaToneTwo.getState()) tone=1;
		if(RaToneFour.getState()) tone=2;
		Vector vi = NowPrinterInfo.getBitPerPlaneList(NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex()),
				ChInk.getSelectedItem(),ChMedia.getSelectedItem());
		// When the current DPI, ink and media allow only one bit-per-plane value, that value is
		// forced and both tone buttons are locked.
		if(vi.size()==1){
			tone=((Integer)vi.elementAt(0)).intValue();
			RaToneTwo.setEnabled(false);
			RaToneFour.setEnabled(false);
		}else{
			RaToneTwo.setEnabled(true);
			RaToneFour.setEnabled(true);
		}
		if(tone==1)			RaToneTwo.setState(true);
		else 				RaToneFour.setState(true);

		dpi = NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex());
		//エッジなし可否
		if(!NowPrinterInfo.getNoEdgeAble(
				NowPrinterInfo.getCorrectTab(dpi.iDpiH,dpi.iDpiV,ChInk.getSelectedItem(),ChMedia.getSelectedItem(),tone))||
				EfreetInit.getIsScreen()){
			CbNoEdge.setVisible(false);
			setNoEdge(false);
		}else{
			CbNoEdge.setVisible(true);
		}
		//一方向、双方向選択可否
		if(!NowPrinterInfo.getPrintDirectionAble(
				NowPrinterInfo.getCorrectTab(dpi.iDpiH,dpi.iDpiV,ChInk.getSelectedItem(),ChMedia.getSelectedItem(),tone))||
				EfreetInit.getIsScreen()){
			RaBiDirection.setVisible(false);
			RaUniDirection.setVisible(false);
			LaPrintDirection2.setVisible(true);
			if(NowPrinterInfo.isRolandPrinter())
				LaPrintDirection2.setText("単方向");
			else
				LaPrintDirection2.setText("プリンタの設定で印刷する");
		}else{
			RaBiDirection.setVisible(true);
			RaUniDirection.setVisible(true);
			LaPrintDirection2.setVisible(false);
		}
	}
	//****************色編集ダイアログの表示
	public void showDocColorEditDlg(boolean isDefaultColor,String fileName){
		if(DocColorEditDlg==null){
			DocColorEditDlg = new DocColorEditBox(null,this,Def,EfreetInit);
			DocColorEditDlg.setResizable(false);
		}
		if(isDefaultColor==false){
			int fileNo=0;
			// If the name is not in vCadList, fileNo stays 0.
			for(int i=0;i<vCadList.size();i++){
				StringInt si = (StringInt)vCadList.elementAt(i);
				if(fileName.compareTo(si.getString())==0){
					fileNo= si.getInt();
					break;
				}
			}
			DocColorRenderClass docColor = readCADFile(fileNo);
			docColor.setCadName(fileName);
			docColor.EfreetInit=EfreetInit;

			// In screen mode only the color step adjustment stays enabled.
			if(EfreetInit.getIsScreen()){	//スクリーン時の色調整項目コントロール
				docColor.setUseBks(false);
				docColor.setUseBls(false);
				docColor.setUseCal(false);
				docColor.setUseColorConversion(false);
				docColor.setUseColorStep(true);
				docColor.setUseColorTone(false);
				docColor.setUseInkLimitation(false);
			}
			// The defaults are applied first and the file's settings second.
			DocColorRender.setColorParam(DocColorRenderDefault,true,getNowCorrectTable(),NowPrinterInfo);
			DocColorRender.setColorParam(docColor,false,getNowCorrectTable(),NowPrinterInfo);
		}else{
			DocColorRender.setColorParam(DocColorRenderDefault,true,getNowCorrectTable(),NowPrinterInfo);
		}

		DocColorEditDlg.show(DocColorRender,getNowCorrectTable(),eDocColorEditEnd);
		DocColorEditDlg.repaint();
	}
	//****************印刷設定
	public int getPrintOptionFlag(){
		int flag=0;
		if(RaBiDirection.getState())		flag |= Def.flagBiDirection;
		if(NowPrinterInfo.getPrintDirectionAble())		flag |= Def.flagSendDirection;
		if(getNoEdge())					flag |= Def.flagNoEdgePrintOption;//エッジなし印刷
		if(NowPrinterInfo.getPaperTrayAble())//給紙カセットの設定
			flag |= (ChPaperTray.getSelectedIndex()<<Def.shiftPaperTraySelect) & Def.flagPaperTraySelect;
		//ロール印刷データの作製
		if(NowPrinterInfo.getRolandCuttingPrinter()){
			// The print mode is stored as index+1, so a zero field can mean unset. For example,
			// index 2 is stored as 3 << shiftCuttingPrintMode.
			flag |= ((ChPrintMode.getSelectedIndex()+1) << Def.shiftCuttingPrintMode) & Def.flagCuttingPrintMode;
			if(CbCropMark.getState()) flag |= Def.flagCuttingCropMark;
			if(CbLeftCuttingData.getState()) flag |= Def.flagCuttingLeftCutData;
		}
		return flag;
	}
	//****************印刷設定（プリンタ設定）情報の変更
	public void setPrintOptionFlag(String parm){
		int rein=0;
		int flag;
		rein = nvalue.intValue(parm);
		if(nvalue.noError()){
			flag = rein;

			// The bidirection bit picks the radio button. The send-direction check below can then
			// clear both, leaving direction to the printer.
			if((rein & Def.flagBiDirection)==0){
				RaUniDirection.setState(true);
				RaBiDirection.setState(false);
			}
			else{
				RaUniDirection.setState(false);
				RaBiDirection.setState(true);
			}
			if((rein & Def.flagSendDirection)==0){
				RaUniDirection.setState(false);
				RaBiDirection.setState(false);
			}
			setNoEdge(((rein & Def.flagNoEdgePrintOption)!=0));
			// The tray field is taken from the original value. Anything outside 0..3 falls back to
			// the first tray.
			rein = ((rein & Def.flagPaperTraySelect) >>Def.shiftPaperTraySelect);
			if(rein<0||rein>=4) rein =0;
			ChPaperTray.select(rein);

			// Uses flag, not rein, because rein has just been overwritten with the tray index.
			CbCropMark.setState(((flag & Def.flagCuttingCropMark)!=0));
			CbLeftCuttingData.setState(((flag & Def.flagCuttingLeftCutData)!=0));
			rein = ((flag & Def.flagCuttingPrintMode) >>Def.shiftCuttingPrintMode);
			// Reverses the +1 stored by getPrintOptionFlag. A missing or out-of-range mode becomes
			// the first entry.
			if(rein<1||rein>3) rein =1;
			ChPrintMode.select(rein-1);
			// Crop marks are turned off and locked for the second print mode.
			if(ChPrintMode.getSelectedIndex()==1){
				CbCropMark.setEnabled(false);
				CbCropMark.setState(false);
			}else{
				CbCropMark.setEnabled(true);
			}
		}else{
			System.out.println("NumberFormatException" );
			return ;
		}
	}
	//ネスティング処理等の所要時間
	public int getNestingTime(){return iNestingTime;}
	//********************JobType
	public String getOtJobType(){
		return String.valueOf(EfreetInit.getOtJobTypeID(ChJobType.getSelectedIndex()));
	}
	public void setPaperType(String interDeliverType){	//0:単票打ち切り 1:ロール連続
		// Any value other than "0" selects roll.
		if(interDeliverType.compareTo("0")==0)
			iRoleCutType = 0;
		else
			iRoleCutType = 1;
	}
	//************************ネスティング処理時間設定
	public void setNestingTime(String interTime){
		NumberValue wnv = new NumberValue();

		// A value that fails to parse gives a nesting time of 1.
		int wmm= wnv.intValue(interTime,false,true,true,true);
		if(wnv.noError()){
			iNestingTime =wmm;
		}
		else{
			iNestingTime=1;
		}
	}
	public int getPaperType(){
		return iRoleCutType;
	}

	public int getFrameLineID(){
		if(CbFrameLine.getState()) return 1;
		else return 0;
	}
	public void setFrameLineID(String interFrameLine){
		if(interFrameLine.compareTo("1")==0)
			CbFrameLine.setState(true);
		else
			CbFrameLine.setState(false);
	}
	public void setOTMiddleReso(int height,int interMiddleReso){
		Choice ch = ChMiddleResolution;

		String strTemp = EfreetInit.getOtMiddleResoName(height,interMiddleReso);

		// An unknown resolution selects the first entry.
		if(strTemp ==null){
			ch.select(0);
			return;
		}
		ch.select(strTemp);
	}
	public void setOTJobType(int jobTypeID){
		int index = EfreetInit.getOtJobTypeIndex(jobTypeID);
		if( index >= 0){
			Choice ch = ChJobType;
			ch.select(index);
		}
		else{
			ChJobType.select(0);
		}
	}
	//カラーレンダ設定ファイル一覧の再読み込み
	public synchronized void reloadCadFileList(){
		String parm ="";
		NumberValue nvl = new NumberValue();
		parm = "Mode="+1;
		CgiComm cgicomm = new CgiComm(EfreetInit.isDebugPrint(),EfreetInit.isMacMSIE4(),Def);
		String readStr = cgicomm.sendCGIStr(Def.sCADFileListRead+"?"+parm,null);

		vCadList.removeAllElements();
		CgiDecode DecodeCGI = new CgiDecode();
		Vector params = DecodeCGI.transCgiParam(readStr,true);
		StringInt si = DecodeCGI.decodeCgiString(params);
		//成功した場合のみ一覧作製
		if(si.getInt()==0){
			int dataNum=0;
			String countStr =null;	//データ数
			if((countStr=DecodeCGI.getValue("DataCount",params)) != null){
				int flagParm = nvalue.intValue(countStr);
				if(nvalue.noError()){
					dataNum = flagParm;
				}
				else{
					System.out.println("NumberFormatException CADFileSaveBox ErrStatus" );
				}
				// Entries are numbered from 1 to DataCount. Pairs missing a name or a file number
				// are skipped. A non-numeric DataCount gives no entries.
				for(int i=1; i<=dataNum; i++){
					String fnStr = "wCADName"+i;	//wCADName<No>
					String fnoStr = "CADFileNo"+i;		//CADFileNo<No>
					String wcnameStr=null,cadNoStr=null;
					wcnameStr = DecodeCGI.getValue(fnStr,params);
					cadNoStr = DecodeCGI.getValue(fnoStr,params);
					if(wcnameStr!=null&&cadNoStr!=null){
						vCadList.addElement(new StringInt(wcnameStr,nvl.intValue(cadNoStr)));
					}
				}
			}
		}

		String tmpColRE=ChColorRender.getSelectedItem();
		ChColorRender.removeAll();
		ChColorRenderFile.removeAll();
		// The items are ordered "色調整しない", then "色調整ファイル優先" only if files exist, then "自動設定". The
		// previous item is reselected by its text.
		ChColorRender.addItem("色調整しない");
		if(vCadList.size()>0){
			for(int i=0;i<vCadList.size();i++){
				// Filled in the same order as vCadList, so a choice index maps directly to a list
				// entry.
				ChColorRenderFile.addItem(((StringInt)vCadList.elementAt(i)).getString());
			}
			ChColorRenderFile.setEnabled(true);
			ChColorRenderFile.select(0);
			ChColorRender.addItem("色調整ファイル優先");
			ChColorRender.select(0);
		}else{
			ChColorRenderFile.setEnabled(false);
			BuColorEdit.setEnabled(false);
			BuColorEditDel.setEnabled(false);
		}
		ChColorRender.addItem("自動設定");
		if(tmpColRE!=null) ChColorRender.select(tmpColRE);
	}
	//カラーレンダ設定としてCADデータから読み込みしてあるものを削除
	public void callFileDeleteFunc(){
		int fileNo=-1;
		String cgiStr,parmStr;
		parmStr = null;
		StringBuffer parm = new StringBuffer();
		parm.append("FileNum=1&");
		// Requires a non-empty file list, because the selected index is used directly as the
		// vCadList index.
		fileNo = ((StringInt)vCadList.elementAt(ChColorRenderFile.getSelectedIndex())).getInt();
		parm.append("CADFileNo0="+fileNo);
		cgiStr = Def.sCADDelete;
		parmStr = cgiStr+"?"+parm.toString();
		CgiComm messageCgi = new CgiComm(EfreetInit.isDebugPrint(),EfreetInit.isMacMSIE4(),Def);
		String readStr = messageCgi.sendCGIStr(parmStr,null);
		int state = readErrorStatus(readStr);
		// The list is reloaded only when the delete reports status 0.
		if(state==0){
			reloadCadFileList();
		}
	}
	//****************保存時 バウンダリボックスサイズチェック
	public void checkBiggerThanPrinterWidth(){
		//ロール
		if(Def.CommFunc.hosei(EfreetInit.getMaxLength(NowPrinterInfo))<Def.CommFunc.hosei(psize.fHeight))
		{
			showMessageBox("プリンタの最大用紙サイズを越えました。調整を行います。","ドロップフォルダ設定");
			psize.fHeight = Def.CommFunc.hosei(EfreetInit.getMaxLength(NowPrinterInfo));
			ChPaperSize.select("カスタム");
		}
		//幅
		if(Def.CommFunc.hosei(NowPrinterInfo.getMaxWidth())<Def.CommFunc.hosei(psize.fWidth)){
			showMessageBox("プリンタの最大用紙サイズを越えました。調整を行います。","ドロップフォルダ設定");
			psize.fWidth = Def.CommFunc.hosei(NowPrinterInfo.getMaxWidth());
			ChPaperSize.select("カスタム");
		}
	}
	//***************共通
	public String ShortNameDlggetShortName(){
		if(ShortNameDlg!=null)
			return ShortNameDlg.getShortName();
		else
			return "";
	}
	//プリンタ名
	public String getPrinterName(){
		return ChPrinterName.getSelectedItem();
	}
	//プリンタ情報の切替
	public boolean setPrinterName(String interPrName){
		boolean rein=true;

		// An unknown name leaves the selection as it was. The info then comes from that entry, and
		// the method returns false.
		ChPrinterName.select(interPrName);
		NowPrinterInfo = EfreetInit.getPrinterNameInfo(interPrName);
		if(NowPrinterInfo==null){
			NowPrinterInfo=EfreetInit.getPrinterInfo(ChPrinterName.getSelectedIndex());
			rein=false;
		}
		return rein;
	}
	//****************画像をTIFFとして保存したときに二値二階調モードで保存する
	public String getOneBitTiff(){
		if(CbOneBitTiff.getState()==true) return "1";
		return "0";
	}
	public void setOneBitTiff(String interOneBitTiff){
		if(interOneBitTiff.compareTo("1")==0)
			CbOneBitTiff.setState(true);
		else
			CbOneBitTiff.setState(false);
	}
	//****************ネスティング処理
	public int getNesting(){
		if(CbNesting.getState()==true) return 1;
		return 0;
	}
	public void setNesting(String interNesting){
		if(interNesting.compareTo("1")==0)
			CbNesting.setState(true);
		else
			CbNesting.setState(false);
	}
	//****************ショートネームの表示
	public void showShortNameDlg(String interShortName,Event interEvent){
		// On MSIE4 the dialog is built fresh on every call.
		if(EfreetInit.isWinMSIE4()||EfreetInit.isMacMSIE4()){
			//MSIEでは毎回ダイアログを作り直す
			ShortNameDlg=null;
		}
		if(ShortNameDlg==null){
			ShortNameDlg = new DPShortNameBox(this,Def);
			ShortNameDlg.setResizable(false);
		}
		ShortNameDlg.show(interShortName,interEvent,FolderListDlg);
		ShortNameDlg.setResize();
		ShortNameDlg.repaint();
	}
	//****************スムージングの数値
	public int getSmoothingID(){
		return EfreetInit.getSmoothingID(ChSmoothing.getSelectedIndex());
	}
	public boolean ShortNameDlgisOK(){
		if(ShortNameDlg!=null)
			return ShortNameDlg.isOK();
		else
			return false;
	}
	//****************印刷するファイルにフレームマークを挿入 0:無 1:有
	public int getFrameMarkID(){
		if(CbFrameMark.getState()==true) return 1;
		return 0;
	}
	public void setSmoothingID(int smoothingID){
		int index = EfreetInit.getSmoothingIndex(smoothingID);
		if( index >= 0)
			ChSmoothing.select(index);
		else
			ChSmoothing.select(0);
	}
	public void setFrameMarkID(String interFrameMark){
		if(interFrameMark.compareTo("1")==0)
			CbFrameMark.setState(true);
		else
			CbFrameMark.setState(false);
	}
	//********************* CMYKの使用版をビットで指定
	public String getUsePlate(){
		int interUsePlate= 0;
		// Plate bits are C=8, M=4, Y=2, K=1. For example, cyan plus black gives "9".
		if(CbUseCyanPlate.getState()==true)		interUsePlate +=8;
		if(CbUseMagentaPlate.getState()==true)	interUsePlate +=4;
		if(CbUseYellowPlate.getState()==true)	interUsePlate +=2;
		if(CbUseBlackPlate.getState()==true)	interUsePlate +=1;

		return String.valueOf(interUsePlate);
	}
	public float getScale(){
		return fPrintScale;
	}
	public void setScale(String interPrintScale){
		NumberValue wnv = new NumberValue();

		float wfl= wnv.floatValue(interPrintScale);
		if(wnv.noError()){
			fPrintScale =wfl;
		}
		else{
			// A scale that fails to parse falls back to 100.
			fPrintScale=100;
		}
	}
}
