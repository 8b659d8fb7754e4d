/*
 * Parcelable.Creator that rebuilds a HideSafetyKeyboardRequestParams from a Parcel through its
 * Parcel constructor, and returns typed arrays of the requested size filled with null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.request.HideSafetyKeyboardRequestParams;

public final class HideSafetyKeyboardRequestParamsCreator
  implements Parcelable.Creator {
  @Override
  public HideSafetyKeyboardRequestParams createFromParcel(Parcel aParcel) {
    return new HideSafetyKeyboardRequestParams(aParcel);
  }

  @Override
  public HideSafetyKeyboardRequestParams[] newArray(int size) {
    return new HideSafetyKeyboardRequestParams[size];
  }
}
