/*
 * Starts subtitle generation for a chosen media file. show() looks in a per-file folder under the
 * subtitle directory, named after the file name without its extension, and opens the subtitle list
 * directly if that folder already holds files. Otherwise it opens this non-cancelable dialog with
 * the media in its arguments. When its view is created, the dialog makes sure the folder exists,
 * rejects paths containing spaces, and extracts audio into the folder. It then opens the subtitle
 * list on success, or shows the error message and closes.
 */
package com.hq.subtitleplayer.ui.videos

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.hq.subtitleplayer.R
import com.hq.subtitleplayer.audio.AudioExtractionTask
import com.hq.subtitleplayer.constant.PathConstant
import com.hq.subtitleplayer.databinding.DialogVideoClipBinding
import com.hq.subtitleplayer.ui.subtitle.SubtitleListActivity
import com.luck.picture.lib.entity.LocalMedia

class VideoClipDialog : DialogFragment() {
    lateinit var binding:DialogVideoClipBinding
    lateinit var media:LocalMedia
    companion object {
        fun show(
            context: Context,
            fragmentManager: FragmentManager,
            item: LocalMedia
        ) {
            val file = FileUtils.getFileNameNoExtension(item.fileName)
            // For example, "movie.mp4" maps to srtDirPath()/movie, and onCreateView builds the
            // same path, so both steps use one folder.
            val srtDir = PathConstant.srtDirPath() + "/" + file
            val fileList = FileUtils.listFilesInDir(srtDir)
            if (fileList.isNotEmpty()) {
                SubtitleListActivity.launch(context, item)
            } else {
                val dialog = VideoClipDialog()
                val bundle = Bundle()
                bundle.putParcelable("media", item)
                dialog.arguments = bundle
                dialog.isCancelable = false
                dialog.show(fragmentManager, "clip")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding=DialogVideoClipBinding.inflate(inflater)
        // The "media" key must match the one written in show().
        media = requireArguments().getParcelable<Parcelable>("media") as LocalMedia
        val file = FileUtils.getFileNameNoExtension(media.fileName)
        val srtDir = PathConstant.srtDirPath() + "/" + file
        if (!FileUtils.createOrExistsDir(srtDir)) {
            ToastUtils.showShort(getString(R.string.create_dir_fail))
            dismiss()
            // The inflated root is still returned after dismissing, because onCreateView must
            // return a View.
            return binding.root
        }
        isCancelable = false
        if (media.realPath.contains(" ")) {
            ToastUtils.showShort(getString(R.string.please_remake_dir))
            dismiss()
            return binding.root
        }
        AudioExtractionTask.extractVoice(
            media.realPath,
            srtDir
        ) { complete: Boolean, msg: String ->
            if (complete) {
                ToastUtils.showShort(getString(R.string.clip_success))
                dismiss()
                // If the fragment has no context when the callback runs, no activity is launched.
                context?.let {
                    SubtitleListActivity.launch(it, media)
                }
            } else {
                ToastUtils.showShort(msg)
                dismiss()
            }
        }
        return binding.root
    }
}
