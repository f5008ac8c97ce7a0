/*
 * Drives the print monitor window end to end against a simulated print server held by an
 * AppletRig. Each test queues jobs into the rig's spool, opens the monitor through the applet's
 * monitor button, then clicks rows and buttons and waits until the window and the server's
 * recorded calls agree. A new rig is built before each test and closed after it. Row clicks are
 * queued on the AWT event thread, and most checks on the window go through waitFor, because the
 * monitor updates from its own polling and from queued events rather than at once.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.event.ItemEvent;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The print monitor (印刷状況): job list, status, detail and control against the stand-in spool. */
public class PrintMonitorTest {

	AppletRig rig;

	@Before
	public void start() throws Exception {
		rig = new AppletRig();
	}

	@After
	public void stop() {
		rig.close();
	}

	/** Queues a job as an accepted print would: name, printer, paper length (mm), copies, documents. */
	void queue(String name, String printer, int length, int copies, String... docs) {
		// The keys are the argument names of a print request. Width is fixed at 210 mm, so only
		// the paper length varies, and that length is what the total-length and paper checks read.
		Map<String, String> args = new LinkedHashMap<String, String>();
		args.put("wPname", printer);
		args.put("PPSizeX", "210");
		args.put("PPSizeY", "" + length);
		args.put("wLname", name);
		args.put("PCopyNum", "" + copies);
		// With no documents given, the job carries one named after the job plus .jpg, so every
		// queued job has at least one document.
		rig.server.spool.add(args, Arrays.asList(docs.length > 0 ? docs : new String[] { name + ".jpg" }));
	}

	/** Opens the monitor through Efreet's 印刷状況 button. */
	PrintMonitorBox openMonitor() throws Exception {
		Efreet e = rig.open("width=185", "height=240");
		AppletRig.click(e.MonitorButton);
		PrintMonitorBox m = e.PrintMonitorDlg;
		// The monitor counts as ready once it is shown, once the applet's bPrintMonitor flag is
		// down again, and once iJobListWidth has caught up with a window width of at least 550.
		// Only then are its row strings built for that width.
		AppletRig.waitFor("the monitor laid out", () -> m.isShowing() && !e.bPrintMonitor && m.getWidth() >= 550 && m.iJobListWidth == m.getWidth());
		AppletRig.settle();
		return m;
	}

	/** A click on a row, as DSList takes it (with Ctrl it adds to the selection). */
	static void clickRow(final DSList l, final int row, final boolean ctrl) {
		// Runs on the event thread, so the Ctrl flag, the selection and the item event happen back
		// to back with no other event between them. The call returns at once, so callers must wait
		// on the result.
		EventQueue.invokeLater(() -> {
			// bCtrlDown must be set before the event is dispatched, since DSList reads it when it
			// handles the event.
			l.bCtrlDown = ctrl;
			l.select(row);
			l.dispatchEvent(new ItemEvent(l, ItemEvent.ITEM_STATE_CHANGED, Integer.valueOf(row), ItemEvent.SELECTED));
		});
	}

	/** Waits until the rows show these job names, in order. */
	static void rows(final PrintMonitorBox m, final String... names) throws Exception {
		AppletRig.waitFor("rows " + Arrays.toString(names), () -> {
			String[] items = m.JobList.getItems();
			if (items.length != names.length) {
				return false;
			}
			for (int i = 0; i < names.length; i++) {
				// Matching the name plus a space keeps a short job name from matching a longer
				// name that starts with it. The rest of each row holds printer and status text.
				if (!items[i].startsWith(names[i] + " ")) {
					return false;
				}
			}
			return true;
		});
	}

	static String hms(long ms) {
		// Formats in the default time zone, and the monitor's time labels are compared against
		// this.
		return new SimpleDateFormat("HH:mm:ss").format(new Date(ms));
	}

	PrintServer.Call lastControl() {
		List<PrintServer.Call> calls = rig.calls("spoolcontrol.exe");
		// Fails with an index error if the control program was never called.
		return calls.get(calls.size() - 1);
	}

