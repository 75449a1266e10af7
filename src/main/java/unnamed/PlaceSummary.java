/*
 * Mutable holder for a place's id, title, subtitle, address, rating and icon, all set together by
 * the constructor and read through getters. The fields are public and of reference types, so any
 * of them may be null and may be changed after construction.
 */
package unnamed;

public class PlaceSummary {
    public Long id;
    public String title;
    public String subtitle;
    public String address;
    public Double rating;
    public String icon;

    public PlaceSummary(Long id, String title, String subtitle, String address, Double rating, String icon) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.address = address;
        this.rating = rating;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIcon() {
        return icon;
    }

    public Long getId() {
        return id;
    }

    public Double getRating() {
        return rating;
    }

    public String getAddress() {
        return address;
    }
}
