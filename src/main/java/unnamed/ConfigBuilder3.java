package unnamed;

import java.util.List;

/**
 * Builder that edits an {@link InfoState} in place.
 */
public class ConfigBuilder3 {

    /**
     * Shared with the caller: every setter changes this object directly, not a copy.
     */
    public InfoState config;


    /**
     * Constructor
     *
     * @param info config to edit
     */
    public ConfigBuilder3(InfoState info) {
        config = info;
    }

    /**
     * Returns a copy of the config.
     *
     * @return a copy of the config
     */
    public InfoState copyConfig() {
        // Gives a separate InfoState object for a snapshot; the setters keep editing config
        // itself.
        return new InfoState(config);
    }

    /**
     * Each setter returns this so calls can be chained.
     */
    public ConfigBuilder3 setName(String name) {
        config.setName(name);
        return this;
    }

    public ConfigBuilder3 setVisible(boolean status) {
        config.setVisible(status);
        return this;
    }

    public ConfigBuilder3 setClickable(boolean status) {
        config.setClickable(status);
        return this;
    }


    public ConfigBuilder3 setItems(List<PhotoItem2> items) {
        config.setItems(items);
        return this;
    }

    public ConfigBuilder3 setCancelable(boolean cancelable) {
        config.setCancelable(cancelable);
        return this;
    }
}
