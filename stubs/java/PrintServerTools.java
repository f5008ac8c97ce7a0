// Part of the print-server stand-in (PrintServer): the maintenance, OPI and font-download services of the management tool, kept in memory.
// The constructor adds its CGIs to the server.
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class PrintServerTools {

	final PrintServer server;
	/** PPD updates (makeppd), reboots (remoteboot) and shutdowns (shutdown) received. */
	public int ppdUpdates, reboots, shutdowns;
	/** The OPI service: Status 0 stopped, 1 running; its image format and size; registered files. */
	public int opiStatus = 0;
	public String opiFormat;
	public int opiSize = 500;
	public int opiFiles = 0;

	PrintServerTools(PrintServer server) {
		this.server = server;
		List<PrintServer.Entry> forms = server.state.lists.get("imageform");
		opiFormat = forms.isEmpty() ? "" : forms.get(0).name;
		server.cgis.put("servicestatus.exe", args -> !server.state.admin ? PrintServer.error(5, "メンテナンスの権限がありません。")
				: ok().add("ServiceStatus", server.spool.serviceRunning ? 0 : 1).toString());
		server.cgis.put("spoolservice.exe", args -> spoolService(args));
		server.cgis.put("sweeper.exe", args -> {
			server.spool.sweep();
			return ok().toString();
		});
		server.cgis.put("makedef.exe", args -> ripReset());
		server.cgis.put("makeppd.exe", args -> {
			ppdUpdates++;
			return ok().toString();
		});
		server.cgis.put("remoteboot.exe", args -> {
			reboots++;
			server.spool.fontDownload = false;
			server.spool.serviceRunning = true;
			return ok().toString();
		});
		server.cgis.put("shutdown.exe", args -> {
			shutdowns++;
			server.spool.fontDownload = false;
			server.spool.serviceRunning = false;
			return ok().toString();
		});
		server.cgis.put("opistatus.exe", args -> opiStatus());
		server.cgis.put("opistart.exe", args -> opiStart(args));
		server.cgis.put("opistop.exe", args -> {
			opiStatus = 0;
			return ok().toString();
		});
		server.cgis.put("opiregfiledelete.exe", args -> {
			opiFiles = 0;
			return ok().toString();
		});
		server.cgis.put("fdlcheck.exe", args -> fdlCheck());
		server.cgis.put("fdlstart.exe", args -> {
			if (fdlStatus() != 0) {
				return PrintServer.error(2, "フォントダウンロードサービスは開始できません。");
			}
			server.spool.fontDownload = true;
			return ok().toString();
		});
		server.cgis.put("fdlend.exe", args -> {
			server.spool.fontDownload = false;
			return ok().toString();
		});
	}

	static PrintServer.Reply ok() {
		return new PrintServer.Reply().add("ErrStatus", 0);
	}

	/** Spoolservice.exe?Service=1 starts the spool service, Service=0 stops it. */
	String spoolService(Map<String, String> args) {
		String service = args.get("Service");
		if (!"0".equals(service) && !"1".equals(service)) {
			return PrintServer.error(1, "Service の値が正しくありません。");
		}
		server.spool.serviceRunning = service.equals("1");
		return ok().toString();
	}

	/** makedef.exe: the RIP reset, only while the service is stopped; the whole state as at start. */
	String ripReset() {
		if (server.spool.serviceRunning) {
			return PrintServer.error(2, "サービスが動作中です。サービスを停止してから初期化してください。");
		}
		try {
			server.reset();
		} catch (IOException e) {
			return PrintServer.error(3, "設定を読み込めません: " + e.getMessage());
		}
		return ok().toString();
	}

	String opiStatus() {
		File data = server.settings.getAbsoluteFile().getParentFile();
		long mb = 1024 * 1024;
		return ok().add("Status", opiStatus).add("OPIFileNum", opiFiles)
				.add("UsedDisk", (size(data) + mb - 1) / mb).add("FreeDisk", data.getUsableSpace() / mb)
				.add("wImgForm", opiFormat).add("ImgSize", opiSize).toString();
	}

	static long size(File f) {
		File[] in = f.listFiles();
		if (in == null) {
			return f.length();
		}
		long n = 0;
		for (File k : in) {
			n += size(k);
		}
		return n;
	}

	/** OPIStart.exe?wImgForm=U&ImgSize=100..2000&ColorCacheMode=0|1 */
	String opiStart(Map<String, String> args) {
		String form = args.get("wImgForm");
		boolean known = false;
		for (PrintServer.Entry e : server.state.lists.get("imageform")) {
			known |= e.name.equals(form);
		}
		if (!known) {
			return PrintServer.error(1, "出力イメージのフォーマットが正しくありません。");
		}
		int size;
		try {
			size = Integer.parseInt(String.valueOf(args.get("ImgSize")));
		} catch (NumberFormatException e) {
			size = 0;
		}
		if (size < 100 || size > 2000) {
			return PrintServer.error(2, "縮小サイズは100から2000の間で指定してください。");
		}
		opiStatus = 1;
		opiFormat = form;
		opiSize = size;
		return ok().toString();
	}

	/** FDLCheck Status: 4 service stopped, 5 not admin, 2 FDL on, 1 jobs remain, else 0. */
	int fdlStatus() {
		if (!server.spool.serviceRunning) {
			return 4;
		}
		if (!server.state.admin) {
			return 5;
		}
		if (server.spool.fontDownload) {
			return 2;
		}
		return server.spool.size() > 0 ? 1 : 0;
	}

	String fdlCheck() {
		int status = fdlStatus();
		PrintServer.Reply r = ok().add("Status", status);
		if (status == 0 || status == 2) {
			String name = server.state.defaults.get("wDefPrn");
			List<PrintServer.Printer> printers = server.state.printers;
			r.add("wPname", server.state.findPrinter(name) != null ? name : printers.get(0).name);
		}
		return r.toString();
	}
}
