/*
 * Recreates AddCardResult objects from a Parcel and allocates typed arrays of them, as
 * Parcelable.Creator requires.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.result.AddCardResult;

public final class AddCardResultCreator implements Parcelable.Creator {
    @Override
    public final AddCardResult createFromParcel(Parcel parcel) {
        // Reading the fields is left to AddCardResult's Parcel constructor.
        return new AddCardResult(parcel);
    }

    @Override
    public final AddCardResult[] newArray(int size) {
        return new AddCardResult[size];
    }
}
