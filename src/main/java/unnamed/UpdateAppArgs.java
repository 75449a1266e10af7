package unnamed;

import java.io.Serializable;

/**
 * The server's update notice, also the update dialog's argument. versionCode is the newest
 * version; updateType 2 is an update the user cannot skip; mode 1 shows the notice at most once
 * per intervalSeconds, mode 2 every time.
 */
public class UpdateAppArgs implements Serializable {
    private int versionCode;
    private int updateType;
    private int mode;
    private long intervalSeconds;
    private String title;
    private String description;
    private String message;
    private String updateLink;

    public int getVersionCode() {
        return versionCode;
    }

    public int getUpdateType() {
        return updateType;
    }

    public int getMode() {
        return mode;
    }

    public long getIntervalSeconds() {
        return intervalSeconds;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getMessage() {
        return message;
    }

    public String getUpdateLink() {
        return updateLink;
    }
}
