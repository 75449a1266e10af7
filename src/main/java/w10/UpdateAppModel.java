package w10;

/**
 * The newest app version the splash stored (Gson, pref "update_app_model"): its version code and
 * the link to download it.
 */
public class UpdateAppModel {
    private int currentVersion;
    private String link;

    public int getCurrentVersion() {
        return currentVersion;
    }

    public String getLink() {
        return link;
    }
}
