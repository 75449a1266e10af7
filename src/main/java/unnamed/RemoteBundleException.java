/*
 * Carries an error code, a timestamp and an optional cause through a Bundle. The Bundle
 * constructor reads each value by key, and extractCause rebuilds the cause by reflection from a
 * class name and message. CREATOR exposes that constructor as a BundleConvertible.Factory.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

@Deprecated
public class RemoteBundleException extends Exception implements BundleConvertible {

    /**
     * The keys come from BundleKeys.keyFor with indexes 0 to 4, one per stored value.
     */
    public static final String KEY_ERROR_CODE = BundleKeys.keyFor(0);
    public static final String KEY_TIMESTAMP = BundleKeys.keyFor(1);
    public static final String KEY_MESSAGE = BundleKeys.keyFor(2);
    public static final String KEY_CAUSE_CLASS = BundleKeys.keyFor(3);
    public static final String KEY_CAUSE_MESSAGE = BundleKeys.keyFor(4);

    public static final BundleConvertible.Factory<RemoteBundleException> CREATOR = RemoteBundleException::new;

    public final int errorCode;
    public final long timestampMs;

    /**
     * Missing keys fall back to error code 1000 and to the elapsedRealtime at the moment of
     * decoding; a missing message stays null.
     */
    public RemoteBundleException(final Bundle bundle) {
        this(bundle.getString(KEY_MESSAGE),
                extractCause(bundle),
                bundle.getInt(KEY_ERROR_CODE, 1000),
                bundle.getLong(KEY_TIMESTAMP, SystemClock.elapsedRealtime()));
    }

    public static RemoteException createRemoteException(String message) {
        return new RemoteException(message);
    }

    public static Throwable instantiateThrowable(final Class<?> clazz, final String cause) throws Exception {
        // Needs a public constructor taking one String; without one, getConstructor throws and
        // extractCause falls back to a RemoteException.
        return (Throwable) clazz.getConstructor(String.class).newInstance(cause);
    }

    public static Throwable extractCause(final Bundle bundle) {
        final String causeClassName = bundle.getString(KEY_CAUSE_CLASS);
        final String causeMessage = bundle.getString(KEY_CAUSE_MESSAGE);
        Throwable cause = null;
        // A null or empty class name yields a null cause. A class that fails to load or construct,
        // or is not a Throwable, yields a RemoteException with the cause message; an
        // IllegalStateException class name with message "x" yields new IllegalStateException("x").
        if (!TextUtils.isEmpty(causeClassName)) {
            try {
                Class<?> clazz = Class.forName(causeClassName, true, RemoteBundleException.class.getClassLoader());
                if (Throwable.class.isAssignableFrom(clazz)) {
                    cause = instantiateThrowable(clazz, causeMessage);
                }
            } catch (Throwable exception) {
                return createRemoteException(causeMessage);
            }

            return cause == null ? createRemoteException(causeMessage) : cause;
        }

        return cause;
    }

    public RemoteBundleException(String message, Throwable cause, int errorCode,
                          long timestampMs) {
        super(message, cause);
        this.errorCode = errorCode;
        this.timestampMs = timestampMs;
    }
}
