/*
 * Shows the user's bios in a draggable list, where each row's buttons depend on privacy and its
 * label depends on the local id and status. A bio with a nonzero local id and status 0 gets its
 * title followed by a spanned placeholder and a small grey draft marker. Other bios with a local
 * id show the plain title, and bios without one show a fixed label in the disabled colour.
 */
package tech.zenreren.life.ui.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.content.res.Resources
import android.util.TypedValue
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.DraggableModule
import extensions.typeName
import tech.zenreren.life.R
import tech.zenreren.life.db.entity.BioEntity
import util.BackgroundSpan
import colors.ContextColors

class UserBioAdapter :
    BaseQuickAdapter<BioEntity, BaseViewHolder>(R.layout.list_item_user_bio), DraggableModule {
    /**
     * Returning a BaseDraggableModule lets the library attach its drag handling to this adapter.
     */
    override fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule =
        BaseDraggableModule(baseQuickAdapter)

    override fun convert(holder: BaseViewHolder, item: BioEntity) {
        // The editor button shows only for privacy 2 and the menu button only for privacy 1; any
        // other value hides both.
        holder.setText(R.id.addTextBtn, item.type.typeName)
            .setGone(R.id.editorBtn, item.privacy != 2)
            .setGone(R.id.menuBtn, item.privacy != 1)


        if (item.localId != 0L) {
            val spanText = SpannableStringBuilder()
            spanText.append(item.title)
            val spaceStart = spanText.length
            spanText.append("<space/>")
            // The span covers the placeholder text only; its first argument is 12sp in pixels, for
            // example 36px where the system scaled density is 3.
            spanText.setSpan(
                BackgroundSpan(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, Resources.getSystem().displayMetrics).toInt(),
                    0
                ), spaceStart, spanText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val draftColor =
                ContextColors.color(R.color.colorDisabled, context)
            val span = ForegroundColorSpan(draftColor)
            // colorStart and sizeStart are the same position, so the size and color spans both
            // cover the draft label and the newline.
            val colorStart = spanText.length
            val textSizeSpan = AbsoluteSizeSpan(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, Resources.getSystem().displayMetrics).toInt())
            val sizeStart = spanText.length
            spanText.append("(草稿)")
            spanText.append('\n')
            spanText.setSpan(textSizeSpan, sizeStart, spanText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spanText.setSpan(span, colorStart, spanText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // SpannedString copies the builder's text and spans into an immutable value for the
            // view.
            val spanTextSpan: CharSequence = SpannedString(spanText)
            // The base colour is set again on every bind because rows are recycled and the
            // no-local-id branch sets the disabled colour.
            holder.setTextColorRes(R.id.bioTextView, R.color.colorFore)
                .setText(R.id.bioTextView, if (item.status != 0) item.title else spanTextSpan)
        } else holder.setTextColorRes(R.id.bioTextView, R.color.colorDisabled)
            .setText(R.id.bioTextView, "新传记")
    }
}
