/*
 * Sends log messages through a java.util.logging Logger to Android's Log under this instance's
 * tag. The constructor turns off the logger's parent handlers and lets every level through the
 * logger. It then attaches an inner handler that starts at OFF, so nothing is printed until
 * setLogLevel lowers it. The handler turns each record's level into an Android priority and adds
 * any stack trace.
 */
package com.brasavio.toolskit.logger

import android.util.Log
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.Level.ALL
import java.util.logging.Level.CONFIG
import java.util.logging.Level.FINE
import java.util.logging.Level.FINER
import java.util.logging.Level.FINEST
import java.util.logging.Level.INFO
import java.util.logging.Level.OFF
import java.util.logging.Level.SEVERE
import java.util.logging.Level.WARNING
import java.util.logging.LogManager
import java.util.logging.LogRecord
import java.util.logging.Logger
import java.util.logging.Logger.getLogger

/**
 * Levels missing from this map fall back to Log.VERBOSE in publish.
 */
private val LEVEL_TO_LOG = mapOf(
    FINEST to Log.VERBOSE,
    FINEST to Log.VERBOSE,
    FINER to Log.VERBOSE,
    FINE to Log.VERBOSE,
    CONFIG to Log.DEBUG,
    INFO to Log.INFO,
    WARNING to Log.WARN,
    SEVERE to Log.ERROR
)

abstract class BaseLog(val tag: String, loggerNamespace: String) {

    private val logger = getLogger(loggerNamespace)
    private val logHandler = LogHandler()

    init {
        logger.useParentHandlers = false
        logger.level = ALL
        // At OFF the handler's isLoggable rejects every level, and so does this class's own
        // isLoggable.
        logHandler.level = OFF

        LogManager.getLogManager().addLogger(logger)
        addHandler(logger, logHandler)
    }

    open fun setLogLevel(level: Level) {
        logHandler.level = level
    }

    fun isLoggable(level: Level): Boolean {
        // Checks against the handler's threshold: at INFO (800), WARNING (900) passes and CONFIG
        // (700) does not.
        return logHandler.level.intValue() <= level.intValue()
    }

    private fun log(level: Level, message: String) {
        logger.log(level, message)
    }

    private fun log(level: Level, message: String, throwable: Throwable) {
        logger.log(level, message, throwable)
    }

    // FINE is mapped to Log.VERBOSE, and CONFIG below is mapped to Log.DEBUG.
    fun v(message: String) = log(FINE, message)

    fun d(message: String) = log(CONFIG, message)

    fun i(message: String) = log(INFO, message)

    fun w(message: String) = log(WARNING, message)

    fun w(message: String, throwable: Throwable) = log(WARNING, message, throwable)

    fun e(message: String) = log(SEVERE, message)

    fun e(message: String, throwable: Throwable) = log(SEVERE, message, throwable)

    private fun addHandler(logger: Logger, handler: Handler) {
        // Checking duplicates
        logger.handlers.forEach {
            // Skips adding only when this same handler object is already attached.
            if (handler == it) return
        }
        logger.addHandler(handler)
    }

    inner class LogHandler : Handler() {

        override fun publish(logRecord: LogRecord) {
            // Handler.isLoggable compares the record level with this handler's level.
            if (!isLoggable(logRecord)) return

            val level = LEVEL_TO_LOG[logRecord.level] ?: Log.VERBOSE
            // The trailing newline puts any stack trace on its own lines.
            var msg = logRecord.message + "\n"

            val throwable = logRecord.thrown

            if (throwable != null) {
                msg += Log.getStackTraceString(throwable)
            }
            Log.println(level, tag, msg)
        }

        override fun flush() {

        }

        override fun close() {

        }
    }
}
