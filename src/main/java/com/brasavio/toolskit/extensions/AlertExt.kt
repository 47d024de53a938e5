/*
 * Shows short-lived Toast or Snackbar messages; each resource-id overload resolves the string and
 * then delegates to its text overload.
 */
package com.brasavio.toolskit.extensions

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

fun Context.showToast(
    text: String,
    duration: Int = Toast.LENGTH_SHORT,
) {
    Toast.makeText(this, text, duration).show()
}

/**
 * The resource id is resolved through getString, so an unknown id fails there before any Toast is
 * built.
 */
fun Context.showToast(
    @StringRes resId: Int,
    duration: Int = Toast.LENGTH_SHORT,
) {
    val text = getString(resId)
    showToast(text, duration)
}


fun View.showSnackbar(
    text: String,
    duration: Int = Snackbar.LENGTH_SHORT,
) {
    Snackbar.make(this, text, duration).show()
}

fun View.showSnackbar(
    @StringRes resId: Int,
    duration: Int = Snackbar.LENGTH_SHORT,
) {
    val text = context.getString(resId)
    showSnackbar(text, duration)
}
