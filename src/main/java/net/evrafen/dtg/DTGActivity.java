/*
 * Shows a full-screen text view refreshed every second with a date-time string, and a long-press
 * context menu changes its font size. A timer thread runs DTGUpdate, which calls updateDTG. That
 * method posts the view change to a main-thread handler because views may only be touched on the
 * UI thread.
 */
package net.evrafen.dtg;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Timer;

public class DTGActivity extends Activity {

	private Timer timer;
	public Handler handler;
	private TextView tv;
	private CharSequence text;
	private float textSize = 80;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);

		tv = findViewById(R.id.textView1);

		timer = new Timer();
		// First tick comes after one second, then once per second, until onDestroy cancels the
		// timer.
		timer.schedule(new DTGUpdate(this), 1000, 1000);

		handler = new Handler();

		tv.setKeepScreenOn(true);

		registerForContextMenu(tv);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Font size");
		menu.add(0, v.getId(), 0, "Font+20");
		menu.add(0, v.getId(), 0, "Font+5");
		menu.add(0, v.getId(), 0, "Font-5");
		menu.add(0, v.getId(), 0, "Font-20");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getTitle() == "Font+20") {
			textSize += 20f;
		} else if (item.getTitle() == "Font+5") {
			textSize += 5f;
		} else if (item.getTitle() == "Font-5") {
			textSize -= 5f;
		} else if (item.getTitle() == "Font-20") {
			textSize -= 20f;
		} else {
			return false;
		}

		// The single-argument setTextSize reads the value as scaled pixels.
		tv.setTextSize(textSize);
		return true;
	}

	public void updateDTG(CharSequence text) {
		// Stored in a field so the posted runnable shows the latest text when it runs.
		this.text = text;

		handler.post(new Runnable() {
			public void run() {
				tv.setText(DTGActivity.this.text);
			}
		});
	}
}
