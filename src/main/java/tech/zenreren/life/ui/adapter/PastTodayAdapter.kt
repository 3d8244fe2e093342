/*
 * Chooses one of five row layouts for each journal entry and fills it. Entries dated today become
 * cards whose layout depends on whether they carry a cover or text. Earlier entries become either
 * a text row or a titled cover row. The codes returned by getItemType, the layouts registered in
 * init and the branches in convert must all use the same numbers.
 */
package tech.zenreren.life.ui.adapter

import android.content.res.Resources
import android.util.TypedValue
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import coil.load
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import org.joda.time.LocalDate
import tech.zenreren.life.R
import tech.zenreren.life.remote.response.Journal
import colors.ContextColors

class PastTodayAdapter : BaseDelegateMultiAdapter<Journal, BaseViewHolder>() {

    /** 往年今日的分界 */
    private val titleType = 1

    /** 卡片_纯文本 **/
    private val plainType = 5

    /** 卡片_带文记 **/
    private val textType = 6

    /** 卡片_带图记 */
    private val imageType = 7

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<Journal>() {
            // The checks run in order: a today entry with both cover and content becomes an image
            // card, and content is checked only when the cover is empty.
            override fun getItemType(data: List<Journal>, position: Int): Int = when {
                data[position].localDate == LocalDate() -> {
                    when {
                        data[position].cover.isNotEmpty() -> imageType
                        data[position].content.isNotEmpty() -> textType
                        else -> plainType
                    }
                }
                // Any entry not dated today lands here, whatever its year; type 0 has no named
                // constant and maps to the text row registered below.
                data[position].cover.isEmpty() -> 0
                else -> titleType
            }
        })

        getMultiTypeDelegate()?.run {
            addItemType(titleType, R.layout.list_item_past_media)
            addItemType(0, R.layout.list_item_past_text)
            addItemType(plainType, R.layout.list_item_past_today)
            addItemType(textType, R.layout.list_item_past_today_text)
            addItemType(imageType, R.layout.list_item_past_today_media)
        }
    }

    private fun BaseViewHolder.bindJournalItem(item: Journal) {
        itemView.updateLayoutParams {
            // Card width is the screen width minus 75dp; for example, a 1080px screen at density 3
            // gives 1080 - 225 = 855px.
            width = ContextColors.appContext().resources.displayMetrics.widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75f, Resources.getSystem().displayMetrics).toInt()
        }
        setText(R.id.month, "${item.localDate.monthOfYear}月")
            .setText(R.id.day, "${item.localDate.dayOfMonth}")
            .setText(R.id.week, item.weekday)
    }

    override fun convert(holder: BaseViewHolder, item: Journal) {
        when (holder.itemViewType) {
            0 -> {
                // 距今的年数
                val age = LocalDate().year - item.localDate.year
                // The age is a plain difference of years, so an entry three calendar years back
                // yields 3 even if its month and day fall later in the year.
                holder.setText(R.id.years_ago, context.getString(R.string.years_ago, age))
                    .setText(R.id.year, "${item.localDate.year}")
                    .setText(R.id.content, item.content)
            }
            titleType -> {
                holder.setText(
                    R.id.title,
                    when {
                        // Exactly one year apart selects the last-year title; any other
                        // difference, including 0 for an earlier date in the current year, selects
                        // the generic title.
                        LocalDate().year - item.localDate.year == 1 -> "去年今日"
                        else -> "往年今日"
                    }
                )
                holder.getView<ImageView>(R.id.cover).load(item.cover) {
                    placeholder(R.drawable.logo)
                    error(R.drawable.logo)
                }
            }
            plainType -> holder.bindJournalItem(item)
            textType -> {
                holder.bindJournalItem(item)
                holder.setText(R.id.content, item.content)
            }
            imageType -> {
                holder.bindJournalItem(item)
                holder.getView<ImageView>(R.id.cover).load(item.cover) {
                    val widthPixels = ContextColors.appContext().resources.displayMetrics.widthPixels
                    // Requests a square image one screen width on each side; the logo shows while
                    // loading and on failure.
                    size(widthPixels, widthPixels)
                    placeholder(R.drawable.logo)
                    error(R.drawable.logo)
                }
            }
        }
    }
}
