/*
 * Sets up a transcription POST: a Bearer key header, the piece's audio file as the file part,
 * model whisper-1, and srt as the response format.
 */
package com.hq.subtitleplayer.ui.subtitle

import com.drake.net.request.BodyRequest
import com.hq.subtitleplayer.bean.VoiceCutBean
import java.io.File

internal class AsrRequestBlock(private val key: String, private val item: VoiceCutBean) :
    (BodyRequest) -> Unit {
    override fun invoke(post: BodyRequest) {
        post.addHeader("Authorization", "Bearer $key")
        post.param("file", File(item.filePath))
        post.param("model", "whisper-1")
        post.param("response_format", "srt")
    }
}
