/*
 * Lists journals from the view model's pastToday data, labelling each row with how many years ago
 * it was written and opening the journal's detail screen when its card is tapped. initView sets up
 * the toolbar and the list, picks a row layout per journal, and starts the first load. initData
 * observes the view model and puts each new list into the adapter. A message on the
 * "is-from-past-today" bus channel triggers a delayed reload. Extension properties at the end find
 * each row's views by id from the binding root.
 */
package tech.zenreren.life.ui.activity

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dylanc.longan.logError
import dagger.hilt.android.AndroidEntryPoint
import editor.removeMD
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.bus.FlowBus
import tech.zenreren.life.databinding.ActivityPastTodayBinding
import tech.zenreren.life.databinding.ListItemJournalMediaBinding
import tech.zenreren.life.databinding.ListItemJournalTextBinding
import tech.zenreren.life.databinding.ListItemPastTodayBinding
import tech.zenreren.life.remote.response.Journal
import tech.zenreren.life.vm.JournalHomeViewModel

@AndroidEntryPoint
class PastTodayActivity :
    BaseBindingActivity<ActivityPastTodayBinding>(ActivityPastTodayBinding::inflate) {

    /**
     * Activity-scoped, so the first load, the LiveData observers and the bus reload all work on
     * the same instance.
     */
    val viewModel: JournalHomeViewModel by viewModels()

    // Stretches a list item to the full width of the list with no margins.
    private fun fillItemWidth(view: View) {
        // The view must already carry RecyclerView layout params, as list rows do; any other
        // params type makes this cast throw.
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Clearing the margins leaves the divider as the only gap between rows.
        layoutParams.setMargins(0, 0, 0, 0)
        view.layoutParams = layoutParams
    }

    override fun initView() {
        binding.run {
            val header = toolbar
            header.toolbar.title = "日记"
            header.toolbar.setTitleTextAppearance(
                this@PastTodayActivity,
                R.style.Toolbar_TitleText,
            )
            setSupportActionBar(header.toolbar)
            // The up arrow reports android.R.id.home, which onOptionsItemSelected turns into
            // finish().
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }

            pastTodayListView.run {
                linear()
                divider {
                    setColorRes(R.color.colorBackgroundCard)
                    // With both ends visible, the divider gap also appears before the first row
                    // and after the last.
                    startVisible = true
                    endVisible = true
                    setDivider(20, true)
                }
                setup {
                    // The cover is checked before the content. A journal with a cover and empty
                    // content still gets the media layout. A journal with neither gets the
                    // date-only card.
                    addType<Journal> {
                        if (cover.isNotEmpty()) {
                            return@addType R.layout.list_item_journal_media
                        }

                        if (content.isNotEmpty()) {
                            return@addType R.layout.list_item_journal_text
                        }

                        R.layout.list_item_past_today
                    }

                    onBind {
                        val item = getModel<Journal>()

                        // Years between the current year and the journal's year
                        val dateStr = (LocalDate().year - item.localDate.year).let { diff ->
                            when (diff) {
                                // A journal from last year gives diff 1 and the "去年" label; one
                                // from three years back gives diff 3 and "3 年前".
                                1 -> "去年"
                                0 -> "今年"
                                -1 -> "日期格式错误"
                                else -> "$diff 年前"
                            }
                        }

                        // The branches match the three layouts from addType. getBindingOrNull
                        // returns null on a mismatch, so the row stays unfilled instead of the
                        // bind throwing.
                        when (itemViewType) {
                            R.layout.list_item_journal_text -> {
                                // Only text and media rows are stretched; date-only cards keep the
                                // size from their own layout.
                                fillItemWidth(itemView)

                                val binding = getBindingOrNull<ListItemJournalTextBinding>()

                                binding?.date?.text = dateStr
                                // removeMD strips Markdown markup from the content before it is
                                // shown as plain text.
                                binding?.content?.text = item.content.removeMD()
                            }

                            R.layout.list_item_journal_media -> {
                                fillItemWidth(itemView)

                                val binding = getBindingOrNull<ListItemJournalMediaBinding>()

                                binding?.date?.text = dateStr
                                binding?.content?.text = item.content.removeMD()
                                // Decoding is sized to the screen width in pixels. The load-fail
                                // image shows both while loading and on error.
                                binding?.cover?.load(item.cover) {
                                    size(application.resources.displayMetrics.widthPixels)
                                    placeholder(R.drawable.img_load_fail)
                                    error(R.drawable.img_load_fail)
                                }
                            }

                            R.layout.list_item_past_today -> {
                                val binding = getBindingOrNull<ListItemPastTodayBinding>()

                                // The month number is followed by 月, so March shows as "3月".
                                binding?.month?.text = "${item.localDate.monthOfYear}月"
                                binding?.day?.text = item.localDate.dayOfMonth.toString()
                                binding?.weekday?.text = item.weekday
                            }
                        }
                    }

                    // Fires for a view with id card in any row type. It sends the journal's date
                    // and a flag telling the detail screen where it was opened from.
                    R.id.card.onClick {
                        val model = getModel<Journal>()
                        val date = model.date

                        startActivity(
                            Intent(this@PastTodayActivity, JournalDetailActivity::class.java).putExtras(
                                bundleOf(
                                    "self_journal_date" to date,
                                    "is-from-past-today" to true,
                                ),
                            ),
                        )
                    }
                }
            }
        }

        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed. The result
        // reaches the list through setJournals and the pastToday observer below.
        lifecycleScope.launch {
            viewModel.setJournals(viewModel.loadJournals())
        }
    }

    override fun initData() {
        viewModel.returnFromPastToday.observe(this) {
            if (it) {
                // Only a true value resets the position; false leaves currentPosition unchanged.
                viewModel.currentPosition = 0
            }
        }
        viewModel.pastToday.observe(this) {
            // Every load replaces the rows.
            binding.recyclerView.bindingAdapter.models = it
        }

        // Bound to this activity's lifecycle, so a message with true starts a fresh load.
        FlowBus.with<Boolean>("is-from-past-today").register(this) { reload ->
            logError("是否从往年今日返回？$reload")

            if (reload) {
                lifecycleScope.launch {
                    // Waits one second before loading again.
                    delay(1000L)
                    viewModel.setJournals(viewModel.loadJournals())
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After finish() the event still goes to super, so the method returns super's result.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}

// The list and the rows' views under the names the screen uses (the bindings keep only their roots).
private val ActivityPastTodayBinding.pastTodayListView get() = recyclerView
/**
 * Each access runs findViewById again on every bind. It returns null if the layout lacks the id,
 * and the callers' safe calls then skip that view.
 */
private val ListItemJournalTextBinding.date get() = root.findViewById<TextView>(R.id.date)
private val ListItemJournalTextBinding.content get() = root.findViewById<TextView>(R.id.content)
private val ListItemJournalMediaBinding.date get() = root.findViewById<TextView>(R.id.date)
private val ListItemJournalMediaBinding.content get() = root.findViewById<TextView>(R.id.content)
private val ListItemJournalMediaBinding.cover get() = root.findViewById<ImageView>(R.id.cover)
private val ListItemPastTodayBinding.month get() = root.findViewById<TextView>(R.id.month)
private val ListItemPastTodayBinding.day get() = root.findViewById<TextView>(R.id.day)
/**
 * The weekday property reads the view with id week.
 */
private val ListItemPastTodayBinding.weekday get() = root.findViewById<TextView>(R.id.week)
