package com.hq.subtitleplayer.bean

data class RecognizerResult(
    /** Written by AudioExtractionTask.byTimeCutVoice once the cut is made. */
    var cutVoicePath: String = ""
)
