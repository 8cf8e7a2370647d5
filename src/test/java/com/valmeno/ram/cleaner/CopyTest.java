/*
 * Tests the Copy screen reached from a Platform info row. copyOf taps the row, checks that the
 * started intent targets Copy, and builds Copy with that same intent, so label and value come from
 * the row. The Copy and Share buttons are checked for clipboard text, toast, share intent and
 * closing. A last test builds Copy directly to check a missing value and the panel width.
 */
package com.valmeno.ram.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.valmeno.ram.cleaner.data.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;

/** Copy or share a value of an info screen. */
@RunWith(RobolectricTestRunner.class)
public class CopyTest {

	private Activity copyOf(int row) {
		Activity platform = InfoScreensTest.open(PlatformInfo.class);
		platform.findViewById(row).performClick();
		Intent intent = shadowOf(platform).getNextStartedActivity();
		assertEquals(Copy.class.getName(), intent.getComponent().getClassName());
		// Building with the captured intent hands Copy exactly what the tapped row sent.
		return Robolectric.buildActivity(Copy.class, intent).setup().get();
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void copyPutsLabelAndValueOnTheClipboardAndCloses() {
		Activity copy = copyOf(R.id.llSystem_OS);
		String value = System.getProperty("os.name");
		assertEquals("System OS", text(copy, R.id.lbl_androiddata));
		assertEquals(value, text(copy, R.id.txt_androiddata));

		copy.findViewById(R.id.btn_Copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) copy.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("System OS: " + value, clipboard.getText().toString());
		assertEquals("Copied System OS: " + value + " to clipboard", ShadowToast.getTextOfLatestToast());
		assertTrue(copy.isFinishing());
	}

	@Test
	public void shareSendsTheValueWithTheLabelAsSubjectAndCloses() {
		Activity copy = copyOf(R.id.llSystem_Encoding);
		copy.findViewById(R.id.btn_Share).performClick();

		Intent chooser = shadowOf(copy).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Unlike the clipboard text, the subject is the label padded with one space on each side,
		// and the text is the bare value.
		assertEquals(" System Encoding ", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(Charset.defaultCharset().displayName(), send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(copy.isFinishing());
	}

	@Test
	public void missingValueShowsASpaceAndThePanelFollowsTheScreenWidth() {
		// Only the label is passed, so the value is missing.
		Intent intent = new Intent(Host.app(), Copy.class).putExtra("str_lbl", "Serial");
		// Each case is devicesize_flag, screen width and expected panel width. Widths 320 and 720
		// give 270 and 620 for flags 2 and 1, that is 50 and 100 less; flag 3 at 320 gives 220.
		int[][] cases = { { 2, 320, 270 }, { 1, 720, 620 }, { 3, 320, 220 } };
		for (int[] c : cases) {
			PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putInt("devicesize_flag", c[0]).commit();
			// Data.screenwidth is a static field, so setting it changes the width Copy sizes its
			// panel from.
			Data.screenwidth = c[1];
			Activity copy = Robolectric.buildActivity(Copy.class, intent).setup().get();
			assertEquals(" ", text(copy, R.id.txt_androiddata));
			assertEquals(c[2], copy.findViewById(R.id.ll_share_main).getLayoutParams().width);
		}
	}
}
