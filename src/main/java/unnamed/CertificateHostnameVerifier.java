/*
 * Checks whether the first peer certificate of a TLS session names the requested host. verify
 * rejects non-ASCII hostnames, then verifyHostOrIp uses ntm.h to pick one of two paths.
 * verifyIpAddress compares against iPAddress entries after passing both sides through r19.e.
 * verifyDnsName matches the lowercased hostname against each dNSName entry with matchesHostname.
 * Both paths read entries only through getSubjectAltNamesOfType, so the subject common name is
 * never consulted, and the class holds no state and is used through INSTANCE.
 */
package unnamed;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class CertificateHostnameVerifier implements HostnameVerifier {
    public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        // A hostname with any non-ASCII character fails before the session is read, so
        // internationalized names must arrive in ASCII form.
        if (!isAscii(hostname)) {
            return false;
        }
        boolean verified = false;
        try {
            // Only element 0 of the peer chain, the peer's own certificate, is checked. When the
            // peer was not authenticated, getPeerCertificates throws SSLPeerUnverifiedException, a
            // subclass of SSLException, which lands in the catch below.
            verified = verifyHostOrIp(hostname, (X509Certificate) sslSession.getPeerCertificates()[0]);
        } catch (SSLException e) {
            // Peer certificates are unavailable: the host is not verified
        }
        return verified;
    }

    public final boolean verifyHostOrIp(String hostname, X509Certificate certificate) {
        if (ntm.h(hostname)) {
            return verifyIpAddress(hostname, certificate);
        }
        return verifyDnsName(hostname, certificate);
    }

    public final boolean verifyDnsName(String hostname, X509Certificate certificate) {
        // Only the hostname is lowercased here; matchesHostname lowercases the pattern itself, so
        // ASCII names meet in lower case.
        String lowerCaseHostname = toLowerCaseIfAscii(hostname);
        // Type 2: dNSName entries
        for (String altName : getSubjectAltNamesOfType(certificate, 2)) {
            if (INSTANCE.matchesHostname(lowerCaseHostname, altName)) {
                return true;
            }
        }
        return false;
    }

    public final boolean verifyIpAddress(String ipAddress, X509Certificate certificate) {
        // Both the input and every iPAddress entry pass through r19.e before the null-safe
        // comparison, so the two are compared in the same form.
        String canonicalAddress = r19.e(ipAddress);
        // Type 7: iPAddress entries
        for (String altName : getSubjectAltNamesOfType(certificate, 7)) {
            if (Intrinsics.areEqual(canonicalAddress, r19.e(altName))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The hostname is compared as given and only the pattern is lowercased, so callers other than
     * verifyDnsName must lowercase the hostname first.
     */
    public final boolean matchesHostname(String hostname, String pattern) {
        if (hostname != null && hostname.length() != 0 && !owk.T(hostname, ".", false, 2, null)
                && !owk.D(hostname, "..", false, 2, null)
                && pattern != null && pattern.length() != 0 && !owk.T(pattern, ".", false, 2, null)
                && !owk.D(pattern, "..", false, 2, null)) {
            // Compare both names in their absolute form, ending with a dot
            String absoluteHostname = !owk.D(hostname, ".", false, 2, null) ? hostname + "." : hostname;
            String absolutePattern = toLowerCaseIfAscii(!owk.D(pattern, ".", false, 2, null) ? pattern + "." : pattern);
            if (!swk.Z(absolutePattern, "*", false, 2, null)) {
                // Without a wildcard, the two absolute forms must be exactly equal.
                return Intrinsics.areEqual(absoluteHostname, absolutePattern);
            }
            // Only a single wildcard forming the whole left-most label is accepted
            if (owk.T(absolutePattern, "*.", false, 2, null) && swk.i0(absolutePattern, '*', 1, false, 4, null) == -1) {
                // Example: hostname "b.c." (4 chars) against "*.b.c." (6 chars) fails here.
                if (absoluteHostname.length() < absolutePattern.length()) {
                    return false;
                }
                // A pattern that is only "*." is refused outright rather than matched against any
                // hostname.
                if (Intrinsics.areEqual("*.", absolutePattern)) {
                    return false;
                }
                // Drops the asterisk, so "*.b.c." gives the suffix ".b.c.".
                String suffix = absolutePattern.substring(1);
                if (!owk.D(absoluteHostname, suffix, false, 2, null)) {
                    return false;
                }
                // For "x.b.c." (6 chars) and suffix ".b.c." (5 chars), suffixStart is 1, so the
                // wildcard stands for "x" alone.
                int suffixStart = absoluteHostname.length() - suffix.length();
                // The wildcard must not span more than one label
                return suffixStart <= 0 || swk.o0(absoluteHostname, '.', suffixStart - 1, false, 4, null) == -1;
            }
        }
        return false;
    }

    public final List<String> getAllSubjectAltNames(X509Certificate certificate) {
        // iPAddress entries come first, then dNSName entries, in the order given to v13.w0.
        List<String> ipAddresses = getSubjectAltNamesOfType(certificate, 7);
        List<String> dnsNames = getSubjectAltNamesOfType(certificate, 2);
        return v13.w0((Collection) ipAddresses, (Iterable) dnsNames);
    }

    public final List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
        try {
            // Null here means the certificate has no subject alternative name extension; that case
            // is handled just below.
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return CollectionsKt.emptyList();
            }
            List<String> result = new ArrayList<>();
            for (List<?> altName : subjectAltNames) {
                // Each entry is a list whose element 0 is the Integer type tag. type is boxed for
                // the null-safe comparison, and entries that are shorter or null are skipped.
                if (altName != null && altName.size() >= 2 && Intrinsics.areEqual(altName.get(0), type)) {
                    Object value = altName.get(1);
                    if (value == null) {
                        continue;
                    }
                    // The cast holds for types 2 and 7, whose values the JDK gives as String; a
                    // type whose value comes as a byte array would fail here.
                    result.add((String) value);
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return CollectionsKt.emptyList();
        }
    }

    public final boolean isAscii(String value) {
        // ASCII only when the UTF-8 size equals the number of chars
        return value.length() == (int) atm.b(value, 0, 0, 3, null);
    }

    public final String toLowerCaseIfAscii(String value) {
        if (isAscii(value)) {
            return value.toLowerCase(Locale.US);
        }
        return value;
    }
}
