package unnamed

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.main.core.api.model.Feedback
import com.google.gson.Gson
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.zenvevex.belrotro.request.workers.FeedbackWorker
import org.zenvevex.belrotro.traffic.tehran.navigator.R

/**
 * The feedback form: a rank from 1 to 5 and a comment. Submitting queues FeedbackWorker with the
 * feedback (it sends once a network is there); a top rank then offers the store's rating page.
 */
class FeedbackActivityViewModel(private val app: Application) : ViewModel() {

    /** The form as the screen shows it; rank 0 is none picked yet. */
    data class UiState(val rank: Int = 0, val comment: String = "", val sent: Boolean = false)

    private val state = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = state

    private val effectChannel = Channel<FeedbackEffect>(Channel.BUFFERED)
    val effects = effectChannel.receiveAsFlow()

    class FeedbackViewModelFactory(private val app: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = FeedbackActivityViewModel(app) as T
    }

    fun onEvent(event: FeedbackEvent) {
        when (event) {
            is FeedbackEvent.RankChanged -> if (!state.value.sent) state.value = state.value.copy(rank = event.rank)
            is FeedbackEvent.CommentChanged -> state.value = state.value.copy(comment = event.comment)
            FeedbackEvent.Submit -> submit()
            FeedbackEvent.StoreOpened -> emit(FeedbackEffect.Close)
        }
    }

    private fun submit() {
        val form = state.value
        if (form.sent) return
        if (form.rank == 0) {
            emit(FeedbackEffect.ShowMessage(R.string.feedback_choose_rank))
            return
        }
        state.value = form.copy(sent = true)
        val data = Data.Builder().putString("data", Gson().toJson(Feedback(form.rank, form.comment.trim()))).build()
        WorkManager.getInstance(app).enqueue(
            OneTimeWorkRequest.Builder(FeedbackWorker::class.java).setInputData(data)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
        )
        emit(FeedbackEffect.ShowMessage(R.string.feedback_thanks))
        emit(if (form.rank == 5) FeedbackEffect.OpenStore(StoreType.installed(app)) else FeedbackEffect.Close)
    }

    private fun emit(effect: FeedbackEffect) {
        viewModelScope.launch { effectChannel.send(effect) }
    }
}
