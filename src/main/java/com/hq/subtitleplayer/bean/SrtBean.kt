/*
 * Mutable subtitle cue: text, start and end strings, and a translation that defaults to empty.
 */
package com.hq.subtitleplayer.bean

data class SrtBean(
    var text: String,
    var start: String,
    var end: String,
    var translate: String = ""
)
