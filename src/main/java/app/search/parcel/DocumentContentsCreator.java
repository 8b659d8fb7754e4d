/*
 * Writes and reads DocumentContents as numbered parcel fields. writeDocumentContents emits fields
 * 1 to 4 plus 1000, and readDocumentContents maps those same numbers back to constructor
 * arguments. createFromParcel and newArray only delegate to the typed read and array methods, so
 * the writer and reader must agree on each field's number and kind for a round trip to work.
 */
package app.search.parcel;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appdatasearch.DocumentContents;
import com.google.android.gms.appdatasearch.DocumentSection;

import e.f.a.a.h.g.a.a;
import e.f.a.a.h.g.a.b_2;

/**
 * A Creator for the {@link DocumentContents} class
 */
public class DocumentContentsCreator implements Parcelable.Creator {
  public DocumentContentsCreator() {
  }

  public static void writeDocumentContents(DocumentContents contents, Parcel parcel,
      int flags) {
    // The value from this opening call is handed to the closing b_2.c call, so every field write
    // has to happen between the two.
    int i = b_2.a(parcel);
    b_2.a(parcel, 1, contents.b, flags, false);
    b_2.a(parcel, 2, contents.c, false);
    b_2.a(parcel, 3, contents.d);
    b_2.a(parcel, 4, contents.e_4, flags, false);
    b_2.b(parcel, 1000, contents.a);
    b_2.c(parcel, i);
  }

  public DocumentContents readDocumentContents(Parcel parcel) {
    // Fields are read while the position stays below i. Fields that never appear keep the defaults
    // set here; for example, a parcel with no field 3 yields flag false.
    int i = a.b(parcel);
    Account account = null;
    String str = null;
    DocumentSection[] sections = null;
    boolean flag = false;
    int j = 0;
    while (parcel.dataPosition() < i) {
      int k = a.a(parcel);
      switch (a.a(k)) {
        case 1:
          sections = a.b(parcel, k, DocumentSection.CREATOR);
          break;
        case 2:
          str = a.q(parcel, k);
          break;
        case 3:
          flag = a.i(parcel, k);
          break;
        case 4:
          account = a.a(parcel, k, Account.CREATOR);
          break;
        case 1000:
          j = a.j(parcel, k);
          break;
        default:
          // Any field number not listed above goes to a.h instead of failing the read.
          a.h(parcel, k);
          break;
      }
    }
    // The loop only stops once the position reaches or passes i; landing anywhere other than
    // exactly i aborts with a.a_2, whose message carries the end value.
    if (parcel.dataPosition() != i) {
      throw new a.a_2("Overread allowed size end=" + i, parcel);
    }

    // Constructor order differs from field order: field 1000 comes first, then fields 1, 2, 3 and
    // 4.
    return new DocumentContents(j, sections, str, flag, account);
  }

  public DocumentContents[] newDocumentContentsArray(int size) {
    return new DocumentContents[size];
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    return readDocumentContents(parcel);
  }

  @Override
  public Object[] newArray(int size) {
    return newDocumentContentsArray(size);
  }
}
