/*
 * Shared helpers for decimal rounding, for drawing an arrow and two-tone dark/light lines and
 * boxes, and for turning digit-encoded integers or strings into slash- and colon-separated text.
 * The drawing methods take their colours from Def.DefFont's DarkLine and LightLine. The text
 * formatters read fixed character positions, so inputs must be long enough.
 */
import java.awt.Color;
import java.awt.Graphics;

public class CommonFunction {

	DefineClass Def;

	public CommonFunction(DefineClass tDef) {

		Def = tDef;
	}

	public float hosei(float target) {
		// Uses two decimal places by default.
		return hosei(target,2);
	}
	public float hosei(float target,int digit) {
		double ikka;
		
		ikka = Math.pow(10.0, digit);
		// Scales the value, rounds it to the nearest whole number and scales it back; with digit
		// 2, 3.14159 becomes 314.159, then 314, then 3.14.
		return (float) (Math.round((target * ikka)) / ikka);
		
	}

	public float floor(float target, int digit) {
		double ikka;

		ikka = Math.pow(10.0, digit);
		// Rounds down toward negative infinity, so with digit 2, -1.234 becomes -1.24 and 1.239
		// becomes 1.23.
		return (float) (Math.floor((target * ikka)) / ikka);

	}

	public void paintArrow(Graphics g, int x, int y, int height) {

		paintArrow(g, x, y, height, Color.black);
	}

	public void paintArrow(Graphics g, int x, int y, int height, Color color) {

		g.setColor(color);
		// The shaft is 3 pixels wide and centred on x. It runs from y to y + height - 2, and the
		// triangular head below it has its tip at (x, y + height) and a base 8 pixels above, from
		// x - 4 to x + 5.
		g.fillRect(x - 1, y, 3, height - 1);
		int[] xPoints = new int[3];
		int[] yPoints = new int[3];
		xPoints[0] = x;
		yPoints[0] = y + height;
		xPoints[1] = x + 5;
		yPoints[1] = y + height - 8;
		xPoints[2] = x - 4;
		yPoints[2] = y + height - 8;
		g.fillPolygon(xPoints, yPoints, 3);
		g.drawLine(x - 4, y + height - 7, x - 4, y + height - 7);
		g.drawLine(x - 3, y + height - 5, x - 3, y + height - 5);
	}

	public void drawHorizontalLine(Graphics g, int x, int y, int width) {

		g.setColor(Def.DefFont.DarkLine);
		// A dark line with a light line one pixel below it.
		g.drawLine(x, y, x + width, y);
		g.setColor(Def.DefFont.LightLine);
		g.drawLine(x, y + 1, x + width, y + 1);
	}

	public void drawVertLine(Graphics g, int x, int y, int height) {

		g.setColor(Def.DefFont.DarkLine);
		g.drawLine(x, y, x, y + height);
		g.setColor(Def.DefFont.LightLine);
		g.drawLine(x + 1, y, x + 1, y + height);
	}

	public void drawDarkLightRect(Graphics g, int x, int y, int width,
			int height) {

		// drawLine includes both ends, so the outline covers width + 2 pixels; with width 10 the
		// right edge is at x + 11.
		width++;
		height++;
		g.setColor(Def.DefFont.DarkLine);
		g.drawLine(x, y, x, y + height);
		g.drawLine(x, y, x + width, y);
		g.setColor(Def.DefFont.LightLine);
		g.drawLine(x + width, y, x + width, y + height);
		g.drawLine(x, y + height, x + width, y + height);
	}

	public void drawDarkLightBox(Graphics g, int x, int y, int width, int height) {

		g.setColor(Def.DefFont.DarkLine);
		g.drawRect(x, y, width, height);
		g.setColor(Def.DefFont.LightLine);
		// The light outline is the same size as the dark one but shifted down and right by one
		// pixel, so it covers the dark right and bottom edges.
		g.drawRect(x + 1, y + 1, width, height);
	}

	public String makeDateString(int date, boolean flag, boolean month0,
			boolean day0) {

		// Reads characters 1 to 8 of the decimal string and ignores character 0, so the number
		// needs at least 9 digits or charAt throws StringIndexOutOfBoundsException.
		String TempString = Integer.toString(date);
		StringBuffer sb = new StringBuffer();
		char[] TempChar = new char[1];

		// For 912340506: with flag true the result is "1234/5/6 ", and with flag false it is
		// "34/5/6 ". A '0' at index 5 or 7 is dropped unless month0 or day0 is true, and the
		// result always ends with a space.
		if (flag) {
			TempChar[0] = TempString.charAt(1);
			sb.append(new String(TempChar));

			TempChar[0] = TempString.charAt(2);
			sb.append(new String(TempChar));
		}

		TempChar[0] = TempString.charAt(3);
		sb.append(new String(TempChar));

		TempChar[0] = TempString.charAt(4);
		sb.append(new String(TempChar));

		sb.append("/");

		TempChar[0] = TempString.charAt(5);
		if (TempChar[0] != '0' || month0) {
			sb.append(new String(TempChar));
		}
		TempChar[0] = TempString.charAt(6);
		sb.append(new String(TempChar));

		sb.append("/");

		TempChar[0] = TempString.charAt(7);
		if (TempChar[0] != '0' || day0) {
			sb.append(new String(TempChar));
		}
		TempChar[0] = TempString.charAt(8);
		sb.append(new String(TempChar));

		sb.append(" ");

		return sb.toString();
	}

	public String makeTimeString(int time, boolean hour0, boolean sec0) {

		// Integer.toString gives no zero padding, and a negative value puts '-' at index 0, which
		// the string overload never reads.
		return makeTimeString(Integer.toString(time), hour0, sec0);
	}

	public String makeTimeString(String TempString, boolean hours, boolean secs) {

		StringBuffer sb = new StringBuffer();
		char[] TempChar = new char[1];

		// Reads characters 1 to 4, plus 5 and 6 when secs is true, and ignores character 0. For
		// "9083015" with hours false and secs true the result is "8:30:15"; a '0' at index 1 is
		// kept only when hours is true.
		TempChar[0] = TempString.charAt(1);
		if (TempChar[0] != '0' || hours) {
			sb.append(new String(TempChar));
		}
		TempChar[0] = TempString.charAt(2);
		sb.append(new String(TempChar));
		sb.append(":");

		TempChar[0] = TempString.charAt(3);
		sb.append(new String(TempChar));

		TempChar[0] = TempString.charAt(4);
		sb.append(new String(TempChar));

		if (secs) {
			sb.append(":");
			TempChar[0] = TempString.charAt(5);
			sb.append(new String(TempChar));

			TempChar[0] = TempString.charAt(6);
			sb.append(new String(TempChar));
		}

		return sb.toString();
	}
}
