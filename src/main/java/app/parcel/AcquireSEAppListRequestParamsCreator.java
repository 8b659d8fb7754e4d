/*
 * Parcelable.Creator that rebuilds an AcquireSEAppListRequestParams from a Parcel via its Parcel
 * constructor, and allocates arrays of null slots for newArray.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.request.AcquireSEAppListRequestParams;

public final class AcquireSEAppListRequestParamsCreator
  implements Parcelable.Creator {
  @Override
  public AcquireSEAppListRequestParams createFromParcel(Parcel aParcel) {
    return new AcquireSEAppListRequestParams(aParcel);
  }

  @Override
  public AcquireSEAppListRequestParams[] newArray(int size) {
    return new AcquireSEAppListRequestParams[size];
  }
}
