/*
 * Shows, for thirteen sensor kinds, whether the device reports a sensor of that kind, and lets the
 * user open any row in the Copy screen. onCreate does all the work in a fixed order. It inflates
 * the layout and binds the header, row, label and value views. It then applies two typefaces from
 * Data, requests a banner ad, and asks SensorManager for every sensor, writing the Support string
 * into the value text of each matching kind. Finally it gives each row a click handler that sends
 * that row's label and value text to Copy.
 */
package com.valmeno.ram.cleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeno.ram.cleaner.data.Data;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

/**
 * The fields hold views found once in onCreate and reused by the click handlers, which run later
 * on the UI thread.
 */
public class SensorInfo extends Activity {
	private ImageButton	imgbtnback;
	private TextView	txtinfoname;
	/**
	 * Clickable row containers; a tap on any part of a row starts Copy with that row's label and
	 * value.
	 */
	private LinearLayout	llAccelerometer,llLight_Sensor,llOrientation,llProximity,llTemperature,llGyroscope,llMagnetic_Field,llPressure,llGravity,llLinear_Acceleration,llRotation_Vector,llRelative_Humidity,llAmbient_Temperature;
	/**
	 * Name labels for the rows; their displayed text is what Copy receives under the "str_lbl"
	 * key.
	 */
	private TextView	lblAccelerometer,lblLight_Sensor,lblOrientation,lblProximity,lblTemperature,lblGyroscope,lblMagnetic_Field,lblPressure,lblGravity,lblLinear_Acceleration,lblRotation_Vector,lblRelative_Humidity,lblAmbient_Temperature;
	/**
	 * Value texts that show the layout's default text unless the sensor loop replaces it with the
	 * Support string; their text is sent as "str_data".
	 */
	private TextView	txtAccelerometer,txtLight_Sensor,txtOrientation,txtProximity,txtTemperature,txtGyroscope,txtMagnetic_Field,txtPressure,txtGravity,txtLinear_Acceleration,txtRotation_Vector,txtRelative_Humidity,txtAmbient_Temperature;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById call below, otherwise every lookup
		// returns null and the later setText and setTypeface calls throw.
		setContentView(R.layout.sensor_info);
		
		// Back Button
		imgbtnback=(ImageButton)findViewById(R.id.imgbtnback);
		txtinfoname=(TextView)findViewById(R.id.txtinfoname);
		
		// The header title comes from a string resource, so it follows the device language.
		txtinfoname.setText(getString(R.string.Sensor_Details));
		
