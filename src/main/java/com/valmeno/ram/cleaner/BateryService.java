/*
 * Keeps a persistent notification showing free RAM, redraws the main screen's RAM gauge, and
 * cleans memory on a schedule the user picks. onStart loads preferences, gets the
 * NotificationManager and registers mBatInfoReceiver for battery-change broadcasts. Each broadcast
 * measures memory, updates the gauge and notification, and runs memory_boosting when the stored
 * due time has passed, then stores the next due time. The bound Memory_Info binder reads the last
 * computed percentage and can remove the notification.
 */
package com.valmeno.ram.cleaner;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.valmeno.ram.cleaner.data.Data;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class BateryService extends Service {
	/**
	 * Set true in onStart and false in onDestroy, so other classes can check it without binding.
	 */
	public static boolean isRunning = false;
	/**
	 * Shared by notify and cancel, so each refresh replaces the one status notification instead of
	 * adding another.
	 */
	private int APP_ID = 10000;

	private NotificationManager mManager;

	private int currentPercent = 0;


	/**
	 * Passed to freeStorage as the requested byte count, asking for as much cache space as it will
	 * free.
	 */
	private long CACHE_APP = Long.MAX_VALUE;


	private long availableBytes = 0;
	private long total_ram = 0;
	private int display_Style_Unit;
	private int automatic_Memory_Cleaning;
	private long time_milisecond;
	private long newtime;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	public static boolean plug_flag = false;

	/**
	 * Memory refresh rides on battery broadcasts, so the gauge and notification update only as
	 * often as battery state changes.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		public void onReceive(Context context, Intent intent) {
			total_ram=getTotalRAM();
			long availableBytes = available_mem(context);
			display_Style_Unit=preferences.getInt("display_Style_Unit", 1);
			automatic_Memory_Cleaning=preferences.getInt("automatic_Memory_Cleaning", 1);
			time_milisecond =preferences.getLong("time_milisecond", 0);
			// Example: 1 GiB available of 4 GiB total gives 25 percent, then 25*360/100 = 90
			// degrees of gauge arc.
			currentPercent=(int) ((availableBytes*100)/total_ram);
			int progress_degrees=currentPercent*360/100;

			if (MainActivity.pw_ram != null) {
				MainActivity.pw_ram.setProgress(progress_degrees);
				if (display_Style_Unit == 1) {
					MainActivity.pw_ram.setText(currentPercent + " %");
				} else {
					MainActivity.pw_ram.setText(Data.humanReadableByteCount(
							availableBytes, true));
				}

			}
			Log.e("System.currentTimeMillis()",""+System.currentTimeMillis());
			Log.e("time_milisecond",""+time_milisecond);
			// when the scheduled time has passed, clean and schedule the next cleaning
			if (System.currentTimeMillis()>=time_milisecond) {


				// Intervals are 0→12h, 1→24h, 2→48h, 3→96h, 4→168h. Any other value neither cleans
				// nor advances the due time, so the check repeats on every broadcast.
				if (automatic_Memory_Cleaning==0) {
					memory_boosting(context);
					newtime=1000*60*60*12;

					newtime=System.currentTimeMillis()+newtime;
					// commit writes synchronously, so the next broadcast already reads the new due
					// time.
					editor.putLong("time_milisecond", newtime);
					editor.commit();

				}
				else if (automatic_Memory_Cleaning==1) {
					memory_boosting(context);
					newtime=1000*60*60*24;

					newtime=System.currentTimeMillis()+newtime;
					editor.putLong("time_milisecond", newtime);
					editor.commit();

				}
				else if (automatic_Memory_Cleaning==2) {
					memory_boosting(context);
					newtime=1000*60*60*24*2;

					newtime=System.currentTimeMillis()+newtime;
					editor.putLong("time_milisecond", newtime);
					editor.commit();

				}
				else if (automatic_Memory_Cleaning==3) {
					memory_boosting(context);
					newtime=1000*60*60*24*4;

					newtime=System.currentTimeMillis()+newtime;
					editor.putLong("time_milisecond", newtime);
					editor.commit();

				}
				else if (automatic_Memory_Cleaning==4) {
					memory_boosting(context);
					// These products are int arithmetic; the largest, 604,800,000 ms, still fits
					// in an int before being added to the long clock value.
					newtime=1000*60*60*24*7;
					newtime=System.currentTimeMillis()+newtime;
					editor.putLong("time_milisecond", newtime);
					editor.commit();
				}
			}


			Notification notification;

			Intent intent1 = new Intent(context, MainActivity.class);


			// Tapping the notification opens MainActivity.
			PendingIntent pendingIntent= PendingIntent.getActivity(context, 0, intent1, Intent.FLAG_ACTIVITY_NEW_TASK);

			Notification.Builder builder = new Notification.Builder(context);
			builder.setSmallIcon(R.drawable.icon_32);
			builder.setContentTitle(context.getResources().getString(R.string.your_Memory_status));
			builder.setContentInfo(String.valueOf(currentPercent)
					+ "%" + context.getResources().getString(R.string.Free) +" "+ Data.humanReadableByteCount(
					availableBytes, true));
			builder.setContentIntent(pendingIntent);

			notification = builder.build();
			// FLAG_NO_CLEAR keeps the status notification when the user clears all notifications.
			notification.flags |= Notification.FLAG_NO_CLEAR;
			mManager.notify(APP_ID, notification);
		}

	};

	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onStart, which must have run before this.
		this.unregisterReceiver(mBatInfoReceiver);
		isRunning = false;
		removeServiceNotification();
	}

	// 開啟服務
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// preferences and editor must be set before the receiver is registered, because onReceive
		// reads and writes through them.
		preferences=PreferenceManager.getDefaultSharedPreferences(BateryService.this);
		editor=preferences.edit();

		display_Style_Unit=preferences.getInt("display_Style_Unit", 1);


		Log.d("BATTERY_STAT", "battery service onCreate");
		// ACTION_BATTERY_CHANGED is sticky, so registering delivers one refresh immediately and
		// more on each battery change.
		isRunning = true;

		// 取得系統層級的NotificationManager服務
		mManager = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);

		// 動態註冊一個BroadcastReceiver，以便在接收電池狀態的狀態改變
		this.registerReceiver(this.mBatInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
	}

	public IBinder onBind(Intent intent) {
		return binder;
	}

	private int getPercentBatt() {
		return currentPercent;
	}

	/**
	 * getPercent returns the last value stored by onReceive or memory_boosting, which is 0 until
	 * the first broadcast.
	 */
	private final Memory_Info.Stub binder = new Memory_Info.Stub() {
		// free memory in percent
		public int getPercent() {
			return getPercentBatt();
		}
		// 呼叫此方法來刪除Service通知訊息
		public void stopNotification() {
			removeServiceNotification();
		}
	};

	/**
	 * Reads availMem from ActivityManager.MemoryInfo, in bytes.
	 */
	public static long available_mem(Context context) {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		long availableBytes = mi.availMem;
		Log.e("availableBytes", "" + availableBytes);
		return availableBytes;
	}

	// Service通知訊息
	public void removeServiceNotification() {
		mManager.cancel(APP_ID);
	}

	/**
	 * Returns total RAM in bytes from the first line of /proc/meminfo, or -1 if reading fails with
	 * an IOException.
	 */
	public long getTotalRAM() {
		BufferedReader reader;
		long totRam;
		try {
			reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);

			// first line is "MemTotal: <value> kB"
			String[] fields = reader.readLine().split("\\s+");

			// Example: "MemTotal: 2000000 kB" splits to fields[1] = "2000000", which becomes
			// 2,048,000,000 bytes.
			totRam = Integer.parseInt(fields[1]);
			totRam = totRam * 1024;

			Log.e("initial_memory",totRam+"");
			reader.close();

		} catch (IOException ex) {
			totRam = -1;
		}
		return totRam;
	}
	public  void memory_boosting(Context context){
		ActivityManager activityManager;



		activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		PackageManager pm = getPackageManager();
		Method[] methods = pm.getClass()
				.getDeclaredMethods();
		int count = methods.length;
		// call the hidden PackageManager.freeStorage to clear app caches
		for(int i = 0; i < count; i++) {
			Method method = methods[i];
			Log.e("methods",method.getName());
			if(method.getName().equals("freeStorage")) {
				try {
					Object[] args = new Object[2];
					args[0] = Long.valueOf(CACHE_APP);
					args[1] = null;
					method.invoke(pm, args);
				}catch(Exception e) {}
				break;
			}
		}

		List<ActivityManager.RunningAppProcessInfo> procInfo = activityManager.getRunningAppProcesses();
		Log.e("procInfo.size()",""+procInfo.size());

		for (int i = 0; i < procInfo.size(); i++) {

			String process_name = procInfo.get(i).processName;
			// Strips a ":suffix" so "com.example.app:remote" becomes "com.example.app", the
			// package name the kill calls expect.
			String process = process_name.split(":")[0];

			if (!process_name.equals("com.guruinfomedia.memory.cache")) {


				activityManager.killBackgroundProcesses(process);
				activityManager.restartPackage(process);

			}
		}

		try {
			// After a short pause, memory is re-measured and the fields and gauge updated like in
			// onReceive, so getPercent reflects the post-cleaning value.
			Thread.sleep(10);
			availableBytes = available_mem(context);
			if (MainActivity.pw_ram != null) {
				MainActivity.pw_ram.setVisibility(View.VISIBLE);
			}
			total_ram=getTotalRAM();
			currentPercent = (int) ((availableBytes*100)/total_ram);
			int progress_degrees=currentPercent*360/100;
			if (MainActivity.pw_ram != null) {
				MainActivity.pw_ram.setProgress(progress_degrees);
				if (display_Style_Unit == 1) {
					MainActivity.pw_ram.setText(currentPercent + " %");
				} else {
					MainActivity.pw_ram.setText(Data.humanReadableByteCount(
							availableBytes, true));
				}
			}

		} catch (InterruptedException e) {

			e.printStackTrace();
		}

	}

}
