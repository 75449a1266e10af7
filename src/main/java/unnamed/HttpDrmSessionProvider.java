/*
 * Turns a MediaItem into a DRM session. Items without a DRM configuration, or on SDK versions
 * below 18, get the placeholder session. Otherwise the last configuration and the session built
 * from it are cached under a lock, so equal configurations reuse one session and a different one
 * triggers createSession. createSession wires an HTTP license callback into a
 * DefaultDrmSessionManager.
 */
package unnamed;

import android.net.Uri;

import java.util.Iterator;
import java.util.Map;
import com.google.android.exoplayer2.util.Assertions;

public final class HttpDrmSessionProvider implements Converter2 {
	public final Object lock = new Object();
	public MediaItem.DrmConfiguration drmConfiguration;
	public DrmSession cachedSession;
	public String userAgent;
	public HttpDataSource.Factory httpFactory;

	@Override
	public DrmSession convert(MediaItem mediaItem) {
		// Throws when the item has no local configuration.
		Assertions.checkNotNull(mediaItem.localConfiguration);
		MediaItem.DrmConfiguration config = mediaItem.localConfiguration.drmConfiguration;
		if (config != null && SdkCheckerImpl.SDK_INT >= 18) {
			synchronized (this.lock) {
				if (!SdkCheckerImpl.areEqual(config, this.drmConfiguration)) {
					this.drmConfiguration = config;
					this.cachedSession = this.createSession(config);
				}

				return Assertions.checkNotNull(this.cachedSession);
			}
		} else {
			return DrmSession.PLACEHOLDER_SESSION;
		}
	}

	public final DrmSession createSession(MediaItem.DrmConfiguration config) {
		// Uses the injected HTTP factory when set, otherwise a default one carrying userAgent.
		HttpDataSource.Factory dataFactory =
				this.httpFactory != null
						? this.httpFactory
						: new DefaultHttpDataSource.Builder()
								.setUserAgent(this.userAgent);
		Uri licenseUri = config.licenseUri;
		HttpMediaDrmCallback drmCallback =
				new HttpMediaDrmCallback(
						licenseUri != null ? licenseUri.toString() : null,
						config.forceDefaultLicenseUri,
						dataFactory);

		// Copies every license request header from the configuration onto the callback.
		Iterator iterator = config.licenseRequestHeaders.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			drmCallback.setKeyRequestProperty((String) entry.getKey(), (String) entry.getValue());
		}

		DefaultDrmSessionManager drmSessionManager =
				(new DefaultDrmSessionManager.Builder())
						.setUuidAndExoMediaDrmProvider(
								config.uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
						.setMultiSession(config.multiSession)
						.setPlayClearContentWithoutKey(config.playClearContentWithoutKey)
						.setKeyRequestParameters(IntArrays.toArray(config.keyRequestParameters))
						.build(drmCallback);
		drmSessionManager.setMode(0, config.getKeySetId());
		return drmSessionManager;
	}
}
