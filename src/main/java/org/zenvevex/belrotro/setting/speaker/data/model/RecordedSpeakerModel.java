package org.zenvevex.belrotro.setting.speaker.data.model;

/**
 * One row of recorded_speakers (schema 8 on): a recorded voice package keyed by name. version is
 * the package on offer, currentVersion the one installed (0 = none); position orders the list,
 * visibility shows it there, autoDownload fetches it without asking, robotic marks a synthetic voice.
 */
public class RecordedSpeakerModel
{
    private final String name;
    private final String title;
    private final String language;
    private final String offlineUrl;
    private final int version;
    private final int currentVersion;
    private final int position;
    private final boolean autoDownload;
    private final boolean visibility;
    private final boolean robotic;

    public RecordedSpeakerModel(String name, String title, String language, String offlineUrl, int version,
                                int currentVersion, int position, boolean autoDownload, boolean visibility,
                                boolean robotic)
    {
        this.name = name;
        this.title = title;
        this.language = language;
        this.offlineUrl = offlineUrl;
        this.version = version;
        this.currentVersion = currentVersion;
        this.position = position;
        this.autoDownload = autoDownload;
        this.visibility = visibility;
        this.robotic = robotic;
    }

    public String getName()
    {
        return name;
    }

    public String getTitle()
    {
        return title;
    }

    public String getLanguage()
    {
        return language;
    }

    public String getOfflineUrl()
    {
        return offlineUrl;
    }

    public int getVersion()
    {
        return version;
    }

    public int getCurrentVersion()
    {
        return currentVersion;
    }

    public int getPosition()
    {
        return position;
    }

    public boolean isAutoDownload()
    {
        return autoDownload;
    }

    public boolean isVisibility()
    {
        return visibility;
    }

    public boolean isRobotic()
    {
        return robotic;
    }
}
