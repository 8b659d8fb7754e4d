/*
 * Parcelable.Creator that reads an AddCardToVendorPayRequestParams back from a Parcel through its
 * Parcel constructor, and gives null-filled typed arrays of the requested size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.request.AddCardToVendorPayRequestParams;

public final class AddCardToVendorPayRequestParamsCreator
  implements Parcelable.Creator {
  @Override
  public AddCardToVendorPayRequestParams createFromParcel(Parcel aParcel) {
    return new AddCardToVendorPayRequestParams(aParcel);
  }

  @Override
  public AddCardToVendorPayRequestParams[] newArray(int size) {
    return new AddCardToVendorPayRequestParams[size];
  }
}
