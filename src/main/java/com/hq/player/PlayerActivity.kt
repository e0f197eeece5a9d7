/*
 * Builds an ExoPlayer, shows it in a PlayerView made in code, and plays the local file at the
 * realPath of the LocalMedia extra. When the srt extra holds a path, that file is attached as a
 * SubRip track flagged default, so it is picked without the user choosing it. The player lives
 * from onCreate until onDestroy, where it is released.
 */
package com.hq.player

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/**
 * Plays the "media" extra with the "srt" extra, where given, as its default subtitle track.
 */
class PlayerActivity : AppCompatActivity() {
    lateinit var playerView: PlayerView
    lateinit var player: ExoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws at once if the activity is started without a media extra.
        val media = intent.getParcelableExtra<LocalMedia>("media")!!
        player = ExoPlayer.Builder(this).build()
        playerView = PlayerView(this)
        playerView.player = player
        setContentView(playerView)
        val item = MediaItem.Builder().setUri(Uri.fromFile(File(media.realPath)))
        intent.getStringExtra("srt")?.let {
            item.setSubtitleConfigurations(
                listOf(
                    MediaItem.SubtitleConfiguration.Builder(Uri.fromFile(File(it)))
                        .setMimeType(MimeTypes.APPLICATION_SUBRIP)
                        .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                        .build()
                )
            )
        }
        player.setMediaItem(item.build())
        player.prepare()
        player.play()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }
}
