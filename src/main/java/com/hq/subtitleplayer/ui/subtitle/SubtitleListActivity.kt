/*
 * Lists the audio pieces cut from one chosen video and lets the user turn each piece into an .srt
 * through the OpenAI transcription endpoint. It also merges the piece subtitles into one file. All
 * of these files live in one folder named after the video. getData scans that folder to build the
 * adapter rows and attaches any .srt whose base name matches a row. asr writes a new .srt into the
 * folder, and margeSrt writes the combined "-All.srt" there and then calls getData again so the
 * new file shows up. Each row's srtPath and select flag are the state these methods share.
 */
package com.hq.subtitleplayer.ui.subtitle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.hq.subtitleplayer.R
import com.hq.subtitleplayer.bean.SrtBean
import com.hq.subtitleplayer.bean.VoiceCutBean
import com.hq.subtitleplayer.constant.PathConstant
import com.hq.subtitleplayer.databinding.ActivitySubtitleV2Binding
import com.hq.subtitleplayer.ui.key.OpenAiKeyActivity
import com.hq.subtitleplayer.utils.SrtUtils
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import kotlin.concurrent.thread

class SubtitleListActivity : AppCompatActivity() {


    companion object {
        /**
         * Puts the media under the "media" key, which onCreate reads back with !!, so the screen
         * can't start without that extra.
         */
        fun launch(context: Context, media: LocalMedia) {
            val intent = Intent()
            intent.setClass(context, SubtitleListActivity::class.java)
            intent.putExtra("media", media)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivitySubtitleV2Binding
    var enableMarge: Boolean = false
    lateinit var media: LocalMedia
    var dirPath: String = ""
    lateinit var subtitleAdapter: SubtitleCutAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubtitleV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        media = intent.getParcelableExtra<LocalMedia>("media")!!
        // For a media file named "talk.mp4" this gives the subtitle root plus "/talk". The same
        // base name is used for the toolbar title and for the "-All" file.
        dirPath =
            PathConstant.srtDirPath() + "/" + FileUtils.getFileNameNoExtension(media.fileName)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = FileUtils.getFileNameNoExtension(media.fileName)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        subtitleAdapter = SubtitleCutAdapter()
        binding.rvSubtitle.adapter = subtitleAdapter
        // The row's position is passed on so that asr can update that exact row once its subtitle
        // is saved.
        subtitleAdapter.addOnItemChildClickListener(R.id.btn_asr) { adapter, view, position ->
            asr(subtitleAdapter.getItem(position), position)
        }
        subtitleAdapter.setOnItemClickListener { adapter, view, position ->
            val item = subtitleAdapter.getItem(position)
            // Rows without a subtitle yet have an empty srtPath, so tapping them does nothing.
            if (item != null && !TextUtils.isEmpty(item.srtPath)) {
                SubtitleDetailsActivity.launch(this, item.srtPath)
            }
        }
        binding.tvSrtMarge.setOnClickListener {
            margeSrt()
        }
        getData()
    }

    private fun getData() {
        val dataList = ArrayList<VoiceCutBean>()
        // Keeps the .wav pieces and the merged file, whose base name is the video's name plus
        // "-All" whatever its extension.
        FileUtils.listFilesInDir(dirPath).filter {
            it.name.endsWith("wav") || (FileUtils.getFileNameNoExtension(it.name) == "${
                FileUtils.getFileNameNoExtension(
                    media.fileName
                )
            }-All")
        }.forEach {
            if (FileUtils.getFileNameNoExtension(it.name) == "${
                    FileUtils.getFileNameNoExtension(
                        media.fileName
                    )
                }-All"
            ) {
                // The merged file gets its own path in both path slots, so it counts as already
                // having a subtitle and can be opened at once.
                dataList.add(VoiceCutBean(it.absolutePath, it.absolutePath, false, true))
            } else {
                dataList.add(VoiceCutBean(it.absolutePath, "", false, false))
            }
        }
        subtitleAdapter.submitList(dataList)
        // The tip shows only when there is more than one row.
        if (dataList.size > 1) {
            binding.tvTip.visibility = View.VISIBLE
        } else {
            binding.tvTip.visibility = View.GONE
        }
        //获取已经生成的srt文件
        FileUtils.listFilesInDir(dirPath).filter {
            it.name.endsWith("srt")
        }.forEach { srtFile ->
            val filter = subtitleAdapter.items.filter {
                // An .srt belongs to the row whose audio file has the same base name, for example
                // "3.srt" to "3.wav". If no row or several rows match, the file is left
                // unattached.
                FileUtils.getFileNameNoExtension(it.filePath) == FileUtils.getFileNameNoExtension(
                    srtFile.absolutePath
                )
            }
            if (filter.size == 1) {
                val cutBean = filter[0]
                val index = subtitleAdapter.itemIndexOfFirst(cutBean)
                cutBean.srtPath = srtFile.absolutePath
                subtitleAdapter.set(index, cutBean)
            }
        }
    }

