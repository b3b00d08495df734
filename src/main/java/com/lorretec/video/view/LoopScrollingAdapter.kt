/*
 * Adapter for a list that always holds one item: the image backgroundResID. Its view height is
 * scaled so the image fills the screen width while keeping its aspect ratio. onBindViewHolder
 * reads only the image's bounds, computes the height from them and the screen width, and then lets
 * Glide load the resource into the view.
 */
package com.lorretec.video.view

import android.content.Context
import android.graphics.BitmapFactory
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.lorretec.video.R
import com.lorretec.video.utils.ToolUtils
import com.bumptech.glide.Glide

/**
 * describe：轮播adapter，只显示一张图片
 */
class LoopScrollingAdapter(private val context: Context?, private val backgroundResID: Int) : RecyclerView.Adapter<LoopScrollingAdapter.ViewHolder>() {
    //宽度
    private var imgWidth: Int=0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_splash, parent, false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val screenWidth = ToolUtils.screenWidth
        ToolUtils.screenHeight
        var opt = BitmapFactory.Options()
        // With inJustDecodeBounds set, decodeResource fills outWidth and outHeight without
        // allocating the bitmap's pixels.
        opt.inJustDecodeBounds = true
        BitmapFactory.decodeResource( context?.resources, backgroundResID, opt)
        val imgHeight = opt.outHeight
        val imgWidth = opt.outWidth

        // Example: a screen 1080 wide and an image of 540 by 960 give a proportion of 2.0 and a
        // view height of 1920.
        val proportion=(screenWidth*1.0)/ (imgWidth*1.0)
        val scaledHeight = imgHeight*1.0 * proportion

        val params = holder.imageView.layoutParams
        params.height = scaledHeight.toInt()
        holder.imageView.layoutParams=params
        // Context must be non-null here, or the !! throws.
        Glide.with(context!!).load(backgroundResID).into(holder.imageView)
    }


    override fun getItemCount(): Int {
        // Always one item, whatever the image.
        return 1
    }


    inner class ViewHolder : RecyclerView.ViewHolder {
        internal var imageView: ImageView

        constructor(itemView: View) : super(itemView) {
            imageView = itemView.findViewById(R.id.item_bg)
        }
    }
}
