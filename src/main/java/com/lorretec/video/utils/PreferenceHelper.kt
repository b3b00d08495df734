package com.lorretec.video.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Reads and writes single values of the app's default preferences; the type of the value (or of
 * the default) picks the getter or setter.
 */
object PreferenceHelper {

    fun defaultPrefs(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * A null String removes the key.
     */
    fun set(prefs: SharedPreferences, key: String, value: Any?) {
        val editor = prefs.edit()
        // is String? also matches null, so null never reaches the else branch; Long, Float and
        // string sets throw.
        when (value) {
            is String? -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> throw UnsupportedOperationException("Unsupported preference type")
        }
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        editor.apply()
    }

    @JvmName("getValue")
    fun <T> get(prefs: SharedPreferences, key: String, defaultValue: T): T? = prefs.get(key, defaultValue)

    /**
     * Only String and Boolean defaults are read; any other type, or a null default, throws.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> SharedPreferences.get(key: String, defaultValue: T): T? = when (defaultValue) {
        is String -> getString(key, defaultValue) as T?
        is Boolean -> getBoolean(key, defaultValue) as T?
        else -> throw UnsupportedOperationException("Unsupported preference type")
    }
}
