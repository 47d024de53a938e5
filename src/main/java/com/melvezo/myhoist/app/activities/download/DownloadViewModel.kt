/*
 * Runs a download screen: a click checks the network, then either emits a connection-error event
 * or sets the state to loading and queues a background exercises job. The job's result comes back
 * as an ExercisesEvent and becomes a one-shot navigation or failure event. State and events reach
 * the screen through the ViewStateViewModel base.
 */
package com.melvezo.myhoist.app.activities.download

import androidx.lifecycle.viewModelScope
import com.melvezo.myhoist.app.MyHoistApp
import com.melvezo.myhoist.app.events.EventWrapper
import com.melvezo.myhoist.app.events.ExercisesEvent
import com.melvezo.myhoist.app.jobs.GetExercisesJob
import com.brasavio.archkit.viewmodel.ViewStateViewModel
import com.brasavio.corekit.providers.NetworkProvider
import de.greenrobot.event.EventBus
import kotlinx.coroutines.launch

class DownloadViewModel(private val networkProvider: NetworkProvider) :
    ViewStateViewModel<DownloadViewModel.ViewState, DownloadViewModel.Event>(ViewState()) {

    fun onDownloadClick() {
        networkProvider.isNetworkAvailable(
            {
                viewModelScope.launch { onNextEvent(Event.ShowInternetConnectionError) }
            }, {
                onNextViewState(stateValue.copy(isLoading = true, progress = 10))
                MyHoistApp.instance.jobManager.addJobInBackground(GetExercisesJob.createJob())
            }
        )
    }

    fun onEventMainThread(event: ExercisesEvent) {
        MyHoistApp.instance.isNeedAbortTryingToSync = true
        // Removing the sticky event keeps EventBus from delivering the same result again to a
        // later subscriber.
        EventBus.getDefault().removeStickyEvent(event)
        // Results other than OK and FAIL emit nothing and leave the state unchanged.
        when (event.result) {
            EventWrapper.Result.OK -> viewModelScope.launch {
                onNextEvent(Event.GoToMainFlow)
            }
            EventWrapper.Result.FAIL -> viewModelScope.launch {
                onNextEvent(Event.ShowFail)
            }
            else -> Unit
        }
    }

    data class ViewState(val isLoading: Boolean = false, val progress: Int = 0)

    sealed class Event {
        object ShowInternetConnectionError : Event()
        object GoToMainFlow : Event()
        object ShowFail : Event()
    }
}
