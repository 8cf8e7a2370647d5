/*
 * Shows a screen of CPU details, filled from /proc/cpuinfo and from a count of the per-core
 * directories under /sys/devices/system/cpu. onCreate inflates the layout and styles the views. It
 * then calls get_CPU_Info, which stores the parsed values in the str_ fields as a side effect.
 * Next it counts cores with CpuFilter, copies each field into its value view, and wires every row
 * so a tap opens Copy with that row's label and value. get_CPU_Info must run before the fields are
 * read, because every str_ field starts null and a null one is shown as the not_available string.
 */
package com.valmeno.ram.cleaner;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeno.ram.cleaner.data.Data;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Activity that holds one row per CPU property: a LinearLayout container, a label TextView and a
 * value TextView, all looked up once in onCreate.
 */
public class CPUInfo extends Activity {

	private ImageButton imgbtnback;
	/**
	 * Row containers; each one gets a click listener that forwards its label and value text to
	 * Copy.
	 */
	private LinearLayout llProcessor,llBogoMIPS,llCPU_Cores,llFeature,llCPU_Implementer,llCPU_Architecture,llCPU_Variant,llCPU_Part,llCPU_Revision,llCPU_Hardware,llRevision,llSerial;
	private TextView txtinfoname,txtProcessor,txtBogoMIPS,txtCPU_Cores,txtFeature,txtCPU_Implementer,txtCPU_Architecture,txtCPU_Variant,txtCPU_Part,txtCPU_Revision,txtCPU_Hardware,txtRevision,txtSerial;
	private TextView lblProcessor,lblBogoMIPS,lblCPU_Cores,lblFeature,lblCPU_Implementer,lblCPU_Architecture,lblCPU_Variant,lblCPU_Part,lblCPU_Revision,lblCPU_Hardware,lblRevision,lblSerial;
	/**
	 * Values parsed by get_CPU_Info. A field stays null when no line of /proc/cpuinfo matched it,
	 * or when the file is missing.
	 */
	private String str_processor,str_BogoMIPS,str_CPU_Cores,str_Feature,str_CPU_Implementer,str_CPU_Architecture,str_CPU_Variant,str_CPU_Part,str_CPU_Revision,str_CPU_Hardware,str_Revision,str_Serial;
	/**
	 * Number of cpuN entries found under /sys/devices/system/cpu, or 1 when that listing fails.
	 */
	private int cores;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups have no
		// views to find.
		setContentView(R.layout.cpu_info);
	
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		txtinfoname = (TextView) findViewById(R.id.txtinfoname);
		txtinfoname.setText(getString(R.string.CPU_Details));
		
		// The back button goes through onBackPressed, so it gets the same finish() handling as the
		// hardware back key.
		imgbtnback.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		
		llProcessor= (LinearLayout) findViewById(R.id.llProcessor);
		llBogoMIPS= (LinearLayout) findViewById(R.id.llBogoMIPS);
		llCPU_Cores= (LinearLayout) findViewById(R.id.llCPU_Cores);
		llFeature= (LinearLayout) findViewById(R.id.llFeature);
		llCPU_Implementer= (LinearLayout) findViewById(R.id.llCPU_Implementer);
		llCPU_Architecture= (LinearLayout) findViewById(R.id.llCPU_Architecture);
		llCPU_Variant= (LinearLayout) findViewById(R.id.llCPU_Variant);
		llCPU_Part= (LinearLayout) findViewById(R.id.llCPU_Part);
		llCPU_Revision= (LinearLayout) findViewById(R.id.llCPU_Revision);
		llCPU_Hardware= (LinearLayout) findViewById(R.id.llCPU_Hardware);
		llRevision= (LinearLayout) findViewById(R.id.llRevision);
		llSerial= (LinearLayout) findViewById(R.id.llSerial);
		
