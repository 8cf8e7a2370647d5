package com.valmeno.ram.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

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
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sets the free memory the device reports. */
	static void setAvailableMemory(long availMem, long totalMem) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		info.availMem = availMem;
		info.totalMem = totalMem;
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
	}
}
