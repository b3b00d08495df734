package com.lorretec.video.http

import java.io.IOException
import java.io.InterruptedIOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * OkHttp 的时间重试拦截器
 *
 * @property executionCount 失败重试的次数
 * @property retryInterval 重试的间隔
 */
class OkHttpRetryInterceptor(builder: Builder) : Interceptor {

    var executionCount = builder.executionCount
    val retryInterval = builder.retryInterval

    /**
     * [OkHttpRetryInterceptor] 的 Builder
     *
     * @property executionCount 重试次数
     * @property retryInterval 重试间隔
     */
    class Builder {
        var executionCount = 3
        var retryInterval: Long = 1000

        /**
         * 设置参数,失败重试的次数,默认3次
         *
         * @param executionCount Int
         * @return Builder
         */
        fun executionCount(executionCount: Int): Builder {
            this.executionCount = executionCount
            return this
        }

        /**
         * 设置参数,重试的间隔时间,默认1秒
         *
         * @param retryInterval Long
         * @return Builder
         */
        fun retryInterval(retryInterval: Long): Builder {
            this.retryInterval = retryInterval
            return this
        }

        /**
         * 完成配置,创建[OkHttpRetryInterceptor]
         *
         * @return OkHttpRetryInterceptor
         */
        fun build(): OkHttpRetryInterceptor {
            return OkHttpRetryInterceptor(this)
        }
    }

    // 请求失败时返回 null 而不抛出异常; 最后一次请求的异常照常抛出
    private fun doRequest(chain: Interceptor.Chain, request: Request, last: Boolean):Response? {
        var response: Response? = null
        try {
            response = chain.proceed(request)
        } catch (e: IOException) {
            if (last) throw e
        }
        return response
    }

    override fun intercept(chain: Interceptor.Chain): Response? {
        val request = chain.request()
        // doRequest returns null on IOException, so a network failure counts as a failed
        // attempt instead of ending the loop; the last attempt's failure reaches the caller.
        var response = doRequest(chain, request, executionCount <= 0)
        var tryCount = 0
        // Retries while there is no response or a non-success status, at most executionCount
        // times: the default of 3 allows 3 retries after the first call, 4 calls in all.
        while ((response == null || !response.isSuccessful) && tryCount < executionCount) {
            // An unsuccessful response is closed before the request is sent again.
            response?.close()
            try {
                // Each retry waits retryInterval milliseconds on the calling thread; the
                // default 1000 with 3 retries adds about 3 seconds.
                Thread.sleep(retryInterval)
            } catch (e: InterruptedException) {
                // Restores the interrupt flag so callers can still see that the thread was
                // interrupted.
                Thread.currentThread().interrupt()
                // The interrupt reaches the caller as an InterruptedIOException.
                throw InterruptedIOException()
            }
            tryCount++
            response = doRequest(chain, request, tryCount >= executionCount)
        }
        // May be the last unsuccessful response.
        return response
    }
}
