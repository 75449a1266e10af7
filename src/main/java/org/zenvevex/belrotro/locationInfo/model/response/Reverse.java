package org.zenvevex.belrotro.locationInfo.model.response;

import h.g.d.x.c;

import java.util.List;

import m.c.a.q.g.v;
import m.c.a.u.p0;
import m.c.a.u.z;

public class Reverse {
    @c("dynamicLink")
    public v.a dynamicLink;
    @c("multipleDynamicLink")
    public v.c multipleDynamicLink;
    @c("address")
    public String mAddress;
    @c("fullAddress")
    public String mFUllAddress;
    @c("shortAddress")
    public String mShortAddress;
    @c("way")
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

        @c("geometry")
        public String mGeometry;
        @c("highway")
        public String mHighway;
        @c("information")
        public String mInformation;
        @c("name")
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
