/*
 * Immutable value pairing a text string with a language string.
 */
package com.hq.subtitleplayer.bean

data class TranscribeBean(
    val text: String,
    val language: String
)
