/*
 * Tests of the settings screen: the display unit, the two wheel colours picked in an RGB slider
 * dialog, and the automatic cleaning interval. Each of these is stored in default shared
 * preferences and read later by the main and memory status screens. open() builds a fresh Settings
 * activity before each test and records the default colours from resources, which the reset check
 * and the alpha of a picked free colour are compared with. pick() drives the colour dialog, then
 * idles the main looper so the button click is delivered before any assertion runs.
 */
package com.valmeno.ram.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valmeno.ram.cleaner.data.Data;
import com.valmeno.ram.cleaner.data.ProgressWheel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private static final long TOTAL = MainActivity.getTotalRAM();
	private SharedPreferences preferences;
	private Activity settings;
	/**
	 * The default free and used colours, taken from R.color.
	 */
	private int freeDefault, usedDefault;

	@Before
	public void open() {
		preferences = PreferenceManager.getDefaultSharedPreferences(Host.app());
		settings = Robolectric.buildActivity(Settings.class).setup().get();
		freeDefault = settings.getResources().getColor(R.color.bar_bg_color);
		usedDefault = settings.getResources().getColor(R.color.rim_bg_color);
	}

	private int image(int id) {
		// Returns the resource id the drawable was created from, so checks can compare it with
		// chk_on, chk_off, on or off.
		return shadowOf(((ImageView) settings.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private int swatch(int id) {
		return ((ColorDrawable) settings.findViewById(id).getBackground()).getColor();
	}

	/**
	 * Reads a private Paint field of the wheel: the tests pass "barPaint" for the free colour and
	 * "rimPaint" for the used colour.
	 */
	static int color(ProgressWheel wheel, String paint) {
		return ((Paint) ReflectionHelpers.getField(wheel, paint)).getColor();
	}

	/** Opens a colour row's picker, moves its red, green and blue sliders, and confirms or cancels. */
	private void pick(int row, int rgb, int button) {
		settings.findViewById(row).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup panel = (ViewGroup) shadowOf(picker).getView();
		// Splits 0xRRGGBB into its channels; for 0x3366CC the sliders get 0x33, 0x66 and 0xCC. The
		// sliders are children 1 to 3 of the panel, so child 0 is skipped.
		int[] shifts = { 16, 8, 0 };
		for (int i = 0; i < 3; i++) {
			((SeekBar) panel.getChildAt(i + 1)).setProgress((rgb >> shifts[i]) & 0xFF);
		}
		picker.getButton(button).performClick();
		// The dialog hands the click on through the main looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void displayUnitIsStoredAndTheMainScreenAppliesItOnce() throws Exception {
		Host.setAvailableMemory(TOTAL / 2, TOTAL);
		// The size row ticks itself, unticks percentage and stores unit 2.
		settings.findViewById(R.id.llSize).performClick();
		assertEquals(R.drawable.chk_on, image(R.id.imgSize));
		assertEquals(R.drawable.chk_off, image(R.id.imgPercentage));
		assertEquals(2, preferences.getInt("display_Style_Unit", 0));

		ActivityController<? extends Activity> main = Host.launch();
		ProgressWheel wheel = (ProgressWheel) main.get().findViewById(R.id.progressBarTwo);
		// Unit 2 makes the main screen show free bytes in the wheel.
		assertEquals(Data.humanReadableByteCount(TOTAL / 2, true), MainActivityTest.text(wheel));
		// Once the main screen has applied the unit, display_Style_flag is cleared.
		assertFalse(preferences.getBoolean("display_Style_flag", true));

		settings.findViewById(R.id.llPercentage).performClick();
		assertEquals(R.drawable.chk_on, image(R.id.imgPercentage));
		assertEquals(1, preferences.getInt("display_Style_Unit", 0));
		// A resume picks up the changed unit: half the memory free shows as 50 %.
		main.pause().resume();
		assertEquals((int) (TOTAL / 2 * 100 / TOTAL) + " %", MainActivityTest.text(wheel));

		// Applied once: a later resume leaves the text alone.
		wheel.setText("");
		main.pause().resume();
		assertEquals("", MainActivityTest.text(wheel));
		main.get().onBackPressed();
	}

	@Test
	public void pickedColoursAreStoredAndPaintTheWheels() throws Exception {
		pick(R.id.llFree_Space_Color, 0x3366CC, DialogInterface.BUTTON_POSITIVE);
		// Only the RGB part is replaced, and the default's alpha is kept: with an opaque default
		// this is 0xFF3366CC.
		int free = (freeDefault & 0xFF000000) | 0x3366CC;
		assertEquals(free, preferences.getInt("free_Space_Color", 0));
		assertEquals(free, swatch(R.id.txtFree_Space_Color));

		pick(R.id.llUsed_Space_Color, 0xFF8800, DialogInterface.BUTTON_POSITIVE);
		// The used colour is stored with alpha 0x4D over the picked 0xFF8800.
		assertEquals(0x4DFF8800, preferences.getInt("used_Space_Color", 0));
		assertEquals(0x4DFF8800, swatch(R.id.txtUsed_Space_Color));

		Activity screen = Host.launch().get();
		ProgressWheel main = (ProgressWheel) screen.findViewById(R.id.progressBarTwo);
		assertEquals(free, color(main, "barPaint"));
		assertEquals(0x4DFF8800, color(main, "rimPaint"));
		// Every wheel on the memory status screen uses the same two stored colours.
		MemoryStatusTest.storage(1000, 500, 2000, 700, true);
		Activity status = Robolectric.buildActivity(MemoryStatus.class).setup().get();
		for (int id : new int[] { R.id.progressBar_ram, R.id.progressBar_intarnal, R.id.progressBar_external }) {
			assertEquals(free, color((ProgressWheel) status.findViewById(id), "barPaint"));
			assertEquals(0x4DFF8800, color((ProgressWheel) status.findViewById(id), "rimPaint"));
		}
		screen.onBackPressed();
	}

	@Test
	public void sameColourIsRefusedCancelStoresNothingAndResetRestoresDefaults() {
		// A picked colour is refused when it is the other stored colour, whose alpha may differ.
		preferences.edit().putInt("used_Space_Color", 0x4D123456).commit();
		pick(R.id.llFree_Space_Color, 0x123456, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Both color are same", ShadowToast.getTextOfLatestToast());
		// A refused colour is not stored.
		assertFalse(preferences.contains("free_Space_Color"));

		preferences.edit().putInt("free_Space_Color", 0xFF654321).commit();
		pick(R.id.llUsed_Space_Color, 0x654321, DialogInterface.BUTTON_POSITIVE);
		// Picking the free colour's RGB for used keeps the old used value.
		assertEquals(0x4D123456, preferences.getInt("used_Space_Color", 0));

		preferences.edit().clear().commit();
		// Cancelling the dialog stores nothing, even after sliders were moved.
		pick(R.id.llFree_Space_Color, 0x123456, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(preferences.contains("free_Space_Color"));

		settings.findViewById(R.id.llreset_Color).performClick();
		assertEquals(freeDefault, preferences.getInt("free_Space_Color", 0));
		assertEquals(usedDefault, preferences.getInt("used_Space_Color", 0));
		assertEquals(freeDefault, swatch(R.id.txtFree_Space_Color));
		assertEquals(usedDefault, swatch(R.id.txtUsed_Space_Color));
		assertEquals("Color Reset Successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cleaningIntervalIsPickedFromTheDialogAndResetsTheDueTime() {
		// The dialog's items in order; item 5 turns cleaning off.
		String[] texts = { "Twice a Day", "Once a Day", "In 2 Days", "In 4 Days", "Weekly", "Off" };
		// The item checked on first open.
		int current = 1;
		for (int item = 0; item < texts.length; item++) {
			// A non-zero due time is seeded each round, so its reset to 0 can be seen.
			preferences.edit().putLong("time_milisecond", 12345).commit();
			settings.findViewById(R.id.llAutomatic_Memory_Cleaning).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// The dialog opens on whichever item was chosen last.
			assertEquals(current, dialog.getListView().getCheckedItemPosition());
			shadowOf(dialog).clickOnItem(item);
			assertEquals(item, preferences.getInt("automatic_Memory_Cleaning", -1));
			assertEquals(texts[item], ((TextView) settings.findViewById(R.id.txtAutomatic_Memory_Cleaning)).getText().toString());
			assertEquals(0, preferences.getLong("time_milisecond", -1));
			current = item;
		}
		// The last item picked was Off, so the off icon is shown until an interval is chosen
		// again.
		assertEquals(R.drawable.off, image(R.id.imgAutomatic_Memory_Cleaning));
		settings.findViewById(R.id.llAutomatic_Memory_Cleaning).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(R.drawable.on, image(R.id.imgAutomatic_Memory_Cleaning));

		preferences.edit().putLong("time_milisecond", 12345).commit();
		settings.findViewById(R.id.llAutomatic_Memory_Cleaning).performClick();
		// The negative button keeps both the interval (item 0) and the seeded due time.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(0, preferences.getInt("automatic_Memory_Cleaning", -1));
		assertEquals(12345, preferences.getLong("time_milisecond", -1));
	}
}
