/*
 * Checks whether the device has a usable network connection, taking one of two paths chosen by API
 * level, and offers a variant that runs one of two callbacks with the result.
 */
package com.brasavio.corekit.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // From API 23 only the active network's transports are checked, and only cellular or Wi-Fi
    // count; if there is no active network, the capabilities are null and the result is false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (capabilities != null) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return true
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return true
            }
        }
    } else {
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.isConnected
        }
    }
    return false
}

/**
 * Runs exactly one block, synchronously, on the calling thread.
 */
fun Context.isNetworkAvailable(
    failBlock: () -> Unit,
    successBlock: () -> Unit,
) {
    if (isNetworkAvailable()) successBlock() else failBlock()
}