	@Test
	public void jobListPollsFiltersByPrinterAndShowsTheStatusAndTheTotal() throws Exception {
		// The spool already holds one job, shown as 看板 in row 0, so poster and flyer become spool
		// jobs 1 and 2.
		queue("poster", "Printer A", 1000, 2);
		queue("flyer", "Printer B", 297, 1);
		PrintMonitorBox m = openMonitor();
		rows(m, "看板", "poster", "flyer");
		assertTrue(m.JobList.getItem(1).contains("Printer A") && m.JobList.getItem(2).contains("RIP"));
		// The queued jobs come to 2 × 1000 + 297 = 2297 mm, shown as 2.29. The figure is therefore
		// cut to two places, not rounded.
		assertEquals("2.29 ｍ", m.TotalLength.getText());

		AppletRig.choose(m.PrinterName, "Printer B");
		rows(m, "flyer");
		// Under the filter only flyer is left: 297 mm reads 0.29.
		AppletRig.waitFor("the total of Printer B", () -> m.TotalLength.getText().equals("0.29 ｍ"));

		clickRow(m.JobList, 0, false);
		AppletRig.waitFor("the status panel", () -> "RIP中".equals(m.ServerMessage.getText()));
		// Index 2 is flyer in the spool's own order, after the initial job and poster.
		PrintServerSpool.Job flyer = rig.server.spool.jobs.get(2);
		assertEquals("flyer", m.PrnJobName.getText());
		assertEquals(hms(flyer.started), m.PrnJobBeginTime.getText());
		assertEquals(hms(rig.server.spool.estimatedEnd(flyer)), m.PrnJobEndTime.getText());
		// The job is only seconds old, so the pattern allows any single seconds digit.
		assertTrue(m.PrnJobPassageTime.getText().matches("00:00:0[0-9]"));
		assertEquals(50, m.iRenderRate);

		// An active job selected polls every 5 s: the next read moves it on, the filter stays.
		int reads = rig.calls("spoollistread.exe").size();
		AppletRig.waitFor("the next poll", () -> "印刷中".equals(m.ServerMessage.getText()));
		assertEquals(reads + 1, rig.calls("spoollistread.exe").size());
		rows(m, "flyer");
		// The poll rebuilds the rows but keeps both the printer filter and the selected row.
		assertTrue(m.JobList.getItem(0).contains("印刷") && m.JobList.isSelected(0));
		assertEquals(100, m.iRasterRate);
		assertEquals(50, m.iDocRate);
	}

	@Test
	public void detailShowsTheDocumentsPaperDataPrinterAndStatus() throws Exception {
		// Two documents let the detail's count and list be checked. The paper is 210 by 297 mm, as
		// set by queue.
		queue("set", "Printer A", 297, 1, "a.jpg", "b.png");
		PrintMonitorBox m = openMonitor();
		rows(m, "看板", "set");
		clickRow(m.JobList, 1, false);
		AppletRig.waitFor("selected", () -> m.JobName.getText().equals("set"));
		AppletRig.click(m.BuDetail);
		PMJobDetailBox d = AppletRig.window(PMJobDetailBox.class, "ドキュメント詳細");
		assertArrayEquals(new String[] { "a.jpg", "b.png" }, d.DocList.getItems());
		assertEquals("2", d.LaNumDocParam.getText());
		assertEquals("210.0 mm", d.LaHPaperParam.getText());
		assertEquals("297.0 mm", d.LaVPaperParam.getText());
		assertTrue(d.LaDataSizeParam.getText(), d.LaDataSizeParam.getText().matches("[0-9]+\\.[0-9] MB"));
		assertEquals("Printer A", d.LaPrinterNameParam.getText());
		assertEquals("RIP中", d.LaStatusParam.getText());
		// Delete stays disabled while the detail window is open and is enabled again once it
		// closes.
		assertFalse(m.BuDelete.isEnabled());
		// The detail asks the server by the file number of spool job 1, which is set.
		assertEquals("" + rig.server.spool.jobs.get(1).fileNo, rig.calls("spoolinforead.exe").get(0).args.get("FileNo"));

		AppletRig.click(AppletRig.button(d, "閉じる"));
		AppletRig.waitFor("closed", () -> !d.isShowing() && m.BuDelete.isEnabled());
	}

