/*
 * Shows the kernel's memory counters as a screen of labelled rows and lets the user tap any row to
 * hand its label and value to the Copy activity. onCreate binds three parallel groups of views per
 * counter (a row container, a title label and a value text), sets their fonts, starts an ad load
 * and then calls getTotalRAM. getTotalRAM reads /proc/meminfo line by line and writes each
 * recognised counter's value into its value view. The click listeners read the label and value
 * text at tap time, so they pass whatever getTotalRAM wrote, or the layout's own text where no
 * line matched. The static helpers format byte counts as text or return the first line of
 * /proc/meminfo.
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

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;

/**
 * One screen whose only state is the view references bound once in onCreate; the values they show
 * come from a single read of /proc/meminfo and are not refreshed while the screen stays open.
 */
public class MemoryDetails extends Activity {
	/**
	 * Header button that closes the screen through onBackPressed.
	 */
	private ImageButton imgbtnback;
	/**
	 * Row titles, one per counter. Each shares its suffix with a txt field and an ll field, and
	 * the row's click listener sends this text as "str_lbl".
	 */
	private TextView lbltotal_Memory, lblFree_Memory, lblBuffers, lblCached, lblSwapCached, lblActive, lblInActive,
			lblActive_anon, lblInActive_anon, lblActive_file, lblInActive_file, lblUnevictable, lblMlocked,
			lblSwap_Total, lblSwap_Free, lblDirty, lblWrite_Back, lblAnon_Pages, lblMapped, lblShmem, lblSlab,
			lblSReclaimable, lblSUnreclain, lblKernelStack;

	/**
	 * Value views that getTotalRAM fills from /proc/meminfo. They are null until onCreate binds
	 * them, so getTotalRAM must not be called before that binding or its first setText would throw
	 * a NullPointerException.
	 */
	private TextView txttotal_Memory, txtFree_Memory, txtBuffers, txtCached, txtSwapCached, txtActive, txtInActive,
			txtActive_anon, txtInActive_anon, txtActive_file, txtInActive_file, txtUnevictable, txtMlocked,
			txtSwap_Total, txtSwap_Free, txtDirty, txtWrite_Back, txtAnon_Pages, txtMapped, txtShmem, txtSlab,
			txtSReclaimable, txtSUnreclain, txtKernelStack;
	/**
	 * Screen title in the header, set from a string resource in onCreate.
	 */
	private TextView txtinfoname;

	/**
	 * Row containers used as tap targets; each one's listener reads the lbl and txt views with the
	 * same suffix.
	 */
	private LinearLayout lltotal_Memory, llFree_Memory, llBuffers, llCached, llSwapCached, llActive, llInActive, llActive_anon,
			llInActive_anon, llActive_file, llInActive_file, llUnevictable, llMlocked, llSwap_Total, llSwap_Free,
			llDirty, llWrite_Back, llAnon_Pages, llMapped, llShmem, llSlab, llSReclaimable, llSUnreclain, llKernelStack;

