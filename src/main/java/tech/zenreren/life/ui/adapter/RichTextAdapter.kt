/*
 * Renders editor items as text, media or date rows, using each item's own type field as the view
 * type through ContentTypeProvider. Media rows open the public media screen on click, passing the
 * bio id given to the constructor together with the media URL.
 */
package tech.zenreren.life.ui.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import coil.load
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.dylanc.longan.doOnClick
import com.dylanc.longan.topActivity
import editor.EditorItem
import tech.zenreren.life.R
import tech.zenreren.life.ui.activity.MediaPublicActivity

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
            addItemType(textType, R.layout.rich_item_text)
            addItemType(mediaType, R.layout.rich_image_span)
            addItemType(dateType, R.layout.rich_item_time)
        }
    }

    override fun convert(holder: BaseViewHolder, item: EditorItem) {
        when (holder.itemViewType) {
            // The root of the rich_item_text layout must itself be a TextView, or this cast
            // throws.
            textType -> (holder.itemView as TextView).text = item.text
            // Items whose media is null bind nothing; a null intro hides the caption and clears
            // its text.
            mediaType -> item.media?.run {
                holder.getView<ImageView>(R.id.richImageSpan).load(url)
                holder.setGone(R.id.imageTextView, (intro == null))
                    .setText(R.id.imageTextView, intro ?: "")
                // 点击打开公开媒体页
                holder.itemView.doOnClick {
                    // topActivity supplies the launching context, so the click starts from
                    // whichever activity is in front at that moment.
                    val context = topActivity
                    val bundle = bundleOf("public_bio_id" to bid, "public_media_url" to url)
                    context.startActivity(Intent(context, MediaPublicActivity::class.java).putExtras(bundle))
                }
            }
            dateType -> holder.setText(R.id.timeTextView, item.text)
        }
    }

    class ContentTypeProvider : BaseMultiTypeDelegate<EditorItem>() {
        override fun getItemType(data: List<EditorItem>, position: Int) = data[position].type
    }
}

/**
 * Property wrapper over the delegate getter and setter; assigning null throws through the non-null
 * assertion.
 */
private var RichTextAdapter.multiTypeDelegate: BaseMultiTypeDelegate<EditorItem>?
    get() = getMultiTypeDelegate()
    set(value) = setMultiTypeDelegate(value!!)
