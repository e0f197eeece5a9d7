/*
 * Shows one subtitle file as a list, lets the user translate every line on the device with ML Kit,
 * and saves the result. launch passes the path as the "srtPath" extra, and onCreate parses that
 * file through SrtUtils into SrtBean objects held by SubtitleAdapter. Those adapter items are the
 * state the other methods share. From the options menu, translate opens a language picker that
 * starts translateSrt, which fills each bean's translate field, and save serializes the same beans
 * back through SrtUtils.
 */
package com.hq.subtitleplayer.ui.subtitle

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import com.hq.subtitleplayer.R
import com.hq.subtitleplayer.bean.Languages
import com.hq.subtitleplayer.bean.ModelsData
import com.hq.subtitleplayer.bean.SrtBean
import com.hq.subtitleplayer.databinding.ActivitySubtitleDetailsBinding
import com.hq.subtitleplayer.databinding.DialogTranslateBinding
import com.hq.subtitleplayer.databinding.DialogTranslateingBinding
import com.hq.subtitleplayer.utils.SrtUtils

class SubtitleDetailsActivity : AppCompatActivity() {
    companion object {
        /**
         * Callers should use this so the path arrives under the key that onCreate reads.
         */
        fun launch(context: Context, srtPath: String) {
            val intent = Intent()
            intent.setClass(context, SubtitleDetailsActivity::class.java)
            intent.putExtra("srtPath", srtPath)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivitySubtitleDetailsBinding
    lateinit var subtitleAdapter: SubtitleAdapter
    var srtPath = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubtitleDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        srtPath = intent.getStringExtra("srtPath").toString()

        setSupportActionBar(binding.toolbar)
        // The toolbar title is the subtitle file's name without its directory.
        supportActionBar?.title = FileUtils.getFileName(srtPath)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        subtitleAdapter = SubtitleAdapter()
        binding.rvSubtitle.apply {
            adapter = subtitleAdapter
        }


        // Parsing goes from subtitle text to JSON to List<SrtBean>, and the TypeToken keeps the
        // element type that Gson would otherwise lose to erasure. Any failure is only logged,
        // which leaves the list empty, and then the translate and save actions return early.
        try {
            val json = SrtUtils.srtToJson(srtPath)
            val listType = object : TypeToken<List<SrtBean>>() {}.type
            val srtBeans = GsonUtils.fromJson<List<SrtBean>>(json, listType)
            subtitleAdapter.submitList(srtBeans)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun translateSrtDialog() {
        // There is nothing to translate when parsing failed or the file had no entries.
        if (subtitleAdapter.items.isEmpty()) return
        val dialog =
            MaterialDialog(this).customView(R.layout.dialog_translate).cornerRadius(literalDp = 15f)

        val dialogTranslateBinding = DialogTranslateBinding.bind(dialog.getCustomView())
        // Both spinners are filled from ModelsData.getTransferLanguage(), so selectedItem is always a
        // Languages. The catch covers only errors thrown before the download starts. Later
        // failures arrive through the task listeners.
        dialogTranslateBinding.btnConfirm.setOnClickListener {
            val sourceLanguage =
                dialogTranslateBinding.spSrtLanguage.selectedItem as Languages
            val targetLanguage =
                dialogTranslateBinding.spTranslateLanguage.selectedItem as Languages

            try {
                translateSrt(sourceLanguage.languageTag, targetLanguage.languageTag)
            } catch (e: Exception) {
                ToastUtils.showShort("error")
            }
            dialog.dismiss()
        }
        dialogTranslateBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialogTranslateBinding.apply {
            // Each spinner gets its own adapter over the same language list, so the source and
            // target languages are picked independently.
            spSrtLanguage.adapter =
                ArrayAdapter(
                    this@SubtitleDetailsActivity,
                    android.R.layout.simple_spinner_item,
                    ModelsData.getTransferLanguage()
                ).also { adapter ->
                    // Specify the layout to use when the list of choices appears
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                }

            spTranslateLanguage.adapter =
                ArrayAdapter(
                    this@SubtitleDetailsActivity,
                    android.R.layout.simple_spinner_item,
                    ModelsData.getTransferLanguage()
                ).also { adapter ->
                    // Specify the layout to use when the list of choices appears
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                }
        }
        dialog.show()
    }

    /**
     * Builds a translator for the chosen language pair and shows a progress dialog. Only after the
     * model is available does it translate each entry, with one request per entry. Registering the
     * client as a lifecycle observer ties its release to this activity's lifecycle.
     */
    @SuppressLint("CheckResult")
    private fun translateSrt(sourceLanguage: String, targetLanguage: String) {
        val options =
            TranslatorOptions.Builder()
                .setSourceLanguage(sourceLanguage)
                .setTargetLanguage(targetLanguage)
                .build()
        val client = Translation.getClient(options)
        //每个句子分别翻译
        lifecycle.addObserver(client)
        val binding = DialogTranslateingBinding.inflate(layoutInflater)
        val dialog =
            MaterialDialog(this)
                .customView(view = binding.root)
        dialog.show()

        binding.tvTitle.text = getString(R.string.download_language_model)

        // Conditions with no requirements let the model download on any network.
        var conditions = DownloadConditions.Builder()
            .build()
        client.downloadModelIfNeeded(conditions)
            .addOnSuccessListener {
                Log.d("翻译", "translateSrt: 模型加载成功")

                binding.tvTitle.text = getString(R.string.translateing)

                // Each entry first shows "..." so pending lines are visible. The index captured
                // here is what set uses to refresh that row when its own request ends, whatever
                // order the requests finish in.
                subtitleAdapter.items.forEachIndexed { index, srtBean ->
                    srtBean.translate = "..."
                    subtitleAdapter.set(index, srtBean)
                    client.translate(srtBean.text)
                        .addOnSuccessListener {
                            Log.d("翻译", "translateSrt: 翻译成功")
                            srtBean.translate = it
                            subtitleAdapter.set(index, srtBean)
                            // The progress dialog closes when the first request finishes, whether
                            // it succeeds or fails, and later results keep updating rows in the
                            // list behind it.
                            dialog.dismiss()
                        }
                        .addOnFailureListener {
                            Log.d("翻译", "translateSrt: 翻译失败${it.message}")
                            ToastUtils.showShort(getString(R.string.translate_fail))
                            dialog.dismiss()
                            // On failure the error message takes the place of the translation, so
                            // it shows in the row and is included if the list is saved.
                            srtBean.translate = it.message.toString()
                            subtitleAdapter.set(index, srtBean)
                        }
                }
            }

            .addOnFailureListener { exception ->
                Log.d("翻译", "translateSrt: 模型加载失败${exception.message}")
                // When the model cannot be downloaded, no entry is touched; only the dialog closes
                // and a message shows.
                dialog.dismiss()
                ToastUtils.showShort(getString(R.string.model_download_fail))
            }.addOnCompleteListener {
                Log.d("翻译", "translateSrt: 模型加载结束")
            }
    }

    /**
     * Saves the beans as they stand now, translations included, by serializing them to JSON and
     * passing that, with srtPath, to SrtUtils.jsonToBilingualSrt.
     */
    private fun saveSrt() {
        if (subtitleAdapter.items.isEmpty()) return
        val json = GsonUtils.toJson(subtitleAdapter.items)
        SrtUtils.jsonToBilingualSrt(json, srtPath)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_srt_details, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        } else if (item.itemId == R.id.item_save) {
            saveSrt()
        } else if (item.itemId == R.id.item_translate) {
            translateSrtDialog()
        }
        // Items handled above still return the superclass result rather than true.
        return super.onOptionsItemSelected(item)
    }
}
