package com.brasavio.archkit.viewstate

/**
 * Made by [viewStateWatcher], which calls [clear] when the fragment's view is destroyed. Nothing
 * here renders a view state, so there is no previous state to forget.
 */
public class ViewStateWatcher<T> private constructor() {

    public fun clear() {
    }

    public class Builder<T> {
        public fun build(): ViewStateWatcher<T> = ViewStateWatcher()
    }
}

/**
 * Generic method that returns a comparison returning true if [newValue] differs from [oldValue]
 * or false if they are equal.
 */
public fun <T> byValue(): (oldValue: T, newValue: T) -> Boolean = { oldValue, newValue -> newValue != oldValue }
