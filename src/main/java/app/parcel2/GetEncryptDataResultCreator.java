/*
 * Parcelable.Creator for GetEncryptDataResult: each instance is read back by its own Parcel
 * constructor.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.result.GetEncryptDataResult;

public final class GetEncryptDataResultCreator implements Parcelable.Creator {

    @Override
    public GetEncryptDataResult createFromParcel(Parcel source) {
        return new GetEncryptDataResult(source);
    }

    @Override
    public GetEncryptDataResult[] newArray(int size) {
        // Only allocates the array; its slots stay null until the caller fills them.
        return new GetEncryptDataResult[size];
    }
}
