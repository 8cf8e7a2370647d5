/*
 * Tests of the memory status screen, which shows total, free and used figures, each with a wheel,
 * for RAM, internal storage and external storage. storage() fakes StatFs block counts for the data
 * and external directories and sets the mount state, while Host sets the RAM figures. assertRow
 * checks one row's three texts and its wheel against a single total and free pair. Further tests
 * check when the external section is hidden and that devicesize_flag chooses between the
 * horizontal and vertical layouts.
 */
package com.valmeno.ram.cleaner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeno.ram.cleaner.data.Data;
import com.valmeno.ram.cleaner.data.ProgressWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Memory status. */
@RunWith(RobolectricTestRunner.class)
public class MemoryStatusTest {

	private static final long TOTAL = MainActivity.getTotalRAM();
	/**
	 * The StatFs shadow's block size; byte figures are block counts times this value.
	 */
	private static final long BLOCK = ShadowStatFs.BLOCK_SIZE;

	/** Gives the device its internal and, when mounted, external storage, in blocks. */
	static void storage(int internalBlocks, int internalFree, int externalBlocks, int externalFree, boolean mounted) {
		// The free and available counts are registered as equal, so the result does not depend on
		// which one the screen reads.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), internalBlocks, internalFree, internalFree);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), externalBlocks, externalFree, externalFree);
		ShadowEnvironment.setExternalStorageState(mounted ? Environment.MEDIA_MOUNTED : Environment.MEDIA_REMOVED);
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * ids must be given in the order total, free, used.
	 */
	private void assertRow(Activity activity, int[] ids, int wheel, long total, long free) {
		assertEquals("Total " + Data.humanReadableByteCount(total, true), text(activity, ids[0]));
		assertEquals("Free " + Data.humanReadableByteCount(free, true), text(activity, ids[1]));
		assertEquals("Used " + Data.humanReadableByteCount(total - free, true), text(activity, ids[2]));
		// For example, 250000 free of 1000000 blocks gives 25 %, which is 90 degrees.
		int percentage = (int) (100 * free / total);
		ProgressWheel progress = (ProgressWheel) activity.findViewById(wheel);
		assertEquals(percentage * 360 / 100, MainActivityTest.degrees(progress));
		assertEquals(percentage + " %", MainActivityTest.text(progress));
	}

	@Test
	public void showsRamInternalAndExternalFiguresAndWheels() throws Exception {
		Host.setAvailableMemory(TOTAL / 4, TOTAL);
		storage(1000000, 250000, 2000000, 1500000, true);
		Activity activity = Robolectric.buildActivity(MemoryStatus.class).setup().get();
		// Runs the clock so the wheels can reach their final values before they are read.
		Host.runFor(3000);

		assertRow(activity, new int[] { R.id.txtram_total, R.id.txtram_free, R.id.txtram_used }, R.id.progressBar_ram,
				TOTAL, TOTAL / 4);
		assertRow(activity, new int[] { R.id.txtinternal_total, R.id.txtinternal_free, R.id.txtinternal_used },
				R.id.progressBar_intarnal, 1000000 * BLOCK, 250000 * BLOCK);
		// 1500000 free of 2000000 blocks gives 75 %, which is 270 degrees.
		assertRow(activity, new int[] { R.id.txtexternal_total, R.id.txtexternal_free, R.id.txtexternal_used },
				R.id.progressBar_external, 2000000 * BLOCK, 1500000 * BLOCK);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.llExternal_Memory).getVisibility());
	}

	@Test
	public void externalStorageIsHiddenWhenAbsentOrEqualToInternal() {
		// External storage that is not mounted hides the section.
		storage(1000000, 250000, 2000000, 1500000, false);
		Activity absent = Robolectric.buildActivity(MemoryStatus.class).setup().get();
		assertEquals(View.INVISIBLE, absent.findViewById(R.id.llExternal_Memory).getVisibility());

		// So does external storage whose figures match the internal ones.
		storage(1000000, 250000, 1000000, 250000, true);
		Activity same = Robolectric.buildActivity(MemoryStatus.class).setup().get();
		assertEquals(View.INVISIBLE, same.findViewById(R.id.llExternal_Memory).getVisibility());
	}

	@Test
	public void tabletSizeUsesTheTabletLayout() {
		storage(1000000, 250000, 2000000, 1500000, true);
		// Flag 3 gives a horizontal parent for the sections, and flag 2 a vertical one.
		PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putInt("devicesize_flag", 3).commit();
		Activity tablet = Robolectric.buildActivity(MemoryStatus.class).setup().get();
		View sections = (View) tablet.findViewById(R.id.llExternal_Memory).getParent();
		assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) sections).getOrientation());

		PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putInt("devicesize_flag", 2).commit();
		Activity phone = Robolectric.buildActivity(MemoryStatus.class).setup().get();
		sections = (View) phone.findViewById(R.id.llExternal_Memory).getParent();
		assertEquals(LinearLayout.VERTICAL, ((LinearLayout) sections).getOrientation());
	}
}
