/*
 * Implements NetworkProvider by delegating each call to the Context extension functions.
 */
package com.brasavio.corekit.providers

import android.content.Context
import com.brasavio.corekit.extensions.isNetworkAvailable
import javax.inject.Inject

/**
 * The context comes from injection and is used for each check.
 */
class NetworkProviderImpl @Inject constructor(
    private val context: Context,
) : NetworkProvider {
    override fun isNetworkAvailable(): Boolean = context.isNetworkAvailable()

    override fun isNetworkAvailable(
        failBlock: () -> Unit,
        successBlock: () -> Unit,
    ) = context.isNetworkAvailable(failBlock = failBlock, successBlock = successBlock)
}
