package com.brasavio.archkit.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.Closeable
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A ViewModel that emits a [viewState] using a [state] and [singleEvent] as a single LiveData.
 *
 * ### Why single?
 * As far as [LiveData] is lifecycle-aware you need some mechanism to invalidate data
 * which should be retrieved just like element in the queue rather than some shared observable value.
 * Since [state] is easy and safe to handle using regular [Flow] [singleEvent] is emitted using [Channel].
 *
 *  @param viewState Must be packed with default/initial values not nullable model.
 */
public abstract class ViewStateViewModel<ViewState : Any, Event>(
    viewState: ViewState,
    singleLiveEventCapacity: Int = Channel.BUFFERED
) : ViewModel() {

    /**
     * SupervisorJob keeps one failing child from cancelling the others; Main.immediate starts work
     * at once when already on the main thread. This scope is separate from viewModelScope.
     */
    private val coroutineScope: CoroutineScope = CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * StateFlow keeps only the latest value and drops a value equal to the current one, so
     * ViewState equality decides what reaches observers.
     */
    private val state = MutableStateFlow(viewState)

    /**
     * Events sent while nobody collects wait in the buffer; once it is full, onNextEvent suspends.
     */
    private val singleLiveEvent: Channel<Event> = Channel(singleLiveEventCapacity)

    public open val viewState: Flow<ViewState> = state.asStateFlow()

    /**
     * Each event reaches exactly one collector; two collectors split the events rather than both
     * seeing each one.
     */
    public open val singleEvent: Flow<Event> = singleLiveEvent.receiveAsFlow()

    protected val stateValue: ViewState
        get() = state.value

    protected fun onNextViewState(viewState: ViewState) {
        state.value = viewState
    }

    public suspend fun onNextEvent(event: Event) {
        singleLiveEvent.send(event)
    }

    /**
     * Perform a closing operation on ViewStateViewModel level.
     *
     * It can be useful, if ViewModel and View are not related to one specific ViewState
     * and application logic still should be able to interact with ViewModel.
     *
     * @see [CloseableCoroutineScope] for implementation details.
     */
    @Throws(IOException::class)
    public open fun clearState() {
        //Here can be some other closeable entries besides `coroutineScope`
        // therefor for now `ViewStateViewModel` uses shared close method that's allow to
        // cast safely only interfaces to it that are really needs closing.
        (coroutineScope as? Closeable)?.close()
    }

    override fun onCleared() {
        clearState()
    }

    /**
     * Provide access to [coroutineScope]
     */
    public val accessCoroutineScope: CoroutineScope get() = coroutineScope

    /**
     * Method allows use alternative coroutine context from the receiver's [accessCoroutineScope]
     * but with same dispatcher and Job
     */
    protected inline fun <reified VM : ViewStateViewModel<*, *>> VM.launchInCustomScope(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        noinline action: suspend () -> Unit
    ): Job = accessCoroutineScope.launch(context = context, start = start) { action() }

    /**
     * Unlike launchInCustomScope, this launches in viewModelScope, not in the scope closed by
     * clearState.
     */
    protected fun ViewModel.launchInScope(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        action: suspend () -> Unit
    ): Job = viewModelScope.launch(context, start) { action() }
}
