/*
 * Checks, without a server, how CgiComm percent-escapes request text and decodes reply text, and
 * how CgiDecode splits a reply into entries of name, value and group number and reads its error
 * status. Each test builds its input inline and asserts the exact strings.
 */
import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

/**
 * The request and reply encodings and the reply decoding that every CGI call rests on.
 */
public class CgiCodecTest {

	private final CgiComm comm = new CgiComm();
	private final CgiDecode dec = new CgiDecode();

	@Test
	public void requestsKeepAlphanumericsAndEscapeTheRest() {
		assertEquals("210%2e5", comm.convStringToPer("210.5"));
		assertEquals("%2d1", comm.convStringToPer("-1"));
		// Unicode escaping writes two units per character, high byte first; a byte that is a
		// letter or digit stays literal, so "A" becomes %00A.
		assertEquals("%00A", comm.convUniStringToPer("A"));
		assertEquals("%5b%8cN%86", comm.convUniStringToPer("完了"));
	}

	@Test
	public void repliesDecodeOneOrTwoUnitsPerChar() {
		assertEquals("1.25", comm.convPerToString("1%2E25"));
		assertEquals("a+b", comm.convPerToString("a+b"));
		assertEquals("ann", comm.convUniToString("%00a%00n%00n"));
		assertEquals("印刷中", comm.convUniToString("SpR7N%2D"));
		assertEquals("完了", comm.convUniToString(comm.convUniStringToPer("完了")));
	}

	@Test
	public void trailingDigitsBecomeTheGroupNumber() {
		Vector v = dec.transCgiParam("DocID3=15&LUT0F=1&wDocName12=%00a&Empty=&ErrStatus=0", false);
		assertEntry(v, 0, "DocID", "15", 3);
		// LUT0F ends in a letter, so its inner zero is not taken as a group number and the entry
		// keeps group 0.
		assertEntry(v, 1, "LUT0F", "1", 0);
		// The w-prefixed value %00a comes back as "a", read as two units per character.
		assertEntry(v, 2, "wDocName", "a", 12);
		assertEntry(v, 3, "Empty", "", 0);
		assertEntry(v, 4, "ErrStatus", "0", 0);

		// With true the trailing digits stay in the name yet still fill the group number, so
		// getValue finds the entry by its full name.
		Vector kept = dec.transCgiParam("wCADName2=%00x&CADFileNo2=7", true);
		assertEntry(kept, 0, "wCADName2", "x", 2);
		assertEquals("7", dec.getValue("CADFileNo2", kept));
	}

	@Test
	public void errorStatusBringsItsMessageOnlyWhenNonZero() {
		StringInt err = dec.decodeCgiString(dec.transCgiParam("ErrStatus=5&wErrMessage=%00B%00u%00s%00y", false));
		assertEquals(5, err.getInt());
		assertEquals("Busy", err.getString());

		Vector ok = dec.transCgiParam("ErrStatus=0&wErrMessage=%00x&DataCount=1", false);
		StringInt none = dec.decodeCgiString(ok);
		assertEquals(0, none.getInt());
		// At status zero the message stays empty even though the reply carries one.
		assertEquals("", none.getString());
		assertEquals("x", dec.getValue("wErrMessage", ok));
	}

	private static void assertEntry(Vector v, int i, String name, String value, int no) {
		CgiTransStrings e = (CgiTransStrings) v.elementAt(i);
		assertEquals(name, e.sName);
		assertEquals(value, e.sValue);
		assertEquals(no, e.iNo);
	}
}
