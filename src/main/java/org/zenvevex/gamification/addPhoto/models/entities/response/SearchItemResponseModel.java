/*
 * Describes one place in a search or recommendation result: its hashed id, a name and address
 * shown as title and subtitle, an icon link and coordinates, all mapped from JSON by Gson. equals
 * and hashCode cover all six fields, so two items with the same values compare equal and hash
 * alike.
 */
package org.zenvevex.gamification.addPhoto.models.entities.response;

import com.google.gson.annotations.SerializedName;

public class SearchItemResponseModel
{
    /**
     * The JSON keys "hashedId", "name" and "address" land in hashId, title and subtitle, so the
     * Java names differ from the wire names.
     */
    @SerializedName("hashedId")
    private String hashId;
    @SerializedName("name")
    private String title;
    @SerializedName("address")
    private String subtitle;
    @SerializedName("iconUrl")
    private String iconUrl;
    /**
     * The coordinates are boxed Doubles, so a missing coordinate stays null rather than becoming
     * 0.0.
     */
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;

    public SearchItemResponseModel(String hashId, String title, String subtitle,
                                   String iconUrl, Double latitude, Double longitude)
    {
        this.hashId = hashId;
        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Compares the six fields in turn and treats two nulls as equal. The exact getClass check
     * means an instance of a subclass never equals a plain instance. Coordinates compare through
     * Double.equals, so 0.0 and -0.0 differ, while NaN equals NaN.
     */
    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        SearchItemResponseModel that = (SearchItemResponseModel) o;

        if(hashId != null ? !hashId.equals(that.hashId) : that.hashId != null) return false;
        if(title != null ? !title.equals(that.title) : that.title != null) return false;
        if(subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
            return false;
        if(iconUrl != null ? !iconUrl.equals(that.iconUrl) : that.iconUrl != null) return false;
        if(latitude != null ? !latitude.equals(that.latitude) : that.latitude != null)
            return false;
        return longitude != null ? longitude.equals(that.longitude) : that.longitude == null;
    }

    public String getHashId()
    {
        return hashId;
    }

    public String getIconUrl()
    {
        return iconUrl;
    }

    public Double getLatitude()
    {
        return latitude;
    }

    public Double getLongitude()
    {
        return longitude;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * Folds the field hashes with multiplier 31, in the same order that equals checks them,
     * counting null as 0, so equal items get equal codes. For example, all fields null gives 0.
     * Only longitude set gives exactly its hash, while a lone hashId is multiplied by 31 five
     * times and wraps on int overflow.
     */
    @Override
    public int hashCode()
    {
        int result = (hashId != null ? hashId.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        return result;
    }

    /**
     * Any setter changes equals and hashCode, so an item already held in a hash-based collection
     * must not be changed in place.
     */
    public void setHashId(String hashId)
    {
        this.hashId = hashId;
    }

    public void setIconUrl(String iconUrl)
    {
        this.iconUrl = iconUrl;
    }

    public void setLatitude(Double latitude)
    {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude)
    {
        this.longitude = longitude;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
