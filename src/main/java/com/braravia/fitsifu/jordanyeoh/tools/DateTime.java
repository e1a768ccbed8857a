/*
 * Formats elapsed milliseconds as stopwatch text, with minutes not wrapped at the hour.
 */
package com.braravia.fitsifu.jordanyeoh.tools;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateTime {



	public static String milisecondsToSeconds(long milliseconds) {

		final int MINUTES_IN_AN_HOUR = 60;
		final int SECONDS_IN_A_MINUTE = 60;

		// For 125340 ms this gives minutes 2, seconds 125 % 60 = 5 and hundredths 12534 % 100 =
		// 34, so "02:05.34".
		int minutes = (int) (milliseconds / (1000 * SECONDS_IN_A_MINUTE));
		int seconds = (int) (milliseconds / 1000 % MINUTES_IN_AN_HOUR);
		int hundredths = (int) (milliseconds / 10 % 100);

		return String.format(Locale.getDefault(), "%02d:%02d.%02d", minutes, seconds, hundredths);

	}

	public static String milisecondsToMinutes(long msec) {

		// For 125340 ms this gives 2 minutes and 125 - 120 = 5 seconds, so "02:05".
		return String.format(Locale.getDefault(), "%02d:%02d",
				TimeUnit.MILLISECONDS.toMinutes(msec),
				TimeUnit.MILLISECONDS.toSeconds(msec) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(msec))
		);
	}
}
