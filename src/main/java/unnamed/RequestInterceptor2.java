/*
 * Stateless interceptor shared through INSTANCE that builds a new exg chain around the request
 * from e().s(chain) and proceeds with j().
 */
package unnamed;

import java.io.IOException;

public final class RequestInterceptor2 implements qu9 {
    public static final RequestInterceptor2 INSTANCE = new RequestInterceptor2();

    @Override
    public nfh a(qu9.a chain) throws IOException {
        exg realChain = (exg) chain;
        return exg.d(realChain, 0, realChain.e().s(realChain), null, 0, 0, 0, 61, null).a(realChain.j());
    }
}
