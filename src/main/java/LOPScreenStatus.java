/**
 * Holds one screen setting (id, number, color, frequency, angle and shape), each read or replaced
 * through an overloaded method pair. clear() sets every field to zero. isNoData() checks only the
 * five fields other than iNo.
 */
class LOPScreenStatus{
	//画面=スクリーンステータスの保持--------------------------------------------------------------

	int	iId=0;
	/**
	 * iNo has no initializer, so it starts at 0. isNoData() ignores it.
	 */
	int iNo;
	int	iColor=0;
	float	fFreq=0; 
	float	fAngle=0; 
	int	iShape=0; 

	public void shape(int i){
		iShape =i;
	}

	public int no(){
		return iNo;
	}
	public void no(int i){
		iNo=i;
	}

	public LOPScreenStatus(){
	}

	public int id(){
		return iId;
	}
	public void id(int i){
		iId=i;
	}

	public int color(){
		return iColor;
	}
	public void color(int i){
		iColor=i;
	}

	public float angle(){
		return fAngle;
	}
	public void angle(float f){
		fAngle=f;
	}

	// Returns 1 as soon as any field other than iNo holds a non-zero value, otherwise 0.
	public int isNoData(){
		if (iId!=0)
		{
			return 1;
		}
		if (iColor!=0)
		{
			return 1;
		}
		// A frequency of -0.0 compares equal to 0 and counts as empty, while NaN is unequal to 0
		// and makes the method return 1.
		if (fFreq!=0)
		{
			return 1;
		}
		if (fAngle!=0)
		{
			return 1;
		}
		if (iShape!=0)
		{
			return 1;
		}
		return 0;

	}

	public float freq(){
		return fFreq;
	}
	public void freq(float f){
		fFreq=f;
	}
	public void clear(){
		iId=0; 
		iNo=0;
		iColor=0;
		fFreq=0; 
		fAngle=0; 
		iShape=0; 
	}
	public int shape(){
		return iShape;
	}
}
