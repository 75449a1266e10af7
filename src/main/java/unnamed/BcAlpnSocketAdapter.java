/*
 * Lets a Bouncy Castle JSSE socket take part in protocol negotiation: c reads the negotiated
 * application protocol, d writes the offered protocol names into the socket parameters, and a
 * static factory hands out new adapters. Both c and d cast the socket to BCSSLSocket, so the
 * socket must come from that provider.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BcAlpnSocketAdapter implements c6k {

    public static final Companion Companion = new Companion(null);

    @Override
    public boolean a() {
        return gv1.e.b();
    }

    @Override
    public boolean b(final SSLSocket sslSocket) {
        return false;
    }

    @Override
    public String c(SSLSocket socket) {
        String str = ((BCSSLSocket) socket).getApplicationProtocol();

        // A null and an empty string both come back as null, so callers have one value to test for
        // no negotiated protocol.
        return (str == null || Intrinsics.areEqual(str, "")) ? null : str;

    }

    @Override
    public void d(final SSLSocket sslSocket, final String hostName, final List<? extends t8g> list) {
        // The parameters are changed only when b accepts the socket.
        if (this.b(sslSocket)) {
            BCSSLSocket bcSslSocket = (BCSSLSocket) sslSocket;
            BCSSLParameters sslParameters = bcSslSocket.getParameters();

            // sef.a_4.b turns the t8g list into name strings, which are copied into an array for
            // setApplicationProtocols.
            List<String> protocolNames = sef.a_4.b(list);

            String[] protocols = (String[]) protocolNames.toArray(new String[0]);

            sslParameters.setApplicationProtocols(protocols);
            bcSslSocket.setParameters(sslParameters);
        }
    }

    /**
     * Each call to c builds a new adapter; b calls gv1.e.b(), drops its result and reports false.
     */
    public static final ve5.a factory = new ve5.a() {
        @Override
        public boolean b(final SSLSocket sslSocket) {
            gv1.e.b();
            return false;
        }

        @Override
        public c6k c(final SSLSocket sslSocket) {
            return new BcAlpnSocketAdapter();
        }
    };

    public static final ve5.a getFactory() {
        return factory;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ve5.a getFactory() {
            return BcAlpnSocketAdapter.getFactory();
        }

        public Companion() {}
    }
}
