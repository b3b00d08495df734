/*
 * Base for fragments that logs each lifecycle step under the concrete subclass name, drops Glide's
 * memory cache on pause, and releases all Jzvd videos on destroy.
 */
package com.lorretec.video.ui.main

import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log

import cn.jzvd.Jzvd

import com.bumptech.glide.Glide

abstract class BaseFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("Fragment","onCreate:"+this::class.java.name)
    }

    override fun onPause() {
        super.onPause()
        // requireContext() throws if the fragment is not attached to a context.
        Glide.get(requireContext().applicationContext).clearMemory()//清理内存缓存----- (在主线程中调用)
        // Only a hint to the JVM; collection is not guaranteed.
        System.gc()
        Log.e("Fragment","onPause:"+this::class.java.name)
    }

    override fun onStop() {
        super.onStop()
        Log.e("Fragment","onStop:"+this::class.java.name)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("Fragment","onDestroy:"+this::class.java.name)

        Jzvd.releaseAllVideos()//页面销毁时，释放视频资源
    }
}
