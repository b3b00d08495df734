/*
 * Plays one story video beside a list of related stories, keeps the current user's favorites, and
 * reports playback and navigation events to analytics. In onActivityCreated the fragment reads the
 * story and caller name from navigation arguments and registers itself and a VideoEvents instance
 * as the player's static listeners. It then asks VideoViewModel for related stories, and its
 * currentStory observer sets up, plays and decorates the player for each story it emits. Favorites
 * load on an IO thread into myFavoriteStories, which isFavorite reads and the favorite button
 * reloads after each database write. A "PauseMusic" preference is set true on resume, resumed
 * playback and full screen, and false on pause; onDestroy reports an unfinished exit and clears
 * the static listeners.
 */
package com.lorretec.video.ui.main

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.navigation.fragment.findNavController

import cn.jzvd.JZDataSource
import cn.jzvd.JZUserAction
import cn.jzvd.JZUserActionStd
import cn.jzvd.Jzvd
import cn.jzvd.OnScreenStateChangedListener

import com.lorretec.video.R
import com.lorretec.video.adapters.StoryVideoAdapter
import com.lorretec.video.callback.ItemClickCallback
import com.lorretec.video.callback.VideoStateChangeListener
import com.lorretec.video.data.Favorite
import com.lorretec.video.data.Story
import com.lorretec.video.data.User
import com.lorretec.video.utils.IMAGE_BASE_URL
import com.lorretec.video.utils.InjectorUtils
import com.lorretec.video.utils.PreferenceHelper
import com.lorretec.video.utils.PreferenceHelper.get
import com.lorretec.video.utils.TextureVideoViewOutlineProvider
import com.lorretec.video.utils.ToolUtils
import com.lorretec.video.utils.URL_SUFFIX
import com.lorretec.video.utils.VIDEO_BASE_URL
import com.lorretec.video.utils.runOnIoThread
import com.lorretec.video.view.LoopScrollingAdapter
import com.lorretec.video.view.MyJzvdView
import com.lorretec.video.view.ScollLinearLayoutManager
import com.lorretec.video.viewmodels.VideoViewModel
import com.lorretec.video.viewmodels.factory.VideoViewModelFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.common.android.InternalInterfaceManager
import com.common.android.ads.AdType
import com.common.android.ads.AdsManager
import com.common.android.ads.tools.AdsTools
import com.common.android.analyticscenter.AnalyticsCenter

import kotlinx.android.synthetic.main.video_fragment.*

class VideoFragment: BaseFragment(), OnScreenStateChangedListener, VideoStateChangeListener {

    // Created in onActivityCreated; it supplies the related stories and the current story that
    // drive playback.
    private lateinit var viewModel: VideoViewModel
    // Set from the arguments in onActivityCreated and replaced by each non-null story the view
    // model emits. onDestroy, the click handlers and VideoEvents read it, so they rely on
    // onActivityCreated having run.
    private lateinit var currentStory:Story
    // Navigation argument: mapped to a source_label for the start event and sent as is as exit_way
    // by onDestroy.
    private lateinit var previousViewName: String
    private var animationDrawable: AnimationDrawable? = null
    // Written on an IO thread by syncFavoriteStories; add2Favorite and deleteFromFavorite read its
    // id on IO threads as well.
    internal var mCurrentUser: User? = null
    // In-memory favorites that isFavorite reads. Each sync clears it and the query observer
    // refills it.
    internal var myFavoriteStories: ArrayList<Story> = ArrayList()
    // The LiveData of the latest sync. It is written on the IO thread and compared in the observer
    // callback, hence @Volatile.
    @Volatile private var favoriteStories: LiveData<List<Story>>? = null

    companion object{
        fun newInstance() = VideoFragment()
    }

    // Receives the player's view states through setVideoStateChangedListener. State 1 shows the
    // loading view; 3 hides it, enters full screen unless currentScreen is already 2, and sets
    // PauseMusic true; 5 sets PauseMusic false; any other value does nothing.
    override fun onViewModeChanged(state: Int) {

        if(state == 1){
            if(loadingView.visibility == View.GONE){
                loadingView.visibility = View.VISIBLE
            }
        }else if(state == 3){
            if(loadingView.visibility == View.VISIBLE){
                loadingView.visibility = View.GONE
            }
            if(storyVideo.currentScreen!=2) {
                // Set to 1 before entering full screen, the same value onActivityCreated sets; the
                // story observer switches it to 2 before each setUp.
                Jzvd.setVideoImageDisplayType(1)
                storyVideo.fullScreen()
            }

            PreferenceHelper.set(PreferenceHelper.defaultPrefs(requireContext()),"PauseMusic",true)
        }else if(state == 5){
            PreferenceHelper.set(PreferenceHelper.defaultPrefs(requireContext()),"PauseMusic",false)
        }
    }

