/*
 * Binds each NineResponse to a grid cell by loading its avatar, which falls back to img_avatar on
 * failure. Item clicks are set by NineFragment.
 */
package tech.zenreren.life.ui.adapter

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import tech.zenreren.life.R
import tech.zenreren.life.remote.response.NineResponse

/**
 * 九宫格：每格显示一位作者的头像，点开是他的日记。
 */
class NineJournalAdapter : BaseQuickAdapter<NineResponse, BaseViewHolder>(R.layout.list_item_nine_journal) {

    override fun convert(holder: BaseViewHolder, item: NineResponse) {
        holder.getView<ImageView>(R.id.user_avatar).load(item.avatar) {
            error(R.mipmap.img_avatar)
        }
    }
}
