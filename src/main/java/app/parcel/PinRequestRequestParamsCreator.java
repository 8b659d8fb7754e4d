/*
 * Parcelable.Creator that rebuilds a PinRequestRequestParams from a Parcel via its Parcel
 * constructor, and returns typed arrays whose slots all start null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.request.PinRequestRequestParams;

public final class PinRequestRequestParamsCreator
  implements Parcelable.Creator {
  @Override
  public PinRequestRequestParams createFromParcel(Parcel aParcel) {
    return new PinRequestRequestParams(aParcel);
  }

  @Override
  public PinRequestRequestParams[] newArray(int size) {
    return new PinRequestRequestParams[size];
  }
}
