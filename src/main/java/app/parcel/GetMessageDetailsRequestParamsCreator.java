/*
 * Parcelable.Creator that rebuilds a GetMessageDetailsRequestParams from a Parcel through its
 * Parcel constructor, and returns typed arrays of the given size filled with null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.request.GetMessageDetailsRequestParams;

public final class GetMessageDetailsRequestParamsCreator
  implements Parcelable.Creator {
  @Override
  public GetMessageDetailsRequestParams createFromParcel(Parcel aParcel) {
    return new GetMessageDetailsRequestParams(aParcel);
  }

  @Override
  public GetMessageDetailsRequestParams[] newArray(int size) {
    return new GetMessageDetailsRequestParams[size];
  }
}
