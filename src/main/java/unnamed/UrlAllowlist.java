/*
 * Decides whether a URL may be opened under a SandboxConfig. isAllowedUrl rejects null or blank
 * strings and isAllowedUri rejects null, and both then call isAllowed. isAllowed rejects a
 * backslash URL whose host differs between the two URI parsers. It then requires the lowercased
 * scheme to be in the policy's allowed schemes, and the host to be allowed unless the policy
 * allows all hosts.
 */
package unnamed;

import android.net.Uri;

import java.net.URI;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class UrlAllowlist {
  public final SandboxConfig policy;

  public UrlAllowlist(SandboxConfig sandboxPolicy) {
    this.policy = sandboxPolicy;
  }
  
  // A URL with a backslash is rejected when java.net.URI and android.net.Uri disagree on its host.
  public final boolean isHostMismatched(String urlString) {
    // URLs without a backslash skip the double parse and are never treated as mismatched here.
    if (!StringUtilsKt.contains(urlString, "\\", false, 2, null)) {
      return false;
    }
    try {
      URI url = new URI(urlString);
      Uri uril = Uri.parse(urlString);
      
      // Both hosts are lowercased with Locale.ROOT, so case alone never makes them differ, and two
      // null hosts count as equal.
      String urlHost = url.getHost();
      if (urlHost == null) {
        urlHost = null;
      } else {
        urlHost = urlHost.toLowerCase(Locale.ROOT);
      }
      
      String urilHost = uril.getHost();
      if (urilHost == null) {
        urilHost = null;
      } else {
        urilHost = urilHost.toLowerCase(Locale.ROOT);
      }
      boolean result = Intrinsics.areEqual(urlHost, urilHost);
 
      return !result;
    } catch (Exception e) {
      // Any exception from either parser counts as a mismatch, so the URL is rejected.
      return true;
    }
  }
  
  public final boolean isAllowedUri(Uri uri) {
    if (uri == null) {
      return false;
    }
    // A Uri is checked through its string form, using the same path that isAllowedUrl takes.
    return isAllowed(uri.toString(), uri);
  }
  
  public final boolean isAllowedUrl(String urlString) {
    boolean safeString;
    if (urlString == null) {
      safeString = true;
    } else {
      safeString = StringUtilsKt.isBlank(urlString);
    }
    if (safeString) {
      return false;
    }
    Uri uri = Uri.parse(urlString);
    return isAllowed(urlString, uri);
  }

  public final boolean isAllowed(String urlString, Uri uri) {
    if (isHostMismatched(urlString)) {
      return false;
    }
    // The scheme is checked before the host. When the policy allows all hosts, a URI with an
    // allowed scheme but no host still passes.
    return hasAllowedScheme(uri) && hasAllowedHost(uri);
  }

  public final boolean hasAllowedHost(Uri url) {
    if (policy.allowsAllHosts()) {
      return true;
    }
    String host = url.getHost();
    if (host == null) {
      return false;
    }
    String normalizedHost = host.toLowerCase(Locale.ROOT);
    if (normalizedHost == null) {
      return false;
    }
    // An allowed domain matches itself and any of its subdomains.
    for (Iterable<String> iterable = (Iterable<String>) policy.getAllowedHosts(); !(iterable instanceof Collection) || !((Collection)iterable).isEmpty(); ) {
      Iterator iterator = iterable.iterator();
      while (iterator.hasNext()) {
        String domain = (String)iterator.next();
        if (!(Intrinsics.areEqual(normalizedHost, domain)) && !(StringOpsKt.endsWith(normalizedHost, "." + domain, false, 2, null)))
          continue;
        return true;
      } 
      return false;
    } 
    return false;
  }

  public final boolean hasAllowedScheme(Uri url) {
    String scheme = url.getScheme();
    if (scheme == null) {
      return false;
    }    
    String normalizedScheme = scheme.toLowerCase(Locale.ROOT);
    if (normalizedScheme == null) {
      return false;
    }
    // Only the lowercased scheme is looked up, so only lowercase entries in the policy's set can
    // ever match.
    return policy.getAllowedSchemes().contains(normalizedScheme);
  }
}
