/*
 * Launches the main screen on a device that reports this machine's RAM, lets it run six seconds,
 * and prints the header texts, the wheel's label and degrees, and any notifications. It then draws
 * the window into a bitmap and saves it as a PNG. The native graphics mode is what makes the
 * drawing produce real pixels.
 */
package com.valmeno.ram.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.valmeno.ram.cleaner.data.ProgressWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;

/**
 * The app's start under its host: `mvn -q test -Dtest=StartApp`. Prints what the main screen
 * shows and writes a screenshot to target/main_screen.png. Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The device reports this machine's memory, as a phone reports its own.
		long total = 0, available = 0;
		// /proc/meminfo lines read like "MemTotal: 16384000 kB", so fields[1] is in kB and is
		// multiplied by 1024. Where the file does not exist, the FileReader throws and the run
		// fails.
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
			for (String line; (line = reader.readLine()) != null;) {
				String[] fields = line.split("\\s+");
				if (fields[0].equals("MemTotal:")) {
					total = Long.parseLong(fields[1]) * 1024;
				} else if (fields[0].equals("MemAvailable:")) {
					available = Long.parseLong(fields[1]) * 1024;
				}
			}
		}
		Host.setAvailableMemory(available, total);

		Activity activity = Host.launch().get();
		Host.runFor(6000);
		// Both Host calls come before the notifications are read, so the list reflects what
		// follows from them.
		Host.startRequestedService();
		Host.sendBatteryChanged();

		System.out.println("Screen: " + activity.getClass().getSimpleName());
		for (int id : new int[] { R.id.txtheadername, R.id.txtheadernameBooster, R.id.txtboost,
				R.id.txtMemory_Status, R.id.txtsystem_info, R.id.txtTask_Killer }) {
			TextView text = (TextView) activity.findViewById(id);
			// Ids that the current layout lacks are skipped; an xlarge layout has no
			// txtheadernameBooster, for example.
			if (text != null) {
				System.out.println("  " + activity.getResources().getResourceEntryName(id) + ": " + text.getText());
			}
		}
		ProgressWheel wheel = (ProgressWheel) activity.findViewById(R.id.progressBarTwo);
		System.out.println("  RAM wheel: " + ReflectionHelpers.getField(wheel, "text") + ", "
				+ ReflectionHelpers.getField(wheel, "progress") + " degrees");
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification notification : shadowOf(manager).getAllNotifications()) {
			System.out.println("Notification: " + shadowOf(notification).getContentTitle() + " | "
					+ shadowOf(notification).getContentInfo());
		}

		View root = activity.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, so this depends on the launch having laid
		// out the decor view.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Writes into target, which must exist.
		try (FileOutputStream out = new FileOutputStream("target/main_screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/main_screen.png");
		activity.onBackPressed();
	}
}
