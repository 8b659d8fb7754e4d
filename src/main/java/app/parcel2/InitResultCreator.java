/*
 * Rebuilds InitResult objects from a Parcel through their Parcel constructor and allocates arrays
 * of them.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.result.InitResult;

public final class InitResultCreator implements Parcelable.Creator {
    @Override
    public final InitResult createFromParcel(Parcel parcel) {
        return new InitResult(parcel);
    }

    @Override
    public final InitResult[] newArray(int size) {
        // Every element of the new array starts as null.
        return new InitResult[size];
    }
}
