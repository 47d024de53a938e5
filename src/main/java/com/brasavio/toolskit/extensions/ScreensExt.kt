/*
 * Builds explicit intents for a reified class and starts activities with them.
 */
package com.brasavio.toolskit.extensions

import android.content.Context
import android.content.Intent
import android.os.Bundle

inline fun <reified T> newIntent(context: Context): Intent {
    return Intent(context, T::class.java)
}

inline fun <reified T : Any> Context.launchActivity(
    options: Bundle? = null,
    init: Intent.() -> Unit = {}
) {
    val intent = newIntent<T>(this)
    // The init block runs before startActivity, so extras or flags it sets are sent.
    intent.init()
    startActivity(intent, options)
}
