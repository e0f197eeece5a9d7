/*
 * Describes a downloadable model; progress -1 means not downloaded, and toString shows only the
 * country.
 */
package com.hq.subtitleplayer.bean

/**
 * 模型
 */
data class Models(
    val model: String,
    val language: String,
    val country: String,
    val size: String,
    val notes: String,
    val url: String
) {
    var progress: Int = -1//下载进度  默认未下载
    var speed: String = ""//下载速度
    override fun toString(): String {
        return country
    }
}
