/*
 * Shows eight Java runtime system properties on one screen and lets the user open any of them in
 * the Copy activity. onCreate binds every view from the jvm_info layout and gives labels and title
 * one typeface from Data and values another. It then starts a banner ad request and fills each
 * value view from System.getProperty, showing the not_available string when a property is null.
 * Last, it gives each row a click listener that reads the row's current label and value text and
 * sends both to Copy as extras. onResume applies a fade transition, and the header back button and
 * the system back key both end in onBackPressed, which finishes the activity.
 */
package com.valmeno.ram.cleaner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeno.ram.cleaner.data.Data;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Activity for the runtime-info screen; all its views are looked up once in onCreate and kept in
 * fields so the row click listeners can read them later.
 */
public class JVMInfo extends Activity {
	/**
	 * Header back button; its click is routed to onBackPressed so it closes the screen the same
	 * way as the system back key.
	 */
	private ImageButton imgbtnback;
	private TextView txtinfoname;

	/**
	 * Label views, one per property row; their text becomes the str_lbl extra passed to Copy.
	 */
	private TextView lblJava_Version, lblJava_Class_Version, lblJava_Vendor,
			lblJava_Home, lblJVM_Version, lblJVM_Specification_Name,
			lblJVM_Specification_Version, lblJVM_Specification_Vendor;

	/**
	 * Value views, one per property row; each is filled once in onCreate and its text becomes the
	 * str_data extra passed to Copy.
	 */
	private TextView txtJava_Version, txtJava_Class_Version, txtJava_Vendor,
			txtJava_Home, txtJVM_Version, txtJVM_Specification_Name,
			txtJVM_Specification_Version, txtJVM_Specification_Vendor;

