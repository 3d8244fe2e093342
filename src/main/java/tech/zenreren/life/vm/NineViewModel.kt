/*
 * Loads and updates a user's nine status and journal list from NineApi in viewModelScope
 * coroutines and publishes the results through LiveData. Each request is wrapped in runCatching,
 * so a thrown error or an unsuccessful response leaves the LiveData as it was. Journals come from
 * a Gson-serialized copy in CacheUtil when the last refresh time falls inside the current window;
 * otherwise they are fetched and the cache is rewritten.
 */
package tech.zenreren.life.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.api.NineApi
import com.google.gson.Gson
import common.Clock
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import tech.zenreren.life.remote.response.NineResponse
import tech.zenreren.life.remote.response.NineStatusResponse
import tech.zenreren.life.util.CacheUtil

class NineViewModel(
    private val service: NineApi,
    private val gson: Gson
) : ViewModel() {

    private val _nineStatus by lazy { MutableLiveData<NineStatusResponse>() }
    val nineStatusData = _nineStatus
    private val _opening by lazy { MutableLiveData(false) }
    val openingData = _opening

    fun getNineStatus() {
        viewModelScope.launch {
            runCatching {
                // Logged-in users are queried by their uid; otherwise the endpoint without a uid
                // is called.
                if (CacheUtil.user.isLogin) {
                    service.getNineStatus(CacheUtil.user.uid)
                } else {
                    service.getMyNineStatus()
                }
            }.onSuccess {
                // Only a successful response replaces the current value.
                if (it.isSuccess) _nineStatus.value = it.data
            }
        }
    }

    fun openNine() {
        viewModelScope.launch {
            runCatching {
                service.updateNineStatus(CacheUtil.user.uid)
            }.onSuccess {
                if (it.isSuccess) {
                    // The flag is set before posting, so observers of nineStatusData get the
                    // first-open state in the same update.
                    it.data.isFirstOpen = true
                    _nineStatus.value = it.data
                    // Set to true here and never reset in this class.
                    _opening.value = true
                }
            }
        }
    }

    private val _nineJournals by lazy { MutableLiveData<ArrayList<NineResponse>>() }
    val nineJournalsData = _nineJournals

    fun getNineJournals() {
        viewModelScope.launch {
            val now = Clock.dayStart()
            // The window ends at 03:00 on tomorrow's local date, in epoch milliseconds.
            val end = LocalDate().plusDays(1).toDateTime(LocalTime(3)).millis
            // Reuse the cached list while it was fetched within the current period
            if (CacheUtil.nineRefreshTime in now..end) {
                val type = NineResponseListType()
                // Parsing with the token's full generic type turns the list elements into
                // NineResponse objects.
                val data = gson.fromJson<ArrayList<NineResponse>>(
                    CacheUtil.nineJournals,
                    type.type
                )
                _nineJournals.value = data
                return@launch
            }
            runCatching {
                service.listNines(CacheUtil.user.uid)
            }.onSuccess {
                if (it.isSuccess) {
                    // Records the fetch time that the window check compares against on the next
                    // call.
                    CacheUtil.nineRefreshTime = Clock.now()
                    CacheUtil.nineJournals = gson.toJson(it.data)
                    // Publishes a new ArrayList built from the response data.
                    _nineJournals.value = ArrayList(it.data)
                }
            }
        }
    }
}
