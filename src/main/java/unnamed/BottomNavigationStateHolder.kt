/*
 * Builds the bottom navigation state from locale, online config and a visibility flag, and tracks
 * the selected tab id. Both flows start eagerly in the injected scope and stay active as long as
 * it is.
 */
package unnamed

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class BottomNavigationStateHolder @AssistedInject constructor(
    private val repository: TabRepository,
    private val tabSource: TabMapper,
    remoteDataSource: OnlineConfigSource,
    localeRepository: LocaleRepository,
    consumer: UrlIconConsumer,
    @Assisted scope: CoroutineScope,
) {
    private val selectedTab = MutableStateFlow("map")
    private val isVisible = MutableStateFlow(false)

    /**
     * Rebuilt whenever any of the three sources emits, and empty until they all have. The
     * visibility flag reaches buildTabs as isBusiness. Each rebuilt list's primary and secondary
     * icons are filtered to URL icons, deduplicated and handed to the consumer.
     */
    private val tabs: StateFlow<List<NavTab>> = combine(
        localeRepository.getSource(),
        remoteDataSource.getSource(),
        isVisible,
    ) { locale, config, isBusiness ->
        tabSource.toTabs(repository.buildTabs(locale, config, isBusiness))
    }.onEach { list ->
        list
            .flatMap { listOf(it.primaryIcon, it.secondaryIcon) }
            .let { icons ->
                consumer.accept(icons.filterIsInstance<TabIcon.UrlIcon>().distinct())
            }
    }
        .stateIn(scope, SharingStarted.Eagerly, listOf())

    val uiState: StateFlow<BottomNavUiState> =
        combine(tabs, selectedTab) { tabList, tabId ->
            val selected = if (tabList.any { it.id == tabId }) tabId else "map"
            BottomNavUiState(tabList, selected, tabList.any { it.id == "business" })
        }.stateIn(scope, SharingStarted.Eagerly, BottomNavUiState())

    fun setVisible(visible: Boolean) {
        isVisible.update { visible }
    }

    fun selectTab(id: String) {
        selectedTab.update { id }
    }

    fun resetTab() {
        selectedTab.update { "map" }
    }

    @AssistedFactory
    interface Factory {
        fun create(scope: CoroutineScope): BottomNavigationStateHolder
    }
}
