/*
 * Talks to CGI programs over URLConnection and converts strings to and from a percent form.
 * sendCGIStr stores the argument string in sCgiHikisu and then makes up to iRetryMax attempts.
 * Each attempt uses sendCGIStrOne, which splits the arguments over chained GET requests, when
 * bMacIE4 is set; otherwise it uses sendCGIStrTwo, which posts them as the request body. Both
 * return null on failure so the loop can retry. The three-argument constructor is the only one
 * that sets sSendParam and the fallback reply sNullReturnMes. The conversion helpers work byte by
 * byte: hex digits are read through convHex2Dec and PercentToByte, and output tokens are built by
 * returnPerStr.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownServiceException;

public class CgiComm
{
	private boolean bDebugPrint=false;
	private boolean bMacIE4=false;

	/**
	 * Upper bound on the length of each chunked GET URL built by sendCGIStrOne, counting the
	 * prefix and the query.
	 */
	final int iParamStrLenMax=1950;	// ＣＧＩ引数最大長
	int iRetryMax=3;				// ＣＧＩリトライ最大数

	/**
	 * Argument string of the current sendCGIStr call, read by both sending methods. When it is
	 * null, the request carries no arguments.
	 */
	private String sCgiHikisu=null;
	/**
	 * URL prefix for the chunked GET requests. It stays empty unless the three-argument
	 * constructor sets it.
	 */
	private String sSendParam="";
	/**
	 * sendCGIStr returns this in place of null when every attempt fails. It stays empty unless the
	 * three-argument constructor sets it.
	 */
	private String sNullReturnMes="";	// 引数にｎｕｌｌと返す場合


	// CGIにコマンドを送る
	// CGI名、コマンド引数
	public String sendCGIStr(String spcginame,String sshikisu)
	{
		String str=null;
		sCgiHikisu=sshikisu;
		
		// Each failed attempt, the last one included, is followed by a 100 ms pause. With
		// iRetryMax 3, a call makes at most three requests and waits up to 300 ms. An interrupt
		// during a pause restores the interrupt flag, and the loop goes on.
		int cou=0;
		while(cou<iRetryMax){
			if(bMacIE4){
				str=sendCGIStrOne(spcginame);
			}else{
				str=sendCGIStrTwo(spcginame);
			}

			if(str!=null){
				break;
			}
			try{
				Thread.sleep(100);
			}catch(InterruptedException e){
				Thread.currentThread().interrupt();
				System.out.println("sendCGIStr sleep InterruptedException: " +e);
			}
			cou++;
			System.out.println("CGI Retry="+cou+" sCGIName="+spcginame);
		}

		// Callers never get null: after all attempts fail they get sNullReturnMes instead.
		if(str==null){
			str=sNullReturnMes;
		}
		return str;
	}

	// 引数を分割してGETで送り、最後にCGIを呼び出す
	private String sendCGIStrOne(String spcginame)
	{
		// Sends the arguments in pieces by GET. Each request carries sSendParam, then "?x=0&" on
		// the first pass or the previous response on later passes, then as many argument
		// characters as fit in iParamStrLenMax. The last response becomes the query of the CGI
		// call. Example: a 50-character prefix leaves 1900 argument characters per request.
		StringBuffer buf;

		if(bDebugPrint==true)
			System.out.println("CGI:"+spcginame+"  Hikisu:"+sCgiHikisu);

		try{
			// Only checks that the CGI name parses. A MalformedURLException here ends the call
			// with null before any chunk is sent.
			new URL(spcginame);	// URLの書式を確認する
			String sret="";
			URL url;
			if(sCgiHikisu!=null){
				String sparam=new String(sSendParam);
				int ipos=0;
				while(ipos<sCgiHikisu.length()){
					StringBuffer sbsend;
					if(sret==""){
						sbsend=new StringBuffer(sparam+"?x=0&");
					}else{
						sbsend=new StringBuffer(sparam+"?"+sret+"&");
					}
					int irest=iParamStrLenMax-sbsend.length();
					// If the prefix and the previous response already fill iParamStrLenMax, the
					// loop stops. The final call is then made with the response so far, and
					// argument characters from ipos onward are not sent.
					if(irest<=0){
						break;
					}
					if(ipos+irest>sCgiHikisu.length()){
						sbsend.append(sCgiHikisu.substring(ipos));
					}else{
						sbsend.append(sCgiHikisu.substring(ipos,ipos+irest));
					}
					// On the last chunk ipos can pass the end of the arguments, which ends the
					// loop.
					ipos+=irest;

					URLConnection urlcon=new URL(sbsend.toString()).openConnection();
					DataInputStream inputData=new DataInputStream(urlcon.getInputStream());
					StringBuffer sbret=new StringBuffer();
					String sline;
					try{
						// Lines are joined with no separator, so line breaks in the response do
						// not reach the caller.
						while((sline=inputData.readLine())!=null)
						{
							sbret.append(sline);
						}
					}finally{
						inputData.close();
					}
					sret=new String(sbret.toString());
				}
				// Only the last chunk's response reaches the CGI itself, as its query string.
				url=new URL(spcginame+"?"+sret);
			}else{
				url=new URL(spcginame);
			}

			URLConnection urlcon=url.openConnection();
			DataInputStream inputData=new DataInputStream(urlcon.getInputStream());
			buf=new StringBuffer();
			String sline;
			try{
				while((sline=inputData.readLine())!=null)
				{
					buf.append(sline);
				}
			}finally{
				inputData.close();
			}

		}catch(UnknownServiceException e){
			System.out.println("inputstream UnknownServiceException  "+ e);
			return null;

		}catch(MalformedURLException e){
			System.out.println("url MalformedURLException: "+ e);
			return null;

		}catch(IOException e){
			System.out.println("url IOException: "+ e);
			return null;
		}

		if(bDebugPrint==true)
			System.out.println("GetCGI:"+buf);

		return buf.toString();
	}

	private String sendCGIStrTwo(String spcginame)
	{
		StringBuffer buf=new StringBuffer();

		if(bDebugPrint==true)
			System.out.println("CGI:"+spcginame+"  Hikisu:"+sCgiHikisu);

		try{
			URL url=new URL(spcginame);
			URLConnection urlcon=url.openConnection();

			// This must be set before getOutputStream is called, or the connection refuses to give
			// an output stream.
			urlcon.setDoOutput(true);

			if(sCgiHikisu!=null){
				PrintStream printStream=new PrintStream(urlcon.getOutputStream());

				// println adds a line separator after the arguments in the request body.
				printStream.println(sCgiHikisu);

				printStream.close();
			}
			DataInputStream inputData=new DataInputStream(urlcon.getInputStream());

			String sline;
			try{
				while((sline=inputData.readLine())!=null)
				{
					buf.append(sline);
				}
			}finally{
				inputData.close();
			}

		}catch(UnknownServiceException e){
			System.out.println("inputstream UnknownServiceException  "+ e);
			return null;

		}catch(MalformedURLException e){
			System.out.println("url MalformedURLException: "+ e);
			return null;

		}catch(IOException e){
			System.out.println("url IOException: "+ e);
			return null;
		}

		if(bDebugPrint==true)
			System.out.println("GetCGI:"+buf);

		return buf.toString();
	}

	/**
	 * Maps true to "1" and false to "0", the form that flags take in the query strings.
	 */
	public String convBool(boolean bvalue)
	{
		String sv="";

		if(bvalue==true){
			sv="1";
		}else{
			sv="0";
		}
		return sv;
	}

	// 一番普通のコンストラクタ
	public CgiComm(boolean bldeb,boolean blieoneparam,DefineClass sDefineParam)
	{
		bDebugPrint=bldeb;	// true=debugprint on
		bMacIE4=blieoneparam;

		// sDefineParam must not be null. Its sSendParam becomes the prefix for the chunked GET
		// requests.
		sSendParam=sDefineParam.sSendParam;
		// Fixed reply for when all attempts fail: ErrStatus=-1 followed by a wErrMessage value
		// that is already percent-encoded.
		sNullReturnMes="ErrStatus=-1&"
+"wErrMessage=0%a20%af0%bb0%b90g0M0%7e0%5b0%930%02"
+"%00I%00I%00S0n%8a%2d%5b%9a0%92x%ba%8a%8d0W0f0O0%600U0D0%02";

		iRetryMax=3;
	}

	// デバッグ出力のみ指定するコンストラクタ
	public CgiComm(boolean bldeb)
	{
		bDebugPrint=bldeb;	// true=debugprint on
		// sSendParam and sNullReturnMes keep their empty defaults, so a failed sendCGIStr returns
		// an empty string.
		bMacIE4=false;
	}

	// 引数なしのコンストラクタ
	public CgiComm()
	{
		bDebugPrint=false;	// true=debugprint on
		// Same defaults as the debug-only constructor, with debug output off.
		bMacIE4=false;
	}

	private int convHex2Dec(char c)
	{
		// Returns -1 for any character that is not a hex digit. PercentToByte passes that -1 on.
		int itmp=-1;
		switch(c){
			case '0':	itmp=0;  	break;
			case '1':	itmp=1;  	break;
			case '2':	itmp=2;  	break;
			case '3':	itmp=3;  	break;
			case '4':	itmp=4;  	break;
			case '5':	itmp=5;  	break;
			case '6':	itmp=6;  	break;
			case '7':	itmp=7;  	break;
			case '8':	itmp=8;  	break;	
			case '9':	itmp=9;  	break;

			case 'A':									// 小文字も大文字扱いする
			case 'a':	itmp=10;  	break;
			case 'B':
			case 'b':	itmp=11;  	break;
			case 'C':
			case 'c':	itmp=12;  	break;
			case 'D':
			case 'd':	itmp=13;  	break;
			case 'E':
			case 'e':	itmp=14;  	break;
			case 'F':
			case 'f':	itmp=15;  	break;
		}
		return itmp;
	}

	private String convDec2Hex(int r1)
	{
		String stmp="";


		// Values 10 to 15 become one capital letter, and any other value is written in decimal.
		// Only 0 to 15 therefore give a single hex digit.
		switch(r1){
			case 10:	stmp="A";	break;
			case 11:	stmp="B";	break;
			case 12:	stmp="C";	break;
			case 13:	stmp="D";	break;
			case 14:	stmp="E";	break;
			case 15:	stmp="F";	break;
			default :	stmp=String.valueOf(r1);
		}
		return stmp;
	}


	// パーセント文字列を文字列に変換
	// ２バイトで１文字とする
	// Ｕｎｉｃｏｄｅ文字列だと思う
	public String convUniToString(String sp)
	{
		StringBuffer buf=new StringBuffer();
		int i=0;
		char c;

		byte[] bRet=new byte[1];
		int iEnc=0;

		String stmp;

		int sl=sp.length();
		boolean bstatus=true;
		// Each output character is read from two input units, each of which is either a %XX pair
		// or a plain character. The first unit gives the high byte and the second the low byte, so
		// "%01%02" yields the character 0x0102 and "%00A" yields "A". A bad hex pair stops the
		// loop, and the result is "error".
		while(i<sl && bstatus==true){
			c=sp.charAt(i);

			if(c=='%'){			// 2パーセントは16進数とみなす
				i++;
				char c1=sp.charAt(i);

				i++;
				char c2=sp.charAt(i);

				int r1=PercentToByte(c1,c2);
				if(r1!=-1){
					iEnc=r1;
				}else{
					bstatus=false;
				}
			}else{
				iEnc=c;
			}

			i++;

			// The second unit fills bRet. The String(byte[],int) constructor below then uses it as
			// the low byte, with the low 8 bits of iEnc as the high byte.
			if(bstatus==true){
				c=sp.charAt(i);

				if(c=='%'){
					i++;
					char c1=sp.charAt(i);
					i++;
					char c2=sp.charAt(i);
					int r1=PercentToByte(c1,c2);
					if(r1!=-1){
						bRet[0]=(byte)r1;
					}else{
						bstatus=false;
					}

				}else{
					bRet[0]=(byte)c;
				}
				i++;
			}
			// 上位バイトと下位バイトから文字列に変換する
			stmp=new String(bRet,iEnc);

			buf.append(stmp);
		}
		if(bstatus==true){
			return buf.toString();
		}else{
			return new String("error");
		}
	}

	// パーセント文字列を文字列に変換
	// １バイトで１文字とする
	// Ｃｈａｒ文字列だと思う
	public String convPerToString(String sp)
	{
		StringBuffer buf=new StringBuffer();
		int i=0;
		char c;

		char[] bRet=new char[1];

		String stmp;

		int sl=sp.length();
		boolean bStatus=true;
		// Each %XX pair or plain character gives one output character, so "%41b" becomes "Ab". A
		// bad hex pair stops the loop, and the result is "error".
		while(i<sl && bStatus==true){
			c=sp.charAt(i);

			if(c=='%'){
				i++;
				char c1=sp.charAt(i);

				i++;
				char c2=sp.charAt(i);

				int r1=PercentToByte(c1,c2);
				if(r1!=-1){
					bRet[0]=(char)r1;
				}else{
					bStatus=false;
				}
			}else{
				bRet[0]=c;
			}

			i++;

			stmp=new String(bRet);

			buf.append(stmp);
		}
		if(bStatus==true){
			return buf.toString();
		}else{
			return new String("error");
		}
	}

	private String returnPerStr(int ihyou)
	{
		StringBuffer buf=new StringBuffer();
		char[] ctmp=new char[1];

		// ASCII digits and letters pass through unchanged. Any other value becomes '%' followed by
		// lowercase hex, padded to two digits below 16: 0x2d gives "%2d" and 5 gives "%05".
		if((ihyou>='0' && ihyou<='9') ||
			(ihyou>='A' && ihyou<='Z') ||
			(ihyou>='a' && ihyou<='z')){
			ctmp[0]=(char)ihyou;
			return new String(ctmp);
		}else{
			buf.append("%");

			if(ihyou<16) buf.append("0");

			buf.append(Integer.toString(ihyou,16));

			return buf.toString();
		}
	}

	// 普通の文字列をパーセント文字列に変換
	public  String convStringToPer(String sp)
	{
		if(sp==null){
			return "";
		}
		int ilen=sp.length();
		StringBuffer buf=new StringBuffer();

		for(int i=0;i<ilen;i++){
			char c=sp.charAt(i);
			int ihyou=c;
			// Only the low byte of each char is kept, so each input char gives exactly one token.
			// A char above 0xff loses its high byte.
			ihyou=ihyou&0x000000ff;

			buf.append(returnPerStr(ihyou));

	    }
	 	return buf.toString();
	}

	public  String convUniStringToPer(String sp)
	{
		if(sp==null){
			return "";
		}
		int ilen=sp.length();
		StringBuffer buf=new StringBuffer();
		for(int i=0;i<ilen;i++){
			char c=sp.charAt(i);
			int ihyou1=(int)c;
			// Each char gives two tokens, high byte first: 'A' (0x0041) becomes "%00A" and '-'
			// becomes "%00%2d". convUniToString reads this form back.
			ihyou1>>=8;
			ihyou1&=0x000000ff;
			buf.append(returnPerStr(ihyou1));

			int ihyou2=c;
			ihyou2&=0x000000ff;

			buf.append(returnPerStr(ihyou2));

	    }
	 	return buf.toString();
	}

	public int PercentToByte(char cinmsb,char cinlsb)
	{
		int ibyartmp=0;
		int ibyalsb=0;
		int ibyamsb=0;

		ibyartmp=convHex2Dec(cinlsb);
		ibyalsb=ibyartmp;

		ibyartmp=convHex2Dec(cinmsb);
		ibyamsb=ibyartmp;

		// Combines the two hex digits as msb*16+lsb, so '2','d' gives 45. If either digit is
		// invalid, the result is -1.
		if(ibyamsb==-1 || ibyalsb==-1){
			return -1;
		}else{
			return ibyamsb*16+ibyalsb;
		}
	}

	// 応答を読まずに送信する
	public int sendCGINoReturn(String spcginame,String sshikisu)
	{
		// Returns 0 or -1. The response body is never read, so only errors up to opening the
		// response are reported.
		int iret=0;
		if(bDebugPrint==true)
			System.out.println("CGI:"+spcginame+"  Hikisu:"+sshikisu);

		try{
			URL url=new URL(spcginame);
			URLConnection urlcon=url.openConnection();

			urlcon.setDoOutput(true);

			if(sshikisu!=null){
				PrintStream printStream=new PrintStream(urlcon.getOutputStream());

    	   		printStream.println(sshikisu);

				printStream.close();
			}
			// Asking for the input stream is what makes the connection send the request and
			// receive the response status. Closing the stream at once skips the body.
			urlcon.getInputStream().close();


		}catch(MalformedURLException e){
			System.out.println("html MalformedURLException: "+ e);
			iret=-1;
		}catch(IOException e){
			System.out.println("html IOException: "+ e);
			iret=-1;
		}
	 	return iret;
	}


	// ２文字表示専用
	public  String convTwoNum(int ivalue)
	{
		StringBuffer buf=new StringBuffer();
	
		// Pads values below 10 with a leading zero: 7 gives "07" and 42 gives "42".
		if(ivalue<10){
			buf.append("0");
		}else{
			buf.append(String.valueOf(ivalue/10));
		}
		buf.append(String.valueOf(ivalue%10));

		return buf.toString();
	}


	// hex表示専用
	public  String convHex(int ivalue)
	{
		StringBuffer buf=new StringBuffer();
	
		// Gives two capital hex digits for 0 to 255: 255 gives "FF" and 10 gives "0A".
		buf.append(convDec2Hex(ivalue/16));
		buf.append(convDec2Hex(ivalue%16));

		return buf.toString();
	}
}
