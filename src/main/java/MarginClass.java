/**
 * Holds four float margins, where 0 on a side means no margin there. It can be copied from another
 * instance, reset to zero, rounded, summed per axis, and checked for whether any side is set.
 */
public class MarginClass {

    public float fTop,fBottom,fLeft,fRight;			// 0 is Nothing

   public void reset(){
		fTop = fBottom = fLeft = fRight = 0;
	}

   public MarginClass( float to,float bo,float le,float ri){

   		this.fTop = to;		this.fBottom = bo;	this.fLeft = le;	this.fRight = ri;
	}

   public MarginClass( MarginClass mc){

   		this.fTop = mc.fTop;		this.fBottom = mc.fBottom;	
   		this.fLeft = mc.fLeft;		this.fRight = mc.fRight;
	}

	public MarginClass(){

   		this.fTop = 0;		this.fBottom = 0;	this.fLeft = 0;	this.fRight = 0;
	}

   // rounds each margin to three decimal places
   public void hosei(){

	   		// For example, 12.34567 times 1000 is 12345.67, which rounds to 12346 and divides back
	   		// to 12.346.
	   		fTop = (float)(Math.round( fTop*1000.0)/1000.0);
	   		fBottom = (float)(Math.round( fBottom*1000.0)/1000.0);
	   		fLeft = (float)(Math.round( fLeft*1000.0)/1000.0);
	   		fRight = (float)(Math.round( fRight*1000.0)/1000.0);
	}

	public float getMarginWidth(){
		return (fLeft + fRight);
	}		

	public float getMarginHeight(){
		return (fTop + fBottom); 
	}
	
	public boolean getUseMargin(){

		// The comparison is exact, so 0.0001 counts as a margin unless hosei has already rounded
		// it to 0.
		if( fTop == 0 && fBottom == 0 && fLeft == 0 && fRight == 0 )
			return false;
		else
			return true;
	}

	public void setMargin(MarginClass mc ){

		fTop = mc.fTop;	fBottom = mc.fBottom;	
		fLeft = mc.fLeft;	fRight = mc.fRight;

	}

}
