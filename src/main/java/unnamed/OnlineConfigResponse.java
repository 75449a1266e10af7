/*
 * Gson-mapped holder for one configuration payload. Each field is filled from the JSON key named
 * in its SerializedName, and the class offers read-only getters plus equals, hashCode and toString
 * over all seventeen fields. Gson writes the private fields by reflection, so a key missing from
 * the JSON leaves its field null.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class OnlineConfigResponse {

    /**
     * Every key here matches its field name, and because SerializedName fixes the key, renaming a
     * field does not change the JSON it reads.
     */
    @SerializedName("onlineStyle")
    private OnlineStyle onlineStyle;
    @SerializedName("crowdConfigs")
    private CrowdConfigs crowdConfigs;
    @SerializedName("claimConfig")
    private ClaimConfig claimConfig;
    @SerializedName("onlineMarkers")
    private OnlineMarkers onlineMarkers;
    @SerializedName("ttsConfig")
    private TtsConfig ttsConfig;
    @SerializedName("odConfigs")
    private OdConfigs odConfigs;
    @SerializedName("tileConfig")
    private TileConfig tileConfig;
    @SerializedName("miscConfig")
    private MiscConfig miscConfig;
    @SerializedName("panoramaConfig")
    private PanoramaConfigResponse panoramaConfig;
    @SerializedName("navigatorConfig")
    private NavigatorConfig navigatorConfig;
    /**
     * List fields stay null when the key is missing and are empty when the JSON array is empty, so
     * callers must handle both cases.
     */
    @SerializedName("abTesting")
    private List<AbTesting> abTesting;
    @SerializedName("adConfig")
    private AdConfig adConfig;
    @SerializedName("searchConfig")
    private SearchConfig searchConfig;
    @SerializedName("pullConfig")
    private PullConfigResponse pullConfig;
    @SerializedName("navigationBar")
    private List<NavigationBarItem> navigationBar;
    @SerializedName("sideMenu")
    private List<SideMenuItem> sideMenu;
    @SerializedName("skins")
    private List<Skin> skins;

    /**
     * Returns the stored list as is, with no copy made here, so a caller's changes to it also
     * change equals and hashCode.
     */
    public final List<AbTesting> getAbTesting() {
        return abTesting;
    }

    /**
     * No getter checks for null; any config missing from the JSON comes back null.
     */
    public final AdConfig getAdConfig() {
        return adConfig;
    }

    public final ClaimConfig getClaimConfig() {
        return claimConfig;
    }

    public final CrowdConfigs getCrowdConfigs() {
        return crowdConfigs;
    }

    public final MiscConfig getMiscConfig() {
        return miscConfig;
    }

    /**
     * Compares the seventeen fields in declaration order with Intrinsics.areEqual, which treats
     * two nulls as equal and otherwise calls equals; the first mismatch returns false.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof OnlineConfigResponse)) {
            return false;
        } else {
            OnlineConfigResponse configResponse = (OnlineConfigResponse) object;
            if (!Intrinsics.areEqual(onlineStyle, configResponse.onlineStyle)) {
                return false;
            } else if (!Intrinsics.areEqual(crowdConfigs, configResponse.crowdConfigs)) {
                return false;
            } else if (!Intrinsics.areEqual(claimConfig, configResponse.claimConfig)) {
                return false;
            } else if (!Intrinsics.areEqual(onlineMarkers, configResponse.onlineMarkers)) {
                return false;
            } else if (!Intrinsics.areEqual(ttsConfig, configResponse.ttsConfig)) {
                return false;
            } else if (!Intrinsics.areEqual(odConfigs, configResponse.odConfigs)) {
                return false;
            } else if (!Intrinsics.areEqual(tileConfig, configResponse.tileConfig)) {
                return false;
            } else if (!Intrinsics.areEqual(miscConfig, configResponse.miscConfig)) {
                return false;
            } else if (!Intrinsics.areEqual(panoramaConfig, configResponse.panoramaConfig)) {
                return false;
            } else if (!Intrinsics.areEqual(navigatorConfig, configResponse.navigatorConfig)) {
                return false;
            } else if (!Intrinsics.areEqual(abTesting, configResponse.abTesting)) {
                return false;
            } else if (!Intrinsics.areEqual(adConfig, configResponse.adConfig)) {
                return false;
            } else if (!Intrinsics.areEqual(searchConfig, configResponse.searchConfig)) {
                return false;
            } else if (!Intrinsics.areEqual(pullConfig, configResponse.pullConfig)) {
                return false;
            } else if (!Intrinsics.areEqual(navigationBar, configResponse.navigationBar)) {
                return false;
            } else if (!Intrinsics.areEqual(sideMenu, configResponse.sideMenu)) {
                return false;
            } else if (!Intrinsics.areEqual(skins, configResponse.skins)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final List<NavigationBarItem> getNavigationBar() {
        return navigationBar;
    }

    public final NavigatorConfig getNavigatorConfig() {
        return navigatorConfig;
    }

    public final OdConfigs getOdConfigs() {
        return odConfigs;
    }

    /**
     * A 31-multiplier fold over the same seventeen fields equals uses, with null counted as 0, so
     * equal objects get equal hashes. Example: if only skins is set and its hash is 5, result
     * stays 0 through the fold and the method returns 0*31 + 5 = 5.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        // Example: if only onlineStyle is set and its hash is 1, the sixteen later multiplications
        // give 31^16, which wraps in int arithmetic.
        int result = onlineStyle == null ? 0 : onlineStyle.hashCode();
        result = 31 * result + (crowdConfigs == null ? 0 : crowdConfigs.hashCode());
        result = 31 * result + (claimConfig == null ? 0 : claimConfig.hashCode());
        result = 31 * result + (onlineMarkers == null ? 0 : onlineMarkers.hashCode());
        result = 31 * result + (ttsConfig == null ? 0 : ttsConfig.hashCode());
        result = 31 * result + (odConfigs == null ? 0 : odConfigs.hashCode());
        result = 31 * result + (tileConfig == null ? 0 : tileConfig.hashCode());
        result = 31 * result + (miscConfig == null ? 0 : miscConfig.hashCode());
        result = 31 * result + (panoramaConfig == null ? 0 : panoramaConfig.hashCode());
        result = 31 * result + (navigatorConfig == null ? 0 : navigatorConfig.hashCode());
        result = 31 * result + (abTesting == null ? 0 : abTesting.hashCode());
        result = 31 * result + (adConfig == null ? 0 : adConfig.hashCode());
        result = 31 * result + (searchConfig == null ? 0 : searchConfig.hashCode());
        result = 31 * result + (pullConfig == null ? 0 : pullConfig.hashCode());
        result = 31 * result + (navigationBar == null ? 0 : navigationBar.hashCode());
        result = 31 * result + (sideMenu == null ? 0 : sideMenu.hashCode());
        // skins is added after the last multiply through the separate hash variable; this gives
        // the same value as one more 31 * result + (hash or 0) step.
        result = 31 * result;
        if (skins != null) {
            hash = skins.hashCode();
        }
        return result + hash;
    }

    public final OnlineMarkers getOnlineMarkers() {
        return onlineMarkers;
    }

    public final OnlineStyle getOnlineStyle() {
        return onlineStyle;
    }

    public final PanoramaConfigResponse getPanoramaConfig() {
        return panoramaConfig;
    }

    public final PullConfigResponse getPullConfig() {
        return pullConfig;
    }

    public final SearchConfig getSearchConfig() {
        return searchConfig;
    }

    public final List<SideMenuItem> getSideMenu() {
        return sideMenu;
    }

    public final List<Skin> getSkins() {
        return skins;
    }

    public final TileConfig getTileConfig() {
        return tileConfig;
    }

    public final TtsConfig getTtsConfig() {
        return ttsConfig;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString and null fields print as null; the
        // labels for claimConfig and ttsConfig read claimConfigs and ttsConfigs, so searches of
        // logged text need those spellings.
        return "OnlineConfigResponse(onlineStyle=" + onlineStyle + ", crowdConfigs=" + crowdConfigs + ", claimConfigs=" + claimConfig + ", onlineMarkers=" + onlineMarkers + ", ttsConfigs=" + ttsConfig + ", odConfigs=" + odConfigs + ", tileConfig=" + tileConfig + ", miscConfig=" + miscConfig + ", panoramaConfig=" + panoramaConfig + ", navigatorConfig=" + navigatorConfig + ", abTesting=" + abTesting + ", adConfig=" + adConfig + ", searchConfig=" + searchConfig + ", pullConfig=" + pullConfig + ", navigationBar=" + navigationBar + ", sideMenu=" + sideMenu + ", skins=" + skins + ")";
    }

}
