/*
 * Holds one shared URL policy. The static block builds a SandboxConfig once, from the set returned
 * by clj.d() and the three schemes https, example and exmp, and wraps it in UrlAllowlist;
 * isAllowed hands each URL to that validator.
 */
package unnamed;

import java.util.Set;

public final class UrlPolicy {
   public static final UrlPolicy INSTANCE = new UrlPolicy();
   public static final SandboxConfig config;
   public static final UrlAllowlist validator;
   public static final int maxSchemeCount;

   static {
      Set emptySet = clj.d();
      Set schemes = clj.g(new String[]{"https", "example", "exmp"});
      // Every other SandboxConfig argument is a literal, and getConfig returns this same instance
      // to every caller.
      config = new SandboxConfig(emptySet, schemes, true, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false, 0L, 0, false, false, false, 8388592, null);
      validator = new UrlAllowlist(config);
      maxSchemeCount = 8;
   }

   public final SandboxConfig getConfig() {
      return config;
   }

   public final boolean isAllowed(String url) {
      return validator.isAllowedUrl(url);
   }
}
