/*
 * Abstracts the connectivity check so callers avoid depending on Context.
 */
package com.brasavio.corekit.providers

interface NetworkProvider {
    fun isNetworkAvailable(): Boolean
    fun isNetworkAvailable(failBlock: () -> Unit, successBlock: () -> Unit)
}
