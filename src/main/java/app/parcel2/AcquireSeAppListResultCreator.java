/*
 * Implements Parcelable.Creator for AcquireSeAppListResult, rebuilding each one through that
 * class's Parcel constructor.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.result.AcquireSeAppListResult;

public final class AcquireSeAppListResultCreator implements Parcelable.Creator {
    @Override
    public final AcquireSeAppListResult createFromParcel(Parcel parcel) {
        return new AcquireSeAppListResult(parcel);
    }

    @Override
    public final AcquireSeAppListResult[] newArray(int size) {
        // Elements start as null; a size of zero gives an empty array.
        return new AcquireSeAppListResult[size];
    }
}
