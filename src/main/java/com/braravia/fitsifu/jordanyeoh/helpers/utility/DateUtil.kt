/*
 * Rewrites date text from one SimpleDateFormat pattern to another. It parses the text into a
 * Calendar, then formats that Calendar with the target pattern, using the default locale both
 * times.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.utility

import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

public object DateUtil {

    /**
     * If parsing fails or gives null, the Calendar still holds the current time, so the result is
     * today's date in the target format, not an error.
     */
    public fun reformatDateInString(dateString: String?, originalFormat: String?, targetFormat: String?): String =
        fromDateToString(fromStringToDate(dateString, originalFormat), targetFormat)

    private fun fromDateToString(calendar: Calendar, format: String?): String =
        SimpleDateFormat(format, Locale.getDefault()).format(calendar.time)

    private fun fromStringToDate(dateString: String?, format: String?): Calendar {
        val cal = Calendar.getInstance()
        val formatter = SimpleDateFormat(format, Locale.getDefault())
        try {
            val date: Date? = formatter.parse(dateString)
            if (date != null) {
                cal.time = date
            }
        } catch (e: ParseException) {
            Timber.e(e)
        }
        return cal
    }

}
