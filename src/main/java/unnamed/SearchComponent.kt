package unnamed

import android.content.Context
import javax.inject.Provider
import org.zenvevex.belrotro.data.remote.ServerConfig
import org.zenvevex.belrotro.data.remote.ServiceFactory

/**
 * The search screens' shared objects: one impression repository for the process.
 */
class SearchComponent private constructor() {
    private val impressionRepository: SearchResultImpressionRepository by lazy {
        SearchResultImpressionRepositoryImpl(
            ServiceFactory.create(ImpressionApi::class.java, ServerConfig.getBaseUrl()),
            UiModeMapper(), ImpressionItemMapper(), WallClock()
        )
    }

    fun impressionRepositoryProvider(): Provider<SearchResultImpressionRepository> = Provider { impressionRepository }

    companion object {
        private val instance by lazy { SearchComponent() }

        @JvmStatic
        fun get(@Suppress("UNUSED_PARAMETER") context: Context): SearchComponent = instance
    }
}
