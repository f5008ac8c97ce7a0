// Part of the print-server stand-in (PrintServer): the server's documents (the image files of a
// folder), its RIP'd data, and the print CGIs. The constructor adds its CGIs to the server.
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

public class PrintServerDocuments {

	/**
	 * The resolution that turns a document's pixels into millimetres. The settings file has no key
	 * for it (and PrintServer.java reads none), so it is fixed here: 72 dpi, 300 px = 105.83 mm.
	 */
	public static final float DPI = 72;
	/** wDocStatus of a document that can be placed, and of one whose file cannot be read. */
	public static final String READY = "完了", ERROR = "エラー";
	/** wDataType of a RIP'd entry by its ReprintData 1, 2, 3. */
	static final List<String> REPRINT_TYPES = Arrays.asList("印刷データ", "カッティングデータ", "印刷＆カッティングデータ");

	/** A document or a RIP'd entry (RIP済データ); both share one ID space. */
	public static class Doc {
		public int id;
		/** The file name of a document; the name of a RIP'd entry. */
		public String name;
		/** The file in the documents folder that is its preview, or null for none. */
		public String file;
		public String owner;
		/** 1YYYYMMDD and 1HHMMSS. */
		public String date, time;
		/** Size in mm, and data size in bytes. */
		public float width, height;
		public long bytes;
		public String type = "";
		public String status = READY;
		/** Last use by RealPrint: user, date, time (layouted once used). */
		public boolean layouted;
		public String usedBy = "", usedDate = "", usedTime = "";
		/** ReprintData: 0 a document; 1 print, 2 cutting, 3 both = a RIP'd entry. */
		public int reprint;
		/** Of a RIP'd entry: the print it was RIP'd for. */
		public String printer = "", ink = "", media = "";
		public int dpi, vdpi;
		/** Of a RIP'd entry: the keys of its print that a reprint job takes over (paper, resolution). */
		public Map<String, String> kept = new LinkedHashMap<String, String>();
	}

	final PrintServer server;
	/** The documents folder, served as <server URL>/documents/. */
	final File folder;
	/** Documents and RIP'd entries in ID order. */
	public final List<Doc> docs = new ArrayList<Doc>();
	int nextId = 1;

	PrintServerDocuments(PrintServer server) {
		this.server = server;
		// The document base is private to PrintServer; the settings file sits beside it (stubs/).
		folder = new File(server.settings.getAbsoluteFile().getParentFile(), "docbase/documents");
		String[] names = folder.list();
		if (names != null) {
			Arrays.sort(names);
			for (String n : names) {
				String l = n.toLowerCase(Locale.ROOT);
				if (l.endsWith(".gif") || l.endsWith(".png") || l.endsWith(".jpg") || l.endsWith(".jpeg")) {
					add(new File(folder, n));
				}
			}
		}
		server.cgis.put("doclistread.exe", args -> list(args));
		server.cgis.put("docread.exe", args -> read(args));
		server.cgis.put("docinforead.exe", args -> info(args));
		server.cgis.put("docdelete.exe", args -> delete(args));
		server.cgis.put("realprint.exe", args -> print(args));
		server.cgis.put("testprint.exe", args -> testPrint(args));
		server.cgis.put("reprint.exe", args -> reprint(args));
	}

	/** Adds a document for an image file: its size from the pixels, エラー when it cannot be read. */
	public Doc add(File f) {
		Doc d = newDoc(f.getName(), new Date(f.lastModified()));
		d.file = f.getName();
		d.bytes = f.length();
		String n = f.getName();
		d.type = n.substring(n.lastIndexOf('.') + 1).toUpperCase(Locale.ROOT);
		try {
			BufferedImage img = ImageIO.read(f);
			if (img == null) {
				throw new IOException("not an image");
			}
			d.width = img.getWidth() * 25.4f / DPI;
			d.height = img.getHeight() * 25.4f / DPI;
		} catch (IOException e) {
			d.status = ERROR;
			d.file = null;
		}
		docs.add(d);
		return d;
	}

	Doc newDoc(String name, Date when) {
		Doc d = new Doc();
		d.id = nextId++;
		d.name = name;
		d.owner = server.state.userName;
		d.date = date(when);
		d.time = time(when);
		return d;
	}

	static String date(Date d) {
		return "1" + new SimpleDateFormat("yyyyMMdd").format(d);
	}

	static String time(Date d) {
		return "1" + new SimpleDateFormat("HHmmss").format(d);
	}

	public Doc find(int id) {
		for (Doc d : docs) {
			if (d.id == id) {
				return d;
			}
		}
		return null;
	}

	/** The document (not a RIP'd entry) named by the argument key, or null. */
	Doc document(String value) {
		Doc d = (value == null || !value.matches("[0-9]{1,9}")) ? null : find(Integer.parseInt(value));
		return (d == null || d.reprint != 0) ? null : d;
	}

