/*
 * Writes and reads DocumentId as three string fields, numbered 1 to 3, plus an int field 1000,
 * using the same opening call, numbered writes and closing call pattern as the other creators
 * here. The Parcelable.Creator methods delegate to readDocumentId and newDocumentIdArray.
 */
package app.search.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appdatasearch.DocumentId;

import e.f.a.a.h.g.a.a;
import e.f.a.a.h.g.a.b_2;

/**
 * A Creator for the {@link DocumentId} class
 */
public class DocumentIdCreator implements Parcelable.Creator {
  public DocumentIdCreator() {
  }

  public static void writeDocumentId(DocumentId documentId, Parcel parcel, int flags) {
    int i = b_2.a(parcel);
    b_2.a(parcel, 1, documentId.b, false);
    b_2.a(parcel, 2, documentId.c, false);
    b_2.a(parcel, 3, documentId.d, false);
    b_2.b(parcel, 1000, documentId.a);
    b_2.c(parcel, i);
  }

  public DocumentId readDocumentId(Parcel parcel) {
    int i = a.b(parcel);
    int j = 0;
    String str1 = null;
    String str2 = null;
    String str3 = null;
    while (parcel.dataPosition() < i) {
      int k = a.a(parcel);
      switch (a.a(k)) {
        case 1:
          // Field 1 lands in str3 and field 3 in str1. The constructor call DocumentId(j, str3,
          // str2, str1) therefore receives fields 1000, 1, 2 and 3 in that order, so documentId.b,
          // written at field 1, comes back as the first string argument.
          str3 = a.q(parcel, k);
          break;
        case 2:
          str2 = a.q(parcel, k);
          break;
        case 3:
          str1 = a.q(parcel, k);
          break;
        case 1000:
          j = a.j(parcel, k);
          break;
        default:
          a.h(parcel, k);
          break;
      }
    }
    // A read that ends past i, or short of it, fails here with a.a_2 rather than returning a
    // partly filled id.
    if (parcel.dataPosition() != i) {
      throw new a.a_2("Overread allowed size end=" + i, parcel);
    }
    return new DocumentId(j, str3, str2, str1);
  }

  public DocumentId[] newDocumentIdArray(int size) {
    return new DocumentId[size];
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    return readDocumentId(parcel);
  }

  @Override
  public Object[] newArray(int size) {
    return newDocumentIdArray(size);
  }
}
