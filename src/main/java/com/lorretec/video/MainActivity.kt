package com.lorretec.video

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import com.common.android.utils.MkSDK
import com.lorretec.video.utils.ScreenUtil

/**
 * The launcher: hosts the navigation graph's screens and sets the SDK going.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        ScreenUtil.resetDensity(this)
        super.onCreate(savedInstanceState)
        // Once per process; the app sells nothing, so IAP stays off (platform 1 is Android).
        if (!MkSDK.checkSDKInited()) {
            MkSDK.Builder(applicationContext).appPlatform(1).needIAP(false).build()
        }
        setContentView(R.layout.activity_main)
        MkSDK.getInstance().preProcess(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        MkSDK.getInstance().handleActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
