/*
 * Builds the home screen: a new-videos banner, a most-popular list and a vertical list of story
 * lines, under a collapsing toolbar, plus a settings menu in a drawer that opens from the END
 * edge. The view model's data-ready signal gates the three content lists. The toolbar, drawer and
 * menu are set up at once. Drawer open and close events go to MainViewModel, whose status observer
 * copies them into default preferences. A "DrawerStatusCounter" preference rising above zero
 * closes the drawer. The bRefreshMenu flag carries a notification-settings visit over to onResume,
 * which rebuilds that menu item.
 */
package com.lorretec.video.ui.main

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import com.lorretec.video.R
import com.lorretec.video.adapters.NavigationMenuAdapter
import com.lorretec.video.adapters.NewVideosAdapter
import com.lorretec.video.adapters.StoryAdapter
import com.lorretec.video.adapters.StoryLineAdapter
import com.lorretec.video.callback.AppBarStateChangeListener
import com.lorretec.video.callback.ItemClickCallback
import com.lorretec.video.data.NavigationMenuItem
import com.lorretec.video.data.Story
import com.lorretec.video.data.StoryLine
import com.lorretec.video.utils.InjectorUtils
import com.lorretec.video.utils.PreferenceHelper
import com.lorretec.video.utils.intLiveData
import com.lorretec.video.utils.ToolUtils
import com.lorretec.video.view.LoopScrollingAdapter
import com.lorretec.video.view.ScollLinearLayoutManager
import com.lorretec.video.view.loopbanner.BannerLayout
import com.lorretec.video.viewmodels.MainViewModel
import com.lorretec.video.viewmodels.NavMenuItemViewModel
import com.common.android.InternalInterfaceManager
import com.common.android.ads.tools.AdsTools
import com.common.android.analyticscenter.AnalyticsCenter

/**
 * Home fragment. onCreateView must assign root and viewModel before the init methods that read
 * them, and onActivityCreated adds the views that need requireView().
 */
class MainFragment : BaseFragment() {
    /**
     * Assigned in onCreateView before any observer or drawer listener uses it.
     */
    private lateinit var viewModel: MainViewModel

    private lateinit var menuViewModel: NavMenuItemViewModel
    private lateinit var menuAdapter: NavigationMenuAdapter

    private lateinit var newVideosAdapter: NewVideosAdapter
    /**
     * Stays null until a non-empty new-video list arrives, because initNewVideos assigns it only
     * in that case.
     */
    var newVideoRecyclerView: BannerLayout? = null

    private lateinit var storyMostPopularAdapter: StoryAdapter

    private lateinit var storyLinesAdapterV: StoryLineAdapter

    private lateinit var drawerLayout: DrawerLayout

    private lateinit var root: View

    /**
     * True after the app bar fully expands and false after it fully collapses.
     * onPrepareOptionsMenu reads it to choose the settings icon.
     */
    private var bToolbarVisible = false

    /**
     * Set when the notification menu item sends the user to system settings. refreshMenu clears it
     * on the next resume.
     */
    private var bRefreshMenu = false
    companion object {
        fun newInstance() = MainFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tablet and phone layouts are swapped whole, so both must hold every view id this class
        // looks up.
        root = if (AdsTools.isTablet(requireContext())){
            inflater.inflate(R.layout.main_fragment_pad, container, false)
        } else{
            inflater.inflate(R.layout.main_fragment, container, false)
        }
        val factory = InjectorUtils.provideMainViewModelFactory(requireContext())
        viewModel = ViewModelProviders.of(this, factory).get(MainViewModel::class.java)
        // The three content lists are wired only when the signal is true. Each true emission runs
        // all three init methods again, creating new adapters and observers.
        viewModel.isDataReady().observe(viewLifecycleOwner, Observer {
            if (it!!){
                initNewVideos(root)
                initStoryMostPopular(root)
                initStoryLines(root)
            }
        })
        // These three run whatever the data state is. initDrawer relies on viewModel, which is
        // assigned above.
        initToolbar(root)
        initDrawer(root)
        initNaviMenu(root)
        return root
    }

