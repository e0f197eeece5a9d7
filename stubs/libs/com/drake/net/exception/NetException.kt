// Stands in for Net's exceptions; they wrap OkHttp's Request and Response.
package com.drake.net.exception

import okhttp3.Request
import okhttp3.Response
import java.io.IOException

open class NetException(
    val request: Request?,
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause)

/** The answer could not be converted to the wanted type. */
class ConvertException(
    val response: Response,
    message: String? = null,
    cause: Throwable? = null
) : NetException(response.request, message, cause)

