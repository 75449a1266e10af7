package org.zenvevex.belrotro.locationInfo.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import m.c.a.q.g.v;
import m.c.a.u.p0;
import m.c.a.u.z;

public class Reverse {
    @SerializedName("dynamicLink")
    public v.a dynamicLink;
    @SerializedName("multipleDynamicLink")
    public v.c multipleDynamicLink;
    @SerializedName("address")
    public String mAddress;
    @SerializedName("fullAddress")
    public String mFUllAddress;
    @SerializedName("shortAddress")
    public String mShortAddress;
    @SerializedName("way")
    public Way mWay;

    public String getAddress() {
        return mAddress;
    }

    public v.a getDynamicLink() {
        return dynamicLink;
    }

    public String getFullAddress() {
        return mFUllAddress;
    }

    /**
     * Throws NullPointerException when multipleDynamicLink is null; call hasMultipleDynamicLink()
     * first.
     */
    public List<v.a> getMultipleDynamicLink() {
        return multipleDynamicLink.dynamicLinks;
    }

    public String getShortAddress() {
        return mShortAddress;
    }

    public Way getWay() {
        return mWay;
    }

    /**
     * Tests the field; both its link and its title must pass p0.c.
     */
    public boolean hasDynamicLink() {
        return dynamicLink != null &&
                p0.c(dynamicLink.link) &&
                p0.c(dynamicLink.title);
    }

    /**
     * Same test as hasDynamicLink(), but on the argument, which shadows the field.
     */
    public boolean hasDynamicLink(v.a dynamicLink) {
        return dynamicLink != null &&
                p0.c(dynamicLink.link) &&
                p0.c(dynamicLink.title);
    }

    /**
     * False when multipleDynamicLink is null, so getMultipleDynamicLink() is reached only after
     * this passes.
     */
    public boolean hasMultipleDynamicLink() {
        return multipleDynamicLink != null &&
                z.a(multipleDynamicLink.dynamicLinks);
    }

    public static class Way {

        @SerializedName("geometry")
        public String mGeometry;
        @SerializedName("highway")
        public String mHighway;
        @SerializedName("information")
        public String mInformation;
        @SerializedName("name")
        public String mName;

        public String getGeometry() {
            return mGeometry;
        }

        public String getHighway() {
            return mHighway;
        }

        public String getInformation() {
            return mInformation;
        }

        public String getName() {
            return mName;
        }

    }

}
