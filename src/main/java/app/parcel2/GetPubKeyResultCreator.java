/*
 * Recreates GetPubKeyResult objects from a Parcel and allocates typed arrays of them.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.result.GetPubKeyResult;

public final class GetPubKeyResultCreator implements Parcelable.Creator {

    @Override
    public GetPubKeyResult createFromParcel(Parcel source) {
        // Field reading happens inside GetPubKeyResult's Parcel constructor.
        return new GetPubKeyResult(source);
    }

    @Override
    public GetPubKeyResult[] newArray(int size) {
        return new GetPubKeyResult[size];
    }
}
