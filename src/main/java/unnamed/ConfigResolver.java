/*
 * Decides how a link is opened: either the caller's URL as a Plain target, or a Configured target
 * with parameters when remote config and a feature flag both allow it. Each call reads the store's
 * current remote config value, so results follow config changes without building a new resolver.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ConfigResolver {

    public final ConfigStore sourceProvider;
    public final FeatureFlags featureFlags;

    public ConfigResolver(ConfigStore configStore, FeatureFlags flags) {
        this.sourceProvider = configStore;
        this.featureFlags = flags;
    }

    public final LinkTarget resolve(String url) {
        // The flag is read even when no link config exists, but it only matters in the last
        // branch.
        boolean featureEnabled = this.featureFlags.isEnabled();
        FeatureSet features = ((RemoteConfig) this.sourceProvider.getSource().getValue()).getFeatures();
        LinkConfig linkConfig = features != null ? features.getLinkConfig() : null;
        if (linkConfig != null) {
            // A disabled link config is treated the same as a missing one.
            linkConfig = linkConfig.isEnabled() ? linkConfig : null;
        }
        if (linkConfig != null) {
            String configured = linkConfig.getUrl();
            // A blank configured URL keeps the caller's url. A non-blank one replaces it for every
            // result below, Plain included.
            String configuredUrl = !(configured == null || StringsKt.isBlank(configured)) ? configured : null;
            if (configuredUrl != null) {
                url = configuredUrl;
            }
            String target = linkConfig.getTarget();
            String nonBlankTarget = !(target == null || StringsKt.isBlank(target)) ? target : null;
            if (nonBlankTarget == null) {
                return new LinkTarget.Plain(url);
            }
            List<String> list = linkConfig.getParameters();
            List candidates;
            if (list == null) {
                candidates = CollectionsKt.emptyList();
            } else {
                candidates = list;
            }
            ArrayList nonBlankParameters = new ArrayList();
            for (Object o : candidates){
                if (!StringsKt.isBlank((String)o)) nonBlankParameters.add(o);
            }

            // Blank entries are dropped, and if none remain the result is Plain. Example:
            // parameters ["", " "] with target "t" and the flag on still give Plain(url).
            List parameters = nonBlankParameters.isEmpty() ? null : nonBlankParameters;
            if (parameters == null) {
                return new LinkTarget.Plain(url);
            }
            if (featureEnabled) {
                return new LinkTarget.Configured(nonBlankTarget, parameters, url);
            } else {
                return new LinkTarget.Plain(url);
            }
        }
        return new LinkTarget.Plain(url);
    }
}
