package com.lorretec.video.viewmodels

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.ViewModel
import com.lorretec.video.utils.JSON_BASE_URL
import com.lorretec.video.utils.JsonParseUtil
import com.lorretec.video.utils.URL_SUFFIX
import com.lorretec.video.utils.runOnIoThread
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class LaunchPageViewModel : ViewModel()
{
    /**
     * Counts consecutive failures and is reset to 0 on success or once five are reached, so a
     * later requestConfig gets a fresh five attempts.
     */
    var requestTimes = 0
    private var configed : MediatorLiveData<Boolean> = MediatorLiveData()

    init
    {
        // The fetch starts as soon as the view model is built; observers of getConfiged see the
        // result later.
        requestConfig()
    }

    fun getConfiged(): MediatorLiveData<Boolean> = configed

    fun requestConfig()
    {
        runOnIoThread{
            val client = OkHttpClient.Builder().connectTimeout(5000, TimeUnit.MILLISECONDS)
                                               .readTimeout(15000, TimeUnit.MILLISECONDS).build()

            val request = Request.Builder().url(JSON_BASE_URL + URL_SUFFIX).build()

            client.newCall(request).enqueue(object : Callback
            {
                override fun onFailure(call: Call, e: IOException)
                {
                    // After five failures in a row false is posted; earlier failures wait three
                    // seconds and resend the same request.
                    requestTimes++

                    if (requestTimes >= 5) {
                        configed.postValue(false)
                        requestTimes = 0
                    }

                    else // try again.
                    {
                        // Blocks the OkHttp callback thread for the retry delay.
                        Thread.sleep(3000)
                        client.newCall( request ).enqueue( this ) // enqueue self.
                    }
                }

                override fun onResponse(call: Call, response: Response)
                {
                    // An error status counts as a failed attempt.
                    if (!response.isSuccessful) {
                        response.close()
                        return onFailure(call, IOException("HTTP " + response.code()))
                    }
                    requestTimes = 0
                    // The body is read fully into memory; a missing body throws here and neither
                    // true nor false is posted.
                    val responseString = response.body()?.string()!!
// Runs on an OkHttp worker thread, so the result is posted rather than set.
                   JsonParseUtil.parse(responseString)

                    configed.postValue(true)
                }
            })
        }
    }
}
