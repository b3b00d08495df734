/*
 * Holds the typed words in one mutable list and publishes that same list through result after each
 * add or removal.
 */
package com.lorretec.video.view

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

/**
 * describe：定义一个缓存集合来保存九宫格键盘输入数据。
 */
class NineKeyboardViewModel : ViewModel(){

    val result = MutableLiveData<ArrayList<String>>()

    private val tmpList = ArrayList<String>()

    fun add(value: String) {
        tmpList.add(value)
        // setValue must run on the main thread, and observers receive the same list object every
        // time.
        result.value = tmpList
    }

    /**
     * 从集合中移除最后一个
     */
    fun deleteLastOne() {
        // Deleting from an empty list does nothing and publishes no update.
        if (tmpList.isNotEmpty()) {
            val index = tmpList.size - 1

            tmpList.removeAt(index)//集合移除最后一个                                                                                           
            result.value = tmpList
        }

    }

}
