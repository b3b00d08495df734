/*
 * Shows one story line's screen: a collapsing header with banner image, name and introduction over
 * a frozen looping background, plus a list of that line's stories. onCreateView reads the
 * StoryLine from the navigation arguments, picks a tablet or phone layout and wires the toolbar.
 * onActivityCreated then builds the background, obtains the view model, fills the header and
 * starts the story query. mStoryLine must be set in onCreateView before any later step reads it,
 * and the list refreshes whenever the view model's relevantStories emits. Tapping a story opens
 * the video screen only when the network check passes.
 */
package com.lorretec.video.ui.main

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import com.lorretec.video.R
import com.lorretec.video.adapters.StoryAdapter
import com.lorretec.video.callback.AppBarStateChangeListener
import com.lorretec.video.callback.ItemClickCallback
import com.lorretec.video.data.Story
import com.lorretec.video.data.StoryLine
import com.lorretec.video.utils.IMAGE_BASE_URL
import com.lorretec.video.utils.InjectorUtils
import com.lorretec.video.utils.URL_SUFFIX
import com.lorretec.video.view.LoopScrollingAdapter
import com.lorretec.video.view.ScollLinearLayoutManager
import com.lorretec.video.viewmodels.StoriesListViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.common.android.InternalInterfaceManager
import com.common.android.ads.tools.AdsTools

class StoriesListFragment : BaseFragment() {
    private lateinit var viewModel: StoriesListViewModel
    /**
     * Assigned in onCreateView; being lateinit, the toolbar listener and every init method rely on
     * that having run first.
     */
    private lateinit var mStoryLine: StoryLine

    companion object {
        fun newInstance() = StoriesListFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val args = StoriesListFragmentArgs.fromBundle(arguments)
        mStoryLine = args.storyLine

        val view: View
        // Both layouts must contain every view id looked up in this class, since the lookups below
        // are used as non-null views.
        if (AdsTools.isTablet(requireContext())) {
            view = inflater.inflate(R.layout.stories_list_fragment_pad, container, false)
        } else {
            view = inflater.inflate(R.layout.stories_list_fragment, container, false)
        }

        initToolbar(view)

        return view
    }

