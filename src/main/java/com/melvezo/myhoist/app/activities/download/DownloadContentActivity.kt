/*
 * Lets the user start the initial content download and reacts to how it turns out. A click checks
 * connectivity, switches the screen into its loading state and queues a GetExercisesJob on the
 * app's job manager. Progress and completion arrive as EventBus events while the activity is
 * started. Completion is handed to the view model, whose single events are collected only while
 * resumed and either show an error or open the main screen.
 */
package com.melvezo.myhoist.app.activities.download

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.melvezo.myhoist.app.MyHoistApp
import com.melvezo.myhoist.app.activities.MainActivity
import com.melvezo.myhoist.app.activities.download.DownloadViewModel.Event
import com.melvezo.myhoist.app.events.ExercisesEvent
import com.melvezo.myhoist.app.events.InitialDownloadProgressEvent
import com.melvezo.myhoist.app.jobs.GetExercisesJob
import com.melvezo.myhoist.app.rootScope
import com.melvezo.myhoist.app.utils.Utils
import com.melvezo.myhoist.app.R
import com.daimajia.numberprogressbar.NumberProgressBar

import de.greenrobot.event.EventBus

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import org.kodein.di.generic.instance
import org.kodein.di.newInstance

class DownloadContentActivity : AppCompatActivity() {

    lateinit var btnDownload: View
    private lateinit var statusProgressBar: NumberProgressBar
    lateinit var progressBar: ProgressBar
    lateinit var tvMessage: TextView

    /**
     * Resolved through Kodein from the root scope; viewModels reads it only when viewModel is
     * first accessed.
     */
    val factory: DownloadViewModelFactory  by rootScope().newInstance { instance() }

    private val viewModel: DownloadViewModel by viewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks orientation from the is_tablet boolean resource, landscape when true and portrait
        // otherwise.
        requestedOrientation = if (resources.getBoolean(R.bool.is_tablet)) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_download_content_layout)

        btnDownload = findViewById(R.id.btn_download)
        statusProgressBar = findViewById(R.id.download_progress_bar)
        progressBar = findViewById(R.id.progress)
        tvMessage = findViewById(R.id.details_text)

        // The percentage bar is set to 10 before the connectivity check, so it changes even when
        // the click returns early with a toast.
        btnDownload.setOnClickListener { v: View? ->
            statusProgressBar.progress = 10
            if (!Utils.isInternetConnectionExist(this)) {
                Toast.makeText(
                    this,
                    R.string.check_internet_connection,
                    Toast.LENGTH_SHORT
                )
                    .show()
                return@setOnClickListener
            }
            // Disabling the button here stops further clicks from queuing another job until
            // changeUIProgressState(false) re-enables it.
            changeUIProgressState(true)
            val job = GetExercisesJob.createJob()
            MyHoistApp.instance.jobManager.addJobInBackground(job)
        }

        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least RESUMED and restarts
            // collection each time it resumes again.
            viewModel.singleEvent
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect { event ->
                    when (event) {
                        is Event.ShowInternetConnectionError -> Toast.makeText(
                            this@DownloadContentActivity,
                            R.string.check_internet_connection,
                            Toast.LENGTH_SHORT
                        ).show()

                        Event.GoToMainFlow -> startApplication()

                        Event.ShowFail -> {
                            Toast.makeText(
                                this@DownloadContentActivity,
                                R.string.server_unavailable,
                                Toast.LENGTH_SHORT
                            ).show()
                            setUiToFailState()
                        }
                    }
                }
        }
    }

    /**
     * Toggles both bars, the download label and the button together, so every loading or idle
     * state stays consistent.
     */
    private fun changeUIProgressState(isVisible: Boolean) {
        statusProgressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
        progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.download_tv).text =
            getString(if (isVisible) R.string.action_loading else R.string.download_content_text)
        btnDownload.isEnabled = !isVisible
    }

    override fun onStart() {
        super.onStart()
        // Sticky registration immediately delivers the last sticky event of each handled type, so
        // a result posted while stopped can still reach this screen.
        EventBus.getDefault().registerSticky(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Suppress("unused")
    fun onEventMainThread(event: ExercisesEvent) {
        // The view model decides the outcome; the loading UI is cleared here whatever that outcome
        // is.
        viewModel.onEventMainThread(event)
        changeUIProgressState(false)
    }

    @Suppress("unused")
    fun onEventMainThread(event: InitialDownloadProgressEvent) {
        statusProgressBar.progress = event.progress
    }

    /**
     * Only the message and the percentage bar change; the spinner and the button are already reset
     * by the ExercisesEvent handler.
     */
    internal fun setUiToFailState() {
        tvMessage.setText(R.string.welcome_fail_message_detailed)
        statusProgressBar.progress = 0
        statusProgressBar.visibility = View.GONE
    }

    internal fun startApplication() {
        MyHoistApp.instance.isNeedAbortTryingToSync = false
        val intent = Intent(this, MainActivity::class.java)
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
        // activities above it are finished.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }
}
