package com.brasavio.toolskit.extensions

import android.util.Patterns

const val EMPTY_STRING = ""

/**
 * Null or empty input returns false before the Android email pattern is tried.
 */
fun String?.isValidEmail(): Boolean =
    !isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
