/*
 * Adds one value to a nullable Bundle and returns that same Bundle, so calls can be chained while
 * a null receiver passes through untouched.
 */
package com.brasavio.toolskit.extensions

import android.os.Bundle
import android.os.Parcelable

/**
 * If the receiver is null, nothing is stored and null is returned.
 */
fun Bundle?.putStringBuild(key: String, value: String?): Bundle? {
    return this?.also {
        it.putString(key, value)
    }
}

fun Bundle?.putIntBuild(key: String, value: Int): Bundle? {
    return this?.also {
        it.putInt(key, value)
    }
}

fun Bundle?.putFloatBuild(key: String, value: Float): Bundle? {
    return this?.also {
        it.putFloat(key, value)
    }
}

fun Bundle?.putBooleanBuild(key: String, value: Boolean): Bundle? {
    return this?.also {
        it.putBoolean(key, value)
    }
}

fun Bundle?.putParcelableBuild(key: String, value: Parcelable?): Bundle? {
    return this?.also {
        it.putParcelable(key, value)
    }
}
