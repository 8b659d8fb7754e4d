/*
 * Parcelable.Creator that reads an EncryptDataRequestParams back from a Parcel using its Parcel
 * constructor, and allocates typed arrays of null entries.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.request.EncryptDataRequestParams;

public final class EncryptDataRequestParamsCreator
  implements Parcelable.Creator {
  @Override
  public EncryptDataRequestParams createFromParcel(Parcel aParcel) {
    return new EncryptDataRequestParams(aParcel);
  }

  @Override
  public EncryptDataRequestParams[] newArray(int size) {
    return new EncryptDataRequestParams[size];
  }
}
