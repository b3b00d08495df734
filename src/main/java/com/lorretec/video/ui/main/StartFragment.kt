/*
 * Launch screen that shows a background image and waits for the LaunchPageViewModel's configured
 * flag. While the flag is false it asks the view model for config, and once it is true it shows
 * the start button. On a start click with network available, it checks the current user name that
 * LoginFragment saves. An empty name leads to the login screen, and any other name goes to the
 * main screen. Two text views open the terms-of-use and privacy pages inside the app.
 */
package com.lorretec.video.ui.main

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.lorretec.video.R
import com.lorretec.video.utils.PreferenceHelper
import com.lorretec.video.utils.ToolUtils
import com.lorretec.video.viewmodels.LaunchPageViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.common.android.InternalInterfaceManager
import com.common.android.ads.tools.AdsTools

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class StartFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        if(AdsTools.isTablet(this.requireContext())) {
            return inflater.inflate(R.layout.fragment_start_pad, container, false)
        } else {
            return inflater.inflate(R.layout.fragment_start, container, false)
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        var screenW = ToolUtils.screenWidth
        var screenH = ToolUtils.screenHeight

        Glide.with(this).load(R.drawable.launchscreen).apply(RequestOptions().skipMemoryCache(true).override(screenW, screenH)).into(this.view!!.findViewById<ImageView>(R.id.backgroundView))

        var viewModel = ViewModelProviders.of(this).get(LaunchPageViewModel::class.java)
        // Observed with viewLifecycleOwner, so it stops when this view is destroyed.
        viewModel.getConfiged().observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                t!!.also {
                    if(it){
                        // In this code the start button becomes visible only here, after the flag
                        // is true.
                        this@StartFragment.view!!.findViewById<Button>(R.id.start).visibility = View.VISIBLE

                    } else {
                        // A false value triggers requestConfig; if that later posts true, this
                        // same observer shows the button.
                        viewModel.requestConfig()
                    }
                }
            }
        })

        this.view!!.findViewById<Button>(R.id.start).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Without network the user gets an alert and stays on this screen.
                if (!InternalInterfaceManager.getInstance(requireContext()).checkNetworkAvailable()) {
                    InternalInterfaceManager.getInstance(requireContext()).popAlertDialog(this@StartFragment.getString(R.string.network_dlg_title2))
                } else {
                    var prefs = PreferenceHelper.defaultPrefs(requireContext())
                    // The "" default means a missing key counts as no user, as does the empty
                    // value LoginFragment writes when its input is cleared.
                    if (TextUtils.isEmpty(prefs.getString("CurrentUser", ""))) {

                        findNavController().navigate(R.id.action_startFragment_to_loginFragment)

                    } else {

                        findNavController().navigate(R.id.action_startFragment_to_mainFragment)
                    }
                } // if
            }
        })

        this.view!!.findViewById<TextView>(R.id.copyright1).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Opens the terms-of-use page inside the app.
                InternalInterfaceManager.getInstance(requireContext()).openUrlInAPP("https://www.vendor.example/terms-of-use/")
            }

        })

        this.view!!.findViewById<TextView>(R.id.copyright2).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Opens the privacy-policy page inside the app.
                InternalInterfaceManager.getInstance(requireContext()).openUrlInAPP("https://www.vendor.example/privacy-policy/")
            }

        })
    } // onActivityCreated

}
