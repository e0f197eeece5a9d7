/*
 * Sends a POST to path and returns the response body converted to a String. It is a suspend
 * function object that takes the caller's coroutine scope. The request gets the scope's exception
 * handler as its group and the given tag; then the optional block and the global request
 * interceptor adjust it, in that order, so the interceptor sees the caller's changes.
 */
package com.hq.subtitleplayer.ui.subtitle

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class StringPost(
    private val path: String,
    private val tag: Any?,
    private val block: ((BodyRequest) -> Unit)?
) : suspend (CoroutineScope) -> String {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope): String {

        // Stops before any request is built when the scope is already cancelled.
        scope.coroutineContext.ensureActive()

        return BodyRequest().apply {
            setPath(this@StringPost.path) // 传入Url
            method = Method.POST
            setGroup(scope.coroutineContext[CoroutineExceptionHandler])
            this.tag(this@StringPost.tag)
            block?.invoke(this)
            NetConfig.requestInterceptor?.interceptor(this)
        }.run {
            okHttpRequest.setKType(typeOf<String>())
            // execute() blocks the current thread until the response arrives.
            val response = okHttpClient.newCall(buildRequest()).execute()
            // Cancellation and the library's own network exceptions pass through unchanged; any
            // other failure while converting becomes a ConvertException that carries the response.
            try {
                response.request.converter().onConvert(typeOf<String>().javaType, response) as String
            } catch (e: CancellationException) {
                throw e
            } catch (e: NetException) {
                throw e
            } catch (cause: Throwable) {
                throw ConvertException(response, cause = cause)
            }
        }
    }
}
