/*
 * Serializes Thing into SafeParcel form and back: a Bundle as field 1, a nested Thing.Metadata as
 * field 2, two optional strings as fields 3 and 4, and an int as field 1000, all inside an object
 * header whose size is filled in at the end. readFromParcel scans fields by id until the header's
 * end, so reordered and unknown fields do not break it. It then builds the Thing with the version
 * first and the other fields in number order.
 */
package app.indexing.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.appindexing.internal.Thing;

public class ThingCreator implements Parcelable.Creator {
    public Thing[] createArray(int n) {
        return new Thing[n];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public static void writeToParcel(Thing thing, Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 1, thing.p(), false);
        // The nested metadata is written with its own header inside field 2, and flags are passed
        // through to it; on reading, id 2 is handed to Thing.Metadata.CREATOR.
        SafeParcelWriter.writeParcelable(parcel, 2, thing.r(), flags, false);
        SafeParcelWriter.writeString(parcel, 3, thing.b(), false);
        SafeParcelWriter.writeString(parcel, 4, thing.c(), false);
        // Field 1000 is filled from m(); an int has no null form, so it is always present.
        SafeParcelWriter.writeInt(parcel, 1000, thing.m());
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public Thing readFromParcel(Parcel parcel) {
        Bundle bundle = null;
        Thing.Metadata metadata = null;
        String field3 = null;
        String field4 = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    // A bundle that was null on the writing side produced no field 1, so this
                    // branch never runs and bundle stays null.
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 2:
                    metadata = SafeParcelReader.createParcelable(parcel, header, Thing.Metadata.CREATOR);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Ending anywhere but exactly at end means a field's size overran the object's bounds, so
        // parsing stops with an exception instead of returning a Thing.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        } else {
            return new Thing(versionCode, bundle, metadata, field3, field4);
        }
    }
}
