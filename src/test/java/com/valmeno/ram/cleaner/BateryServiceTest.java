/*
 * Tests the memory service under Robolectric. Before each test, the setup clears
 * BateryService.isRunning, sets the device to a quarter of the real MemTotal free, and gives it
 * three running processes. Each test starts the service as the app does, then delivers
 * battery-changed broadcasts through Host and asserts on what follows each one: the notification,
 * the main screen's wheel, or the scheduled cleaning. The last test checks that boot completion
 * requests the service.
 */
package com.valmeno.ram.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.valmeno.ram.cleaner.data.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The memory service and its start at boot. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Host.Kills.class })
public class BateryServiceTest {

	// Read from the /proc/meminfo of the machine running the test, so the free memory set below,
	// and every expected figure, scale with it.
	private static final long TOTAL = MainActivity.getTotalRAM();
	private SharedPreferences preferences;
	private NotificationManager notifications;

	@Before
	public void device() {
		// Reset because connectToBatteryService skips the start while the flag is set, which would
		// leave startRequestedService with nothing to start.
		BateryService.isRunning = false;
		preferences = PreferenceManager.getDefaultSharedPreferences(Host.app());
		notifications = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
		// A quarter free: with a TOTAL of 4,000,000,000 bytes, availMem is 1,000,000,000.
		Host.setAvailableMemory(TOTAL * 25 / 100, TOTAL);
		// The second name carries a ':remote' suffix that the cleaning test expects stripped to
		// its package. The third name is expected to be left unkilled.
		Host.setProcesses("com.example.one", "com.example.two:remote", "com.guruinfomedia.memory.cache");
	}

	// Goes through Data.connectToBatteryService so the app's own start path is covered, then
	// creates and starts the service it requested.
	private Service startAsTheAppDoes() throws Exception {
		Data.connectToBatteryService(Host.app());
		return Host.startRequestedService();
	}

	@Test
	public void batteryBroadcastPostsTheOngoingMemoryNotificationUntilDestroyed() throws Exception {
		Service service = startAsTheAppDoes();
		Host.sendBatteryChanged();

		Notification notification = shadowOf(notifications).getNotification(10000);
		// Same integer arithmetic as the expected text, so rounding matches: a quarter free yields
		// 25.
		int percentage = (int) (TOTAL * 25 / 100 * 100 / TOTAL);
		assertEquals("Your Memory status", shadowOf(notification).getContentTitle());
		assertEquals(percentage + "%Free " + Data.humanReadableByteCount(TOTAL * 25 / 100, true),
				shadowOf(notification).getContentInfo());
		assertTrue((notification.flags & Notification.FLAG_NO_CLEAR) != 0);
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// Destroying the service must also remove the ongoing notification.
		service.onDestroy();
		assertEquals(0, shadowOf(notifications).getAllNotifications().size());
	}

	@Test
	public void batteryBroadcastUpdatesTheShownWheelInEachUnit() throws Exception {
		Activity activity = Host.launch().get();
		startAsTheAppDoes();
		int percentage = (int) (TOTAL * 25 / 100 * 100 / TOTAL);

		Host.sendBatteryChanged();
		assertEquals(percentage + " %", MainActivityTest.text(MainActivity.pw_ram));
		// The arc is the percentage scaled to degrees: 25 gives 25 * 360 / 100 = 90.
		assertEquals(percentage * 360 / 100, MainActivityTest.degrees(MainActivity.pw_ram));

		// Unit 2 switches the wheel text from a percentage to the free byte count.
		preferences.edit().putInt("display_Style_Unit", 2).commit();
		Host.sendBatteryChanged();
		assertEquals(Data.humanReadableByteCount(TOTAL * 25 / 100, true), MainActivityTest.text(MainActivity.pw_ram));
		activity.onBackPressed();
	}

	@Test
	public void dueScheduleCleansAndSetsTheNextTimeOffAndEarlyBroadcastsDoNot() throws Exception {
		startAsTheAppDoes();
		long hour = 60 * 60 * 1000L;
		// Choices 0 to 4 of automatic_Memory_Cleaning map in order to these intervals; 5 is
		// checked below as off.
		long[] intervals = { 12 * hour, 24 * hour, 48 * hour, 96 * hour, 168 * hour };

		for (int choice = 0; choice < intervals.length; choice++) {
			// A due time of 0 lies in the past, so the next broadcast must clean.
			preferences.edit().putInt("automatic_Memory_Cleaning", choice).putLong("time_milisecond", 0).commit();
			Host.Kills.killed.clear();
			long before = System.currentTimeMillis();
			Host.sendBatteryChanged();
			assertTrue(Host.Kills.killed.contains("com.example.one"));
			assertTrue(Host.Kills.killed.contains("com.example.two"));
			assertTrue(!Host.Kills.killed.contains("com.guruinfomedia.memory.cache"));
			// The new due time must lie one interval past the broadcast, allowing up to one minute
			// of slack.
			long next = preferences.getLong("time_milisecond", 0) - before;
			assertTrue("choice " + choice + " next in " + next, next >= intervals[choice] && next < intervals[choice] + 60000);
		}

		// Not due yet: no cleaning, and the due time stays.
		long due = preferences.getLong("time_milisecond", 0);
		Host.Kills.killed.clear();
		Host.sendBatteryChanged();
		assertEquals(0, Host.Kills.killed.size());
		assertEquals(due, preferences.getLong("time_milisecond", 0));

		// Off never cleans.
		preferences.edit().putInt("automatic_Memory_Cleaning", 5).putLong("time_milisecond", 0).commit();
		Host.sendBatteryChanged();
		assertEquals(0, Host.Kills.killed.size());
		// Read with a default of -1, so a removed key would fail rather than pass as 0.
		assertEquals(0, preferences.getLong("time_milisecond", -1));
	}

	@Test
	public void bootCompletedStartsTheMemoryService() {
		Host.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling the main looper delivers the broadcast to the boot receiver before the started
		// service is checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(BateryService.class.getName(),
				shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());
	}
}
