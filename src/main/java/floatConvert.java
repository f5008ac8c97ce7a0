/**
 * Formats a float as fixed-point decimal text. toString scales the value by a power of ten, rounds
 * it, and splits the result into integer digits and fraction digits. The private helpers turn
 * those into text, left-padding the fraction with zeros and dropping its trailing zeros.
 */
public class floatConvert {

    public floatConvert() {
    }

    // 引数floatを小数点以下2桁の文字列に変換する。
    public String toString(float f1) {
        return toString(f1,2);
    }

    // 引数floatを小数点以下dig1桁の文字列に変換する。
    public String toString(float f1,int dig1) {
        int    i1,i2,i3;
        double d1 = 1.0;
        // StringBuffer作成
        StringBuffer strbuf = new StringBuffer();

        // Only an exact zero takes this branch and keeps every fraction zero, e.g. dig1=2 gives
        // "0.00".
        if(f1 == 0) {
            strbuf.append("0");
            strbuf.append(".");
            for(int i=0;i<dig1;i++) {
                strbuf.append("0");
            }
        } else {
            // 10のdig1乗倍しそれを四捨五入したものを取り出す。
            if(dig1 != 0) {
                d1 = Math.pow(10,dig1);
            }
            // Math.round of the double product yields a long. Its magnitude is kept and the sign
            // is handled apart, e.g. 2.5f with dig1=2 gives 250, then i2=2 and i3=50.
            float f2 = Math.abs(Math.round(f1 * d1));
            i1 = (int)f2;

            // 小数点以上の整数値（四捨五入済）
            i2 = (int)Math.floor(f2/d1);
            // 小数点以下の整数値（四捨五入済）
            // i1（四捨五入済）-i2（四捨五入済）
            int tmp = (int)Math.pow(10,dig1);
            i3 = i1-(i2*tmp);
            if(i3 < 0) i3 = 0;

            // The sign is checked against the rounded digits, so -0.001 with two digits prints
            // "0.00", not "-0.00".
            boolean positive_blnFlg = (f1 > 0 ? true : false);

            // マイナスの判定 / マイナス印の追加
            if(!positive_blnFlg && (i2 != 0 || i3 != 0)) strbuf.append("-");

            strbuf.append(makeIntNotexistPoint(i2));
            strbuf.append("." + makeDecNotexistPoint(i3,dig1));
        }

        return strbuf.toString();
    }

    private String makeDecNotexistPoint(int i1,int digit) {
        String tmp     = "";
        StringBuffer strbuf = new StringBuffer();
        int    dig1    = digit;

        // 小数点以下の情報がない場合0でdigit桁分返す ex)digit=2-> 0.00
        if(i1 == 0) {
            for(int k=0;k<dig1;k++) {
                strbuf.append("0");
            }
            tmp = strbuf.toString();
            return tmp;
        }

        tmp = makeIntNotexistPoint(i1);

        // 桁数に満たない分は先頭を0で埋め、末尾の0は取り除く
        int k = tmp.length();
        // Left padding restores zeros lost in the int, e.g. 5 with digit=2 becomes "05", so 1.05
        // prints "1.05".
        if(dig1 > k) {
            for(int j=0;j<dig1-k;j++) {
                strbuf.append("0");
            }
        }
        --k;

        // Trailing zeros are trimmed, so 50 leaves "5" and 2.5 prints "2.5". A zero fraction
        // returned earlier, so 3.0 still prints "3.00".
        if(k >= 0) {
            while(tmp.charAt(k) == '0') k--;
            strbuf.append(tmp.substring(0,k + 1));
            tmp = strbuf.toString();
        }

        return tmp;
    }

    private String makeIntNotexistPoint(int i1) {
        String tmpStr1 = new String(String.valueOf(i1));
        if(tmpStr1.length() > 2 && tmpStr1.indexOf(".") != -1) {
            return tmpStr1.substring(0,tmpStr1.length() - 2);
        } else {
            return tmpStr1;
        }
    }

}
