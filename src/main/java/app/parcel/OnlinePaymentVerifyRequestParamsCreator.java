/*
 * Parcelable.Creator that rebuilds an OnlinePaymentVerifyRequestParams from a Parcel through its
 * Parcel constructor, and returns typed arrays of the given size whose slots start null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.request.OnlinePaymentVerifyRequestParams;

public final class OnlinePaymentVerifyRequestParamsCreator
  implements Parcelable.Creator {
  @Override
  public OnlinePaymentVerifyRequestParams createFromParcel(Parcel aParcel) {
    return new OnlinePaymentVerifyRequestParams(aParcel);
  }

  @Override
  public OnlinePaymentVerifyRequestParams[] newArray(int size) {
    return new OnlinePaymentVerifyRequestParams[size];
  }
}
