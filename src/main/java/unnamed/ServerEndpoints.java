/*
 * Groups three EndpointConfig values and a UrlSet in final fields assigned once in the
 * constructor, so the references never change after creation.
 */
package unnamed;

public class ServerEndpoints {
    public final EndpointConfig primaryConfig;
    public final EndpointConfig secondaryConfig;
    public final EndpointConfig tertiaryConfig;
    public final UrlSet baseUrl;

    public ServerEndpoints(
            EndpointConfig primaryConfig,
            EndpointConfig secondaryConfig,
            EndpointConfig tertiaryConfig,
            UrlSet baseUrl) {
        this.primaryConfig = primaryConfig;
        this.secondaryConfig = secondaryConfig;
        this.tertiaryConfig = tertiaryConfig;
        this.baseUrl = baseUrl;
    }

}
