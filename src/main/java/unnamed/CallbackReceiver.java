/*
 * Passes a result callback through a Parcel as a strong binder. writeToParcel creates a
 * ReceiverStub on first use and writes its binder, while the Parcel constructor hands the binder
 * it reads to v79.a.p and leaves handler null and synchronous false. When D0 arrives on the stub,
 * the result goes to onReceiveResult: it is posted as a ResultRunnable through handler if one is
 * set, or run directly on the calling thread otherwise.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

public class CallbackReceiver implements Parcelable {
    public final boolean synchronous;
    public final Handler handler;
    public v79 callback;

    public static final Parcelable.Creator<CallbackReceiver> CREATOR
            = new Parcelable.Creator<CallbackReceiver>() {
        @Override
        public CallbackReceiver createFromParcel(Parcel in) {
            return new CallbackReceiver(in);
        }

        @Override
        public CallbackReceiver[] newArray(int size) {
            return new CallbackReceiver[size];
        }
    };

    public CallbackReceiver(Parcel in) {
        synchronous = false;
        handler = null;
        callback = v79.a.p(in.readStrongBinder());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock makes concurrent writes share one stub, so each Parcel carries the same binder.
        synchronized(this) {
            if (callback == null) {
                callback = new ReceiverStub();
            }
            out.writeStrongBinder(callback.asBinder());
        }
    }

    /**
     * Does nothing here; subclasses override it to receive results.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public class ReceiverStub extends v79.a {
        @Override
        public void D0(int resultCode, Bundle resultData) {
            if (handler != null) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
        }

        @Override
        public int x0() {
            return 1;
        }
    }

    public class ResultRunnable implements Runnable {
        public final int resultCode;
        public final Bundle resultData;

        public ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            onReceiveResult(resultCode, resultData);
        }
    }
}
