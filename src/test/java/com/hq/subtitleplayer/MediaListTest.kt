/*
 * Starts the whole app over a temporary media folder and checks its first screen: the network
 * setup done at start, the media list, both answers to the storage permission dialog, and the
 * privacy page. Media files are made by speech(), so espeak-ng and ffmpeg must be installed where
 * the tests run.
 */
package com.hq.subtitleplayer

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.drake.net.NetConfig
import com.hq.subtitleplayer.StartApp.Companion.launch
import com.hq.subtitleplayer.StartApp.Companion.waitFor
import com.hq.subtitleplayer.constant.PathConstant
import com.hq.subtitleplayer.ui.videos.VideosFragment
import com.hq.subtitleplayer.ui.web.WebActivity
import com.ihsanbal.logging.LoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
class MediaListTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Reads each row's name through row(), which measures and lays out the list at 320x2000 so
     * every row has a view holder.
     */
    private fun names(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { (list.row(it, R.id.tv_name) as TextView).text.toString() }

    @Test
    fun startSetsUpTheAppAndListsVideosFirst() {
        speech(tmp.newFile("b.mp3"), "a song")
        speech(tmp.newFile("a.mp4"), "a video")
        val activity = launch(tmp.root, grant = true) as FragmentActivity
        // 3_600_000 ms is a one-hour read timeout.
        assertEquals(3_600_000, NetConfig.okHttpClient.readTimeoutMillis)
        assertTrue(NetConfig.okHttpClient.interceptors.any { it is LoggingInterceptor })
        assertTrue(PathConstant.srtDirPath().endsWith("/srt"))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is VideosFragment)
        val list = activity.findViewById<RecyclerView>(R.id.rv_media)
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("a.mp4", "b.mp3"), names(list))
        assertEquals(View.GONE, list.row(0, R.id.fl_music).visibility)
        // Only the mp3 row, at position 1, shows the music frame.
        assertEquals(View.VISIBLE, list.row(1, R.id.fl_music).visibility)
    }

    @Test
    fun withoutPermissionConfirmAsksThenLists() {
        speech(tmp.newFile("a.mp4"), "a video")
        val activity = launch(tmp.root, grant = false)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        waitFor { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        // Grants every requested permission in the shadow application, then hands the activity the
        // result directly, because Robolectric does not call onRequestPermissionsResult by itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        // A zero-filled IntArray marks each permission as granted, since
        // PackageManager.PERMISSION_GRANTED is 0.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        val list = activity.findViewById<RecyclerView>(R.id.rv_media)
        waitFor { list.adapter!!.itemCount == 1 }
    }

    @Test
    fun withoutPermissionCancelCloses() {
        val activity = launch(tmp.root, grant = false)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.NEGATIVE).performClick()
        // Cancelling the dialog finishes the activity rather than asking for the permission.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun privacyDestinationShowsThePolicy() {
        val activity = launch(tmp.root, grant = true) as FragmentActivity
        activity.findViewById<View>(R.id.nav_privacy).performClick()
        // The privacy destination puts WebActivity into the same fragment container that held
        // VideosFragment.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is WebActivity }
        val web = activity.findViewById<WebView>(R.id.web)
        assertEquals("file:///android_asset/privacypolicy.html", shadowOf(web).lastLoadedUrl)
        // Opens the same asset the WebView was pointed at and checks its title.
        val page = activity.assets.open("privacypolicy.html").reader().readText()
        assertTrue(page.contains("<title>Privacy Policy</title>"))
    }
}
