/*
 * Robolectric tests that drive the main screen on a faked device: Host sets free and total memory,
 * installed packages and running processes, and the shadows named in @Config stand in for
 * package-size queries and process kills. Each test launches the activity, advances the clock with
 * Host.runFor, then checks the progress wheel's private fields, the latest toast, or the next
 * started activity or service. The boost helper fixes the order a boost test needs: the unit,
 * packages, processes and starting memory are set before launch, and free memory is raised only
 * after the click, so the toast can report the gain.
 */
package com.valmeno.ram.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valmeno.ram.cleaner.data.ProgressWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;

/** The main screen, Boost and the promo icons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Host.PackageSizes.class, Host.Kills.class })
public class MainActivityTest {

	// Taken from MainActivity itself, so every expected figure below is a fraction of the total
	// the app reports.
	private static final long TOTAL = MainActivity.getTotalRAM();

	// Reads the wheel's private progress field by reflection; the tests compare it with percentage
	// * 360 / 100, so it holds degrees of sweep. Also used by MemoryStatusTest and SettingsTest.
	static int degrees(ProgressWheel wheel) {
		return ReflectionHelpers.getField(wheel, "progress");
	}

	// The wheel's private label, which is either "N %" or a byte count, depending on the stored
	// display unit.
	static String text(ProgressWheel wheel) {
		return ReflectionHelpers.getField(wheel, "text");
	}

	@Test
	public void launcherShowsPhoneLayoutAndSettlesTheWheelAtFreeRam() throws Exception {
		Host.setAvailableMemory(TOTAL * 40 / 100, TOTAL);
		Activity activity = Host.launch().get();

		assertEquals(MainActivity.class, activity.getClass());
		assertNotNull(activity.findViewById(R.id.txtheadernameBooster));
		assertEquals(activity.getString(R.string.app_name),
				((TextView) activity.findViewById(R.id.txtheadername)).getText().toString());
		ProgressWheel wheel = (ProgressWheel) activity.findViewById(R.id.progressBarTwo);
		// The wheel stays hidden until the clock is advanced.
		assertEquals(View.INVISIBLE, wheel.getVisibility());

		Host.runFor(6000);
		// Repeats the integer arithmetic with 40 percent free, giving about 40, so the wheel
		// should sit at 40 * 360 / 100 = 144 degrees.
		int percentage = (int) (TOTAL * 40 / 100 * 100 / TOTAL);
		assertEquals(View.VISIBLE, wheel.getVisibility());
		assertEquals(percentage * 360 / 100, degrees(wheel));
		// A launch also asks for BateryService to be started.
		assertEquals(BateryService.class.getName(),
				shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());
		activity.onBackPressed();
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void xlargeScreenShowsTabletLayoutWithOneHeader() throws Exception {
		Activity activity = Host.launch().get();

		assertNull(activity.findViewById(R.id.txtheadernameBooster));
		assertEquals(activity.getString(R.string.Memory_Booster_Cache_Cleaner),
				((TextView) activity.findViewById(R.id.txtheadername)).getText().toString());
		// An xlarge screen stores 4 under devicesize_flag.
		assertEquals(4, PreferenceManager.getDefaultSharedPreferences(activity).getInt("devicesize_flag", 0));
		activity.onBackPressed();
	}

	// unit is the stored display_Style_Unit: 1 shows a percentage and 2 a byte count, as the
	// settings tests store them. The two packages carry caches of 3000 and 4000, so a boost should
	// report 7000 of cache.
	private Activity boost(long before, long after, int unit) throws Exception {
		PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putInt("display_Style_Unit", unit).commit();
		Host.addPackage("com.example.one", "One", 0, 0, 0, 3000);
		Host.addPackage("com.example.two", "Two", 0, 0, 0, 4000);
		// Holds a sub-process of the second package and a fourth name that has no added package.
		Host.setProcesses("com.example.one", "com.example.two", "com.example.two:remote", "com.guruinfomedia.memory.cache");
		Host.setAvailableMemory(before, TOTAL);
		// The kill record is a static list, so it is emptied before each launch.
		Host.Kills.killed.clear();
		Activity activity = Host.launch().get();

		activity.findViewById(R.id.txtboost).performClick();
		// Free memory rises only after the click, so the boost sees the change between before and
		// after.
		Host.setAvailableMemory(after, TOTAL);
		Host.runFor(8000);
		return activity;
	}

	@Test
	public void boostKillsBackgroundAppsAndToastsMemoryAndCacheReleased() throws Exception {
		long before = TOTAL * 30 / 100, after = TOTAL * 60 / 100;
		Activity activity = boost(before, after, 1);

		// Compared as sets because the ":remote" process may add a second kill of its package; the
		// fourth process must not be killed.
		assertEquals(new HashSet<>(Arrays.asList("com.example.one", "com.example.two")), new HashSet<>(Host.Kills.killed));
		// With 30 percent free before and 60 percent after, the toast names the 30 percent gained
		// first, then the 7000 bytes of cache.
		assertEquals(MainActivity.humanReadableByteCount(after - before, true) + " Memory, "
				+ MainActivity.humanReadableByteCount(7000, true) + " Cache released", ShadowToast.getTextOfLatestToast());
		assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
		ProgressWheel wheel = (ProgressWheel) activity.findViewById(R.id.progressBarTwo);
		// After the boost the wheel shows the new free memory, here 60 %, which is 216 degrees.
		int percentage = (int) (after * 100 / TOTAL);
		assertEquals(percentage + " %", text(wheel));
		assertEquals(percentage * 360 / 100, degrees(wheel));
		activity.onBackPressed();
	}

	@Test
	public void boostWithoutMemoryGainToastsOnlyTheCacheAndShowsBytesInSizeUnit() throws Exception {
		long free = TOTAL * 50 / 100;
		Activity activity = boost(free, free, 2);

		// When nothing is gained, the memory part of the toast is left out.
		assertEquals(MainActivity.humanReadableByteCount(7000, true) + " Cache released", ShadowToast.getTextOfLatestToast());
		// Unit 2 puts the free byte count in the wheel instead of a percentage.
		assertEquals(MainActivity.humanReadableByteCount(free, true),
				text((ProgressWheel) activity.findViewById(R.id.progressBarTwo)));
		activity.onBackPressed();
	}

	@Test
	public void boostGoesOnWhenThePackageSizeQueryIsRefused() throws Exception {
		// Should the main thread wait for good, the watchdog's interrupts end the test.
		final Thread main = Thread.currentThread();
		// Sleeps 30 seconds first, then interrupts the main thread every 100 ms until it is itself
		// interrupted.
		Thread watchdog = new Thread(() -> {
			try {
				Thread.sleep(30000);
				while (true) {
					main.interrupt();
					Thread.sleep(100);
				}
			} catch (InterruptedException e) {
			}
		});
		// Static flag read by the size shadow; it is set before the boost so that every
		// package-size query is refused.
		Host.PackageSizes.unsupported = true;
		watchdog.start();
		try {
			long free = TOTAL * 50 / 100;
			boost(free, free, 1).onBackPressed();
			// Without any sizes, the cache figure falls to zero, but the kills still go ahead.
			assertEquals("0 B Cache released", ShadowToast.getTextOfLatestToast());
			assertEquals(new HashSet<>(Arrays.asList("com.example.one", "com.example.two")), new HashSet<>(Host.Kills.killed));
		} finally {
			// Stops the watchdog and clears the static flag, so the other tests get sizes again.
			watchdog.interrupt();
			Host.PackageSizes.unsupported = false;
		}
	}

	@Test
	public void promoIconsOpenTheStoreOrFallBackToTheWebPage() throws Exception {
		Activity activity = Host.launch().get();
		// The icons and app names are kept in the same order, so icons[i] should open apps[i].
		int[] icons = { R.id.main_callrecorder, R.id.main_sounds, R.id.main_voice, R.id.main_translator };
		String[] apps = { "callrecorder", "sounds", "voicechanger", "translator" };

		for (int i = 0; i < icons.length; i++) {
			activity.findViewById(icons[i]).performClick();
			Intent opened = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals(Uri.parse("market://details?id=com.example." + apps[i]), opened.getData());
		}

		// With no store installed, starting the market address fails and the web page opens.
		shadowOf(Host.app()).checkActivities(true);
		for (int i = 0; i < icons.length; i++) {
			Intent web = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.example." + apps[i]));
			// Only the web address gets a resolver, so the market address fails, and the click
			// falls back to this one.
			shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
			activity.findViewById(icons[i]).performClick();
			assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
		}
		activity.onBackPressed();
	}
}
