/*
 * Declares a one-way conversion from a value of type T to K.
 */
package com.brasavio.toolskit.mapper

interface Mapper<T, K> {

    fun map(data: T): K
}
