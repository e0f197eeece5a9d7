package com.hq.subtitleplayer.constant

object PathConstant {
    /** Set by App.initDir. */
    var MODEL_DIR_PATH = ""

    /** Set by App.initDir. Each media file gets its own subtitle folder under it. */
    var SRT_DIR_PATH = ""

    fun srtDirPath(): String {
        return SRT_DIR_PATH
    }
}
