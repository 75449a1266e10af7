package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The body of a place card reply: the place's title, address and summary fields, and its
 * sections in order.
 */
public class InfoPanelData {

    @SerializedName("title")
    private String title;
    @SerializedName("address")
    private String address;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("description")
    private String description;
    @SerializedName("logo")
    private String logo;
    @SerializedName("rating")
    private Double rating;
    @SerializedName("reviewCount")
    private Integer reviewCount;
    @SerializedName("shareLink")
    private String shareLink;
    @SerializedName("sections")
    private List<InfoSection> sections;

    public InfoPanelData(String title, String address, String subtitle, String description, String logo,
                         Double rating, Integer reviewCount, List<InfoSection> sections) {
        this.title = title;
        this.address = address;
        this.subtitle = subtitle;
        this.description = description;
        this.logo = logo;
        this.rating = rating;
        this.reviewCount = reviewCount;
        this.sections = sections;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public Double getRating() {
        return rating;
    }

    public Integer getReviewCount() {
        return reviewCount;
    }

    public String getShareLink() {
        return shareLink;
    }

    public List<InfoSection> getSections() {
        return sections;
    }
}
