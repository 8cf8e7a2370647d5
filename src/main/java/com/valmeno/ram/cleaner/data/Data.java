package com.valmeno.ram.cleaner.data;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.StatFs;

import com.valmeno.ram.cleaner.BateryService;
import com.valmeno.ram.cleaner.MainActivity;

import java.io.File;

/**
 * Shared helpers of the screens and the memory service: the two fonts in assets, the screen
 * width, RAM and storage figures, and the start of the memory service.
 */
public class Data {

	public static final String font_COPRGTB = "fonts/COPRGTB.TTF";
	public static final String font_COPRGTL = "fonts/COPRGTL.TTF";

	/** Width of the screen in pixels; Copy sizes its panel from it. */
	public static int screenwidth = Resources.getSystem().getDisplayMetrics().widthPixels;

	public static Typeface font_style(Context context, String font) {
		return Typeface.createFromAsset(context.getAssets(), font);
	}

	public static String humanReadableByteCount(long bytes, boolean si) {
		return MainActivity.humanReadableByteCount(bytes, si);
	}

	/** MemTotal of /proc/meminfo in bytes, or -1 when it cannot be read. */
	public static long getTotalRAM() {
		return MainActivity.getTotalRAM();
	}

	/** Available bytes of the internal data partition. */
	public static long getFreeMemory() {
		return availableBytes(Environment.getDataDirectory());
	}

	/** Total bytes of the internal data partition. */
	public static long getTotalMemory() {
		return totalBytes(Environment.getDataDirectory());
	}

	public static boolean externalMemoryAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static long getTotalExternalMemorySize() {
		return totalBytes(Environment.getExternalStorageDirectory());
	}

	public static long getAvailableExternalMemorySize() {
		return availableBytes(Environment.getExternalStorageDirectory());
	}

	private static long availableBytes(File path) {
		StatFs stat = new StatFs(path.getPath());
		return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
	}

	private static long totalBytes(File path) {
		StatFs stat = new StatFs(path.getPath());
		return stat.getBlockCountLong() * stat.getBlockSizeLong();
	}

	/** Starts the memory service, whose onStart registers the battery receiver, unless it runs. */
	public static void connectToBatteryService(Context context) {
		if (!BateryService.isRunning) {
			context.startService(new Intent(context, BateryService.class));
		}
	}
}
