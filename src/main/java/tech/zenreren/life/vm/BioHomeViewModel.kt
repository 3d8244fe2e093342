/*
 * Loads a person profile, one public bio and a list of public bios from the repository and
 * publishes each result to its own LiveData for observers. Each call starts its own coroutine in
 * the view model scope, which is cancelled when the view model is cleared; overlapping calls of
 * the same method each write when they finish.
 */
package tech.zenreren.life.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tech.zenreren.life.remote.response.BioPublicBean
import tech.zenreren.life.remote.response.PersonResponse
import tech.zenreren.life.repository.BioRepository
import tech.zenreren.life.util.CacheUtil
import androidx.lifecycle.ViewModel

class BioHomeViewModel(
    private val repository: BioRepository,
) : ViewModel() {

    /**
     * Created on first access; it holds no value until a successful fetch writes one.
     */
    val publicBioList by lazy { MutableLiveData<List<BioPublicBean>>() }
    /**
     * Nullable, so a successful response with null data clears a bio already shown.
     */
    val publicBio by lazy { MutableLiveData<BioPublicBean?>() }
    val personProfile by lazy { MutableLiveData<PersonResponse?>() }

    fun getPersonProfile(uid: String) {
        viewModelScope.launch {
            // Any exception from the fetch is caught and dropped, and an unsuccessful response is
            // ignored too, so failures leave the last value in place.
            runCatching {
                repository.fetchPersonProfile(uid)
            }.onSuccess { response ->
                if (response.isSuccess) {
                    personProfile.value = response.data
                }
            }
        }
    }

    fun getPublicBio(bid: String) {
        viewModelScope.launch {
            runCatching {
                // Read inside runCatching, so an exception from reading the current user is
                // swallowed like a fetch failure.
                val lookerUid = CacheUtil.user.uid
                repository.fetchPublicBio(bid, lookerUid)
            }.onSuccess { response ->
                if (response.isSuccess) {
                    publicBio.value = response.data
                }
            }
        }
    }

    fun getPublicBioList() {
        viewModelScope.launch {
            runCatching {
                val lookerUid = CacheUtil.user.uid
                repository.fetchPublicBioList(lookerUid)
            }.onSuccess { response ->
                if (response.isSuccess) {
                    publicBioList.value = response.data
                }
            }
        }
    }
}
