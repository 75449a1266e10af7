/*
 * Static builders that start from a BaseRequestFactory object and fill in identity, signing and
 * pairing data taken from the DeviceIdManager singleton and helper classes. createRouteRequest
 * assembles a route request from one signed, one device and one config request, plus route info
 * and the caller's items.
 */
package unnamed;

import android.util.Pair;

import java.util.List;
import java.util.Map;

public class RequestFactory extends BaseRequestFactory {
    public static SignedRequest createSignedRequest(String apiKey, String localeProvider, String appId, String packageName) {
        SignedRequest request = BaseRequestFactory.buildSignedRequest(apiKey, localeProvider, appId, packageName);
        String clientId = DeviceIdManager.getInstance().getClientId(RequestUtils.buildKey(localeProvider, appId));
        // One timestamp feeds both the signature input (salt, client id and timestamp concatenated
        // in that order) and the timestamp field, so the two always agree.
        long timestamp = System.currentTimeMillis();
        String signature = HashUtils.hash(SignatureConfig.getSalt() + clientId + timestamp);
        request.setTimestamp(String.valueOf(timestamp));
        request.setSignature(signature);
        return request;
    }

    /**
     * The device request also carries a client id, a device token and device info, each looked up
     * from the two arguments.
     */
    public static DeviceRequest createIdentifiedRequest(String appId, String packageId) {
        DeviceRequest request = BaseRequestFactory.buildDeviceRequest(appId, packageId);
        DeviceIdInfo logDeviceIdProvider = DeviceIdManager.getInstance().getDeviceId(appId, packageId);
        String clientId = DeviceIdManager.getInstance().getClientId(RequestUtils.buildKey(appId, packageId));
        request.setClientId(clientId);
        request.setDeviceToken(RequestUtils.getDeviceToken(appId, packageId));
        request.setDeviceInfo(DeviceIdManager.getInstance().getDeviceInfo(appId, packageId));
        DeviceIdType logDeviceIdType = logDeviceIdProvider.getType();
        // Exactly one identifier field is set, chosen by the id type; a type outside these three
        // cases leaves all of them unset.
        switch (logDeviceIdType) {
            case UDID:
                request.setUdid(logDeviceIdProvider.getValue());
                break;
            case IMEI:
                request.setImei(logDeviceIdProvider.getValue());
                break;
            case SN:
                request.setSerialNumber(logDeviceIdProvider.getValue());
                break;
        }
        return request;
    }

    public static ConfigRequest createPairedRequest(String localeProvider, String appId, String packageName) {
        ConfigRequest request = BaseRequestFactory.buildConfigRequest(localeProvider, appId, packageName);
        // The pairing comes back as a Pair whose first and second are cast to String for the key
        // and the value.
        Pair isPaired = DeviceIdManager.getInstance().getPairing(appId, localeProvider);
        request.setPairedKey((String) isPaired.first);
        request.setPairedValue((String) isPaired.second);
        request.setSdkVersion(SdkInfo.getVersion());
        request.setPairingState(DeviceIdManager.getInstance().getPairingState(appId, localeProvider));
        return request;
    }

    public static RouteRequest createRouteRequest(List<RequestItem> values, String localeProvider, String appId, String packageName, String extra) {
        RouteRequest routeRequest = BaseRequestFactory.buildRouteRequest(localeProvider, appId);
        // Stops before building any sub-request when the base factory returns null.
        if (routeRequest == null) {
            return null;
        }
        routeRequest.setSignedRequest(createSignedRequest(ApiKeyStore.getInstance().getApiKey(), localeProvider, appId, packageName));
        routeRequest.setDeviceRequest(createIdentifiedRequest(localeProvider, appId));
        routeRequest.setConfigRequest(createPairedRequest(appId, localeProvider, extra));
        routeRequest.setRouteInfo(RequestUtils.getRouteInfo(localeProvider, appId));
        routeRequest.setItems(values);
        return routeRequest;
    }

    public static Map<String, String> createExtraHeaders(String config, String key, String token) {
        Map<String, String> headers = BaseRequestFactory.buildHeaders(config, token);
        Map<String, String> extraHeaders = RequestUtils.getExtraHeaders(config, key);
        if (extraHeaders == null) {
            return headers;
        }
        // Entries from getExtraHeaders overwrite base headers of the same name; a null result
        // leaves the base headers as built.
        headers.putAll(extraHeaders);
        return headers;
    }
}
