/*
 * Parcelable.Creator that reads an InitRequestParams back from a Parcel via its Parcel
 * constructor, and allocates null-filled arrays of that type.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.request.InitRequestParams;

public final class InitRequestParamsCreator
  implements Parcelable.Creator {
  @Override
  public InitRequestParams createFromParcel(Parcel aParcel) {
    return new InitRequestParams(aParcel);
  }

  @Override
  public InitRequestParams[] newArray(int size) {
    return new InitRequestParams[size];
  }
}
