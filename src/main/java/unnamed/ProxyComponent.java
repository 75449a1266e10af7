/*
 * Always built on ProxyDefaults' default instance; the ProxyConfig argument is not read.
 */
package unnamed;

public final class ProxyComponent extends BaseMessage implements uap {
    public ProxyComponent(ProxyConfig myconf) {
        super(ProxyDefaults.getDefaultInstance());
    }
}
