/*
 * Subclasses implement execute, and callers invoke the object, which runs execute on the given
 * dispatcher, IO by default.
 */
package com.brasavio.toolskit.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

interface UseCase<in P, out R> {

    suspend fun execute(params: P): R

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        params: P = null as P
    ): R = coroutineScope {
        withContext(dispatcher) {
            execute(params)
        }
    }
}
