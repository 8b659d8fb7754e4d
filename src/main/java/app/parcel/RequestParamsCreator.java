/*
 * Parcelable.Creator that rebuilds a RequestParams from a Parcel via its Parcel constructor, and
 * returns null-filled RequestParams arrays.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.request.RequestParams;

public final class RequestParamsCreator
  implements Parcelable.Creator {
  @Override
  public RequestParams createFromParcel(Parcel aParcel) {
    return new RequestParams(aParcel);
  }

  @Override
  public RequestParams[] newArray(int size) {
    return new RequestParams[size];
  }
}
