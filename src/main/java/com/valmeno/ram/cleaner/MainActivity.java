/*
 * Drives the main screen of a memory and cache cleaner. It picks a phone or tablet layout from the
 * screen size class, shows free RAM as a share of total on a progress wheel, and on the boost tap
 * frees app caches, kills background processes and reports what was released. A start-up timer
 * task fires three seconds in and posts to the main-thread Handler, which starts a worker thread
 * that sweeps the wheel and then settles it on the free-memory angle; the shared running flag
 * keeps a second sweep from starting. The boost tap schedules a second one-shot task that does the
 * cleanup on the main thread, samples memory before and after, and redraws the wheel. Static
 * helpers read total RAM from /proc/meminfo, query available memory and format byte counts for
 * display.
 */
package com.valmeno.ram.cleaner;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valmeno.ram.cleaner.data.Data;
import com.valmeno.ram.cleaner.data.ProgressWheel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class MainActivity extends Activity {

	/**
	 * Static, so it is shared across instances. onResume rebinds it and onBackPressed clears it,
	 * which is why each use in the timer and worker code checks it for null first.
	 */
	public static ProgressWheel pw_ram;

	private ImageView imgcenter_img, imgcenter_back_image, imgMemory_Status,
			imgSystem_info, imgTask_Killer;

	private TextView txtboost, txtheadername, txtMemory_Status,
			txtsystem_info, txtTask_Killer, txtheadernameBooster;
	private LinearLayout llMemory_Status, llSystem_info, llinfo,
			llTask_Killer;
	/**
	 * progress counts the sweep steps from 0 up to 361 and is reset before each new sweep.
	 * percentage is free RAM as a whole percent of total; for example, 1 GB free of 4 GB gives 25.
	 */
	private int progress = 0, percentage;
	private Animation animFadein_out, anim_cycle_anti;
	private TimerTask timerTask_main_page, timerTask_main_page_boost;
	private Timer timer_main_page, timer_main_page_boost;
	private Handler handler;
	/**
	 * True while the sweep thread runs, so the start-up task sets the final angle instead of
	 * starting a second sweep.
	 */
	private boolean running;
	private SharedPreferences preferences;
	private ActivityManager activityManager;
	private SharedPreferences.Editor editor;
	/**
	 * display_Style_Unit 1 shows the wheel text as a percent; any other value shows the free byte
	 * count.
	 */
	private int devicesize_flag, display_Style_Unit, free_Space_Color,
			used_Space_Color, free_color_code, used_color_code;
	private ImageView imgsetting;
	/**
	 * available_mem holds the latest free-RAM sample. The boost code moves it into
	 * old_available_mem before resampling, so their difference is the memory released.
	 */
	private long save_old_availableBytes, available_mem, old_available_mem,
			total_ram;
	static String adsID = "ca-app-pub-0000000000000000/0000000000";
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
			"dd/MM/yyyy hh:mm");
	private boolean display_Style_flag;
	/**
	 * Passed as the requested size to the reflective freeStorage call; it is the largest value a
	 * long can hold.
	 */
	private static final long CACHE_APP = Long.MAX_VALUE;
	/**
	 * Summed from the per-package stats callbacks during a boost and zeroed at each boost tap.
	 */
	private long cacheSize = 0;
	ImageView translator, recorder, voice, sounds;
	Animation zoomin, zoomout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		free_color_code = getResources().getColor(R.color.bar_bg_color);
		used_color_code = getResources().getColor(R.color.rim_bg_color);
		// Stores the screen size class (1 small, 2 normal, 3 large, 4 extra large), which is read
		// straight back below to choose the layout.
		editor.putInt("devicesize_flag", getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK);
		editor.commit();
		devicesize_flag = preferences.getInt("devicesize_flag", 2);
		display_Style_Unit = preferences.getInt("display_Style_Unit", 1);
		free_Space_Color = preferences.getInt("free_Space_Color",
				free_color_code);
		used_Space_Color = preferences.getInt("used_Space_Color",
				used_color_code);

		// Small and normal screens get the phone layout with two header labels; larger screens get
		// the tablet layout with one combined header.
		if (devicesize_flag <= 2) {
			setContentView(R.layout.main_page);
			txtheadername = (TextView) findViewById(R.id.txtheadername);
			txtheadernameBooster = (TextView) findViewById(R.id.txtheadernameBooster);
			txtheadername.setTypeface(Data.font_style(this, Data.font_COPRGTB));
			txtheadernameBooster.setTypeface(Data.font_style(this,
					Data.font_COPRGTB));
			txtheadername.setText(R.string.app_name);
			txtheadernameBooster.setText(R.string.Cache_Cleaner);
		} else {
			setContentView(R.layout.page_tablet);
			txtheadername = (TextView) findViewById(R.id.txtheadername);
			txtheadername.setTypeface(Data.font_style(this, Data.font_COPRGTB));
			txtheadername.setText(R.string.Memory_Booster_Cache_Cleaner);
		}
		
		activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
		total_ram= getTotalRAM();
		available_mem = available_mem(this);
		// For example, 1,500,000,000 bytes free of 3,000,000,000 total gives 50. The 100L keeps
		// the product in long arithmetic so it cannot overflow int.
		percentage = (int) (available_mem * 100L / total_ram);

		imgcenter_img = (ImageView) findViewById(R.id.imgcenter_img);
		imgcenter_back_image = (ImageView) findViewById(R.id.imgcenter_back_image);
		txtboost = (TextView) findViewById(R.id.txtboost);
		txtTask_Killer = (TextView) findViewById(R.id.txtTask_Killer);
		txtMemory_Status = (TextView) findViewById(R.id.txtMemory_Status);
		txtsystem_info = (TextView) findViewById(R.id.txtsystem_info);
		
		
		
		zoomin = AnimationUtils.loadAnimation(this,
				R.anim.zoomin);
		// zoom out.
		zoomout = AnimationUtils.loadAnimation(this,
				R.anim.zoomout);
		// animation listener.
		zoomin.setAnimationListener(new Animation.AnimationListener() {
		    @Override
		    public void onAnimationStart(Animation animation) {}
		    @Override
		    public void onAnimationRepeat(Animation animation) {}
		    // call zoom out when end.
		    @Override
		    public void onAnimationEnd(Animation animation) {
		    	translator.startAnimation(zoomout);
				voice .startAnimation(zoomout);
				sounds.startAnimation(zoomout);
				recorder.startAnimation(zoomout);
		    }
		});

		// animation listener.
		zoomout.setAnimationListener(new Animation.AnimationListener() {
		    @Override
		    public void onAnimationStart(Animation animation) {}
		    @Override
		    public void onAnimationRepeat(Animation animation) {}
		    // call zoom in when end.
		    @Override
		    public void onAnimationEnd(Animation animation) {
		    	translator.startAnimation(zoomin);
				voice .startAnimation(zoomin);
				sounds.startAnimation(zoomin);
				recorder.startAnimation(zoomin);
		    }
		});
		
		recorder = (ImageView) findViewById(R.id.main_callrecorder);
		// Each promo icon opens a store listing through the market scheme. When no activity
		// handles that scheme, it falls back to the same listing over https.
		recorder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				try {
					 Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.callrecorder"));
					 
	                 MainActivity.this.startActivity(i);
                    } catch (android.content.ActivityNotFoundException anfe) {
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.callrecorder")));
                   
                    }
			}
		});
		
		sounds = (ImageView) findViewById(R.id.main_sounds);
		sounds.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				try {
					 Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.sounds"));
					 
	                MainActivity.this.startActivity(i);
                 } catch (android.content.ActivityNotFoundException anfe) {
                	 MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.sounds")));
                
                 }
			}
		});
		
		voice = (ImageView) findViewById(R.id.main_voice);
		voice.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				try {
					 Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.voicechanger"));
					 
	                 MainActivity.this.startActivity(i);
                 } catch (android.content.ActivityNotFoundException anfe) {
                	 MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.voicechanger")));
                 
                 }
			}
		});
		
		translator = (ImageView) findViewById(R.id.main_translator);
		translator.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				try {
					 Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.translator"));
					 
	                 MainActivity.this.startActivity(i);
                 } catch (android.content.ActivityNotFoundException anfe) {
                	 MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.example.translator")));
                
                 }
			}
		});
		// Starts the pulse loop now that all four icon fields are set.
		translator.startAnimation(zoomin);
		voice .startAnimation(zoomin);
		sounds.startAnimation(zoomin);
		recorder.startAnimation(zoomin);
		
		// Loads an ad into the banner view with a default request.
		AdView adView = (AdView) findViewById(R.id.ad_main);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		txtboost.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		txtTask_Killer.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		txtMemory_Status.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		txtsystem_info.setTypeface(Data.font_style(this, Data.font_COPRGTB));

		// The wheel colors come from preferences, falling back to the resource colors read at the
		// top of onCreate.
		pw_ram = (ProgressWheel) findViewById(R.id.progressBarTwo);
		pw_ram.setBarColor(free_Space_Color);
		pw_ram.setRimColor(used_Space_Color);
		pw_ram.setText("");

		llMemory_Status = (LinearLayout) findViewById(R.id.llMemory_Status);
		llSystem_info = (LinearLayout) findViewById(R.id.llSystem_info);
		llinfo = (LinearLayout) findViewById(R.id.llinfo);
		llTask_Killer = (LinearLayout) findViewById(R.id.llTask_Killer);
		imgMemory_Status = (ImageView) findViewById(R.id.imgMemory_Status);
		imgSystem_info = (ImageView) findViewById(R.id.imgSystem_info);
		imgTask_Killer = (ImageView) findViewById(R.id.imgTask_Killer);
		imgsetting = (ImageView) findViewById(R.id.imgsetting);
		animFadein_out = AnimationUtils.loadAnimation(MainActivity.this,
				R.anim.tween);
		imgcenter_img.startAnimation(animFadein_out); // set animation for
														// center image

		anim_cycle_anti = AnimationUtils.loadAnimation(MainActivity.this,
				R.anim.rotate);
		imgcenter_back_image.startAnimation(anim_cycle_anti);

		// Created on the main thread, so runnables that timer threads post to it run on the UI
		// thread.
		handler = new Handler();
		if (timer_main_page != null) {
			timer_main_page.cancel();
		}
		// Runs the sweep on its own thread. It steps progress from its current value to 360,
		// calling incrementProgress with the percentage and sleeping 5 ms each step, so a full
		// 361-step sweep takes about 1.8 s. It then sets the wheel to the free-memory angle; for
		// example, a percentage of 40 gives 40*360/100 = 144 degrees.
		final Runnable r = new Runnable() {

			@Override
			public void run() {
				running = true;

				for (; progress < 361; progress++) {
					if (pw_ram != null) {
						pw_ram.incrementProgress(percentage);
					}

					try {
						Thread.sleep(5);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				int progress_degrees = percentage*360/100;
				if (pw_ram != null) {
					pw_ram.setProgress(progress_degrees);
				}
				Data.connectToBatteryService(MainActivity.this);
				running = false;
			}
		};
		timerTask_main_page = new TimerTask() {

			@Override
			public void run() {
				// Because the task cancels its own timer on its first run, the 100 ms period never
				// fires again. The task therefore runs once, three seconds after scheduling.
				if (timer_main_page != null) {
					timer_main_page.cancel();
				}
				handler.post(new Runnable() {

					@Override
					public void run() {
						txtboost.setClickable(false);
						imgcenter_img.setImageResource(R.drawable.image_200x200);
						imgcenter_back_image
								.setImageResource(R.drawable.image_300x300);
						imgcenter_img.setVisibility(View.INVISIBLE);
						imgcenter_back_image.setVisibility(View.INVISIBLE);
						if (pw_ram != null) {
							pw_ram.setVisibility(View.VISIBLE);
						}
						// Starts a fresh sweep only when none is running; otherwise it jumps
						// straight to the final angle.
						if (!running) {
							progress = 0;
							if (pw_ram != null) {
								pw_ram.resetCount();
							}
							Thread s = new Thread(r);
							s.start();
						} else {
							int progress_degrees = percentage*360/100;
							if (pw_ram != null) {
								pw_ram.setProgress(progress_degrees);
							}
						}
						txtboost.setClickable(true);
					}
				});
			}
		};
		timer_main_page = new Timer();
		timer_main_page.schedule(timerTask_main_page, 3000, 100);


		txtboost.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Zeroes the cache total so the toast reports only this boost's sum.
				cacheSize = 0;
				txtboost.setClickable( false);
				// Hides the wheel and shows the spinning center images as a busy state until the
				// boost task redraws the wheel.
				pw_ram.setVisibility(View.INVISIBLE);
				imgcenter_img.setImageResource(R.drawable.center_image);
				imgcenter_back_image.setImageResource(R.drawable.center_image);
				imgcenter_img.setVisibility(View.VISIBLE);
				imgcenter_back_image.setVisibility(View.VISIBLE);

				imgcenter_img.startAnimation(animFadein_out);
				imgcenter_back_image.startAnimation(anim_cycle_anti);

				// Runs once, seven seconds after the tap, for the same self-cancel reason as the
				// start-up task. Its work is posted to the main thread.
				timerTask_main_page_boost = new TimerTask() {

					@Override
					public void run() {
						if (timer_main_page_boost != null) {
							timer_main_page_boost.cancel();
						}
						handler.post(new Runnable() {

							@Override
							public void run() {
								PackageManager pm = getPackageManager();

								// Looks up freeStorage by name among the package manager's
								// declared methods and calls the first match with the largest size
								// and a null second argument. Any failure is ignored.
								Method[] methods = pm.getClass()
										.getDeclaredMethods();
								for (Method m : methods) {
									if (m.getName().equals("freeStorage")) {
										try {
											m.invoke(pm, CACHE_APP, null);

										} catch (Exception e) {
										}
										break;
									}
								}

								// For each running process, the code queries the package stats and
								// then, unless the full process name matches the excluded name,
								// kills and restarts the package part.
								List<ActivityManager.RunningAppProcessInfo> procInfo = activityManager
										.getRunningAppProcesses();

								// One permit, released by the stats callback or, when the query
								// throws, by its catch, so each package's size query reports back
								// before the next one; a callback that never comes is waited for
								// at most one second, so the main thread never blocks for good.
								final Semaphore codeSizeSemaphore = new Semaphore(
										1, true);
								for (int i = 0; i < procInfo.size(); i++) {
									ActivityManager.RunningAppProcessInfo procinfo = procInfo
											.get(i);
									String pckgname = procinfo.processName;
									// A process name such as "com.example.app:remote" is a package
									// plus a process suffix. The part before the colon is the
									// package passed to the kill calls.
									String pckgname_bootstrap = procinfo.processName
											.split(":")[0];

									try {
										// Each acquire waits for the previous package's callback
										// or catch to return the single permit. The timeout result
										// is ignored, so the loop moves on after one second either
										// way.
										codeSizeSemaphore.tryAcquire(1, TimeUnit.SECONDS);
									} catch (InterruptedException e1) {
									}
									try {
										// getPackageSizeInfo is found reflectively by name and
										// parameter types. Its callback adds the package's cache
										// size to the total and returns the permit.
										Method getPackageSizeInfo = pm
												.getClass()
												.getMethod(
														"getPackageSizeInfo",
														String.class,
														IPackageStatsObserver.class);
										getPackageSizeInfo
												.invoke(pm, pckgname,
														new IPackageStatsObserver.Stub() {
															@Override
															public void onGetStatsCompleted(
																	PackageStats pStats,
																	boolean succeedded)
																	throws RemoteException {

																cacheSize = cacheSize
																		+ pStats.cacheSize;

																codeSizeSemaphore
																		.release();
															};
														});

									} catch (Exception e) {
										// Returns the permit when the reflective call throws,
										// since no callback will come to release it.
										codeSizeSemaphore.release();
									}
									 if (!pckgname.equals("com.guruinfomedia.memory.cache"))
									{
										activityManager.killBackgroundProcesses(pckgname_bootstrap);											
										activityManager.restartPackage(pckgname_bootstrap);
									} 

								}
								
								try {
									// Waits for the last package's stats, so cacheSize holds them
									// all, then briefly before sampling memory again after the
									// kill calls.
									codeSizeSemaphore.tryAcquire(1, TimeUnit.SECONDS);
									Thread.sleep(10);
									
									old_available_mem = available_mem;
									available_mem = available_mem(MainActivity.this);
									// Freed memory is reported only when the new sample is larger.
									// For example, 150,000,000 more bytes free shows as "150.00
									// MB" with SI units.
									if(available_mem > old_available_mem)
									{
									save_old_availableBytes = available_mem- old_available_mem;
									Toast toast_mesage = Toast
											.makeText(
													getApplicationContext(),
													humanReadableByteCount(
															save_old_availableBytes,
															true)
															+ " "
															+ getString(R.string.Memory)
															+ ", "
															+ humanReadableByteCount(
																	cacheSize,
																	true)
															+ " "
															+ getString(R.string.Cache)
															+ " "
															+ getString(R.string.released),
													Toast.LENGTH_SHORT);
									toast_mesage.setGravity(Gravity.CENTER, 0,
											0);
									toast_mesage.show();
									}
									else
									{
										// When free memory did not grow, only the cache total is
										// reported.
										Toast toast_mesage = Toast
												.makeText(
														getApplicationContext(),
														humanReadableByteCount(
																cacheSize,
																true)
																+ " "
																+ getString(R.string.Cache)
																+ " "
																+ getString(R.string.released),
														Toast.LENGTH_SHORT);
										toast_mesage.setGravity(Gravity.CENTER, 0,
												0);
										toast_mesage.show();
									}
									imgcenter_img
											.setImageResource(R.drawable.image_200x200);
									imgcenter_back_image
											.setImageResource(R.drawable.image_300x300);
									imgcenter_img
											.setVisibility(View.INVISIBLE);
									imgcenter_back_image
											.setVisibility(View.INVISIBLE);
									if (pw_ram != null) {
										pw_ram.setVisibility(View.VISIBLE);
									}
									// Recomputes the percentage and angle from the new sample so
									// the wheel shows the post-boost state.
									percentage = (int) (available_mem * 100L / total_ram);
									int progress_degrees = percentage*360/100;
									if (pw_ram != null) {
										pw_ram.setProgress(progress_degrees);
										
										if (display_Style_Unit == 1) {
											pw_ram.setText(percentage + " %");
										} else {
											pw_ram.setText(humanReadableByteCount(
													available_mem, true));
										}
									}

								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								txtboost.setClickable( true);
							}
						});
					}
				};
				timer_main_page_boost = new Timer();
				timer_main_page_boost.schedule(timerTask_main_page_boost,
						7000, 100);
			}
			
		});

		imgsetting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mainIntent = new Intent(MainActivity.this,
						Settings.class);
				MainActivity.this.startActivity(mainIntent);
			}
		});
		
		// Each label and its matching icon open the same activity, so both of a pair must be
		// changed together.
		txtMemory_Status.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent mainIntent = new Intent(MainActivity.this,
						MemoryStatus.class);
				MainActivity.this.startActivity(mainIntent);
			}
		});

		imgMemory_Status.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mainIntent = new Intent(MainActivity.this,
						MemoryStatus.class);
				MainActivity.this.startActivity(mainIntent);
			}
		});

		txtsystem_info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mainIntent = new Intent(MainActivity.this,
						SystemInfo.class);
				MainActivity.this.startActivity(mainIntent);
			}
		});
		imgSystem_info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mainIntent = new Intent(MainActivity.this,
						SystemInfo.class);
				MainActivity.this.startActivity(mainIntent);
			}
		});

		txtTask_Killer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent mainIntent = new Intent(MainActivity.this,
						TaskKiller.class);
				MainActivity.this.startActivity(mainIntent);
			}
		});
		imgTask_Killer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mainIntent = new Intent(MainActivity.this,
						TaskKiller.class);
				MainActivity.this.startActivity(mainIntent);
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Preferences are read again on every resume, so changes made in the settings screen take
		// effect on return.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		// This local shadows the field and holds a fresh reading used only for this redraw.
		long total_ram = getTotalRAM();
		long availableBytes = available_mem(this);
		display_Style_flag = preferences.getBoolean("display_Style_flag", false);
		free_Space_Color = preferences.getInt("free_Space_Color",
				free_color_code);
		used_Space_Color = preferences.getInt("used_Space_Color",
				used_color_code);
		display_Style_Unit = preferences.getInt("display_Style_Unit", 1);

		if (pw_ram != null) {
			
			pw_ram = null;
		}
		// Rebinds the static wheel to this activity's view, replacing whatever value the field
		// held.
		pw_ram = (ProgressWheel) findViewById(R.id.progressBarTwo);
		pw_ram.setBarColor(free_Space_Color);
		pw_ram.setRimColor(used_Space_Color);
		{
			percentage = (int) (availableBytes * 100L / total_ram);
			int progress_degrees = percentage*360/100;
			// The wheel is redrawn only while display_Style_flag is set. The flag is cleared right
			// after, so each time it is set gives a single redraw on the next resume.
			if (display_Style_flag && pw_ram != null) {
				pw_ram.setProgress(progress_degrees);
				if (display_Style_Unit == 1) {
					pw_ram.setText(percentage + " %");
				} else {
					pw_ram.setText(humanReadableByteCount(availableBytes, true));
				}

				editor.putBoolean("display_Style_flag", false);
				editor.commit();
			}

		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Cancels both timers and clears the static wheel after the default back handling.
		// Runnables posted before this point then find the wheel null and skip it.
		if (timer_main_page != null) {
			timer_main_page.cancel();
			timer_main_page = null;
		}
		if (timer_main_page_boost != null) {
			timer_main_page_boost.cancel();
			timer_main_page_boost = null;
		}
		if (pw_ram != null) {
			pw_ram = null;
		}

	}

	public static long getTotalRAM() {
		// Stays -1 and is returned when the file cannot be read.
		long initial_memory = -1;

		try {
			BufferedReader reader = new BufferedReader(
					new FileReader("/proc/meminfo"), 8192);

			// The first line of /proc/meminfo is the MemTotal line, for example "MemTotal: 3915436
			// kB". Splitting on whitespace puts the kB count at index 1, and 3915436 * 1024L gives
			// 4,009,406,464 bytes.
			String line = reader.readLine();

			String[] fields = line.split("\\s+");
			// convert from KB to Byte formate.
			initial_memory = Integer.parseInt(fields[1]) * 1024L;

			reader.close();

		} catch (IOException e) {
			return initial_memory = -1;
		}
		return initial_memory; // Byte formate.
	}

	/**
	 * Returns the raw first line of /proc/meminfo, or null if it could not be read. The loop reads
	 * the rest of the file only to reach its end and keeps nothing.
	 */
	public static String getTotalRAM_old() {
		RandomAccessFile reader = null;
		String load = null;

		try {
			reader = new RandomAccessFile("/proc/meminfo", "r");
			load = reader.readLine();
			byte[] re = new byte[1024];
			int index = -1;

			while ((index = reader.read(re)) != -1) {

			}

		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		return load;

	}

	/**
	 * Divides by 1024 up to three times with truncation, then adds a comma every three digits from
	 * the right and appends the suffix without a space. For example, 5,000,000 bytes becomes 4882
	 * KB and then "4MB"; 1023 bytes takes no suffix and gives "1,023".
	 */
	public static String formatSize(long size) {


String suffix = null;

if (size >= 1024) {
	suffix = "KB";
	size /= 1024;
	if (size >= 1024) {
		suffix = "MB";
		size /= 1024;
		if (size >= 1024) {
			suffix = "GB";
			size /= 1024;
		}
	}
}

StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

// For "123456" the offset goes 3 then 0, so one comma is inserted, giving "123,456".
int commaOffset = resultBuffer.length() - 3;
while (commaOffset > 0) {
	resultBuffer.insert(commaOffset, ',');
	commaOffset -= 3;
}

if (suffix != null)
	resultBuffer.append(suffix);
return resultBuffer.toString();
}

	// this method convert efficiently return string of Byte into KB or MB.
	public static String humanReadableByteCount(long bytes, boolean si) {
		// With si the unit is 1000 and prefixes are lowercase k then M, G, and so on; without it
		// the unit is 1024 with an "i" added. exp is the largest power of the unit not above
		// bytes, and exp-1 indexes the prefix string. For example, 1,500,000 with si gives "1.50
		// MB", and 1536 without si gives "1.50 KiB"; values below the unit return as plain bytes,
		// such as "999 B".
		int unit = si ? 1000 : 1024;
		if (bytes < unit)
			return bytes + " B";
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1)
				+ (si ? "" : "i");
		return String.format("%.2f %sB", bytes / Math.pow(unit, exp), pre);
	}

	/**
	 * Available memory in bytes.
	 */
	public static long available_mem(Context c) {
		// Fills a MemoryInfo through the given context's activity manager and returns its availMem
		// in bytes.
		ActivityManager.MemoryInfo mInfo = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) c
				.getSystemService(ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mInfo);
		return mInfo.availMem;

	}
}
