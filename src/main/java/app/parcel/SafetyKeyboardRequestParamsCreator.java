/*
 * Parcelable.Creator that turns a Parcel back into a SafetyKeyboardRequestParams through its
 * Parcel constructor, and allocates typed arrays of null entries.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.request.SafetyKeyboardRequestParams;

public final class SafetyKeyboardRequestParamsCreator
  implements Parcelable.Creator {
  @Override
  public SafetyKeyboardRequestParams createFromParcel(Parcel aParcel) {
    return new SafetyKeyboardRequestParams(aParcel);
  }

  @Override
  public SafetyKeyboardRequestParams[] newArray(int size) {
    return new SafetyKeyboardRequestParams[size];
  }
}
