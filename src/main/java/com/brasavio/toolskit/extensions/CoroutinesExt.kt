/*
 * Maps elements concurrently on the IO dispatcher.
 */
package com.brasavio.toolskit.extensions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun <A, B> Iterable<A>.parallelMap(action: suspend (A) -> B): List<B> =
    coroutineScope {
        // awaitAll returns the results in input order, and the first failure cancels the remaining
        // siblings.
        map { async(Dispatchers.IO) { action(it) } }.awaitAll()
    }
