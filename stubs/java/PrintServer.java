// Stand-in for the print server (the RIP) that the applet's page comes from. A small HTTP server on
// 127.0.0.1: it answers the applet's CGIs (/scripts/<Name>.exe or /<cgipath>/<Name>.exe) from state
// kept in memory, first read from a settings file (stubs/server-settings.txt), and serves the other
// paths as files of the document base folder (stubs/docbase). Each window's CGIs are added to the
// map cgis as a name and a handler.
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PrintServer {

	static final Charset LATIN1 = Charset.forName("ISO-8859-1");
	static final Charset UTF16BE = Charset.forName("UTF-16BE");
	static final Charset UTF8 = Charset.forName("UTF-8");

	/** CADFileNo of "no default colour file" (iSAVERDEFAULT). */
	public static final int NO_CAD = 99999998;

	/**
	 * The lists EfreetInit sends: settings name, count key, the kind of the values (int, U = 2-byte
	 * text, names = the wFormList names only), and the fewest entries the applet copes with (the
	 * drop window selects the 4th middle resolution, DropPrintBox.java:1197).
	 */
	static final String[][] LISTS = {
		{ "screen", "ScrNum", "int", "1" },
		{ "spot", "ShapeNum", "int", "1" },
		{ "smoothing", "SmoNum", "int", "1" },
		{ "quality", "PquaNum", "int", "1" },
		{ "opi", "OPINum", "int", "1" },
		{ "errordiffusion", "EDNum", "U", "1" },
		{ "resolution", "ResNum", "U", "4" },
		{ "smoothlevel", "SmlNum", "int", "1" },
		{ "jobtype", "NamNum", "int", "1" },
		{ "proinrgb", "ProInRgbNum", "U", "1" },
		{ "proincmyk", "ProInCmykNum", "U", "1" },
		{ "prodevrgb", "ProDevRgbNum", "U", "1" },
		{ "prodevcmyk", "ProDevCmykNum", "U", "1" },
		{ "prooutcmyk", "ProOutCmykNum", "U", "1" },
		{ "proproof", "ProProofNum", "U", "1" },
		{ "imageform", "wFormList", "names", "1" },
	};

	/** The EfreetInit keys the [defaults] section may set; those starting with w are text. */
	static final List<String> DEFAULT_KEYS = Arrays.asList(
		"MaxLength", "FrameWidth", "FrameHeight",
		"wDefPrn", "wDefInk", "wDefMedia", "DefHDpi", "DefVDpi", "DefBPP",
		"DefDir", "DefPType", "DefFuchi", "DefPTray",
		"wPaperName", "DefPWidth", "DefPHeight", "StdSml", "StdNam",
		"DoCAD", "CADFileNo", "wCADName",
		"DefRgbEmbed", "DefCmykEmbed", "DefAutoSet", "DefUseSame", "DefDoRender", "DefDoConv",
		"DefDoTone", "DefDoStep", "DefDoLimit", "DefDoBks", "DefDoBls", "DefDoCal",
		"DefRgbConv", "DefCmykConv", "wDefProInRgb", "wDefProInCmyk", "KeepSumi", "KeepPrimaryColor");

	/** One CGI: takes the decoded arguments and returns the reply line. */
	public interface Cgi {
		String answer(Map<String, String> args);
	}

	/** A CGI call received: lower-case name, decoded arguments, and whether they came by the relay. */
	public static class Call {
		public final String name;
		public final Map<String, String> args;
		public final boolean relayed;

		Call(String name, Map<String, String> args, boolean relayed) {
			this.name = name;
			this.args = args;
			this.relayed = relayed;
		}

		public String toString() {
			return name + (relayed ? " (relayed) " : " ") + args;
		}
	}

	/** A list entry: display name and value (an int or a text, by the list). */
	public static class Entry {
		public String name;
		public String value;

		public Entry(String name, String value) {
			this.name = name;
			this.value = value;
		}
	}

	/** A printer of the settings. */
	public static class Printer {
		public String name;
		public int pspec = 112;
		public float width, length;
		public float marginTop, marginBottom, marginLeft, marginRight;
		/** Correction tables, 12 fields each (the wCname fields). */
		public List<String[]> tables = new ArrayList<String[]>();
		/** Screen colours, name and ID; four or more, C,M,Y,K first. */
		public List<Entry> colors = new ArrayList<Entry>();
		public List<Entry> userPapers = new ArrayList<Entry>();
		/** Index of the active user paper (sent only with user papers). */
		public int activeUserPaper;
	}

	/** Everything the replies are computed from. Handlers run while holding its lock. */
	public static class State {
		public String userName = "";
		public boolean admin = true;
		public List<Printer> printers = new ArrayList<Printer>();
		/** Settings list name (LISTS) to its entries. */
		public Map<String, List<Entry>> lists = new LinkedHashMap<String, List<Entry>>();
		/** EfreetInit default keys and values, sent in this order (empty values are left out). */
		public Map<String, String> defaults = new LinkedHashMap<String, String>();
		/** The spool jobs of the settings: name, printer, owner. */
		public List<String[]> jobs = new ArrayList<String[]>();
		/** The default colour file. */
		public boolean doCad = true;
		public int cadFileNo = NO_CAD;
		public String cadName = "";
		/** Split-GET relay buffers: SPID to the text gathered so far. */
		public Map<Integer, StringBuilder> relay = new HashMap<Integer, StringBuilder>();
		public int nextRelayId = 1;

		/** Reads the settings file, replacing the settings part of the state. */
		public void read(File file) throws IOException {
			userName = "";
			admin = true;
			printers = new ArrayList<Printer>();
			lists = new LinkedHashMap<String, List<Entry>>();
			for (String[] l : LISTS) {
				lists.put(l[0], new ArrayList<Entry>());
			}
			defaults = new LinkedHashMap<String, String>();
			jobs = new ArrayList<String[]>();
			doCad = true;
			cadFileNo = NO_CAD;
			cadName = "";

			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), UTF8));
			try {
				String section = "";
				String[] list = null;
				Printer p = null;
				String line;
				int no = 0;
				while ((line = in.readLine()) != null) {
					no++;
					String t = line.trim();
					if (t.length() == 0 || t.startsWith("#")) {
						continue;
					}
					String where = file.getName() + ":" + no + ": ";
					if (t.startsWith("[") && t.endsWith("]")) {
						section = t.substring(1, t.length() - 1).trim();
						if (section.equals("printer")) {
							p = new Printer();
							printers.add(p);
						} else if (section.startsWith("list ")) {
							list = findList(section.substring(5).trim());
							if (list == null) {
								throw new IOException(where + "unknown list " + section);
							}
							section = "list";
						} else if (!section.equals("user") && !section.equals("defaults") && !section.equals("spool")) {
							throw new IOException(where + "unknown section " + t);
						}
						continue;
					}
					if (section.equals("list") && list[2].equals("names")) {
						lists.get(list[0]).add(new Entry(t, ""));
						continue;
					}
					int eq = t.indexOf('=');
					if (eq < 0) {
						throw new IOException(where + "name = value expected");
					}
					String key = t.substring(0, eq).trim();
					String value = t.substring(eq + 1).trim();
					try {
						if (section.equals("list")) {
							if (list[2].equals("int")) {
								Integer.parseInt(value);
							}
							lists.get(list[0]).add(new Entry(key, value));
						} else if (section.equals("user")) {
							if (key.equals("name")) {
								userName = value;
							} else if (key.equals("admin")) {
								admin = Integer.parseInt(value) != 0;
							} else {
								throw new IOException(where + "unknown key " + key);
							}
						} else if (section.equals("defaults")) {
							readDefault(key, value, where);
						} else if (section.equals("printer")) {
							readPrinter(p, key, value, where);
						} else if (section.equals("spool")) {
							String[] f = value.split("\\|");
							if (!key.equals("job") || f.length != 3) {
								throw new IOException(where + "job = name | printer | owner expected");
							}
							jobs.add(new String[] { f[0].trim(), f[1].trim(), f[2].trim() });
						} else {
							throw new IOException(where + "outside a section");
						}
					} catch (NumberFormatException e) {
						throw new IOException(where + "not a number: " + value);
					}
				}
			} finally {
				in.close();
			}
			for (Printer p : printers) {
				if (p.name == null || p.name.length() == 0) {
					throw new IOException(file.getName() + ": a [printer] without a name");
				}
			}
		}

		void readDefault(String key, String value, String where) throws IOException {
			if (!DEFAULT_KEYS.contains(key)) {
				throw new IOException(where + "unknown default " + key);
			}
			if (!isWide(key) && !value.matches("-?[0-9]+(\\.[0-9]+)?")) {
				throw new IOException(where + "not a number: " + value);
			}
			if (key.equals("DoCAD")) {
				doCad = Integer.parseInt(value) == 1;
			} else if (key.equals("CADFileNo")) {
				cadFileNo = Integer.parseInt(value);
			} else if (key.equals("wCADName")) {
				cadName = value;
			} else {
				defaults.put(key, value);
			}
		}

		void readPrinter(Printer p, String key, String value, String where) throws IOException {
			if (key.equals("name")) {
				p.name = value;
			} else if (key.equals("pspec")) {
				p.pspec = Integer.decode(value);
			} else if (key.equals("width")) {
				p.width = Float.parseFloat(value);
			} else if (key.equals("length")) {
				p.length = Float.parseFloat(value);
			} else if (key.equals("margins")) {
				String[] m = value.split("\\s+");
				if (m.length != 4) {
					throw new IOException(where + "margins: top bottom left right");
				}
				p.marginTop = Float.parseFloat(m[0]);
				p.marginBottom = Float.parseFloat(m[1]);
				p.marginLeft = Float.parseFloat(m[2]);
				p.marginRight = Float.parseFloat(m[3]);
			} else if (key.equals("table")) {
				String[] f = value.split("\\|", -1);
				if (f.length != 12) {
					throw new IOException(where + "a table has 12 fields separated by |");
				}
				for (int i = 0; i < f.length; i++) {
					f[i] = f[i].trim();
				}
				p.tables.add(f);
			} else if (key.equals("color") || key.equals("userpaper")) {
				String[] f = value.split("\\|");
				if (f.length != 2) {
					throw new IOException(where + key + ": name | id");
				}
				Entry e = new Entry(f[0].trim(), "" + Integer.parseInt(f[1].trim()));
				(key.equals("color") ? p.colors : p.userPapers).add(e);
			} else if (key.equals("activeuserpaper")) {
				p.activeUserPaper = Integer.parseInt(value);
			} else {
				throw new IOException(where + "unknown key " + key);
			}
		}

		static String[] findList(String name) {
			for (String[] l : LISTS) {
				if (l[0].equals(name)) {
					return l;
				}
			}
			return null;
		}

		public Printer findPrinter(String name) {
			for (Printer p : printers) {
				if (p.name.equals(name)) {
					return p;
				}
			}
			return null;
		}
	}

	/**
	 * Builds a reply line: values of keys starting with w/W as
	 * U (UTF-16BE bytes, alnum literal, others %XX), all others as P (one byte each, alnum literal,
	 * others %XX).
	 */
	public static class Reply {
		private final StringBuilder line = new StringBuilder();

		public Reply add(String key, Object value) {
			String v = (value instanceof Float) ? number((Float) value) : String.valueOf(value);
			return pair(key, isWide(key) ? encodeU(v) : encodeP(v));
		}

		/** An EfreetInit list entry: every byte of the name as %XX, the value as U or P. */
		public Reply entry(String name, String value, boolean wide) {
			StringBuilder n = new StringBuilder();
			for (byte b : name.getBytes(UTF16BE)) {
				n.append(hex(b));
			}
			return pair(n.toString(), wide ? encodeU(value) : encodeP(value));
		}

		Reply pair(String key, String encoded) {
			if (line.length() > 0) {
				line.append('&');
			}
			line.append(key).append('=').append(encoded);
			return this;
		}

		public String toString() {
			return line.toString();
		}
	}

	/** An error reply: ErrStatus then wErrMessage. */
	public static String error(int status, String message) {
		return new Reply().add("ErrStatus", status).add("wErrMessage", message).toString();
	}

	static boolean isWide(String key) {
		return key.length() > 0 && (key.charAt(0) == 'w' || key.charAt(0) == 'W');
	}

	static String encodeP(String s) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			appendByte(b, s.charAt(i) & 0xff);
		}
		return b.toString();
	}

	static String encodeU(String s) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			appendByte(b, s.charAt(i) >> 8);
			appendByte(b, s.charAt(i) & 0xff);
		}
		return b.toString();
	}

	static void appendByte(StringBuilder b, int c) {
		if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
			b.append((char) c);
		} else {
			b.append(hex(c));
		}
	}

	static String hex(int c) {
		String h = Integer.toHexString(c & 0xff).toUpperCase(Locale.ROOT);
		return h.length() == 1 ? "%0" + h : "%" + h;
	}

	/** A float as plain digits: 1067 for 1067.0, 1.25, never an exponent. */
	static String number(float f) {
		return new BigDecimal(Float.toString(f)).stripTrailingZeros().toPlainString();
	}

	/**
	 * Decodes request arguments: split at & and the first =, percent-decode each
	 * value to bytes, read the bytes of w/W keys as UTF-16BE pairs and all others as Latin-1.
	 */
	public static Map<String, String> decodeArgs(String raw) {
		Map<String, String> args = new LinkedHashMap<String, String>();
		if (raw == null) {
			return args;
		}
		for (String pair : raw.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = new String(percentBytes(eq < 0 ? pair : pair.substring(0, eq)), LATIN1);
			byte[] v = percentBytes(eq < 0 ? "" : pair.substring(eq + 1));
			if (isWide(key)) {
				args.put(key, new String(v, 0, v.length & ~1, UTF16BE));
			} else {
				args.put(key, new String(v, LATIN1));
			}
		}
		return args;
	}

	static byte[] percentBytes(String s) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
				out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else {
				out.write(c & 0xff);
			}
		}
		return out.toByteArray();
	}

	static boolean isHex(char c) {
		return Character.digit(c, 16) >= 0;
	}

	public final State state = new State();
	/** The CGIs by lower-case name, e.g. "efreetinit.exe". */
	public final Map<String, Cgi> cgis = new HashMap<String, Cgi>();
	/** Every CGI call received, in order (sendparam.exe calls with their first field only). */
	public final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());

	/** The settings file the state was read from (the RIP reset builds the state from it again). */
	public final File settings;
	private final File docBase;
	private ServerSocket server;

	/** The print spool: jobs, printer and service states (PrintServerSpool). */
	public PrintServerSpool spool;
	/** The server's documents and RIP'd data, and the print CGIs (PrintServerDocuments). */
	public PrintServerDocuments documents;
	/** The setting files: colour, document settings, screen and layout (PrintServerFiles). */
	public PrintServerFiles files;
	/** Maintenance, OPI and font download of the management tool (PrintServerTools). */
	public PrintServerTools tools;
	/** The drop folders (PrintServerFolders). */
	public PrintServerFolders folders;

	PrintServer(File settings, File docBase) throws IOException {
		this.settings = settings;
		this.docBase = docBase.getCanonicalFile();
		cgis.put("efreetinit.exe", args -> efreetInit());
		reset();
	}

	/** Builds the whole state from the settings file and the documents folder, as at start (also the RIP reset). */
	void reset() throws IOException {
		state.read(settings);
		spool = new PrintServerSpool(this);
		documents = new PrintServerDocuments(this);
		files = new PrintServerFiles(this);
		tools = new PrintServerTools(this);
		folders = new PrintServerFolders(this);
	}

	/** Starts the server on 127.0.0.1:port (0 = any free port). */
	public static PrintServer start(int port, File settings, File docBase) throws IOException {
		final PrintServer ps = new PrintServer(settings, docBase);
		ps.server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(() -> {
			while (!ps.server.isClosed()) {
				try {
					final Socket s = ps.server.accept();
					new Thread(() -> ps.handle(s)).start();
				} catch (IOException e) {
					// closed by stop()
				}
			}
		}, "PrintServer");
		accept.start();
		return ps;
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public String getURL() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	public void stop() {
		try {
			server.close();
		} catch (IOException e) {
			// already closed
		}
	}

	/**
	 * One HTTP request. The request line is taken as it comes: the relay cuts its data anywhere,
	 * even inside a %XX, which a strict URI parser refuses.
	 */
	void handle(Socket socket) {
		try {
			InputStream in = socket.getInputStream();
			String[] request = readLine(in).split(" ");
			int length = 0;
			for (String h; (h = readLine(in)).length() > 0;) {
				if (h.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
					length = Integer.parseInt(h.substring(15).trim());
				}
			}
			byte[] body = new byte[length];
			for (int n = 0; n < length;) {
				int r = in.read(body, n, length - n);
				if (r < 0) {
					break;
				}
				n += r;
			}
			String target = request.length > 1 ? request[1] : "/";
			int q = target.indexOf('?');
			String path = q < 0 ? target : target.substring(0, q);
			String query = q < 0 ? null : target.substring(q + 1);
			String segment = path.substring(path.lastIndexOf('/') + 1);
			String name = segment.toLowerCase(Locale.ROOT);
			OutputStream out = socket.getOutputStream();
			if (name.startsWith("sendparam.exe")) {
				send(out, 200, "text/plain", (relay(query == null ? "" : query) + "\n").getBytes(LATIN1));
			} else if (name.endsWith(".exe")) {
				String args = query;
				String posted = trimLineEnd(new String(body, LATIN1));
				if (args == null || args.length() == 0) {
					args = posted;
				} else if (posted.length() > 0) {
					args += "&" + posted;
				}
				send(out, 200, "text/plain", (cgi(segment, args) + "\n").getBytes(LATIN1));
			} else {
				serveFile(out, URLDecoder.decode(path, "UTF-8"));
			}
		} catch (IOException | RuntimeException e) {
			System.out.println("PrintServer: " + e);
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				// nothing left to do
			}
		}
	}

	static String readLine(InputStream in) throws IOException {
		StringBuilder b = new StringBuilder();
		for (int c; (c = in.read()) >= 0 && c != '\n';) {
			b.append((char) c);
		}
		return trimLineEnd(b.toString());
	}

	/** A sendparam.exe piece, the data after its "?": "x=0&<chunk>" opens a buffer, "SPID=<n>&<chunk>" appends to one. */
	String relay(String data) {
		int amp = data.indexOf('&');
		String head = amp < 0 ? data : data.substring(0, amp);
		String chunk = amp < 0 ? "" : data.substring(amp + 1);
		calls.add(new Call("sendparam.exe", decodeArgs(head), false));
		synchronized (state) {
			int id;
			if (head.equals("x=0")) {
				id = state.nextRelayId++;
				state.relay.put(id, new StringBuilder());
			} else if (head.matches("SPID=[0-9]{1,9}") && state.relay.containsKey(Integer.valueOf(head.substring(5)))) {
				id = Integer.parseInt(head.substring(5));
			} else {
				return error(90, "中継データがありません。");
			}
			state.relay.get(id).append(chunk);
			return "SPID=" + id;
		}
	}

	/** Runs a CGI; a whole query SPID=<n> takes relay buffer n as the arguments. */
	String cgi(String segment, String raw) {
		String name = segment.toLowerCase(Locale.ROOT);
		boolean relayed = false;
		if (raw != null && raw.matches("SPID=[0-9]{1,9}")) {
			StringBuilder buffer;
			synchronized (state) {
				buffer = state.relay.remove(Integer.valueOf(raw.substring(5)));
			}
			if (buffer == null) {
				calls.add(new Call(name, decodeArgs(raw), false));
				return error(90, "中継データがありません。");
			}
			raw = buffer.toString();
			relayed = true;
		}
		Map<String, String> args = decodeArgs(raw);
		Call call = new Call(name, args, relayed);
		calls.add(call);
		String shown = call.toString();
		System.out.println("PrintServer: " + (shown.length() > 300 ? shown.substring(0, 300) + "..." : shown));
		Cgi cgi = cgis.get(name);
		if (cgi == null) {
			return error(91, segment + " はこのサーバーにありません。");
		}
		try {
			synchronized (state) {
				return cgi.answer(args);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			return error(99, "サーバーの内部エラーです: " + e);
		}
	}

	/** EfreetInit.exe: the start-up reply, or a refusal when the settings cannot give one. */
	String efreetInit() {
		State s = state;
		String refusal = checkInit();
		if (refusal != null) {
			return error(1, refusal);
		}
		List<Entry> forms = s.lists.get("imageform");
		Reply r = new Reply();
		r.add("ErrStatus", 0).add("PrnNum", s.printers.size()).add("BrowserID", 0);
		if (s.userName.length() > 0) {
			r.add("wUserName", s.userName);
		}
		r.add("UsrSec", s.admin ? 1 : 0);
		r.add("ImgFormNum", forms.size());
		for (Entry e : forms) {
			r.add("wFormList", e.name);
		}
		for (Printer p : s.printers) {
			r.add("wPname", p.name).add("Pspec", p.pspec);
			r.add("PaWidth", p.width).add("PaHeight", p.length);
			r.add("PaMgnU", p.marginTop).add("PaMgnB", p.marginBottom);
			r.add("PaMgnL", p.marginLeft).add("PaMgnR", p.marginRight);
			for (String[] t : p.tables) {
				StringBuilder v = new StringBuilder();
				for (int i = 0; i < t.length; i++) {
					v.append(i > 0 ? "=" : "").append(t[i]);
				}
				r.add("wCname", v.toString());
			}
			r.add("CoNum", p.colors.size());
			for (Entry e : p.colors) {
				r.entry(e.name, e.value, false);
			}
			if (p.userPapers.size() > 0) {
				r.add("UserPaperNum", p.userPapers.size());
				for (Entry e : p.userPapers) {
					r.entry(e.name, e.value, false);
				}
				r.add("ActiveUserPaper", p.activeUserPaper);
			}
		}
		for (String[] l : LISTS) {
			if (l[2].equals("names")) {
				continue;
			}
			List<Entry> entries = s.lists.get(l[0]);
			r.add(l[1], entries.size());
			for (Entry e : entries) {
				r.entry(e.name, e.value, l[2].equals("U"));
			}
		}
		for (Map.Entry<String, String> d : s.defaults.entrySet()) {
			if (d.getValue().length() > 0) {
				r.add(d.getKey(), d.getValue());
			}
		}
		r.add("DoCAD", s.doCad ? 1 : 0).add("CADFileNo", s.cadFileNo);
		if (s.cadFileNo != NO_CAD && s.cadName.length() > 0) {
			r.add("wCADName", s.cadName);
		}
		return r.toString();
	}

	/** Why the state cannot give a start-up reply the applet can read, or null. */
	String checkInit() {
		if (state.printers.size() == 0) {
			return "プリンタが登録されていません。";
		}
		for (Printer p : state.printers) {
			if (p.tables.size() == 0) {
				return "プリンタ " + p.name + " に補正テーブルがありません。";
			}
			if (p.colors.size() < 4) {
				return "プリンタ " + p.name + " の色が4色ありません。";
			}
			if (p.userPapers.size() > 0 && (p.activeUserPaper < 0 || p.activeUserPaper >= p.userPapers.size())) {
				return "プリンタ " + p.name + " のユーザー用紙の指定が正しくありません。";
			}
		}
		for (String[] l : LISTS) {
			if (state.lists.get(l[0]).size() < Integer.parseInt(l[3])) {
				return "一覧 " + l[0] + " の項目が足りません（" + l[3] + " 個以上必要）。";
			}
		}
		return null;
	}

	void serveFile(OutputStream out, String path) throws IOException {
		File f = new File(docBase, path).getCanonicalFile();
		if (!f.getPath().startsWith(docBase.getPath() + File.separator) || !f.isFile()) {
			send(out, 404, "text/plain", ("not found: " + path + "\n").getBytes(UTF8));
			return;
		}
		String n = f.getName().toLowerCase(Locale.ROOT);
		String type = "application/octet-stream";
		if (n.endsWith(".gif")) {
			type = "image/gif";
		} else if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
			type = "image/jpeg";
		} else if (n.endsWith(".png")) {
			type = "image/png";
		} else if (n.endsWith(".html") || n.endsWith(".htm")) {
			type = "text/html";
		}
		send(out, 200, type, Files.readAllBytes(f.toPath()));
	}

	static String trimLineEnd(String s) {
		int end = s.length();
		while (end > 0 && (s.charAt(end - 1) == '\r' || s.charAt(end - 1) == '\n')) {
			end--;
		}
		return s.substring(0, end);
	}

	static void send(OutputStream out, int code, String type, byte[] body) throws IOException {
		String head = "HTTP/1.0 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
				+ "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes(LATIN1));
		out.write(body);
		out.flush();
	}

	/**
	 * The project's start command: [port] [name=value ...]. Starts the server on the port (default
	 * 8080) with stubs/server-settings.txt and stubs/docbase, then opens the browser host on it with
	 * the name=value applet parameters.
	 */
	public static void main(String[] args) throws Exception {
		int port = 8080;
		int first = 0;
		if (args.length > 0 && args[0].matches("[0-9]+")) {
			port = Integer.parseInt(args[0]);
			first = 1;
		}
		PrintServer ps = start(port, new File("stubs/server-settings.txt"), new File("stubs/docbase"));
		System.out.println("PrintServer: " + ps.getURL());
		String[] host = new String[args.length - first + 1];
		host[0] = ps.getURL();
		System.arraycopy(args, first, host, 1, args.length - first);
		try {
			BrowserHost.main(host);
		} catch (java.awt.HeadlessException e) {
			System.out.println("PrintServer: no display for the browser host; serving only");
		}
	}
}