	/**
	 * The order of steps matters: the layout is inflated first, then all views are bound and
	 * styled, and only then is getTotalRAM run and are the listeners attached.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflating the layout must come before every findViewById call below, which would
		// otherwise return null.
		setContentView(R.layout.memory_details);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		txtinfoname = (TextView) findViewById(R.id.txtinfoname);
		// The title comes from the Memory_Details string resource rather than the layout, so it
		// follows the device language if that resource is translated.
		txtinfoname.setText(getString(R.string.Memory_Details));
		imgbtnback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Routes the header button through the same onBackPressed override as the hardware
				// back key, so both close the screen the same way.
				onBackPressed();
			}
		});

		// Binds the tappable row containers. Each id must exist in memory_details, otherwise the
		// field stays null and setting its listener later throws.
		lltotal_Memory = (LinearLayout) findViewById(R.id.llTotal_Memory);
		llFree_Memory = (LinearLayout) findViewById(R.id.llFree_Memory);
		llBuffers = (LinearLayout) findViewById(R.id.llBuffers);
		llCached = (LinearLayout) findViewById(R.id.llCached);
		llSwapCached = (LinearLayout) findViewById(R.id.llSwapCached);
		llActive = (LinearLayout) findViewById(R.id.llActive);
		llInActive = (LinearLayout) findViewById(R.id.llInActive);
		llActive_anon = (LinearLayout) findViewById(R.id.llActive_anon);
		llInActive_anon = (LinearLayout) findViewById(R.id.llInActive_anon);
		llActive_file = (LinearLayout) findViewById(R.id.llActive_file);
		llInActive_file = (LinearLayout) findViewById(R.id.llInActive_file);
		llUnevictable = (LinearLayout) findViewById(R.id.llUnevictable);
		llMlocked = (LinearLayout) findViewById(R.id.llMlocked);
		llSwap_Total = (LinearLayout) findViewById(R.id.llSwap_Total);
		llSwap_Free = (LinearLayout) findViewById(R.id.llSwap_Free);
		llDirty = (LinearLayout) findViewById(R.id.llDirty);
		llWrite_Back = (LinearLayout) findViewById(R.id.llWrite_Back);
		llAnon_Pages = (LinearLayout) findViewById(R.id.llAnon_Pages);
		llMapped = (LinearLayout) findViewById(R.id.llMapped);
		llShmem = (LinearLayout) findViewById(R.id.llShmem);
		llSlab = (LinearLayout) findViewById(R.id.llSlab);
		llSReclaimable = (LinearLayout) findViewById(R.id.llSReclaimable);
		llSUnreclain = (LinearLayout) findViewById(R.id.llSUnreclain);
		llKernelStack = (LinearLayout) findViewById(R.id.llKernelStack);

		// Binds the title views of the rows; their text is fixed by the layout and is read again
		// when a row is tapped.
		lbltotal_Memory = (TextView) findViewById(R.id.lblTotal_Memory);
		lblFree_Memory = (TextView) findViewById(R.id.lblFree_Memory);
		lblBuffers = (TextView) findViewById(R.id.lblBuffers);
		lblCached = (TextView) findViewById(R.id.lblCached);
		lblSwapCached = (TextView) findViewById(R.id.lblSwapCached);
		lblActive = (TextView) findViewById(R.id.lblActive);
		lblInActive = (TextView) findViewById(R.id.lblInActive);
		lblActive_anon = (TextView) findViewById(R.id.lblActive_anon);
		lblInActive_anon = (TextView) findViewById(R.id.lblInActive_anon);
		lblActive_file = (TextView) findViewById(R.id.lblActive_file);
		lblInActive_file = (TextView) findViewById(R.id.lblInActive_file);
		lblUnevictable = (TextView) findViewById(R.id.lblUnevictable);
		lblMlocked = (TextView) findViewById(R.id.lblMlocked);
		lblSwap_Total = (TextView) findViewById(R.id.lblSwap_Total);
		lblSwap_Free = (TextView) findViewById(R.id.lblSwap_Free);
		lblDirty = (TextView) findViewById(R.id.lblDirty);
		lblWrite_Back = (TextView) findViewById(R.id.lblWrite_Back);
		lblAnon_Pages = (TextView) findViewById(R.id.lblAnon_Pages);
		lblMapped = (TextView) findViewById(R.id.lblMapped);
		lblShmem = (TextView) findViewById(R.id.lblShmem);
		lblSlab = (TextView) findViewById(R.id.lblSlab);
		lblSReclaimable = (TextView) findViewById(R.id.lblSReclaimable);
		lblSUnreclain = (TextView) findViewById(R.id.lblSUnreclain);
		lblKernelStack = (TextView) findViewById(R.id.lblKernelStack);

		// Titles get the font_COPRGTB face and values (set further down) get font_COPRGTL, giving
		// titles and values two distinct looks. Data.font_style is called once per view here.
		lbltotal_Memory.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblFree_Memory.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblBuffers.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblCached.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblSwapCached.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblActive.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblInActive.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblActive_anon.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblInActive_anon.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblActive_file.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblInActive_file.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblUnevictable.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblMlocked.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblSwap_Total.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblSwap_Free.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblDirty.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblWrite_Back.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblAnon_Pages.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblMapped.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblShmem.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblSlab.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblSReclaimable.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblSUnreclain.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));
		lblKernelStack.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));

		// The header title uses the same face as the row titles.
		txtinfoname.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTB));

		// The value views must be bound before getTotalRAM runs, since it writes to each of them
		// through these fields.
		txttotal_Memory = (TextView) findViewById(R.id.txtTotal_Memory);
		txtFree_Memory = (TextView) findViewById(R.id.txtFree_Memory);
		txtBuffers = (TextView) findViewById(R.id.txtBuffers);
		txtCached = (TextView) findViewById(R.id.txtCached);
		txtSwapCached = (TextView) findViewById(R.id.txtSwapCached);
		txtActive = (TextView) findViewById(R.id.txtActive);
		txtInActive = (TextView) findViewById(R.id.txtInActive);
		txtActive_anon = (TextView) findViewById(R.id.txtActive_anon);
		txtInActive_anon = (TextView) findViewById(R.id.txtInActive_anon);
		txtActive_file = (TextView) findViewById(R.id.txtActive_file);
		txtInActive_file = (TextView) findViewById(R.id.txtInActive_file);
		txtUnevictable = (TextView) findViewById(R.id.txtUnevictable);
		txtMlocked = (TextView) findViewById(R.id.txtMlocked);
		txtSwap_Total = (TextView) findViewById(R.id.txtSwap_Total);
		txtSwap_Free = (TextView) findViewById(R.id.txtSwap_Free);
		txtDirty = (TextView) findViewById(R.id.txtDirty);
		txtWrite_Back = (TextView) findViewById(R.id.txtWrite_Back);
		txtAnon_Pages = (TextView) findViewById(R.id.txtAnon_Pages);
		txtMapped = (TextView) findViewById(R.id.txtMapped);
		txtShmem = (TextView) findViewById(R.id.txtShmem);
		txtSlab = (TextView) findViewById(R.id.txtSlab);
		txtSReclaimable = (TextView) findViewById(R.id.txtSReclaimable);
		txtSUnreclain = (TextView) findViewById(R.id.txtSUnreclain);
		txtKernelStack = (TextView) findViewById(R.id.txtKernelStack);

		// Value views get the font_COPRGTL face, distinct from the titles above.
		txttotal_Memory.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtFree_Memory.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtBuffers.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtCached.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtSwapCached.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtActive.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtInActive.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtActive_anon.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtInActive_anon.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtActive_file.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtInActive_file.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtUnevictable.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtMlocked.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtSwap_Total.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtSwap_Free.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtDirty.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtWrite_Back.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtAnon_Pages.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtMapped.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtShmem.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtSlab.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtSReclaimable.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtSUnreclain.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));
		txtKernelStack.setTypeface(Data.font_style(MemoryDetails.this, Data.font_COPRGTL));

		// Builds a default ad request and hands it to the banner view in this layout; the Mobile
		// Ads SDK loads the ad in the background, so the memory rows below do not wait for it.
		AdView mAdView = (AdView) findViewById(R.id.ad_memoryinfo);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Nothing returned by Data.getTotalRAM is used here. The rows are filled by this class's
		// own getTotalRAM on the next line.
		Data.getTotalRAM();
		// Fills every value view synchronously from /proc/meminfo before the listeners are
		// attached, so a tap always sees the text written here.
		getTotalRAM();

		// Every row listener below has this same shape: it reads its row's value and title at tap
		// time, puts them in a Bundle under "str_data" and "str_lbl", and starts Copy. Only the
		// three views it uses change from row to row.
		lltotal_Memory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The text is read when the row is tapped, not when the listener is created, so it
				// reflects what getTotalRAM wrote, for example "3891200 kB", or the layout text if
				// no meminfo line matched this row.
				String str_data = txttotal_Memory.getText().toString();
				String str_lbl = lbltotal_Memory.getText().toString();
				if (str_data == null)
					str_data = "";

				// Copy receives the two strings as Intent extras; the keys "str_data" and
				// "str_lbl" must match the ones Copy reads.
				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				// Copy is started on top of this screen, which stays in the back stack, so
				// returning from Copy shows this screen again and runs onResume.
				startActivity(intdata);

			}
		});
		llFree_Memory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtFree_Memory.getText().toString();
				String str_lbl = lblFree_Memory.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		// Buffers row: its value comes from the branch that matches "Buffers".
		llBuffers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtBuffers.getText().toString();
				String str_lbl = lblBuffers.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		llCached.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtCached.getText().toString();
				String str_lbl = lblCached.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		// SwapCached row: its value is written only by the branch that tests "SwapCached" before
		// the broader "Cached" test.
		llSwapCached.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtSwapCached.getText().toString();
				String str_lbl = lblSwapCached.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		llActive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtActive.getText().toString();
				String str_lbl = lblActive.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		llInActive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtInActive.getText().toString();
				String str_lbl = lblInActive.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		// Active(anon) row: filled by the branch that tests "Active(anon)" before the plain
		// "Active" test.
		llActive_anon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtActive_anon.getText().toString();
				String str_lbl = lblActive_anon.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		llInActive_anon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtInActive_anon.getText().toString();
				String str_lbl = lblInActive_anon.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		llActive_file.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtActive_file.getText().toString();
				String str_lbl = lblActive_file.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		llInActive_file.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtInActive_file.getText().toString();
				String str_lbl = lblInActive_file.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		llUnevictable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtUnevictable.getText().toString();
				String str_lbl = lblUnevictable.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		llMlocked.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtMlocked.getText().toString();
				String str_lbl = lblMlocked.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		// The Swap_Free listener is registered before Swap_Total's. This order has no effect,
		// because each listener belongs to its own container and reads only its own pair of views.
		llSwap_Free.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtSwap_Free.getText().toString();
				String str_lbl = lblSwap_Free.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		llSwap_Total.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtSwap_Total.getText().toString();
				String str_lbl = lblSwap_Total.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		llDirty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtDirty.getText().toString();
				String str_lbl = lblDirty.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		// Writeback row: filled only by a line that starts with "Writeback:", so the WritebackTmp
		// figure never lands here.
		llWrite_Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtWrite_Back.getText().toString();
				String str_lbl = lblWrite_Back.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		llAnon_Pages.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtAnon_Pages.getText().toString();
				String str_lbl = lblAnon_Pages.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		llMapped.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtMapped.getText().toString();
				String str_lbl = lblMapped.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		llShmem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtShmem.getText().toString();
				String str_lbl = lblShmem.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		llSlab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtSlab.getText().toString();
				String str_lbl = lblSlab.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		llSReclaimable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtSReclaimable.getText().toString();
				String str_lbl = lblSReclaimable.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		// The field names use "SUnreclain", while the meminfo branch that fills txtSUnreclain
		// matches "SUnreclaim".
		llSUnreclain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtSUnreclain.getText().toString();
				String str_lbl = lblSUnreclain.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});
		// Last row listener; KernelStack's value is filled by the branch that tests "KernelStack".
		llKernelStack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String str_data = txtKernelStack.getText().toString();
				String str_lbl = lblKernelStack.getText().toString();
				if (str_data == null)
					str_data = "";

				Intent intdata = new Intent(MemoryDetails.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);
				bndledata.putString("str_lbl", str_lbl);
				intdata.putExtras(bndledata);
				startActivity(intdata);

			}
		});

	}

	/**
	 * Formats a byte count with two decimals in powers of 1000 (si true, prefixes k, M, G, T, P,
	 * E) or 1024 (si false, prefixes Ki, Mi, Gi, Ti, Pi, Ei). For example, 1536 with si false
	 * gives "1.50 KiB", and with si true gives "1.54 kB".
	 */
	public static String humanReadableByteCount(long bytes, boolean si) {
		int unit = si ? 1000 : 1024;
		// Counts below one unit, including zero and negative values, are returned as plain bytes
		// such as "999 B" or "0 B". This also keeps the logarithm below away from zero and
		// negative inputs.
		if (bytes < unit)
			return bytes + " B";
		// exp is the whole number of unit steps in bytes, the floor of log base unit of bytes. For
		// 1536 with unit 1024 the ratio is about 1.06, so exp is 1.
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		// exp is at least 1 here. A long never exceeds about 9.2e18, so exp stays at 6 or below
		// for both bases, and charAt(exp - 1) stays inside the six-letter prefix strings.
		String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
		// String.format uses the default locale, so the decimal separator can be a comma on some
		// devices, for example "1,50 KiB".
		return String.format("%.2f %sB", bytes / Math.pow(unit, exp), pre);
	}

