/*
 * Shows RAM, internal storage and, when it differs, external storage usage as text plus an
 * animated ProgressWheel for each, all worked out once in onCreate. Byte counts come from Data
 * helpers and available_mem and are formatted by Data.humanReadableByteCount. Each is also turned
 * into a free-space percentage that its wheel shows as degrees. Each wheel is animated by its own
 * background thread, whose Runnable shares a progress counter and running flag with onCreate, so
 * the counter is reset before that thread starts. Layout size and wheel colors come from default
 * SharedPreferences, and a banner and an interstitial ad are requested on the same screen.
 */
package com.valmeno.ram.cleaner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeno.ram.cleaner.data.Data;
import com.valmeno.ram.cleaner.data.ProgressWheel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@SuppressWarnings("all")
public class MemoryStatus extends Activity 
{
	private ImageView imgbtnback;
	private TextView lblram_total,lblInternal_Memory,lblExternal_Memory;
	private TextView txtram_total,txtram_used,txtram_free;	
	private TextView txtinternal_total,txtinternal_free,txtinternal_used;
	private TextView txtexternal_total,txtexternal_free,txtexternal_used;
	private TextView txtinfoname;
	
	private LinearLayout llExternal_Memory;
	
	/**
	 * Wheel colors: the bar is drawn with the free color and the rim with the used color, falling
	 * back to the resource colors when no preference was saved.
	 */
	private int used_Space_Color,free_Space_Color;
	/**
	 * devicesize_flag picks the layout: 2 or below gives the phone layout and anything higher the
	 * tablet one.
	 */
	private int devicesize_flag,free_color_code,used_color_code;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	
	private ProgressWheel progressBar_ram,progressBar_internal,progressBar_external;	
	/**
	 * Each flag is true only while its animation thread is inside run(); onCreate reads it to
	 * decide whether to reset the counter and start a new thread.
	 */
	protected boolean running,running_internal,running_external;	
	/**
	 * Percentages are whole numbers from 0 to 100 of free space; the progress counters count
	 * animation steps from 0 up to 361.
	 */
	private int percentage_ram=0,percentage_phone_Memory=0,progress=0,progress_internal=0,progress_external=0;
	private int percentage_external_Memory=0;
	
	private long used_phone_Memory;
	/**
	 * When no external storage is reported these keep their default of 0, which makes the hide
	 * check further down treat external storage as absent.
	 */
	private long phone_getFreeMemory,phone_getTotalMemory,external_free_memory,external_total_memory,external_used_memory;
	
	InterstitialAd interstitialAds;
	
	@SuppressLint("NewApi") 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		// A missing key yields 2, so a device with no saved size gets the phone layout.
		devicesize_flag = preferences.getInt("devicesize_flag", 2);
		
		free_color_code = getResources().getColor(R.color.bar_bg_color);
		used_color_code = getResources().getColor(R.color.rim_bg_color);
		
		// Saved colors override the defaults read just above, which must be read first because
		// they are the fallback values.
		free_Space_Color = preferences.getInt("free_Space_Color", free_color_code);
		used_Space_Color = preferences.getInt("used_Space_Color", used_color_code);		
		
		// Tablet sized devices get their own layout
		if(devicesize_flag<=2)
		{
			setContentView(R.layout.memory_status);
		}
		else
		{
			setContentView(R.layout.status_tablet);	
		}
		
		imgbtnback = (ImageView)findViewById(R.id.imgbtnback);
		txtinfoname = (TextView)findViewById(R.id.txtinfoname);
		
		llExternal_Memory = (LinearLayout)findViewById(R.id.llExternal_Memory);
		lblram_total = (TextView)findViewById(R.id.lblram_total);
		lblInternal_Memory = (TextView)findViewById(R.id.lblInternal_Memory);
		lblExternal_Memory = (TextView)findViewById(R.id.lblExternal_Memory);
		
		txtram_total = (TextView)findViewById(R.id.txtram_total);
		txtram_used = (TextView)findViewById(R.id.txtram_used);
		txtram_free = (TextView)findViewById(R.id.txtram_free);
		
