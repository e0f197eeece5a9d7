// Stands in for LoggingInterceptor (com.ihsanbal.logging); hands the work on to OkHttp's
// HttpLoggingInterceptor at level BASIC, so multipart audio bodies are never logged.
package com.ihsanbal.logging

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

class LoggingInterceptor private constructor(delegate: Interceptor) : Interceptor by delegate {
    class Builder {
        fun build() = LoggingInterceptor(
            HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
        )
    }
}