		lblProcessor= (TextView) findViewById(R.id.lblProcessor);
		lblBogoMIPS= (TextView) findViewById(R.id.lblBogoMIPS);
		lblCPU_Cores= (TextView) findViewById(R.id.lblCPU_Cores);
		lblFeature= (TextView) findViewById(R.id.lblFeature);
		lblCPU_Implementer= (TextView) findViewById(R.id.lblCPU_Implementer);
		lblCPU_Architecture= (TextView) findViewById(R.id.lblCPU_Architecture);
		lblCPU_Variant= (TextView) findViewById(R.id.lblCPU_Variant);
		lblCPU_Part= (TextView) findViewById(R.id.lblCPU_Part);
		lblCPU_Revision= (TextView) findViewById(R.id.lblCPU_Revision);
		lblCPU_Hardware= (TextView) findViewById(R.id.lblCPU_Hardware);
		lblRevision= (TextView) findViewById(R.id.lblRevision);
		lblSerial= (TextView) findViewById(R.id.lblSerial);
	
		// Labels use the COPRGTB typeface from Data.font_style, and the value views set below use
		// COPRGTL, so each row shows two distinct type styles.
		lblProcessor.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		lblBogoMIPS.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		lblCPU_Cores.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		lblFeature.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		lblCPU_Implementer.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		lblCPU_Architecture.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		lblCPU_Variant.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		lblCPU_Part.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		lblCPU_Revision.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		lblCPU_Hardware.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		lblRevision.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		lblSerial.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		
		txtinfoname.setTypeface(Data.font_style(this, Data.font_COPRGTB));
		
		txtProcessor= (TextView) findViewById(R.id.txtProcessor);
		txtBogoMIPS= (TextView) findViewById(R.id.txtBogoMIPS);
		txtCPU_Cores= (TextView) findViewById(R.id.txtCPU_Cores);
		txtFeature= (TextView) findViewById(R.id.txtFeature);
		txtCPU_Implementer= (TextView) findViewById(R.id.txtCPU_Implementer);
		txtCPU_Architecture= (TextView) findViewById(R.id.txtCPU_Architecture);
		txtCPU_Variant= (TextView) findViewById(R.id.txtCPU_Variant);
		txtCPU_Part= (TextView) findViewById(R.id.txtCPU_Part);
		txtCPU_Revision= (TextView) findViewById(R.id.txtCPU_Revision);
		txtCPU_Hardware= (TextView) findViewById(R.id.txtCPU_Hardware);
		txtRevision= (TextView) findViewById(R.id.txtRevision);
		txtSerial= (TextView) findViewById(R.id.txtSerial);
		
		txtProcessor.setTypeface(Data.font_style(this, Data.font_COPRGTL));
		txtBogoMIPS.setTypeface(Data.font_style(this, Data.font_COPRGTL));
		txtCPU_Cores.setTypeface(Data.font_style(this, Data.font_COPRGTL));
		txtFeature.setTypeface(Data.font_style(this, Data.font_COPRGTL));
		txtCPU_Implementer.setTypeface(Data.font_style(this, Data.font_COPRGTL));
		txtCPU_Architecture.setTypeface(Data.font_style(this, Data.font_COPRGTL));
		txtCPU_Variant.setTypeface(Data.font_style(this, Data.font_COPRGTL));
		txtCPU_Part.setTypeface(Data.font_style(this, Data.font_COPRGTL));
		txtCPU_Revision.setTypeface(Data.font_style(this, Data.font_COPRGTL));
		txtCPU_Hardware.setTypeface(Data.font_style(this, Data.font_COPRGTL));
		txtRevision.setTypeface(Data.font_style(this, Data.font_COPRGTL));
		txtSerial.setTypeface(Data.font_style(this, Data.font_COPRGTL));
		txtProcessor.setTypeface(Data.font_style(this, Data.font_COPRGTL));
		
		
		
	   //ad part	
		AdView mAdView = (AdView) findViewById(R.id.ad_cpuinfo);
	    // Builds a default ad request and loads it into the AdView declared in the layout.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	  
	    // The returned text is discarded. This call is kept only for filling the str_ fields, so
	    // it has to stay ahead of the display code below.
	    get_CPU_Info();
	    
