/*
 * Binds each MediaEntity to one pager page by loading its url into media_image with Coil. Nothing
 * else is bound.
 */
package tech.zenreren.life.ui.adapter

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import tech.zenreren.life.R
import tech.zenreren.life.db.entity.MediaEntity

/**
 * One page a media: its image, fitted to the page.
 */
class MediaPagerAdapter : BaseQuickAdapter<MediaEntity, BaseViewHolder>(R.layout.list_item_media_pager) {
    override fun convert(holder: BaseViewHolder, item: MediaEntity) {
        holder.getView<ImageView>(R.id.media_image).load(item.url)
    }
}