		txtinternal_total = (TextView)findViewById(R.id.txtinternal_total);
		txtinternal_free = (TextView)findViewById(R.id.txtinternal_free);
		txtinternal_used = (TextView)findViewById(R.id.txtinternal_used);
		
		txtexternal_total = (TextView)findViewById(R.id.txtexternal_total);
		txtexternal_free = (TextView)findViewById(R.id.txtexternal_free);
		txtexternal_used = (TextView)findViewById(R.id.txtexternal_used);
		
		AdView adView = (AdView)this.findViewById(R.id.ad_status);
		AdRequest adRequest=new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// The interstitial is shown from onAdLoaded as soon as it loads, with no user action on
		// this screen; the other callbacks only pass through to AdListener.
		interstitialAds = new InterstitialAd(MemoryStatus.this);
		interstitialAds.setAdUnitId(MainActivity.adsID);
		interstitialAds.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();				
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();	
				interstitialAds.show();
			}
			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}
		});
		AdRequest adr=new AdRequest.Builder().build();
		interstitialAds.loadAd(adr);		
		
		// Labels and the header use the font_COPRGTB style, and the value texts use font_COPRGTL.
		lblram_total.setTypeface(Data.font_style(MemoryStatus.this, Data.font_COPRGTB)); 
		lblInternal_Memory.setTypeface(Data.font_style(MemoryStatus.this, Data.font_COPRGTB)); 
		lblExternal_Memory.setTypeface(Data.font_style(MemoryStatus.this, Data.font_COPRGTB)); 
		txtram_total.setTypeface(Data.font_style(MemoryStatus.this, Data.font_COPRGTL)); 
		txtram_used.setTypeface(Data.font_style(MemoryStatus.this, Data.font_COPRGTL)); 
		txtram_free.setTypeface(Data.font_style(MemoryStatus.this, Data.font_COPRGTL)); 		
		txtinternal_total.setTypeface(Data.font_style(MemoryStatus.this, Data.font_COPRGTL)); 
		txtinternal_free.setTypeface(Data.font_style(MemoryStatus.this, Data.font_COPRGTL)); 
		txtinternal_used.setTypeface(Data.font_style(MemoryStatus.this, Data.font_COPRGTL)); 
		txtexternal_total.setTypeface(Data.font_style(MemoryStatus.this, Data.font_COPRGTL)); 
		txtexternal_free.setTypeface(Data.font_style(MemoryStatus.this, Data.font_COPRGTL)); 
		txtexternal_used.setTypeface(Data.font_style(MemoryStatus.this, Data.font_COPRGTL)); 		
		txtinfoname.setTypeface(Data.font_style(MemoryStatus.this, Data.font_COPRGTB)); 
		txtinfoname.setText(getString(R.string.Memory_Info));		
		
		imgbtnback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		progressBar_ram = (ProgressWheel)findViewById(R.id.progressBar_ram);
		progressBar_internal = (ProgressWheel)findViewById(R.id.progressBar_intarnal);
		progressBar_external = (ProgressWheel)findViewById(R.id.progressBar_external);
		
		progressBar_ram.setBarColor(free_Space_Color);
		progressBar_ram.setRimColor(used_Space_Color);
		progressBar_internal.setBarColor(free_Space_Color);
		progressBar_internal.setRimColor(used_Space_Color);
		progressBar_external.setBarColor(free_Space_Color);
		progressBar_external.setRimColor(used_Space_Color);
		
		// Free RAM is the ActivityManager available figure, so used RAM is derived as total minus
		// that value rather than read directly.
		long total_ram = Data.getTotalRAM();
		Log.e("total_ram", ""+Data.humanReadableByteCount(total_ram, true));
		
		long availableBytes=available_mem(MemoryStatus.this);
		Log.e("availableBytes", ""+Data.humanReadableByteCount(availableBytes, true));
		
		long used_ram =  total_ram - availableBytes;
		
		/** Binding data to relative textviews **/
		txtram_total.setText(getString(R.string.Total)+" "+Data.humanReadableByteCount(total_ram, true));
		txtram_free.setText(getString(R.string.Free)+" "+Data.humanReadableByteCount(availableBytes, true));
		txtram_used.setText(getString(R.string.Used)+" "+Data.humanReadableByteCount(used_ram, true));
		
		// Multiplying in long before the int cast keeps 100 times a large byte count from
		// overflowing; for 2,000,000,000 total and 500,000,000 free this gives 25, and a total of
		// 0 would throw ArithmeticException.
		percentage_ram = (int) ((100 * availableBytes) / total_ram);
		
		// Percentage converted to degrees of the wheel
		int progress_degrees_ram = (percentage_ram*360)/100;
		// For 25 percent this is 90 degrees; the wheel gets this value now and again from the
		// thread once the sweep ends.
		progressBar_ram.setProgress(progress_degrees_ram);
		
		Runnable r_ram= new Runnable() 
		{
			 public void run() 
			 {
			        // Marks the animation as active for the guard in onCreate; it is cleared only
			        // after the final value and label are set.
			        running = true;  
			        
			        // 361 steps, progress 0 through 360, each passing the percentage to
			        // incrementProgress and sleeping 5 ms, so the sweep takes at least about 1.8
			        // seconds.
			        while(progress < 361)
			        {			        	
			        	progressBar_ram.incrementProgress(percentage_ram);
				        progress++;
				        
				        try 
					    {
							Thread.sleep(5);
						} 
					    catch (InterruptedException e) 
						{
							e.printStackTrace();
						}
			        }
			        
			        // After the sweep the wheel is pinned to the exact degree value and labelled
			        // with the percentage, for example "25 %".
			        int progress_degrees = (percentage_ram*360)/100;
			        progressBar_ram.setProgress(progress_degrees);
			        progressBar_ram.setText(percentage_ram+" %");
			        
			    	running = false; 		         
			 }
		};	
		
		// The counter is reset before the thread starts because the Runnable loops on the shared
		// field and would skip the sweep if it were already at 361.
		if(running == false)
	    {
			progress = 0; 
			progressBar_ram.resetCount();
	        Thread t = new Thread(r_ram);  
	        t.start();
	    }
		else
	    {
	        int progress_degrees = (percentage_ram*360)/100;
	        progressBar_ram.setProgress(progress_degrees);
	    }
		
		/** Device memory or Internal storage area **/		
		phone_getFreeMemory = Data.getFreeMemory();
		phone_getTotalMemory = Data.getTotalMemory();
		
		Log.e("phone_getFreeMemory", ""+Data.humanReadableByteCount(phone_getFreeMemory, true));
		Log.e("phone_getTotalMemory", ""+Data.humanReadableByteCount(phone_getTotalMemory, true));
		
		/** Binding data to relative textviews **/
		used_phone_Memory = phone_getTotalMemory - phone_getFreeMemory;
		
		txtinternal_total.setText(getString(R.string.Total)+" "+Data.humanReadableByteCount(phone_getTotalMemory, true));
		txtinternal_free.setText(getString(R.string.Free)+" "+Data.humanReadableByteCount(phone_getFreeMemory, true));
		txtinternal_used.setText(getString(R.string.Used)+" "+Data.humanReadableByteCount(used_phone_Memory, true));
		
		// Same long arithmetic as for RAM: 8 GB free of 32 GB gives 25 percent, and a total of 0
		// would throw.
		percentage_phone_Memory = (int)(((100 * phone_getFreeMemory) / phone_getTotalMemory));		
		
		int progress_degrees_phone_Memory = (percentage_phone_Memory*360)/100;
		progressBar_internal.setProgress(progress_degrees_phone_Memory);
		
		// Mirrors the RAM animation with its own counter and flag, so the sweeps run in parallel
		// on separate threads.
		Runnable r_internal= new Runnable() 
		{
			 public void run() 
			 {
			        running_internal = true;  
			        
			        while(progress_internal < 361)
			        {			        	
			        	progressBar_internal.incrementProgress(percentage_phone_Memory);
				        progress_internal++;
				        
				        try 
					    {
							Thread.sleep(5);
						} 
					    catch (InterruptedException e) 
						{
							e.printStackTrace();
						}
			        }
			        
			        int progress_degrees = (percentage_phone_Memory*360)/100;
			        progressBar_internal.setProgress(progress_degrees);
			        progressBar_internal.setText(percentage_phone_Memory+" %");
			        
			    	running_internal = false; 		         
			 }
		};	
		
		if(running_internal == false)
	    {
			progress_internal = 0; 
			progressBar_internal.resetCount();
	        Thread t = new Thread(r_internal);  
	        t.start();
	    }
		else
	    {
	        int progress_degrees = (percentage_phone_Memory*360)/100;
	        progressBar_internal.setProgress(progress_degrees);
	    }

		/** External Storage Area **/
		if(Data.externalMemoryAvailable())
		{
			// Read only when Data.externalMemoryAvailable() reports storage; used space is derived
			// as total minus free.
			external_total_memory = Data.getTotalExternalMemorySize();
			external_free_memory = Data.getAvailableExternalMemorySize();
			external_used_memory = external_total_memory - external_free_memory;
			
			Log.e("external_total_memory", ""+Data.humanReadableByteCount(external_total_memory, true));
			Log.e("external_free_memory", ""+Data.humanReadableByteCount(external_free_memory, true));
			Log.e("external_used_memory", ""+Data.humanReadableByteCount(external_used_memory, true));
		}
		
		// Hide the external section when there is none or it matches the internal storage values
		if(external_total_memory == 0 || external_total_memory == phone_getTotalMemory || external_free_memory == phone_getFreeMemory || external_used_memory == used_phone_Memory)
		{
			// Any single match with an internal figure is enough to hide the section, e.g. an
			// external total equal to the internal total hides it even if the free values differ;
			// INVISIBLE keeps the section's space in the layout.
			llExternal_Memory.setVisibility(View.INVISIBLE);			
		}
		else
		{
			txtexternal_total.setText(getString(R.string.Total)+" "+Data.humanReadableByteCount(external_total_memory, true));
			txtexternal_free.setText(getString(R.string.Free)+" "+Data.humanReadableByteCount(external_free_memory, true));
			txtexternal_used.setText(getString(R.string.Used)+" "+Data.humanReadableByteCount(external_used_memory, true));
			
			// Reached only with a nonzero external total, because a total of 0 hides the section
			// above, so this division is never by zero.
			percentage_external_Memory = (int)(((100 * external_free_memory) / external_total_memory));		
			
			int progress_degrees_external_Memory = (percentage_external_Memory*360)/100;
			progressBar_external.setProgress(progress_degrees_external_Memory);
			
			
			// A third independent animation thread, started only when the external section is
			// shown.
			Runnable r_external= new Runnable() 
			{
				 public void run() 
				 {
				        running_external = true;				        
				        while(progress_external < 361)
				        {			        	
				        	progressBar_external.incrementProgress(percentage_external_Memory);
				        	progress_external++;
					        
					        try 
						    {
								Thread.sleep(5);
							} 
						    catch (InterruptedException e) 
							{
								e.printStackTrace();
							}
				        }
				        
				        int progress_degrees = (percentage_external_Memory*360)/100;
				        progressBar_external.setProgress(progress_degrees);
				        progressBar_external.setText(percentage_external_Memory+" %");
				        
				        running_external = false; 		         
				 }
			};	
			
			if(running_external == false)
		    {
				progress_external = 0; 
				progressBar_external.resetCount();
		        Thread t = new Thread(r_external);  
		        t.start();
		    }
			else
		    {
				// % value
				int progress_degrees = (percentage_external_Memory*360)/100;
				progressBar_external.setProgress(progress_degrees);
		    }
		}		
	}
	
	/** To get the Free RAM memory **/	
	public static long available_mem(Context c)
	{
	       // Fills a MemoryInfo through the activity service of the given Context; availMem is in
	       // bytes, so callers pass it straight to Data.humanReadableByteCount.
	       ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
	       ActivityManager activityManager = (ActivityManager) c.getSystemService(ACTIVITY_SERVICE);
	       activityManager.getMemoryInfo(mi);
	       long availableBytes = mi.availMem;
			Log.e("availableBytes", ""+availableBytes);	       
	   return availableBytes;
	}
	
	@Override
	public void onBackPressed() 
	{
		// Reached both from the system back key and from the back image's click listener.
		super.onBackPressed();
		finish();
	}
}
