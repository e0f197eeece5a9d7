// Stands in for Net's response converter (NetConverter); hands the work on to OkHttp's Response.
package com.drake.net

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import okhttp3.Response
import java.lang.reflect.Type

interface NetConverter {
    fun <R> onConvert(succeed: Type, response: Response): R

    companion object {
        /** Answers a 2xx body as a String; any other status throws NetException. */
        val DEFAULT = object : NetConverter {
            @Suppress("UNCHECKED_CAST")
            override fun <R> onConvert(succeed: Type, response: Response): R {
                val body = response.body?.string()
                if (!response.isSuccessful) throw NetException(response.request, "HTTP ${response.code}: $body")
                if (succeed != String::class.java) {
                    throw ConvertException(response, "only String is supported, not $succeed")
                }
                return body as R
            }
        }
    }
}
