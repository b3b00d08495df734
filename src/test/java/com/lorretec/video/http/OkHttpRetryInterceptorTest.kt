/*
 * Checks OkHttpRetryInterceptor two ways: in process, with a second interceptor that makes up each
 * response, and over a local JDK HttpServer. The first test shows how executionCount sets the
 * number of calls and which response reaches the caller. The second shows that a success after a
 * failure gets through, and that a connection error on the last try is thrown.
 */
package com.lorretec.video.http

import com.sun.net.httpserver.HttpServer
import java.net.ConnectException
import java.net.InetSocketAddress
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class OkHttpRetryInterceptorTest {
    /** Answers each call itself, without the network: failing until call number okAt. */
    private fun call(executionCount: Int, okAt: Int): Response {
        // The count lives outside the interceptor, so it grows across retries of one request. With
        // okAt 0 it never matches, and every answer is a 500.
        var calls = 0
        val answer = Interceptor { chain ->
            calls++
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(if (calls == okAt) 200 else 500).message("call $calls")
                    .body(ResponseBody.create(null, "")).build()
        }
        // The retry interceptor is added first, so each of its retries passes through the
        // answering interceptor again. A retry interval of 1 keeps the waits short.
        val client = OkHttpClient.Builder()
                .addInterceptor(OkHttpRetryInterceptor.Builder().executionCount(executionCount).retryInterval(1).build())
                .addInterceptor(answer).build()
        return client.newCall(Request.Builder().url("http://127.0.0.1/").build()).execute()
    }

    @Test
    fun retriesUpToItsCountAndReturnsTheLastResponse() {
        // executionCount 2 with no success gives three calls, one try plus two retries. The last
        // 500, "call 3", is returned.
        val failed = call(executionCount = 2, okAt = 0)
        assertEquals(500, failed.code())
        assertEquals("call 3", failed.message())

        // Success on the second call ends the retries, although three were allowed.
        val recovered = call(executionCount = 3, okAt = 2)
        assertEquals(200, recovered.code())
        assertEquals("call 2", recovered.message())
    }

    @Test
    fun overTheNetworkClosesEachFailedResponseAndGivesTheLastError() {
        var calls = 0
        // Port 0 lets the system pick a free port, which is read back from server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            calls++
            val body = "call $calls".toByteArray()
            // Only the first exchange fails with a 500; every later one answers 200.
            exchange.sendResponseHeaders(if (calls == 1) 500 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val client = OkHttpClient.Builder()
                .addInterceptor(OkHttpRetryInterceptor.Builder().executionCount(2).retryInterval(1).build()).build()
        val request = Request.Builder().url("http://127.0.0.1:${server.address.port}/").build()
        try {
            assertEquals("call 2", client.newCall(request).execute().body()!!.string())
        } finally {
            server.stop(0)
        }

        // Nothing listens now: each try fails to connect, and the last failure reaches the caller.
        assertThrows(ConnectException::class.java) { client.newCall(request).execute() }
    }
}
