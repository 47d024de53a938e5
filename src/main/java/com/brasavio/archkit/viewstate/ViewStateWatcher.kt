package com.brasavio.archkit.viewstate

/**
 * Renders a view state part by part: each watched part is handed to its callback only when it
 * differs from the part of the previously rendered state. [clear] forgets that state, so the next
 * render hands over every part again.
 */
public class ViewStateWatcher<T> private constructor(private val watchers: List<Watcher<T, *>>) {

    private var oldViewState: T? = null

    public fun render(newViewState: T) {
        val old = oldViewState
        watchers.forEach { it.render(old, newViewState) }
        oldViewState = newViewState
    }

    public fun clear() {
        oldViewState = null
    }

    private class Watcher<T, R>(
        private val property: (T) -> R,
        private val diff: (R, R) -> Boolean,
        private val callback: (R) -> Unit
    ) {
        fun render(oldViewState: T?, newViewState: T) {
            val newValue = property(newViewState)
            if (oldViewState == null || diff(property(oldViewState), newValue)) callback(newValue)
        }
    }

    public class Builder<T> {
        private val watchers = mutableListOf<Watcher<T, *>>()

        public fun <R> watch(property: (T) -> R, diff: (R, R) -> Boolean = byValue(), callback: (R) -> Unit) {
            watchers += Watcher(property, diff, callback)
        }

        public fun build(): ViewStateWatcher<T> = ViewStateWatcher(watchers.toList())
    }
}
