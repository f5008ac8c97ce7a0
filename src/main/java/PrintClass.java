/**
 * Holds the print settings for one layout job. Each setting is read and written through a
 * same-named method pair: the one-argument form sets the value and the no-argument form returns
 * it. makePrintString() turns the settings into an ampersand-separated, percent-encoded parameter
 * string, using the owning LayoutClass for encoding options and unit conversion, so LC must be set
 * before it is called. The constructor and resetParams() supply the defaults that the string falls
 * back to.
 */
public class PrintClass
{
	String wLname;
	int iPCopyNum;
	boolean bPErase;
	boolean bPCut;
	boolean bPMirror;
	// プリント保留
	boolean bPHold;
	int iPReprint;
	int iPQuality;
	boolean bUserPaper;
	/**
	 * Zero-based paper index; it is sent one higher, and only when bUserPaper is true.
	 */
	int iUserPaper;
	boolean bPRepeat;
	float fPRMargin;
	int iPRNum;
	int iPRMaxNum;
	LayoutClass LC;

	int iPrinterIndex;
	// ステッピング印刷
	boolean	bPStep;
	float   fPSMargin;
	int	iPSNum;
	int	iPSMaxNum;

	/**
	 * Defaults to 2 in both the constructor and resetParams(); it is not written by
	 * makePrintString().
	 */
	int          iCuttingPrintMode;
	boolean      bLeftCuttingData;
	boolean      bCropMark;

	public void pquality( int quality ) {	iPQuality = quality; }
	public int pquality() {	return iPQuality; }

	public void  pcopynum( int pnum ) { iPCopyNum = pnum; }
	public void  iCuttingPrintMode( int iMode ) { iCuttingPrintMode = iMode; }
	public int   iCuttingPrintMode() { return iCuttingPrintMode; }
	public int   pcopynum() { return iPCopyNum; }
	public void  prmargin( float mag ) { fPRMargin = mag; }
	public void  printerindex( int pindex ) { this.iPrinterIndex = pindex; }
	public int   printerindex() { return iPrinterIndex; }
	public float prmargin() { return fPRMargin; }
	public void  wlname( String name ) { wLname = name; }
	public String wlname() { return wLname; }
	public void prnum( int num ) { iPRNum = num; }
	public int prnum() { return iPRNum; }
	public int prmaxnum() { return iPRMaxNum; }
	public void prmaxnum( int num ) { iPRMaxNum = num; }
	public void perase( boolean peraseflag ) { bPErase = peraseflag; }
	public boolean perase() { return bPErase; }
	public void pUserPaper( int quality ) {	iUserPaper = quality; }
	public int pUserPaper() { return iUserPaper; }
	public void psmargin( float mag ) { fPSMargin = mag; }
	public float psmargin() { return fPSMargin; }
	public int psmaxnum() { return iPSMaxNum; }
	public void psmaxnum( int num ) { iPSMaxNum = num; }

	// リソース初期化
	public void resetParams() {
		// Cutting
		iCuttingPrintMode = 2;
		// Unlike the constructor, resetParams() leaves wLname, iPrinterIndex, bUserPaper,
		// iUserPaper and LC unchanged, so a reset keeps the job name, the printer and the paper
		// choice.
		bLeftCuttingData = false;
		bCropMark = false;
		// Print
		iPCopyNum = 1;
		bPErase = false;
		bPCut = false;
		bPMirror = false;
		bPHold = false;
		iPReprint = 0;
		iPQuality = 0;
		bPRepeat = false;
		fPRMargin = 0.0f;
		iPRNum = 1;
		iPRMaxNum = 0;
		bPStep = false;
		fPSMargin = 0.0f;
		iPSNum = 1;
		iPSMaxNum = 0;
	}
	public boolean phold() {
		return bPHold;
	}
	public void phold( boolean pholdFlag ) {
		bPHold = pholdFlag;
	}
	public void pUserPaperStat( boolean userpaper ) {
		bUserPaper = userpaper;
	}
	public boolean pUserPaperStat() {
		return bUserPaper;
	}
	public void prepeat( boolean repflag ) {
		bPRepeat = repflag;
	}
	public boolean prepeat() {
		return bPRepeat;
	}

