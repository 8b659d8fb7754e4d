/*
 * Parcelable.Creator for MessageDetailsResult: each instance is read back by that class's Parcel
 * constructor.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.result.MessageDetailsResult;

public final class MessageDetailsResultCreator implements Parcelable.Creator {
    @Override
    public final MessageDetailsResult createFromParcel(Parcel parcel) {
        return new MessageDetailsResult(parcel);
    }

    @Override
    public final MessageDetailsResult[] newArray(int size) {
        // Only allocates the array; the caller fills the null slots.
        return new MessageDetailsResult[size];
    }
}
