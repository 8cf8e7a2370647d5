/*
 * Lets the user pick how memory usage is shown (percentage or size), the colours of the free and
 * used space, and how often memory is cleaned automatically, and saves each choice to the default
 * SharedPreferences as soon as it is made. onCreate reads the stored values, binds and styles the
 * views, starts a banner and an interstitial ad load, and wires the click listeners. Every
 * listener writes through the one shared editor and commits at once. Colour rows go through
 * colorpicker, which refuses a colour whose RGB matches the other stored colour. The cleaning row
 * opens a single-choice dialog whose row index is the stored value, and any choice there also
 * resets "time_milisecond" to 0.
 */
package com.valmeno.ram.cleaner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valmeno.ram.cleaner.data.Data;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Settings extends Activity {

	/**
	 * One editor is created in onCreate and shared by every listener below, and each put is
	 * followed by commit, so a setting is saved the moment it is tapped.
	 */
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private int devicesize_flag;
	/**
	 * Resource colours that serve both as the fallback when no colour is stored and as the values
	 * written back by the reset row.
	 */
	private int free_color_code;
	private int used_color_code;
	private int free_Space_Color;
	private int used_Space_Color;
	private int display_Style_Unit;
	private boolean display_Style_flag;
	/**
	 * Index from 0 to 5, matching both the label chain in onCreate and the row order of the
	 * cleaning dialog.
	 */
	private int automatic_Memory_Cleaning;
	private LinearLayout llAutomatic_Memory_Cleaning,llPercentage,llSize,
				llFree_Space_Color,llUsed_Space_Color,llreset_Color;
	private TextView txtinfoname,
				lblPercentage;
	private TextView txtFree_Space_Color,lblFree_Space_Color,
					txtUsed_Space_Color,lblUsed_Space_Color,
					txtreset_Color,lblreset_Color,
					lblSize,lblAutomatic_Memory_Cleaning,
					txtMemory_Space_Display_Style_Unit,
					txtAutomatic_Memory_Cleaning;
	private ImageView imgPercentage,imgAutomatic_Memory_Cleaning,imgSize;
	private ImageButton imgbtnback;
	InterstitialAd interstitialAds;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The resource colours are resolved before the preference reads because the two colour
		// reads below use them as defaults.
		free_color_code =getResources().getColor(R.color.bar_bg_color);
		used_color_code =getResources().getColor(R.color.rim_bg_color);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(Settings.this);
		editor = preferences.edit();
		// With nothing stored yet, the display unit defaults to 1 (percentage) and the cleaning
		// interval to 1 (once a day).
		devicesize_flag = preferences.getInt("devicesize_flag", 2);
		free_Space_Color = preferences.getInt("free_Space_Color", free_color_code);
		used_Space_Color = preferences.getInt("used_Space_Color", used_color_code);
		display_Style_Unit = preferences.getInt("display_Style_Unit", 1);
		display_Style_flag = preferences.getBoolean("display_Style_flag", false);
		automatic_Memory_Cleaning= preferences.getInt("automatic_Memory_Cleaning",1);

		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.settings);
		
		imgbtnback=(ImageButton) findViewById(R.id.imgbtnback);
		
		txtinfoname=(TextView) findViewById(R.id.txtinfoname);
		
		txtinfoname.setText(getString(R.string.menu_settings));
		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.ad_setting);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Interstitial is shown as soon as it has loaded
		interstitialAds = new InterstitialAd(this);
		// The interstitial takes its ad unit id from a static field of MainActivity.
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
				// Showing from onAdLoaded makes the interstitial appear whenever its load
				// finishes; the other callbacks only call the default behaviour.
				interstitialAds.show();

			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}
		});

		AdRequest adr = new AdRequest.Builder().build();
		interstitialAds.loadAd(adr);
		
		imgbtnback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The on-screen back button runs the same path as the system back key.
				onBackPressed();
			}
		});


		llAutomatic_Memory_Cleaning=(LinearLayout) findViewById(R.id.llAutomatic_Memory_Cleaning);
		lblAutomatic_Memory_Cleaning=(TextView) findViewById(R.id.lblAutomatic_Memory_Cleaning);
		txtAutomatic_Memory_Cleaning=(TextView) findViewById(R.id.txtAutomatic_Memory_Cleaning);

		imgAutomatic_Memory_Cleaning=(ImageView) findViewById(R.id.imgAutomatic_Memory_Cleaning);
		imgPercentage=(ImageView) findViewById(R.id.imgPercentage);
		imgSize=(ImageView) findViewById(R.id.imgSize);

		llFree_Space_Color=(LinearLayout) findViewById(R.id.llFree_Space_Color);
		llUsed_Space_Color=(LinearLayout) findViewById(R.id.llUsed_Space_Color);
		llPercentage=(LinearLayout) findViewById(R.id.llPercentage);
		llSize=(LinearLayout) findViewById(R.id.llSize);
		llreset_Color =(LinearLayout) findViewById(R.id.llreset_Color);

		txtMemory_Space_Display_Style_Unit=(TextView) findViewById(R.id.txtMemory_Space_Display_Style_Unit);
		lblFree_Space_Color=(TextView) findViewById(R.id.lblFree_Space_Color);
		txtFree_Space_Color=(TextView) findViewById(R.id.txtFree_Space_Color);
		txtUsed_Space_Color=(TextView) findViewById(R.id.txtUsed_Space_Color);
		txtreset_Color=(TextView) findViewById(R.id.txtreset_Color);
		lblUsed_Space_Color=(TextView) findViewById(R.id.lblUsed_Space_Color);
		lblSize=(TextView) findViewById(R.id.lblSize);
		lblPercentage=(TextView) findViewById(R.id.lblPercentage);
		lblreset_Color  =(TextView) findViewById(R.id.lblreset_Color);

		
		
		// Every label and value text gets the same typeface from Data.font_style with
		// font_COPRGTB.
		lblSize.setTypeface(Data.font_style(Settings.this, Data.font_COPRGTB));
		lblPercentage.setTypeface(Data.font_style(Settings.this, Data.font_COPRGTB));
		lblFree_Space_Color.setTypeface(Data.font_style(Settings.this, Data.font_COPRGTB));
		txtFree_Space_Color.setTypeface(Data.font_style(Settings.this, Data.font_COPRGTB));
		txtUsed_Space_Color.setTypeface(Data.font_style(Settings.this, Data.font_COPRGTB));
		lblUsed_Space_Color.setTypeface(Data.font_style(Settings.this, Data.font_COPRGTB));
		txtreset_Color.setTypeface(Data.font_style(Settings.this, Data.font_COPRGTB));
		lblreset_Color  .setTypeface(Data.font_style(Settings.this, Data.font_COPRGTB));
		lblAutomatic_Memory_Cleaning.setTypeface(Data.font_style(Settings.this, Data.font_COPRGTB));
		txtAutomatic_Memory_Cleaning.setTypeface(Data.font_style(Settings.this, Data.font_COPRGTB));
		txtinfoname.setTypeface(Data.font_style(Settings.this, Data.font_COPRGTB));
		txtMemory_Space_Display_Style_Unit.setTypeface(Data.font_style(Settings.this, Data.font_COPRGTB));

		// The two swatches show the stored colours, while the reset swatch always shows the
		// free-space resource default.
		txtFree_Space_Color.setBackgroundColor(free_Space_Color);
		txtUsed_Space_Color.setBackgroundColor(used_Space_Color);
		txtreset_Color.setBackgroundColor(free_color_code);
		
		// A stored 1 checks Percentage; any other value checks Size.
		if(display_Style_Unit==1)
		{
			imgPercentage.setImageResource(R.drawable.chk_on);
			imgSize.setImageResource(R.drawable.chk_off);
		}
		else
		{
			imgSize.setImageResource(R.drawable.chk_on);
			imgPercentage.setImageResource(R.drawable.chk_off);
		}
		
		// Turns the stored number into its label; for example a stored 3 shows the In_4_Days text
		// with the on icon. A value outside 0 to 5 leaves the text and icon from the layout.
		if(automatic_Memory_Cleaning==0){
			txtAutomatic_Memory_Cleaning.setText(getString(R.string.Twice_Day));
			imgAutomatic_Memory_Cleaning.setImageResource(R.drawable.on);
		
		}else if(automatic_Memory_Cleaning==1){
			txtAutomatic_Memory_Cleaning.setText(getString(R.string.Once_Day));
			imgAutomatic_Memory_Cleaning.setImageResource(R.drawable.on);
		
		}else if(automatic_Memory_Cleaning==2){
			txtAutomatic_Memory_Cleaning.setText(getString(R.string.In_2_Days));
		
		}else if(automatic_Memory_Cleaning==3){
			txtAutomatic_Memory_Cleaning.setText(getString(R.string.In_4_Days));
			imgAutomatic_Memory_Cleaning.setImageResource(R.drawable.on);
		}
		else if(automatic_Memory_Cleaning==4){
			txtAutomatic_Memory_Cleaning.setText(getString(R.string.Weekly));
			imgAutomatic_Memory_Cleaning.setImageResource(R.drawable.on);
		}
		else if(automatic_Memory_Cleaning==5){
			txtAutomatic_Memory_Cleaning.setText(getString(R.string.Off));
			imgAutomatic_Memory_Cleaning.setImageResource(R.drawable.off);
		}

		
		llAutomatic_Memory_Cleaning.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openDialog_for_Automatic_Memory_Cleaning();
				
			}
		});
		
		llPercentage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				imgPercentage.setImageResource(R.drawable.chk_on);
				imgSize.setImageResource(R.drawable.chk_off);
				// Both display rows set the same flag and differ only in the unit written, 1 for
				// percentage and 2 for size, so the checkboxes always match the stored unit.
				editor.putBoolean("display_Style_flag", true);
				editor.putInt("display_Style_Unit", 1);
				editor.commit();
				
				
			}
		});
		
		llSize.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				imgSize.setImageResource(R.drawable.chk_on);
				imgPercentage.setImageResource(R.drawable.chk_off);
				
				editor.putBoolean("display_Style_flag", true);
				editor.putInt("display_Style_Unit", 2);
				editor.commit();
				
				
			}
		});
		
		llFree_Space_Color.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The first argument only sets the colour the picker opens on; space code 1 picks
				// the free-space slot, and any other code picks the used-space slot.
				colorpicker(free_color_code,1);
				
			}
		});
		
		llUsed_Space_Color.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				colorpicker(used_color_code,2);
				
			}
		});
		
		llreset_Color.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Reset writes both resource defaults and commits after each. The used default is
				// stored as it is, without the 0x4D alpha that the picker adds to used colours.
				txtFree_Space_Color.setBackgroundColor(free_color_code);	
				editor.putInt("free_Space_Color", free_color_code);
				editor.commit();
				
				txtUsed_Space_Color.setBackgroundColor(used_color_code);
				editor.putInt("used_Space_Color", used_color_code);
				editor.commit();
				
				Toast.makeText(getBaseContext(), getResources().getString(R.string.Color_Reset_Successfully),Toast.LENGTH_LONG).show();
			}
		});
		
		
		
	}
	/**
	 * Opens an AmbilWarna picker; on OK it checks the picked colour against the other slot's
	 * stored colour before saving it to the slot chosen by space_code. Cancel changes nothing.
	 */
	public void colorpicker(final int color_code, final int space_code)
	{
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, color_code, new AmbilWarnaDialog.OnAmbilWarnaListener() {
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {

				
					
				// Both colors are re-read here because the fields are not updated when a pick or a
				// reset commits, so they can be stale. The picked color is compared with the other
				// stored one by its RGB part, since the used color is stored with its own alpha.
				free_Space_Color = preferences.getInt("free_Space_Color", free_color_code);
				used_Space_Color = preferences.getInt("used_Space_Color", used_color_code);
				 if(space_code==1){
					 // Only the low 24 bits are compared. For example, a picked 0xFF00FF00 against
					 // a stored used colour of 0x4D00FF00 gives 0x00FF00 on both sides, so the
					 // pick is refused with a toast.
					 if((0xFFFFFF & color)!=(0xFFFFFF & used_Space_Color)){
						txtFree_Space_Color.setBackgroundColor(color);
						editor.putInt("free_Space_Color", color);
						editor.commit();
					 }
					 else
						  Toast.makeText(getBaseContext(), getResources().getString(R.string.Both_color_are_same),Toast.LENGTH_LONG).show();
				 }
				 else
				 {
					/* Used Space Color */
					 String hexColor = String.format("#%06X", 0xFFFFFF & color);
					 // This #RRGGBB form is only logged; the value actually stored is built on the
					 // next line.
					 Log.e("hexColor",""+hexColor);
					 
					 // Replaces the picked alpha with 0x4D. For example, 0xFF3366CC becomes
					 // "4D3366CC", which parses to 0x4D3366CC = 1295214284. Because the fixed 4D
					 // prefix keeps the top bit clear, parseInt can never overflow here.
					 hexColor = String.format("4D%06X", 0xFFFFFF & color);
					 Log.e("hexColor_",""+hexColor);
					 
					 int value=Integer.parseInt(hexColor, 16);
					 Log.e("value",""+value);
					 
					 // The used-space pick is compared by RGB against the stored free colour,
					 // mirroring the check done for the free-space slot.
					 if((0xFFFFFF & free_Space_Color)!=(0xFFFFFF & color)){
						 txtUsed_Space_Color.setBackgroundColor(value);
						 // The used color is stored with the 0x4D alpha applied, whereas the free
						 // color is stored exactly as picked.
						 editor.putInt("used_Space_Color", value);
						 editor.commit();
					 }
					 else
						  Toast.makeText(getBaseContext(), getResources().getString(R.string.Both_color_are_same),Toast.LENGTH_LONG).show();
					 
				 }

				
				// Logs the raw picked colour with its original alpha, whichever slot it was for.
				Log.e("color",""+color);
			}

        	@Override
        	public void onCancel(AmbilWarnaDialog dialog) {
        	}
    	});

		dialog.show();
	}
	/**
	 * Splits an ARGB int into four bytes by shifting and masking each one with 0xff and logs them.
	 * For example, 0x4D3366CC logs 77, 51, 102, 204.
	 */
	public void printPixelARGB(int pixel) {
	    int alpha = (pixel >> 24) & 0xff;
	    int red = (pixel >> 16) & 0xff;
	    int green = (pixel >> 8) & 0xff;
	    int blue = (pixel) & 0xff;
	    Log.e("printPixelARGB: ","argb: " + alpha + ", " + red + ", " + green + ", " + blue);
	}
	
	/***
	 * 
	 * -------Method for Open Dialog for Automatic Memory Cleaning -------
	 ***/
	protected void openDialog_for_Automatic_Memory_Cleaning() {
		// Any exception while building or showing the dialog is logged and swallowed, so the tap
		// then has no visible effect.
		try {

			// The row order must stay as listed because a row's index is the very integer stored
			// and decoded in onCreate.
			final CharSequence[] items = { getString(R.string.Twice_Day),getString(R.string.Once_Day),getString(R.string.In_2_Days),getString(R.string.In_4_Days),getString(R.string.Weekly),getString(R.string.Off) };

			AlertDialog.Builder alt_bld = new AlertDialog.Builder(getDialogContext());
			alt_bld.setIcon(R.drawable.icon);
			alt_bld.setTitle(getString(R.string.Automatic_Memory_Cleaning));

			// The Cancel button's listener takes no action, so cancelling writes no preference.
			final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {

					}
				}
			};
			alt_bld.setNegativeButton(getResources().getString(R.string.Cancel),dialogClickListener);

			// Read again from preferences because the item listener commits without updating the
			// field, so the preselected row shows the latest saved choice.
			automatic_Memory_Cleaning = preferences.getInt("automatic_Memory_Cleaning", 1);

			alt_bld.setSingleChoiceItems(items,automatic_Memory_Cleaning,new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int item) {

					// The dialog is dismissed first, so a single tap both selects a row and closes
					// the dialog.
					dialog.dismiss();
					if(item==0){
						editor.putInt("automatic_Memory_Cleaning",0);
						editor.commit();
						txtAutomatic_Memory_Cleaning.setText(getString(R.string.Twice_Day));
						imgAutomatic_Memory_Cleaning.setImageResource(R.drawable.on);
					}
					else if(item==1){
						editor.putInt("automatic_Memory_Cleaning", 1);
						editor.commit();
						txtAutomatic_Memory_Cleaning.setText(getString(R.string.Once_Day));
						imgAutomatic_Memory_Cleaning.setImageResource(R.drawable.on);
					}
					else if(item==2){
						editor.putInt("automatic_Memory_Cleaning", 2);
						editor.commit();
						txtAutomatic_Memory_Cleaning.setText(getString(R.string.In_2_Days));
						imgAutomatic_Memory_Cleaning.setImageResource(R.drawable.on);
					}
					else if(item==3){
						editor.putInt("automatic_Memory_Cleaning", 3);
						editor.commit();
						txtAutomatic_Memory_Cleaning.setText(getString(R.string.In_4_Days));
						imgAutomatic_Memory_Cleaning.setImageResource(R.drawable.on);
					}
					else if(item==4){
						editor.putInt("automatic_Memory_Cleaning", 4);
						editor.commit();
						txtAutomatic_Memory_Cleaning.setText(getString(R.string.Weekly));
						imgAutomatic_Memory_Cleaning.setImageResource(R.drawable.on);
					}
					else if(item==5){
						editor.putInt("automatic_Memory_Cleaning", 5);
						editor.commit();
						txtAutomatic_Memory_Cleaning.setText(getString(R.string.Off));
						imgAutomatic_Memory_Cleaning.setImageResource(R.drawable.off);
					}
					// Runs after any row is chosen, even the row already selected, and is saved in
					// its own commit.
					editor.putLong("time_milisecond", 0);
					editor.commit();
					
				}
			});
			AlertDialog alert = alt_bld.create();
			alert.show();
		} catch (Exception e) {
			Log.e("openDialog_for_Automatic_Memory_Cleaning", "" + e.toString());
		}
	}

	/**
	 * Uses the parent activity as the dialog context when this activity is embedded in another
	 * one, and otherwise uses this activity.
	 */
	private Context getDialogContext() {
		Context context;
		if (getParent() != null)
			context = getParent();
		else
			context = Settings.this;
		return context;
	}

	
}
