/*
 * Robolectric tests that drive app pieces directly rather than through screens. They cover the
 * subtitle service's foreground notification, cutting a time range out of a WAV file, the listener
 * registry and model lists, a transcription POST to StartApp's TranscriptionServerStub, and the
 * SRT time and bilingual conversion rules. Asynchronous results are awaited with StartApp's
 * waitFor, which pumps the main looper while the callback is pending.
 */
package com.hq.subtitleplayer

import android.content.ComponentName
import android.content.Intent
import com.hq.subtitleplayer.StartApp.Companion.server
import com.hq.subtitleplayer.StartApp.Companion.waitFor
import com.hq.subtitleplayer.audio.AudioExtractionTask
import com.hq.subtitleplayer.audio.SubtitleListener
import com.hq.subtitleplayer.audio.SubtitleService
import com.hq.subtitleplayer.bean.ModelsData
import com.hq.subtitleplayer.bean.RecognizerResult
import com.hq.subtitleplayer.bean.VoiceCutBean
import com.hq.subtitleplayer.ui.subtitle.StringPost
import com.hq.subtitleplayer.utils.SrtUtils
import kotlinx.coroutines.runBlocking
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
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class CallsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun serviceShowsItsForegroundNotification() {
        val app = RuntimeEnvironment.getApplication()
        // getServiceInfo throws NameNotFoundException when the service is not declared in the
        // manifest, so this line also checks the declaration.
        app.packageManager.getServiceInfo(ComponentName(app, SubtitleService::class.java), 0)
        // Runs onStartCommand with an empty intent, flags 0 and start id 1; the service must then
        // post the foreground notification checked below.
        val service = Robolectric.buildService(SubtitleService::class.java, Intent()).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("准备中...", shadowOf(notification).contentText)
        // Restarted after the process died, with no intent: no notification.
        val restarted = Robolectric.buildService(SubtitleService::class.java).create().get()
        // onStartCommand is called directly with a null intent, so the test checks only the sticky
        // return value and the absence of a notification.
        assertEquals(android.app.Service.START_STICKY, restarted.onStartCommand(null, 0, 2))
        assertNull(shadowOf(restarted).lastForegroundNotification)
    }

    @Test
    fun cutsATimeRangeToOneWav() {
        // Both file names contain a space, so the cut is tested on paths with spaces.
        val input = speech(tmp.newFile("in put.wav"), "one two three four")
        var done: Pair<Boolean, RecognizerResult>? = null
        val out = File(tmp.root, "cut out.wav").path
        // The range is 0.5 s to 1.0 s. The size window below allows a 44-byte WAV header plus
        // 16000 data bytes, with a little slack above for a longer header or a few extra samples.
        AudioExtractionTask.byTimeCutVoice(input.path, out, "00:00:00.5", "00:00:01.0", RecognizerResult()) { ok, _, result -> done = ok to result }
        // The callback comes from other work, so waitFor runs the main looper until done is set.
        waitFor { done != null }
        assertTrue(done!!.first)
        assertEquals(out, done!!.second.cutVoicePath)
        assertTrue(File(out).length() in 16044L..16200L)
        done = null
        // A missing input must still call back, with false, instead of never answering; without a
        // callback, waitFor would fail after its default 60 seconds.
        AudioExtractionTask.byTimeCutVoice("missing.wav", out, "0", "1", RecognizerResult()) { ok, _, result -> done = ok to result }
        waitFor { done != null }
        assertFalse(done!!.first)
    }

    @Test
    fun listenersAndModels() {
        val listener = object : SubtitleListener {
            override fun subtitle(fileName: String, recognizerList: List<RecognizerResult>) {}
        }
        // Listeners are kept by name, and unregistering that name empties the map again.
        AudioExtractionTask.registerSubtitleListener("a", listener)
        assertEquals(listener, AudioExtractionTask.subtitleListenerMap["a"])
        AudioExtractionTask.unRegisterSubtitleListener("a")
        assertTrue(AudioExtractionTask.subtitleListenerMap.isEmpty())
        // Pins the model list at 22 entries and requires every transfer language to have a
        // distinct string form.
        assertEquals(22, ModelsData.getModels().size)
        val names = ModelsData.getTransferLanguage().map { it.toString() }
        assertEquals(names.size, names.toSet().size)
    }

    @Test
    fun postReturnsTheBodyAndThrowsOnRefusal() = runBlocking {
        // Points the app's requests at the test server before posting.
        server.redirectApp()
        val piece = VoiceCutBean(speech(tmp.newFile("0.wav"), "hello").path, "", false, false)
        val url = "https://api.openai.com/v1/audio/transcriptions"
        // The block is built by reflection from its (String, VoiceCutBean) constructor, then cast
        // to the function type that StringPost takes.
        val asr = Class.forName("com.hq.subtitleplayer.ui.subtitle.AsrRequestBlock")
            .getDeclaredConstructor(String::class.java, VoiceCutBean::class.java).apply { isAccessible = true }
        val body = StringPost(url, null, asr.newInstance("sk", piece) as (com.drake.net.request.BodyRequest) -> Unit).invoke(this)
        // An SRT body begins with cue 1 and a start time inside the first second.
        assertTrue(body.startsWith("1\n00:00:00,"))
        // Without the block no key or file is sent, and the refusal must surface as a thrown
        // exception, not as a body.
        val refused = runCatching { StringPost(url, null, null).invoke(this) }
        assertTrue(refused.isFailure)
    }

    @Test
    fun srtRules() {
        // A zone 8 hours from UTC makes any use of the local zone in the conversions show up as an
        // 8-hour error; 01:00:00,250 is 3,600,000 + 250 ms.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        assertEquals(3_600_250L, SrtUtils.subtitleTimestampToMilliseconds("01:00:00,250"))
        assertEquals("01:00:00,250", SrtUtils.millisecondsToSubtitleTimestamp(3_600_250L))
        val srt = tmp.newFile("a.srt")
        // Four cues with one, two, three and one text lines; the last cue has no trailing newline.
        val text = "1\n00:00:01,000 --> 00:00:02,000\nhi\n\n2\n00:00:03,000 --> 00:00:04,000\nbye\nadios\n\n" +
            "3\n00:00:05,000 --> 00:00:06,000\nso\nit goes\nasi va\n\n4\n00:00:07,000 --> 00:00:08,000\nend"
        srt.writeText(text)
        val cues = JSONArray(SrtUtils.srtToJson(srt.path))
        // When a cue has two or more lines, its last line is the translation and the rest is the
        // text; a one-line cue gets an empty translation, so "so/it goes/asi va" splits into
        // "so\nit goes" and "asi va".
        assertEquals(listOf("hi|", "bye|adios", "so\nit goes|asi va", "end|"), (0 until cues.length()).map { cues.getJSONObject(it).let { c -> c["text"].toString() + "|" + c["translate"] } })
        SrtUtils.jsonToBilingualSrt(cues.toString(), srt.path)
        // Writing back puts a translation line and a blank line after each cue's text, so "hi"
        // gains an empty line and the file ends "end\n\n\n".
        assertEquals(text.replace("hi\n", "hi\n\n") + "\n\n\n", srt.readText())
    }
}
