/*
 * Shows a paged journal list that starts from a chosen date and keeps the toolbar title on the
 * month of the first visible entry. loadDate resets the shared state: it sets the anchor date,
 * clears the adapter, sets the page to 0 and asks the view model for entries. The observers in
 * initData then append each batch to the adapter. Comparing totalPage with page decides whether
 * load-more continues. onResume creates entries for days after the latest stored date, then
 * reloads from today.
 */
package tech.zenreren.life.ui.fragment

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.longan.doOnClick
import com.dylanc.longan.logError
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.loper7.date_time_picker.DateTimePicker
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import tech.zenreren.life.R
import tech.zenreren.life.bus.FlowBus
import tech.zenreren.life.databinding.FragmentJournalBinding
import tech.zenreren.life.databinding.LayoutToolbarNormalBinding
import tech.zenreren.life.ui.adapter.JournalAdapter
import tech.zenreren.life.ui.adapter.SideItemDecoration
import app.ui.callback.EventRouter
import common.Clock
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.vm.JournalHomeViewModel

@AndroidEntryPoint
class JournalFragment : Hilt_JournalFragment<FragmentJournalBinding>(FragmentJournalBinding::inflate) {
	private val viewModel: JournalHomeViewModel by viewModels()
	val adapter: JournalAdapter by lazy {
		JournalAdapter(null)
	}
	private var isFirstLoad: Boolean = true
	/**
	 * Anchor date for paging; both loadDate and the load-more listener pass it to
	 * viewModel.loadMore.
	 */
	private var date: LocalDate = LocalDate()
	val selectedDate: LocalDate get() = date
	val resultLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			if (result.resultCode == Activity.RESULT_OK) {
				// Only an OK result is handled. If the result has a date extra and that date is in
				// the list, the item is replaced with a fresh journal from the view model. The
				// elvis branch runs only when the extra is absent, because the let block otherwise
				// returns Unit. In that case the item at position 1 is removed.
				lifecycleScope.launch {
					result.data?.getStringExtra("self_journal_date")?.let { selfDate ->
						val index = adapter.data.indexOfFirst { it.date == selfDate }
						if (index != -1) {
							viewModel.getJournal(selfDate)?.let {
								adapter.setData(index, it)
							}
						}
					} ?: adapter.removeAt(1)
				}
			}
		}

	override fun initView() {
		binding.toolbar.apply {
			rightIcon.setImageResource(R.drawable.icon_calendar)
			rightIcon.doOnClick {
				showDateCheckDialog()
			}
			rightIcon.visibility = View.VISIBLE
		}
		binding.apply {
			recyclerView.adapter = adapter
			recyclerView.addItemDecoration(
				SideItemDecoration(
					TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 108f, Resources.getSystem().displayMetrics)
						.toInt(),
					0, true, RecyclerView.VERTICAL
				)
			)
			recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
				override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
					super.onScrollStateChanged(recyclerView, newState)
					if (newState == RecyclerView.SCROLL_STATE_IDLE) {
						val firstVisibleItem =
							(recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
						// Positions 0 and itemCount - 1 are skipped, so neither of them ever
						// changes the title.
						if (firstVisibleItem > 0 && firstVisibleItem < adapter.itemCount - 1) {
							val itemDate =
								adapter.getItem(firstVisibleItem).localDate.toString("yyyy年M月")
							if (binding.toolbar.titleText.text.toString() != itemDate
							) {
								binding.toolbar.titleText.text = itemDate
							}
						}
					}
				}
			})
		}
		adapter.apply {
			// The adapter reports dates as strings, which are parsed before the list reloads from
			// that day.
			dateListener = {
				loadDate(Clock.parse(it))
			}
			loadMoreModule.apply {
				setOnLoadMoreListener {
					viewModel.loadMore(date)
				}
				isAutoLoadMore = true
				// Load-more fires on its own near the end of the list, but not while the items do
				// not fill the screen.
				isEnableLoadMoreIfNotFullPage = false
			}
			setOnItemClickListener(EventRouter(this@JournalFragment, 0))
		}
		refreshToToday()
	}

	private fun showDateCheckDialog() {
		BottomDialog.build()
			.setCustomView(object : OnBindView<BottomDialog>(R.layout.dialog_custom_date_picker) {
				override fun onBind(dialog: BottomDialog?, v: View) {
					v.apply {
						val picker = findViewById<DateTimePicker>(R.id.datePicker)
						findViewById<View>(R.id.date_to_today).doOnClick {
							picker.setDefaultMillisecond(Clock.todayMillis())
						}
						findViewById<View>(R.id.closeBtn).doOnClick {
							dialog?.dismiss()
						}
						findViewById<View>(R.id.confirm_button).doOnClick {
							val date = LocalDate(picker.getMillisecond())
							// Jump to the date if it is already loaded, otherwise reload from it
							adapter.data.find { it.date == date.toString("yyyy-MM-dd") }?.let {
								logError("现有列表包含选中的日期")
								val index = adapter.data.indexOfFirst { it.date == date.toString("yyyy-MM-dd") }
								if (index != -1) {
									binding.recyclerView.scrollToPosition(index)
									binding.toolbar.titleText.text = date.toString("yyyy年M月")
								}
							} ?: loadDate(date)
							dialog?.dismiss()
						}
					}
				}
			})
			.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
			.setRadius(
				TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 20f,
					Resources.getSystem().displayMetrics,
				)
			)
			.setAllowInterceptTouch(false)
			.setCancelable(true)
			.show()
	}

	fun refreshToToday() {
		loadDate(LocalDate())
	}

	companion object {
		/** The static form JournalTabListener calls. */
		@JvmStatic
		fun refreshToToday(fragment: JournalFragment) = fragment.refreshToToday()
	}

	override fun initData() {
		viewModel.journals.observe(this) {
			adapter.addData(it)
		}
		viewModel.totalPage.observe(this) {
			// The !! throws if page has no value, so page must be set before totalPage emits;
			// loadDate sets it to 0 first. Example: totalPage 3, page 1 gives loadMoreComplete, so
			// more pages can be fetched. totalPage 1, page 1 gives loadMoreEnd with isFirstLoad.
			if (it > viewModel.page.value!!)
				adapter.loadMoreModule.loadMoreComplete()
			else
				adapter.loadMoreModule.loadMoreEnd(isFirstLoad)
		}
		viewModel.pastToday.observe(this) {
			// Item 0 shows the past-today list, so only that position is redrawn.
			adapter.pastTodayAdapter.setList(it)
			adapter.notifyItemChanged(0)
		}
		viewModel.page.observe(this) {
			isFirstLoad = it == 0
		}
		// 获取是否返回年今日
		FlowBus.getBus<Boolean>("is-from-past-today").observe(this) {
			logError("是否从往年今日返回？$it")
			if (it) {
				lifecycleScope.launch {
					// The past-today list is recomputed after a one-second wait. Setting pastToday
					// then triggers the observer above, which redraws item 0.
					delay(1000)
					viewModel.pastToday.value = viewModel.getPastToday()
				}
			}
		}
	}

	fun loadDate(date: LocalDate) {
		ImmersionBar.with(this)
			.statusBarDarkFont(CacheUtil.uiMode != 1)
			.init()
		this.date = date
		// The list is cleared before the page reset and the load, because the journals observer
		// appends with addData rather than replacing the list.
		adapter.setList(null)
		viewModel.page.value = 0
		viewModel.loadMore(date)
		binding.toolbar.titleText.text = this.date.toString("yyyy年M月")
	}

	override fun onResume() {
		super.onResume()
		ImmersionBar.with(this)
			.statusBarDarkFont(CacheUtil.uiMode != 1)
			.init()
		lifecycleScope.launch {
			viewModel.repository.getLatestDate()?.let { date ->
				logError("最近日期：$date")
				val day = Clock.days(Clock.parse(date))
				logError("离今天有 $day 天")
				// Example: if Clock.days gives 3, i takes the values 0, 1 and 2. initLocal then
				// runs for today, yesterday and the day before, and the list reloads from today. A
				// value of 0 or less leaves the list unchanged.
				if (day > 0) {
					for (i in 0..<day) {
						viewModel.initLocal(LocalDate().minusDays(i).toString("yyyy-MM-dd"))
					}
					refreshToToday()
				}
			}
		}
	}

}

// The toolbar's title view (the binding keeps it as `title`).
private val LayoutToolbarNormalBinding.titleText get() = title
