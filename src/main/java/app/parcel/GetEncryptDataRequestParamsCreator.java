/*
 * Parcelable.Creator that turns a Parcel into a GetEncryptDataRequestParams through its Parcel
 * constructor, and allocates typed arrays of the requested size, all null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.request.GetEncryptDataRequestParams;

public final class GetEncryptDataRequestParamsCreator
  implements Parcelable.Creator {
  @Override
  public GetEncryptDataRequestParams createFromParcel(Parcel aParcel) {
    return new GetEncryptDataRequestParams(aParcel);
  }

  @Override
  public GetEncryptDataRequestParams[] newArray(int size) {
    return new GetEncryptDataRequestParams[size];
  }
}
