package com.hq.subtitleplayer

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Speaks [text] with espeak-ng into a 16 kHz WAV, or wraps it with ffmpeg into a small video or an mp3. */
fun speech(out: File, text: String): File {
    val wav = File.createTempFile("speech", ".wav")
    exec("espeak-ng", "-s", "120", "-w", wav.path, text)
    when (out.extension) {
        "mp4" -> exec("ffmpeg", "-y", "-f", "lavfi", "-i", "color=c=blue:s=64x48", "-i", wav.path, "-shortest", "-c:v", "mpeg4", "-c:a", "aac", out.path)
        else -> exec("ffmpeg", "-y", "-i", wav.path, "-ar", "16000", "-ac", "1", out.path)
    }
    return out
}

fun exec(vararg command: String) {
    val process = ProcessBuilder(*command).redirectErrorStream(true).start()
    val output = process.inputStream.bufferedReader().readText()
    check(process.waitFor() == 0) { output }
}

/** The view [id] of the list's row [position], laid out. */
fun RecyclerView.row(position: Int, id: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 320, 2000)
    return findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
}

/** Whether a toast that starts with the string [id] was shown (ToastUtils shows its text in its own view). */
fun toasted(id: Int): Boolean {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(Looper.getMainLooper()).idle()
    return shadowOf(app).shownToasts.any {
        it.view?.findViewById<TextView>(android.R.id.message)?.text?.startsWith(app.getString(id)) == true
    }
}
