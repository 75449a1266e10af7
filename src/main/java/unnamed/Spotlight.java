/*
 * Value class for a spotlight entry with seven fields and generated-style equals, hashCode and
 * toString. Equality compares every field. The two coordinates are compared with Double.compare
 * and hashed from Double objects, which both work on the value's bits, so equal objects always get
 * equal hashes.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Spotlight {

    public final String hashId;
    public final String title;

    public final String imageUrl;
    public final double latitude;
    public final double longitude;

    public final Rating rate;
    public final String verifyIconUrl;

    public Spotlight(String hashId, String title, String imageUrl, double latitude, double longitude, Rating rate, String verifyIconUrl) {
        this.hashId = hashId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.latitude = latitude;
        this.longitude = longitude;
        this.rate = rate;
        this.verifyIconUrl = verifyIconUrl;
    }

    public String getHashId() {
        return hashId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Rating getRate() {
        return rate;
    }

    public String getVerifyIconUrl() {
        return verifyIconUrl;
    }

    @Override
    public boolean equals(Object o) {
        // String and Rating fields are compared with a null-safe equality test, so two nulls count
        // as equal.
        if (this == o) return true;
        if (!(o instanceof Spotlight)) return false;
        Spotlight spotlight = (Spotlight) o;
        return Intrinsics.areEqual(hashId, spotlight.hashId)
                && Intrinsics.areEqual(title, spotlight.title)
                && Intrinsics.areEqual(imageUrl, spotlight.imageUrl)
                && Double.compare(latitude, spotlight.latitude) == 0
                && Double.compare(longitude, spotlight.longitude) == 0
                && Intrinsics.areEqual(rate, spotlight.rate)
                && Intrinsics.areEqual(verifyIconUrl, spotlight.verifyIconUrl);
    }

    @Override
    public int hashCode() {
        // hashId and title are dereferenced without a null check, so hashCode throws when either
        // is null; the other reference fields hash as 0 when null.
        int result = hashId.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + Double.valueOf(latitude).hashCode();
        result = 31 * result + Double.valueOf(longitude).hashCode();
        result = 31 * result + (rate != null ? rate.hashCode() : 0);
        result = 31 * result + (verifyIconUrl != null ? verifyIconUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Example: Spotlight(hashId=x, title=y, imageUrl=null, latitude=1.5, longitude=2.0,
        // rate=null, verifyIconUrl=null).
        return "Spotlight(" +
                "hashId=" + hashId +
                ", title=" + title +
                ", imageUrl=" + imageUrl +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", rate=" + rate +
                ", verifyIconUrl=" + verifyIconUrl +
                ")";
    }
}
