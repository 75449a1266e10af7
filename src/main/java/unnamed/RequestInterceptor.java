/*
 * Adds client-context headers to every outgoing HTTP request: version code, OS version, locale
 * key, default time zone ID, market, light or dark theme, and skin name. The theme and skin are
 * read again on each intercept call, so the headers follow runtime changes. The rebuilt request
 * then continues down the chain.
 */
package unnamed;

import org.zenvevex.core.domain.repository.entity.AppTheme;

import java.io.IOException;
import java.util.TimeZone;
import okhttp3.Response;
import okhttp3.Request;
import javax.inject.Provider;

public final class RequestInterceptor implements OfflineSearchApi {

    public final HintSource themeProvider;
    public final Provider<SearchHistoryStore> skinProvider;
    public final int osVersion;
    public final String market;
    public final int vcVersion;

    public final LocaleRepository localeProvider;

    public static final Companion Companion = new Companion();

    public static final Regex SKIN_PATTERN;

    public RequestInterceptor(
            LocaleRepository localeProvider,
            HintSource themeProvider,
            Provider<SearchHistoryStore> skinProvider,
            int vcVersion,
            int osVersion,
            String market
    ) {
        this.localeProvider = localeProvider;
        this.themeProvider = themeProvider;
        this.skinProvider = skinProvider;
        this.vcVersion = vcVersion;
        this.osVersion = osVersion;
        this.market = market;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The hint flow's current value is cast to AppTheme, and isDark selects "dark" or "light".
        boolean isDark = ((AppTheme) themeProvider.hintFlow().getValue()).isDark();
        String themeDark = isDark ? "dark" : "light";
        Headers headers = request.headers()
                .newBuilder()
                .add("VC", String.valueOf(vcVersion))
                .add("osVersion", String.valueOf(osVersion))
                .add("Accept-Language", localeProvider.getLocale().getKey())
                .add("Time-Zone", TimeZone.getDefault().getID())
                .add("market", market)
                .add("App-Theme", themeDark)
                .add("App-Skin", getSkinName())
                .build();
        // Only the headers are replaced; the method, URL and body come unchanged from the original
        // request.
        Request modifiedRequest = request.newBuilder()
                .headers(headers)
                .build();
        return chain.proceed(modifiedRequest);
    }

    static {
        // The allowed skin-id characters are ASCII letters, digits, underscore and hyphen, with at
        // least one required.
        SKIN_PATTERN = new Regex("[A-Za-z0-9_-]+");
    }

    public final String getSkinName() {
        // The current skin state is read from a fresh provider lookup on every call.
        SkinInfo skinInfo = (SkinInfo) skinProvider.get().observeState().getValue();
        String skinId;

        // A disabled skin, or an id that SKIN_PATTERN.matches rejects, is sent as "default"
        // instead of its raw id.
        if (!skinInfo.isEnabled() || !SKIN_PATTERN.matches(skinInfo.getId())) {
            skinId = "default";
        } else {
            skinId = skinInfo.getId();
        }
        return skinId;
    }

    public static final class Companion {
        public Companion() {
        }
    }

}
