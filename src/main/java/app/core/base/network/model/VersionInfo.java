package app.core.base.network.model;

import java.io.Serializable;

/**
 * The server's answer to the version check: state 0 means no update; any other state asks for one,
 * downloadable from link.
 */
public class VersionInfo implements Serializable {
    private int state;
    private String link;
    private String message;

    public int getState() {
        return state;
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }
}