    private fun asr(item: VoiceCutBean?, position: Int) {
        if (item == null) {
            return
        }
        // The key is read on every tap, so a key entered on the key screen applies to the next
        // attempt.
        val token = MMKV.defaultMMKV().getString("sp_open_key", "")
        if (TextUtils.isEmpty(token)) {
            ToastUtils.showShort(getString(R.string.api_empty_tip))
            ActivityUtils.startActivity(OpenAiKeyActivity::class.java)
            return
        }
        // The request runs in a scope tied to this screen's lifecycle. The user can't dismiss the
        // dialog, so only the success or failure branches below close it.
        scopeNetLife() {
            val dialog = MaterialDialog(this@SubtitleListActivity)
            dialog.customView(R.layout.dialog_voice_upload)
            dialog.setCanceledOnTouchOutside(false)
            dialog.cancelable(false)
            dialog.show()
            try {
                val data = Post<String>(
                    "https://api.openai.com/v1/audio/transcriptions",
                    block = AsrRequestBlock(token, item)
                ).await()
                // The subtitle takes the audio piece's base name, which is what lets getData
                // attach it to the same row when the screen is opened again.
                val savePath = dirPath + "/" + FileUtils.getFileNameNoExtension(item.filePath) + ".srt"
                if (FileIOUtils.writeFileFromString(
                        savePath, data
                    )
                ) {
                    runOnUiThread {
                        ToastUtils.showShort(getString(R.string.save_success) + " " + savePath)
                        item.srtPath = savePath
                        subtitleAdapter.set(position, item)
                        dialog.dismiss()
                    }
                } else {
                    // A failed write and a failed request end the same way: a toast, the dialog
                    // closed, and the row unchanged.
                    ToastUtils.showShort(getString(R.string.upload_fail_error))
                    runOnUiThread {
                        dialog.dismiss()
                    }
                }
            } catch (e: Exception) {
                ToastUtils.showShort(getString(R.string.upload_fail_error))
                runOnUiThread {
                    dialog.dismiss()
                }
            }
        }
    }

    private fun margeSrt() {
        if(subtitleAdapter.items.size==1){
            ToastUtils.showShort(getString(R.string.marge_only_one))
            return
        }
        // Selects every row except the one holding the earlier merged file, so a previous merge is
        // not folded into a new one.
        subtitleAdapter.items.filter { !(FileUtils.getFileNameNoExtension(it.srtPath)==FileUtils.getFileNameNoExtension(media.fileName)+"-All") }.forEach {
            it.select = true
        }
        subtitleAdapter.notifyDataSetChanged()
        val selectList = subtitleAdapter.items.filter { it.select }
        // Reached when the list is empty.
        if (selectList.isEmpty()) {
            ToastUtils.showShort(getString(R.string.marge_please_select_marge))
            return
        }
        //合并
        thread {
            val margeList = ArrayList<SrtBean>()
            subtitleAdapter.items.filter { it.select }.forEachIndexed { index, voiceCutBean ->
                try {
                    val srtJson = SrtUtils.srtToJson(voiceCutBean.srtPath)
                    val srtBeanList = GsonUtils.fromJson<List<SrtBean>>(
                        srtJson,
                        SrtBeanListType().type
                    )
                    // each numbered part is a 10-minute segment, so shift its timestamps by its offset
                    srtBeanList.forEach {
                        // For a piece named "2", a cue at 00:00:05,000 becomes 5,000 + 2*600,000 =
                        // 1,205,000 ms, which is written back as 00:20:05,000. A name that isn't a
                        // plain number throws here and is caught below.
                        val start = SrtUtils.subtitleTimestampToMilliseconds(it.start) + Integer.parseInt(FileUtils.getFileNameNoExtension(voiceCutBean.srtPath))*10*60*1000
                        val end = SrtUtils.subtitleTimestampToMilliseconds(it.end) + Integer.parseInt(FileUtils.getFileNameNoExtension(voiceCutBean.srtPath))*10*60*1000
                        it.start = SrtUtils.millisecondsToSubtitleTimestamp(start)
                        it.end = SrtUtils.millisecondsToSubtitleTimestamp(end)
                    }
                    margeList.addAll(srtBeanList)
                } catch (e: Exception) {
                    // a piece with no .srt yet, or one that can't be read, stops the merge
                    e.printStackTrace()
                    ToastUtils.showShort(getString(R.string.marge_please_select_marge))
                    // Leaves the whole thread, so no merged file is written for a failed run.
                    return@thread
                }
            }
            // The result uses the same "-All" name that getData recognises, so the refresh below
            // shows it as its own row.
            val margeSrtPath = dirPath + "/" + FileUtils.getFileNameNoExtension(media.fileName) + "-All.srt"
            SrtUtils.jsonToBilingualSrt(GsonUtils.toJson(margeList), margeSrtPath)
            runOnUiThread {
                ToastUtils.showShort(getString(R.string.marge_success))
                getData()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            // The toolbar's up arrow closes this screen, and super is still called afterwards.
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
