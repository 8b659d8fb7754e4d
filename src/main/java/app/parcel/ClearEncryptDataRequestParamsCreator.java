/*
 * Parcelable.Creator that rebuilds a ClearEncryptDataRequestParams from a Parcel through its
 * Parcel constructor, and returns null-filled arrays of that type.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.request.ClearEncryptDataRequestParams;

public final class ClearEncryptDataRequestParamsCreator
  implements Parcelable.Creator {
  @Override
  public ClearEncryptDataRequestParams createFromParcel(Parcel aParcel) {
    return new ClearEncryptDataRequestParams(aParcel);
  }

  @Override
  public ClearEncryptDataRequestParams[] newArray(int size) {
    return new ClearEncryptDataRequestParams[size];
  }
}
