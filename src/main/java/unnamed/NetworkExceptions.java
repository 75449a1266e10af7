/*
 * Treats unknown-host, TLS-handshake and socket-timeout exceptions, including subclasses, as
 * network errors; causes are not inspected.
 */
package unnamed;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public final class NetworkExceptions {
   public static final boolean isNetworkError(Throwable th) {
      return th instanceof UnknownHostException || th instanceof SSLHandshakeException || th instanceof SocketTimeoutException;
   }
}
