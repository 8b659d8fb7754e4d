/*
 * Parcelable.Creator that reads a GetSeIdRequestParams back from a Parcel via its Parcel
 * constructor, and allocates null-filled arrays of that type.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.request.GetSeIdRequestParams;

public final class GetSeIdRequestParamsCreator
  implements Parcelable.Creator {
  @Override
  public GetSeIdRequestParams createFromParcel(Parcel aParcel) {
    return new GetSeIdRequestParams(aParcel);
  }

  @Override
  public GetSeIdRequestParams[] newArray(int size) {
    return new GetSeIdRequestParams[size];
  }
}
