/*
 * Callback contract that receives recognized subtitle results for a named file.
 */
package com.hq.subtitleplayer.audio

import com.hq.subtitleplayer.bean.RecognizerResult

interface SubtitleListener {
    fun subtitle(fileName: String, recognizerList: List<RecognizerResult>)
}
