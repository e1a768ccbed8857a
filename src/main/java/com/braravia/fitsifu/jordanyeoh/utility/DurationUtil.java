/*
 * Splits second or millisecond counts into clock fields and formats them through string resources,
 * plus converters between minutes-and-seconds and total seconds.
 */
package com.braravia.fitsifu.jordanyeoh.utility;

import android.content.Context;

import com.braravia.fitsifu.jordanyeoh.R;

public class DurationUtil {

    /**
     * Minute-Second Format
     */
    public static String formatMinuteSecond(Context context, int seconds) {
        // Minutes are not capped at 60, e.g. 3725 seconds gives 62 minutes and 5 seconds.
        int s = seconds % 60;
        int m = seconds / 60;
        return context.getString(R.string.minute_second_format, m, s);
    }

    /**
     * Hour-Minute-Second Format
     */
    public static String formatHourMinuteSecond(Context context, int seconds) {
        // 3725 seconds gives h=1, m=62%60=2, s=5.
        int s = seconds % 60;
        int m = (seconds / 60) % 60;
        int h = (seconds / (60 * 60));
        return context.getString(R.string.hour_minute_second_format, h, m, s);
    }

    /**
     * Hour-Minute-Second Format Dynamic
     */
    public static String formatHourMinuteSecondDynamic(Context context, int seconds) {
        int s = seconds % 60;
        int m = (seconds / 60) % 60;
        int h = (seconds / (60 * 60));
        // Hours are shown only when non-zero, so 125 seconds uses the minute-second format.
        if(h > 0){
            return context.getString(R.string.hour_minute_second_format, h, m, s);
        } else{
           return context.getString(R.string.minute_second_format, m, s);
        }
    }


    /**
     * Minute-Second-Millisecond Format
     * Input is in milliseconds
     */
    public static String formatMinuteSecondMillisecond(Context context, int milliseconds) {
        int m = (milliseconds / (60 * 1000));
        int s = (milliseconds / 1000) % 60;
        // The third field is hundredths: 65430 ms gives m=1, s=65%60=5, ms=6543%100=43, filled
        // into the hour-minute-second resource.
        int ms = (milliseconds / 10) % 100;
        return context.getString(R.string.hour_minute_second_format, m, s, ms);
    }

    /**
     * Converter
     */
    public static int[] toMinuteSecond(int seconds) {
        // Index 0 holds minutes and index 1 seconds; toTotalSeconds reverses it.
        return new int[]{seconds/60, seconds % 60};
    }

    public static int toTotalSeconds(int minutes, int seconds) {
        return minutes*60 + seconds;
    }

}
