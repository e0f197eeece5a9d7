/*
 * Covers the subtitle-pieces flow that starts from the media list. Pressing a video's subtitle
 * button either cuts its audio into numbered WAV pieces or, when the video's folder under
 * srtDirPath() already exists, opens the pieces screen at once. Tests prepare that folder with
 * pieces(), find rows by file name, and check merging into talk-All.srt, recognising a piece with
 * a stored key, the key screen, and the toast shown on each failure.
 */
package com.hq.subtitleplayer

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.hq.subtitleplayer.StartApp.Companion.launch
import com.hq.subtitleplayer.StartApp.Companion.waitFor
import com.hq.subtitleplayer.audio.AudioExtractionTask
import com.hq.subtitleplayer.constant.PathConstant
import com.hq.subtitleplayer.ui.key.OpenAiKeyActivity
import com.hq.subtitleplayer.ui.subtitle.SubtitleDetailsActivity
import com.hq.subtitleplayer.ui.subtitle.SubtitleListActivity
import com.tencent.mmkv.MMKV
import com.hq.subtitleplayer.utils.SrtUtils
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PiecesTest {
    companion object {
        const val TIMES = "00:00:01,500 --> 00:00:02,250"
        /**
         * A single cue running from 1.5 s to 2.25 s, used as the text of each prepared SRT.
         */
        const val CUE = "1\n$TIMES\nhello\n\n"
    }

    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the app over [media] and presses its subtitle button; answers the screen it opens. */
    private fun pressSubtitle(media: File): Intent? {
        val list = launch(media.parentFile, grant = true).findViewById<RecyclerView>(R.id.rv_media)
        waitFor { list.adapter!!.itemCount == 1 }
        list.row(0, R.id.btn_subtitle_play).performClick()
        // nextStartedActivity removes the intent from the queue, so this is null when the press
        // opens nothing.
        return shadowOf(app).nextStartedActivity
    }

    private fun <T : Activity> next(type: Class<T>): T {
        var intent: Intent? = null
        // The intent is captured inside the condition because reading nextStartedActivity consumes
        // it; a later read would see null.
        waitFor { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The pieces screen of talk.mp4, whose subtitle folder holds [files] (name to text). */
    private fun pieces(vararg files: Pair<String, String>): SubtitleListActivity {
        // Filled before the press, so the folder already exists and the pieces screen opens
        // without any cutting.
        val dir = File(PathConstant.srtDirPath(), "talk").apply { mkdirs() }
        files.forEach { File(dir, it.first).writeText(it.second) }
        val intent = pressSubtitle(speech(tmp.newFile("talk.mp4"), "hello"))
        return Robolectric.buildActivity(SubtitleListActivity::class.java, intent).setup().get()
    }

    private fun SubtitleListActivity.row(name: String, id: Int): View {
        val list = findViewById<RecyclerView>(R.id.rv_subtitle)
        // indexOfFirst gives -1 when no row's path ends with name, and row() then fails on the
        // missing view holder.
        return list.row(subtitleAdapter.items.indexOfFirst { it.filePath.endsWith(name) }, id)
    }

    @Test
    fun piecesScreenPairsEachSrtWithItsPiece() {
        val screen = pieces("0.wav" to "", "0.srt" to CUE, "1.wav" to "", "talk-All.srt" to CUE)
        // 0.wav and 0.srt share one row, 1.wav has its own row, and talk-All.srt has a third, so 4
        // files give 3 rows.
        assertEquals(3, screen.subtitleAdapter.items.size)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_tip).visibility)
        // A piece with a matching SRT shows the arrow and hides the recognise button; 1.wav, which
        // has no SRT, shows the button instead.
        assertEquals(View.VISIBLE, screen.row("0.wav", R.id.iv_arrow).visibility)
        assertEquals(View.GONE, screen.row("0.wav", R.id.btn_asr).visibility)
        assertEquals(View.VISIBLE, screen.row("1.wav", R.id.btn_asr).visibility)
        assertEquals(View.GONE, screen.row("1.wav", R.id.iv_arrow).visibility)
        assertEquals(View.VISIBLE, screen.row("talk-All.srt", R.id.iv_arrow).visibility)
        (screen.row("0.wav", R.id.tv_time_range).parent as View).performClick()
        // Clicking the row opens the details of the piece's SRT, not of its WAV.
        val details = next(SubtitleDetailsActivity::class.java)
        assertEquals("0.srt", details.supportActionBar!!.title)
        shadowOf(screen).clickMenuItem(android.R.id.home)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun mergeShiftsEachPieceByItsNumber() {
        val screen = pieces("0.wav" to "", "0.srt" to CUE, "1.wav" to "", "1.srt" to CUE)
        screen.findViewById<View>(R.id.tv_srt_marge).performClick()
        waitFor { toasted(R.string.marge_success) }
        // The starts are compared as a set, so only the shift of each cue is checked and not the
        // order in which the cues were written.
        val merged = JSONArray(SrtUtils.srtToJson(File(PathConstant.srtDirPath(), "talk/talk-All.srt").path))
        // Pieces are merged in the folder's order, each shifted by its number x 10 minutes.
        assertEquals(setOf("00:00:01,500", "00:10:01,500"), (0 until merged.length()).map { merged.getJSONObject(it).getString("start") }.toSet())
        // The merged file adds its own row: two pieces plus talk-All.srt.
        assertEquals(3, screen.subtitleAdapter.items.size)
    }

    @Test
    fun mergeWithAPieceNotRecognisedTellsAndWritesNothing() {
        val screen = pieces("0.wav" to "", "0.srt" to CUE, "1.wav" to "")
        screen.findViewById<View>(R.id.tv_srt_marge).performClick()
        // 1.wav has no SRT, so the merge stops with a prompt instead of writing.
        waitFor { toasted(R.string.marge_please_select_marge) }
        assertFalse(toasted(R.string.marge_success))
        assertFalse(File(PathConstant.srtDirPath(), "talk/talk-All.srt").exists())
    }

    @Test
    fun mergeOfOneRowOnlyTells() {
        val screen = pieces("0.wav" to "")
        // With a single row, the tip above the list is hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_tip).visibility)
        screen.findViewById<View>(R.id.tv_srt_marge).performClick()
        // There is no waitFor here, so the toast must already be shown once toasted() has idled
        // the main looper.
        assertTrue(toasted(R.string.marge_only_one))
    }

    @Test
    fun recogniseFailureTells() {
        // Stores a key under sp_open_key, so the press does not stop at the missing-key prompt
        // seen in the last test.
        MMKV.defaultMMKV().encode("sp_open_key", "sk-test")
        // The piece holds plain text rather than audio, and the test expects upload_fail_error for
        // it.
        val screen = pieces("0.wav" to "not a wav")
        screen.row("0.wav", R.id.btn_asr).performClick()
        waitFor { toasted(R.string.upload_fail_error) }
        // After the failure, the recognise button stays visible for another try.
        assertEquals(View.VISIBLE, screen.row("0.wav", R.id.btn_asr).visibility)
    }

    @Test
    fun pathWithASpaceTells() {
        pressSubtitle(speech(tmp.newFile("my talk.mp4"), "hello"))
        waitFor { toasted(R.string.please_remake_dir) }
        // Nothing is cut, and the pieces screen doesn't open.
        Thread.sleep(3000)
        // The sleep gives background work time to end; idling the main looper then runs anything
        // it posted before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(File(PathConstant.srtDirPath(), "my talk/0.wav").exists())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun cutWritesPiecesAndOpensThem() {
        val video = speech(tmp.newFile("talk.mp4"), "good morning everyone")
        pressSubtitle(video)
        val pieces = next(SubtitleListActivity::class.java)
        // Cutting writes numbered pieces, starting at 0.wav, into the folder named after the
        // video.
        assertTrue(File(PathConstant.srtDirPath(), "talk/0.wav").exists())
        assertTrue(toasted(R.string.clip_success))
        // The title talk is the video's file name without its extension.
        assertEquals("talk", pieces.supportActionBar!!.title)
        // A second press finds the folder and opens the pieces screen at once.
        assertEquals(SubtitleListActivity::class.java.name, pressSubtitle(video)!!.component!!.className)
        // A path with a space stays one argument.
        var cut: Boolean? = null
        // Calls the extraction directly with a space in both the source path and the output
        // folder; the callback's first argument reports success.
        AudioExtractionTask.extractVoice(video.copyTo(File(tmp.root, "my talk.mp4")).path, tmp.newFolder("my pieces").path) { ok, _ -> cut = ok }
        waitFor { cut != null }
        assertTrue(cut!! && File(tmp.root, "my pieces/0.wav").exists())
    }

    @Test
    fun recogniseAsksForTheKeyThenWritesTheSrt() {
        pressSubtitle(speech(tmp.newFile("talk.mp4"), "hello world"))
        val pieces = next(SubtitleListActivity::class.java)
        val list = pieces.findViewById<RecyclerView>(R.id.rv_subtitle)
        list.row(0, R.id.btn_asr).performClick()
        // With no key stored, the first press only shows a toast and opens the key screen.
        assertTrue(toasted(R.string.api_empty_tip))
        val key = next(OpenAiKeyActivity::class.java)
        key.findViewById<EditText>(R.id.et_key).setText("sk-test")
        key.findViewById<View>(R.id.btn_save).performClick()
        // Saving the key closes the key screen.
        assertTrue(key.isFinishing)
        list.row(0, R.id.btn_asr).performClick()
        val srt = File(PathConstant.srtDirPath(), "talk/0.srt")
        // Waits until the file exists and the first row has switched to showing the arrow.
        waitFor { srt.exists() && list.row(0, R.id.iv_arrow).visibility == View.VISIBLE }
        assertTrue(toasted(R.string.save_success))
        // The SRT must start with cue 1, a full timestamp, one line of lowercase words and
        // apostrophes, then a blank line; (?s) lets the rest match across any further cues.
        assertTrue(srt.readText().matches(Regex("1\n\\d\\d:\\d\\d:\\d\\d,\\d{3} --> .*\n[a-z' ]+\n\n(?s).*")))
    }
}
