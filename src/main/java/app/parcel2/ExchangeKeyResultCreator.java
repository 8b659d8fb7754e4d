/*
 * Rebuilds ExchangeKeyResult objects from a Parcel via their Parcel constructor and creates arrays
 * of them.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.result.ExchangeKeyResult;

public final class ExchangeKeyResultCreator implements Parcelable.Creator {
    @Override
    public final ExchangeKeyResult createFromParcel(Parcel parcel) {
        // The parcel must be positioned at the start of this object's data.
        return new ExchangeKeyResult(parcel);
    }

    @Override
    public final ExchangeKeyResult[] newArray(int size) {
        return new ExchangeKeyResult[size];
    }
}
