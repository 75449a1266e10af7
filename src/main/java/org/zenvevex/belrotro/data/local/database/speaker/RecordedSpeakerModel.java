/*
 * Holds one speaker package's name, title, language, download url, offered version and current
 * version in plain mutable fields. Neither constructor sets currentVersion; it starts at 0 and
 * changes only through setCurrentVersion.
 */
package org.zenvevex.belrotro.data.local.database.speaker;

public class RecordedSpeakerModel
{
    private String language;
    private String packageName;
    private String packageTitle;
    private String url;
    private int version;
    /**
     * Both constructors leave this at 0 until setCurrentVersion is called.
     */
    private int currentVersion = 0;

    /**
     * Leaves url null and version 0.
     */
    public RecordedSpeakerModel(String packageName, String packageTitle, String language)
    {
        this.packageName = packageName;
        this.packageTitle = packageTitle;
        this.language = language;
    }

    /**
     * Sets the offered version, but currentVersion still starts at 0.
     */
    public RecordedSpeakerModel(String packageName, String packageTitle, String language, String url, int version)
    {
        this.packageName = packageName;
        this.packageTitle = packageTitle;
        this.language = language;
        this.url = url;
        this.version = version;
    }

    public int getCurrentVersion()
    {
        return currentVersion;
    }

    public String getLanguage()
    {
        return language;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public String getPackageTitle()
    {
        return packageTitle;
    }

    public String getUrl()
    {
        return url;
    }

    public int getVersion()
    {
        return version;
    }

    public void setCurrentVersion(int currentVersion)
    {
        this.currentVersion = currentVersion;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    public void setPackageTitle(String packageTitle)
    {
        this.packageTitle = packageTitle;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }
}
