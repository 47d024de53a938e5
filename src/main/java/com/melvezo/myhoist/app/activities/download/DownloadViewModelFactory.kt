/*
 * Every create call returns a new DownloadViewModel holding the given NetworkProvider, cast
 * unchecked to the requested type T.
 */
package com.melvezo.myhoist.app.activities.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brasavio.corekit.providers.NetworkProvider

class DownloadViewModelFactory(private val networkProvider: NetworkProvider) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DownloadViewModel(networkProvider) as T
}
