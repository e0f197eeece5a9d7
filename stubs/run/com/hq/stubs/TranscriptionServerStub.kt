/*
 * Stand-in for OpenAI's transcription server, used by the start command and the tests: a small
 * HTTP server on loopback that answers POST /v1/audio/transcriptions. It runs Debian's
 * pocketsphinx_continuous (model from pocketsphinx-en-us) on the uploaded WAV and answers an .srt
 * made from the recognised words and their times.
 */
package com.hq.stubs

import com.drake.net.NetConfig
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.Interceptor
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Listens on a free loopback port from construction until close, and writes each upload to a
 * temporary WAV that is deleted whatever the outcome. Unlike OpenAI's server, it accepts any
 * non-blank bearer key and reads only the file part, ignoring model, language and response_format.
 * It always answers .srt, and its errors are plain text rather than JSON.
 */
class TranscriptionServerStub : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val port get() = server.address.port

    init {
        server.createContext("/v1/audio/transcriptions", ::handle)
        server.start()
    }

    /** Sends the app's requests for api.openai.com to this server instead. */
    fun redirectApp() {
        NetConfig.okHttpClient = NetConfig.okHttpClient.newBuilder().addInterceptor(Interceptor { chain ->
            val request = chain.request()
            chain.proceed(
                if (request.url.host != "api.openai.com") request
                else request.newBuilder().url(request.url.newBuilder().scheme("http").host("127.0.0.1").port(port).build()).build()
            )
        }).build()
    }

    private fun handle(exchange: HttpExchange) {
        val key = exchange.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")
        val wav = File.createTempFile("upload", ".wav")
        val (code, answer) = try {
            val body = String(exchange.requestBody.readBytes(), Charsets.ISO_8859_1)
            val file = multipartFile(body, exchange.requestHeaders.getFirst("Content-Type") ?: "")
            when {
                exchange.requestMethod != "POST" -> 405 to "method not allowed"
                key.isNullOrBlank() -> 401 to "missing bearer key"
                file == null -> 400 to "no file part"
                else -> {
                    wav.writeBytes(file.toByteArray(Charsets.ISO_8859_1))
                    200 to srt(recognise(wav))
                }
            }
        } catch (e: Exception) {
            500 to e.toString()
        } finally {
            wav.delete()
        }
        val bytes = answer.toByteArray()
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun multipartFile(body: String, contentType: String): String? {
        val boundary = "--" + (Regex("boundary=\"?([^\";]+)").find(contentType)?.groupValues?.get(1) ?: return null)
        return body.split(boundary).firstOrNull { it.contains("name=\"file\"") }
            ?.substringAfter("\r\n\r\n")?.removeSuffix("\r\n")
    }

    /** Words with their start and end seconds; a cue ends at each silence. */
    private fun recognise(wav: File): List<List<Triple<String, Double, Double>>> {
        val process = ProcessBuilder("pocketsphinx_continuous", "-infile", wav.path, "-time", "yes", "-logfn", "/dev/null")
            .redirectError(ProcessBuilder.Redirect.DISCARD).start()
        val lines = process.inputStream.bufferedReader().readLines()
        check(process.waitFor() == 0) { "pocketsphinx failed" }
        val cues = mutableListOf(mutableListOf<Triple<String, Double, Double>>())
        for (line in lines) {
            val parts = line.trim().split(" ")
            if (parts.size != 4 || parts[1].toDoubleOrNull() == null) continue
            val word = parts[0].substringBefore("(")
            when {
                word == "<sil>" || word == "</s>" -> cues.add(mutableListOf())
                word.startsWith("<") || word.startsWith("[") -> {}
                else -> cues.last().add(Triple(word, parts[1].toDouble(), parts[2].toDouble()))
            }
        }
        return cues.filter { it.isNotEmpty() }
    }

    private fun srt(cues: List<List<Triple<String, Double, Double>>>) = cues.mapIndexed { i, words ->
        "${i + 1}\n${time(words.first().second)} --> ${time(words.last().third)}\n${words.joinToString(" ") { it.first }}\n\n"
    }.joinToString("")

    private fun time(seconds: Double): String {
        val ms = Math.round(seconds * 1000)
        return "%02d:%02d:%02d,%03d".format(ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000)
    }

    override fun close() = server.stop(0)
}
