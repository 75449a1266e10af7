/*
 * Accepts a hostname only when the peer's first certificate passes HostnameChecks.verifyHostname,
 * logging the certificate subject or the SSLException.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public class CertHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        try {
            // Index 0 is the peer's own certificate; an unverified peer makes getPeerCertificates
            // throw SSLPeerUnverifiedException, an SSLException, which ends in false.
            X509Certificate certificate = (X509Certificate) session.getPeerCertificates()[0];

            Log2.info("", "verify: certificate is : " + certificate.getSubjectDN().getName());
            HostnameChecks.verifyHostname(hostname, certificate, true);
            return true;
        } catch (SSLException ex) {
            Log2.error("","SSLException : " + ex.getMessage());
        }
        return false;
    }
}
