/*
 * Parcelable.Creator that rebuilds a CancelPayRequestParams from a Parcel with its Parcel
 * constructor, and makes typed arrays whose slots start null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.request.CancelPayRequestParams;

public final class CancelPayRequestParamsCreator
  implements Parcelable.Creator {
  @Override
  public CancelPayRequestParams createFromParcel(Parcel aParcel) {
    return new CancelPayRequestParams(aParcel);
  }

  @Override
  public CancelPayRequestParams[] newArray(int size) {
    return new CancelPayRequestParams[size];
  }
}
