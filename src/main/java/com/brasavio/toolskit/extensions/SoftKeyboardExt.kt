/*
 * Hides or shows the soft keyboard through the InputMethodManager system service.
 */
package com.brasavio.toolskit.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Activity.hideSoftKeyboard() {
    // Without a focused view there is no window token to pass, so nothing is hidden.
    val view = currentFocus
    if (view != null) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun View.hideSoftKeyboard() {
    try {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Uses the application window token, so a view need not hold focus, and any exception is
        // swallowed.
        imm?.hideSoftInputFromWindow(applicationWindowToken, 0)
    } catch (ignored: Exception) {
    }
}

fun View.showSoftKeyboard() {
    try {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    } catch (ignored: Exception) {
    }
}
