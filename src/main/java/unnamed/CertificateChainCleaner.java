/*
 * Abstract step that turns a server's certificate chain and hostname into a cleaned list, throwing
 * SSLPeerUnverifiedException when it cannot. Companion.create asks the platform held by
 * PlatformHolder to build the implementation for a given trust manager.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CertificateChainCleaner {
    public static final Companion Companion = new Companion(null);

    public abstract List<Certificate> clean(List<? extends Certificate> chain, String hostname) throws SSLPeerUnverifiedException;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final CertificateChainCleaner create(X509TrustManager trustManager) {
            return PlatformHolder.instance.getPlatform().createCleaner(trustManager);
        }
    }
}
