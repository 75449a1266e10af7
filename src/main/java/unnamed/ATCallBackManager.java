/*
 * Lazily creates one shared ATCallBackManager and defines CallbackHolder, a holder whose equality
 * and hash follow the wrapped ATCallback.
 */
package unnamed;

import com.huawei.location.base.activity.callback.ATCallback;

public final class ATCallBackManager<ATCallBackInfo> extends ModuleBase {
    public static volatile ATCallBackManager instance;
    public static final byte[] lock = new byte[0];

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, the second test inside the lock stops two racing threads from both constructing, and
     * volatile makes the finished object visible to other threads.
     */
    public static ATCallBackManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ATCallBackManager();
                }
            }
        }
        return instance;
    }

    @Override
    public final String getModuleName() {
        return "ATCallBackManager";
    }

    public static final class CallbackHolder extends HolderBase {
        public ATCallback callback;

        public final ATCallback getCallback() {
            return this.callback;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            // Two holders match when both carry equal callbacks; a holder with a null callback
            // equals only itself.
            return ((obj instanceof CallbackHolder) && this.callback != null && this.callback.equals(((CallbackHolder) obj).callback)) || this == obj;
        }

        public final void setCallback(ATCallback aTCallback) {
            this.callback = aTCallback;
        }

        @Override
        public final int hashCode() {
            return java.util.Objects.hashCode(this.callback);
        }
    }
}
