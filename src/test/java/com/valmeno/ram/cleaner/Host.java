package com.valmeno.ram.cleaner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Looper;
import android.os.RemoteException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Plays the device's part around the app under Robolectric: the launcher, real time on the main
 * looper, the services the app asks to start, the battery broadcast and the memory figures.
 */
final class Host {

	private Host() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the manifest's launcher activity as a launcher would. */
	static ActivityController<? extends Activity> launch() throws Exception {
		// The main screen's animations repeat forever: frames then come only as the clock moves.
		ShadowChoreographer.setPaused(true);
		BateryService.isRunning = false;
		Context context = app();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		return Robolectric.buildActivity(launcher, launch).setup();
	}

	/** Taps each view and checks that it opens the screen. */
	static void assertOpens(Activity from, Class<? extends Activity> screen, int... views) {
		for (int id : views) {
			from.findViewById(id).performClick();
			assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** Runs the main looper in step with real time, so the app's timers and threads can act. */
	static void runFor(long millis) throws InterruptedException {
		for (long waited = 0; waited < millis; waited += 10) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	/** Creates and starts the service the app asked to start last, or returns null. */
	@SuppressWarnings("unchecked")
	static Service startRequestedService() throws Exception {
		Intent intent = shadowOf(app()).getNextStartedService();
		if (intent == null) {
			return null;
		}
		Class<? extends Service> service = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
	}

	/** Sends the battery-changed broadcast a device sends, and delivers it. */
	static void sendBatteryChanged() {
		app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
		// A shown screen's next frame must pass before the looper reaches the broadcast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Sets the free memory the device reports. */
	static void setAvailableMemory(long availMem, long totalMem) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		info.availMem = availMem;
		info.totalMem = totalMem;
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
	}

	/** Gives the device these running processes. */
	static void setProcesses(String... names) {
		List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
		for (String name : names) {
			processes.add(new ActivityManager.RunningAppProcessInfo(name, processes.size() + 100, null));
		}
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
	}

	/** Installs a package with its label, update time and sizes. */
	static void addPackage(String name, String label, long updated, long code, long data, long cache) {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		info.lastUpdateTime = updated;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = name;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
		PackageStats stats = new PackageStats(name);
		stats.codeSize = code;
		stats.dataSize = data;
		stats.cacheSize = cache;
		shadowOf(app().getPackageManager()).addPackage(info, stats);
	}

	/**
	 * A device answers a package-size query on a binder thread, a little later, with zero sizes for
	 * an unknown package; Robolectric's own shadow posts it to the main looper instead, where the
	 * app's loop, waiting for each answer, would never see it. Newer platforms refuse the query.
	 */
	@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
	public static class PackageSizes extends ShadowApplicationPackageManager {

		private static final Executor binder = Executors.newSingleThreadExecutor();
		static boolean unsupported;
		/** When set, answers wait until it opens, so a test can act while a load is still running. */
		static CountDownLatch gate;

		@Implementation
		protected void getPackageSizeInfoAsUser(String packageName, int userId, final IPackageStatsObserver observer) {
			if (unsupported) {
				throw new UnsupportedOperationException("getPackageSizeInfoAsUser");
			}
			Map<String, PackageStats> sizes = ReflectionHelpers.getStaticField(ShadowPackageManager.class, "packageStatsMap");
			final boolean known = sizes.containsKey(packageName);
			final PackageStats stats = known ? sizes.get(packageName) : new PackageStats(packageName);
			final CountDownLatch held = gate;
			binder.execute(new Runnable() {

				@Override
				public void run() {
					try {
						if (held != null) {
							held.await();
						}
						Thread.sleep(50);
						observer.onGetStatsCompleted(stats, known);
					} catch (RemoteException | InterruptedException e) {
						throw new IllegalStateException(e);
					}
				}
			});
		}
	}

	/** Records every package whose background processes the app kills. */
	@Implements(ActivityManager.class)
	public static class Kills extends ShadowActivityManager {

		static final List<String> killed = new CopyOnWriteArrayList<>();

		@Implementation
		protected void killBackgroundProcesses(String packageName) {
			killed.add(packageName);
		}
	}
}
