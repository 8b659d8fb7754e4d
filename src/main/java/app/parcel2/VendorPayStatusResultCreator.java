/*
 * Recreates VendorPayStatusResult objects from a Parcel and allocates typed arrays of them, as
 * Parcelable.Creator requires.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.result.VendorPayStatusResult;

public final class VendorPayStatusResultCreator implements Parcelable.Creator {
    @Override
    public final VendorPayStatusResult createFromParcel(Parcel parcel) {
        // Field reading happens inside VendorPayStatusResult's Parcel constructor.
        return new VendorPayStatusResult(parcel);
    }

    @Override
    public final VendorPayStatusResult[] newArray(int size) {
        return new VendorPayStatusResult[size];
    }
}
