/*
 * Generic click listener that receives the clicked item, contravariant in its type.
 */
package com.lorretec.video.callback

import android.support.annotation.NonNull

interface ItemClickCallback<in T> {
    fun onItemClicked(@NonNull value:T)
}
