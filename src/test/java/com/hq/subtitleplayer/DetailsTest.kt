/*
 * Drives the subtitle details screen under Robolectric over a two-cue SRT file in a temporary
 * folder. Each test reaches the screen through open(), runs the translate dialog through
 * translate() where needed, and checks the rows, the saved file or the toasts.
 */
package com.hq.subtitleplayer

import android.app.Activity
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.hq.subtitleplayer.StartApp.Companion.waitFor
import com.hq.subtitleplayer.bean.Languages
import com.hq.subtitleplayer.ui.subtitle.SubtitleDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * Lazy because the TemporaryFolder rule creates its folder only when the test starts; calling
     * newFile while the class is being built would throw.
     */
    private val srt by lazy {
        tmp.newFile("talk-All.srt").apply {
            // Cue 1 has one text line followed by extra blank lines; cue 2 starts at 10 minutes
            // and has a second line, which the screen shows as its translation.
            writeText("1\n00:00:01,500 --> 00:00:02,250\nthe house\n\n\n2\n00:10:00,000 --> 00:10:01,000\nthe dog\nel perro\n\n")
        }
    }

    private fun open(): SubtitleDetailsActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SubtitleDetailsActivity.launch(host, srt.path)
        // nextStartedActivity hands over the intent that launch() started from the host, so the
        // screen is built from that intent's extras.
        return Robolectric.buildActivity(SubtitleDetailsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun SubtitleDetailsActivity.text(position: Int, id: Int) =
        findViewById<RecyclerView>(R.id.rv_subtitle).row(position, id) as TextView

    private fun SubtitleDetailsActivity.translate(from: String, to: String) {
        shadowOf(this).clickMenuItem(R.id.item_translate)
        val dialog = (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView()
        listOf(R.id.sp_srt_language to from, R.id.sp_translate_language to to).forEach { (id, tag) ->
            val spinner = dialog.findViewById<Spinner>(id)
            // Picks the position whose Languages tag equals the wanted one; first() throws if the
            // spinner offers no such tag, failing the test there.
            spinner.setSelection((0 until spinner.count).first { (spinner.getItemAtPosition(it) as Languages).languageTag == tag })
        }
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
    }

    @Test
    fun showsEachCueWithItsTranslation() {
        val screen = open()
        assertEquals("talk-All.srt", screen.supportActionBar!!.title)
        assertEquals("00:00:01,500 - 00:00:02,250", screen.text(0, R.id.tv_time_range).text)
        assertEquals("the house", screen.text(0, R.id.tv_content).text)
        assertEquals(View.GONE, screen.text(0, R.id.tv_translate).visibility)
        assertEquals(screen.getString(R.string.translate) + "el perro", screen.text(1, R.id.tv_translate).text)
    }

    @Test
    fun translateThenSaveWritesBothLines() {
        val screen = open()
        screen.translate("en", "es")
        waitFor { screen.subtitleAdapter.items.map { it.translate } == listOf("La casa", "El perro") }
        shadowOf(screen).clickMenuItem(R.id.item_save)
        // Each cue is written back as its original line, then its translated line; the extra blank
        // lines after cue 1 are dropped, and el perro is replaced by El perro.
        assertEquals("1\n00:00:01,500 --> 00:00:02,250\nthe house\nLa casa\n\n2\n00:10:00,000 --> 00:10:01,000\nthe dog\nEl perro\n\n", srt.readText())
    }

    @Test
    fun aPairWithoutModelTells() {
        open().translate("ja", "ko")
        waitFor { toasted(R.string.model_download_fail) }
    }

    @Test
    fun aLineThatFailsTellsAndShowsTheError() {
        val apertium = tmp.newFile("apertium").apply {
            // The script answers -l with eng-spa and exits 0; for any other call it reads its
            // input, prints no such word to stderr and exits 1.
            writeText("#!/bin/sh\n[ \"\$1\" = -l ] && echo eng-spa && exit 0\ncat >/dev/null; echo no such word >&2; exit 1\n")
            setExecutable(true)
        }
        System.setProperty("apertium.path", apertium.path)
        try {
            val screen = open()
            screen.translate("en", "es")
            waitFor { toasted(R.string.translate_fail) }
            waitFor { screen.subtitleAdapter.items.all { it.translate.contains("no such word") } }
        } finally {
            // System properties are JVM-wide, so clearing this one in finally keeps the script
            // path away from later tests.
            System.clearProperty("apertium.path")
        }
    }
}
