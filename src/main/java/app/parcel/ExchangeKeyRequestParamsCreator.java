/*
 * Parcelable.Creator that rebuilds an ExchangeKeyRequestParams from a Parcel via its Parcel
 * constructor, and makes typed arrays whose slots start null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.request.ExchangeKeyRequestParams;

public final class ExchangeKeyRequestParamsCreator
  implements Parcelable.Creator {
  @Override
  public ExchangeKeyRequestParams createFromParcel(Parcel aParcel) {
    return new ExchangeKeyRequestParams(aParcel);
  }

  @Override
  public ExchangeKeyRequestParams[] newArray(int size) {
    return new ExchangeKeyRequestParams[size];
  }
}
