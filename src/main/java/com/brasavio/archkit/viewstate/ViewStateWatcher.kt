package com.brasavio.archkit.viewstate

/**
 * Holds the previously rendered view state. [clear] forgets it.
 */
public class ViewStateWatcher<T> private constructor() {

    private var oldViewState: T? = null

    public fun clear() {
        oldViewState = null
    }

    public class Builder<T> {
        public fun build(): ViewStateWatcher<T> = ViewStateWatcher()
    }
}