    private fun initToolbar(root: View) {
        val appBarLayout: AppBarLayout = root.findViewById(R.id.appBarLayout)
        // The built-in CollapsingToolbarLayout title is blanked in every state, so only the custom
        // TextViews show text. Expanded writes productLine to the large header title and clears
        // the toolbar title, collapsed writes it to the toolbar title, and any in-between state
        // clears the toolbar title.
        appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {

                val productLine = mStoryLine.productLine

                when (state) {
                    State.EXPANDED -> {
                        //NOTE：当展开的时候，展开图片的标题为productLine
                        root.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout).title = ""
                        root.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
                            .findViewById<TextView>(R.id.customToolbarTitle).text = ""
                        root.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
                            .findViewById<TextView>(R.id.collapsing_toolbar_layout_title).text = productLine
                    }
                    State.COLLAPSED -> {
                        //NOTE: 当折叠的时候，充当ToolBar的标题为productLine
                        root.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout).title = ""
                        root.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
                            .findViewById<TextView>(R.id.customToolbarTitle).text = productLine
                    }
                    else -> {
                        //NOTE: 中间状态，title均设为未初始化状态
                        root.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout).title = ""
                        root.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
                        .findViewById<TextView>(R.id.customToolbarTitle).text = ""
                    }
                }
            }

            // Left empty, so only discrete state changes affect the titles.
            override fun offSetPercentage(percentage: Float) {
            }
        })
        //ToolBar设置
        val appCompatActivity = activity as AppCompatActivity
        root.findViewById<Toolbar>(R.id.toolbar).run {
            navigationIcon = ResourcesCompat.getDrawable(resources, R.mipmap.storylist_arrow_rightwhite, null);
        }
        // Makes this layout's toolbar the activity's action bar; its own title is hidden because
        // the custom TextView shows the product line, and the up arrow is enabled.
        appCompatActivity.setSupportActionBar(root.findViewById(R.id.toolbar))
        appCompatActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)


        root.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout).setCollapsedTitleTextColor(Color.WHITE)
    }

    /**
     * Uses view!!, so it may only run once onCreateView has returned a view, which holds by the
     * time onActivityCreated calls it.
     */
    private fun initBackground() {
        view!!.findViewById<RecyclerView>(R.id.loopScrollBgView).adapter =
            LoopScrollingAdapter(context, R.drawable.storylist_img_bg)
        view!!.findViewById<RecyclerView>(R.id.loopScrollBgView).layoutManager = ScollLinearLayoutManager(context)
        //冻结RecyclerView 禁用滑动手势
        view!!.findViewById<RecyclerView>(R.id.loopScrollBgView).setLayoutFrozen(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // viewModel must be assigned before initStoriesListView, because that method calls
        // queryStories on it.
        initBackground()

        //初始化 LIST View ViewModel
        val factory = InjectorUtils.provideStoriesListViewModelFactory(requireContext())
        // Scoped to this fragment, so the same view model is returned across configuration changes
        // and a recreated view reuses it.
        viewModel = ViewModelProviders.of(this, factory).get(StoriesListViewModel::class.java)

        //初始化界面信息
        initStoryLineInfo()

        //初始化故事列表列表
        initStoriesListView()
    }

    private fun initStoryLineInfo() {
        //初始化 Subject Banner
        var url = IMAGE_BASE_URL
        // For example, a bannerUrl of "b1" yields IMAGE_BASE_URL + "b1" + URL_SUFFIX.
        url += mStoryLine.bannerUrl
        url += URL_SUFFIX

        // skipMemoryCache makes Glide bypass its in-memory cache for this banner, so each load
        // comes from its disk cache or the network.
        Glide.with(this)
            .load(url)
            .apply(RequestOptions().skipMemoryCache(true))
            .into(view!!.findViewById<ImageView>(R.id.imageView))

        // Shows the same productLine that the toolbar listener places in the titles.
        view!!.findViewById<TextView>(R.id.storyLineName).text = mStoryLine.productLine
        view!!.findViewById<TextView>(R.id.storyLineDescription).text = mStoryLine.storyIntroduction

    }

    private fun initStoriesListView() {
        //创建适配器
        val adapter = StoryAdapter(this, true)
        //监听 onClick 事件
        adapter.setItemClickListener(object : ItemClickCallback<Story> {
            override fun onItemClicked(t: Story) {
                // With no network an alert is shown and the tap is dropped without navigating.
                if (!InternalInterfaceManager.getInstance(requireContext()).checkNetworkAvailable()) {
                    InternalInterfaceManager.getInstance(requireContext())
                        .popAlertDialog(getString(R.string.network_dlg_title2))
                    return;
                }

                // Sends "return_series_page" together with the tapped story to the video screen
                // action.
                this@StoriesListFragment.findNavController().navigate(
                    StoriesListFragmentDirections.actionStoriesListFragmentToVideoFragment(
                        "return_series_page",
                        t
                    )
                )
            }
        })

        // The query starts before the observer is attached; LiveData hands the latest value to an
        // observer once it subscribes, so the result still reaches the list.
        viewModel.queryStories(mStoryLine.productLine)

        view!!.findViewById<RecyclerView>(R.id.storiesList).adapter = adapter

        // Turns off motion splitting so simultaneous touches on several items are not dispatched
        // to more than one child at once.
        view!!.findViewById<RecyclerView>(R.id.storiesList).setMotionEventSplittingEnabled(false)

        // Observing with viewLifecycleOwner stops updates when the fragment's view is destroyed; a
        // null emission is ignored and leaves the previous list on screen.
        viewModel.relevantStories.observe(viewLifecycleOwner, Observer { stories ->
            if (stories != null) {
                adapter.submitList(stories)
            }
        })
    }
}
