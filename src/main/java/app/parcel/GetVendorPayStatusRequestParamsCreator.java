/*
 * Parcelable.Creator that turns a Parcel back into a GetVendorPayStatusRequestParams using its
 * Parcel constructor, and allocates typed arrays of the given size, all null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.request.GetVendorPayStatusRequestParams;

public final class GetVendorPayStatusRequestParamsCreator
  implements Parcelable.Creator {
  @Override
  public GetVendorPayStatusRequestParams createFromParcel(Parcel aParcel) {
    return new GetVendorPayStatusRequestParams(aParcel);
  }

  @Override
  public GetVendorPayStatusRequestParams[] newArray(int size) {
    return new GetVendorPayStatusRequestParams[size];
  }
}