	@Test
	public void pauseResumeReorderAndDeleteSelectedJobs() throws Exception {
		// With the service stopped, the jobs keep their waiting status between polls, so pausing
		// and reordering act on steady rows.
		rig.server.spool.serviceRunning = false;
		queue("one", "Printer A", 100, 1);
		queue("two", "Printer A", 100, 1);
		queue("three", "Printer A", 100, 1);
		PrintMonitorBox m = openMonitor();
		rows(m, "看板", "one", "two", "three");

		clickRow(m.JobList, 1, false);
		AppletRig.waitFor("reorder enabled", () -> m.BuOrderTop.isEnabled());
		AppletRig.click(m.BuPause);
		// The row text shows the new status, and the spool's own paused flag confirms the control
		// reached the server.
		AppletRig.waitFor("paused", () -> m.JobList.getItem(1).contains("一時"));
		assertTrue(rig.server.spool.jobs.get(1).paused);
		AppletRig.click(m.BuResume);
		AppletRig.waitFor("resumed", () -> m.JobList.getItem(1).contains("待機"));
		assertFalse(rig.server.spool.jobs.get(1).paused);

		clickRow(m.JobList, 3, false);
		AppletRig.waitFor("three selected", () -> m.JobName.getText().equals("three"));
		// Starting from 看板, one, two, three: top puts three first, down moves it below 看板, bottom
		// sends it last, and up lifts it above two.
		AppletRig.click(m.BuOrderTop);
		rows(m, "three", "看板", "one", "two");
		AppletRig.click(m.BuOrderDown);
		rows(m, "看板", "three", "one", "two");
		AppletRig.click(m.BuOrderBottom);
		rows(m, "看板", "one", "two", "three");
		AppletRig.click(m.BuOrderUp);
		rows(m, "看板", "one", "three", "two");
		// The selection follows the moved job to row 2.
		AppletRig.waitFor("three still selected", () -> m.JobList.isSelected(2));

		AppletRig.click(m.BuDelete);
		// Answering no sends nothing. The six control calls are pause, resume and the four moves.
		assertEquals("threeを削除します。", AppletRig.answer("いいえ"));
		assertEquals(6, rig.calls("spoolcontrol.exe").size());
		AppletRig.click(m.BuDelete);
		assertEquals("threeを削除します。", AppletRig.answer("はい"));
		rows(m, "看板", "one", "two");
		// Four jobs less three deleted leaves three in the spool.
		assertEquals(3, rig.server.spool.size());
	}

	@Test
	public void printerStopAndResumeForAnAdminOnlyAndThePictureFollows() throws Exception {
		// By default the rig's server runs an admin user and a running printer, so the stop button
		// is live and PrinterImage2 is the picture shown.
		PrintMonitorBox m = openMonitor();
		assertTrue(m.BuPrinterStopStart.isEnabled());
		assertEquals("プリンタの停止", m.BuPrinterStopStart.getLabel());
		assertTrue(m.PrinterImage2.isVisible() && !m.PrinterImage.isVisible());
		AppletRig.click(m.BuPrinterStopStart);
		AppletRig.waitFor("stopped", () -> m.BuPrinterStopStart.getLabel().equals("プリンタの再開")
				&& m.PrinterImage.isVisible() && !m.PrinterImage2.isVisible());
		// The spool records the printer state in rpst, and 2 is what it holds after the stop.
		assertEquals(2, rig.server.spool.rpst);
		AppletRig.click(m.BuPrinterStopStart);
		AppletRig.waitFor("running", () -> m.BuPrinterStopStart.getLabel().equals("プリンタの停止")
				&& m.PrinterImage2.isVisible() && !m.PrinterImage.isVisible());
		// The second prncontrol call is the resume; its arguments are compared as the map prints
		// them.
		assertEquals("{Type=2, SetCom=2}", rig.calls("prncontrol.exe").get(1).args.toString());
		// The first monitor and the applet host are closed, so the next openMonitor starts afresh
		// under the changed user rights.
		m.dispose();
		rig.host.close();

		rig.server.state.admin = false;
		// Presetting rpst to 2 opens the monitor on a stopped printer: the label reads 再開 and
		// PrinterImage is shown, while the button stays off for a non-admin.
		rig.server.spool.rpst = 2;
		PrintMonitorBox user = openMonitor();
		assertFalse(user.BuPrinterStopStart.isEnabled());
		assertEquals("プリンタの再開", user.BuPrinterStopStart.getLabel());
		assertTrue(user.PrinterImage.isVisible() && !user.PrinterImage2.isVisible());
	}

