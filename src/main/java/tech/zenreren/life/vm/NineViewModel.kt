package tech.zenreren.life.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.api.NineApi
import common.AuthManager
import common.Clock
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import tech.zenreren.life.remote.response.NineResponse
import tech.zenreren.life.remote.response.NineStatusResponse
import u1.h_2

class NineViewModel(
    private val service: NineApi,
    private val gson: h_2
) : ViewModel() {

    private val _nineStatus by lazy { MutableLiveData<NineStatusResponse>() }
    val nineStatusData = _nineStatus
    private val _opening by lazy { MutableLiveData(false) }
    val openingData = _opening

    /**
     * Logged-in users are queried by uid; otherwise the call takes no id. Thrown errors and
     * unsuccessful responses leave the last status in place.
     */
    fun getNineStatus() {
        viewModelScope.launch {
            runCatching {
                if (AuthManager.user.isLogin()) {
                    service.getNineStatus(AuthManager.user.uid)
                } else {
                    service.getMyNineStatus()
                }
            }.onSuccess {
                if (it.isSuccess()) _nineStatus.value = it.data
            }
        }
    }

    fun openNine() {
        viewModelScope.launch {
            runCatching {
                service.updateNineStatus(AuthManager.user.uid)
            }.onSuccess {
                if (it.isSuccess()) {
                    // Set before publishing so observers get firstOpen already true, and the
                    // status is set before opening turns true.
                    it.data.firstOpen = true
                    _nineStatus.value = it.data
                    _opening.value = true
                }
            }
        }
    }

    private val _nineJournals by lazy { MutableLiveData<ArrayList<NineResponse>>() }
    val nineJournalsData = _nineJournals

    fun getNineJournals() {
        viewModelScope.launch {
            // The cache window runs from today's start to end, both inclusive; a hit returns
            // without a network call.
            val now = Clock.dayStart()
            val end = LocalDate().j(1).m(LocalTime(3)).a
            // Reuse the cached list while it was fetched within the current period
            if (AuthManager.nineJournalsTime in now..end) {
                val type = NineResponseListType()
                val data = gson.c<ArrayList<NineResponse>>(
                    AuthManager.nineJournalsJson,
                    type.b
                )
                _nineJournals.value = data
                return@launch
            }
            runCatching {
                service.listNines(AuthManager.user.uid)
            }.onSuccess {
                if (it.isSuccess()) {
                    // The cache is written only on success, so a failed fetch keeps the old entry.
                    AuthManager.nineJournalsTime = Clock.now()
                    AuthManager.nineJournalsJson = gson.g(it.data)
                    _nineJournals.value = it.data
                }
            }
        }
    }
}
