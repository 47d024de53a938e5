/*
 * Maps a Kotlin property onto one SharedPreferences key. The runtime type of the default value
 * picks which typed getter and putter are used, so reads and writes stay consistent for the same
 * key.
 */
package com.brasavio.corekit.preferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferencesDelegate<TValue : Any>(
    private val preferences: SharedPreferences,
    private val name: String,
    private val defValue: TValue,
) : ReadWriteProperty<Any?, TValue> {

    /**
     * Dispatches on defValue rather than on the property type. For example, a default of 0L reads
     * with getLong, and any type other than the five supported ones throws NotImplementedError.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): TValue {
        @Suppress("UNCHECKED_CAST")
        return when (defValue) {
            is Boolean -> preferences.getBoolean(name, defValue) ?: defValue
            is Int -> preferences.getInt(name, defValue)
            is Float -> preferences.getFloat(name, defValue)
            is Long -> preferences.getLong(name, defValue)
            is String -> preferences.getString(name, defValue) ?: defValue
            else -> throw NotImplementedError("not found realization for $defValue")
        } as TValue
    }

    /**
     * Each assignment writes the key synchronously through commit, so it blocks the caller until
     * the write finishes.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: TValue) {
        val edit = preferences.edit()
        when (value) {
            is Boolean -> edit.putBoolean(name, value)
            is Int -> edit.putInt(name, value)
            is Float -> edit.putFloat(name, value)
            is Long -> edit.putLong(name, value)
            is String -> edit.putString(name, value)
            else -> throw NotImplementedError("not found realization for $defValue")
        }
        edit.commit()
    }
}
