/*
 * Rebuilds PinRequestResult objects from a Parcel through their Parcel constructor and creates
 * arrays of them.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.result.PinRequestResult;

public final class PinRequestResultCreator implements Parcelable.Creator {
    @Override
    public final PinRequestResult createFromParcel(Parcel parcel) {
        // The parcel must be positioned at this object's data.
        return new PinRequestResult(parcel);
    }

    @Override
    public final PinRequestResult[] newArray(int size) {
        return new PinRequestResult[size];
    }
}
