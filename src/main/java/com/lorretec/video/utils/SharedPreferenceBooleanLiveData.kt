/*
 * Boolean variant of SharedPreferenceLiveData, reading through getBoolean, which returns defValue
 * when the key is absent.
 */
package com.lorretec.video.utils

import android.content.SharedPreferences

class SharedPreferenceBooleanLiveData(sharedPrefs: SharedPreferences,
                                      key: String, defValue: Boolean) : SharedPreferenceLiveData<Boolean>(sharedPrefs, key, defValue) {
    override fun getValueFromPreferences(key: String, defValue: Boolean): Boolean {
        return sharedPrefs.getBoolean(key, defValue)
    }
}