    private fun initNewVideos(root: View) {
        viewModel.getNewVideos().observe(viewLifecycleOwner, Observer {
            // A null or empty list leaves the banner untouched.
            if (it?.isNotEmpty() == true){
                newVideosAdapter = NewVideosAdapter(this, it)
                newVideosAdapter.setItemClickListener(object : ItemClickCallback<Story>{
                    override fun onItemClicked(item: Story) {
                        goVideoFragment(item)
                    }
                })

                // The banner is a BannerLayout found under the id storylinesHorizontal.
                // Auto-playing starts once the adapter is attached.
                newVideoRecyclerView = root.findViewById(R.id.storylinesHorizontal)
                newVideoRecyclerView?.setAdapter(newVideosAdapter)
                newVideoRecyclerView?.setAutoPlaying(true)
            }
        })
    }

    private fun initStoryLines(root: View) {
        // Item size is fixed in dp and converted to pixels for the adapter, so 328 by 168 dp
        // scales with screen density.
        val width = ToolUtils.convertDpToPixel(328f).toInt()
        val height = ToolUtils.convertDpToPixel(168f).toInt()

        storyLinesAdapterV = StoryLineAdapter(this, width, height, -1)
        storyLinesAdapterV.setItemClickListener(object : ItemClickCallback<StoryLine>{
            override fun onItemClicked(item: StoryLine) {
                val params = Bundle()
                // Logs the clicked series name before navigating to the list of stories for that
                // StoryLine.
                params.putString("series_name", item.productLine)
                AnalyticsCenter.getInstace().sendEvent2Firebase("home_page_series_click", params)

                val action = MainFragmentDirections.actionMainFragmentToStoriesListFragment(item)
                findNavController().navigate(action)
            }
        })
        viewModel.getStorylines().observe(viewLifecycleOwner, Observer {
            // A null list is ignored. A non-null one goes to submitList, so the adapter receives
            // each new list.
            it ?: return@Observer
            storyLinesAdapterV.submitList(it)
        })

        val layoutManagerV = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        root.findViewById<RecyclerView>(R.id.storylinesVertical).layoutManager = layoutManagerV
        root.findViewById<RecyclerView>(R.id.storylinesVertical).adapter = storyLinesAdapterV
        // Turning off motion event splitting keeps a single touch gesture from being sent to two
        // children of the list at once.
        root.findViewById<RecyclerView>(R.id.storylinesVertical).setMotionEventSplittingEnabled(false)
    }

