/*
 * Adapts a RequestHandler to ChainInterceptor by handing each chain to the delegate and returning
 * its result.
 */
package unnamed;

import java.io.IOException;

public final class DelegatingInterceptor implements ChainInterceptor {
    public final RequestHandler delegate;

    public DelegatingInterceptor(RequestHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public nfh intercept(qu9.a chain) throws IOException {
        return this.delegate.handle(chain);
    }
}
