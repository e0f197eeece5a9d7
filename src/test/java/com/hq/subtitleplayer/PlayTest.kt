/*
 * Checks which subtitle file the media list's play button hands to PlayerActivity, and that the
 * player shows the cue for its current playback position.
 */
package com.hq.subtitleplayer

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.hq.player.PlayerActivity
import com.hq.subtitleplayer.StartApp.Companion.launch
import com.hq.subtitleplayer.StartApp.Companion.waitFor
import com.hq.subtitleplayer.constant.PathConstant
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun playShowsTheSubtitleOfThePosition() {
        // A long sentence makes the video last longer than the 1.5 s the test plays.
        speech(tmp.newFile("talk.mp4"), "hello there, this is a longer sentence to play for a while")
        val activity = launch(tmp.root, grant = true)
        val dir = File(PathConstant.srtDirPath(), "talk").apply { mkdirs() }
        File(dir, "0.srt").writeText("1\n00:00:00,000 --> 00:00:09,000\npiece\n\n")
        val list = activity.findViewById<RecyclerView>(R.id.rv_media)
        waitFor { list.adapter!!.itemCount == 1 }
        list.row(0, R.id.iv_play).performClick()
        val app = RuntimeEnvironment.getApplication()
        // With only 0.srt in the folder, that piece's path is passed as the srt extra.
        assertEquals(File(dir, "0.srt").path, shadowOf(app).nextStartedActivity.getStringExtra("srt"))
        // With several subtitle files, the merged one is played.
        File(dir, "talk-All.srt").writeText("1\n00:00:00,000 --> 00:00:01,000\nfirst\n\n2\n00:00:01,000 --> 00:00:09,000\nsecond\n\n")
        list.row(0, R.id.iv_play).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        assertEquals("play", intent.action)
        assertEquals(File(dir, "talk-All.srt").path, intent.getStringExtra("srt"))
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get().player
        // Each poll advances the main looper by 100 ms, so the player moves on until it is past
        // 1,500 ms.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); player.currentPosition > 1500 }
        // At 1,500 ms, cue first (0 to 1,000 ms) has ended and second (1,000 to 9,000 ms) is the
        // only active cue.
        assertEquals("second", player.currentCues.cues.single().text.toString())
    }
}
