package com.valmeno.ram.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void pauseFrames() {
		// The main screen's animations repeat forever; frames then come only as the clock moves.
		ShadowChoreographer.setPaused(true);
	}

	@Test
	public void launcherIntentShowsPhoneLayoutWithAppName() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		assertEquals(MainActivity.class, activity.getClass());
		assertNotNull(activity.findViewById(R.id.txtheadernameBooster));
		assertEquals(context.getString(R.string.app_name),
				((TextView) activity.findViewById(R.id.txtheadername)).getText().toString());
	}
}
