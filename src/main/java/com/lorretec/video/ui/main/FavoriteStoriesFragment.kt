/*
 * Shows the signed-in user's favorite stories in a list, over a frozen looping background and
 * under a collapsing toolbar. onCreateView picks a tablet or phone layout, and onActivityCreated
 * then wires everything in order: background, toolbar, list adapter and view model. A background
 * task turns the user name saved in preferences into a user record and asks the view model for
 * that user's favorites. The view model's stories LiveData then fills the adapter. Tapping a story
 * checks the network first and, if it is available, navigates to the video screen with that story.
 */
package com.lorretec.video.ui.main

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.lorretec.video.R
import com.lorretec.video.adapters.StoryAdapter
import com.lorretec.video.callback.AppBarStateChangeListener
import com.lorretec.video.callback.ItemClickCallback
import com.lorretec.video.data.Story
import com.lorretec.video.data.User
import com.lorretec.video.utils.InjectorUtils
import com.lorretec.video.utils.PreferenceHelper
import com.lorretec.video.utils.ToolUtils
import com.lorretec.video.utils.runOnIoThread
import com.lorretec.video.view.LoopScrollingAdapter
import com.lorretec.video.view.ScollLinearLayoutManager
import com.lorretec.video.viewmodels.FavoriteStoriesViewModel
import com.common.android.InternalInterfaceManager
import com.common.android.ads.tools.AdsTools
import kotlinx.android.synthetic.main.favorite_stories_fragment.view.*

class FavoriteStoriesFragment : BaseFragment() {

    companion object {
        fun newInstance() = FavoriteStoriesFragment()
    }

    // Assigned in onActivityCreated before the IO task starts, because that task reads it.
    private lateinit var viewModel: FavoriteStoriesViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both layouts must define the same view ids, since the synthetic accessors below look
        // them up on whichever one was inflated.
        return if (AdsTools.isTablet(requireContext())) {
            inflater.inflate(R.layout.favorite_stories_fragment_pad, container, false)
        } else {
            inflater.inflate(R.layout.favorite_stories_fragment, container, false)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    private fun subscribeClose() {
    }

    private fun initBackground() {
        requireView().loopScrollBgView.adapter =
            LoopScrollingAdapter(context, R.drawable.storylist_img_bg)
        requireView().loopScrollBgView.layoutManager = ScollLinearLayoutManager(context)
        // A frozen RecyclerView ignores layout requests and user scrolling, so the background list
        // cannot be dragged.
        requireView().loopScrollBgView.isLayoutFrozen = true
    }

    private fun initToolbar() {
        requireView().appBarLayout.addOnOffsetChangedListener(object :
            AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {

                val title = context?.getString(R.string.home_my_favorite)

                // The built-in collapsing title is cleared in every state, so only the custom text
                // views show text. Expanded shows the title in the large
                // collapsing_toolbar_layout_title view, collapsed shows it in customToolbarTitle,
                // and any in-between state blanks customToolbarTitle.
                when (state) {
                    State.EXPANDED -> {
                        requireView().collapsing_toolbar_layout.title = ""
                        requireView().collapsing_toolbar_layout.customToolbarTitle.text = ""
                        requireView().collapsing_toolbar_layout.collapsing_toolbar_layout_title.text =
                            title
                    }
                    State.COLLAPSED -> {
                        requireView().collapsing_toolbar_layout.title = ""
                        requireView().collapsing_toolbar_layout.customToolbarTitle.text = title
                    }
                    else -> {
                        requireView().collapsing_toolbar_layout.title = ""
                        requireView().collapsing_toolbar_layout.customToolbarTitle.text = ""
                    }
                }

            }

            override fun offSetPercentage(percentage: Float) {

            }
        })

        // The header image is decoded with a 360 by 190 dp target, converted to pixels, so a
        // smaller sampled bitmap can be loaded instead of the full-size resource.
        val reqWidth = ToolUtils.convertDpToPixel(360f).toInt()
        val reqHeight = ToolUtils.convertDpToPixel(190f).toInt()

        val bitmap: Bitmap = ToolUtils.decodeSampledBitmapFromResource(
            resources,
            R.drawable.favorite_img_titlebg,
            reqWidth,
            reqHeight,
            4
        )

        requireView().collapsing_toolbar_layout.myFavoriteBgView.setImageBitmap(bitmap)

        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        val activity = (activity as AppCompatActivity)
        requireView().toolbar.navigationIcon = ResourcesCompat.getDrawable(
            resources,
            R.mipmap.storylist_arrow_rightwhite,
            null
        )
        // The toolbar must become the support action bar before supportActionBar is configured, or
        // those calls would act on a different bar or on none.
        activity.setSupportActionBar(requireView().toolbar)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        requireView().collapsing_toolbar_layout.setCollapsedTitleTextColor(
            Color.WHITE
        )
    }

    // Runs after onCreateView, so requireView already returns the inflated layout.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initBackground()
        initToolbar()

        val adapter = StoryAdapter(this, true)
        adapter.setItemClickListener(object : ItemClickCallback<Story> {
            override fun onItemClicked(story: Story) {
                // When offline, a dialog is shown and the method returns without navigating.
                if (!InternalInterfaceManager.getInstance(requireContext())
                        .checkNetworkAvailable()
                ) {
                    InternalInterfaceManager.getInstance(requireContext())
                        .popAlertDialog(getString(R.string.network_dlg_title2))
                    return
                }

                // The generated navigation action carries the return tag string and the tapped
                // story as arguments to the video destination.
                val action =
                    FavoriteStoriesFragmentDirections.ActionFavoriteStoriesFragmentToVideoFragment(
                        "return_favorites_page",
                        story
                    )
                this@FavoriteStoriesFragment.findNavController().navigate(
                    action
                )
            }
        })
        // With splitting disabled, a multi-touch gesture cannot go to two list items at once, so
        // two stories cannot be tapped together.
        requireView().my_favorite_list.setMotionEventSplittingEnabled(false)
        requireView().my_favorite_list.adapter = adapter

        val factory =
            InjectorUtils.provideFavoriteStoryViewModelFactory(requireContext())
        // Scoping the view model to this fragment keeps it across configuration changes. The
        // factory supplies its dependencies.
        viewModel = ViewModelProviders.of(this, factory).get(
            FavoriteStoriesViewModel::class.java
        )

        // Look up the current user off the main thread and load their favorites; the context is
        // taken now, as the fragment may be detached by the time the task runs.
        val context = requireContext()
        runOnIoThread {
            val currentUser: User = InjectorUtils.getUserRepository(context)
                .getUserByName(
                    PreferenceHelper.defaultPrefs(context)
                        .getString("CurrentUser", "")!!
                )
            // The query is started from the IO thread, and its results come back through the
            // stories LiveData observed below.
            viewModel.queryByUserID(currentUser.id)

        }

        // Observing with viewLifecycleOwner ties the observer to the view's lifetime, so a
        // recreated view does not add a second observer.
        viewModel.stories.observe(viewLifecycleOwner, Observer { stories ->
            stories?.let {
                // A null or empty result leaves the adapter's current list untouched.
                if (!it.isEmpty()) {
                    adapter.submitList(it)
                }
            }
        })

        subscribeClose()
    }
}
