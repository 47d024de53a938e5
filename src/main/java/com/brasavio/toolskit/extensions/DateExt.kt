package com.brasavio.toolskit.extensions

import android.text.format.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Parsing uses the device locale, so month and day names must match it.
 */
@Throws(ParseException::class)
fun String.dateByFormat(format: String): Date {
    return dateByFormat(format, Locale.getDefault())
}

@Throws(ParseException::class)
fun String.dateByFormat(format: String, locale: Locale): Date {
    // A new formatter per call avoids sharing the non-thread-safe SimpleDateFormat.
    return SimpleDateFormat(format, locale).parse(this)
}

/**
 * Format this date with provided pattern.
 *
 * @param pattern date format pattern.
 *
 * @see DateFormat
 *
 * @return formatted date string.
 */
fun Date.toDateFormatString(pattern: String): String {
    return DateFormat.format(pattern, this).toString()
}
