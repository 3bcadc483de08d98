/*
 * Robolectric tests drive DTGActivity and check the clock text it writes into textView1. start()
 * builds a fresh activity for each test. tick() sleeps past the timer's run and then idles the
 * main looper, so the posted text update lands before the text is read. The tests cover the
 * full-screen window setup, the zone letter for each offset, and the context-menu font steps.
 */
package net.evrafen.dtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DTGActivityTest {

	private ActivityController<DTGActivity> controller;
	private DTGActivity activity;
	private TextView tv;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(DTGActivity.class).setup();
		activity = controller.get();
		tv = activity.findViewById(R.id.textView1);
	}

	/** Waits past the Timer's next run, then lets the main looper set its text. */
	private String tick() throws InterruptedException {
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		return tv.getText().toString();
	}

	@Test
	public void startShowsTheClockFullScreen() throws Exception {
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(tv.getKeepScreenOn());
		SimpleDateFormat ddhhmm = new SimpleDateFormat("ddHHmm");
		String before = ddhhmm.format(new Date());
		String text = tick();
		// The minute can roll over during the sleep, so either the ddHHmm value from before or the
		// one from after is accepted, followed by one capital zone letter.
		assertTrue(text, text.matches("DTG (" + before + "|" + ddhhmm.format(new Date()) + ") [A-Z]"));
		controller.destroy();
		// This tick lets any pending update drain after destroy. The text is then cleared and must
		// stay empty, so no later update may rewrite it.
		tick();
		tv.setText("");
		assertEquals("", tick());
	}

	@Test
	public void zoneLetterFollowsTheWholeHourOffset() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		String letters = "";
		try {
			// Offsets of 0, +1, +2 and -5 hours should yield Z, A, B and R in turn.
			for (String id : new String[] { "UTC", "GMT+01:00", "GMT+02:00", "GMT-05:00" }) {
				TimeZone.setDefault(TimeZone.getTimeZone(id));
				String text = tick();
				letters += text.charAt(text.length() - 1);
			}
		} finally {
			// The default zone is JVM-wide, so it is restored even when a tick throws.
			TimeZone.setDefault(zone);
		}
		assertEquals("ZABR", letters);
	}

	@Test
	public void fontSizeStepsFromTheContextMenu() {
		// Items 0 to 3 are clicked in order, and each click's resulting size is checked: 100, then
		// 105, back to 100, then 80.
		float[] sizes = { 100, 105, 100, 80 };
		for (int i = 0; i < sizes.length; i++) {
			assertTrue(tv.performLongClick());
			AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
			menu.getListView().performItemClick(null, i, i);
			assertEquals(sizes[i], tv.getTextSize(), 0.01f);
		}
		// An unrecognised title makes the handler return false and leaves the size at 80.
		assertFalse(activity.onContextItemSelected(new RoboMenuItem().setTitle("Font+1")));
		assertEquals(80, tv.getTextSize(), 0.01f);
	}
}
