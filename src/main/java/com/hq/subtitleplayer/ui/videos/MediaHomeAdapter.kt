/*
 * Binds local media entries into list rows, each showing the file name plus either a music
 * placeholder for media whose mime type has audio or a cover image that Glide loads from the real
 * path. Rows are inflated from item_main_media through DataBindingHolder.
 */
package com.hq.subtitleplayer.ui.videos

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.DataBindingHolder
import com.hq.subtitleplayer.R
import com.hq.subtitleplayer.databinding.ItemMainMediaBinding
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

class MediaHomeAdapter :
    BaseQuickAdapter<LocalMedia, DataBindingHolder<ItemMainMediaBinding>>() {
    override fun onBindViewHolder(
        holder: DataBindingHolder<ItemMainMediaBinding>,
        position: Int,
        item: LocalMedia?
    ) {
        // A null item skips binding entirely.
        if (item == null) {
            return
        }
        holder.binding.tvName.text = item.fileName
        if (PictureMimeType.isHasAudio(item.mimeType)) {
            holder.binding.flMusic.visibility = View.VISIBLE
        } else {
            holder.binding.flMusic.visibility = View.GONE
            // Only non-audio items load a cover image, using the adapter's context.
            Glide.with(context).load(item.realPath).into(holder.binding.ivCover)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<ItemMainMediaBinding> {
        return DataBindingHolder(R.layout.item_main_media, parent)
    }
}