    // Called through the static listener set in onActivityCreated. The banner is shown only for
    // state 2 and removed for every other state, in line with onCreateView, which removes it on
    // entry.
    override fun onScreenStateChanged(state: Int) {
        if(state == 2){
            AdsManager.getInstance(requireContext()).showAd(AdType.AdTypeBannerAds.value)
        }else{
            AdsManager.getInstance(requireContext()).removeAd(AdType.AdTypeBannerAds.value)

        }
    }


    // Starts loading favorites and removes any banner still showing. The tablet layout is chosen
    // when AdsTools reports a tablet; both layouts must hold every view id used through the
    // synthetic imports.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        syncFavoriteStories()

        AdsManager.getInstance(requireContext()).removeAd(AdType.AdTypeBannerAds.value)
        return if(AdsTools.isTablet(requireContext())) {
            inflater.inflate(R.layout.video_fragment_pad,container, false)
        } else {
            inflater.inflate(R.layout.video_fragment, container, false)
        }
    }

    // once laid out, shrink the video to a centered 3:4 area and align the controls and share buttons to it
    private fun relayoutVideo(){
        val vto = storyVideo.viewTreeObserver
        // The listener removes itself on its first call, so the sizing runs once, after the first
        // layout pass has given the views real sizes.
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from JELLY_BEAN on; older releases only have
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    storyVideo.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } else {
                    storyVideo.viewTreeObserver.removeGlobalOnLayoutListener(this)
                }
                val width = storyVideo.width
                // Height left for the picture once the bottom control bar is taken off.
                val height = storyVideo.height - storyVideo.findViewById<LinearLayout>(R.id.layout_bottom).height
                // The width is three quarters of the height: a height of 800 px gives newWidth 600
                // px.
                val newWidth = (height.toFloat()*0.75F).toInt()

                val layoutParams = storyVideo.findViewById<LinearLayout>(R.id.layout_bottom).layoutParams as RelativeLayout.LayoutParams
                if (layoutParams != null) {
                    // left centers the video area. Subtracting start_layout's width puts that part
                    // of the bar left of the area, so the rest of the bar starts at the area's
                    // edge. For example, width 1080, newWidth 600 and start_layout 100 give left
                    // 240 and leftMargin 140.
                    val left = (width-newWidth)/2
                    layoutParams.leftMargin = left-storyVideo.findViewById<LinearLayout>(R.id.start_layout).width
                    storyVideo.findViewById<LinearLayout>(R.id.layout_bottom).layoutParams = layoutParams

                }

                // The surface and the thumbnail get the same newWidth by height box, so the cover
                // and the video frame cover the same area.
                val layoutParams1 = storyVideo.findViewById<FrameLayout>(R.id.surface_container).layoutParams as RelativeLayout.LayoutParams
                if (layoutParams1 != null) {
                    layoutParams1.width = newWidth
                    layoutParams1.height = height
                    storyVideo.findViewById<FrameLayout>(R.id.surface_container).layoutParams =
                        layoutParams1

                }

                val layoutParams2 = storyVideo.findViewById<ImageView>(R.id.thumb).layoutParams as RelativeLayout.LayoutParams
                if (layoutParams2 != null) {
                    layoutParams2.width = newWidth
                    layoutParams2.height = height
                    storyVideo.findViewById<ImageView>(R.id.thumb).layoutParams =
                        layoutParams2
                }


                // The seek bar sits in a LinearLayout, so its params are
                // LinearLayout.LayoutParams. Only its width changes, so it matches the video
                // width.
                val layoutParams3 = storyVideo.findViewById<SeekBar>(R.id.bottom_seek_progress).layoutParams as LinearLayout.LayoutParams
                if (layoutParams3 != null) {
                    layoutParams3.width = newWidth
                    storyVideo.findViewById<SeekBar>(R.id.bottom_seek_progress).layoutParams =
                        layoutParams3
                }

                // A single layout request after all the parameter changes.
                storyVideo.requestLayout()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Outline clipping exists from LOLLIPOP on. It rounds the surface with the
                    // argument 15F, matching the RoundedCorners(15) applied to the cover.
                    storyVideo.findViewById<FrameLayout>(R.id.surface_container).outlineProvider = TextureVideoViewOutlineProvider(15F)
                    storyVideo.findViewById<FrameLayout>(R.id.surface_container).clipToOutline = true

                }

                // The share buttons go just outside the right edge of the video area. With sideGap
                // 240 and a button width of 120, rightMargin is 115, which leaves a 5 px gap
                // before the area.
                val layoutShareButtonsParams = layout_share_btns.layoutParams as FrameLayout.LayoutParams
                val sideGap = (width-newWidth)/2
                layoutShareButtonsParams.rightMargin = sideGap-layout_share_btns.width-5

                layout_share_btns.layoutParams = layoutShareButtonsParams
                layout_share_btns.requestLayout()

            }
        })
    }


    //load favorite stories of the current user
    private fun syncFavoriteStories() {
        // Cleared before the query, so isFavorite returns false until the new result arrives.
        myFavoriteStories.clear()
        // The context and owner are taken on the calling thread, because the block below runs
        // later on an IO thread.
        val context = requireContext()
        val owner = viewLifecycleOwner
        runOnIoThread {
            //获取用户信息
            val userName = PreferenceHelper.defaultPrefs(context)
                .get("CurrentUser",
                    "")!!
            // The user is looked up by the name stored under "CurrentUser"; the favorites query
            // below needs its id.
            mCurrentUser = InjectorUtils.getUserRepository(context).getUserByName(userName)

            //通过用户信息获取收藏列表
            val favorites = InjectorUtils.getFavoriteRepository(context).getFavorites(mCurrentUser?.id!!)
            // The LiveData is recorded before observing, so observers from earlier syncs can see
            // they are stale and detach themselves.
            favoriteStories = favorites
            // Tied to the view lifecycle owner, so observation ends when the view is destroyed.
            favorites.observe(owner, object : Observer<List<Story>> {
                override fun onChanged(stories: List<Story>?) {
                    // Only the latest sync's query fills the list; an earlier one stops observing.
                    if (favorites != favoriteStories) return favorites.removeObserver(this)
                    // Each result replaces the list, so an empty or null one leaves it empty.
                    myFavoriteStories.clear()
                    if (null == stories || stories.isEmpty()) {
                        return
                    }
                    myFavoriteStories.addAll(stories)
                }
            })

        }
    }

    //check is favorite
    private fun isFavorite(story: Story):Boolean{
        // Relies on Story equality against the latest query result, so it is false for every story
        // while a sync is still loading.
        return myFavoriteStories.contains(story)
    }

    //add to favorite
    private fun add2Favorite(story: Story){
        // Only the database is written here. The in-memory list catches up through the next
        // syncFavoriteStories call.
        val context = requireContext()
        // The insert runs off the main thread. The click handler has already switched the icon
        // before this call.
        runOnIoThread {
            //update db
            var favorite: Favorite = Favorite(mCurrentUser?.id!!, story.projectID)
            InjectorUtils.getFavoriteRepository(context).insert(favorite)

        }
    }

    //delete from favorite
    private fun deleteFromFavorite(story: Story){
        val context = requireContext()
        runOnIoThread {
            //update db
            var favorite: Favorite = Favorite(mCurrentUser?.id!!, story.projectID)
            InjectorUtils.getFavoriteRepository(context).delete(favorite)

        }
    }

    // The background is a looping list of one drawable. Freezing its layout stops scrolling and
    // layout updates on it.
    private fun initBackground(){
        loopScrollBgView.adapter = LoopScrollingAdapter(
            context,
            R.drawable.homepage_img_bg
        )
        loopScrollBgView.layoutManager = ScollLinearLayoutManager(context)
        loopScrollBgView.isLayoutFrozen = true
    }

    // Reports an exit only when currentTime differs from totalTime, with exit_way set to the
    // caller name. It reads currentStory and previousViewName, so it needs onActivityCreated to
    // have run.
    override fun onDestroy() {
        super.onDestroy()
        if(Jzvd.currentTime!=Jzvd.totalTime){

            Log.d("USER_EVENT:","video exit at "+Jzvd.currentTime+", total time is:"+Jzvd.totalTime+",back to view:"+previousViewName)
            val videoExitParams = Bundle()
            videoExitParams.putString("video_id",currentStory.projectID)
            videoExitParams.putString("exit_time",Jzvd.currentTime)
            videoExitParams.putString("video_play_time",Jzvd.currentTime)
            videoExitParams.putString("is_video_finished","False")
            videoExitParams.putString("exit_way",previousViewName)
            AnalyticsCenter.getInstace().sendEvent2Firebase(
                "video_exit",
                videoExitParams
            )
        }
        // The player's listeners are static: a screen that is gone stops receiving its events.
        Jzvd.setOnScreenStateChangedListener(null)
        Jzvd.setJzUserAction(null)
    }


    // Order matters: the layout hook and the static player listeners go in before the arguments
    // are read and the view model starts emitting stories to play.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initBackground()
        Jzvd.setVideoImageDisplayType(1)
        relayoutVideo()
        Jzvd.setOnScreenStateChangedListener(this)
        Jzvd.setJzUserAction(VideoEvents())

        //跟踪页面跳转，为了向firebase 发event
        currentStory = VideoFragmentArgs.fromBundle(arguments).story
        previousViewName = VideoFragmentArgs.fromBundle(arguments).previousViewName
        val videoStartParams = Bundle()
        // For example, "return_series_page" maps to "series"; any name not listed, such as one
        // from a related video, maps to "other_video".
        videoStartParams.putString("source_label", when(previousViewName){
            "return_home_page" -> "home_page"
            "return_favorites_page" -> "favorites"
            "return_series_page" -> "series"
            else->"other_video"
        })
        AnalyticsCenter.getInstace().sendEvent2Firebase(
            "video_page_start",
            videoStartParams
        )
        val factory: VideoViewModelFactory = InjectorUtils.provideVideoViewModelFactory(requireContext())
        viewModel = ViewModelProviders.of(this, factory).get(VideoViewModel::class.java)
        // Queries related stories by product line. Their observer below passes currentStory back
        // to the view model, and playback starts in the currentStory observer.
        viewModel.queryRelevantStories(currentStory.productLine)
        //监听当前的video
        viewModel.currentStory.observe(viewLifecycleOwner, object : Observer<Story>{
            override fun onChanged(t: Story?) {
                if(t!=null) {
                    currentStory = t
                    // The playing video is released before setUp, so two stories never play at
                    // once.
                    if(storyVideo.isCurrentPlay)
                        Jzvd.releaseAllVideos()

                    // URLs are built as base, then the story's path, then the shared suffix.
                    val coverURL = IMAGE_BASE_URL + t.coverUrl+URL_SUFFIX
                    val videoURL = VIDEO_BASE_URL + t.videoUrl+URL_SUFFIX
                    Jzvd.setVideoImageDisplayType(2)
                    storyVideo.setVideoStateChangedListener(this@VideoFragment)
                    storyVideo.setUp(
                        JZDataSource(videoURL,""),
                        0
                    )
                    // The cover is requested at a fixed size: 465x620 dp on tablets and 248x331 dp
                    // on phones. Both are about 3:4, the same ratio relayoutVideo uses for the
                    // video area.
                    val imgW = if(AdsTools.isTablet(requireContext())) ToolUtils.convertDpToPixel(465F).toInt() else ToolUtils.convertDpToPixel(248F).toInt()
                    val imgH = if(AdsTools.isTablet(requireContext())) ToolUtils.convertDpToPixel(620F).toInt() else ToolUtils.convertDpToPixel(331F).toInt()
                    // skipMemoryCache keeps covers out of Glide's memory cache. CenterCrop is
                    // applied before RoundedCorners, so the corners are rounded on the cropped
                    // image.
                    Glide.with(this@VideoFragment)
                        .load(coverURL)
                        .apply(RequestOptions().skipMemoryCache(true).override(imgW,imgH).transforms(CenterCrop(), RoundedCorners(15)))
                        .into(storyVideo.thumbImageView)

                    storyName.text = t.appName

                    // Called right after setUp, so every story change starts playing at once.
                    storyVideo.play()

                    // The icon reflects myFavoriteStories at this moment, so it shows the default
                    // icon if favorites have not loaded yet.
                    if(isFavorite(t)){
                        favorite.setImageResource(R.mipmap.videopause_icon_collect_activate)
                    }else {
                        favorite.setImageResource(R.mipmap.videoplay_icon_collect_default)
                    }
                }
            }

        })

        val adapter = StoryVideoAdapter(this)
        adapter.setItemClickListener(object: ItemClickCallback<Story> {
            // The exit event is for the outgoing story: currentStory changes only when the view
            // model emits the clicked one.
            override fun onItemClicked(data: Story) {
                Log.d("USER_EVENT:","video changed at "+Jzvd.currentTime+", total time is:"+Jzvd.totalTime)
                val videoExitParams = Bundle()
                videoExitParams.putString("video_id",currentStory.projectID)
                videoExitParams.putString("exit_time",Jzvd.currentTime)
                videoExitParams.putString("video_play_time",Jzvd.currentTime)
                videoExitParams.putString("is_video_finished","False")
                videoExitParams.putString("exit_way","handover_other_video")
                AnalyticsCenter.getInstace().sendEvent2Firebase(
                    "video_exit",
                    videoExitParams
                )

                viewModel.changeCurrentStory(data)
            }
        })


        relevantStoriesList.adapter = adapter
        // With splitting off, two list items cannot take touches at the same time.
        relevantStoriesList.setMotionEventSplittingEnabled(false)
        viewModel.relevantStories.observe(viewLifecycleOwner, object : Observer<List<Story>>{
            override fun onChanged(t: List<Story>?) {
                if(!t.isNullOrEmpty()) {
                    // indexOf gives -1 when currentStory is not in the list.
                    adapter.selectedIndex = t.indexOf(currentStory)
                    adapter.submitList(t)

                    // Every non-empty related list hands the current story to the view model
                    // again.
                    viewModel.changeCurrentStory(currentStory)
                }
            }
        })

        backForward.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    this@VideoFragment.findNavController().popBackStack()

                }
            })

        //init favorite
        shareOrFavorite()

    }

    //listen favorite button
    //listen share by email button
    private fun shareOrFavorite(){
        // The icon flips at once and the database write runs on an IO thread; the choice reads
        // myFavoriteStories as it is at the time of the tap.
        favorite.setOnClickListener {
            if(!isFavorite(currentStory)){
                favorite.setImageResource(R.mipmap.videopause_icon_collect_activate)
                add2Favorite(currentStory)
            }else{
                favorite.setImageResource(R.mipmap.videoplay_icon_collect_default)
                deleteFromFavorite(currentStory)
            }

            // Reloads favorites so that later taps and story changes read the new state.
            syncFavoriteStories()
        }


        share.setOnClickListener{

            // ACTION_SENDTO with a "mailto:" URI matches only email apps; only a text body is
            // attached.
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text_body))

            // When resolveActivity is null no email app exists, so an alert is shown instead of
            // starting an activity nobody can handle.
            if (emailIntent.resolveActivity(activity?.packageManager) != null) {
                startActivity(emailIntent)
            }else{
                //failed tip
                InternalInterfaceManager.getInstance(requireContext()).popAlertDialog(getString(R.string.email_error_msg))
            }
        }
    }


    // Sets PauseMusic false and pauses the player through the library's static pause helper.
    override fun onPause() {
        super.onPause()
        PreferenceHelper.set(
            PreferenceHelper.defaultPrefs(requireContext()),
            "PauseMusic",
            false
        )
        Jzvd.goOnPlayOnPause()
    }

    // Sets PauseMusic true and resumes the player that onPause paused.
    override fun onResume() {
        super.onResume()
        PreferenceHelper.set(
            PreferenceHelper.defaultPrefs(requireContext()),
            "PauseMusic",
            true
        )
        Jzvd.goOnPlayOnResume()
    }

    // Maps player action codes to analytics events. Every code, matched or not, ends in a log line
    // with the name, objects[0] and the screen.
    inner class VideoEvents:JZUserActionStd{
        private fun sendVideoEvents(eventName:String,value: Bundle){
            AnalyticsCenter.getInstace().sendEvent2Firebase(eventName,value)
        }
        override fun onEvent(type: Int, url: Any?, screen: Int, vararg objects: Any?) {
            // Codes that no branch matches keep this name.
            var eventName = "unknow"
            when (type) {
                JZUserAction.ON_CLICK_START_ICON ->
                {
                    eventName = "ON_CLICK_START_ICON"
                    //send event to firebase
                    val playStartParams = Bundle()
                    playStartParams.putString("video_id",currentStory.projectID)
                    sendVideoEvents("video_start",playStartParams)

                }
                JZUserAction.ON_CLICK_START_ERROR ->
                {
                    eventName = "ON_CLICK_START_ERROR"
                    //send event to firebase
                    val playErrorParams = Bundle()
                    playErrorParams.putString("video_id",currentStory.projectID)
                    sendVideoEvents("video_download_failed",playErrorParams)
                }

                JZUserAction.ON_CLICK_START_AUTO_COMPLETE ->
                {
                    eventName = "ON_CLICK_START_AUTO_COMPLETE"
                    //send event to firebase
                    val playFinishedParams = Bundle()
                    playFinishedParams.putString("video_id",currentStory.projectID)
                    // The exit and play time come from objects[1], so this branch expects at least
                    // two extras with a String second.
                    playFinishedParams.putString("exit_time",objects[1] as String)
                    playFinishedParams.putString("video_play_time",objects[1] as String)
                    playFinishedParams.putString("is_video_finished","True")
                    playFinishedParams.putString("exit_way","handover_other_video")
                    AnalyticsCenter.getInstace().sendEvent2Firebase(
                        "video_exit",
                        playFinishedParams
                    )
                }
                JZUserAction.ON_CLICK_PAUSE ->
                {
                    // A pause sets PauseMusic false and a resume sets it true, the same as onPause
                    // and onResume.
                    eventName = "ON_CLICK_PAUSE"
                    //send event to firebase
                    val playPausedParams = Bundle()
                    playPausedParams.putString("video_id",currentStory.projectID)
                    playPausedParams.putString("pause_time",objects[1] as String)
                    sendVideoEvents("video_pause",playPausedParams)
                    PreferenceHelper.set(
                        PreferenceHelper.defaultPrefs(requireContext()),
                        "PauseMusic",
                        false
                    )
                }
                JZUserAction.ON_CLICK_RESUME->
                {
                    eventName = "ON_CLICK_RESUME"
                    //send event to firebase
                    val playResumeParams = Bundle()
                    playResumeParams.putString("video_id",currentStory.projectID)
                    sendVideoEvents("video_restart",playResumeParams)
                    PreferenceHelper.set(
                        PreferenceHelper.defaultPrefs(requireContext()),
                        "PauseMusic",
                        true
                    )
                }
                JZUserAction.ON_SEEK_POSITION -> eventName = "ON_SEEK_POSITION"
                // Sends the same finished video_exit event as ON_CLICK_START_AUTO_COMPLETE, with
                // exit_way "handover_other_video".
                JZUserAction.ON_AUTO_COMPLETE -> {
                    eventName = "ON_AUTO_COMPLETE"

                    val videoExitParams = Bundle()
                    videoExitParams.putString("video_id",currentStory.projectID)
                    videoExitParams.putString("exit_time",objects[1] as String)
                    videoExitParams.putString("video_play_time",objects[1] as String)
                    videoExitParams.putString("is_video_finished","True")
                    videoExitParams.putString("exit_way","handover_other_video")
                    sendVideoEvents(
                        "video_exit",
                        videoExitParams
                    )
                }
                JZUserAction.ON_ENTER_FULLSCREEN ->{
                    // Entering full screen sets PauseMusic true; leaving full screen does not
                    // change it.
                    eventName = "ON_ENTER_FULLSCREEN"
                    PreferenceHelper.set(
                        PreferenceHelper.defaultPrefs(requireContext()),
                        "PauseMusic",
                        true
                    )
                }
                JZUserAction.ON_QUIT_FULLSCREEN -> eventName = "ON_QUIT_FULLSCREEN"
                JZUserAction.ON_ENTER_TINYSCREEN -> eventName = "ON_ENTER_TINYSCREEN"
                JZUserAction.ON_QUIT_TINYSCREEN -> eventName = "ON_QUIT_TINYSCREEN"
                JZUserAction.ON_TOUCH_SCREEN_SEEK_VOLUME -> eventName = "ON_TOUCH_SCREEN_SEEK_VOLUME"
                JZUserAction.ON_TOUCH_SCREEN_SEEK_POSITION -> eventName = "ON_TOUCH_SCREEN_SEEK_POSITION"
                // A thumbnail click counts as a video_start, the same as the start icon.
                JZUserActionStd.ON_CLICK_START_THUMB ->
                {
                    eventName = "ON_CLICK_START_THUMB"
                    //send event to firebase
                    val playStartParams = Bundle()
                    playStartParams.putString("video_id",currentStory.projectID)
                    sendVideoEvents("video_start",playStartParams)
                }
                JZUserActionStd.ON_CLICK_BLANK -> eventName = "ON_CLICK_BLANK"

            }
            // objects[0] is logged as the total time, or an empty string when there are no extras.
            Log.i("USER_EVENT","$eventName total time is : ${if(objects.isEmpty()) "" else objects[0]} screen is : $screen")
        }

    }
}
