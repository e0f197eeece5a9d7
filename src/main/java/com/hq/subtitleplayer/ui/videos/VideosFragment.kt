/*
 * Lists the device's video and audio files and starts playback or subtitle making from that list.
 * onCreateView wires the adapter's play and subtitle buttons. onResume checks read permission each
 * time the fragment resumes, and either loads media at once or first asks through a dialog.
 * getMediaData runs a video query and an audio query that both append into one shared list and
 * resubmit it with video first. Playing looks for .srt files in a folder named after the media and
 * passes at most one path to PlayerActivity.
 */
package com.hq.subtitleplayer.ui.videos

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.FileUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hq.player.PlayerActivity
import com.hq.subtitleplayer.R
import com.hq.subtitleplayer.constant.PathConstant
import com.hq.subtitleplayer.databinding.FragmentVideosBinding
import com.hq.subtitleplayer.utils.PermissionUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia

class VideosFragment : Fragment() {

    private var _binding: FragmentVideosBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    lateinit var mediaAdapter: MediaHomeAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentVideosBinding.inflate(inflater, container, false)
        mediaAdapter = MediaHomeAdapter()
        mediaAdapter.addOnItemChildClickListener(R.id.iv_play) { _, _, position ->
            val media = mediaAdapter.getItem(position)
            context?.let {
                val intent = Intent()
                intent.action = "play"
                intent.setClass(it, PlayerActivity::class.java)
                intent.putExtra("media", media)
                // The folder is named after the media file without its extension, e.g. "clip.mp4"
                // maps to srtDirPath()/clip; media!! throws if getItem returns null.
                val folderPath = "${PathConstant.srtDirPath()}/${FileUtils.getFileNameNoExtension(media!!.fileName)}"
                // The test is on the name's ending only, so a name ending in "srt" without a dot
                // also matches.
                val files = FileUtils.listFilesInDir(folderPath).filter { it.name.endsWith("srt") }
                // With no matching files, no "srt" extra is added and the player gets only the
                // media.
                if (files.size == 1) {
                    intent.putExtra("srt", files[0].path)
                } else if (files.size >= 2) {
                    // With several subtitle files, use the one marked "-All"
                    files.forEach { file ->
                        val fileName = FileUtils.getFileNameNoExtension(file)
                        // putExtra overwrites, so if several names contain "-All", the last one in
                        // list order wins; if none does, no subtitle is passed.
                        if (fileName.contains("-All")) {
                            intent.putExtra("srt", file.path)
                        }
                    }
                }
                startActivity(intent)
            }
        }
        mediaAdapter.addOnItemChildClickListener(R.id.btn_subtitle_play) { adapter, view, position ->
            val media = mediaAdapter.getItem(position)
            // A null item is ignored.
            media?.let { makeSubtitle(it) }
        }
        binding.rvMedia.adapter = mediaAdapter
        return binding.root
    }

    private fun getMediaData(dialog: MaterialDialog?) {
        XXPermissions.with(this).permission(
            PermissionUtils.getReadPermissionArray(
                context,
                SelectMimeType.ofAll(),
            ),
        ).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // Both query callbacks share this list, so the adapter first shows whichever set
                // arrives first, then both combined.
                val result = arrayListOf<LocalMedia>()
                var videoSuccess = false
                var audioSuccess = false
                PictureSelector.create(this@VideosFragment)
                    .dataSource(SelectMimeType.ofVideo()).obtainMediaData {
                        result.addAll(it)
                        videoSuccess = true
                        if (videoSuccess || audioSuccess) {
                            // sortedBy puts false before true, so entries with a video mime type
                            // come first, and the sort keeps the query order within each group.
                            mediaAdapter.submitList(result.sortedBy { !PictureMimeType.isHasVideo(it.mimeType) })
                        }
                    }
                PictureSelector.create(this@VideosFragment)
                    .dataSource(SelectMimeType.ofAudio()).obtainMediaData {
                        result.addAll(it)
                        audioSuccess = true
                        if (videoSuccess || audioSuccess) {
                            mediaAdapter.submitList(result.sortedBy { !PictureMimeType.isHasVideo(it.mimeType) })
                        }
                    }
            }

            // Beyond the default handling, denial leaves the list unchanged.
            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                super.onDenied(permissions, doNotAskAgain)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the media list is queried again each time the fragment
        // returns to the foreground.
        if (XXPermissions.isGranted(
                requireContext(),
                PermissionUtils.getReadPermissionArray(
                    context,
                    SelectMimeType.ofAll(),
                )
            )
        ) {
            getMediaData(null)
        } else {
            // The dialog can't be dismissed by back or by an outside touch, so the user must
            // choose one of the two buttons.
            MaterialDialog(requireContext()).show {
                title(text = "Permission")
                cancelable(false)
                cancelOnTouchOutside(false)
                message(text = getString(R.string.permission_home))
                negativeButton(text = getString(R.string.btn_cancel)) {
                    dismiss()
                    // Cancelling closes the host activity instead of showing an empty list.
                    activity?.finish()
                }
                positiveButton(text = getString(R.string.btn_confirm)) {
                    getMediaData(it)
                    dismiss()
                }
            }
        }
    }

    private fun makeSubtitle(item: LocalMedia) {
        context?.run {
            // childFragmentManager ties the clip dialog to this fragment's lifecycle.
            VideoClipDialog.show(this, childFragmentManager, item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment itself lives
        // on.
        _binding = null
    }
}
