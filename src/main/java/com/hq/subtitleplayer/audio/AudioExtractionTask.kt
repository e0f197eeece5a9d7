/*
 * Runs FFmpeg asynchronously to turn a video's audio into 16 kHz mono 16-bit PCM WAV, either as
 * numbered ten-minute segments or as one clip between two times, and reports the outcome through a
 * callback. It also holds subtitle listeners in a map keyed by any tag object.
 */
package com.hq.subtitleplayer.audio

import com.arthenica.ffmpegkit.FFmpegKit
import com.hq.subtitleplayer.bean.RecognizerResult

object AudioExtractionTask {
    /**
     * Unsynchronized; registering again with the same tag replaces the earlier listener.
     */
    val subtitleListenerMap = mutableMapOf<Any,SubtitleListener>()
    private const val TAG = "AudioExtractionTask"
    fun extractVoice(
        inputVideoPath: String,
        outputAudioPath: String,
        callback: (Boolean, String) -> Unit
    ) {
        // Segments are cut every 600 seconds with timestamps restarting at zero, so a 25-minute
        // video yields 0.wav, 1.wav and 2.wav in outputAudioPath.
        val command =
            arrayOf("-i", inputVideoPath, "-vn", "-acodec", "pcm_s16le", "-ar", "16000", "-ac", "1", "-f", "segment", "-segment_time", "600", "-reset_timestamps", "1", "$outputAudioPath/%d.wav")
        FFmpegKit.executeWithArgumentsAsync(command, { session ->
            val returnCode = session.returnCode;
            when {
                // Success passes the folder, not a file; error passes an empty string; a cancelled
                // session never calls back.
                returnCode.isValueSuccess() -> {
                    // SUCCESS
                    callback.invoke(true, outputAudioPath)
                }

                returnCode.isValueError() -> {
                    // ERROR
                    callback.invoke(false, "")
                }

                else -> {
                    // CANCEL
                    returnCode.isValueCancel()
                }
            }
        }, {
        }, {
        })
    }

    /**
     * 按时间截取音频
     */
    fun byTimeCutVoice(
        inputVideoPath: String,
        outputAudioPath: String,
        startTime: String,
        endTime: String,
        recognizerResult: RecognizerResult,
        callback: (Boolean, String,RecognizerResult) -> Unit
    ){
        val command =
            arrayOf("-i", inputVideoPath, "-ss", startTime, "-to", endTime, "-acodec", "pcm_s16le", "-ar", "16000", "-ac", "1", outputAudioPath)
        FFmpegKit.executeWithArgumentsAsync(command, { session ->
            val returnCode = session.returnCode;
            when {
                returnCode.isValueSuccess() -> {
                    // SUCCESS
                    recognizerResult.cutVoicePath = outputAudioPath
                    callback.invoke(true, outputAudioPath, recognizerResult)
                }

                returnCode.isValueError() -> {
                    // ERROR
                    callback.invoke(false, session.failStackTrace, recognizerResult)
                }

                else -> {
                    // CANCEL
                    returnCode.isValueCancel()
                }
            }
        }, {
        }, {
        })
    }



    fun registerSubtitleListener(tag: Any, subtitleListener: SubtitleListener) {
        subtitleListenerMap[tag] = subtitleListener
    }

    fun unRegisterSubtitleListener(tag: Any) {
        subtitleListenerMap.remove(tag)
    }
}