	    //cpu cores 
		try {
			File dir = new File("/sys/devices/system/cpu/");
			// Only names matching cpu followed by digits pass the filter. For example, cpu0, cpu1,
			// cpu2, cpu3, cpufreq and cpuidle give 4 entries. If listFiles returns null because
			// the directory can't be listed, reading length throws, and the catch below sets cores
			// to 1.
			File[] files = dir.listFiles(new CpuFilter());
			cores= files.length;
			Log.e("cores", ""+cores);
		} catch(Exception e) {
			Log.e("cores Exception", e.toString());
			cores = 1;
		}
		// A space is prefixed to the count, so 4 shows as " 4". The blocks after this put each
		// parsed value in its view, or the not_available string when the field is still null.
		txtCPU_Cores.setText(" "+cores);
	    
		// processor
		if(str_processor!=null)
			txtProcessor.setText(str_processor);
		else
			txtProcessor.setText(getString(R.string.not_available));
		
		// BogoMIPS
		if(str_BogoMIPS!=null)
			txtBogoMIPS.setText(str_BogoMIPS);
		else
			txtBogoMIPS.setText(getString(R.string.not_available));
		
		
		// Feature
		if(str_Feature!=null)
			txtFeature.setText(str_Feature);
		else
			txtFeature.setText(getString(R.string.not_available));
		
		
		// CPU_Implementer
		if(str_CPU_Implementer!=null)
			txtCPU_Implementer.setText(str_CPU_Implementer);
		else
			txtCPU_Implementer.setText(getString(R.string.not_available));
		
		
		//CPU_Architecture
		if(str_CPU_Architecture!=null)
			txtCPU_Architecture.setText(str_CPU_Architecture);
		else
			txtCPU_Architecture.setText(getString(R.string.not_available));
		
		
		//str_CPU_Variant
		if(str_CPU_Variant!=null)
			txtCPU_Variant.setText(str_CPU_Variant);
		else
			txtCPU_Variant.setText(getString(R.string.not_available));
		
		
		//str_CPU_Part
		if(str_CPU_Part!=null)
			txtCPU_Part.setText(str_CPU_Part);
		else
			txtCPU_Part.setText(getString(R.string.not_available));
		
		
		//str_CPU_Revision
		if(str_CPU_Revision!=null)
			txtCPU_Revision.setText(str_CPU_Revision);
		else
			txtCPU_Revision.setText(getString(R.string.not_available));
		
		//str_CPU_Hardware
		if(str_CPU_Hardware!=null)
			txtCPU_Hardware.setText(str_CPU_Hardware);
		else
			txtCPU_Hardware.setText(getString(R.string.not_available));
		
		
		//str_Revision
		if(str_Revision!=null)
			txtRevision.setText(str_Revision);
		else
			txtRevision.setText(getString(R.string.not_available));
		
		
		//str_Serial
		if(str_Serial!=null)
			txtSerial.setText(str_Serial);
		else
			txtSerial.setText(getString(R.string.not_available));  
		
		
		
		
		// Each row listener follows this same pattern. It reads the value text and label text as
		// they are currently displayed, which includes not_available, packs them under the keys
		// str_data and str_lbl, and starts Copy.
		llProcessor.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data=txtProcessor.getText().toString();
				String str_lbl=lblProcessor.getText().toString();
				
				if(str_data==null)
					str_data="";
				
				Intent intdata=new Intent(CPUInfo.this, Copy.class);
				Bundle bndledata=new Bundle();
				
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		
		llBogoMIPS.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data=txtBogoMIPS.getText().toString();
				String str_lbl=lblBogoMIPS.getText().toString();
				
				if(str_data==null)
					str_data="";
				
