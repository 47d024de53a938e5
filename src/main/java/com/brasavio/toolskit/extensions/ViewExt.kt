/*
 * Detaches a view from its parent, doing nothing when the parent is not a ViewGroup.
 */
package com.brasavio.toolskit.extensions

import android.view.View
import android.view.ViewGroup

fun View.removeFromParent(invalidate: Boolean = true) {
    if (parent is ViewGroup) {
        (parent as ViewGroup).let { parent ->
            if (invalidate) {
                parent.removeView(this)
            } else {
                parent.removeViewInLayout(this)
            }
        }
    }
}
