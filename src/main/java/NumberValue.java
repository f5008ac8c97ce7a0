/**
 * Parses a decimal string into an int or float kept in iReturn and fReturn and records the outcome
 * in iErrorCode. Each intValue or floatValue call resets the results, the error code and the
 * option flags before running convNumber. So the code read afterwards through getErrorCode,
 * noError or wrongStr reflects only the latest call.
 */
public class NumberValue
{
	DefineNumberValue DefNum = new DefineNumberValue();

	boolean bZero = true;
	boolean bPositive = false;
	/**
	 * Integer mode: a decimal point sets iDecimal, yet the value is still produced.
	 */
	boolean bFloatError = false;
	/**
	 * Integer mode: true drops the fraction, false rounds it into the result.
	 */
	boolean bCut = true;

	int iErrorCode = DefNum.iNormalNum;

	String instr;
	int iReturn;
	float fReturn = 0;

	public boolean wrongStr()
	{
		if(iErrorCode != DefNum.iWrongStr){return false;}else{return true;}
	}

	/**
	 * Digits before the point build qout_value, and digits after it add 0.1, 0.01 and so on into
	 * simple_value; any other character or a second point gives iWrongStr. Example: "-3.7" in
	 * integer mode with bCut false gives 3 + round(0.7) = 4, negated to -4. Empty input gives
	 * iWrongStr; a null instr throws NullPointerException.
	 */
	private void convNumber(boolean isfloat)
	{
		int len = instr.length();

		if (len > 0)
		{
			int i = 0;
			boolean ok = false;
			char[] im_ch = new char[1];
			boolean isMinus = false;
			boolean isDecimal = false;
			boolean isNumber = false;

			boolean allZero = false;

			int qout_value = 0;
			double simple_value = 0;
			float unit_value = 0.1f;

			im_ch[0] = instr.charAt(i);

			//先頭が数値か -
			if(im_ch[0] >= '0' && im_ch[0] <= '9')
			{
				ok = true;
				isNumber = true;
				qout_value = im_ch[0] - '0';
			}
			else if(im_ch[0] == '-')
			{
				ok = true;
				isMinus = true;
			}
			else if(im_ch[0] == '.' && isfloat) //float対応のときだけ小数点チェック
			{
				ok = true;
				isDecimal = true;
				qout_value = 0;
			}

			i++;
			if (i < len)
			{
				im_ch[0] = instr.charAt(i);
				if (allZero == true && im_ch[0] != '.')
				{
					ok = false;
				}
			}

			while (ok && (i < len))
			{
				im_ch[0] = instr.charAt(i);
				if(im_ch[0] >= '0' && im_ch[0] <= '9')
				{
					int num = im_ch[0] - '0';
					if(isDecimal)
					{
						simple_value = simple_value + (double)(num * unit_value);
						unit_value = unit_value * 0.1f;
					}
					else
					{
						// Int arithmetic: digit strings beyond the int range wrap around without
						// an error code.
						qout_value = qout_value * 10 + num;
					}
				}
				else if(im_ch[0] == '.' && isDecimal == false)
				{
					isDecimal = true;
				}
				else
				{
					ok = false;
					iErrorCode = DefNum.iWrongStr;
				}
				i++;
			}

			if (ok == false)
			{
				iErrorCode = DefNum.iWrongStr;
				return;
			}
			//数字以外の1文字だけならエラー
			else if(isNumber == false && len == 1)
			{
				iErrorCode = DefNum.iWrongStr;
			}
			else
			{
				if(isfloat)
				{
					fReturn = (float)((double)qout_value + simple_value);
				}
				else
				{
					if(bFloatError && isDecimal == true)
					{
						iErrorCode = DefNum.iDecimal;
					}
					if(bCut)
					{
						iReturn = qout_value;
					}
					else
					{
						iReturn = qout_value + (int)Math.round(simple_value);
					}
				}
			}

			if(isMinus)
			{
				iReturn = -iReturn;
				fReturn = -fReturn;
			}
			if(bPositive == true && isMinus)
			{
				iErrorCode = DefNum.iNegative;
			}

			// Checked last, so iInZero replaces iDecimal or iNegative; "-0" with bZero false and
			// bPositive true ends as iInZero.
			if((isfloat && bZero == false && fReturn == 0) ||
					(!isfloat && bZero == false && iReturn == 0))
			{
				iErrorCode = DefNum.iInZero;
				return;
			}
		}
		else
		{
			iErrorCode = DefNum.iWrongStr;
		}
	}

	/**
	 * Defaults: zero and negatives allowed, fraction dropped, so "12.9" returns 12.
	 */
	public int intValue(String str)
	{
		iErrorCode = DefNum.iNormalNum;

		fReturn = 0;
		iReturn = 0;
		instr = str;

		bZero = true;
		bPositive = false;
		bFloatError = false;
		bCut = true;
		convNumber(false);
		return iReturn;
	}

	public int intValue(String str, boolean myZero, boolean myPositive, boolean myFloatError, boolean myCut)
	{
		iErrorCode = DefNum.iNormalNum;

		fReturn = 0;
		iReturn = 0;
		instr = str;

		bZero = myZero;
		bPositive = myPositive;
		bFloatError = myFloatError;
		bCut = myCut;

		convNumber(false);

		return iReturn;
	}

	public NumberValue()
	{
		iReturn = 0;
	}

	public int getErrorCode()
	{
		return iErrorCode;
	}

	public float floatValue(String str)
	{
		fReturn = 0;
		iReturn = 0;
		instr = str;

		iErrorCode = DefNum.iNormalNum;

		bZero = true;
		bPositive = false;
		bFloatError = false;
		bCut = false;
		convNumber(true);

		return fReturn;
	}

	public float floatValue(String str, boolean myZero, boolean myPositive)
	{
		fReturn = 0;
		iReturn = 0;
		instr = str;

		iErrorCode = DefNum.iNormalNum;

		bZero = myZero;
		bPositive = myPositive;
		bFloatError = false;
		bCut = false;
		convNumber(true);

		return fReturn;
	}

	/**
	 * Nonzero maps to true; "0", "0.9" and unparsable strings all give false.
	 */
	public boolean boolValue(String str)
	{
		int retint;
		boolean bReturn;
		retint = intValue(str);
		if(retint == 0)
		{
			bReturn = false;
		}
		else
		{
			bReturn = true;
		}
		return bReturn;
	}

	public boolean noError()
	{
		if(iErrorCode != DefNum.iNormalNum)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

}
