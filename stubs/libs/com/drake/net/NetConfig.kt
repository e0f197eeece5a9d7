// Stands in for Net's global configuration (com.drake.net.NetConfig); hands the work on to OkHttp.
package com.drake.net

import android.content.Context
import com.drake.net.interceptor.RequestInterceptor
import okhttp3.OkHttpClient

object NetConfig {
    /** Prefix for request paths that are not absolute URLs. */
    var host: String = ""
    var okHttpClient: OkHttpClient = OkHttpClient()
    var requestInterceptor: RequestInterceptor? = null

    /** The context is accepted for the callers' sake and not kept. */
    fun initialize(host: String = "", context: Context? = null, config: OkHttpClient.Builder.() -> Unit = {}) {
        this.host = host
        okHttpClient = OkHttpClient.Builder().apply(config).build()
    }
}
