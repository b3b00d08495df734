/*
 * Lets the user type a name, turns it into a User and, on login, saves that name as the current
 * user, stores the User on an IO thread and moves to the main screen. Each text change pushes a
 * new User, or null for empty text, into the LoginViewModel. The fragment observes the view
 * model's user LiveData and either caches the accepted user in mUser and enables the login button,
 * or clears mUser and the saved name and disables it. The login click reads only mUser, so it acts
 * only on a user the observer has accepted.
 */
package com.lorretec.video.ui.main

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.v4.content.res.ResourcesCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import com.lorretec.video.R
import com.lorretec.video.data.User
import com.lorretec.video.utils.InjectorUtils
import com.lorretec.video.utils.PreferenceHelper
import com.lorretec.video.utils.ToolUtils
import com.lorretec.video.utils.runOnIoThread
import com.lorretec.video.viewmodels.LoginViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.common.android.ads.tools.AdsTools
import java.util.UUID

class LoginFragment : BaseFragment() {

    companion object {
        fun newInstance() = LoginFragment()
    }

    private lateinit var viewModel: LoginViewModel

    val TAG  = "LoginFragment"
    /**
     * User last accepted by the observer; null while the input is empty or not accepted, and then
     * the login click does nothing.
     */
    var mUser : User? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Tablets get their own layout; both layouts must contain the views looked up by id below.
        if(AdsTools.isTablet(this.requireContext())) {
            return inflater.inflate(R.layout.login_fragment_pad, container, false)
        } else {
            return inflater.inflate(R.layout.login_fragment, container, false)
        }
    }

    /**
     * Closes the keyboard through the input field's window token; HIDE_IMPLICIT_ONLY leaves it
     * open if the user opened it explicitly.
     */
    internal fun hideSoftKeyPad() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(this.view!!.findViewById<TextInputEditText>(R.id.input).getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        var screenW = ToolUtils.screenWidth
        var screenH = ToolUtils.screenHeight

        // The background is decoded at screen size and kept out of Glide's memory cache.
        Glide.with(this).load(R.drawable.nickname_img_bg).apply(RequestOptions().skipMemoryCache(true).override(screenW, screenH)).into(this.view!!.findViewById<ImageView>(R.id.backgroundView))
        this.view!!.findViewById<Button>(R.id.login).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // let skips the whole login when no user has been accepted yet.
                mUser?.let {
                    // The insert runs on an IO thread and navigation does not wait for it to
                    // finish, so the context is taken now.
                    val context = requireContext()
                    // StartFragment reads this key to send a returning user straight to the main
                    // screen.
                    PreferenceHelper.set(PreferenceHelper.defaultPrefs(context), "CurrentUser", it.name)
                    runOnIoThread {
                        Log.d(TAG, "insert user to db!")
                        InjectorUtils.getUserRepository(context).insert(mUser!!)
                    }

                    hideSoftKeyPad()

                    // Navigation does not wait for the database insert above.
                    findNavController().navigate(R.id.action_loginFragment_to_mainFragment)
                }
            }
        })

        this.view!!.findViewById<TextInputEditText>(R.id.input).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val userName = s.toString()
                // Every non-empty edit builds a new User with a fresh random UUID, so typing "Al"
                // makes two users with different ids, and only the last one reaches mUser.
                if(!TextUtils.isEmpty(userName)){
                    viewModel.setUser(User(UUID.randomUUID().toString(), userName))
                } else {
                    // Empty text sends null, which the observer treats as no user and uses to
                    // disable the button.
                    viewModel.setUser(null)
                }
            }
        })


        // The watcher registered above reads viewModel only when the text changes.
        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)

        // Tied to viewLifecycleOwner, so the observer is removed when this view is destroyed.
        viewModel.getUser().observe(viewLifecycleOwner, object : Observer<User> {
            override fun onChanged(user: User?) {
                // The branch depends on the view model's isUserExist rather than on the value
                // passed in.
                if(viewModel.isUserExist()){
                    this@LoginFragment.view!!.findViewById<Button>(R.id.login).isClickable = true
                    mUser = user!!

                    this@LoginFragment.view!!.findViewById<Button>(R.id.login).setTextColor(ResourcesCompat.getColor(this@LoginFragment.resources, R.color.colorWhite,null))
                } else {
                    mUser = null
                    // Clearing the saved name makes StartFragment route to login again until a
                    // name is entered and confirmed.
                    PreferenceHelper.set(PreferenceHelper.defaultPrefs(requireContext()), "CurrentUser", "")
                    this@LoginFragment.view!!.findViewById<Button>(R.id.login).isClickable = false
                    this@LoginFragment.view!!.findViewById<Button>(R.id.login).setTextColor(ResourcesCompat.getColor(this@LoginFragment.resources, R.color.colorFontLoginBthLight,null))
                }
            } // onChanged
        })
    }

}
