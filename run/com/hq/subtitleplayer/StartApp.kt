package com.hq.subtitleplayer

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.hq.stubs.MediaStoreStub
import com.hq.stubs.TranscriptionServerStub
import com.hq.subtitleplayer.utils.PermissionUtils
import com.luck.picture.lib.config.SelectMimeType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app under Robolectric from the manifest's launcher activity, with the media store
 * stand-in showing the files of the folder that -Dmedia.dir names and the transcription server
 * stand-in answering the app's requests, then writes a PNG of the first screen to target/start.png:
 *   mvn -q test -Dtest=StartApp -Dmedia.dir=/path/to/folder
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val activity = launch(File(System.getProperty("media.dir")), grant = true)
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_media)
        waitFor(10) { (list.adapter?.itemCount ?: 0) > 1 }
        screenshot(activity.window.decorView, File("target/start.png"))
    }

    companion object {
        val server by lazy { TranscriptionServerStub() }

        /** The launcher activity, started as the system starts it, over the media of [folder]. */
        fun launch(folder: File, grant: Boolean): Activity {
            val app = RuntimeEnvironment.getApplication()
            MediaStoreStub.folder = folder
            Robolectric.setupContentProvider(MediaStoreStub::class.java, "media")
            server.redirectApp()
            if (grant) {
                shadowOf(app).grantPermissions(*PermissionUtils.getReadPermissionArray(app, SelectMimeType.ofAll()))
            }
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(intent.component!!.className) as Class<Activity>
            return Robolectric.buildActivity(launcher, intent).setup().get()
        }

        /** Runs the main looper until [done] holds, for work that other threads finish. */
        fun waitFor(seconds: Int = 60, done: () -> Boolean) {
            val end = System.currentTimeMillis() + seconds * 1000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        fun screenshot(view: View, file: File) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
