/*
 * Edits one stored value. The field opens with the string saved under sp_open_key in the default
 * MMKV store. Save writes the trimmed text back under the same name and closes the screen.
 */
package com.hq.subtitleplayer.ui.key

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hq.subtitleplayer.databinding.FragmentOpenKeyBinding
import com.tencent.mmkv.MMKV

class OpenAiKeyActivity : AppCompatActivity() {
    lateinit var binding: FragmentOpenKeyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentOpenKeyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.etKey.setText(MMKV.defaultMMKV().getString("sp_open_key", ""))
        binding.btnSave.setOnClickListener {
            // An empty field stores an empty string rather than removing the entry.
            MMKV.defaultMMKV().encode("sp_open_key", binding.etKey.text.toString().trim())
            finish()
        }
    }
}
