/*
 * Parcelable.Creator that turns a Parcel back into a CardListStatusChangedRequestParams through
 * its Parcel constructor, and allocates typed arrays of the given size, all slots null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.request.CardListStatusChangedRequestParams;

public final class CardListStatusChangedRequestParamsCreator
  implements Parcelable.Creator {
  @Override
  public CardListStatusChangedRequestParams createFromParcel(Parcel aParcel) {
    return new CardListStatusChangedRequestParams(aParcel);
  }

  @Override
  public CardListStatusChangedRequestParams[] newArray(int size) {
    return new CardListStatusChangedRequestParams[size];
  }
}
