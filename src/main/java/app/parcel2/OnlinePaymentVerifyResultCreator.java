/*
 * Recreates OnlinePaymentVerifyResult objects from a Parcel and allocates typed arrays of them, as
 * Parcelable.Creator requires.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.result.OnlinePaymentVerifyResult;

public final class OnlinePaymentVerifyResultCreator implements Parcelable.Creator {
    @Override
    public final OnlinePaymentVerifyResult createFromParcel(Parcel parcel) {
        // Reading the fields is left to OnlinePaymentVerifyResult's Parcel constructor.
        return new OnlinePaymentVerifyResult(parcel);
    }

    @Override
    public final OnlinePaymentVerifyResult[] newArray(int size) {
        return new OnlinePaymentVerifyResult[size];
    }
}
