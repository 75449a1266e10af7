/*
 * Resolves a SecureMode to a boolean: Inherit returns the caller's flag, SecureOff gives false and
 * SecureOn gives true.
 */
package unnamed;

public final class SecureModeResolver {
    public static final boolean resolve(SecureMode secureMode, boolean isSecureContext) {
        switch (secureMode) {
            case Inherit:
                return isSecureContext;
            case SecureOff:
                return false;
            case SecureOn:
                return true;
            default:
                // Any other value reaches Stubs.fail, then gives false if that call returns.
                Stubs.fail();
                return false;
        }
    }
}
