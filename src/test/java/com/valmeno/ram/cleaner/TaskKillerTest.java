/*
 * Tests the task killer screen on a device with three installed packages and five running process
 * names, one of them a sub-process of a package that was not added. device() seeds these before
 * each test. openLoaded builds the activity and advances the clock in 100 ms steps until the list
 * gets an adapter, giving up after 5 seconds. row() builds a row through the adapter, so the tests
 * read the name, update time, size, tick and icon views directly.
 */
package com.valmeno.ram.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The task killer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Host.PackageSizes.class, Host.Kills.class })
public class TaskKillerTest {

	// The fixed update time that every added package reports.
	private static final long UPDATED = 1700000000000L;

	@Before
	public void device() {
		// The last argument is the cache size; One's and Two's together give the 7000 that the
		// kill toast reports.
		Host.addPackage("com.example.one", "One", UPDATED, 5 * 1048576, 1048576, 3000);
		Host.addPackage("com.example.two", "Two", UPDATED, 2000, 1000, 4000);
		Host.addPackage("com.example.three", "Three", UPDATED, 1048576, 0, 0);
		Host.setProcesses("com.example.one", "com.example.two", "com.example.three", "com.example.gone:remote",
				"com.guruinfomedia.memory.cache");
		Host.Kills.killed.clear();
	}

	private Activity openLoaded() throws Exception {
		Activity killer = Robolectric.buildActivity(TaskKiller.class).setup().get();
		ListView list = (ListView) killer.findViewById(R.id.lstdata);
		for (int waited = 0; list.getAdapter() == null && waited < 5000; waited += 100) {
			Host.runFor(100);
		}
		return killer;
	}

	private View row(Activity killer, int position) {
		ListView list = (ListView) killer.findViewById(R.id.lstdata);
		return list.getAdapter().getView(position, null, list);
	}

	private String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private int image(View view, int id) {
		return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listsTheRunningAppsTickedWithNameTimeSizeAndIcon() throws Exception {
		Activity main = Host.launch().get();
		Host.assertOpens(main, TaskKiller.class, R.id.txtTask_Killer, R.id.imgTask_Killer);
		main.onBackPressed();
		Activity killer = openLoaded();

		ListAdapter adapter = ((ListView) killer.findViewById(R.id.lstdata)).getAdapter();
		// Five process names give four rows, because the last name is not listed; the running
		// count still says 5.
		assertEquals(4, adapter.getCount());
		assertEquals("Running 5", ((TextView) killer.findViewById(R.id.txtrunning)).getText().toString());
		String time = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(UPDATED);
		// The size column adds the two middle sizes: 5 MB + 1 MB shows as 6 MB, 3000 bytes
		// truncates to 2 KB, and exactly 1048576 bytes stays 1024 KB.
		String[][] expected = { { "One", time, "6 MB" }, { "Two", time, "2 KB" }, { "Three", time, "1024 KB" },
				{ "com.example.gone:remote", "", "0 KB" } };
		for (int i = 0; i < expected.length; i++) {
			View row = row(killer, i);
			assertEquals(Arrays.asList(expected[i]), Arrays.asList(text(row, R.id.row_txtAppName),
					text(row, R.id.row_txtupdateTime), text(row, R.id.row_txtCodeSize)));
			assertEquals(R.drawable.chk_on, image(row, R.id.imgIcon_checkbox));
		}
		// A process without a package shows its process name, no time, 0 KB and the default
		// android icon.
		assertEquals(R.drawable.android_icon, image(row(killer, 3), R.id.row_imgIcon));
	}

	@Test
	public void rowTapsAndSelectAllTickAndUntick() throws Exception {
		Activity killer = openLoaded();
		View row = row(killer, 1);
		row.findViewById(R.id.llitem_task).performClick();
		assertEquals(R.drawable.chk_off, image(row, R.id.imgIcon_checkbox));
		row.findViewById(R.id.llitem_task).performClick();
		assertEquals(R.drawable.chk_on, image(row, R.id.imgIcon_checkbox));

		// When every row is ticked, select-all unticks them all; a second tap ticks them again.
		killer.findViewById(R.id.imgselectAll).performClick();
		for (int i = 0; i < 4; i++) {
			assertEquals(R.drawable.chk_off, image(row(killer, i), R.id.imgIcon_checkbox));
		}
		killer.findViewById(R.id.imgselectAll).performClick();
		for (int i = 0; i < 4; i++) {
			assertEquals(R.drawable.chk_on, image(row(killer, i), R.id.imgIcon_checkbox));
		}
	}

	@Test
	public void killSelectedKillsOnlyTheTickedRowsRelistsAndToastsTheCache() throws Exception {
		Activity killer = openLoaded();
		// Unticks Two, so it should be left out of the kill.
		row(killer, 1).findViewById(R.id.llitem_task).performClick();

		// Sub-processes are killed by their package; the re-list ends with a package that has cache.
		Host.setProcesses("com.example.one", "com.example.three", "com.example.two");
		killer.findViewById(R.id.txtKill_Selected).performClick();
		Host.runFor(1000);

		// Order is kept and duplicates are dropped. Two was unticked, and com.example.gone comes
		// from cutting off ":remote".
		assertEquals(Arrays.asList("com.example.one", "com.example.three", "com.example.gone"),
				Arrays.asList(new LinkedHashSet<>(Host.Kills.killed).toArray()));
		assertEquals(MainActivity.humanReadableByteCount(7000, true) + " Cache released", ShadowToast.getTextOfLatestToast());
		// The rebuilt list ticks every row again.
		assertEquals(R.drawable.chk_on, image(row(killer, 1), R.id.imgIcon_checkbox));
	}

	@Test
	public void selectAllAfterTheFirstLoadIsCancelledTicksOffTheUnshownList() throws Exception {
		// A static latch read by the size shadow; it holds the load until it is counted down.
		Host.PackageSizes.gate = new CountDownLatch(1);
		Activity killer = Robolectric.buildActivity(TaskKiller.class).setup().get();
		// Cancels the loading dialog while the load is still held.
		ShadowDialog.getLatestDialog().cancel();
		Host.runFor(100);
		Host.PackageSizes.gate.countDown();
		// Cleared so later tests are not held.
		Host.PackageSizes.gate = null;
		// The cancelled load still fills its list, which is never shown.
		for (int waited = 0; ((List<?>) ReflectionHelpers.getField(killer, "installed_app_list")).size() < 4 && waited < 5000; waited += 100) {
			Host.runFor(100);
		}

		killer.findViewById(R.id.imgselectAll).performClick();
		// The select-all icon still toggles, although no adapter was ever set.
		assertEquals(R.drawable.chk_off, image(killer.getWindow().getDecorView(), R.id.imgselectAll));
		assertNull(((ListView) killer.findViewById(R.id.lstdata)).getAdapter());
	}

	@Test
	public void backCancelsTheLoadingAndCloses() {
		Activity killer = Robolectric.buildActivity(TaskKiller.class).setup().get();
		killer.onBackPressed();

		assertTrue(killer.isFinishing());
		// Reads the activity's private task field to check that leaving also cancelled the load.
		assertTrue(((AsyncTask<?, ?, ?>) ReflectionHelpers.getField(killer, "task_get_all_running_apps_main")).isCancelled());
	}
}
