/*
 * Splits whole seconds or milliseconds into clock parts using integer division and remainder. The
 * Context-based methods format those parts through string resources, while toMinuteSecond and
 * toTotalSeconds convert between a total and a minute/second pair. Minutes are not capped at 59
 * unless hours are split out first.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.utility

import android.content.Context
import com.braravia.fitsifu.jordanyeoh.R

object DurationUtil {
    /**
     * Minutes are not capped here: 3725 seconds gives minute 62 and second 5.
     */
    fun formatMinuteSecond(context: Context, seconds: Int): String {
        val minute = seconds / 60
        val second = seconds % 60
        return context.getString(R.string.minute_second_format, minute, second)
    }

    fun formatHourMinuteSecond(context: Context, seconds: Int): String {
        // For 3725 seconds this yields hour 1, minute (3725 % 3600) / 60 = 2 and second 5.
        val hour = seconds / 3600
        val minute = (seconds % 3600) / 60
        val second = seconds % 60
        return context.getString(R.string.hour_minute_second_format, hour, minute, second)
    }

    fun formatHourMinuteSecondDynamic(context: Context, seconds: Int): String {
        val hour = seconds / 3600
        val minute = (seconds % 3600) / 60
        val second = seconds % 60

        // 3599 seconds falls back to the minute format as 59 and 59, while 3600 switches to the
        // hour format as 1, 0 and 0.
        return if (hour > 0) {
            context.getString(R.string.hour_minute_second_format, hour, minute, second)
        } else {
            // Hide the hour when it's 0
            context.getString(R.string.minute_second_format, minute, second)
        }
    }

    fun formatMinuteSecondMillisecond(context: Context, milliseconds: Int): String {
        // For 83456 ms this gives minute 1, second 83 % 60 = 23 and hundredths 8345 % 100 = 45.
        val minute = milliseconds / 60000
        val second = (milliseconds / 1000) % 60
        val hundredths = (milliseconds / 10) % 100
        return context.getString(R.string.hour_minute_second_format, minute, second, hundredths)
    }

    /**
     * Index 0 holds minutes and index 1 holds seconds. Kotlin division truncates toward zero, so
     * -61 gives [-1, -1].
     */
    fun toMinuteSecond(seconds: Int): IntArray {
        val minute = seconds / 60
        val second = seconds % 60
        return intArrayOf(minute, second)
    }

    fun toTotalSeconds(minutes: Int, seconds: Int): Int {
        // Seconds above 59 are simply added, and minutes * 60 wraps around if it exceeds the Int
        // range.
        return (minutes * 60) + seconds
    }
}
