/*
 * Shows parsed subtitle entries in a RecyclerView, one row per SrtBean, through the
 * BaseQuickAdapter callbacks. onCreateViewHolder inflates the item layout with data binding, and
 * onBindViewHolder fills its views from the bean.
 */
package com.hq.subtitleplayer.ui.subtitle

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.DataBindingHolder
import com.hq.subtitleplayer.R
import com.hq.subtitleplayer.bean.SrtBean
import com.hq.subtitleplayer.databinding.ItemSubtitleBinding

class SubtitleAdapter :
    BaseQuickAdapter<SrtBean, DataBindingHolder<ItemSubtitleBinding>>() {
    override fun onBindViewHolder(
        holder: DataBindingHolder<ItemSubtitleBinding>,
        position: Int,
        item: SrtBean?
    ) {
        // A null item leaves the row with whatever it was bound to before.
        item?.let {
            holder.binding.apply {
                tvTimeRange.text = it.start + " - " + it.end
                tvContent.text = it.text
                // TextUtils.isEmpty treats null and empty the same way, so the translation row
                // stays hidden until an entry has a translation.
                tvTranslate.isVisible = !TextUtils.isEmpty(it.translate)
                tvTranslate.text = context.getString(R.string.translate) + it.translate
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<ItemSubtitleBinding> {
        return DataBindingHolder(R.layout.item_subtitle, parent)
    }
}
