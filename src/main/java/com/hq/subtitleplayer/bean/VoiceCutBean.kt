package com.hq.subtitleplayer.bean

/**
 * One audio piece in a media file's subtitle folder.
 * srtPath is empty until a subtitle exists for it. isAll is true only for the merged "-All" row.
 */
data class VoiceCutBean(
    val filePath: String,
    var srtPath: String,
    var select: Boolean,
    val isAll: Boolean
)
