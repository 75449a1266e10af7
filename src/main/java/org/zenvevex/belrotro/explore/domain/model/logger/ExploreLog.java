/*
 * Builds a log made of a source string and a tree of screens inside one Flow. Screens are added by
 * level, and clear() resets the log for reuse.
 */
package org.zenvevex.belrotro.explore.domain.model.logger;

public class ExploreLog {

    private final Flow flow;

    public ExploreLog() {
        flow = new Flow();
    }

    /**
     * Level 1 starts a new top screen. Level 2 goes through flow.screen, so it needs a non-null
     * screen, and clear() sets that to null. Any other level throws.
     */
    public Screen addScreen(int parentNumber) {
        switch (parentNumber) {
            case 1:
                return flow.renewScreen();
            case 2:
                return flow.screen.addScreen(parentNumber);
            default:
                throw new RuntimeException("Unexpected Value for Level!");
        }
    }

    public void clear() {
        flow.source = "";
        flow.screen = null;
    }

    public Flow getFlow() {
        return flow;
    }

    public void setSource(String source) {
        flow.source = source;
    }
}
