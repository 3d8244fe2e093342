/*
 * Registers six layouts against the type ids held in its fields. JournalViewTypeResolver, given
 * this adapter, then chooses an id for each journal. convert fills each row from the journal's
 * localDate, weekday, content and cover, or attaches the past-today list. One PastTodayAdapter
 * instance is shared by every past-today row.
 */
package tech.zenreren.life.ui.adapter

import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import editor.removeMD
import journal.JournalViewTypeResolver
import tech.zenreren.life.R
import tech.zenreren.life.remote.response.Journal
import tech.zenreren.life.ui.activity.PastTodayActivity

/**
 * The journal timeline, one row a day, paged back by month (load-more). JournalViewTypeResolver picks
 * the row type; today's row may be the guide item or the past-today card (a row of PastTodayAdapter
 * cards, which open PastTodayActivity).
 */
class JournalAdapter(data: MutableList<Journal>?) :
    BaseDelegateMultiAdapter<Journal, BaseViewHolder>(data), LoadMoreModule {

    /**
     * Type 0 has no field here. It maps to list_item_journal_basic and is bound by the else branch
     * of convert.
     */
    val typeImage = 1
    val typeText = 2
    val typeMonth = 3
    val typePastToday = 4
    val typeSpacer = 5

    var dateListener: (String) -> Unit = {}

    val pastTodayAdapter = PastTodayAdapter()

    init {
        setMultiTypeDelegate(JournalViewTypeResolver(this))
        getMultiTypeDelegate()?.run {
            addItemType(0, R.layout.list_item_journal_basic)
            addItemType(typeImage, R.layout.list_item_journal_media)
            addItemType(typeText, R.layout.list_item_journal_text)
            addItemType(typeMonth, R.layout.list_item_journal_today)
            addItemType(typePastToday, R.layout.layout_item_journal_today_in_past)
            addItemType(typeSpacer, R.layout.layout_daily_guide)
        }
        // The click ignores the item and position, so every card starts the same PastTodayActivity
        // with no extras.
        pastTodayAdapter.setOnItemClickListener { _, view, _ ->
            view.context.startActivity(Intent(view.context, PastTodayActivity::class.java))
        }
    }

    override fun convert(holder: BaseViewHolder, item: Journal) {
        val date = item.localDate
        // Any type outside the five named ids, including 0, falls to else, which writes the date
        // and the weekday into separate views.
        when (holder.itemViewType) {
            typeImage, typeText -> {
                // For example, month 3 and day 5 give "3月5日 " followed by the weekday.
                holder.setText(R.id.date, "${date.monthOfYear}月${date.dayOfMonth}日 ${item.weekday}")
                    .setText(R.id.content, item.content.removeMD())
                // The cover is loaded only for image rows, and text rows share the date and
                // content binding.
                if (holder.itemViewType == typeImage) holder.getView<ImageView>(R.id.cover).load(item.cover)
            }
            typeMonth -> holder.setText(R.id.day, "${date.dayOfMonth}")
                .setText(R.id.month, "${date.monthOfYear}月")
                .setText(R.id.week, item.weekday)
            // This row's root view must be a RecyclerView. The horizontal layout manager and
            // shared adapter are set only the first time, so a rebound holder keeps them.
            typePastToday -> (holder.itemView as RecyclerView).run {
                if (adapter == null) {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    adapter = pastTodayAdapter
                }
            }
            // Spacer rows use layout_daily_guide and bind nothing from the journal.
            typeSpacer -> Unit
            else -> holder.setText(R.id.date, "${date.monthOfYear}月${date.dayOfMonth}日")
                .setText(R.id.weekday, item.weekday)
        }
    }
}
