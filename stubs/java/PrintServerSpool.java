// Part of the print-server stand-in (PrintServer): the print spool of the print monitor, kept in
// memory, with the printer and service states. The constructor adds its CGIs to the server.
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PrintServerSpool {

	/** Job steps, their wJobStatus, and the status of a paused job. */
	public static final int QUEUED = 0, RIP = 1, PRINTING = 2, DONE = 3;
	static final String[] STEP_NAMES = { "待機", "RIP中", "印刷中", "完了" };
	static final String PAUSED = "一時停止";

	/** A job of the spool. */
	public static class Job {
		public int id, fileNo;
		public String name, owner, printer;
		public List<String> docNames;
		/** Paper size in mm (PPSizeX, PPSizeY; 0 when the request has none), copies, length in m. */
		public float width, height;
		public int copies;
		public float length;
		/** Raster data size in KB. */
		public int dataSize;
		/** PReprint=1: the job ends after RIP. */
		public boolean ripOnly;
		public int step = QUEUED;
		public boolean paused;
		/** Timestamps (ms): queued, started (entered RIP, 0 before), done (0 before). */
		public long created, started, done;
		/** SpoolStatusRead calls since the job entered its step (the progress rates rise with them). */
		public int statusReads;
	}

	final PrintServer server;
	/** The printer: 1 running, 2 stopped (PrnControl). */
	public int rpst = 1;
	/** The spool service runs (Spoolservice); jobs advance only while it does. */
	public boolean serviceRunning = true;
	/** The font-download service is on (FDLStart/FDLEnd); jobs wait meanwhile. */
	public boolean fontDownload = false;
	/** The jobs in spool order. */
	public final List<Job> jobs = new ArrayList<Job>();
	int nextId = 1, nextFileNo = 101;

	PrintServerSpool(PrintServer server) {
		this.server = server;
		server.cgis.put("spoollistread.exe", args -> list());
		server.cgis.put("spoolstatusread.exe", args -> status(args));
		server.cgis.put("spoolinforead.exe", args -> info(args));
		server.cgis.put("spoolcontrol.exe", args -> control(args));
		server.cgis.put("prncontrol.exe", args -> printerControl(args));
		for (String[] job : server.state.jobs) {
			Map<String, String> args = new HashMap<String, String>();
			args.put("wLname", job[0]);
			args.put("wPname", job[1]);
			add(args, Arrays.asList(job[0]));
			jobs.get(jobs.size() - 1).owner = job[2];
		}
	}

	/**
	 * Queues a job for an accepted print: args is the decoded RealPrint, Reprint or TestPrint
	 * request, docNames the names of its documents.
	 */
	public void add(Map<String, String> args, List<String> docNames) {
		synchronized (server.state) {
			Job j = new Job();
			j.id = nextId++;
			j.fileNo = nextFileNo++;
			String job = args.get("wLname");
			j.name = job != null && job.length() > 0 ? job : docNames.isEmpty() ? "" : docNames.get(0);
			j.owner = server.state.userName;
			j.printer = args.containsKey("wPname") ? args.get("wPname") : "";
			j.docNames = new ArrayList<String>(docNames);
			j.width = number(args.get("PPSizeX"), 0);
			j.height = number(args.get("PPSizeY"), 0);
			j.copies = Math.max(1, (int) number(args.get("PCopyNum"), 1));
			j.length = j.height * j.copies / 1000;
			// Four planes at the request's resolution and bits per plane (720 dpi, 1 bit if not given).
			double pixels = (j.width / 25.4 * number(args.get("Pdpi"), 720)) * (j.height / 25.4 * number(args.get("PVdpi"), 720));
			j.dataSize = (int) Math.min(Integer.MAX_VALUE, pixels * 4 * number(args.get("Pbpp"), 1) / 8 / 1024);
			j.ripOnly = "1".equals(args.get("PReprint"));
			j.created = System.currentTimeMillis();
			jobs.add(j);
		}
	}

	/** Sweeper: drops the done and failed jobs at once. */
	public void sweep() {
		synchronized (server.state) {
			for (int i = jobs.size() - 1; i >= 0; i--) {
				if (jobs.get(i).step == DONE) {
					jobs.remove(i);
				}
			}
		}
	}

	/** The number of jobs in the spool. */
	public int size() {
		synchronized (server.state) {
			return jobs.size();
		}
	}

	static float number(String s, float otherwise) {
		return s != null && s.matches("[0-9]{1,9}(\\.[0-9]+)?") ? Float.parseFloat(s) : otherwise;
	}

	/** Jobs advance only while the printer and the spool service run and no font download waits. */
	boolean moving() {
		return rpst == 1 && serviceRunning && !fontDownload;
	}

	String statusText(Job j) {
		return j.paused ? PAUSED : STEP_NAMES[j.step];
	}

	/** Permission: 1 queued, 2 paused, 3 running or done; 0 for another owner's job unless admin. */
	int permission(Job j) {
		if (!server.state.admin && !j.owner.equals(server.state.userName)) {
			return 0;
		}
		return j.paused ? 2 : j.step == QUEUED ? 1 : 3;
	}

	int indicator(Job j) {
		return j.paused || j.step == DONE ? 0 : j.step;
	}

	/** The estimated end: one minute, and one more per metre, from the start. */
	long estimatedEnd(Job j) {
		return j.started + 60000L + (long) (j.length * 60000);
	}

	static String time(long ms) {
		return new SimpleDateFormat("1HHmmss").format(new Date(ms));
	}

	static String date(long ms) {
		return new SimpleDateFormat("1yyyyMMdd").format(new Date(ms));
	}

	Job byFileNo(String fileNo) {
		for (Job j : jobs) {
			if (String.valueOf(j.fileNo).equals(fileNo)) {
				return j;
			}
		}
		return null;
	}

	Job byId(String id) {
		for (Job j : jobs) {
			if (String.valueOf(j.id).equals(id)) {
				return j;
			}
		}
		return null;
	}

	/** Adds a text only when it is not empty. */
	static void text(PrintServer.Reply r, String key, String value) {
		if (value != null && value.length() > 0) {
			r.add(key, value);
		}
	}

	/** SpoolListRead: drops the jobs listed as done last time, advances the others one step, lists them. */
	String list() {
		for (int i = jobs.size() - 1; i >= 0; i--) {
			if (jobs.get(i).step == DONE) {
				jobs.remove(i);
			}
		}
		if (moving()) {
			long now = System.currentTimeMillis();
			for (Job j : jobs) {
				if (j.paused) {
					continue;
				}
				j.step = j.step == RIP && j.ripOnly ? DONE : j.step + 1;
				j.statusReads = 0;
				if (j.step == RIP) {
					j.started = now;
				} else if (j.step == DONE) {
					j.done = now;
				}
			}
		}
		PrintServer.Reply r = new PrintServer.Reply().add("ErrStatus", 0).add("RPst", rpst)
				.add("Fntdld", fontDownload ? 1 : 0).add("DataCount", jobs.size());
		for (int i = 0; i < jobs.size(); i++) {
			Job j = jobs.get(i);
			int n = i + 1;
			r.add("JobID" + n, j.id);
			text(r, "wJobName" + n, j.name);
			text(r, "wOwnerName" + n, j.owner);
			text(r, "wPrinterName" + n, j.printer);
			r.add("JobDate" + n, date(j.created)).add("JobTime" + n, time(j.created));
			r.add("wJobStatus" + n, statusText(j));
			r.add("JobEndTime" + n, j.step == QUEUED ? "999999" : time(j.step == DONE ? j.done : estimatedEnd(j)));
			r.add("FileNo" + n, j.fileNo).add("Permission" + n, permission(j)).add("Indicator" + n, indicator(j));
			r.add("DocLength" + n, j.step == DONE ? 0f : j.length);
		}
		return r.toString();
	}

	/** SpoolStatusRead?FileNo=f&Indicator=i: the progress of a running job; Status=1 once it is gone or done. */
	String status(Map<String, String> args) {
		Job j = byFileNo(args.get("FileNo"));
		PrintServer.Reply r = new PrintServer.Reply().add("ErrStatus", 0);
		if (j == null || j.step == DONE) {
			return r.add("Status", 1).toString();
		}
		r.add("Status", 0);
		if (moving() && !j.paused) {
			j.statusReads++;
		}
		int p = j.step == QUEUED ? 0 : Math.min(100, 25 * j.statusReads);
		int first = Math.min(100, 2 * p), second = Math.max(0, 2 * p - 100);
		r.add("RenderRate", j.step == RIP ? first : j.step == PRINTING ? 100 : 0);
		r.add("RasterRate", j.step == RIP ? second : j.step == PRINTING ? 100 : 0);
		r.add("DocRate", j.step == PRINTING ? first : 0);
		r.add("PrintoutRate", j.step == PRINTING ? second : 0);
		if (j.step != QUEUED) {
			long now = System.currentTimeMillis();
			long pass = Math.max(0, (now - j.started) / 1000);
			r.add("StartTime", time(j.started));
			r.add("PassTime", String.format(Locale.ROOT, "1%02d%02d%02d", pass / 3600 % 100, pass / 60 % 60, pass % 60));
			r.add("EndTime", time(estimatedEnd(j)));
		}
		return r.add("wJobStatus", statusText(j)).toString();
	}

	/** SpoolInfoRead?FileNo=f: the details of a job; Status=1 once it is gone. */
	String info(Map<String, String> args) {
		Job j = byFileNo(args.get("FileNo"));
		PrintServer.Reply r = new PrintServer.Reply().add("ErrStatus", 0);
		if (j == null) {
			return r.add("Status", 1).toString();
		}
		r.add("Status", 0).add("NumDoc", j.docNames.size());
		for (int i = 0; i < j.docNames.size(); i++) {
			text(r, "wDocName" + (i + 1), j.docNames.get(i));
		}
		r.add("HPaperSize", j.width).add("VPaperSize", j.height);
		r.add("wDataSize", j.dataSize < 1024 ? j.dataSize + " KB" : String.format(Locale.ROOT, "%.1f MB", j.dataSize / 1024f));
		r.add("DataSize", j.dataSize);
		text(r, "wPrinterName", j.printer);
		return r.add("wJobStatus", statusText(j)).toString();
	}

	/**
	 * SpoolControl?JobNum=k&JobID<i>&Command<i>&Arg<i>: Command 1 with Arg 1 pause, 2 resume,
	 * 3 delete; Command 3 with Arg 1-4 moves the job to the top, up, down, to the bottom among the
	 * queued jobs (admin only). The jobs are JobID0 ... JobID<JobNum-1>; all are checked before
	 * any is done.
	 */
	String control(Map<String, String> args) {
		List<Job> targets = new ArrayList<Job>();
		List<String> commands = new ArrayList<String>();
		for (int n = 0; n < number(args.get("JobNum"), 0); n++) {
			Job j = byId(args.get("JobID" + n));
			if (j == null) {
				return PrintServer.error(1, "ジョブがありません");
			}
			String c = args.get("Command" + n) + "," + args.get("Arg" + n);
			if (permission(j) == 0) {
				return PrintServer.error(3, "このジョブを操作する権限がありません。");
			}
			if (c.equals("1,1") && permission(j) != 1) {
				return PrintServer.error(2, j.name + " は一時停止できません。");
			} else if (c.equals("1,2") && permission(j) != 2) {
				return PrintServer.error(2, j.name + " は一時停止していません。");
			} else if (c.matches("3,[1-4]")) {
				if (!server.state.admin) {
					return PrintServer.error(3, "並び替えは管理者だけができます。");
				}
				if (j.step != QUEUED) {
					return PrintServer.error(2, j.name + " は待機中ではありません。");
				}
			} else if (!c.matches("1,[1-3]")) {
				return PrintServer.error(4, "指示 " + c + " は正しくありません。");
			}
			targets.add(j);
			commands.add(c);
		}
		if (targets.isEmpty()) {
			return PrintServer.error(1, "ジョブがありません");
		}
		for (int i = 0; i < targets.size(); i++) {
			Job j = targets.get(i);
			String c = commands.get(i);
			if (c.equals("1,1") || c.equals("1,2")) {
				j.paused = c.equals("1,1");
			} else if (c.equals("1,3")) {
				jobs.remove(j);
			} else {
				move(j, c.charAt(2) - '0');
			}
		}
		return new PrintServer.Reply().add("ErrStatus", 0).toString();
	}

	/** Moves a queued job among the queued jobs (1 top, 2 up, 3 down, 4 bottom); the others keep their places. */
	void move(Job j, int where) {
		List<Integer> slots = new ArrayList<Integer>();
		List<Job> queued = new ArrayList<Job>();
		for (int i = 0; i < jobs.size(); i++) {
			if (jobs.get(i).step == QUEUED) {
				slots.add(i);
				queued.add(jobs.get(i));
			}
		}
		int from = queued.indexOf(j);
		int to = where == 1 ? 0 : where == 2 ? Math.max(0, from - 1) : where == 3 ? Math.min(queued.size() - 1, from + 1) : queued.size() - 1;
		queued.remove(from);
		queued.add(to, j);
		for (int i = 0; i < slots.size(); i++) {
			jobs.set(slots.get(i), queued.get(i));
		}
	}

	/** PrnControl?Type=2&SetCom=s (admin only): SetCom 1 stops the printer (RPst=2), 2 resumes it (RPst=1). */
	String printerControl(Map<String, String> args) {
		if (!server.state.admin) {
			return PrintServer.error(3, "プリンタを停止・再開する権限がありません。");
		}
		String com = args.get("SetCom");
		if (!"2".equals(args.get("Type")) || !("1".equals(com) || "2".equals(com))) {
			return PrintServer.error(4, "指示が正しくありません。");
		}
		rpst = com.equals("1") ? 2 : 1;
		return new PrintServer.Reply().add("ErrStatus", 0).toString();
	}
}
