// Stands in for FFmpegKit (com.arthenica.ffmpegkit); hands the work on to the system's ffmpeg
// program run as a separate process.
package com.arthenica.ffmpegkit

import java.io.File

fun interface FFmpegSessionCompleteCallback {
    fun apply(session: FFmpegSession)
}

/** Handed each line ffmpeg prints (its stdout and stderr together). */
fun interface LogCallback {
    fun apply(line: String)
}

/** Never called here: ffmpeg's progress lines go to the LogCallback. */
fun interface StatisticsCallback {
    fun apply(line: String)
}

/** ffmpeg's exit code; a session is never cancelled here. */
class ReturnCode internal constructor(val value: Int) {
    fun isValueSuccess() = value == 0
    fun isValueError() = value != 0
    fun isValueCancel() = false
}

class FFmpegSession internal constructor(val arguments: List<String>) {
    /** Set once ffmpeg has exited, before the complete callback runs. */
    lateinit var returnCode: ReturnCode
        internal set

    /** Everything ffmpeg printed; its error report when it failed. */
    var failStackTrace: String = ""
        internal set

    internal fun finish(exitCode: Int, output: String) {
        failStackTrace = output
        returnCode = ReturnCode(exitCode)
    }
}

object FFmpegKit {
    /** Runs `ffmpeg <arguments>` on a background thread and hands the ended session to [complete]. */
    fun executeWithArgumentsAsync(
        arguments: Array<String>,
        complete: FFmpegSessionCompleteCallback,
        log: LogCallback,
        statistics: StatisticsCallback
    ): FFmpegSession {
        val session = FFmpegSession(arguments.toList())
        val thread = Thread({
            val output = StringBuilder()
            val exitCode = try {
                val process = ProcessBuilder(listOf("ffmpeg") + session.arguments)
                    .redirectErrorStream(true)
                    .redirectInput(File("/dev/null"))
                    .start()
                process.inputStream.bufferedReader().forEachLine {
                    output.append(it).append('\n')
                    log.apply(it)
                }
                process.waitFor()
            } catch (e: Exception) {
                output.append(e.stackTraceToString())
                -1
            }
            session.finish(exitCode, output.toString())
            complete.apply(session)
        }, "ffmpeg")
        thread.isDaemon = true
        thread.start()
        return session
    }
}
