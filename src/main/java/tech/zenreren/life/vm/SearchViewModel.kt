/*
 * Searches by keyword for the cached user's uid inside the view model's coroutine scope and
 * publishes the response data through LiveData, dropping exceptions and unsuccessful responses.
 */
package tech.zenreren.life.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.api.UserApi
import kotlinx.coroutines.launch
import tech.zenreren.life.util.CacheUtil

class SearchViewModel(
    private val service: UserApi
) : ViewModel() {

    val searchResultLiveData by lazy { MutableLiveData<Any>() }

    /**
     * Both names refer to one LiveData instance; this initializer forces the lazy value during
     * construction.
     */
    val searchResult: MutableLiveData<Any> = searchResultLiveData


    fun getSearchResult(keyword: String) {

        viewModelScope.launch {
            // Reading the cached user is part of the guarded call as well
            val api = runCatching {
                val user = CacheUtil.user
                service.search(user.uid, keyword)
            }
            api.onSuccess {
                // Unsuccessful responses post nothing, so observers keep the previous result.
                if (it.isSuccess) {
                    searchResultLiveData.value = it.data
                }
            }
        }
    }
}