	/**
	 * Formats a byte count in powers of 1024 with at most one decimal and thousands grouping. For
	 * example, 1023 gives "1,023 B", 1536 gives "1.5 KB" and 5,000,000 gives "4.8 MB".
	 */
	public static String getFileSize(long size) {
		// Zero and negative sizes return the bare string "0" without a unit, and never reach the
		// logarithm.
		if (size <= 0)
			return "0";
		// Five units cover group indexes 0 to 4, so size must stay below 1024 to the power 5 for
		// the lookup below to land inside the array.
		final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
		// digitGroups is the floor of log base 1024 of size. For 5,000,000 the ratio is about
		// 2.23, so the index is 2 and the unit is MB.
		int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
		// The pattern "#,##0.#" drops a trailing zero decimal and groups thousands. For 5,000,000
		// bytes, 5,000,000 / 1048576 is about 4.77, which becomes "4.8 MB". Separators follow the
		// default locale.
		return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
	}

	// Fills the detail rows from the entries of /proc/meminfo
	public void getTotalRAM() {
		StringBuffer sb = new StringBuffer();
		// The kernel's text view of memory counters, read fresh on every call.
		String path = "/proc/meminfo";
		// Any IOException from opening or reading the file is caught and dropped below, so rows
		// not reached keep their layout text and the screen still opens.
		try {
			String aLine;
			FileReader fReader = new FileReader(path);
			// An 8192-character buffer lets the whole small file be read in a few underlying reads
			// while readLine hands back one line at a time.
			BufferedReader in = new BufferedReader(fReader, 8192);
			// Each line goes to the first branch whose key it contains, so the order of the
			// branches decides which row a line fills. Writeback, Mapped and Shmem match only
			// their own line, not longer keys such as WritebackTmp, FilePmdMapped or
			// ShmemHugePages. When several lines reach the same branch, the last one read wins,
			// because setText simply overwrites.
			while ((aLine = in.readLine()) != null) {
				sb.append(aLine + "\n");
				// Each branch splits on runs of whitespace. "MemTotal:   3891200 kB" becomes
				// ["MemTotal:", "3891200", "kB"], and the row shows "3891200 kB".
				if (aLine.contains("MemTotal")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("MemTotal", aline_arry[1] + " " + aline_arry[2]);
						txttotal_Memory.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("MemTotal", aline_arry[1] + " ");
						txttotal_Memory.setText(aline_arry[1] + " ");
					} else {
						// A line reduced to the key alone, for example "MemTotal:", splits into
						// one token and the row shows the not_available string instead.
						Log.e("MemTotal", aline_arry[0] + " ");
						txttotal_Memory.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("MemFree")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("MemFree", aline_arry[1] + " " + aline_arry[2]);
						txtFree_Memory.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("MemFree", aline_arry[1] + " ");
						txtFree_Memory.setText(aline_arry[1] + " ");
					} else {
						Log.e("MemFree", aline_arry[0] + " ");
						txtFree_Memory.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("Buffers")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtBuffers.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtBuffers.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtBuffers.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("SwapCached")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtSwapCached.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtSwapCached.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtSwapCached.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("Cached")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtCached.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtCached.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtCached.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("Active(anon)")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtActive_anon.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtActive_anon.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtActive_anon.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("Inactive(anon)")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtInActive_anon.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtInActive_anon.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtInActive_anon.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("Active(file)")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtActive_file.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtActive_file.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtActive_file.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("Inactive(file)")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtInActive_file.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtInActive_file.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtInActive_file.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("Active")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtActive.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtActive.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtActive.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("Inactive")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtInActive.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtInActive.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtInActive.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("Unevictable")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtUnevictable.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtUnevictable.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtUnevictable.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("Mlocked")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtMlocked.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtMlocked.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtMlocked.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("SwapTotal")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtSwap_Total.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtSwap_Total.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtSwap_Total.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("SwapFree")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtSwap_Free.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtSwap_Free.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtSwap_Free.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("Dirty")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtDirty.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtDirty.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtDirty.setText(getString(R.string.not_available));
					}

				} else if (aLine.startsWith("Writeback:")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtWrite_Back.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtWrite_Back.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtWrite_Back.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("AnonPages")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtAnon_Pages.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtAnon_Pages.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtAnon_Pages.setText(getString(R.string.not_available));
					}

				} else if (aLine.startsWith("Mapped:")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtMapped.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtMapped.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtMapped.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("Slab")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtSlab.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtSlab.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtSlab.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("SReclaimable")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtSReclaimable.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtSReclaimable.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtSReclaimable.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("SUnreclaim")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtSUnreclain.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtSUnreclain.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtSUnreclain.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("PageTables")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
					}

				} else if (aLine.contains("NFS_Unstable")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
					}

				} else if (aLine.startsWith("Shmem:")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtShmem.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtShmem.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtShmem.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("KernelStack")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
						txtKernelStack.setText(aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
						txtKernelStack.setText(aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
						txtKernelStack.setText(getString(R.string.not_available));
					}

				} else if (aLine.contains("Bounce")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
					}

				} else if (aLine.contains("WritebackTmp")) {
					// WritebackTmp has no row of its own: it is only logged, and the Writeback row
					// keeps the Writeback figure.
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
					}

				} else if (aLine.contains("CommitLimit")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
					}

				} else if (aLine.contains("Committed_AS")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
					}

				} else if (aLine.contains("VmallocTotal")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
					}

				} else if (aLine.contains("VmallocUsed")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
					}

				} else if (aLine.contains("VmallocChunk")) {
					String[] aline_arry = aLine.split("\\s+");
					if (aline_arry.length >= 3) {
						Log.e("Buffers", aline_arry[1] + " " + aline_arry[2]);
					} else if (aline_arry.length >= 2) {
						Log.e("Buffers", aline_arry[1] + " ");
					} else {
						Log.e("Buffers", aline_arry[0] + " ");
					}

				}
				// Every line is logged once here, whether or not it matched. A matched line is
				// therefore logged twice, and a line matching no key, such as one beginning
				// "MemAvailable:", shows up only here.
				Log.e("aLine", aLine);
			}
			// Closing the BufferedReader also closes the FileReader it wraps.
			in.close();
		} catch (IOException ex) {
		}
	}

	/**
	 * Opens /proc/meminfo for reading, returns its first line and writes the rest of the file to
	 * the log in chunks of up to 1024 bytes. It returns null if the file cannot be opened, because
	 * load keeps its initial value.
	 */
	public static String getTotalRAM_old() {
		RandomAccessFile reader = null;
		String load = null;
		try {
			reader = new RandomAccessFile("/proc/meminfo", "r");
			// RandomAccessFile.readLine turns each byte into one char and stops at the first line
			// break, so load holds only the first line, without the terminator.
			load = reader.readLine();

			byte[] buffer = new byte[1024];
			// read returns -1 at end of file and ends the loop; each pass logs the buffer as a
			// String built with the platform default charset.
			while (reader.read(buffer) != -1) {
				Log.e("getTotalRAM_old", new String(buffer));
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			// reader stays null if the constructor threw, so the check avoids calling close on
			// nothing; any failure while closing is ignored.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		// Whatever the first readLine returned comes back to the caller; if reading the later
		// chunks fails, that first line is still returned.
		return load;
	}

	/**
	 * Used both by the hardware back key and by the header button, so the two ways of leaving this
	 * screen behave alike.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish is called after the default back handling, so the activity ends and is not kept
		// in the back stack.
		finish();

	}

	/**
	 * Runs each time the screen comes to the foreground, including on return from Copy.
	 */
	@Override
	protected void onResume() {
		// Requests the fade_in and fadeout animations for the transition that is bringing this
		// screen into view. The call comes before super.onResume, inside the same resume step.
		overridePendingTransition(R.anim.fade_in, R.anim.fadeout);
		super.onResume();
	}

}