	String url(Doc d) {
		if (d.file == null) {
			return "";
		}
		try {
			return server.getURL() + "documents/" + URLEncoder.encode(d.file, "UTF-8").replace("+", "%20");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	static String noSuchDocument() {
		return PrintServer.error(3, "ドキュメントがありません");
	}

	/**
	 * What a layout file joins to document id: { name, absolute preview URL, width mm, height mm },
	 * or null when there is no such document.
	 */
	public String[] describe(int id) {
		Doc d = find(id);
		if (d == null || d.reprint != 0) {
			return null;
		}
		return new String[] { d.name, url(d), PrintServer.number(d.width), PrintServer.number(d.height) };
	}

	/** DocListRead: everything; with Mode=1 the RIP'd entries only. */
	String list(Map<String, String> args) {
		boolean ripOnly = "1".equals(args.get("Mode"));
		List<Doc> shown = new ArrayList<Doc>();
		for (Doc d : docs) {
			if (!ripOnly || d.reprint != 0) {
				shown.add(d);
			}
		}
		PrintServer.Reply r = new PrintServer.Reply().add("ErrStatus", 0).add("DataCount", shown.size());
		int n = 1;
		for (Doc d : shown) {
			r.add("DocID" + n, d.id).add("wDocName" + n, d.name).add("wOwnerName" + n, d.owner);
			r.add("DocDate" + n, d.date).add("DocTime" + n, d.time).add("wDocStatus" + n, d.status);
			r.add("DocLayouted" + n, d.layouted ? 1 : 0).add("ReprintData" + n, d.reprint);
			if (d.reprint != 0) {
				r.add("wPname" + n, d.printer).add("Pdpi" + n, d.dpi).add("PVdpi" + n, d.vdpi);
				r.add("wPink" + n, d.ink).add("wPmedia" + n, d.media);
			}
			n++;
		}
		return r.toString();
	}

	/** DocRead: the preview URL and the size of a document that can be placed. */
	String read(Map<String, String> args) {
		Doc d = document(args.get("DocID"));
		if (d == null) {
			return noSuchDocument();
		}
		if (d.status.equals(ERROR)) {
			return PrintServer.error(4, "ドキュメントが読み込めません");
		}
		return new PrintServer.Reply().add("ErrStatus", 0).add("wImageURL", url(d))
				.add("OrgWidth", d.width).add("OrgHeight", d.height).toString();
	}

	/** DocInfoRead: the details of a document or RIP'd entry; no wImageURL when it has no preview. */
	String info(Map<String, String> args) {
		String id = args.get("DocID");
		Doc d = (id == null || !id.matches("[0-9]{1,9}")) ? null : find(Integer.parseInt(id));
		if (d == null) {
			return noSuchDocument();
		}
		PrintServer.Reply r = new PrintServer.Reply().add("ErrStatus", 0).add("wDocName", d.name)
				.add("wOwnerName", d.owner).add("DocDate", d.date).add("DocTime", d.time);
		if (d.layouted) {
			r.add("wUserName", d.usedBy).add("UsedDate", d.usedDate).add("UsedTime", d.usedTime);
		}
		r.add("wDocStatus", d.status).add("DocLayouted", d.layouted ? 1 : 0);
		r.add("wDataType", d.type);
		if (d.file != null) {
			r.add("wImageURL", url(d));
		}
		r.add("OrgWidth", d.width).add("OrgHeight", d.height).add("wStatusString", d.status);
		return r.add("wDocSize", d.bytes < 1024 ? d.bytes + " B" : (d.bytes + 1023) / 1024 + " KB").toString();
	}

	/** DocDelete: removes every DocID<i> given (documents or RIP'd entries), or none if one is unknown. */
	String delete(Map<String, String> args) {
		List<Doc> gone = new ArrayList<Doc>();
		for (Map.Entry<String, String> a : args.entrySet()) {
			if (a.getKey().matches("DocID[0-9]+")) {
				Doc d = a.getValue().matches("[0-9]{1,9}") ? find(Integer.parseInt(a.getValue())) : null;
				if (d == null) {
					return noSuchDocument();
				}
				gone.add(d);
			}
		}
		docs.removeAll(gone);
		return new PrintServer.Reply().add("ErrStatus", 0).toString();
	}

	/** Why the printer and correction table of a request are not the server's, or null. */
	String checkPrinter(Map<String, String> args) {
		PrintServer.Printer p = server.state.findPrinter(String.valueOf(args.get("wPname")));
		if (p == null) {
			return "プリンタ " + args.get("wPname") + " がありません。";
		}
		for (String[] t : p.tables) {
			if (t[0].equals(args.get("Pdpi")) && t[1].equals(args.get("PVdpi")) && t[2].equals(args.get("wPink"))
					&& t[3].equals(args.get("wPmedia")) && t[8].equals(args.get("Pbpp"))) {
				return null;
			}
		}
		return "プリンタ " + p.name + " に補正テーブル " + args.get("Pdpi") + "x" + args.get("PVdpi") + " "
				+ args.get("wPink") + " " + args.get("wPmedia") + " がありません。";
	}

	/**
	 * RealPrint: checks the printer, the table and every DocID<n>, queues the job, marks the
	 * documents used, and keeps a RIP'd entry for each document sent with DReprint<n>=1 (named
	 * wDRname<n>, else the job name, else the document). With PReprint=1 (RIP only) and no such
	 * document, one entry is kept for the job (named wLname, else its first document).
	 */
	String print(Map<String, String> args) {
		String refusal = checkPrinter(args);
		if (refusal != null) {
			return PrintServer.error(1, refusal);
		}
		List<String> numbers = new ArrayList<String>();
		List<Doc> printed = new ArrayList<Doc>();
		for (Map.Entry<String, String> a : args.entrySet()) {
			if (a.getKey().matches("DocID[0-9]+")) {
				Doc d = document(a.getValue());
				if (d == null || d.status.equals(ERROR)) {
					return noSuchDocument();
				}
				numbers.add(a.getKey().substring(5));
				printed.add(d);
			}
		}
		if (printed.isEmpty()) {
			return noSuchDocument();
		}
		List<String> names = new ArrayList<String>();
		for (Doc d : printed) {
			names.add(d.name);
		}
		server.spool.add(args, names);
		Date now = new Date();
		String job = args.get("wLname") == null ? "" : args.get("wLname");
		boolean kept = false;
		for (int i = 0; i < printed.size(); i++) {
			Doc d = printed.get(i);
			d.layouted = true;
			d.usedBy = server.state.userName;
			d.usedDate = date(now);
			d.usedTime = time(now);
			String n = numbers.get(i);
			if ("1".equals(args.get("DReprint" + n))) {
				String name = args.get("wDRname" + n);
				keep(args, name != null && name.length() > 0 ? name : job.length() > 0 ? job : d.name, now);
				kept = true;
			}
		}
		if (!kept && "1".equals(args.get("PReprint"))) {
			keep(args, job.length() > 0 ? job : names.get(0), now);
		}
		return new PrintServer.Reply().add("ErrStatus", 0).toString();
	}

	/** A RIP'd entry of the print args; ReprintData is the cut mode of POFlag (0x600), 0 giving 1. */
	void keep(Map<String, String> args, String name, Date now) {
		Doc d = newDoc(name, now);
		int flag = args.get("POFlag") != null && args.get("POFlag").matches("[0-9]{1,9}") ? Integer.parseInt(args.get("POFlag")) : 0;
		d.reprint = (flag & 0x600) >> 9;
		if (d.reprint == 0) {
			d.reprint = 1;
		}
		d.printer = args.get("wPname");
		d.dpi = Integer.parseInt(args.get("Pdpi"));
		d.vdpi = Integer.parseInt(args.get("PVdpi"));
		d.ink = args.get("wPink");
		d.media = args.get("wPmedia");
		d.type = REPRINT_TYPES.get(d.reprint - 1);
		for (String k : new String[] { "PPSizeX", "PPSizeY", "wPaperName", "Pdpi", "PVdpi", "Pbpp" }) {
			if (args.get(k) != null) {
				d.kept.put(k, args.get(k));
			}
		}
		docs.add(d);
	}

	/** TestPrint: checks the printer and table, then queues a small job テスト印刷. */
	String testPrint(Map<String, String> args) {
		String refusal = checkPrinter(args);
		if (refusal != null) {
			return PrintServer.error(1, refusal);
		}
		server.spool.add(args, Collections.singletonList("テスト印刷"));
		return new PrintServer.Reply().add("ErrStatus", 0).toString();
	}

	/**
	 * Reprint: a job from a RIP'd entry on the printer asked for, PCopyNum copies; the paper and
	 * resolution come from the print the entry was RIP'd for.
	 */
	String reprint(Map<String, String> args) {
		String id = args.get("DocID");
		Doc d = (id == null || !id.matches("[0-9]{1,9}")) ? null : find(Integer.parseInt(id));
		if (d == null || d.reprint == 0) {
			return PrintServer.error(3, "RIP済データがありません");
		}
		if (server.state.findPrinter(String.valueOf(args.get("wPname"))) == null) {
			return PrintServer.error(1, "プリンタ " + args.get("wPname") + " がありません。");
		}
		String copies = args.get("PCopyNum");
		if (copies == null || !copies.matches("[0-9]{1,9}") || Integer.parseInt(copies) < 1) {
			return PrintServer.error(2, "印刷枚数が正しくありません。");
		}
		Map<String, String> job = new LinkedHashMap<String, String>(d.kept);
		job.putAll(args);
		server.spool.add(job, Collections.singletonList(d.name));
		return new PrintServer.Reply().add("ErrStatus", 0).toString();
	}
}