	@Test
	public void deleteNumbersTheJobsItSendsFromZeroAndKeepsAnotherUsersJob() throws Exception {
		// The user is not an admin here, and the initial 看板 job must survive the delete.
		rig.server.state.admin = false;
		rig.server.spool.serviceRunning = false;
		queue("one", "Printer A", 100, 1);
		queue("two", "Printer A", 100, 1);
		PrintMonitorBox m = openMonitor();
		rows(m, "看板", "one", "two");
		clickRow(m.JobList, 0, false);
		clickRow(m.JobList, 1, true);
		clickRow(m.JobList, 2, true);
		// JobName joins every selected job name with commas.
		AppletRig.waitFor("all selected", () -> m.JobName.getText().equals("看板,one,two"));
		AppletRig.click(m.BuDelete);
		AppletRig.answer("はい");
		rows(m, "看板");
		// Only one and two are sent, as JobID0=2 and JobID1=3, numbered from zero under JobNum 2.
		// 看板 is left out and stays in the list.
		assertEquals("{JobNum=2, JobID0=2, Command0=1, Arg0=3, JobID1=3, Command1=1, Arg1=3}", lastControl().args.toString());
	}

	@Test
	public void afterAResizeUnderAPrinterFilterRowsStillMapToTheirJobs() throws Exception {
		queue("poster", "Printer A", 1000, 1);
		queue("flyer", "Printer B", 297, 1);
		queue("banner", "Printer A", 2000, 1);
		PrintMonitorBox m = openMonitor();
		AppletRig.choose(m.PrinterName, "Printer B");
		rows(m, "flyer");
		// Widening by 60 px makes the monitor rebuild its row strings. The check is that filtered
		// row 0 still maps to flyer and not to 看板, which is row 0 of the full list.
		EventQueue.invokeAndWait(() -> m.setSize(m.getWidth() + 60, m.getHeight()));
		AppletRig.waitFor("the strings remade", () -> m.iJobListWidth == m.getWidth());
		AppletRig.settle();
		rows(m, "flyer");
		clickRow(m.JobList, 0, false);
		AppletRig.waitFor("flyer selected", () -> m.JobName.getText().equals("flyer"));
	}

	@Test
	public void clicksRightAfterAReorderAreTakenAndDeleteActsOnTheCurrentSelection() throws Exception {
		rig.server.spool.serviceRunning = false;
		queue("one", "Printer A", 100, 1);
		queue("two", "Printer A", 100, 1);
		queue("three", "Printer A", 100, 1);
		PrintMonitorBox m = openMonitor();
		clickRow(m.JobList, 3, false);
		AppletRig.waitFor("three selected", () -> m.JobName.getText().equals("three"));
		// four is queued after the window opened, so it shows only once a list read brings it in.
		queue("four", "Printer A", 100, 1);
		int reads = rig.calls("spoollistread.exe").size();
		// Quick clicks: input is dispatched before the repaint the reorder asks for.
		AppletRig.click(m.BuOrderTop);
		// Two more list reads are counted below: the reorder and this click on the status area
		// each bring one.
		AppletRig.click(m.PMStatus);
		clickRow(m.JobList, 4, true);
		AppletRig.waitFor("three and four selected", () -> m.JobName.getText().equals("three,four"));
		// The rows now show both the reorder and the newly read four.
		rows(m, "three", "看板", "one", "two", "four");
		assertEquals(reads + 2, rig.calls("spoollistread.exe").size());

		AppletRig.click(m.BuDelete);
		// Delete names both jobs of the current selection, not the single job selected before the
		// reorder.
		assertEquals("three,fourを削除します。", AppletRig.answer("はい"));
		rows(m, "看板", "one", "two");
	}
}
