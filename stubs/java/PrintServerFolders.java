// Part of the print-server stand-in (PrintServer): the drop folders and their settings, kept in memory.
// The constructor adds its CGIs to the server.
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PrintServerFolders {

	/** FolderRead sends these first (the readers apply keys in arrival order). */
	static final List<String> FIRST = Arrays.asList("wPname", "Pdpi", "PVdpi", "wPink", "wPmedia", "Pbpp",
			"PPRole", "POFlag", "LayoutPrint", "Preview", "Scaling", "HScale", "VScale");
	/** ... and these last: the paper is set after the printer, table and margins it depends on. */
	static final List<String> LAST = Arrays.asList("HPaperSize", "VPaperSize", "wPaperName");
	/** FolderSet keys that are not settings. */
	static final List<String> NAMES = Arrays.asList("wLongName", "wShortName", "OverWrite");

	/** One drop folder. */
	public static class Folder {
		public int no;
		public String longName, shortName, owner;
		/** 1YYYYMMDD and 1HHMMSS of the last FolderSet. */
		public int date, time;
		/** Every pair FolderSet sent, in order. */
		public Map<String, String> settings = new LinkedHashMap<String, String>();
	}

	final PrintServer server;
	/** The folders by FolderNo. */
	public final Map<Integer, Folder> folders = new TreeMap<Integer, Folder>();
	int nextNo = 1;

	PrintServerFolders(PrintServer server) {
		this.server = server;
		server.cgis.put("folderlistread.exe", args -> list());
		server.cgis.put("folderread.exe", args -> read(args));
		server.cgis.put("folderset.exe", args -> set(args));
		server.cgis.put("folderdelete.exe", args -> delete(args));
	}

	/** FolderListRead: every folder in number order. */
	String list() {
		PrintServer.Reply r = new PrintServer.Reply().add("ErrStatus", 0).add("DataCount", folders.size());
		int n = 0;
		for (Folder f : folders.values()) {
			n++;
			r.add("FolderNo" + n, f.no).add("wLongName" + n, f.longName).add("wShortName" + n, f.shortName);
			if (f.owner.length() > 0) {
				r.add("wOwnerName" + n, f.owner);
			}
			r.add("Date" + n, f.date).add("Time" + n, f.time);
		}
		return r.toString();
	}

	/** FolderRead: the stored settings of one folder, in the order the readers need. */
	String read(Map<String, String> args) {
		Folder f = find(args.get("FolderNo"));
		if (f == null) {
			return PrintServer.error(1, "ドロップフォルダがありません。");
		}
		PrintServer.Reply r = new PrintServer.Reply().add("ErrStatus", 0);
		for (String k : FIRST) {
			addSetting(r, k, f.settings.get(k));
		}
		for (Map.Entry<String, String> e : f.settings.entrySet()) {
			String k = e.getKey();
			if (!FIRST.contains(k) && !LAST.contains(k) && !NAMES.contains(k)) {
				addSetting(r, k, e.getValue());
				if (k.equals("PLDocId")) {
					String[] doc = docOf(e.getValue());
					if (doc != null) {
						addSetting(r, "wPLDocName", doc[0]);
					}
				}
			}
		}
		for (String k : LAST) {
			addSetting(r, k, f.settings.get(k));
		}
		return r.toString();
	}

	/** The pasted document, or null when there is none. */
	String[] docOf(String id) {
		try {
			return server.documents.describe(Integer.parseInt(id));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static void addSetting(PrintServer.Reply r, String key, String value) {
		if (value != null && value.length() > 0) {
			r.add(key, value);
		}
	}

	/** FolderSet: replaces the folder of the same long name (case ignored), else creates one. */
	String set(Map<String, String> args) {
		String longName = value(args, "wLongName");
		String shortName = value(args, "wShortName");
		if (longName.length() == 0) {
			return PrintServer.error(1, "フォルダ名がありません。");
		}
		Folder f = null;
		for (Folder g : folders.values()) {
			if (g.longName.equalsIgnoreCase(longName)) {
				f = g;
			}
		}
		if (f == null && shortName.length() == 0) {
			return PrintServer.error(2, "短縮名がありません。");
		}
		for (Folder g : folders.values()) {
			if (g != f && g.shortName.equalsIgnoreCase(shortName)) {
				return PrintServer.error(3, "同一の短縮名が存在します。");
			}
		}
		if (f == null) {
			f = new Folder();
			f.no = nextNo++;
			f.owner = server.state.userName;
			folders.put(f.no, f);
		}
		f.longName = longName;
		if (shortName.length() > 0) {
			f.shortName = shortName;
		}
		Date now = new Date();
		f.date = Integer.parseInt(new SimpleDateFormat("1yyyyMMdd").format(now));
		f.time = Integer.parseInt(new SimpleDateFormat("1HHmmss").format(now));
		f.settings = new LinkedHashMap<String, String>(args);
		return new PrintServer.Reply().add("ErrStatus", 0).toString();
	}

	/** FolderDelete: FolderNum=k and FolderNo0..FolderNo(k-1). */
	String delete(Map<String, String> args) {
		List<Folder> gone = new ArrayList<Folder>();
		int k = 0;
		try {
			k = Integer.parseInt(value(args, "FolderNum"));
		} catch (NumberFormatException e) {
			return PrintServer.error(1, "削除するドロップフォルダの数が正しくありません。");
		}
		for (int i = 0; i < k; i++) {
			Folder f = find(args.get("FolderNo" + i));
			if (f == null) {
				return PrintServer.error(2, "ドロップフォルダがありません。");
			}
			gone.add(f);
		}
		for (Folder f : gone) {
			folders.remove(f.no);
		}
		return new PrintServer.Reply().add("ErrStatus", 0).toString();
	}

	Folder find(String no) {
		try {
			return no == null ? null : folders.get(Integer.valueOf(no));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static String value(Map<String, String> args, String key) {
		String v = args.get(key);
		return v == null ? "" : v;
	}
}