	/**
	 * Clickable row containers; each wraps one label and value pair and gets the listener that
	 * opens Copy.
	 */
	private LinearLayout llJava_Version, llJava_Class_Version, llJava_Vendor,
			llJava_Home, llJVM_Version, llJVM_Specification_Name,
			llJVM_Specification_Version, llJVM_Specification_Vendor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or every lookup returns null
		// and the later setText and setTypeface calls throw.
		setContentView(R.layout.jvm_info);

		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);

		txtinfoname = (TextView) findViewById(R.id.txtinfoname);
		// The screen title comes from a string resource, not the layout, so it follows the device
		// language.
		txtinfoname.setText(getString(R.string.JVM_Info));

		// Calls onBackPressed rather than finish directly, so any behaviour added to the back path
		// also applies to this button.
		imgbtnback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Rows must be found here because their click listeners are attached at the end of
		// onCreate.
		llJava_Version = (LinearLayout) findViewById(R.id.llJava_Version);

		llJava_Class_Version = (LinearLayout) findViewById(R.id.llJava_Class_Version);

		llJava_Vendor = (LinearLayout) findViewById(R.id.llJava_Vendor);

		llJava_Home = (LinearLayout) findViewById(R.id.llJava_Home);

		llJVM_Version = (LinearLayout) findViewById(R.id.llJVM_Version);

		llJVM_Specification_Name = (LinearLayout) findViewById(R.id.llJVM_Specification_Name);

		llJVM_Specification_Version = (LinearLayout) findViewById(R.id.llJVM_Specification_Version);

		llJVM_Specification_Vendor = (LinearLayout) findViewById(R.id.llJVM_Specification_Vendor);

		lblJava_Version = (TextView) findViewById(R.id.lblJava_Version);

		lblJava_Class_Version = (TextView) findViewById(R.id.lblJava_Class_Version);

		lblJava_Vendor = (TextView) findViewById(R.id.lblJava_Vendor);

		lblJava_Home = (TextView) findViewById(R.id.lblJava_Home);

		lblJVM_Version = (TextView) findViewById(R.id.lblJVM_Version);

		lblJVM_Specification_Name = (TextView) findViewById(R.id.lblJVM_Specification_Name);

		lblJVM_Specification_Version = (TextView) findViewById(R.id.lblJVM_Specification_Version);

		lblJVM_Specification_Vendor = (TextView) findViewById(R.id.lblJVM_Specification_Vendor);

		// Labels and the title use font_COPRGTB and values use font_COPRGTL, giving labels and
		// values different typefaces; Data.font_style is called anew for each view.
		lblJava_Version.setTypeface(Data.font_style(JVMInfo.this,
				Data.font_COPRGTB));

		lblJava_Class_Version.setTypeface(Data.font_style(JVMInfo.this,
				Data.font_COPRGTB));

		lblJava_Vendor.setTypeface(Data.font_style(JVMInfo.this,
				Data.font_COPRGTB));

		lblJava_Home.setTypeface(Data.font_style(JVMInfo.this,
				Data.font_COPRGTB));

		lblJVM_Version.setTypeface(Data.font_style(JVMInfo.this,
				Data.font_COPRGTB));

		lblJVM_Specification_Name.setTypeface(Data.font_style(JVMInfo.this,
				Data.font_COPRGTB));

		lblJVM_Specification_Version.setTypeface(Data.font_style(JVMInfo.this,
				Data.font_COPRGTB));

		lblJVM_Specification_Vendor.setTypeface(Data.font_style(JVMInfo.this,
				Data.font_COPRGTB));

		lblJava_Version.setTypeface(Data.font_style(JVMInfo.this,
				Data.font_COPRGTB));

		txtinfoname.setTypeface(Data.font_style(JVMInfo.this,
				Data.font_COPRGTB));

		// Value views must be bound before the property blocks below write into them; a missing id
		// in the layout would make those writes throw and be swallowed by the catch.
		txtJava_Version = (TextView) findViewById(R.id.txtJava_Version);

		txtJava_Class_Version = (TextView) findViewById(R.id.txtJava_Class_Version);

		txtJava_Vendor = (TextView) findViewById(R.id.txtJava_Vendor);

		txtJava_Home = (TextView) findViewById(R.id.txtJava_Home);

		txtJVM_Version = (TextView) findViewById(R.id.txtJVM_Version);

		txtJVM_Specification_Name = (TextView) findViewById(R.id.txtJVM_Specification_Name);

		txtJVM_Specification_Version = (TextView) findViewById(R.id.txtJVM_Specification_Version);

		txtJVM_Specification_Vendor = (TextView) findViewById(R.id.txtJVM_Specification_Vendor);

		txtJava_Version.setTypeface(Data.font_style(JVMInfo.this,
				Data.font_COPRGTL));

		txtJava_Class_Version.setTypeface(Data.font_style(JVMInfo.this,
				Data.font_COPRGTL));

		txtJava_Vendor.setTypeface(Data.font_style(JVMInfo.this,
				Data.font_COPRGTL));

		txtJava_Home.setTypeface(Data.font_style(JVMInfo.this,
				Data.font_COPRGTL));

		txtJVM_Version.setTypeface(Data.font_style(JVMInfo.this,
				Data.font_COPRGTL));

		txtJVM_Specification_Name.setTypeface(Data.font_style(JVMInfo.this,
				Data.font_COPRGTL));

		txtJVM_Specification_Version.setTypeface(Data.font_style(JVMInfo.this,
				Data.font_COPRGTL));

		txtJVM_Specification_Vendor.setTypeface(Data.font_style(JVMInfo.this,
				Data.font_COPRGTL));

		// The banner request is built with no extra options.
		AdView ad_jvminfo = (AdView) findViewById(R.id.ad_jvminfo);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		ad_jvminfo.loadAd(adRequest);

		// Each property is read in its own try block, so an exception while reading or showing one
		// value leaves only that view unset and the rest are still filled.
		try {
			// getProperty returns null for a key the runtime does not define; in that case the row
			// shows the not_available text instead of being left empty.
			String java_version = System.getProperty("java.version");
			if (java_version != null) {
				txtJava_Version.setText(java_version);
			} else {
				txtJava_Version.setText(getResources().getString(
						R.string.not_available));
			}
		} catch (Exception e) {
		}

		try {
			String java_vendor = System.getProperty("java.vendor");
			if (java_vendor != null) {
				txtJava_Vendor.setText(java_vendor);
			} else {
				txtJava_Vendor.setText(getResources().getString(
						R.string.not_available));
			}
		} catch (Exception e) {
		}

		try {
			// java.home is the runtime's install directory as the runtime reports it; on a device
			// that has no value for it, the row falls back to not_available.
			String java_home = System.getProperty("java.home");
			if (java_home != null) {
				txtJava_Home.setText(java_home);
			} else {
				txtJava_Home.setText(getResources().getString(
						R.string.not_available));
			}
		} catch (Exception e) {
		}

		try {
			// java.class.version is the class file format version the runtime reports, not the
			// app's own version.
			String java_class_version = System.getProperty("java.class.version");
			if (java_class_version != null) {
				txtJava_Class_Version.setText(java_class_version);
			} else {
				txtJava_Class_Version.setText(getResources().getString(
						R.string.not_available));
			}
		} catch (Exception e) {
		}

		try {
			// java.vm.* keys describe the virtual machine itself, which can differ from the java.*
			// values shown above.
			String jvm_version = System.getProperty("java.vm.version");
			if (jvm_version != null) {
				txtJVM_Version.setText(jvm_version);
			} else {
				txtJVM_Version.setText(getResources().getString(
						R.string.not_available));
			}
		} catch (Exception e) {
		}

		try {
			String jvm_specification_name = System
					.getProperty("java.vm.specification.name");
			if (jvm_specification_name != null) {
				txtJVM_Specification_Name.setText(jvm_specification_name);
			} else {
				txtJVM_Specification_Name.setText(getResources().getString(
						R.string.not_available));
			}
		} catch (Exception e) {
		}

		try {
			String jvm_specification_version = System
					.getProperty("java.vm.specification.version");
			if (jvm_specification_version != null) {
				txtJVM_Specification_Version.setText(jvm_specification_version);
			} else {
				txtJVM_Specification_Version.setText(getResources().getString(
						R.string.not_available));
			}
		} catch (Exception e) {
		}

		try {
			String jvm_specification_vendor = System
					.getProperty("java.vm.specification.vendor");
			if (jvm_specification_vendor != null) {
				txtJVM_Specification_Vendor.setText(jvm_specification_vendor);
			} else {
				txtJVM_Specification_Vendor.setText(getResources().getString(
						R.string.not_available));
			}
		} catch (Exception e) {
		}

		// Each row listener reads its views' text at click time, not the values fetched above, so
		// it sends whatever the row shows then, including the not_available text.
		llJava_Version.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_data = txtJava_Version.getText().toString();
				String str_lbl = lblJava_Version.getText().toString();

				if (str_data == null) {
					str_data = "";
				}
				// Copy receives the value under the key str_data and the label under str_lbl;
				// these key strings must match what Copy reads, or it gets nothing.
				Intent intdata = new Intent(JVMInfo.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});

		// Same flow as the Java version row, sending the class version label and value.
		llJava_Class_Version.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_data = txtJava_Class_Version.getText().toString();
				String str_lbl = lblJava_Class_Version.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent intdata = new Intent(JVMInfo.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});

		// Same flow, sending the vendor label and value.
		llJava_Vendor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_data = txtJava_Vendor.getText().toString();
				String str_lbl = lblJava_Vendor.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent intdata = new Intent(JVMInfo.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});

		// Same flow, sending the home directory label and value.
		llJava_Home.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_data = txtJava_Home.getText().toString();
				String str_lbl = lblJava_Home.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent intdata = new Intent(JVMInfo.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});

		// Same flow, sending the virtual machine version label and value.
		llJVM_Version.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_data = txtJVM_Version.getText().toString();
				String str_lbl = lblJVM_Version.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent intdata = new Intent(JVMInfo.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});

		// Same flow, sending the specification name label and value.
		llJVM_Specification_Name.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_data = txtJVM_Specification_Name.getText()
						.toString();
				String str_lbl = lblJVM_Specification_Name.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent intdata = new Intent(JVMInfo.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});

		// Same flow, sending the specification version label and value.
		llJVM_Specification_Version.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_data = txtJVM_Specification_Version.getText()
						.toString();
				String str_lbl = lblJVM_Specification_Version.getText()
						.toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent intdata = new Intent(JVMInfo.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});

		// Same flow, sending the specification vendor label and value.
		llJVM_Specification_Vendor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_data = txtJVM_Specification_Vendor.getText()
						.toString();
				String str_lbl = lblJVM_Specification_Vendor.getText()
						.toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent intdata = new Intent(JVMInfo.this, Copy.class);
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
		// Runs on every resume, including the return from Copy, so the fade animation plays each
		// time this screen comes back to the front.
		overridePendingTransition(R.anim.fade_in, R.anim.fadeout);
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// finish after the default back handling makes sure this activity is closed and not kept
		// on the back stack when either back path is used.
		super.onBackPressed();
		finish();
	}

}
