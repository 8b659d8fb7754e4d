/*
 * Writes and reads Feature as two int fields, 1 and 1000, plus a Bundle as field 2. readFeature
 * rebuilds the object from whichever of these fields appear before the end position i. The Creator
 * methods delegate to the typed read and array methods.
 */
package app.search.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appdatasearch.Feature;

import e.f.a.a.h.g.a.a;
import e.f.a.a.h.g.a.b_2;

/**
 * A Creator for the {@link Feature} class
 */
public class FeatureCreator implements Parcelable.Creator {
  public FeatureCreator() {
  }

  public static void writeFeature(Feature feature, Parcel parcel, int flags) {
    int i = b_2.a(parcel);
    // flags is accepted by writeFeature but passed to none of these writes.
    b_2.b(parcel, 1, feature.b);
    b_2.a(parcel, 2, feature.c, false);
    b_2.b(parcel, 1000, feature.a);
    b_2.c(parcel, i);
  }

  public Feature readFeature(Parcel parcel) {
    Bundle bundle = null;
    int i = a.b(parcel);
    int j = 0;
    int k = 0;
    while (parcel.dataPosition() < i) {
      int m = a.a(parcel);
      switch (a.a(m)) {
        case 1:
          // Both int fields are written with b_2.b and read back with a.j; a missing field leaves
          // its int at 0 and the bundle at null.
          k = a.j(parcel, m);
          break;
        case 2:
          bundle = a.s(parcel, m);
          break;
        case 1000:
          j = a.j(parcel, m);
          break;
        default:
          a.h(parcel, m);
          break;
      }
    }
    if (parcel.dataPosition() != i) {
      throw new a.a_2("Overread allowed size end=" + i, parcel);
    }
    // Feature(j, k, bundle) receives fields 1000, 1 and 2 in that order.
    return new Feature(j, k, bundle);
  }

  public Feature[] newFeatureArray(int size) {
    return new Feature[size];
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    return readFeature(parcel);
  }

  @Override
  public Object[] newArray(int size) {
    return newFeatureArray(size);
  }
}
