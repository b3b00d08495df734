/*
 * RecyclerView item decoration built with a single margin value.
 */
package com.lorretec.video.view

import android.support.v7.widget.RecyclerView

class MarginDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {
}