	// パラメータ作成
	public String makePrintString() {
		// Each parameter is written as &name=value with a percent-encoded value, so the result
		// begins with & and can be appended to an existing query.
		StringBuffer sb = new StringBuffer();
		DefineClass ldc = LC.Def;
		// LC's debug and browser flags and its definitions are read here, so LC must not be null
		// when this runs.
		CgiComm Cgi = new CgiComm( LC.EfreetInit.isDebugPrint(), LC.EfreetInit.isMacMSIE4(),
								   ldc ); // debugとmacIE4 //

		// データネーム
		sb.append( "&wLname=" + Cgi.convUniStringToPer( wLname ) );
		// 部数 PCopyNum
		sb.append( "&PCopyNum=" + Cgi.convStringToPer( String.valueOf( iPCopyNum ) ) );
		// 消去 PErase
		sb.append( "&PErase=" + Cgi.convStringToPer( Cgi.convBool( bPErase ) ) );
		// 鏡像
		sb.append( "&PMirror=" + Cgi.convStringToPer( Cgi.convBool( bPMirror ) ) );
		// リプリント
		sb.append( "&PReprint=" + Cgi.convStringToPer( String.valueOf( iPReprint ) ) );
		// 画像品質
		sb.append( "&PQuality=" + Cgi.convStringToPer( String.valueOf( iPQuality ) ) );
		// 用紙設定
		if ( bUserPaper ) {
			// The stored index is sent one higher, so index 0 becomes PUserPaper=1.
			sb.append( "&PUserPaper=" + Cgi.convStringToPer( String.valueOf( iUserPaper + 1 ) ) );
		}
		// リピート PRepeat
		sb.append( "&PRepeat=" + Cgi.convStringToPer( Cgi.convBool( bPRepeat ) ) );
		// The margin and count follow only when repeat is on; PRepeat itself is always sent.
		if ( bPRepeat )	{
			// リピートマージン
			sb.append( "&PRMargin=" + Cgi.convStringToPer( LC.toUnitConvString( fPRMargin, 0 ) ) );
			// リピート枚数
			sb.append( "&PRNum=" + Cgi.convStringToPer( String.valueOf( iPRNum ) ) );
		}

		// ステップ印刷
		sb.append( "&PStep=" + Cgi.convStringToPer( Cgi.convBool( bPStep ) ) );
		if ( bPStep )	{
			// The margin goes through LC's unit conversion with argument 0 before encoding, in the
			// same way as the repeat margin.
			sb.append( "&PSMargin=" + Cgi.convStringToPer( LC.toUnitConvString( fPSMargin, 0 ) ) );
			sb.append( "&PSNum=" + Cgi.convStringToPer( String.valueOf( iPSNum ) ) );
		}
		// bPCut, bPHold, iPrinterIndex, the cutting mode, the crop-mark and left-data flags, and
		// both max counts are never written to the string.
		return sb.toString();
	}

	public PrintClass( LayoutClass lcin )
	{
		// LC is kept for makePrintString() and is not changed by resetParams().
		LC = lcin;
		wLname = new String();
		iPCopyNum = 1; 
		bPErase = false;
		bPCut = false;
		bPMirror = false;
		bPHold = false;
		iPReprint = 0;
		iPrinterIndex = 0; 
		iPQuality = 0;
		bPRepeat = false;
		fPRMargin = 0.0f;
		iPRNum = 1;
		iPRMaxNum = 0;
		bPStep = false;
		fPSMargin = 0.0f;
		iPSNum = 1;
		iPSMaxNum = 0;
		bUserPaper = false;
		iUserPaper = 0;
		iCuttingPrintMode = 2;
		bLeftCuttingData = false;
		bCropMark = false;
	}
	public void preprint( int noRe ) { iPReprint = noRe; }
	public int  preprint() { return iPReprint; }
	public void bLeftCuttingData( boolean leftData ){ bLeftCuttingData = leftData; }
	public boolean bLeftCuttingData() { return bLeftCuttingData; }
	public void  pcut( boolean pcutflag ) { bPCut = pcutflag; }
	public boolean pcut() { return bPCut; }
	public void  pstep( boolean pstepflag ) { bPStep = pstepflag; }
	public boolean pstep() { return bPStep; }
	public void  psnum( int num ) { iPSNum = num; }
	public int psnum() { return iPSNum; }
	public void bCropMark( boolean flag ) {	bCropMark = flag; }
	public boolean bCropMark() { return bCropMark; }
	public void  pmirror( boolean pmirrorflag ) { bPMirror = pmirrorflag; }
	public boolean pmirror() { return bPMirror; }
}
