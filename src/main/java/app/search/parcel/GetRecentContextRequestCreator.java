/*
 * Writes and reads GetRecentContextCall.Request as an Account in field 1, three booleans in fields
 * 2 to 4, a string in field 5 and an int in field 1000. readGetRecentContextRequest walks the
 * fields until the end position i, then checks that it stopped exactly there. createFromParcel and
 * newArray delegate to the typed methods.
 */
package app.search.parcel;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appdatasearch.GetRecentContextCall;
import com.google.android.gms.appdatasearch.GetRecentContextCall.Request;

import e.f.a.a.h.g.a.a;
import e.f.a.a.h.g.a.b_2;

/**
 * Creator of {@link Request}
 */
public class GetRecentContextRequestCreator implements Parcelable.Creator {

  /**
   * @param writer to write contents to
   * @param flags  flags used when writing the account
   */
  public static void writeGetRecentContextRequest(GetRecentContextCall.Request request, Parcel writer,
      int flags) {
    int i = b_2.a(writer);
    // Only the Account write receives flags; the boolean and string writes take none.
    b_2.a(writer, 1, request.b, flags, false);
    b_2.a(writer, 2, request.c);
    b_2.a(writer, 3, request.d);
    b_2.a(writer, 4, request.e_4);
    b_2.a(writer, 5, request.f, false);
    b_2.b(writer, 1000, request.a);
    b_2.c(writer, i);
  }

  /**
   * @param parcel to read from
   * @return a {@link Request}
   */
  public Request readGetRecentContextRequest(Parcel parcel) {
    // All three booleans default to false, so a parcel lacking, say, field 4 yields fourthFlag
    // false.
    boolean fourthFlag = false;
    boolean thirdFlag = false;
    boolean secondFlag = false;
    int i = a.b(parcel);
    Account account = null;
    String str = null;
    int j = 0;
    while (parcel.dataPosition() < i) {
      int k = a.a(parcel);
      switch (a.a(k)) {
        case 1:
          account = a.a(parcel, k, Account.CREATOR);
          break;
        case 2:
          secondFlag = a.i(parcel, k);
          break;
        case 3:
          thirdFlag = a.i(parcel, k);
          break;
        case 4:
          fourthFlag = a.i(parcel, k);
          break;
        case 5:
          str = a.q(parcel, k);
          break;
        case 1000:
          j = a.j(parcel, k);
          break;
        default:
          a.h(parcel, k);
          break;
      }
    }
    // Stopping anywhere other than i throws a.a_2 instead of returning a Request.
    if (parcel.dataPosition() != i) {
      throw new a.a_2("Overread allowed size end=" + i, parcel);
    }

    // The constructor takes field 1000 first, then fields 1 to 5 in number order.
    return new Request(j, account, secondFlag, thirdFlag, fourthFlag, str);
  }

  public Request[] newGetRecentContextRequestArray(int size) {
    return new Request[size];
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    return readGetRecentContextRequest(parcel);
  }

  @Override
  public Object[] newArray(int size) {
    // Returns an array of size null slots; a negative size throws NegativeArraySizeException.
    return newGetRecentContextRequestArray(size);
  }
}
