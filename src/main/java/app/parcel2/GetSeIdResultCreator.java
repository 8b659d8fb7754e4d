/*
 * Parcelable.Creator for GetSeIdResult, delegating unparcelling to that class's Parcel
 * constructor.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.result.GetSeIdResult;

public final class GetSeIdResultCreator implements Parcelable.Creator {

    @Override
    public GetSeIdResult createFromParcel(Parcel source) {
        return new GetSeIdResult(source);
    }

    @Override
    public GetSeIdResult[] newArray(int size) {
        // Slots start null; size zero gives an empty array.
        return new GetSeIdResult[size];
    }
}
