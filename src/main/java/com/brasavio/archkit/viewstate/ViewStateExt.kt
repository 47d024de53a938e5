/*
 * Builds a ViewStateWatcher from the caller's builder block and ties its cleanup to the fragment's
 * lifecycles. From fragment creation, each view lifecycle owner is watched, and every view
 * destruction clears the watcher; fragment destruction stops that watching and drops the
 * reference.
 */
package com.brasavio.archkit.viewstate

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Creates [ViewStateWatcher] that automatically cleans up when [this] is destroyed.
 * Use in Fragments
 */
public fun <T> Fragment.viewStateWatcher(init: ViewStateWatcher.Builder<T>.() -> Unit): ViewStateWatcher<T> {
    // Nullable and captured by the observers, so onDestroy can release it and later view
    // destructions then clear nothing.
    var watcher: ViewStateWatcher<T>? = null
    lifecycle.addObserver(object : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) = viewLifecycleOwnerLiveData.observeForever(
            viewLifecycleOwnerLiveDataObserver
        )

        override fun onDestroy(owner: LifecycleOwner) {
            viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerLiveDataObserver)
            watcher = null
        }

        // Each new view lifecycle owner gets its own destroy observer, so a recreated view clears
        // the watcher again; null owners are skipped.
        val viewLifecycleOwnerLiveDataObserver = Observer<LifecycleOwner?> { viewLifecycleOwner ->
            viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    watcher?.clear()
                }
            })
        }
    })

    val builder = ViewStateWatcher.Builder<T>()
    builder.apply(init)
    val result = builder.build()
    watcher = result

    return result
}
