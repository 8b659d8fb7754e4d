/*
 * Writes and reads DocumentSection as fields 1, 3, 4, 5 and 1000; number 2 is skipped on both
 * sides. Field 3 holds a nested RegisterSectionInfo that is read through its CREATOR. The Creator
 * methods delegate to readDocumentSection and newDocumentSectionArray.
 */
package app.search.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appdatasearch.DocumentSection;
import com.google.android.gms.appdatasearch.RegisterSectionInfo;

import e.f.a.a.h.g.a.a;
import e.f.a.a.h.g.a.b_2;

/**
 * A Creator for the {@link DocumentSection} class
 */
public class DocumentSectionCreator implements Parcelable.Creator {
  public DocumentSectionCreator() {
  }

  public static void writeDocumentSection(DocumentSection section, Parcel parcel, int flags) {
    int i = b_2.a(parcel);
    b_2.a(parcel, 1, section.b, false);
    // Of all the writes here, only the nested field 3 receives flags.
    b_2.a(parcel, 3, section.c, flags, false);
    b_2.b(parcel, 4, section.d);
    b_2.a(parcel, 5, section.e_4, false);
    b_2.b(parcel, 1000, section.a);
    b_2.c(parcel, i);
  }

  public DocumentSection readDocumentSection(Parcel parcel) {
    int i = a.b(parcel);
    // j defaults to -1, not 0. A parcel without field 4 therefore builds a section whose field-4
    // int is -1, while a missing field 1000 leaves k at 0.
    int j = -1;
    byte[] bytes = null;
    RegisterSectionInfo sectionInfo = null;
    int k = 0;
    String str = null;
    while (parcel.dataPosition() < i) {
      int m = a.a(parcel);
      switch (a.a(m)) {
        case 1:
          str = a.q(parcel, m);
          break;
        case 3:
          sectionInfo = a.a(parcel, m, RegisterSectionInfo.CREATOR);
          break;
        case 4:
          j = a.j(parcel, m);
          break;
        case 5:
          bytes = a.t(parcel, m);
          break;
        case 1000:
          k = a.j(parcel, m);
          break;
        default:
          a.h(parcel, m);
          break;
      }
    }
    if (parcel.dataPosition() != i) {
      throw new a.a_2("Overread allowed size end=" + i, parcel);
    }
    // Arguments follow the order 1000, 1, 3, 4, 5, not the order of the variable declarations
    // above.
    return new DocumentSection(k, str, sectionInfo, j, bytes);
  }

  public DocumentSection[] newDocumentSectionArray(int size) {
    return new DocumentSection[size];
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    return readDocumentSection(parcel);
  }

  @Override
  public Object[] newArray(int size) {
    return newDocumentSectionArray(size);
  }
}
