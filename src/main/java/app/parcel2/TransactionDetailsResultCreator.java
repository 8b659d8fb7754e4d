/*
 * Parcelable.Creator for TransactionDetailsResult: each instance is read back by that class's own
 * Parcel constructor.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.result.TransactionDetailsResult;

public final class TransactionDetailsResultCreator implements Parcelable.Creator {
    @Override
    public final TransactionDetailsResult createFromParcel(Parcel parcel) {
        return new TransactionDetailsResult(parcel);
    }

    @Override
    public final TransactionDetailsResult[] newArray(int size) {
        // Only allocates the array; its slots stay null until filled.
        return new TransactionDetailsResult[size];
    }
}
