/*
 * Holds print settings in fields, each set and read through a pair of same-named accessor methods,
 * and turns some of them into a percent-encoded query fragment. The constructor and resetParam put
 * the same defaults in place, though resetParam leaves the user paper fields, LC and VeTileNum as
 * they are. makePrintString is the only method here that reads the settings itself, and every
 * value it emits passes through CgiComm encoding.
 */
import java.util.Vector;

public class AllPrintClass {
	String wLname;			// ローカーボックス名
	boolean bPErase;		// 消し込み指定
	boolean bPCut;			// カッティングデータ印刷指定
	boolean bPMirror;		// 鏡像印刷指定
	boolean	bPHold;			// ホールド印刷指定
	int	iPReprint;			// 重ね打ち回数
	int	iPQuality;			// 印字品質
 
	boolean bUserPaper;		// ユーザー用紙指定
	int	iUserPaper;			// ユーザー用紙番号

	int iPrinterIndex;		// プリンター番号

	LayoutClass LC;

	/**
	 * Created empty by the constructor; resetParam does not replace it.
	 */
	public Vector VeTileNum;

	/**
	 * Starts at 2, both after construction and after resetParam.
	 */
	int iCuttingPrintMode;
	boolean bLeftCuttingData;		// 左カット用データ
	boolean bCropMark;

	public boolean phold()
	{
		return bPHold;
	}

	public void pquality(int pq)
	{
		iPQuality=pq;
	}

	public int pquality()
	{
		return iPQuality;
	}

	// ユーザー用紙を指定出来るかの状態をセットする
	public void pUserPaperStat(boolean b)
	{
		bUserPaper=b;
	}

	public boolean pUserPaperStat()
	{
		return bUserPaper;
	}

	/**
	 * Each parameter starts with '&', so the fragment can follow another query part directly. The
	 * box name is wLname followed by index, '-' and num, encoded as two bytes per character. For
	 * example, wLname "box", index 3 and num 2 give "box3-2", in which 'b' becomes "%00b" and '-'
	 * becomes "%00%2d".
	 */
	public String makePrintString(int index,int num,boolean noerase)
	{
		StringBuffer buf=new StringBuffer();

		CgiComm cm=new CgiComm();

		buf.append("&wLname="+cm.convUniStringToPer(wLname+String.valueOf(index)+"-"+String.valueOf(num)));
		buf.append("&PCopyNum="+cm.convStringToPer("1"));
		// noerase forces PErase to "0", whatever bPErase holds.
		if(noerase){
			buf.append("&PErase="+cm.convStringToPer(cm.convBool(false)));
		}else{
			buf.append("&PErase="+cm.convStringToPer(cm.convBool(bPErase)));
		}
		buf.append("&PMirror="+cm.convStringToPer(cm.convBool(bPMirror)));
		buf.append("&PReprint="+cm.convStringToPer(String.valueOf(iPReprint)));
		buf.append("&PQuality="+cm.convStringToPer(String.valueOf(iPQuality)));
		// The stored number is sent plus one, so iUserPaper 0 goes out as PUserPaper=1. The field
		// is left out unless bUserPaper is true.
		if(bUserPaper){
			buf.append("&PUserPaper="+cm.convStringToPer(String.valueOf(iUserPaper+1))); // ユーザー用紙
		}

		// Repeat and step printing are always sent as off, with zero margin and count.
		// convStringToPer leaves these digits unchanged.
		buf.append("&PRepeat="+cm.convStringToPer(cm.convBool(false)));
		buf.append("&PRMargin="+cm.convStringToPer("0"));
		buf.append("&PRNum="+cm.convStringToPer("0"));

		buf.append("&PStep="+cm.convStringToPer(cm.convBool(false)));
		buf.append("&PSMargin="+cm.convStringToPer("0"));
		buf.append("&PSNum="+cm.convStringToPer("0"));

		return buf.toString();
	}

	public AllPrintClass(LayoutClass lc)
	{
		LC=lc;					// レイアウト情報をセット
		wLname=new String();	//ローカルボックス名
		bPErase=false;			// 消し込み指定
		bPCut=false;			// カッティングデータ印刷指定
		bPMirror=false;			// 鏡像印刷指定
		bPHold=false;			// ホールド印刷する
		iPReprint=0;			// 重ね打ち回数
		iPQuality=0;			// 印字品質
		iPrinterIndex=0;

		iCuttingPrintMode=2;	// カッティングプリント印刷のタイプ
		bLeftCuttingData=false;	// 左カット用データか
		bCropMark=false;		// トンボを印刷する
		bUserPaper=false;		// ユーザー用紙指定出来るか true:出来る false:出来ない
		iUserPaper=0;			// ユーザー用紙番号
		//プリント用のタイルとブロック番号をセット
		VeTileNum=new Vector();

	}

	public void iCuttingPrintMode(int in)
	{
		iCuttingPrintMode=in;
	}

	public int iCuttingPrintMode()
	{
		return iCuttingPrintMode;
	}

	public void  printerindex(int in)
	{
		iPrinterIndex=in;
	}

	public int printerindex()
	{
		return iPrinterIndex;
	}

	public void preprint(int in)
	{
		iPReprint=in;
	}

	public void wlname(String in)
	{
		wLname=in;
	}
	public String wlname()
	{
		return wLname;
	}
	
	public int preprint()
	{
		return iPReprint;
	}


	public void bLeftCuttingData(boolean b)
	{
		bLeftCuttingData=b;
	}

	public boolean bLeftCuttingData()
	{
		return bLeftCuttingData;
	}

	public void pcut(boolean b)
	{
		bPCut=b;
	}

	public boolean pcut()
	{
		return bPCut;
	}

	/**
	 * Restores the constructor's defaults except bUserPaper, iUserPaper, LC and VeTileNum, which
	 * keep their current values.
	 */
	public void resetParam()
	{
		wLname=new String();	//ローカルボックス名
		bPErase=false;			// 消し込み指定
		bPCut=false;			// カッティングデータ印刷指定
		bPMirror=false;			// 鏡像印刷指定
		bPHold=false;			// ホールド印刷する
		iPReprint=0;			// 重ね打ち回数
		iPQuality=0;			// 印字品質
		iPrinterIndex=0;

		iCuttingPrintMode=2;	// カッティングプリント印刷のタイプ
		bLeftCuttingData=false;	// 左カット用データか
		bCropMark=false;		// トンボを印刷する

	}

	public void bCropMark(boolean b)
	{
		bCropMark=b;
	}

	public boolean bCropMark()
	{
		return bCropMark;
	}


	public void perase(boolean b)
	{
		bPErase=b;
	}

	public boolean perase()
	{
		return bPErase;
	}

	// ユーザー用紙番号をセット
	public void pUserPaper(int paperno)
	{
		iUserPaper=paperno;
	}

	// ユーザー用紙番号をゲットするメソッド
	public int pUserPaper()
	{
		return iUserPaper;
	}

	public void pmirror(boolean b)
	{
		bPMirror=b;
	}

	public boolean pmirror()
	{
		return bPMirror;
	}

	public void phold(boolean b)
	{
		bPHold=b;
	}
}
