/*
 * Lists split segments as VoiceCutBean rows, creating each view holder from the item layout
 * through data binding. Each row's action depends on whether a subtitle file is already attached:
 * rows without srtPath show the recognition button, and rows with one show an arrow instead.
 */
package com.hq.subtitleplayer.ui.subtitle

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.DataBindingHolder
import com.hq.subtitleplayer.R
import com.hq.subtitleplayer.bean.VoiceCutBean
import com.hq.subtitleplayer.databinding.ItemSubtitleCutBinding

class SubtitleCutAdapter :
    BaseQuickAdapter<VoiceCutBean, DataBindingHolder<ItemSubtitleCutBinding>>() {
    override fun onBindViewHolder(
        holder: DataBindingHolder<ItemSubtitleCutBinding>,
        position: Int,
        item: VoiceCutBean?
    ) {
        item?.let {
            holder.binding.apply {
                // Although the view is named for a time range, here it shows the file name taken
                // from filePath.
                tvTimeRange.text = FileUtils.getFileName(item.filePath)
                // A null srtPath and an empty one both count as having no subtitle yet.
                if (TextUtils.isEmpty(item.srtPath)) {
                    btnAsr.isVisible = true
                    ivArrow.isVisible = false
                } else {
                    btnAsr.isVisible = false
                    ivArrow.isVisible = true
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<ItemSubtitleCutBinding> {
        return DataBindingHolder(R.layout.item_subtitle_cut, parent)
    }
}
