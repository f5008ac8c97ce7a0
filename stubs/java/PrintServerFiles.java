// Part of the print-server stand-in (PrintServer): the setting files (colour CAD, document settings PMD, screen HTS, layout LOP), kept in memory.
// The constructor adds its CGIs to the server.
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class PrintServerFiles {

	/** The key of each type as the CGIs spell it: w<T>Name, <T>FileNo. */
	static final String[] TYPES = { "CAD", "PMD", "Hts", "LOP" };

	/** A saved setting file. */
	public static class SettingFile {
		public String name;
		public String owner;
		public String date;
		public String time;
		/** The payload pairs as saved, decoded, in order. */
		public Map<String, String> pairs;
	}

	final PrintServer server;
	/** Type key to its files by number (numbers from 1, never NO_CAD). */
	public final Map<String, TreeMap<Integer, SettingFile>> files = new LinkedHashMap<String, TreeMap<Integer, SettingFile>>();

	PrintServerFiles(PrintServer server) {
		this.server = server;
		for (final String t : TYPES) {
			files.put(t, new TreeMap<Integer, SettingFile>());
			String n = t.toLowerCase(Locale.ROOT);
			server.cgis.put(n + "listread.exe", args -> list(t));
			server.cgis.put(n + "read.exe", args -> read(t, args));
			server.cgis.put(n + "save.exe", args -> save(t, args));
			server.cgis.put(n + "delete.exe", args -> delete(t, args));
		}
		server.cgis.put("cadset.exe", args -> setDefault(args));
		server.cgis.put("lopinforead.exe", args -> lopInfo(args));
	}

	/** <T>ListRead: every file of the type in number order. */
	String list(String t) {
		PrintServer.Reply r = new PrintServer.Reply().add("ErrStatus", 0).add("DataCount", files.get(t).size());
		int i = 1;
		for (Map.Entry<Integer, SettingFile> e : files.get(t).entrySet()) {
			SettingFile f = e.getValue();
			r.add("w" + t + "Name" + i, f.name).add(t + "FileNo" + i, e.getKey());
			if (f.owner.length() > 0) {
				r.add("wOwnerName" + i, f.owner);
			}
			r.add("FileDate" + i, f.date).add("FileTime" + i, f.time);
			i++;
		}
		return r.toString();
	}

	/** The file named by the argument <T>FileNo, or null. */
	SettingFile find(String t, Map<String, String> args) {
		String no = args.get(t + "FileNo");
		return (no == null || !no.matches("[0-9]{1,9}")) ? null : files.get(t).get(Integer.valueOf(no));
	}

	/** <T>Read: the name, the number and the payload as saved; a layout adds its documents. */
	String read(String t, Map<String, String> args) {
		SettingFile f = find(t, args);
		if (f == null) {
			return PrintServer.error(2, "ファイルがありません。");
		}
		PrintServer.Reply r = new PrintServer.Reply().add("ErrStatus", 0).add("w" + t + "Name", f.name)
				.add(t + "FileNo", args.get(t + "FileNo"));
		for (Map.Entry<String, String> p : f.pairs.entrySet()) {
			r.add(p.getKey(), p.getValue());
		}
		if (t.equals("LOP")) {
			int n = docCount(f);
			for (int i = 1; i <= n; i++) {
				String[] d = describe(f, i);
				if (d == null) {
					return PrintServer.error(3, "ドキュメントがありません");
				}
				r.add("wDocName" + i, d[0]).add("wImageURL" + i, d[1]).add("OrgWidth" + i, d[2]).add("OrgHeight" + i, d[3]);
			}
		}
		return r.toString();
	}

	int docCount(SettingFile f) {
		String n = f.pairs.get("DocNum");
		return (n == null || !n.matches("[0-9]{1,4}")) ? 0 : Integer.parseInt(n);
	}

	/** Document i of a layout file as the server's documents describe it, or null. */
	String[] describe(SettingFile f, int i) {
		String id = f.pairs.get("DocID" + i);
		return (id == null || !id.matches("[0-9]{1,9}")) ? null : server.documents.describe(Integer.parseInt(id));
	}

	/** <T>Save: stores the payload under the name, over a file of the same name (any case). */
	String save(String t, Map<String, String> args) {
		String name = args.get("w" + t + "Name");
		if (name == null || name.length() == 0) {
			return PrintServer.error(1, "ファイル名がありません。");
		}
		Map<String, String> pairs = new LinkedHashMap<String, String>(args);
		pairs.remove("w" + t + "Name");
		if (!t.equals("Hts") && !hasTables(t, pairs)) {
			return PrintServer.error(1, "ルックアップテーブルがありません。");
		}
		int no = 0;
		for (Map.Entry<Integer, SettingFile> e : files.get(t).entrySet()) {
			if (e.getValue().name.equalsIgnoreCase(name)) {
				no = e.getKey();
			}
		}
		if (no == 0) {
			no = files.get(t).isEmpty() ? 1 : files.get(t).lastKey() + 1;
		}
		SettingFile f = new SettingFile();
		Date now = new Date();
		f.name = name;
		f.owner = server.state.userName;
		f.date = "1" + new SimpleDateFormat("yyyyMMdd").format(now);
		f.time = "1" + new SimpleDateFormat("HHmmss").format(now);
		f.pairs = pairs;
		files.get(t).put(no, f);
		if (t.equals("CAD") && no == server.state.cadFileNo) {
			server.state.cadName = name;
		}
		return new PrintServer.Reply().add("ErrStatus", 0).add(t + "FileNo", no).toString();
	}

	/** A colour, document or layout payload keeps its lookup tables (each document's, in a layout). */
	boolean hasTables(String t, Map<String, String> pairs) {
		if (!t.equals("LOP")) {
			return pairs.containsKey("LUTALL");
		}
		String n = pairs.get("DocNum");
		if (n == null || !n.matches("[0-9]{1,4}")) {
			return false;
		}
		for (int i = 1; i <= Integer.parseInt(n); i++) {
			if (!pairs.containsKey("LUTALL" + i)) {
				return false;
			}
		}
		return true;
	}

	/** <T>Delete: FileNum=k and <T>FileNo0 .. <T>FileNo(k-1); the default colour file is then none. */
	String delete(String t, Map<String, String> args) {
		String k = args.get("FileNum");
		if (k == null || !k.matches("[0-9]{1,4}")) {
			return PrintServer.error(1, "ファイルが指定されていません。");
		}
		List<Integer> gone = new ArrayList<Integer>();
		for (int i = 0; i < Integer.parseInt(k); i++) {
			String no = args.get(t + "FileNo" + i);
			if (no == null || !no.matches("[0-9]{1,9}") || !files.get(t).containsKey(Integer.valueOf(no))) {
				return PrintServer.error(2, "ファイルがありません。");
			}
			gone.add(Integer.valueOf(no));
		}
		for (Integer no : gone) {
			files.get(t).remove(no);
			if (t.equals("CAD") && no == server.state.cadFileNo) {
				server.state.cadFileNo = PrintServer.NO_CAD;
				server.state.cadName = "";
			}
		}
		return "ErrStatus=0";
	}

	/** CADSet: makes a colour file the default for new documents, or none with 99999998. */
	String setDefault(Map<String, String> args) {
		if (String.valueOf(PrintServer.NO_CAD).equals(args.get("CADFileNo"))) {
			server.state.cadFileNo = PrintServer.NO_CAD;
			server.state.cadName = "";
			return "ErrStatus=0";
		}
		SettingFile f = find("CAD", args);
		if (f == null) {
			return PrintServer.error(2, "ファイルがありません。");
		}
		server.state.cadFileNo = Integer.parseInt(args.get("CADFileNo"));
		server.state.cadName = f.name;
		server.state.doCad = true;
		return "ErrStatus=0";
	}

	/** LOPInfoRead: the layout's name, its documents' names, paper size and data size. */
	String lopInfo(Map<String, String> args) {
		SettingFile f = find("LOP", args);
		if (f == null) {
			return PrintServer.error(2, "ファイルがありません。");
		}
		int n = docCount(f);
		PrintServer.Reply r = new PrintServer.Reply().add("ErrStatus", 0).add("wLOPName", f.name).add("NumDoc", n);
		for (int i = 1; i <= n; i++) {
			String[] d = describe(f, i);
			if (d != null) {
				r.add("wDocName" + i, d[0]);
			}
		}
		int size = 0;
		for (Map.Entry<String, String> p : f.pairs.entrySet()) {
			size += p.getKey().length() + p.getValue().length() + 2;
		}
		r.add("HPaperSize", value(f, "PPSizeX")).add("VPaperSize", value(f, "PPSizeY"));
		return r.add("wDataSize", (size + 1023) / 1024 + "KB").add("iDataSize", size).toString();
	}

	static String value(SettingFile f, String key) {
		String v = f.pairs.get(key);
		return (v == null || v.length() == 0) ? "0" : v;
	}
}
