/*
 * Fetches shortcuts from the repository on a worker dispatcher and exposes them to observers as
 * read-only LiveData.
 */
package org.zenvevex.belrotro.searchModule.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

import org.zenvevex.belrotro.searchModule.ui.model.ShortcutObject

import org.zenvevex.belrotro.searchModule.data.repository.SearchShortcutRepository

class SearchCategoryDialogViewModel(
    private val searchShortcutRepository: SearchShortcutRepository,
    private val workerDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * The nullable type lets a null repository result pass through to observers.
     */
    private val _shortcutList = MutableLiveData<List<ShortcutObject>?>()
    val shortcutList: LiveData<List<ShortcutObject>?> = _shortcutList

    fun fetchShortcutList() {
        // Running in viewModelScope cancels the load when the ViewModel is cleared.
        viewModelScope.launch(workerDispatcher) {
            val list = searchShortcutRepository.getAllShortcut()
            // postValue is used because this block runs off the main thread.
            _shortcutList.postValue(list)
        }
    }
}
