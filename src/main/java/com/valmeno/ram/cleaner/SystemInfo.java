/*
 * Builds the system info menu. It sets the title font and makes the back image act like the system
 * back key. It then pairs each row id in ROWS with the screen class at the same index in SCREENS,
 * so tapping a row starts its screen.
 */
package com.valmeno.ram.cleaner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.valmeno.ram.cleaner.data.Data;

/**
 * Menu of the seven info screens, one row each, opened from the main screen.
 */
public class SystemInfo extends Activity {

	/**
	 * ROWS and SCREENS are parallel arrays. The loop indexes SCREENS by ROWS' index, so both must
	 * keep the same length and order.
	 */
	private static final int[] ROWS = { R.id.txtDevice_Info, R.id.txtCPU_Details,
			R.id.txtMemory_Details, R.id.txtNetwork_Details, R.id.txtSensor_Details,
			R.id.txtPlatform_Info, R.id.txtJVM_Info };
	private static final Class<?>[] SCREENS = { DeviceInfo.class, CPUInfo.class,
			MemoryDetails.class, Network_Info.class, SensorInfo.class, PlatformInfo.class,
			JVMInfo.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_info);

		TextView txtinfoname = (TextView) findViewById(R.id.txtinfoname);
		txtinfoname.setText(getString(R.string.System_Info));
		txtinfoname.setTypeface(Data.font_style(this, Data.font_COPRGTB));

		findViewById(R.id.imgbtnback).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		for (int i = 0; i < ROWS.length; i++) {
			// An anonymous listener can only capture a final local, so each row's class is fixed
			// here rather than read from the loop index at click time.
			final Class<?> screen = SCREENS[i];
			TextView row = (TextView) findViewById(ROWS[i]);
			row.setTypeface(Data.font_style(this, Data.font_COPRGTB));
			row.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivity(new Intent(SystemInfo.this, screen));
				}
			});
		}
	}
}
