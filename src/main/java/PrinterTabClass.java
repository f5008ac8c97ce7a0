/**
 * Keeps track of which printer entry in the shared InitialClass list is current, along with
 * settings held beside it: print direction, a no-edge flag, paper tray and a correction table.
 * Every getNow* query reads through iNowPrinterIndex, so a valid entry must be selected first with
 * setNowPrinter or setNowPrinterIndex. setNowPrinter also pushes a cut or Role paper choice into
 * LC.PrintPaper from the chosen printer's flags. Margins come from the current printer's paper
 * margin, but they are reset when the layout says printer margins are not used.
 */
public class PrinterTabClass {
	private int iNowPrinterIndex;			// index of printers
	private CorrectTable		NowCorrectTable;
	LayoutClass			LC = null;
	InitialClass		efreetinit = null;
	private int				iPrintDirection;
	private boolean			bNoEdge;

	
	private	int				iPaperTray;


	/**
	 * Each call returns a new MarginClass. When there is no current printer info it is a default
	 * one. Otherwise it is built from that printer's paper margin, and reset() is applied when LC
	 * is set and its PrintPaper does not use printer margins.
	 */
	public MarginClass getNowPrinterMargin() {
		PrinterInfoClass	lpic = getNowPrinterInfo();
		MarginClass			lmc = new MarginClass();

		if(lpic != null) {
			lmc = new MarginClass(lpic.getPaperMargin());

			if(LC != null)
				if(LC.PrintPaper.checkUsePrinterMargin() == false) {
				lmc.reset();
			}
		}
		return(lmc);
	}
	

	public PrinterTabClass(InitialClass init, LayoutClass LCin) {
		LC = LCin;
		efreetinit = init; 					// initial Class		
		NowCorrectTable =null;
		bNoEdge = false;
		// Direction starts at 1 until a setter runs.
		iPrintDirection = 1;
	}

	public CorrectTable getNowCorrectTable() {
            return(NowCorrectTable);
	}
	
	public void setNowCorrectTable(CorrectTable NCT) {
            NowCorrectTable = NCT;
	}

    /**
     * セットのプリンター名からインデックスを取得しセットする
     * @param sPrinter プリンター名
     * @return 見つかった場合 true
     */		
     public boolean setNowPrinter(String sPrinter){
	int i=0;
	boolean  bFlag = false;
        
	// Linear search for the first entry whose name matches exactly. sPrinter must not be null,
	// because compareTo is called on it.
	while((i< efreetinit.getPrinterInfoNum())&&(bFlag==false)){
            if(sPrinter.compareTo(efreetinit.getPrinterInfo(i).getPrinterName())==0) bFlag = true;
            else i++;
	}			
        // When no name matches, the index stays where it was, and the checks below still read that
        // earlier printer.
        if(bFlag)
            setNowPrinterIndex(i);

        // Only a printer with exactly one of the cut and Role flags set changes LC.PrintPaper.
        // With both or neither set, the paper role is left alone. LC must be non-null to reach
        // these calls.
        if((getNowPrinterInfo().getBoolCutPaper()==true)
            &&(getNowPrinterInfo().getBoolRolePaper()==false)) 
                LC.PrintPaper.setRole(LC.Def.DefPaperList.iCutPaper);
		
        if((getNowPrinterInfo().getBoolCutPaper()==false)
            &&(getNowPrinterInfo().getBoolRolePaper()==true)) 
                LC.PrintPaper.setRole(LC.Def.DefPaperList.iRolePaper);
	return bFlag;
    }


    public void setPrintDirection(int prtdir) {
        // 0 は 2 として扱う
        if (prtdir == 0)
            prtdir = 2;
        iPrintDirection = prtdir;
    }	
	
    public int getPrintDirection() {
        return(iPrintDirection);
    }

    public void setPaperTray(int iPaper) {
        // Trays 0 to 3 are kept. Any other value, for example 4 or -1, falls back to 0, which is
        // also the value before any call.
        if((iPaper < 0) || (iPaper>=4))
            iPaper =0;
        iPaperTray = iPaper;
    }
    
    public int getPaperTray() {
        return(iPaperTray);
    }
	
    public void setNowPrinterIndex(int index) {
        iNowPrinterIndex = index;
    }
    
    public int getNowPrinterIndex() {
        return(iNowPrinterIndex);
    }
    
    /**
     * The entry is looked up at iNowPrinterIndex on every call, so the result follows later index
     * changes.
     */
    public PrinterInfoClass getNowPrinterInfo() {
        return(efreetinit.getPrinterInfo(iNowPrinterIndex));
    }

    public void setNoEdge(boolean Flag) {
    bNoEdge = Flag;
    }

    public boolean getNoEdge() {
        return(bNoEdge);
    }

    /**
     * The length limit comes from InitialClass.getMaxLength applied to the current entry, while
     * the width is read straight from the entry.
     */
    public float getNowMaxLength() {
        return(efreetinit.getMaxLength(efreetinit.getPrinterInfo(iNowPrinterIndex)));
    }

    public float getNowMaxWidth() {
        return(efreetinit.getPrinterInfo(iNowPrinterIndex).getMaxWidth());
    }

    public String getNowPrinterName() {
        return(getNowPrinterInfo().getPrinterName());
    }

}
