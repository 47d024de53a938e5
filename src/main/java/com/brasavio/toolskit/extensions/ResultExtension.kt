/*
 * Routes a Result to failure and success callbacks. The success callback receives a nullable
 * value, since the wrapped type itself is nullable.
 */
package com.brasavio.toolskit.extensions

inline fun <R> Result<R?>.handleResults(
    exception: (exception: Throwable) -> Unit,
    success: (data: R?) -> Unit
) {

    if (isFailure) {
        // Inside the failure branch exceptionOrNull always holds the throwable, so the non-null
        // assertion holds.
        exception.invoke(exceptionOrNull()!!)
    } else if (isSuccess) {
        val result = if (isFailure) null else getOrNull()
        success.invoke(result)
    }
}

/**
 * A failed result is ignored here, so failures are silently dropped unless handled elsewhere.
 */
inline fun <R> Result<R?>.handleSuccessResult(success: (data: R?) -> Unit) {
    if (isSuccess) {
        val data = if (isFailure) null else getOrNull()
        success.invoke(data)
    }
}

inline fun <R> Result<R?>.handleFailureResult(exception: (exception: Throwable) -> Unit) {
    if (isFailure) {
        exception.invoke(exceptionOrNull()!!)
    }
}