		imgbtnback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Routing the back button through onBackPressed gives it the same behaviour as the
				// system back key, including the finish() in the override at the bottom.
				onBackPressed();
			}
		});
					
		//Sensor rows
		llAccelerometer=(LinearLayout)findViewById(R.id.llAccelerometer);
		llLight_Sensor=(LinearLayout)findViewById(R.id.llLight_Sensor);
		llOrientation=(LinearLayout)findViewById(R.id.llOrientation);
		llProximity=(LinearLayout)findViewById(R.id.llProximity);
		llTemperature=(LinearLayout)findViewById(R.id.llTemperature);
		llGyroscope=(LinearLayout)findViewById(R.id.llGyroscope);
		llMagnetic_Field=(LinearLayout)findViewById(R.id.llMagnetic_Field);
		llPressure=(LinearLayout)findViewById(R.id.llPressure);
		llGravity=(LinearLayout)findViewById(R.id.llGravity);
		llLinear_Acceleration=(LinearLayout)findViewById(R.id.llLinear_Acceleration);
		llRotation_Vector=(LinearLayout)findViewById(R.id.llRotation_Vector);
		llRelative_Humidity=(LinearLayout)findViewById(R.id.llRelative_Humidity);
		llAmbient_Temperature=(LinearLayout)findViewById(R.id.llAmbient_Temperature);
		
		//Sensor labels
		lblAccelerometer=(TextView)findViewById(R.id.lblAccelerometer);
		lblLight_Sensor=(TextView)findViewById(R.id.lblLight_Sensor);
		lblOrientation=(TextView)findViewById(R.id.lblOrientation);
		lblProximity=(TextView)findViewById(R.id.lblProximity);
		lblTemperature=(TextView)findViewById(R.id.lblTemperature);
		lblGyroscope=(TextView)findViewById(R.id.lblGyroscope);
		lblMagnetic_Field=(TextView)findViewById(R.id.lblMagnetic_Field);
		lblPressure=(TextView)findViewById(R.id.lblPressure);
		lblGravity=(TextView)findViewById(R.id.lblGravity);
		lblLinear_Acceleration=(TextView)findViewById(R.id.lblLinear_Acceleration);
		lblRotation_Vector=(TextView)findViewById(R.id.lblRotation_Vector);
		lblRelative_Humidity=(TextView)findViewById(R.id.lblRelative_Humidity);
		lblAmbient_Temperature=(TextView)findViewById(R.id.lblAmbient_Temperature);
		
		// Data.font_style is called once per view with the same arguments. The labels and the
		// header use font_COPRGTB, while the value texts further down use font_COPRGTL.
		lblAccelerometer.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTB));
		lblLight_Sensor.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTB));
		lblOrientation.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTB));
		lblProximity.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTB));
		lblTemperature.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTB));
		lblGyroscope.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTB));
		lblMagnetic_Field.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTB));
		lblPressure.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTB));
		lblGravity.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTB));
		lblLinear_Acceleration.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTB));
		lblRotation_Vector.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTB));
		lblRelative_Humidity.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTB));
		lblAmbient_Temperature.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTB));
		
		// The header title gets the same face as the row labels.
		txtinfoname.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTB));
		
		// Value texts are bound only after the label typefaces are set. Each must still be bound
		// before the sensor loop, which writes into them.
		txtAccelerometer=(TextView)findViewById(R.id.txtAccelerometer);
		txtLight_Sensor=(TextView)findViewById(R.id.txtLight_Sensor);
		txtOrientation=(TextView)findViewById(R.id.txtOrientation);
		txtProximity=(TextView)findViewById(R.id.txtProximity);
		txtTemperature=(TextView)findViewById(R.id.txtTemperature);
		txtGyroscope=(TextView)findViewById(R.id.txtGyroscope);
		txtMagnetic_Field=(TextView)findViewById(R.id.txtMagnetic_Field);
		txtPressure=(TextView)findViewById(R.id.txtPressure);
		txtGravity=(TextView)findViewById(R.id.txtGravity);
		txtLinear_Acceleration=(TextView)findViewById(R.id.txtLinear_Acceleration);
		txtRotation_Vector=(TextView)findViewById(R.id.txtRotation_Vector);
		txtRelative_Humidity=(TextView)findViewById(R.id.txtRelative_Humidity);
		txtAmbient_Temperature=(TextView)findViewById(R.id.txtAmbient_Temperature);
		
		
		// Value texts use the second typeface so they stand apart from the labels beside them.
		txtAccelerometer.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTL));
		txtLight_Sensor.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTL));
		txtOrientation.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTL));
		txtProximity.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTL));
		txtTemperature.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTL));
		txtGyroscope.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTL));
		txtMagnetic_Field.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTL));
		txtPressure.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTL));
		txtGravity.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTL));
		txtLinear_Acceleration.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTL));
		txtRotation_Vector.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTL));
		txtRelative_Humidity.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTL));
		txtAmbient_Temperature.setTypeface(Data.font_style(SensorInfo.this, Data.font_COPRGTL));
		
		//Admob
		AdView mAdView = (AdView) findViewById(R.id.ad_sensorinfo);

		// A default request with no extra options set on the builder.
		AdRequest adRequest = new AdRequest.Builder()
			.build();
		
		mAdView.loadAd(adRequest);
		
		// The system sensor service is the single source for the support checks below.
		SensorManager sensorMgr = (SensorManager)getSystemService(Context.SENSOR_SERVICE);

		// TYPE_ALL asks for every sensor the device lists. A device may list more than one sensor
		// of the same type; the matching row is then simply set to Support again.
		List<Sensor> sensors = sensorMgr.getSensorList(Sensor.TYPE_ALL);
		
		// Only the type of each sensor is checked, not its vendor, range or power. Types outside
		// the thirteen handled here fall through the whole chain and change nothing.
		for(Sensor sensor : sensors){
			
			if(sensor.getType()==Sensor.TYPE_ACCELEROMETER){
				
				// For example, if the list holds one accelerometer and one light sensor, only
				// txtAccelerometer and txtLight_Sensor change to Support. The other eleven rows
				// keep the text the layout gave them.
				txtAccelerometer.setText(getString(R.string.Support));
				
			} else if(sensor.getType()==Sensor.TYPE_MAGNETIC_FIELD){
				
				txtMagnetic_Field.setText(getString(R.string.Support));
				
			} else if(sensor.getType()==Sensor.TYPE_ORIENTATION){
				
				// Orientation has its own row and its own type constant, separate from the
				// rotation vector row further down.
				txtOrientation.setText(getString(R.string.Support));
				
			} else if(sensor.getType()==Sensor.TYPE_GYROSCOPE){
				
				txtGyroscope.setText(getString(R.string.Support));
				
			} else if(sensor.getType()==Sensor.TYPE_LIGHT){
				
				txtLight_Sensor.setText(getString(R.string.Support));
				
			} else if(sensor.getType()==Sensor.TYPE_PRESSURE){
				
				txtPressure.setText(getString(R.string.Support));
				
			} else if(sensor.getType()==Sensor.TYPE_TEMPERATURE){
				
				// TYPE_TEMPERATURE and TYPE_AMBIENT_TEMPERATURE are distinct constants, so a
				// device can show Support on one of these rows and not the other.
				txtTemperature.setText(getString(R.string.Support));
				
			} else if(sensor.getType()==Sensor.TYPE_PROXIMITY){
				
				txtProximity.setText(getString(R.string.Support));
				
			} else if(sensor.getType()==Sensor.TYPE_GRAVITY){
				
				// Gravity and linear acceleration are checked by their own type constants, apart
				// from the accelerometer row.
				txtGravity.setText(getString(R.string.Support));
				
			} else if(sensor.getType()==Sensor.TYPE_LINEAR_ACCELERATION){
				
				txtLinear_Acceleration.setText(getString(R.string.Support));
				
			} else if(sensor.getType()==Sensor.TYPE_ROTATION_VECTOR){
				
				txtRotation_Vector.setText(getString(R.string.Support));
				
			} else if(sensor.getType()==Sensor.TYPE_RELATIVE_HUMIDITY){
				
				txtRelative_Humidity.setText(getString(R.string.Support));
				
			} else if(sensor.getType()==Sensor.TYPE_AMBIENT_TEMPERATURE){
				
				// Last branch of the chain; at most one branch runs for each sensor because the
				// types are compared with else-if.
				txtAmbient_Temperature.setText(getString(R.string.Support));
			}
		}
		
		//All Click Option
		llAccelerometer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The value is either the Support string or the layout default, depending on what
				// the loop found.
				String str_data = txtAccelerometer.getText().toString();
				String str_lbl = lblAccelerometer.getText().toString();
				
				if(str_data==null){
					
					str_data="";
				}
				// Copy is started as a new activity on top of this one. The two bundle keys must
				// match the names Copy reads its extras by.
				Intent intdata=new Intent(SensorInfo.this,Copy.class);
				Bundle bndledata=new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				// This screen stays on the back stack, so returning from Copy runs onResume here
				// again.
				startActivity(intdata);
				
			}
		});
		
		// Light sensor row: the same steps, sending the light label and value.
		llLight_Sensor.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String str_data = txtLight_Sensor.getText().toString();
				String str_lbl = lblLight_Sensor.getText().toString();
				
				if(str_data==null){
					
					str_data="";
				}
				Intent intdata=new Intent(SensorInfo.this,Copy.class);
				Bundle bndledata=new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		// Orientation row: the same steps with the orientation views.
		llOrientation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String str_data = txtOrientation.getText().toString();
				String str_lbl = lblOrientation.getText().toString();
				
				if(str_data==null){
					
					str_data="";
				}
				Intent intdata=new Intent(SensorInfo.this,Copy.class);
				Bundle bndledata=new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		// Proximity row: the same steps with the proximity views.
		llProximity.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String str_data = txtProximity.getText().toString();
				String str_lbl = lblProximity.getText().toString();
				
				if(str_data==null){
					
					str_data="";
				}
				Intent intdata=new Intent(SensorInfo.this,Copy.class);
				Bundle bndledata=new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		// Temperature row: the same steps with the temperature views, not the ambient temperature
		// ones.
		llTemperature.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String str_data = txtTemperature.getText().toString();
				String str_lbl = lblTemperature.getText().toString();
				
				if(str_data==null){
					
					str_data="";
				}
				Intent intdata=new Intent(SensorInfo.this,Copy.class);
				Bundle bndledata=new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		// Gyroscope row: the same steps with the gyroscope views.
		llGyroscope.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String str_data = txtGyroscope.getText().toString();
				String str_lbl = lblGyroscope.getText().toString();
				
				if(str_data==null){
					
					str_data="";
				}
				Intent intdata=new Intent(SensorInfo.this,Copy.class);
				Bundle bndledata=new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		

		// Magnetic field row: the same steps with the magnetic field views.
		llMagnetic_Field.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String str_data = txtMagnetic_Field.getText().toString();
				String str_lbl = lblMagnetic_Field.getText().toString();
				
				if(str_data==null){
					
					str_data="";
				}
				Intent intdata=new Intent(SensorInfo.this,Copy.class);
				Bundle bndledata=new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		// Pressure row: the same steps with the pressure views.
		llPressure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String str_data = txtPressure.getText().toString();
				String str_lbl = lblPressure.getText().toString();
				
				if(str_data==null){
					
					str_data="";
				}
				Intent intdata=new Intent(SensorInfo.this,Copy.class);
				Bundle bndledata=new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		// Gravity row: the same steps with the gravity views.
		llGravity.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String str_data = txtGravity.getText().toString();
				String str_lbl = lblGravity.getText().toString();
				
				if(str_data==null){
					
					str_data="";
				}
				Intent intdata=new Intent(SensorInfo.this,Copy.class);
				Bundle bndledata=new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		// Linear acceleration row: the same steps with the linear acceleration views.
		llLinear_Acceleration.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String str_data = txtLinear_Acceleration.getText().toString();
				String str_lbl = lblLinear_Acceleration.getText().toString();
				
				if(str_data==null){
					
					str_data="";
				}
				Intent intdata=new Intent(SensorInfo.this,Copy.class);
				Bundle bndledata=new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		// Rotation vector row: the same steps with the rotation vector views.
		llRotation_Vector.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String str_data = txtRotation_Vector.getText().toString();
				String str_lbl = lblRotation_Vector.getText().toString();
				
				if(str_data==null){
					
					str_data="";
				}
				Intent intdata=new Intent(SensorInfo.this,Copy.class);
				Bundle bndledata=new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		// Relative humidity row: the same steps with the humidity views.
		llRelative_Humidity.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String str_data = txtRelative_Humidity.getText().toString();
				String str_lbl = lblRelative_Humidity.getText().toString();
				
				if(str_data==null){
					
					str_data="";
				}
				Intent intdata=new Intent(SensorInfo.this,Copy.class);
				Bundle bndledata=new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		// Ambient temperature row, the last handler: the same steps with the ambient temperature
		// views.
		llAmbient_Temperature.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String str_data = txtAmbient_Temperature.getText().toString();
				String str_lbl = lblAmbient_Temperature.getText().toString();
				
				if(str_data==null){
					
					str_data="";
				}
				Intent intdata=new Intent(SensorInfo.this,Copy.class);
				Bundle bndledata=new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
	}
	@Override
	protected void onResume() {
		
		// Runs each time the screen resumes, both on first display and when coming back from Copy.
		// It sets fade_in as the enter animation and fadeout as the exit animation for the
		// transition that is under way.
		overridePendingTransition(R.anim.fade_in,R.anim.fadeout);
		super.onResume();
	}
	
	@Override
	public void onBackPressed() {
		// Both the header back button and the system back key arrive here, and the default
		// handling runs before the explicit finish().
		super.onBackPressed();
		finish();
	}
}
