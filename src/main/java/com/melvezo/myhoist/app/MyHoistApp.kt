/*
 * Application subclass that holds the process-wide objects: a lazily built Kodein container, a
 * JobManager, and the debug and sync flags. The constructor stores itself in the companion
 * instance, which is what rootScope() reads. onCreate initializes Twitter, then ActiveAndroid,
 * then sets isDebug, and only then builds the JobManager, whose logger reads isDebug. Kodein
 * bindings resolve on first retrieval, and DownloadViewModelFactory receives the bound
 * NetworkProvider.
 */
package com.melvezo.myhoist.app

import android.content.pm.ApplicationInfo
import androidx.multidex.MultiDexApplication
import com.activeandroid.ActiveAndroid
import com.melvezo.myhoist.app.activities.download.DownloadViewModelFactory
import com.path.android.jobqueue.JobManager
import com.path.android.jobqueue.config.Configuration
import com.path.android.jobqueue.log.CustomLogger
import com.brasavio.corekit.providers.NetworkProvider
import com.brasavio.corekit.providers.NetworkProviderImpl
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterConfig
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

class MyHoistApp : MultiDexApplication() {
	companion object {
		@JvmStatic
		lateinit var instance: MyHoistApp
			private set
	}

	/**
	 * Nothing in this block runs until first retrieval, and each singleton binding is created only
	 * once.
	 */
	private val kodein: LazyKodein = Kodein.lazy {
		bind<NetworkProvider>() with singleton {
			NetworkProviderImpl(applicationContext)
		}

		bind<DownloadViewModelFactory>() with singleton {
			// instance() resolves the NetworkProvider singleton bound above.
			DownloadViewModelFactory(instance())
		}
	}

	init {
		instance = this
	}

	lateinit var jobManager: JobManager
		private set

	var isNeedAbortTryingToSync = false

	/**
	 * Return true if app debuggable
	 */
	var isDebug = false
		private set

	fun isTablet(): Boolean = resources.getBoolean(R.bool.is_tablet)

	val rootScope: Kodein
		get() = kodein

	override fun onCreate() {
		super.onCreate()
		initTwitter()
		ActiveAndroid.initialize(this)
		// True only when the FLAG_DEBUGGABLE bit is set in the application's flags.
		isDebug = 0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
		configureJobManager()
	}

	private fun initTwitter() {
		val authConfig = TwitterAuthConfig(
			"YOUR_TWITTER_CONSUMER_KEY",
			"YOUR_TWITTER_CONSUMER_SECRET"
		)

		val twitterConfig = TwitterConfig.Builder(applicationContext)
			.twitterAuthConfig(authConfig)
			.debug(false)
			.build()
		Twitter.initialize(twitterConfig)
	}

	private fun configureJobManager() {
		val jobManagerConfig = Configuration.Builder(this)
			.customLogger(object : CustomLogger {
				override fun isDebugEnabled() = this@MyHoistApp.isDebug

				override fun d(text: String, vararg args: Any?) {}

				override fun e(t: Throwable, text: String, vararg args: Any?) {}

				override fun e(text: String, vararg args: Any?) {}
			})
			.minConsumerCount(0)
			.maxConsumerCount(3 * Runtime.getRuntime().availableProcessors())//up to 3 consumers per processor
			.loadFactor(1)//1 job per consumer
			.consumerKeepAlive(60)//wait 1 minute
			.build()
		jobManager = JobManager(this, jobManagerConfig)
	}
}
