package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable result holding a result code and an optional intent.
 */
public final class ResolutionResult extends AbstractSafeParcelable implements Result {

    /**
     * The creator responsible for reconstructing {@code ResolutionResult} instances.
     */
    public static final Parcelable.Creator<ResolutionResult> CREATOR = new IntentHolderCreator();

    /**
     * Written as field 1 of the parcel and never changed after construction.
     */
    public final int version;
    public int resultCode;
    public Intent intent;

    /**
     * Constructs a new {@code ResolutionResult}.
     *
     * @param version the version of this result.
     * @param statusCode the result code; 0 maps to {@code Status.RESULT_SUCCESS}, anything else to {@code Status.RESULT_CANCELED}.
     * @param intent the intent carried by this result, may be null.
     */
    public ResolutionResult(int version, int statusCode, Intent intent) {
        this.version = version;
        this.resultCode = statusCode;
        this.intent = intent;
    }

    /**
     * Default constructor creating a result with version 2, result code 0 and no intent.
     */
    public ResolutionResult() {
        // Result code 0, so getStatus returns Status.RESULT_SUCCESS.
        this(2, 0, null);
    }

    @Override
    public final Status getStatus() {
        // Only result code 0 maps to Status.RESULT_SUCCESS. Every other code, negatives included, maps to
        // Status.RESULT_CANCELED.
        return this.resultCode == 0 ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int version = this.version;
        int token = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, version);
        SafeParcelWriter.writeInt(parcel, 2, this.resultCode);
        // The final false means a null intent is left out of the parcel rather than written as
        // null.
        SafeParcelWriter.writeParcelable(parcel, 3, this.intent, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, token);
    }
}
