/*
 * Parcelable.Creator that turns a Parcel back into a PayResultNotifyRequestParams with its Parcel
 * constructor, and allocates typed arrays of null entries.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.request.PayResultNotifyRequestParams;

public final class PayResultNotifyRequestParamsCreator
  implements Parcelable.Creator {
  @Override
  public PayResultNotifyRequestParams createFromParcel(Parcel aParcel) {
    return new PayResultNotifyRequestParams(aParcel);
  }

  @Override
  public PayResultNotifyRequestParams[] newArray(int size) {
    return new PayResultNotifyRequestParams[size];
  }
}
