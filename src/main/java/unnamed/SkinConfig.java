/*
 * Immutable value object with getters and field-by-field equals, hashCode and toString. The fields
 * are public final, so callers can read them directly or through the getters, and no instance can
 * change after construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Describes a skin: its id, title, image, pack, speaker, street name balloon and arrival overlay.
 */
public final class SkinConfig {
    public final String id;
    public final String title;
    public final String imageUrl;
    public final SkinPack pack;
    public final String speaker;
    public final StreetNameBalloonConfig streetNameBalloon;
    public final ArrivalOverlayConfig arrivalOverlay;

    /**
     * The constructor does not check for null; it stores whatever it is given.
     */
    public SkinConfig(String id, String title, String imageUrl, SkinPack pack, String speaker,
                      StreetNameBalloonConfig streetNameBalloon, ArrivalOverlayConfig arrivalOverlay) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.pack = pack;
        this.speaker = speaker;
        this.streetNameBalloon = streetNameBalloon;
        this.arrivalOverlay = arrivalOverlay;
    }

    public final ArrivalOverlayConfig getArrivalOverlay() {
        return arrivalOverlay;
    }

    public final String getId() {
        return id;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final SkinPack getPack() {
        return pack;
    }

    public final String getSpeaker() {
        return speaker;
    }

    /**
     * All seven fields take part, and Intrinsics.areEqual handles nulls. The class is final,
     * so instanceof only matches SkinConfig.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SkinConfig)) {
            return false;
        }
        SkinConfig other = (SkinConfig) o;
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(imageUrl, other.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(pack, other.pack)) {
            return false;
        }
        if (!Intrinsics.areEqual(speaker, other.speaker)) {
            return false;
        }
        if (!Intrinsics.areEqual(streetNameBalloon, other.streetNameBalloon)) {
            return false;
        }
        if (!Intrinsics.areEqual(arrivalOverlay, other.arrivalOverlay)) {
            return false;
        }
        return true;
    }

    public final StreetNameBalloonConfig getStreetNameBalloon() {
        return streetNameBalloon;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order that equals compares them:
        // ((((((id·31+title)·31+imageUrl)·31+pack)·31+speaker)·31+balloon)·31+overlay). imageUrl,
        // speaker, balloon and overlay count as 0 when null, while id, title and pack are
        // dereferenced directly.
        int result = (id.hashCode() * 31 + title.hashCode()) * 31;
        String imageUrl = this.imageUrl;
        result = ((result + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31 + pack.hashCode()) * 31;
        String speaker = this.speaker;
        result = (result + (speaker == null ? 0 : speaker.hashCode())) * 31;
        StreetNameBalloonConfig streetNameBalloon = this.streetNameBalloon;
        result = (result + (streetNameBalloon == null ? 0 : streetNameBalloon.hashCode())) * 31;
        ArrivalOverlayConfig arrivalOverlay = this.arrivalOverlay;
        return result + (arrivalOverlay != null ? arrivalOverlay.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Fields appear in declaration order; nested objects use their own toString, and null
        // fields print as "null".
        return "SkinConfig(id=" + id + ", title=" + title + ", imageUrl=" + imageUrl + ", pack=" + pack
                + ", speaker=" + speaker + ", streetNameBalloon=" + streetNameBalloon
                + ", arrivalOverlay=" + arrivalOverlay + ")";
    }
}
