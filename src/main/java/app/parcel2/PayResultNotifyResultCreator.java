/*
 * Parcelable.Creator for PayResultNotifyResult, delegating unparcelling to that class's Parcel
 * constructor.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.result.PayResultNotifyResult;

public final class PayResultNotifyResultCreator implements Parcelable.Creator {
    @Override
    public final PayResultNotifyResult createFromParcel(Parcel parcel) {
        return new PayResultNotifyResult(parcel);
    }

    @Override
    public final PayResultNotifyResult[] newArray(int size) {
        // A size of zero yields an empty array; every slot starts null.
        return new PayResultNotifyResult[size];
    }
}
