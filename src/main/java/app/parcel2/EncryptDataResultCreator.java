/*
 * Supplies Parcelable.Creator for EncryptDataResult, delegating unparcelling to that class's
 * Parcel constructor.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.result.EncryptDataResult;

public final class EncryptDataResultCreator implements Parcelable.Creator {
    @Override
    public final EncryptDataResult createFromParcel(Parcel parcel) {
        return new EncryptDataResult(parcel);
    }

    @Override
    public final EncryptDataResult[] newArray(int size) {
        // A size of zero yields an empty array; every slot starts null.
        return new EncryptDataResult[size];
    }
}
