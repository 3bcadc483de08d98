/*
 * Builds a string like "DTG 050907 Z" from the local day, hour and minute plus a zone letter, and
 * passes it to the activity on each tick.
 */
package net.evrafen.dtg;

import java.util.Date;
import java.util.TimerTask;

public class DTGUpdate extends TimerTask {
	DTGActivity activity;

	public DTGUpdate(DTGActivity activity) {
		this.activity = activity;
	}

	private CharSequence timezoneify(int timezone) {
		CharSequence tzc = "Z";
		switch (timezone) {
		case -1:
			tzc = "A";
			break;
		case -2:
			tzc = "B";
			break;
		default:
			if (Math.abs(timezone) <= 12) {
				// An offset of 0 picks index 12, "Z", and offsets beyond ±12 keep the "Z" default.
				tzc = "MLKIHGFEDCBAZNOPQRSTUVWXY".subSequence(timezone + 12, timezone + 13);
			}
			break;
		}
		return tzc;
	}
	private CharSequence stringify(int value) {
		if(value < 10) {
			return "0" + Integer.toString(value);
		} else return Integer.toString(value);
	}

	public void run() {
		Date date = new Date();
		// getTimezoneOffset is in minutes and is positive west of UTC, and the division truncates
		// to whole hours.
		int timezoneoffset = date.getTimezoneOffset() / 60;
		CharSequence day = stringify(date.getDate());
		CharSequence hour = stringify(date.getHours());
		CharSequence minute = stringify(date.getMinutes());
		
		CharSequence text = "DTG " + day + hour + minute + " "
				+ timezoneify(timezoneoffset);

		activity.updateDTG(text);
	}
}
