package org.zenvevex.belrotro.explore.domain.model.logger;

import i.h.d.y.c;

public class Flow {
    @c("source")
    public String source;

    @c("screen")
    public Screen screen;

    /**
     * Creates a level-1 screen only if none exists. Otherwise it returns the existing one
     * unchanged.
     */
    public Screen renewScreen() {
        if (screen == null)
            screen = new Screen(1);
        return screen;
    }
}
