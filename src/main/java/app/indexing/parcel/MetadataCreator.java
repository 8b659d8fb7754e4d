/*
 * Writes Thing.Metadata in the SafeParcel layout and parses it back. writeToParcel emits a boolean
 * as field 1, an int as field 2, an optional string as field 3 and a version int as field 1000,
 * all inside a header whose size is filled in at the end. readFromParcel rebuilds the object from
 * whichever of those fields it finds before the header's end. The Creator overrides just route to
 * readFromParcel and createArray.
 */
package app.indexing.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.appindexing.internal.Thing;

public class MetadataCreator implements Parcelable.Creator {
    public Thing.Metadata[] createArray(int n) {
        return new Thing.Metadata[n];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public static void writeToParcel(Thing.Metadata metadata, Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Booleans and ints have no null form, so fields 1, 2 and 1000 are always written; only
        // field 3 is dropped when null.
        SafeParcelWriter.writeBoolean(parcel, 1, metadata.c());
        SafeParcelWriter.writeInt(parcel, 2, metadata.b());
        SafeParcelWriter.writeString(parcel, 3, metadata.m(), false);
        SafeParcelWriter.writeInt(parcel, 1000, metadata.a);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public Thing.Metadata readFromParcel(Parcel parcel) {
        boolean field1 = false;
        String field3 = null;
        // The locals start at false, 0 and null, so a field missing from the parcel reaches the
        // constructor with that default, and a missing field 1000 gives version 0.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int field2 = 0;
        int versionCode = 0;

        // Any id other than 1, 2, 3 or 1000 is stepped over by its stored size, so extra fields
        // written by another writer do not stop the parse.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    field1 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // The position must land exactly on end; overshooting means a field's size disagreed with
        // the header, and the parse fails instead of returning a partial object.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        } else {
            return new Thing.Metadata(versionCode, field1, field2, field3);
        }
    }
}
