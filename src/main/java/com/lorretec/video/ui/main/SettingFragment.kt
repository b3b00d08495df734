/*
 * Shows the settings layout and hands its NineKeyboardView this fragment and the passwords
 * TextView through subscribeUI, then makes the keyboard visible. The SettingViewModel is fetched
 * in onActivityCreated, after the view exists.
 */
package com.lorretec.video.ui.main

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorretec.video.R
import com.lorretec.video.view.NineKeyboardView
import com.lorretec.video.viewmodels.SettingViewModel

class SettingFragment : BaseFragment() {

    companion object {
        fun newInstance() = SettingFragment()
    }

    private lateinit var viewModel: SettingViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.setting_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(SettingViewModel::class.java)
        // The keyboard gets this fragment and the TextView that sits next to it in the same
        // layout, so it can only be bound once the view has been inflated.
        this.view!!.findViewById<NineKeyboardView>(R.id.ninekeyboardview).subscribeUI(this, this.view!!.findViewById<TextView>(R.id.passwords))
        this.view!!.findViewById<NineKeyboardView>(R.id.ninekeyboardview).setVisibility(View.VISIBLE)
    }

}
