package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Builds the report sheet's ReportViewModel with a SavedStateHandle over the fragment's arguments
 * (which hold the ReportTarget) and the repository that loads reasons and sends reports.
 */
class ReportViewModelFactory(
    private val repository: ReportRepository,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        require(modelClass.isAssignableFrom(ReportViewModel::class.java)) {
            "Unknown ViewModel class: ${modelClass.name}"
        }
        return ReportViewModel(extras.createSavedStateHandle(), repository) as T
    }
}
