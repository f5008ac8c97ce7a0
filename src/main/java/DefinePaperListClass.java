/*
 * Holds the catalogue of paper sizes, in millimetres, used to look up paper names, sizes and
 * same-series lists. The constructor fills PaperListOrg once, with a custom entry at index 0, then
 * portrait sizes, then landscape copies whose group IDs are the portrait ID plus 100, and then
 * calls setPaperMargin to fill PaperList. Every lookup reads PaperList, which holds the same
 * PaperSize objects as PaperListOrg, so the custom-size setters change both lists. Size matches
 * use exact float equality against Def.CommFunc.hosei of the query, and setPaperMargin puts the
 * stored sizes through hosei too.
 */
import java.util.Vector;

public class DefinePaperListClass {
    /**
     * Supplies CommFunc, whose hosei is applied to stored sizes in setPaperMargin and to every
     * size a caller passes in before it is compared.
     */
    DefineClass Def;
    /**
     * Working list read by every lookup; index 0 is the custom entry, and its indexes are what
     * getPaperIDtoString and getPaperIDtoSize take.
     */
    public Vector PaperList;
    /**
     * Master list built once by the constructor; setPaperMargin puts these same objects into
     * PaperList.
     */
    public Vector PaperListOrg;

//カスタムページの位置はID行位置とあわせること
final public int iCustomPaperNum = 0;



public final float min_paper_size = 50;		// 最小用紙サイズ（ミリ単位）

/**
 * Reset to 50 x 50 mm on every setPaperMargin call and returned as is by getMinimumPaperSize.
 */
public floatSize MinimumPaperSize;


public final int iRolePaper = 0;
/**
 * Group ID of the A0 to A5 entries; their landscape copies get this plus 100.
 */
public final int iCutPaper = 1;

/**
 * With points per inch, gives the point-to-millimetre factor used in the constructor.
 */
final float Unit_inch2mm = 25.4f;
final float Unit_inch2point = 72;



/**
 * Returns the custom name, then every entry in the same group as the first entry matching psize;
 * portrait and landscape stay apart because their IDs differ by 100. Example: psize equal to A4
 * matches A4, group 1, giving custom, A0, A1, A2, A3, A4, A5. With no match only the custom name
 * is returned.
 */
public Vector getSameSizePaperList(floatSize psize){
	int iSameSizePaperlistID;

	Vector ret = new Vector();
	iSameSizePaperlistID = getSameSizePaperListNumber(psize);
	// The custom name is always first, even when nothing matches.
	ret.addElement(((PaperSize)PaperList.elementAt(iCustomPaperNum)).sPaperName);
	if(iSameSizePaperlistID!=-1){
		// Starts at 1 so the custom entry is not added a second time.
		for(int i=1;i<PaperList.size();i++){
			PaperSize p = (PaperSize)PaperList.elementAt(i);
			if(p.getPaperID()==iSameSizePaperlistID){
				ret.addElement(p.sPaperName);
			}
		}
	}
	return ret;
}


/**
 * Rebuilds PaperList from PaperListOrg and passes each stored width and height through hosei in
 * place. The objects are shared, not rebuilt, so the hosei results are written back into
 * PaperListOrg as well, and a custom size set earlier is kept.
 */
public void setPaperMargin(floatRect margin){
	// Clearing first stops entries from being duplicated on a second call.
	PaperList.removeAllElements();
	for(int ii=0;ii<PaperListOrg.size(); ii++){
		PaperSize p = (PaperSize)PaperListOrg.elementAt(ii);
		PaperList.addElement(p);
		p.fHeight = Def.CommFunc.hosei(p.fHeight);
		p.fWidth = Def.CommFunc.hosei(p.fWidth) ;
	}
	// A new object on each call, so a reference taken from getMinimumPaperSize before this call
	// keeps the old value.
	MinimumPaperSize = new floatSize(min_paper_size,min_paper_size);
}




/**
 * The order of additions fixes the indexes used by the index-based getters and decides which entry
 * the size searches find first; the custom entry must stay at index iCustomPaperNum.
 */
public DefinePaperListClass( DefineClass D){
	PaperList = new Vector();
	PaperListOrg = new Vector();
	
	Def = D;
	// 25.4 / 72 ≈ 0.3528 mm per point; for example A4 at 595 x 842 pt becomes about 209.9 x 297.0
	// mm.
	final float Unit_point2mm =  (1/Unit_inch2point) * Unit_inch2mm;  // 0.3528
	
	// The custom entry starts at the A1 size, but the size searches begin at index 1, so it never
	// matches by size.
	PaperListOrg.addElement(new PaperSize("カスタム", 1684f*Unit_point2mm, 2384f*Unit_point2mm	, iCustomPaperNum));
	PaperListOrg.addElement(new PaperSize("A0", 2384f*Unit_point2mm, 3370f*Unit_point2mm		, iCutPaper));
	PaperListOrg.addElement(new PaperSize("A1", 1684f*Unit_point2mm, 2384f*Unit_point2mm		, iCutPaper));
	PaperListOrg.addElement(new PaperSize("A2", 1191f*Unit_point2mm, 1684f*Unit_point2mm		, iCutPaper));
	// The two A3 over-sizes have their own group IDs, 25 and 24, so they are kept out of the A0 to
	// A5 group.
	PaperListOrg.addElement(new PaperSize("A3ノビノビ",  932f*Unit_point2mm, 1581f*Unit_point2mm, 25));
	PaperListOrg.addElement(new PaperSize("A3ノビ",  932f*Unit_point2mm, 1369f*Unit_point2mm		, 24));
	PaperListOrg.addElement(new PaperSize("A3", 842f*Unit_point2mm, 1191f*Unit_point2mm			, iCutPaper));
	PaperListOrg.addElement(new PaperSize("A4", 595f*Unit_point2mm, 842f*Unit_point2mm			, iCutPaper));
	PaperListOrg.addElement(new PaperSize("A5", 420f*Unit_point2mm, 595f*Unit_point2mm			, iCutPaper));
	// Each series shares one group ID, every JIS B size being 2, and that shared ID is how
	// getSameSizePaperList finds the other sizes of a series.
	PaperListOrg.addElement(new PaperSize("B0(JIS)", 2920f*Unit_point2mm, 4127f*Unit_point2mm 	, 2));
	PaperListOrg.addElement(new PaperSize("B1(JIS)", 2064f*Unit_point2mm, 2920f*Unit_point2mm 	, 2));
	PaperListOrg.addElement(new PaperSize("B2(JIS)", 1460f*Unit_point2mm, 2064f*Unit_point2mm 	, 2));
	PaperListOrg.addElement(new PaperSize("B3(JIS)", 1032f*Unit_point2mm, 1460f*Unit_point2mm 	, 2));
	PaperListOrg.addElement(new PaperSize("B4(JIS)", 729f*Unit_point2mm, 1032f*Unit_point2mm 		, 2));
	PaperListOrg.addElement(new PaperSize("B5(JIS)", 516f*Unit_point2mm, 729f*Unit_point2mm 		, 2));
	PaperListOrg.addElement(new PaperSize("B0(ISO)", 2835f*Unit_point2mm, 4008f*Unit_point2mm 	, 3));
	PaperListOrg.addElement(new PaperSize("B1(ISO)", 2004f*Unit_point2mm, 2835f*Unit_point2mm 	, 3));
	PaperListOrg.addElement(new PaperSize("B2(ISO)", 1417f*Unit_point2mm, 2004f*Unit_point2mm 	, 3));
	PaperListOrg.addElement(new PaperSize("B3(ISO)", 1001f*Unit_point2mm, 1417f*Unit_point2mm 	, 3));
	PaperListOrg.addElement(new PaperSize("B4(ISO)", 709f*Unit_point2mm, 1001f*Unit_point2mm 		, 3));
	PaperListOrg.addElement(new PaperSize("B5(ISO)", 499f*Unit_point2mm, 709f*Unit_point2mm 		, 3));
	PaperListOrg.addElement(new PaperSize("A(ANSI)'Letter'", 612f*Unit_point2mm, 792f*Unit_point2mm, 4));
	PaperListOrg.addElement(new PaperSize("C(ANSI)", 1224f*Unit_point2mm, 1584f*Unit_point2mm 	, 4));
	PaperListOrg.addElement(new PaperSize("E(ANSI)", 2448f*Unit_point2mm, 3168f*Unit_point2mm 	, 4));
	PaperListOrg.addElement(new PaperSize("B(ANSI)'Tabloid'", 792f*Unit_point2mm, 1224f*Unit_point2mm, 5));
	PaperListOrg.addElement(new PaperSize("D(ANSI)", 1584f*Unit_point2mm, 2448f*Unit_point2mm 	, 5));
	PaperListOrg.addElement(new PaperSize("A(ARCH)",648f*Unit_point2mm, 864f*Unit_point2mm 		, 6));
	PaperListOrg.addElement(new PaperSize("C(ARCH)",1296f*Unit_point2mm, 1728f*Unit_point2mm 	, 6));
	PaperListOrg.addElement(new PaperSize("E(ARCH)",2592f*Unit_point2mm, 3456f*Unit_point2mm 	, 6));
	PaperListOrg.addElement(new PaperSize("B(ARCH)",864f*Unit_point2mm, 1296f*Unit_point2mm 		, 7));
	PaperListOrg.addElement(new PaperSize("D(ARCH)",1728f*Unit_point2mm, 2592f*Unit_point2mm 	, 7));
	PaperListOrg.addElement(new PaperSize("A0(METDIN)",2497f*Unit_point2mm, 3484f*Unit_point2mm 	, 8));
	PaperListOrg.addElement(new PaperSize("A1(METDIN)",1797f*Unit_point2mm, 2497f*Unit_point2mm 	, 8));
	PaperListOrg.addElement(new PaperSize("A2(METDIN)",1304f*Unit_point2mm, 1797f*Unit_point2mm 	, 8));
	PaperListOrg.addElement(new PaperSize("A3(METDIN)",955f*Unit_point2mm, 1304f*Unit_point2mm 	, 8));
	PaperListOrg.addElement(new PaperSize("A4(METDIN)", 709f*Unit_point2mm, 955f*Unit_point2mm 	, 8));
	PaperListOrg.addElement(new PaperSize("Legal", 612f*Unit_point2mm, 1008f*Unit_point2mm 		, 9));
	PaperListOrg.addElement(new PaperSize("Statement",396f*Unit_point2mm, 612f*Unit_point2mm 		, 10));
	// Ledger is stored as 1224 x 792 pt, the size of Tabloid landscape, and its landscape copy has
	// the Tabloid size. Because searches take the first match, a 792 x 1224 pt query finds Tabloid
	// (group 5) and a 1224 x 792 pt query finds Ledger (group 27).
	PaperListOrg.addElement(new PaperSize("Ledger", 1224f*Unit_point2mm, 792f*Unit_point2mm		, 27));
	PaperListOrg.addElement(new PaperSize("70x99 in.", 5040f*Unit_point2mm, 7128f*Unit_point2mm	, 11));
	PaperListOrg.addElement(new PaperSize("60x85 in.", 4320f*Unit_point2mm, 6120f*Unit_point2mm	, 12));
	PaperListOrg.addElement(new PaperSize("54x77 in.", 3888f*Unit_point2mm, 5544f*Unit_point2mm	, 13));
	PaperListOrg.addElement(new PaperSize("42x60 in.", 3024f*Unit_point2mm, 4320f*Unit_point2mm	, 14));
	PaperListOrg.addElement(new PaperSize("36x51 in.", 2592f*Unit_point2mm, 3672f*Unit_point2mm	, 15));
	PaperListOrg.addElement(new PaperSize("24x34 in.", 1728f*Unit_point2mm, 2448f*Unit_point2mm	, 16));
	// These roll sizes are given directly in millimetres: 60 in x 25.4 = 1524, and 204 in x 25.4 =
	// 5181.6, stored as 5181.
	PaperListOrg.addElement(new PaperSize("60x204 in.",1524,5181f		, 17));
	PaperListOrg.addElement(new PaperSize("58x204 in.",1473,5181f		, 18));
	PaperListOrg.addElement(new PaperSize("54x204 in.",1372,5181f		, 19));
	PaperListOrg.addElement(new PaperSize("50x204 in.",1270,5181f		, 20));
	PaperListOrg.addElement(new PaperSize("42x204 in.",1067,5181f		, 21));
	PaperListOrg.addElement(new PaperSize("36x204 in.",914,5181f		, 22));
	PaperListOrg.addElement(new PaperSize("24x204 in.",610,5181f		, 23));
	// Landscape copies swap width and height and add 100 to the group ID; getSameSizePaperName and
	// getNotLandscapePaper tell them apart by ID >= 100.
	PaperListOrg.addElement(new PaperSize("A0横",3370f*Unit_point2mm,2384f*Unit_point2mm		, iCutPaper	+100));
	PaperListOrg.addElement(new PaperSize("A1横",2384f*Unit_point2mm,1684f*Unit_point2mm		, iCutPaper	+100));
	PaperListOrg.addElement(new PaperSize("A2横",1684f*Unit_point2mm,1191f*Unit_point2mm		, iCutPaper	+100));
	PaperListOrg.addElement(new PaperSize("A3ノビノビ横",  1581f*Unit_point2mm,932f*Unit_point2mm,25	+100));
	PaperListOrg.addElement(new PaperSize("A3ノビ横",  1369f*Unit_point2mm,932f*Unit_point2mm	, 24	+100));
	PaperListOrg.addElement(new PaperSize("A3横", 1191f*Unit_point2mm,842f*Unit_point2mm		, iCutPaper	+100));
	PaperListOrg.addElement(new PaperSize("A4横", 842f*Unit_point2mm,595f*Unit_point2mm		, iCutPaper	+100));
	PaperListOrg.addElement(new PaperSize("A5横", 595f*Unit_point2mm,420f*Unit_point2mm		, iCutPaper	+100));
	PaperListOrg.addElement(new PaperSize("B0(JIS)横", 4127f*Unit_point2mm,2920f*Unit_point2mm, 2 	+100));
	PaperListOrg.addElement(new PaperSize("B1(JIS)横", 2920f*Unit_point2mm,2064f*Unit_point2mm, 2	+100));
	PaperListOrg.addElement(new PaperSize("B2(JIS)横", 2064f*Unit_point2mm,1460f*Unit_point2mm, 2	+100));
	PaperListOrg.addElement(new PaperSize("B3(JIS)横", 1460f*Unit_point2mm,1032f*Unit_point2mm, 2	+100));
	PaperListOrg.addElement(new PaperSize("B4(JIS)横", 1032f*Unit_point2mm,729f*Unit_point2mm, 2	+100));
	PaperListOrg.addElement(new PaperSize("B5(JIS)横", 729f*Unit_point2mm,516f*Unit_point2mm, 2	+100));
	PaperListOrg.addElement(new PaperSize("B0(ISO)横", 4008f*Unit_point2mm,2835f*Unit_point2mm, 3  	+100));
	PaperListOrg.addElement(new PaperSize("B1(ISO)横", 2835f*Unit_point2mm,2004f*Unit_point2mm, 3	+100));
	PaperListOrg.addElement(new PaperSize("B2(ISO)横", 2004f*Unit_point2mm,1417f*Unit_point2mm, 3	+100));
	PaperListOrg.addElement(new PaperSize("B3(ISO)横", 1417f*Unit_point2mm,1001f*Unit_point2mm, 3	+100));
	PaperListOrg.addElement(new PaperSize("B4(ISO)横", 1001f*Unit_point2mm,709f*Unit_point2mm, 3	+100));
	PaperListOrg.addElement(new PaperSize("B5(ISO)横", 709f*Unit_point2mm,499f*Unit_point2mm, 3	+100));
	PaperListOrg.addElement(new PaperSize("A(ANSI)'Letter'横", 792f*Unit_point2mm, 612f*Unit_point2mm, 4		+100));
	PaperListOrg.addElement(new PaperSize("C(ANSI)横", 1584f*Unit_point2mm,1224f*Unit_point2mm	, 4	+100));
	PaperListOrg.addElement(new PaperSize("E(ANSI)横", 3168f*Unit_point2mm,2448f*Unit_point2mm 	, 4	+100));
	PaperListOrg.addElement(new PaperSize("B(ANSI)'Tabloid'横", 1224f*Unit_point2mm, 792f*Unit_point2mm, 5	+100));
	PaperListOrg.addElement(new PaperSize("D(ANSI)横", 2448f*Unit_point2mm,1584f*Unit_point2mm	, 5	+100));
	PaperListOrg.addElement(new PaperSize("A(ARCH)横",864f*Unit_point2mm,648f*Unit_point2mm 	, 6	+100));
	PaperListOrg.addElement(new PaperSize("C(ARCH)横",1728f*Unit_point2mm, 1296f*Unit_point2mm	, 6	+100));
	PaperListOrg.addElement(new PaperSize("E(ARCH)横",3456f*Unit_point2mm, 2592f*Unit_point2mm	, 6	+100));
	PaperListOrg.addElement(new PaperSize("B(ARCH)横",1296f*Unit_point2mm,864f*Unit_point2mm	, 7	+100));
	PaperListOrg.addElement(new PaperSize("D(ARCH)横",2592f*Unit_point2mm, 1728f*Unit_point2mm	, 7	+100));
	PaperListOrg.addElement(new PaperSize("A0(METDIN)横",3484f*Unit_point2mm, 2497f*Unit_point2mm	, 8	+100));
	PaperListOrg.addElement(new PaperSize("A1(METDIN)横",2497f*Unit_point2mm, 1797f*Unit_point2mm	, 8	+100));
	PaperListOrg.addElement(new PaperSize("A2(METDIN)横",1797f*Unit_point2mm, 1304f*Unit_point2mm	, 8	+100));
	PaperListOrg.addElement(new PaperSize("A3(METDIN)横",1304f*Unit_point2mm, 955f*Unit_point2mm	, 8	+100));
	PaperListOrg.addElement(new PaperSize("A4(METDIN)横", 955f*Unit_point2mm, 709f*Unit_point2mm	, 8	+100));
	PaperListOrg.addElement(new PaperSize("Legal横", 1008f*Unit_point2mm, 612f*Unit_point2mm	, 9	+100));
	PaperListOrg.addElement(new PaperSize("Statement横",  612f*Unit_point2mm,	396f*Unit_point2mm, 10	+100));
	PaperListOrg.addElement(new PaperSize("Ledger横",792f*Unit_point2mm, 1224f*Unit_point2mm	, 27	+100));
	PaperListOrg.addElement(new PaperSize("70x99 in.横", 7128f*Unit_point2mm, 5040f*Unit_point2mm	, 11	+100));
	PaperListOrg.addElement(new PaperSize("60x85 in.横", 6120f*Unit_point2mm, 4320f*Unit_point2mm	, 12	+100));
	PaperListOrg.addElement(new PaperSize("54x77 in.横", 5544f*Unit_point2mm, 3888f*Unit_point2mm	, 13	+100));
	PaperListOrg.addElement(new PaperSize("42x60 in.横", 4320f*Unit_point2mm, 3024f*Unit_point2mm	, 14	+100));
	PaperListOrg.addElement(new PaperSize("36x51 in.横", 3672f*Unit_point2mm, 2592f*Unit_point2mm	, 15	+100));
	PaperListOrg.addElement(new PaperSize("24x34 in.横", 2448f*Unit_point2mm, 1728f*Unit_point2mm	, 16	+100));
	PaperListOrg.addElement(new PaperSize("60x204 in.横", 5181f,1524	, 17	+100));
	PaperListOrg.addElement(new PaperSize("58x204 in.横", 5181f, 1473	, 18	+100));
	PaperListOrg.addElement(new PaperSize("54x204 in.横", 5181f,1372	, 19	+100));
	PaperListOrg.addElement(new PaperSize("50x204 in.横", 5181f, 1270	, 20	+100));
	PaperListOrg.addElement(new PaperSize("42x204 in.横", 5181f, 1067	, 21	+100));
	PaperListOrg.addElement(new PaperSize("36x204 in.横", 5181f, 914	, 22	+100));
	PaperListOrg.addElement(new PaperSize("24x204 in.横", 5181f,610	, 23	+100));
	

	floatRect margin0 = new floatRect(0,0,0,0);
	// Runs last, so PaperList is filled only once PaperListOrg is complete; before this no lookup
	// has entries to read.
	setPaperMargin(margin0);
}


/**
 * ID is an index into PaperList, not a group ID; an index out of range throws
 * ArrayIndexOutOfBoundsException.
 */
public String getPaperIDtoString(int ID){
	PaperSize p = (PaperSize)PaperList.elementAt(ID);
	return p.sPaperName;

}
/**
 * Reads PaperListOrg, whose custom object is the same one PaperList holds.
 */
public String getCustomPaperName(){
	PaperSize p = (PaperSize)PaperListOrg.elementAt(iCustomPaperNum);
	return p.sPaperName;
}

/**
 * Same as the full form with a new MarginClass and no margin subtraction.
 */
public floatSize getPaperNametoSize( String PaperName ){
	return getPaperNametoSize(PaperName, new MarginClass(), false);
}
/**
 * Linear search on the exact name. The custom entry returns its size unchanged; any other entry
 * subtracts the margin width and height only when bKeisen is true. An unknown name returns the new
 * floatSize as its constructor left it.
 */
public floatSize getPaperNametoSize( String PaperName ,MarginClass mg, boolean bKeisen){
	boolean no = true;
	floatSize ret = new floatSize();
	// no stops the loop at the first name match.
	for ( int i = 0; i < PaperList.size()&&no; i++ ) {
        PaperSize p = (PaperSize)PaperList.elementAt(i);
        if ( PaperName.equals( p.sPaperName)) {
            no = false;
	        if(i==iCustomPaperNum){
	        	ret.fWidth = p.fWidth;
	        	ret.fHeight = p.fHeight;
	        }
	        else{
	        	if(bKeisen){
	        		ret.fWidth = p.fWidth-mg.getMarginWidth();
	        		ret.fHeight = p.fHeight-mg.getMarginHeight();
	        	}
	        	else{
		        	ret.fWidth = p.fWidth;
		        	ret.fHeight = p.fHeight;
	        	}
	        }
		}
	}
    return ret ;
}



/**
 * Portrait-only search with no swap.
 */
public String getSameSizePaperName(floatSize psize ,floatRect margin){
	return getSameSizePaperName(psize,false,false, margin);
}
public String getSameSizePaperName(floatSize psize,boolean bSwap,floatRect margin){
	return getSameSizePaperName(psize,bSwap,false, margin);
}
/**
 * Returns the name of the first entry from index 1 whose size, less the margins, equals psize
 * after hosei. With bSwap the fy margins come off the width and the fx margins off the height, and
 * the widths are compared against psize's height. islandID lets landscape entries (ID >= 100)
 * match too. With no match ii stays 0 and the custom name is returned. Example: with fx1 + fx2 =
 * 10 and fy1 + fy2 = 20, A4 matches a psize of about 199.9 x 277.0 mm.
 */
public String getSameSizePaperName(floatSize psize,boolean bSwap, boolean islandID,floatRect margin){
	int ii =0;
	boolean bsearch=true;

	for(int i=1;i<PaperList.size()&&bsearch;i++){
		PaperSize p = (PaperSize)PaperList.elementAt(i);
		PaperSize p2 = new PaperSize(p);
		// 横向き用紙のIDは100以上
		if(p2.getPaperID()<100||(p2.getPaperID()>=100&&islandID)){
			if(bSwap){
				// In the swap case the width is compared with psize's height, so a request in the
				// other orientation can match a portrait entry.
				p2.fWidth =Def.CommFunc.hosei(p2.fWidth -(margin.fy1 + margin.fy2));
				p2.fHeight=Def.CommFunc.hosei(p2.fHeight-(margin.fx1 + margin.fx2));

				if( p2.fWidth == Def.CommFunc.hosei(psize.fHeight)
				  &&p2.fHeight== Def.CommFunc.hosei(psize.fWidth)){
					ii = i;
					bsearch=false;
				}
			}
			else{
				p2.fHeight= Def.CommFunc.hosei(p2.fHeight-(margin.fy1 + margin.fy2));
				p2.fWidth =  Def.CommFunc.hosei(p2.fWidth-(margin.fx1 + margin.fx2)  );
				Def.CommFunc.hosei(psize.fWidth);
				Def.CommFunc.hosei(psize.fHeight);
					if(p2.fWidth  == Def.CommFunc.hosei(psize.fWidth)
					 &&p2.fHeight == Def.CommFunc.hosei(psize.fHeight)){
						ii = i;
						bsearch=false;
					}
			}
		}
	}
	return ((PaperSize)PaperList.elementAt(ii)).sPaperName;
}

/**
 * Like getSameSizePaperList, but keeps only group members whose width and height are each at most
 * psize2 after hosei. Example: an A3-sized psize with an A4-sized psize2 gives custom, A4, A5.
 */
public Vector getSameSizeSmallPaperList(floatSize psize,floatSize psize2){
	//psizeと同じ種類で、psize2以下のサイズの用紙名一覧（先頭はカスタム）
	Vector ret = new Vector();
	PaperSize WorkPaperSize = null;
	int iSameSizePaperlistID;
	iSameSizePaperlistID = getSameSizePaperListNumber(psize);
	ret.addElement(((PaperSize)PaperList.elementAt(iCustomPaperNum)).sPaperName);
	if(iSameSizePaperlistID!=-1){
		for(int i=1;i<PaperList.size();i++){
			PaperSize p = (PaperSize)PaperList.elementAt(i);
			if(p.getPaperID()==iSameSizePaperlistID){
				if((p.fWidth <= Def.CommFunc.hosei(psize2.fWidth)  )
				 &&(p.fHeight <= Def.CommFunc.hosei(psize2.fHeight))   ){
					ret.addElement(p.sPaperName);
				}
			}
		}
	}
	return ret;
}

/**
 * Writes the custom entry in place; the object is shared with PaperListOrg, so the size survives
 * setPaperMargin, which then passes it through hosei. Returns the custom name so the caller can
 * select it.
 */
public String setCustomPageSize(float fw,float fh){
	PaperSize p = (PaperSize)PaperList.elementAt(iCustomPaperNum);
	p.fHeight = fh;
	p.fWidth = fw;
	return p.sPaperName;
}


/**
 * Changes only the custom height; the width is left as it was.
 */
public String setCustomPageHeight(float fh){
	PaperSize p = (PaperSize)PaperList.elementAt(iCustomPaperNum);
	p.fHeight = fh;

	return p.sPaperName;
}



/**
 * Returns the custom name, then every entry, portrait or landscape, that is no wider and no taller
 * than psize after hosei. Each axis is checked on its own, so an entry that would fit only when
 * turned is left out.
 */
public Vector getSmallSizePaperList(floatSize psize ){
	//psize以下のサイズの用紙名一覧（先頭はカスタム）
	Vector ret = new Vector();
	ret.addElement(((PaperSize)PaperList.elementAt(iCustomPaperNum)).sPaperName);

	for(int i=1;i<PaperList.size();i++){
		PaperSize p = (PaperSize)PaperList.elementAt(i);
		if((p.fWidth <= Def.CommFunc.hosei(psize.fWidth))
        &&(p.fHeight   <= Def.CommFunc.hosei(psize.fHeight))  ){
			ret.addElement(p.sPaperName);
		}
	}
	return ret;
}

/**
 * Changes only the custom width; the height is left as it was.
 */
public String setCustomPageWidth(float fw){
	PaperSize p = (PaperSize)PaperList.elementAt(iCustomPaperNum);
	p.fWidth = fw;

	return p.sPaperName;
}



/**
 * Returns the shared object, not a copy.
 */
public floatSize getMinimumPaperSize(){
	return MinimumPaperSize;
}

/**
 * Appends every name with an ID below 100, the custom entry included, to the caller's vector in
 * list order, without clearing the vector first.
 */
public void getNotLandscapePaper(Vector ret){
    for ( int i = 0; i < PaperList.size(); i++ ) {
		PaperSize p = (PaperSize)PaperList.elementAt(i);
		if(p.getPaperID()<100){
			ret.addElement(p.sPaperName);
		}

	}
}

/**
 * sid is an index into PaperList. For the custom index the caller's psize is returned instead of
 * the stored custom size. A new floatSize is returned either way.
 */
public floatSize getPaperIDtoSize( int sid,floatSize psize) {		//psizeはカスタムの場合デフォルト値
	PaperSize p = (PaperSize)PaperList.elementAt(sid);
	floatSize ret = new floatSize();

    if ( sid == iCustomPaperNum ) {
		ret.fHeight = psize.fHeight;
		ret.fWidth  = psize.fWidth;
    }
    else {
		ret.fHeight = p.fHeight;
		ret.fWidth = p.fWidth;
    }

	return ret;
}



/**
 * Returns the group ID of the first entry from index 1 whose width and height exactly equal psize
 * after hosei, or -1 when none does. The first match wins, so a Tabloid-sized query returns 5, not
 * the 127 of Ledger landscape.
 */
public int getSameSizePaperListNumber( floatSize psize ) {
	int i;
	int returnID=-1;

	for ( i= 1; i <  PaperList.size() && returnID == -1; i++ ) {
		PaperSize p = new PaperSize( (PaperSize)PaperList.elementAt(i));
		if ( p.fWidth  == Def.CommFunc.hosei(psize.fWidth)
		 &&  p.fHeight == Def.CommFunc.hosei(psize.fHeight)){
			returnID=p.getPaperID();
            break;
		}
	}

	return returnID;

}




}
