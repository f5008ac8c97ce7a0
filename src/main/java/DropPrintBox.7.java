import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Event;
import java.awt.Frame;

public class DropPrintBox extends Frame {

	//)))) Modality-sec ((((//////////////////////////////////////////////////////
	public DefineClass Def;

	//)))) Initial manager ((((//////////////////////////////////////////////////
	InitialClass EfreetInit;

  MessageBox MessageDlg;

	/**
	 * Used until setEdLineNum parses a value.
	 */
	int iEdLineNum = 150;

	//)))) Print Job area ((((////////////////////////////////////////////////////
	Choice ChInk;

	Checkbox CbLayoutPrintOn, CbLayoutPrintOff;
	Checkbox CbErrorDiffusion, CbScreenType;
	Choice ChOPIPrint;

	//******************************************************************************
	//)) Job Ticket ))
	//******************************************************************************

	//////////////////////////////////////////////////////// Setup Print Dialog ////

	/**
	 *  現在の画面上のチェックボックスの設定を取得する
	 */
	public int getLayoutPrintID() {
		if(CbLayoutPrintOn.getState()){
			return 1;
		} 
		return 0;
	}

	public int getErrorDiffusionID() {
		if(CbErrorDiffusion.getState()){
			return 1;
		} 
		return 0;
	}

	public int getOPIPrintID() {
		return EfreetInit.getOpiPrintID(ChOPIPrint.getSelectedIndex());
	}

	/**
	 *  プリンター の Setup Print Dialog でのチェックボックスを設定する
	 */
	public void setLayoutPrintID(String ID) {

		// Only the exact string "1" turns layout printing on; anything else selects Off, and a
		// null ID throws.
		if( ID.compareTo("1") == 0 ){
			CbLayoutPrintOn.setState(true);
		} else {
			CbLayoutPrintOff.setState(true);
		}
	}

	public void setErrorDiffusionID(int ID) {
		// Both boxes are set explicitly so the pair always ends up opposite; any ID other than 1
		// selects the screen type.
		if( ID == 1 ){
			CbErrorDiffusion.setState(true);
			CbScreenType.setState(false);
		} else {
			CbScreenType.setState(true);
			CbErrorDiffusion.setState(false);
		}
	}

	public void setOPIPrintID(int ID) {
		int inx = EfreetInit.getOpiPrintIndex(ID);

		// A negative index, meaning EfreetInit has no entry for the ID, falls back to the first
		// entry.
		if( inx >= 0 ){
			ChOPIPrint.select(inx);
		} else {
			ChOPIPrint.select(0);
		}
	}

	//////////////////////////////////////////////////////////////// showMsgBox ////

  public void showMessageBox( String Title, String Msg ) {

  // On MSIE4 the dialog is recreated for every message
    if( EfreetInit.isWinMSIE4() || EfreetInit.isMacMSIE4() ) {
      MessageDlg = null;
    }

    // Outside MSIE4 one dialog is created on first use and then reused.
    if( MessageDlg == null ) {
      MessageDlg = new MessageBox( this, Def );
      MessageDlg.setResizable( false );
    }
    MessageDlg.show(  Title, Msg, true );
    MessageDlg.repaint();
	}

  public void showMessageBox( String Title, String Msg, String Command,
                              Event evt, String sMsg   ) {

  // On MSIE4 the dialog is recreated for every message
    if( EfreetInit.isWinMSIE4() || EfreetInit.isMacMSIE4() ) {
      MessageDlg = null;
    }

    if( MessageDlg == null ) {
      MessageDlg = new MessageBox( this, Def );
      MessageDlg.setResizable( false );
    }
    MessageDlg.show(  Title, Msg, Command, evt, sMsg );
    MessageDlg.repaint();
	}

	//////////////////////////////////////////////// Prepare Print Environment ////

	public String getPrinterInk(){
		return ChInk.getSelectedItem();
	}

	public int getEdLineNum(){
		return iEdLineNum;
	}

	public void setPrinterInk( String SelectedInk ){
		// An ink name not in the list leaves the current selection unchanged.
		ChInk.select( SelectedInk );
	}

	public void setEdLineNum( String sELN ){
		NumberValue TnmbV = new NumberValue();
		int iELN = TnmbV.intValue( sELN, false, true, true, true );

		if( TnmbV.noError() ){
			iEdLineNum = iELN;
		} else {
			// A string that fails to parse sets 1, not the starting 150 and not the previous
			// value.
			iEdLineNum = 1;
		}
	}

}
