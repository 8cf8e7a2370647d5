/*
 * Shows four platform values in labelled rows: the os.name, os.version and os.arch system
 * properties, and the display name of the default Charset. Each value is read in its own try
 * block, so an exception on one row leaves that row's layout text and does not stop the others.
 * Tapping a row starts the Copy activity, passing the row's label and shown value in a Bundle
 * under "str_lbl" and "str_data". A banner ad is loaded in onCreate, and a fade transition is
 * applied on every resume.
 */
package com.valmeno.ram.cleaner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeno.ram.cleaner.data.Data;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.nio.charset.Charset;

public class PlatformInfo extends Activity
{
	private TextView txtSystem_OS,txtSystem_OS_Version,txtSystem_architecture,txtSystem_Encoding,txtinfoname;	
	private TextView lblSystem_OS,lblSystem_OS_Version,lblSystem_architecture,lblSystem_Encoding;
	private ImageButton imgbtnback;
	/**
	 * The rows are the click targets; at tap time their label and value TextViews supply the
	 * extras passed to Copy.
	 */
	private LinearLayout llSystem_OS,llSystem_OS_Version,llSystem_architecture,llSystem_Encoding;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.platform_info);
		
		imgbtnback = (ImageButton)findViewById(R.id.imgbtnback);
		txtinfoname = (TextView)findViewById(R.id.txtinfoname);
		txtinfoname.setText(getString(R.string.Platform_Info));
		
		imgbtnback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		llSystem_OS = (LinearLayout)findViewById(R.id.llSystem_OS);
		llSystem_OS_Version = (LinearLayout)findViewById(R.id.llSystem_OS_Version);
		llSystem_Encoding = (LinearLayout)findViewById(R.id.llSystem_Encoding);
		llSystem_architecture = (LinearLayout)findViewById(R.id.llSystem_architecture);
		
		lblSystem_OS = (TextView)findViewById(R.id.lblSystem_OS);
		lblSystem_OS_Version = (TextView)findViewById(R.id.lblSystem_OS_Version);
		lblSystem_Encoding = (TextView)findViewById(R.id.lblSystem_Encoding);
		lblSystem_architecture = (TextView)findViewById(R.id.lblSystem_architecture);
		
		// Labels and the header use the font_COPRGTB style, and the value texts use font_COPRGTL.
		lblSystem_OS.setTypeface(Data.font_style(PlatformInfo.this, Data.font_COPRGTB)); 
		lblSystem_OS_Version.setTypeface(Data.font_style(PlatformInfo.this, Data.font_COPRGTB)); 
		lblSystem_Encoding.setTypeface(Data.font_style(PlatformInfo.this, Data.font_COPRGTB)); 
		lblSystem_architecture.setTypeface(Data.font_style(PlatformInfo.this, Data.font_COPRGTB)); 		
		lblSystem_OS.setTypeface(Data.font_style(PlatformInfo.this, Data.font_COPRGTB));
		txtinfoname.setTypeface(Data.font_style(PlatformInfo.this, Data.font_COPRGTB));
				
		txtSystem_OS = (TextView)findViewById(R.id.txtSystem_OS);
		txtSystem_OS_Version = (TextView)findViewById(R.id.txtSystem_OS_Version);
		txtSystem_Encoding = (TextView)findViewById(R.id.txtSystem_Encoding);
		txtSystem_architecture = (TextView)findViewById(R.id.txtSystem_architecture);
		
		txtSystem_OS.setTypeface(Data.font_style(PlatformInfo.this, Data.font_COPRGTL)); 
		txtSystem_OS_Version.setTypeface(Data.font_style(PlatformInfo.this, Data.font_COPRGTL)); 
		txtSystem_Encoding.setTypeface(Data.font_style(PlatformInfo.this, Data.font_COPRGTL)); 
		txtSystem_architecture.setTypeface(Data.font_style(PlatformInfo.this, Data.font_COPRGTL)); 
		
		/** Banner Ads. **/	
		AdView adView = (AdView)this.findViewById(R.id.ad_plateforminfo);
		AdRequest adRequest=new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		/**** Try & Catch block for system info ****/
		try
		{
			// System.getProperty returns null when the property is unset, and that case shows the
			// not_available string instead.
			String kernel_OS_name = System.getProperty("os.name");
			if(kernel_OS_name != null)
			{
				Log.e("System name", ""+kernel_OS_name);
				txtSystem_OS.setText(kernel_OS_name);	
			}
			else
			{
				txtSystem_OS.setText(getResources().getString(R.string.not_available));
			}
		}
		catch(Exception ex)
		{
			// The exception is only logged; the row keeps whatever text the layout gave it.
			Log.e("kernel_OS_name", ""+ex.toString());
		}
		
		try
		{
			String kernel_OS_Version = System.getProperty("os.version");
			if(kernel_OS_Version != null)
			{
				Log.e("System Version", ""+kernel_OS_Version);
				txtSystem_OS_Version.setText(kernel_OS_Version);	
			}
			else
			{
				txtSystem_OS_Version.setText(getResources().getString(R.string.not_available));
			}
		}
		catch(Exception ex)
		{
			Log.e("kernel_OS_Version", ""+ex.toString());
		}
				
		try
		{
			// Same pattern as the name and version rows: a null property shows not_available and
			// an exception is only logged.
			String os_arch = System.getProperty("os.arch");
			if(os_arch != null)
			{
				Log.e("System os_arch", ""+os_arch);
				txtSystem_architecture.setText(os_arch);	
			}
			else
			{
				txtSystem_architecture.setText(getResources().getString(R.string.not_available));
			}
		}
		catch(Exception ex)
		{
			Log.e("os_arch", ""+ex.toString());
		}
		
		
		try
		{
			// This row shows the display name of the runtime's default charset rather than a
			// system property.
			String System_code = Charset.defaultCharset().displayName();
			
			if(System_code != null)
			{
				Log.e("System_code", ""+System_code);
				txtSystem_Encoding.setText(System_code);	
			}
			else
			{
				txtSystem_Encoding.setText(getResources().getString(R.string.not_available));
			}
		}
		catch(Exception ex)
		{
			Log.e("System_code", ""+ex.toString());
		}
		
		/** Tapping a row opens the copy screen with its label and value **/
		llSystem_OS.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The text is read at tap time, so Copy gets exactly what the row shows, including
				// the not_available text; a null would be passed as an empty string.
				String str_data = txtSystem_OS.getText().toString();
				String str_lbl = lblSystem_OS.getText().toString();
				if(str_data==null)
				{
					str_data = "";
				}
				
				// Both strings go into one Bundle attached to the intent as extras under the keys
				// str_data and str_lbl.
				Intent intdata = new Intent(PlatformInfo.this, Copy.class);
				Bundle bndledata= new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl); 
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		// Same handoff as the OS row, using the version label and value.
		llSystem_OS_Version.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				String str_data = txtSystem_OS_Version.getText().toString();
				String str_lbl = lblSystem_OS_Version.getText().toString();
				if(str_data==null)
				{
					str_data = "";
				}
				
				Intent intdata = new Intent(PlatformInfo.this, Copy.class);
				Bundle bndledata= new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl); 
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		// Same handoff, using the encoding label and the charset name.
		llSystem_Encoding.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				String str_data = txtSystem_Encoding.getText().toString();
				String str_lbl = lblSystem_Encoding.getText().toString();
				if(str_data==null)
				{
					str_data = "";
				}
				
				Intent intdata = new Intent(PlatformInfo.this, Copy.class);
				Bundle bndledata= new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl); 
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		// Same handoff, using the architecture label and value.
		llSystem_architecture.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				String str_data = txtSystem_architecture.getText().toString();
				String str_lbl = lblSystem_architecture.getText().toString();
				if(str_data==null)
				{
					str_data = "";
				}
				
				Intent intdata = new Intent(PlatformInfo.this, Copy.class);
				Bundle bndledata= new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl); 
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
	}
	
	@Override
    protected void onResume() 
    {
    	// The fade pair is applied each time the activity resumes, including on return from Copy,
    	// and is set before super.onResume runs.
    	overridePendingTransition(R.anim.fade_in, R.anim.fadeout);
    	super.onResume();
    }
}
