/*
 * Parcelable.Creator that rebuilds a GetTransactionDetailsRequestParams from a Parcel through its
 * Parcel constructor, and returns typed arrays of the requested size whose slots all start null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.request.GetTransactionDetailsRequestParams;

public final class GetTransactionDetailsRequestParamsCreator
  implements Parcelable.Creator {
  @Override
  public GetTransactionDetailsRequestParams createFromParcel(Parcel aParcel) {
    return new GetTransactionDetailsRequestParams(aParcel);
  }

  @Override
  public GetTransactionDetailsRequestParams[] newArray(int size) {
    return new GetTransactionDetailsRequestParams[size];
  }
}
