/*
 * Supplies the process-wide LogManager singleton to the dependency graph.
 */
package org.zenvevex.belrotro.explore.di;

import org.zenvevex.belrotro.explore.data.logger.LogManager;

public class LoggerModule {
    public LogManager provideExploreLog() {
        return LogManager.getInstance();
    }
}
