package com.lorretec.video.utils

import android.arch.lifecycle.LiveData
import android.content.SharedPreferences

/**
 * Holds the stored value of one key while observed, read again on every change of that key.
 */
abstract class SharedPreferenceLiveData<T>(val sharedPrefs: SharedPreferences,
                                           private val key: String, private val defValue: T) : LiveData<T>() {

    // SharedPreferences keeps its listeners weakly, so this one is held here.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) value = getValueFromPreferences(key, defValue)
    }

    abstract fun getValueFromPreferences(key: String, defValue: T): T

    override fun onActive() {
        // Read before registering so an observer gets the current value at once, even if the key
        // never changes.
        value = getValueFromPreferences(key, defValue)
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        // While unobserved, changes are not tracked; onActive rereads the value to catch up.
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener)
    }
}

/**
 * A key missing from the preferences yields defValue.
 */
fun SharedPreferences.intLiveData(key: String, defValue: Int): SharedPreferenceLiveData<Int> =
        object : SharedPreferenceLiveData<Int>(this, key, defValue) {
            override fun getValueFromPreferences(key: String, defValue: Int): Int = sharedPrefs.getInt(key, defValue)
        }
