package androidx.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers

/**
 * Stand-in for androidx.paging:paging-runtime's PagingDataAdapter, which Maven Central does not
 * serve: a RecyclerView adapter over the pages of a PagingData stream, presented on the main
 * thread by paging-common's PagingDataPresenter. Each page event redraws the rows, so the diff
 * callback of the real class's signature is only kept.
 */
abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    @Suppress("unused") private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            notifyDataSetChanged()
        }
    }

    /** Shows the pages of pagingData; suspends until a newer stream replaces it. */
    suspend fun submitData(pagingData: PagingData<T>) {
        presenter.collectFrom(pagingData)
    }

    /** The row's item, or null for a placeholder; reading it lets the pager load further. */
    protected fun getItem(position: Int): T? = presenter[position]

    override fun getItemCount(): Int = presenter.size

    /** listener runs after each change of the presented pages. */
    fun addOnPagesUpdatedListener(listener: () -> Unit) {
        presenter.addOnPagesUpdatedListener(listener)
    }
}
