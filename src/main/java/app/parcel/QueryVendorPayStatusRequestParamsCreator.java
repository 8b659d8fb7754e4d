/*
 * Parcelable.Creator that reads a QueryVendorPayStatusRequestParams back from a Parcel through its
 * Parcel constructor, and allocates typed arrays of the requested size, every slot null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.request.QueryVendorPayStatusRequestParams;

public final class QueryVendorPayStatusRequestParamsCreator
  implements Parcelable.Creator {
  @Override
  public QueryVendorPayStatusRequestParams createFromParcel(Parcel aParcel) {
    return new QueryVendorPayStatusRequestParams(aParcel);
  }

  @Override
  public QueryVendorPayStatusRequestParams[] newArray(int size) {
    return new QueryVendorPayStatusRequestParams[size];
  }
}