				Intent intdata=new Intent(CPUInfo.this, Copy.class);
				Bundle bndledata=new Bundle();
				
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		}); 
		
		
		llCPU_Cores.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data=txtCPU_Cores.getText().toString();
				String str_lbl=lblCPU_Cores.getText().toString();
				
				if(str_data==null)
					str_data="";
				
				Intent intdata=new Intent(CPUInfo.this, Copy.class);
				Bundle bndledata=new Bundle();
				
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		
		llFeature.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data=txtFeature.getText().toString();
				String str_lbl=lblFeature.getText().toString();
				
				if(str_data==null)
					str_data="";
				
				Intent intdata=new Intent(CPUInfo.this, Copy.class);
				Bundle bndledata=new Bundle();
				
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		// The Serial row follows the same pattern. Registration order doesn't matter, since each
		// listener touches only its own row's views.
		llSerial.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data=txtSerial.getText().toString();
				String str_lbl=lblSerial.getText().toString();
				
				if(str_data==null)
					str_data="";
				
				Intent intdata=new Intent(CPUInfo.this, Copy.class);
				Bundle bndledata=new Bundle();
				
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		
		
		llCPU_Implementer.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data=txtCPU_Implementer.getText().toString();
				String str_lbl=lblCPU_Implementer.getText().toString();
				
				if(str_data==null)
					str_data="";
				
				Intent intdata=new Intent(CPUInfo.this, Copy.class);
				Bundle bndledata=new Bundle();
				
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		
		llCPU_Architecture.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data=txtCPU_Architecture.getText().toString();
				String str_lbl=lblCPU_Architecture.getText().toString();
				
				if(str_data==null)
					str_data="";
				
				Intent intdata=new Intent(CPUInfo.this, Copy.class);
				Bundle bndledata=new Bundle();
				
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		
		llCPU_Variant.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data=txtCPU_Variant.getText().toString();
				String str_lbl=lblCPU_Variant.getText().toString();
				
				if(str_data==null)
					str_data="";
				
				Intent intdata=new Intent(CPUInfo.this, Copy.class);
				Bundle bndledata=new Bundle();
				
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		
		llCPU_Part.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data=txtCPU_Part.getText().toString();
				String str_lbl=lblCPU_Part.getText().toString();
				
				if(str_data==null)
					str_data="";
				
				Intent intdata=new Intent(CPUInfo.this, Copy.class);
				Bundle bndledata=new Bundle();
				
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		
		llCPU_Revision.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data=txtCPU_Revision.getText().toString();
				String str_lbl=lblCPU_Revision.getText().toString();
				
				if(str_data==null)
					str_data="";
				
				Intent intdata=new Intent(CPUInfo.this, Copy.class);
				Bundle bndledata=new Bundle();
				
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		
		llCPU_Hardware.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data=txtCPU_Hardware.getText().toString();
				String str_lbl=lblCPU_Hardware.getText().toString();
				
				if(str_data==null)
					str_data="";
				
				Intent intdata=new Intent(CPUInfo.this, Copy.class);
				Bundle bndledata=new Bundle();
				
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		
		llRevision.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data=txtRevision.getText().toString();
				String str_lbl=lblRevision.getText().toString();
				
				if(str_data==null)
					str_data="";
				
				Intent intdata=new Intent(CPUInfo.this, Copy.class);
				Bundle bndledata=new Bundle();
				
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);
			}
		});
		
		
	}
	
	
	//get cpu information
	 private String get_CPU_Info() {
		  // Produces a text with an abi line from Build.CPU_ABI, followed by every line of
		  // /proc/cpuinfo. It also fills the str_ fields as it reads, and that side effect is the
		  // only part its caller uses.
		  StringBuffer sb = new StringBuffer();
		  sb.append("abi: ").append( Build.CPU_ABI ).append("\n");
		  // When the file is absent, only the abi line is returned and every str_ field keeps its
		  // previous value.
		  if( new File("/proc/cpuinfo" ).exists() ) {
			  try {
				  	BufferedReader br = new BufferedReader( new FileReader(new File("/proc/cpuinfo" ) ) );
				  	String aLine;
				 	while( (aLine = br.readLine() ) != null ) {
				 		// Each line is appended before matching, so the returned text holds the
				 		// whole file whether or not a line matched any field.
				 		sb.append( aLine + "\n" );
				 		
				 		// Matching uses case-sensitive substring tests in else-if order, so each
				 		// line sets at most one field. A lowercase processor line never matches
				 		// this branch. When the same key appears more than once, for example a
				 		// BogoMIPS line per core, each later line overwrites the field, so the
				 		// last one is shown.
				 		if(aLine.contains("Processor"))
				 		{
				 			// Takes everything after the first colon, leading whitespace included,
				 			// so "BogoMIPS\t: 38.40" gives " 38.40". A line with no colon makes
				 			// indexOf return -1, so the substring starts at 0 and the whole line
				 			// is stored.
				 			str_processor=aLine.substring(aLine.indexOf(":")+1, aLine.length());
				 			Log.e("Processor", str_processor);
				 		}
				 		else if(aLine.contains("BogoMIPS"))
				 		{
				 			str_BogoMIPS=aLine.substring(aLine.indexOf(":")+1, aLine.length());
				 			Log.e("str_BogoMIPS", str_BogoMIPS);
				 		}
				 		else if(aLine.contains("Features"))
				 		{
				 			str_Feature=aLine.substring(aLine.indexOf(":")+1, aLine.length());
				 			Log.e("str_Feature", str_Feature);
				 		}
				 		else if(aLine.contains("CPU implementer"))
				 		{
				 			str_CPU_Implementer=aLine.substring(aLine.indexOf(":")+1, aLine.length());
				 			Log.e("str_CPU_Implementer", str_CPU_Implementer);
				 		}
				 		else if(aLine.contains("CPU architecture"))
				 		{
				 			str_CPU_Architecture=aLine.substring(aLine.indexOf(":")+1, aLine.length());
				 			Log.e("str_CPU_Architecture", str_CPU_Architecture);
				 		}
				 		else if(aLine.contains("CPU variant"))
				 		{
				 			str_CPU_Variant=aLine.substring(aLine.indexOf(":")+1, aLine.length());
				 			Log.e("str_CPU_Variant", str_CPU_Variant);
				 		}
				 		else if(aLine.contains("CPU part"))
				 		{
				 			str_CPU_Part=aLine.substring(aLine.indexOf(":")+1, aLine.length());
				 			Log.e("str_CPU_Part", str_CPU_Part);
				 		}
				 		else if(aLine.contains("CPU revision"))
				 		{
				 			str_CPU_Revision=aLine.substring(aLine.indexOf(":")+1, aLine.length());
				 			Log.e("str_CPU_Revision", str_CPU_Revision);
				 		}
				 		else if(aLine.contains("Hardware"))
				 		{
				 			str_CPU_Hardware=aLine.substring(aLine.indexOf(":")+1, aLine.length());
				 			Log.e("str_CPU_Hardware", str_CPU_Hardware);
				 		}
				 		else if(aLine.contains("Revision"))
				 		{
				 			str_Revision=aLine.substring(aLine.indexOf(":")+1, aLine.length());
				 			Log.e("str_Revision", str_Revision);
				 		}
				 		else if(aLine.contains("Serial"))
				 		{
				 			str_Serial=aLine.substring(aLine.indexOf(":")+1, aLine.length());
				 			Log.e("str_Serial", str_Serial);
				 		}
				 		
				 		Log.e("aLine", aLine);
				 	}
				 	if( br != null ) {
				 		br.close();
				 	}
			  }
			  catch ( IOException e ) {
				  // After a read error, fields parsed before the failure keep their values, and
				  // the text gathered so far is still returned.
				  e.printStackTrace();
			  }
		  }
		  return sb.toString();
	 }  
	 
	
	/**
	* Determine CPU cores
	*/	
	
	class CpuFilter implements FileFilter {
		@Override
		public boolean accept(File pathname) {
			// Check if filename is "cpu", followed by one or more digits
			if(Pattern.matches("cpu[0-9]+", pathname.getName())) {
				return true;
			}
			return false;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	@Override
    protected void onResume() {
    	// Applies the fade_in/fadeout transition on every resume, not only the first, so returning
    	// from Copy also fades.
    	overridePendingTransition(R.anim.fade_in, R.anim.fadeout);
    	super.onResume();
    }
    
}
