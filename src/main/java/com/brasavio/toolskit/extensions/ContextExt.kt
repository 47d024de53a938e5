package com.brasavio.toolskit.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import java.util.UUID

@SuppressLint("HardwareIds")
fun Context.getAndroidId(): String {
    val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // From API 26 the IMEI is returned instead of the id, where the device has one and lets it be read.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        try {
            telephonyManager.imei?.let { return it }
        } catch (e: SecurityException) {
            // Android 10 and newer, or no phone-state permission.
        }
    }
    // Otherwise: read the id from Google services, falling back to a random UUID.
    val androidIdUri = Uri.parse("content://com.google.android.gsf.gservices")
    // This stays a random UUID when the query returns no cursor, no row or fewer than two columns.
    var androidId = UUID.randomUUID().toString()
    val selectionArgs = arrayOf("android_id")
    val cursor = contentResolver?.query(androidIdUri, null, null, selectionArgs, null)
    if (cursor != null && (!cursor.moveToFirst() || cursor.columnCount < 2)) {
        cursor.close()
    } else if (cursor != null) {
        try {
            // The decimal value is rewritten in hex, e.g. "255" becomes "ff". A non-numeric value
            // gives an empty id instead.
            androidId = java.lang.Long.toHexString(java.lang.Long.parseLong(cursor.getString(1)))
        } catch (e: NumberFormatException) {
            androidId = ""
        } finally {
            cursor.close()
        }
    }
    return androidId
}
