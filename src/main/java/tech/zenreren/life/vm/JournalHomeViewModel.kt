/*
 * Builds the journal lists for the home screen and publishes them through LiveData. loadMore walks
 * back from an anchor date one month per call, reading local entries and taking each entry's cover
 * from the URL of its first media. loadPrevious loads a two-month window around a date into
 * previousData. On the first page anchored at today, or when loadPrevious finds today's entry
 * first, the head item can be replaced by a past-today marker (type 2), with a guide placeholder
 * (type 1) inserted after it. getPastToday merges remote past-today results with today's local
 * entry, drops empty ones and sorts newest first.
 */
package tech.zenreren.life.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dylanc.longan.logError
import common.Clock
import common.localDate
import ext.normalize
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Months
import tech.zenreren.life.remote.response.Journal
import tech.zenreren.life.remote.response.JournalResponse
import tech.zenreren.life.remote.response.MediaResponse
import tech.zenreren.life.repository.JournalRepository
import tech.zenreren.life.repository.MediaRepository
import tech.zenreren.life.util.CacheUtil

class JournalHomeViewModel(
    val repository: JournalRepository,
    private val mediaRepository: MediaRepository
) : ViewModel() {
    /**
     * Count of month pages loadMore has published; it starts at 0 so the first call loads page 1,
     * and only loadMore advances it.
     */
    val page: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>(0)
    }
    /**
     * Replaced with each loadMore page rather than appended to here, so observers must accumulate
     * pages themselves.
     */
    val journals: MutableLiveData<MutableList<Journal>> by lazy {
        MutableLiveData<MutableList<Journal>>()
    }

    /**
     * Holds only the latest loadPrevious result; loadPrevious never reads or changes page.
     */
    val previousData: MutableLiveData<MutableList<Journal>> by lazy {
        MutableLiveData<MutableList<Journal>>()
    }

    /**
     * Written by setJournals, or by loadMore and loadPrevious when getPastToday returns more than
     * one entry.
     */
    val pastToday: MutableLiveData<List<Journal>> by lazy {
        MutableLiveData<List<Journal>>()
    }

    /** Month pages from the first journal day to the anchor date (JournalFragment ends load-more there). */
    val totalPage: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    // PastTodayActivity's names for the past-today list and its position.
    val returnFromPastToday: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    var currentPosition = 0

    /**
     * Same result as getPastToday, including an empty list when the remote fetch fails.
     */
    suspend fun loadJournals(): List<Journal> = getPastToday()

    fun setJournals(list: List<Journal>) {
        pastToday.value = list
    }

    /**
     * Returns null when no local entry exists for date; the returned date is the argument, and
     * cover is an empty string when there is no media or its lookup finds nothing.
     */
    suspend fun getJournal(date: String): Journal? {
        val localJournal = repository.getFromDate(date)
        val mediaId = localJournal?.medias?.getOrNull(0)?.id
        val mediaUrl = mediaId?.let {
            mediaRepository.getMediaById(it)?.url
        }

        return localJournal?.let {
            Journal(
                id = it.id,
                date = date,
                content = it.content,
                cover = mediaUrl ?: ""
            )
        }
    }

    suspend fun getPastToday(): List<Journal> {
        val uid = CacheUtil.user.uid
        val response = repository.fetchPastToday(uid)

        // A failed fetch returns at once, so today's local entry is not added on this path either.
        if (!response.isSuccess) {
            return listOf()
        }

        val pastToday = response.data.toMutableList()

        // 列表中没有今天的日记时，补上本地今天的日记。
        val idx = pastToday.indexOfFirst { it.date.localDate() == LocalDate() }
        // Today's local entry is appended with media stubs that carry only the ids, which is all
        // the cover lookup below needs.
        if (idx == -1) {
            val todayDate = DateTime().toString("yyyy-MM-dd")
            repository.getFromDate(todayDate)?.let {
                pastToday.add(
                    JournalResponse(
                        it.id, it.updateTime, it.date, it.content, it.medias.map { m ->
                            MediaResponse(m.id, null, null, "", 0L, 0L, 0, 0, null)
                        }
                    )
                )
            }
        }

        // Today's entry is kept even if empty; other days survive only with non-empty normalized
        // content or at least one media.
        return pastToday.filter {
            (it.date.localDate() == LocalDate())
                .or(
                    it.content.normalize().isNotEmpty()
                        .or(it.medias.isNotEmpty())
                )
        }.map { resp ->
            val mediaId = resp.medias.getOrNull(0)?.id
            val mediaUrl = mediaId?.let { id ->
                mediaRepository.getMediaById(id)?.url
            }

            // Unlike getJournal and the paging loaders, content is normalized here.
            Journal(id = resp.id, date = resp.date, content = resp.content.normalize(), cover = mediaUrl ?: "")
        }.sortedWith(DateDescComparator())
    }

    fun initLocal(date: String) {
        viewModelScope.launch {
            repository.initLocal(date)
        }
    }

    /**
     * page is read before the coroutine starts, but it is only advanced once the page has loaded.
     */
    fun loadMore(curDate: LocalDate) {
        val p = page.value ?: 0
        val nextPage = p + 1

        viewModelScope.launch {
            // Page n covers the month after curDate minus n months up to curDate minus (n-1) months,
            // so neighbouring pages meet without overlapping.
            val start = curDate.minusMonths(nextPage - 0)
            // With nextPage 1 and curDate on the 15th, the query runs from the 16th of last month
            // to the 15th; page 2 runs from the 16th two months back to the 15th of last month.
            val end = curDate.minusMonths(nextPage - 1)

            val startText = start.plusDays(1).toString("yyyy-MM-dd")
            val endText = end.toString("yyyy-MM-dd")

            logError("开始日期：${startText}")
            logError("结束日期：${endText}")

            val data = repository.getLocal(start.plusDays(1).toString("yyyy-MM-dd"), end.toString("yyyy-MM-dd"))
                .map {
                    val mediaUrl = it.medias.getOrNull(0)?.id?.let { id ->
                        mediaRepository.getMediaById(id)?.url
                    }
                    Journal(
                        id = it.id,
                        date = it.date,
                        content = it.content,
                        cover = mediaUrl ?: ""
                    )
                }

            val display = data.toMutableList()
            // Only the first page anchored at today qualifies; display[0] is swapped for the
            // marker whether or not it is today's entry.
            if (display.isNotEmpty() && curDate == LocalDate() && nextPage == 1 && CacheUtil.user.isLogin) {
                val pastToday = getPastToday()
                logError("往年今日是否为空？$pastToday")
                if (pastToday.size > 1) {
                    this@JournalHomeViewModel.pastToday.value = pastToday
                    display[0] = Journal(date = LocalDate().toString("yyyy-MM-dd"), type = 2)
                }
            }

            // The non-empty check keeps index 1 valid: on a one-item list, add(1, …) appends.
            if (display.isNotEmpty() && curDate == LocalDate() && nextPage == 1 && !CacheUtil.isHideGuide) {
                val placeHolder = Journal(
                    date = LocalDate().toString("yyyy-MM-dd"),
                    type = 1
                )

                display.add(1, placeHolder)
            }

            // journals is published after page, so observers reading page see the number of the
            // list they receive.
            page.value = nextPage
            journals.value = display
            // monthsBetween counts whole months, so a start date exactly three months before
            // curDate gives 4 pages.
            totalPage.value = Months.monthsBetween(Clock.journalStartDate, curDate).months + 1

        }
    }

    /**
     * The window spans one month before to one month after startDate, e.g. the 15th two months
     * away in each direction.
     */
    fun loadPrevious(startDate: LocalDate) {
        val from = startDate.minusMonths(1).toString("yyyy-MM-dd")
        val to = startDate.plusMonths(1).toString("yyyy-MM-dd")

        logError("开始日期：${from}")
        logError("结束日期：${to}")

        viewModelScope.launch {
            val data = repository.getLocal(from, to)
                .map {
                    // Covers come from the first media's id, as in loadMore.
                    val mediaUrl = it.medias.getOrNull(0)?.let { media ->
                        mediaRepository.getMediaById(media.id)?.url
                    }
                    Journal(
                        id = it.id,
                        date = it.date,
                        content = it.content,
                        cover = mediaUrl ?: ""
                    )
                }

            val copy = data.toMutableList()
            // 只有第一条是今天的日记时才处理往年今日等占位项。
            if (copy.isNotEmpty() && copy.first().date.localDate() == LocalDate()) {
                if (CacheUtil.user.isLogin) {
                    val pastToday = getPastToday()
                    logError("往年今日是否为空？$pastToday")
                    if (pastToday.size > 1) {
                        this@JournalHomeViewModel.pastToday.value = pastToday
                        copy[0] = Journal(
                            date = LocalDate().toString("yyyy-MM-dd"),
                            type = 2
                        )
                    }
                }

                if (!CacheUtil.isHideGuide) {
                    val placeHolder = Journal(
                        date = LocalDate().toString("yyyy-MM-dd"),
                        type = 1
                    )

                    copy.add(1, placeHolder)
                }
            }

            // Published on the main dispatcher of viewModelScope, so setting value directly is
            // allowed.
            previousData.value = copy

        }
    }

    /**
     * Swapping the arguments to compareValues reverses the natural date order, putting newer
     * entries first.
     */
    class DateDescComparator: Comparator<Journal> {
        override fun compare(left: Journal, right: Journal): Int {
            return compareValues(right.localDate, left.localDate)
        }
    }
}
