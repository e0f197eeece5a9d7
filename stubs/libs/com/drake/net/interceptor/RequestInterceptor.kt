// Stands in for Net's request interceptor hook; NetConfig.requestInterceptor is handed each request.
package com.drake.net.interceptor

import com.drake.net.request.BodyRequest

interface RequestInterceptor {
    fun interceptor(request: BodyRequest)
}
