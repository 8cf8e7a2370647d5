/*
 * Shows one label and value passed in through the launching intent's extras "str_lbl" and
 * "str_data", which DeviceInfo fills when a row is tapped. The panel's width comes from the static
 * Data.screenwidth and a stored size flag. The Copy button puts "label: value" on the clipboard
 * and the Share button offers the value to a chosen app. Either button ends the activity
 * afterwards.
 */
package com.valmeno.ram.cleaner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valmeno.ram.cleaner.data.Data;

public class Copy extends Activity
{
	private int devicesize_flag,new_width;
	private TextView lbl_androiddata, txt_androiddata;

	private String str_lbl, str_data;
	private Button btn_Copy, btn_Share;
	private SharedPreferences preferences;
	private LinearLayout ll_share_main;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_copy);
		 
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing preference counts as flag 2. Flags 1 and 2 subtract 50 from widths under 480,
        // otherwise 100, and any other flag always subtracts 100. For example, a width of 400
        // gives 350 and 720 gives 620.
        devicesize_flag=preferences.getInt("devicesize_flag", 2);
        if(devicesize_flag == 2 || devicesize_flag == 1)
        {
        	if(Data.screenwidth<480)
        	new_width = Data.screenwidth-50;
        	else
        		new_width = Data.screenwidth-100;
        	}
        else
        	new_width = Data.screenwidth-100;
		
        ll_share_main = (LinearLayout) findViewById(R.id.ll_share_main);
        LinearLayout.LayoutParams prms = new LinearLayout.LayoutParams(new_width,LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_share_main.setLayoutParams(prms );

        btn_Copy = (Button) findViewById(R.id.btn_Copy);
        btn_Share = (Button) findViewById(R.id.btn_Share);
		 
		Intent intdata = getIntent();
		Bundle bndledata = intdata.getExtras();
		// These keys must match the ones DeviceInfo puts into the bundle.
		str_data = bndledata.getString("str_data");
		str_lbl = bndledata.getString("str_lbl");

		lbl_androiddata = (TextView) findViewById(R.id.lbl_androiddata);
		txt_androiddata = (TextView) findViewById(R.id.txt_androiddata);

		lbl_androiddata.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		txt_androiddata.setTypeface(Data.font_style(this, Data.font_COPRGTL));

		lbl_androiddata.setText(str_lbl);

		if (str_data != null)
			txt_androiddata.setText(str_data);
		else
		{
			// A space replaces a missing value, so the copied text, the toast and the share body
			// never contain "null".
			str_data = " ";
			txt_androiddata.setText(" ");
		}

		btn_Copy.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					// The platform's clipboard service extends this older text-only clipboard
					// type, so the cast holds and setText stores plain text.
					ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					
					clip.setText(str_lbl + ": " + str_data);
					Toast.makeText(
							Copy.this,
							getResources().getString(R.string.Copied) + " " + str_lbl
									+ ": " + str_data + getResources().getString(R.string.to_clipboard),Toast.LENGTH_SHORT).show();		
				}
				catch (Exception e)
				{
					// Any exception while copying shows the failure message instead of the success
					// toast.
					Toast.makeText(Copy.this,getResources().getString(R.string.not_copied_Try_again),Toast.LENGTH_SHORT).show();		
				}
				// Runs after success or failure alike, so the screen always closes after one tap.
				finish();
			}
		});

		btn_Share.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				Intent email = new Intent(android.content.Intent.ACTION_SEND);
				email.setType("text/plain");
				email.putExtra(android.content.Intent.EXTRA_EMAIL, "");
				email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				// The subject is the label padded with a space on each side; the body carries only
				// the value, without the label.
				email.putExtra(android.content.Intent.EXTRA_SUBJECT, " "+ str_lbl + " ");
				email.putExtra(android.content.Intent.EXTRA_TEXT, str_data);
				try {
					// If no app can handle the chooser, the exception is dropped, and the activity
					// still finishes below.
					startActivity(Intent.createChooser(email, "Send Message..."));
				} catch (ActivityNotFoundException ex) {
				}
				finish();
			}
		});
	}
}
