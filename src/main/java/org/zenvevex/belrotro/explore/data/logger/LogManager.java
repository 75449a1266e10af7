/*
 * Process-wide holder of the one Flow being logged, created lazily with double-checked locking.
 * Callers add screens to that Flow by level and set its source.
 */
package org.zenvevex.belrotro.explore.data.logger;

import org.zenvevex.belrotro.explore.domain.model.logger.Flow;
import org.zenvevex.belrotro.explore.domain.model.logger.Screen;

public class LogManager {
    private static volatile LogManager instance = null;
    private final Flow flow;

    private LogManager() {
        super();
        flow = new Flow();
    }

    public static LogManager getInstance() {
        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) instance = new LogManager();
            }
        }
        return instance;
    }

    /**
     * Level 1 renews the flow's top screen, level 2 delegates to the current screen's addScreen,
     * and any other level throws.
     */
    public Screen addScreen(int level) {
        switch (level) {
            case 1:
                return flow.renewScreen();
            case 2:
                return flow.screen.addScreen(level);
            default:
                throw new RuntimeException("Unexpected Value for Level!");
        }
    }

    public Flow getFlow() {
        return flow;
    }

    /**
     * Only the static reference is dropped, so the next getInstance builds a new manager with a
     * new Flow; holders of this object keep the old Flow.
     */
    public void clear() {
        instance = null;
    }

    public void setSource(String source) {
        flow.source = source;
    }
}
