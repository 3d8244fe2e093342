package tech.zenreren.life.ui.adapter

import android.content.Intent
import android.widget.ImageView
import androidx.core.os.bundleOf
import coil.load
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.longan.a
import com.dylanc.longan.a_2
import delegate.TypeProvider
import editor.EditorItem
import tech.zenreren.life.R
import tech.zenreren.life.ui.activity.MediaPublicActivity

/**
 * bid is passed to the public media page when a media item is tapped; it defaults to empty.
 */
class RichTextAdapter(private val bid: String = "") : BaseDelegateMultiAdapter<EditorItem, BaseViewHolder>() {

    /** 书写文字 */
    private val textType = 1

    /** 引用记事 */
    private val mediaType = 2

    /** 书写日期 */
    private val dateType = 3

    init {
        multiTypeDelegate = ContentTypeProvider()

        multiTypeDelegate?.run {
            addItemType(textType, R.layout.editor_item_text)
            addItemType(mediaType, R.layout.editor_item_media)
            addItemType(dateType, R.layout.editor_item_date)
        }
    }

    override fun convert(holder: BaseViewHolder, item: EditorItem) {
        when (holder.itemViewType) {
            textType -> holder.setText(R.id.tv_content, item.text)
            // An item whose media is null leaves this view unbound.
            mediaType -> item.media?.run {
                holder.getView<ImageView>(R.id.iv_cover).load(url)
                // A null intro is hidden and cleared, so a reused view shows no old text.
                holder.setGone(R.id.tv_intro, (intro == null))
                    .setText(R.id.tv_intro, intro ?: "")
                // 点击打开公开媒体页
                holder.itemView.a {
                    val context = a_2.c()
                    val bundle = bundleOf("public_bio_id" to bid, "public_media_url" to url)
                    context.startActivity(Intent(context, MediaPublicActivity::class.java).putExtras(bundle))
                }
            }
            dateType -> holder.setText(R.id.tv_date_text, item.text)
        }
    }

    class ContentTypeProvider : TypeProvider<EditorItem>() {
        /**
         * The item's own type is the view type, so it must be 1, 2 or 3 to match a registered
         * layout.
         */
        override fun getItemType(position: Int, data: List<EditorItem>) = data[position].type
    }
}
