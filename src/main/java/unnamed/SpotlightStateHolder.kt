/*
 * Publishes paged categories for the selected tab and hub key, each item turned into a Payload
 * with the current spotlight keys. A new Pager starts through flatMapLatest once both selections
 * are non-null, the tab is not 4 and the filter accepts the key. The paged stream is cached in the
 * given scope, and the mapping runs on the given dispatcher. The open flag is a plain boolean kept
 * apart from the flows.
 */
package unnamed

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

class SpotlightStateHolder(
    private val dataSource: Analytics2,
    private val categoryRepository: ResultFactory,
    private val categoryFilter: CategoryFilter,
    private val showAllCategories: Boolean,
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher
) {

    companion object

    /**
     * Null until set, so filterNotNull holds back paging until a tab and an item have both been
     * chosen.
     */
    private val selectedTab = MutableStateFlow<Int?>(null)

    private val selectedItem = MutableStateFlow<HubKey?>(null)

    /**
     * A plain field that nothing observes; callers read it through isSpotlightOpen.
     */
    private var spotlightOpen: Boolean = false

    val spotlightKeys: Flow<Set<String>> by lazy { dataSource.observeKeys() }

    /**
     * Example: tab 2 with an accepted key starts a pager for that key, while tab 4 or a rejected
     * key yields null, which is filtered out and leaves the previous pager running. A new key
     * cancels the old pager.
     */
    val spotlightCategories: Flow<PagingData<Payload>> = combine(

        selectedTab.filterNotNull()
            .combine(selectedItem.filterNotNull()) { tab, hubKey ->
                if (isSelectableTab(tab) && categoryFilter.accepts(hubKey)) hubKey else null
            }
            .filterNotNull()
            .flatMapLatest { createPagerFlow(it) }
            .cachedIn(scope),

        spotlightKeys

    ) { pagingData, categoryIds ->
        pagingData.map { item -> toPayload(item, categoryIds, showAllCategories) }
    }.flowOn(dispatcher)

    val isSpotlightOpen: Boolean
        get() = spotlightOpen

    /**
     * Ten items per page with no placeholders; each refresh asks categoryRepository for a new
     * paging source.
     */
    fun createPagerFlow(item: HubKey?) =
        Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = { categoryRepository.create(item) }
        ).flow

    // Categories are not shown for tab index 4
    fun isSelectableTab(tab: Int) = tab != 4

    fun closeSpotlight() {
        spotlightOpen = false
    }

    fun setSelectedTab(tab: Int) {
        selectedTab.value = tab
    }

    fun setSelectedItem(item: HubKey?) {
        selectedItem.value = item
    }

    fun openSpotlight() {
        spotlightOpen = true
    }

}
