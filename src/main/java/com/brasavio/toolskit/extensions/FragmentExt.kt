/*
 * Reads fragment arguments lazily and checks whether the hosting activity is being torn down for
 * good rather than recreated.
 */
package com.brasavio.toolskit.extensions

import androidx.fragment.app.Fragment

/**
 * True when the activity is missing or not changing configuration, so state tied to the screen can
 * be released.
 */
fun Fragment.isNeedToClearComponent(): Boolean =
    activity?.isChangingConfigurations != true

inline fun <reified T> Fragment.getValue(key: String, default: T? = null): Lazy<T?> {
    return lazy {
        val value = arguments?.get(key)
        // The reified check falls back to the default when the key is missing, the arguments are
        // null, or the stored value has another type.
        if (value is T) value else default
    }
}

inline fun <reified T : Any> Fragment.getValueNonNull(key: String, default: T? = null): Lazy<T> {
    return lazy {
        val value = arguments?.get(key)
        val result = if (value is T) value else default
        // Throws IllegalArgumentException with the key as its message when neither the argument
        // nor the default is present.
        requireNotNull(result) { key }
    }
}
