/*
 * Holds static singletons: a client key and a ClientBuilder2, combined into an Api named
 * "Auth.PROXY_API", plus a ProxyApiImpl.
 */
package unnamed;

public final class AuthApi {
    public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder CLIENT_BUILDER = new ClientBuilder2();
    public static final Api<AuthProxyOptions> API = new Api<>("Auth.PROXY_API", AuthApi.CLIENT_BUILDER, AuthApi.CLIENT_KEY);
    public static final ProxyApi PROXY_IMPL = new ProxyApiImpl();
}
