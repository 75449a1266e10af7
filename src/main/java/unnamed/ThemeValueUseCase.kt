/*
 * Maps the repository's AppTheme state flow to a flow of one-letter theme codes. Each collector is
 * wrapped in a collector that translates every value and forwards it downstream.
 */
package unnamed

import org.zenvevex.core.domain.repository.entity.AppTheme

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ThemeValueUseCase(private val themeRepository: HintSource) {
    operator fun invoke(): Flow<String> {
        return ThemeValueFlow(themeRepository.stateHolder)
    }

    private class ThemeValueFlow(private val source: StateFlow<AppTheme>): Flow<String> {
        class ThemeValueCollector(private val downstream: FlowCollector<String>): FlowCollector<AppTheme> {
            override suspend fun emit(value: AppTheme) {
                // Any non-dark theme yields "l", so distinct themes can emit the same code.
                val theme = if (value.isDark) "d" else "l"
                downstream.emit(theme)
            }
        }

        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(ThemeValueCollector(collector))
        }
    }

    companion object
}