    private fun initStoryMostPopular(root: View) {
        storyMostPopularAdapter = StoryAdapter(this, true)
        storyMostPopularAdapter.setItemClickListener(object : ItemClickCallback<Story>{
            override fun onItemClicked(item: Story) {
                // Passing false makes goVideoFragment skip its "new" event. This listener logs the
                // same event name with source_label "popular" after the call.
                goVideoFragment(item, false)

                val params = Bundle()
                params.putString("video_id", item.projectID)
                params.putString("source_label", "popular")
                AnalyticsCenter.getInstace().sendEvent2Firebase("home_page_click", params)
            }
        })
        viewModel.getStoryMostPopular().observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            storyMostPopularAdapter.submitList(it)
        })
        root.findViewById<RecyclerView>(R.id.storiesMostPopular).adapter = storyMostPopularAdapter
        root.findViewById<RecyclerView>(R.id.storiesMostPopular).setMotionEventSplittingEnabled(false)
    }

    /**
     * Checks the network first. When offline it shows a dialog and returns without navigating or
     * logging. With the default true, as from the banner, it logs source_label "new" after
     * navigating.
     */
    internal fun goVideoFragment(story: Story, newVideoClick: Boolean = true){
        if (!InternalInterfaceManager.getInstance(requireContext()).checkNetworkAvailable()){
            InternalInterfaceManager.getInstance(requireContext()).popAlertDialog(getString(R.string.network_dlg_title2))
            return
        }

        // The directions carry the "return_home_page" label and the story. setStory then sets the
        // same story again on the action.
        val action = MainFragmentDirections.actionMainFragmentToVideoFragment("return_home_page", story)
        action.setStory(story)
        findNavController().navigate(action)

        // A click from the most popular list sends its own event.
        if (!newVideoClick) return
        val params = Bundle()
        params.putString("video_id", story.projectID)
        params.putString("source_label", "new")
        AnalyticsCenter.getInstace().sendEvent2Firebase("home_page_click", params)
    }

    private fun initToolbar(root: View) {
        val toolbar: Toolbar = root.findViewById(R.id.toolbar)
        // The user name is read once here, so the greetings set by the listener below keep that
        // value until the view is created again.
        val userName = PreferenceHelper.get(
            PreferenceHelper.defaultPrefs(requireContext()), "CurrentUser", ""
        )
        root.findViewById<AppBarLayout>(R.id.appBarLayout)
            .addOnOffsetChangedListener(object : AppBarStateChangeListener() {
                // Each state change decides between the two greetings. EXPANDED shows the long
                // welcome in its own TextView and clears the collapsing title, while COLLAPSED
                // puts the short greeting in the title. Both call invalidateOptionsMenu so
                // onPrepareOptionsMenu runs again with the new flag.
                override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                    when (state) {
                        State.EXPANDED -> {
                            bToolbarVisible = true
                            activity?.invalidateOptionsMenu()

                            root.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout).title = ""
                            val hello = context?.getString(R.string.home_welcome_user, userName)
                            root.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
                                .findViewById<TextView>(R.id.home_welcome_user).text= hello
                        }
                        State.COLLAPSED -> {
                            bToolbarVisible = false
                            activity?.invalidateOptionsMenu()

                            val hello = context?.getString(R.string.home_hi_user, userName)
                            root.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout).title = hello
                        }
                        else -> {
                            // Any state other than fully expanded or collapsed clears the title,
                            // so no title shows while the bar is between the two.
                            root.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout).title = ""
                        }
                    }
                }

                override fun offSetPercentage(percentage: Float) {}
            })

        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu would not be
        // called.
        setHasOptionsMenu(true)

        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        // Sets the collapsed title color to white.
        root.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
            .setCollapsedTitleTextColor(Color.WHITE)
    }

    private fun initDrawer(root: View){
        // The counter is reset to 0 before it is observed, so a positive value left from earlier
        // cannot close the drawer as soon as the view appears.
        PreferenceHelper.set(PreferenceHelper.defaultPrefs(requireContext()), "DrawerStatusCounter", 0)
        // Any value above zero closes the drawer. Zero, the reset value, does nothing.
        PreferenceHelper.defaultPrefs(requireContext()).intLiveData("DrawerStatusCounter", 0).observe(viewLifecycleOwner, Observer {
            if (it!! > 0){
                closeDrawer()
            }
        })

        viewModel.getDrawerStatus().observe(viewLifecycleOwner, Observer {
            // Mirrors the drawer state into preferences. A closed drawer also resets the counter
            // to 0, so a later increase can trigger another close.
            PreferenceHelper.set(PreferenceHelper.defaultPrefs(requireContext()), "DrawerStatus", it!!)
            if (!it)
                PreferenceHelper.set(PreferenceHelper.defaultPrefs(requireContext()), "DrawerStatusCounter", 0)
        })

        drawerLayout = root.findViewById(R.id.drawer_layout)
        // The toggle listens to the drawer for its indicator. syncState aligns the indicator with
        // the drawer's current open or closed state.
        val mDrawerToggle = ActionBarDrawerToggle(activity, drawerLayout,R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawerLayout.addDrawerListener(mDrawerToggle)
        mDrawerToggle.syncState()
        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener{
            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerClosed(drawerView: View) {
                // Drawer events reach preferences only through the view model and the status
                // observer above.
                viewModel.updateDrawerStatus(false)
            }

            override fun onDrawerOpened(drawerView: View) {
                viewModel.updateDrawerStatus(true)
            }

        })

        root.findViewById<FrameLayout>(R.id.closeMenuBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The close button inside the drawer goes through the same guarded close used
                // elsewhere.
                closeDrawer()
            }
        })
    }

    private fun initNaviMenu(root: View){
        menuAdapter = NavigationMenuAdapter()
        // Clicks are told apart by comparing the item title with string resources, so each menu
        // title must be unique and match its resource text.
        menuAdapter.setNavigationMenuItemClick(object : ItemClickCallback<NavigationMenuItem>{
            override fun onItemClicked(item: NavigationMenuItem) {
                if (item.title == getString(R.string.menu_title_music)){
                    // Music toggles in place, saves the new value and redraws the whole list. The
                    // drawer stays open.
                    item.bSwitcherOpened = !item.bSwitcherOpened
                    PreferenceHelper.set(PreferenceHelper.defaultPrefs(context!!), "Music", item.bSwitcherOpened)
                    menuAdapter.notifyDataSetChanged()
                }
                else if (item.title == getString(R.string.menu_title_notification)){
                    // Saves the item's current switch value, opens the system notification
                    // settings and sets the flag so onResume rebuilds this item. The drawer stays
                    // open.
                    PreferenceHelper.set(PreferenceHelper.defaultPrefs(context!!), "Notification", item.bSwitcherOpened)
                    InternalInterfaceManager.getInstance(requireContext()).goNotificationSetting()
                    bRefreshMenu = true
                }
                else {
                    // Every remaining item performs its action, if any, and then closes the
                    // drawer.
                    if (item.title == getString(R.string.menu_title_rateus)){
                        InternalInterfaceManager.getInstance(requireContext()).setNeedRateUsDlg(false)
                        InternalInterfaceManager.getInstance(requireContext()).rateUs()
                    }
                    else if (item.title == getString(R.string.menu_title_contact_us)){
                        // SENDTO with a bare mailto: URI, with the recipient taken from a string
                        // resource.
                        val intent = Intent(Intent.ACTION_SENDTO).apply {
                            data = Uri.parse("mailto:")
                            putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.email_addr)))
                        }

                        // Only email apps should handle this.
                        if (intent.resolveActivity(activity?.packageManager) != null) {
                            startActivity(intent)
                        }else{
                            // When no app can take the intent, an error dialog is shown instead of
                            // calling startActivity, which would throw ActivityNotFoundException.
                            InternalInterfaceManager.getInstance(requireContext()).popAlertDialog(getString(R.string.email_error_msg))
                        }
                    }
                    else if (item.title == getString(R.string.menu_title_privacy_policy)){
                        InternalInterfaceManager.getInstance(requireContext()).openUrlInAPP("https://www.app-site.example/privacy-policy/")
                    }
                    else if (item.title == getString(R.string.menu_title_term_of_use)){
                        InternalInterfaceManager.getInstance(requireContext()).openUrlInAPP("https://www.app-site.example/terms-of-use/")
                    }
                    closeDrawer()
                }
            }
        })
        root.findViewById<RecyclerView>(R.id.naviMenus).adapter = menuAdapter

        // Uses the default provider factory, scoped to this fragment.
        menuViewModel = ViewModelProviders.of(this).get(NavMenuItemViewModel::class.java)
        menuViewModel.navMenus.observe(viewLifecycleOwner, Observer {
            it?:return@Observer
            menuAdapter.submitList(it)
        })

        // Six items in a fixed order. Only the Music and Notification items have switches, and
        // they read their saved values with a default of true.
        val data: MutableList<NavigationMenuItem> = ArrayList()
        var item = NavigationMenuItem(R.mipmap.setting_icon_rateus, getString(R.string.menu_title_rateus), "", false, false)
        data.add(item)
        item = NavigationMenuItem(R.mipmap.setting_icon_music, getString(R.string.menu_title_music), getString(R.string.menu_title_description_onoff), true, PreferenceHelper.get(PreferenceHelper.defaultPrefs(context!!), "Music", true)!!)
        data.add(item)
        item = NavigationMenuItem(R.mipmap.setting_icon_contactus, getString(R.string.menu_title_contact_us), "", false, false)
        data.add(item)
        item = NavigationMenuItem(R.mipmap.setting_icon_notification, getString(R.string.menu_title_notification), getString(R.string.menu_title_description_onoff), true, PreferenceHelper.get(PreferenceHelper.defaultPrefs(context!!), "Notification", true)!!)
        data.add(item)
        item = NavigationMenuItem(R.mipmap.setting_icon_privacypolicy, getString(R.string.menu_title_privacy_policy), "", false, false)
        data.add(item)
        item = NavigationMenuItem(R.mipmap.setting_icon_termofuse, getString(R.string.menu_title_term_of_use), "", false, false)
        data.add(item)

        // Fills navMenus, whose observer was registered above and passes the list to the adapter.
        menuViewModel.initMenuItemList(data)
    }

    /**
     * Does anything only after a notification click. It stores whether system notifications are
     * now available, rebuilds the notification item from that stored value, hands it to
     * updateMenuItem, redraws the list and clears the flag so later resumes skip the work.
     */
    private fun refreshMenu(){
        if (bRefreshMenu){
            PreferenceHelper.set(PreferenceHelper.defaultPrefs(context!!), "Notification", InternalInterfaceManager.getInstance(requireContext())
                .isSystemNotificationAvailable())
            val item = NavigationMenuItem(
                R.mipmap.setting_icon_notification,
                getString(R.string.menu_title_notification),
                getString(R.string.menu_title_description_onoff),
                true,
                PreferenceHelper.get(
                    PreferenceHelper.defaultPrefs(context!!),
                    "Notification",
                    true
                )!!
            )

            menuViewModel.updateMenuItem(item)
            menuAdapter.notifyDataSetChanged()

            bRefreshMenu = false
        }
    }

    override fun onResume() {
        super.onResume()

        // A return from the system notification settings resumes this fragment, which is when the
        // menu is refreshed.
        refreshMenu()
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates menu_main, whose setting item is recolored in onPrepareOptionsMenu.
        inflater.inflate(R.menu.menu_main, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu?) {
        val itemSetting = menu?.findItem(R.id.menu_setting)
        // Purple icon while the bar is expanded and white while it is collapsed. The last state
        // change decides which.
        if (bToolbarVisible){
            itemSetting?.setIcon(R.mipmap.homepage_icon_setpurple)
        }
        else{
            itemSetting?.setIcon(R.mipmap.homepage_icon_setwhite)
        }

        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Any selected item opens the drawer, and the result then comes from the superclass.
        openDrawer()
        return super.onOptionsItemSelected(item)
    }

    private fun openDrawer(){
        // Both drawer helpers act only on the END drawer and check its state first, so repeated
        // calls do nothing.
        if (!drawerLayout.isDrawerOpen(Gravity.END)){
            drawerLayout.openDrawer(Gravity.END)
        }
    }

    private fun closeDrawer(){
        if (drawerLayout.isDrawerOpen(Gravity.END)){
            drawerLayout.closeDrawer(Gravity.END)
        }
    }

    /**
     * Sizes the favorites background from the ImageView's current width and height, passed through
     * convertDpToPixel. It decodes a sampled bitmap with the factor 2 given as is, and makes the
     * image navigate to the favorites screen.
     */
    private fun initFavoriteBtn(){
        val width = ToolUtils.convertDpToPixel(requireView().findViewById<ImageView>(R.id.goMyFavorite).width.toFloat()).toInt()
        val height = ToolUtils.convertDpToPixel(requireView().findViewById<ImageView>(R.id.goMyFavorite).height.toFloat()).toInt()

        val bitmap = ToolUtils.decodeSampledBitmapFromResource(resources, R.drawable.homepage_img_favoritebg, width, height, 2)
        requireView().findViewById<ImageView>(R.id.goMyFavorite).setImageBitmap(bitmap)

        requireView().findViewById<ImageView>(R.id.goMyFavorite).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findNavController().navigate(R.id.action_mainFragment_to_favoriteStoriesFragment)
            }
        })
    }

    private fun initScrollingBgView(){
        // A LoopScrollingAdapter over one drawable with a ScollLinearLayoutManager supplies the
        // scrolling background.
        requireView().findViewById<RecyclerView>(R.id.loopScrollBgView).adapter = LoopScrollingAdapter(this.context, R.drawable.homepage_img_bg)
        requireView().findViewById<RecyclerView>(R.id.loopScrollBgView).layoutManager = ScollLinearLayoutManager(this.context)
    }

    /**
     * Runs after onCreateView, so requireView() returns the root inflated there.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initFavoriteBtn()
        initScrollingBgView()
    }

}
