package com.brasavio.archkit.viewstate

/**
 * Generic method that returns a comparison returning true if [newValue] differs from [oldValue]
 * or false if they are equal.
 */
public fun <T> byValue(): (oldValue: T, newValue: T) -> Boolean = { oldValue, newValue -> newValue != oldValue }
