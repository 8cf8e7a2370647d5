/*
 * Collects device properties and shows each one in a labelled row: manufacturer, model, OS
 * release, SDK level, Android ID, telephony device ID, screen resolution and density. It also
 * loads a banner ad. Each property is read inside its own try block, so a failure leaves only that
 * row's value unset while the others still fill in. The model text is built by getDevice_MODEL
 * with the manufacturer in front, and onCreate strips that prefix again. Tapping a row opens Copy
 * with the row's label and displayed value, so whatever text is shown, including the not-available
 * string, is what gets copied or shared.
 */
package com.valmeno.ram.cleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeno.ram.cleaner.data.Data;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DeviceInfo extends Activity
{

	/**
	 * Each property has a label view (lbl…) and a value view (txt…); click handlers read both back
	 * to build the Copy request.
	 */
	private TextView lblManufacturer, lblModel, lblDevice_ID, lblAndroid_ID,
			lblOS_Version, lblsdk_Version, lblScreen_Resolution,
			lblScreen_Density, txtManufacturer, txtModel, txtDevice_ID,
			txtAndroid_ID, txtOS_Version, txtsdk_Version,
			txtScreen_Resolution, txtScreen_Density, txtinfoname;

	/**
	 * Row containers that take the taps; each one forwards its own label and value pair.
	 */
	private LinearLayout llManufacturer,llModel,llDevice_ID,llAndroid_ID,llOS_Version,llsdk_Version,llScreen_Resolution,llScreen_Density;
	
	private ImageButton imgbtnback;

	/**
	 * Obtained in onCreate before the device ID block, which is the only reader.
	 */
	private TelephonyManager telephonyManager;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_info);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		txtinfoname = (TextView) findViewById(R.id.txtinfoname);
		txtManufacturer = (TextView) findViewById(R.id.txtManufacturer);
		txtModel = (TextView) findViewById(R.id.txtModel);
		txtDevice_ID = (TextView) findViewById(R.id.txtDevice_ID);
		txtAndroid_ID = (TextView) findViewById(R.id.txtAndroid_ID);
		txtOS_Version = (TextView) findViewById(R.id.txtOS_Version);
		txtsdk_Version = (TextView) findViewById(R.id.txtsdk_Version);
		txtScreen_Resolution = (TextView) findViewById(R.id.txtScreen_Resolution);
		txtScreen_Density = (TextView) findViewById(R.id.txtScreen_Density);

		txtManufacturer.setTypeface(Data.font_style(this, Data.font_COPRGTL));
		txtModel.setTypeface(Data.font_style(this, Data.font_COPRGTL));
		txtDevice_ID.setTypeface(Data.font_style(this, Data.font_COPRGTL));
		txtAndroid_ID.setTypeface(Data.font_style(this, Data.font_COPRGTL));
		txtOS_Version.setTypeface(Data.font_style(this, Data.font_COPRGTL));
		txtsdk_Version.setTypeface(Data.font_style(this, Data.font_COPRGTL));
		txtScreen_Resolution.setTypeface(Data.font_style(this, Data.font_COPRGTL));
		txtScreen_Density.setTypeface(Data.font_style(this, Data.font_COPRGTL));
		txtManufacturer.setTypeface(Data.font_style(this, Data.font_COPRGTL));

		lblAndroid_ID = (TextView) findViewById(R.id.lblAndroid_ID);
		lblDevice_ID = (TextView) findViewById(R.id.lblDevice_ID);
		lblManufacturer = (TextView) findViewById(R.id.lblManufacturer);
		lblModel = (TextView) findViewById(R.id.lblModel);
		lblOS_Version = (TextView) findViewById(R.id.lblOS_Version);
		lblsdk_Version = (TextView) findViewById(R.id.lblsdk_Version);
		lblScreen_Resolution = (TextView) findViewById(R.id.lblScreen_Resolution);
		lblScreen_Density = (TextView) findViewById(R.id.lblScreen_Density);

		lblAndroid_ID.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		lblDevice_ID.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		lblManufacturer.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		lblModel.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		lblOS_Version.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		lblsdk_Version.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		lblScreen_Resolution.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		lblScreen_Density.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		txtinfoname.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		
		llAndroid_ID = (LinearLayout) findViewById(R.id.llAndroid_ID);
		llDevice_ID = (LinearLayout) findViewById(R.id.llDevice_ID);
		llManufacturer = (LinearLayout) findViewById(R.id.llManufacturer);
		llModel = (LinearLayout) findViewById(R.id.llModel);
		llOS_Version = (LinearLayout) findViewById(R.id.llOS_Version);
		llsdk_Version = (LinearLayout) findViewById(R.id.llsdk_Version);
		llScreen_Resolution = (LinearLayout) findViewById(R.id.llScreen_Resolution);
		llScreen_Density = (LinearLayout) findViewById(R.id.llScreen_Density);

		txtinfoname.setText(getString(R.string.Device_Info));
		// The ad view must exist in the device_info layout under this id, or loadAd is called on
		// null.
		AdView adView = (AdView) this.findViewById(R.id.ad_deviceinfo);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		imgbtnback.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
		
		// Fetched here so the later device ID block can use it.
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		try
		{
			// capitalize turns a null or empty manufacturer into "", so this value is a string
			// even when the build field is missing.
			String str_manufacturer = getDevice_MANUFACTURER();

			if (str_manufacturer != null)
			{
				// The result starts with the capitalized manufacturer, which the split below
				// removes again.
				String str_MODEL = getDevice_MODEL();
				
				// The model text normally begins with the manufacturer plus a space, so index 1
				// holds the remainder. For example, "Motorola XT1068" splits into "" and "XT1068".
				// The first argument is a regular expression, so special characters in the
				// manufacturer name change the match. With no match the array has one element,
				// and the whole model text is shown.
				String[] model_split = str_MODEL.split(str_manufacturer + " ",
						str_MODEL.length());
				String model_new = model_split.length > 1 ? model_split[1] : str_MODEL;

				// The row shows the capitalized manufacturer, not the raw build field.
				txtManufacturer.setText(str_manufacturer);

				if (model_new != null)
					txtModel.setText(model_new);
				else
					txtModel.setText(getResources().getString(R.string.not_available));
			}
			else
				txtManufacturer.setText(getResources().getString(R.string.not_available));
		}
		catch (Exception e)
		{
			
		}
		
		try
		{
			// The release string is shown unchanged.
			String myVersion = Build.VERSION.RELEASE;
			
			if (myVersion != null)
				txtOS_Version.setText(myVersion);
			else
				txtOS_Version.setText(getResources().getString(R.string.not_available));
		}
		catch (Exception e)
		{
			
		}

		try
		{
			// Concatenating with "" renders the API level as decimal text.
			int sdkVersion = Build.VERSION.SDK_INT;
			
			if (sdkVersion != 0)
				txtsdk_Version.setText(sdkVersion + "");
			else
				txtsdk_Version.setText(getResources().getString(R.string.not_available));	
		}
		catch (Exception e)
		{
			
		}

		try
		{
			// The Android ID is read from secure settings through the content resolver; a null
			// result shows the not-available text.
			String android_id = Secure.getString(getBaseContext()
					.getContentResolver(), Secure.ANDROID_ID);
			
			if (android_id != null)
				txtAndroid_ID.setText(android_id);
			else
				txtAndroid_ID.setText(getResources().getString(R.string.not_available));
		}
		catch (Exception e)
		{
			
		}
		
		try
		{
			// If this call throws, for example when the phone-state permission is not granted, the
			// catch below leaves the device ID row empty.
			String device_id = telephonyManager.getDeviceId();
			
			if (device_id != null)
				txtDevice_ID.setText(device_id);
			else
				txtDevice_ID.setText(getResources().getString(R.string.not_available));
		}
		catch (Exception e)
		{
			
		}
		
		try
		{
			// The metrics describe the default display in pixels and dots per inch, giving text
			// such as "720 x 1280 px" and "320 dpi".
			DisplayMetrics displaymetrics = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int height = displaymetrics.heightPixels;
			int width = displaymetrics.widthPixels;
			int dens = displaymetrics.densityDpi;
			
			txtScreen_Resolution.setText(width + " x " + height + " px");
			txtScreen_Density.setText(dens + " dpi");
		}
		catch (Exception e)
		{
			
		}
		
		// The value is read from the view at tap time rather than from the original source, so it
		// matches what the user sees.
		llAndroid_ID.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String str_data = txtAndroid_ID.getText().toString();
				String str_lbl = lblAndroid_ID.getText().toString();
				
				if (str_data == null)
					str_data = "";

				// The keys "str_data" and "str_lbl" are the ones Copy reads in its onCreate.
				Intent intdata = new Intent(DeviceInfo.this,Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});

		llDevice_ID.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String str_data = txtDevice_ID.getText().toString();
				String str_lbl = lblDevice_ID.getText().toString();
				
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(DeviceInfo.this,Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});

		llManufacturer.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String str_data = txtManufacturer.getText().toString();
				String str_lbl = lblManufacturer.getText().toString();
				
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(DeviceInfo.this,Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		llModel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String str_data = txtModel.getText().toString();
				String str_lbl = lblModel.getText().toString();
				
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(DeviceInfo.this,Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});

		llOS_Version.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String str_data = txtOS_Version.getText().toString();
				String str_lbl = lblOS_Version.getText().toString();
				
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(DeviceInfo.this,Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});

		llsdk_Version.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String str_data = txtsdk_Version.getText().toString();
				String str_lbl = lblsdk_Version.getText().toString();
				
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(DeviceInfo.this,Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});

		llScreen_Resolution.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String str_data = txtScreen_Resolution.getText().toString();
				String str_lbl = lblScreen_Resolution.getText().toString();
				
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(DeviceInfo.this,Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});

		llScreen_Density.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String str_data = txtScreen_Density.getText().toString();
				String str_lbl = lblScreen_Density.getText().toString();
				
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(DeviceInfo.this,Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
	}

	@Override
	protected void onResume() {
		// Called before super.onResume so the fade animation applies to the transition into this
		// screen.
		overridePendingTransition(R.anim.fade_in, R.anim.fadeout);
		super.onResume();
	}

	@Override
	public void onBackPressed()
	{
		// finish after super.onBackPressed makes sure the activity is closed even if the default
		// handling did not end it.
		super.onBackPressed();
		finish();
	}

	/**
	 * Returns the build manufacturer with its first letter uppercased, or "" when the field is
	 * null or empty.
	 */
	public String getDevice_MANUFACTURER()
	{
		String manufacturer = Build.MANUFACTURER;
		return capitalize(manufacturer);
	}

	/**
	 * Prefixes the manufacturer unless the model already starts with its capitalized form. The
	 * check is case-sensitive: manufacturer "maker" with model "M1" gives "Maker M1", model "Maker
	 * M1" comes back unchanged, and model "maker m1" gives "Maker maker m1".
	 */
	public String getDevice_MODEL()
	{
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		
		if (model.startsWith(getDevice_MANUFACTURER()))
		{
			return capitalize(model);
		}
		else
		{
			return capitalize(manufacturer) + " " + model;
		}
	}

	/**
	 * Only the first character changes and the rest is kept as is: "maker" becomes "Maker", while
	 * "MAKER" and "Maker" come back unchanged.
	 */
	private String capitalize(String s)
	{
		if (s == null || s.length() == 0)
		{
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first))
		{
			return s;
		}
		else
		{
			return Character.toUpperCase(first) + s.substring(1);
		}
	}
}
