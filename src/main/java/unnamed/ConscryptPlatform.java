/*
 * Supplies TLS setup backed by a Conscrypt security provider, and falls back to the base Platform
 * behaviour for sockets Conscrypt did not create. The static initializer decides availability
 * once, and the Companion reads it; its getBuildIfSupported yields an instance only when the
 * library is present and recent enough. Each instance makes its own provider and uses it for every
 * SSLContext it builds. newSocketFactory wraps such a context around a given trust manager.
 * Checked exceptions from the JSSE calls are rethrown unwrapped through sneakyThrow.
 */
package unnamed;

import java.security.KeyStore;
import java.security.Provider;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.conscrypt.Conscrypt;
import org.conscrypt.ConscryptHostnameVerifier;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConscryptPlatform extends Platform {
    public static final Companion Companion = new Companion(null);
    /**
     * Set by the static block, and false whenever the Conscrypt classes are missing or the version
     * check fails.
     */
    public static final boolean conscryptAvailable;
    public final Provider provider;

    public ConscryptPlatform() {
        this.provider = Conscrypt.newProvider();
    }

    public ConscryptPlatform(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final boolean isAvailable() {
        return conscryptAvailable;
    }

    @Override
    public void configureTlsSocket(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
        // Conscrypt calls apply only to Conscrypt sockets. Any other socket gets the superclass
        // handling and no session-ticket or ALPN setup.
        if (!Conscrypt.isConscrypt(sslSocket)) {
            super.configureTlsSocket(sslSocket, hostname, protocols);
            return;
        }
        Conscrypt.setUseSessionTickets(sslSocket, true);
        // ALPN names from the protocol list are copied into a String array because
        // setApplicationProtocols takes an array.
        Object[] array = ((Collection<?>) Platform.Companion.alpnProtocolNames(protocols)).toArray(new String[0]);
        Conscrypt.setApplicationProtocols(sslSocket, (String[]) array);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        if (!Conscrypt.isConscrypt(sslSocket)) {
            return super.getSelectedProtocol(sslSocket);
        }
        return Conscrypt.getApplicationProtocol(sslSocket);
    }

    @Override
    public SSLContext createSslContext() {
        try {
            // Asking this.provider for the context pins TLS to Conscrypt instead of whichever
            // provider comes first in the JVM's list.
            return SSLContext.getInstance("TLS", this.provider);
        } catch (Throwable thrown) {
            // sneakyThrow's RuntimeException return type only satisfies the compiler; the caught
            // exception itself propagates, unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public SSLSocketFactory newSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = createSslContext();
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Only a single X509TrustManager is accepted. Any other result is logged, and null is
            // returned.
            if (trustManagers.length == 1 && trustManagers[0] instanceof X509TrustManager) {
                X509TrustManager x509TrustManager = (X509TrustManager) trustManagers[0];
                Conscrypt.setHostnameVerifier(x509TrustManager, NoopHostnameVerifier.INSTANCE);
                return x509TrustManager;
            }
            PlatformLogger.log("Unexpected default trust managers: ", Arrays.toString(trustManagers));
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class NoopHostnameVerifier implements ConscryptHostnameVerifier {
        public static final NoopHostnameVerifier INSTANCE = new NoopHostnameVerifier();

        @Override
        public boolean verify(X509Certificate[] certs, String hostname, SSLSession session) {
            return true;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ConscryptPlatform getBuildIfSupported() {
            if (isConscryptAvailable()) {
                return new ConscryptPlatform(null);
            }
            return null;
        }

        public final boolean isConscryptAvailable() {
            return ConscryptPlatform.isAvailable();
        }

        /**
         * Compares the version part by part and stops at the first part that differs. Against
         * 2.1.0, version 2.5.0 passes on minor 5 > 1, 1.9.9 fails on major 1 < 2, and 2.1.0 passes
         * since patch 0 >= 0.
         */
        public final boolean isVersionAtLeast(int major, int minor, int patch) {
            Conscrypt.Version version = Conscrypt.version();
            if (version.major() != major) {
                return version.major() > major;
            }
            if (version.minor() != minor) {
                return version.minor() > minor;
            }
            return version.patch() >= patch;
        }
    }

    // Conscrypt is usable only if its Version class is present and it is at least 2.1.0.
    static {
        boolean available;
        try {
            // Loading the Version class without initializing it probes for a recent enough
            // library. If the class is missing, the catch sets availability to false.
            Class.forName("org.conscrypt.Conscrypt$Version", false, Companion.getClass().getClassLoader());
            available = Conscrypt.isAvailable() && Companion.isVersionAtLeast(2, 1, 0);
        } catch (NoClassDefFoundError | ClassNotFoundException ignored) {
            available = false;
        }
        conscryptAvailable = available;
    }
}
