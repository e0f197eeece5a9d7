// Stands in for Net's request builder (BodyRequest and friends); hands the work on to OkHttp's
// Request.Builder, FormBody and MultipartBody.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.NetConverter
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.URLConnection
import kotlin.reflect.KType

enum class Method { POST }

class BodyRequest {
    val okHttpRequest: Request.Builder = Request.Builder()
    var okHttpClient: OkHttpClient = NetConfig.okHttpClient
    var method: Method = Method.POST
    private var url: String = ""
    // Strings and Files in call order.
    private val params = mutableListOf<Pair<String, Any>>()

    /** An absolute URL is used as is; anything else is appended to NetConfig.host. */
    fun setPath(path: String?) {
        val p = path ?: ""
        url = if (p.startsWith("http://") || p.startsWith("https://")) p else NetConfig.host + p
    }

    /** Requests are not grouped here. */
    fun setGroup(id: Any?) {}

    fun tag(tag: Any?) {
        okHttpRequest.tag(tag)
    }

    fun addHeader(name: String, value: String) {
        okHttpRequest.addHeader(name, value)
    }

    fun param(name: String, value: String?) {
        if (value != null) params.add(name to value)
    }

    fun param(name: String, value: File?) {
        if (value != null) params.add(name to value)
    }

    /** Sends multipart/form-data if any param is a File, a form otherwise. */
    fun buildRequest(): Request = okHttpRequest.url(url.toHttpUrl()).method(method.name, body()).build()

    private fun body(): RequestBody {
        if (params.none { it.second is File }) {
            return FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v as String) } }.build()
        }
        val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
        params.forEach { (k, v) ->
            if (v is File) {
                val type = URLConnection.guessContentTypeFromName(v.name) ?: "application/octet-stream"
                multipart.addFormDataPart(k, v.name, v.asRequestBody(type.toMediaTypeOrNull()))
            } else {
                multipart.addFormDataPart(k, v as String)
            }
        }
        return multipart.build()
    }
}

/** Records the wanted answer type on the request. */
fun Request.Builder.setKType(type: KType): Request.Builder = tag(KType::class.java, type)

/** The request's own NetConverter tag, or the default one. */
fun Request.converter(): NetConverter = tag(NetConverter::class.java) ?: NetConverter.DEFAULT
