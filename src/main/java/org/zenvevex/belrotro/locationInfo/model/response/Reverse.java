/*
 * Address data for a point: address strings, the way it lies on, and one or several dynamic links,
 * all read by Gson from the named keys. The has methods let callers test that a link or link list
 * is usable before reading it.
 */
package org.zenvevex.belrotro.locationInfo.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.zenvevex.belrotro.utils.CollectionUtils;
import org.zenvevex.belrotro.utils.StringUtils;

public class Reverse {
    @SerializedName("dynamicLink")
    public DynamicLink dynamicLink;
    @SerializedName("multipleDynamicLink")
    public MultipleDynamicLink multipleDynamicLink;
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

    public DynamicLink getDynamicLink() {
        return dynamicLink;
    }

    public String getFullAddress() {
        return mFUllAddress;
    }

    /**
     * Expects multipleDynamicLink to be non-null. hasMultipleDynamicLink checks that, and that its
     * list is non-empty, so call it first.
     */
    public List<DynamicLink> getMultipleDynamicLink() {
        return multipleDynamicLink.dynamicLinks;
    }

    public String getShortAddress() {
        return mShortAddress;
    }

    public Way getWay() {
        return mWay;
    }

    /**
     * Tests the field; both its link and its title must be non-empty.
     */
    public boolean hasDynamicLink() {
        return dynamicLink != null &&
                StringUtils.isNotEmpty(dynamicLink.link) &&
                StringUtils.isNotEmpty(dynamicLink.title);
    }

    /**
     * Checks the link passed in, not the field of the same name, which the parameter shadows. This
     * lets a caller test a single entry, for example one from getMultipleDynamicLink.
     */
    public boolean hasDynamicLink(DynamicLink dynamicLink) {
        return dynamicLink != null &&
                StringUtils.isNotEmpty(dynamicLink.link) &&
                StringUtils.isNotEmpty(dynamicLink.title);
    }

    public boolean hasMultipleDynamicLink() {
        return multipleDynamicLink != null &&
                CollectionUtils.isNotEmpty(multipleDynamicLink.dynamicLinks);
    }

    /**
     * Road segment data: geometry, highway, information and name strings, each mapped from the
     * JSON key named.
     */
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
