/*
 * Language name and tag pair whose toString gives only the name.
 */
package com.hq.subtitleplayer.bean

data class Languages(
    val languageName: String,
    val languageTag: String,
) {
    override fun toString(): String {
        return languageName
    }
}
