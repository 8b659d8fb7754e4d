/*
 * Writes UpdateTagsRequest into SafeParcel form and reads it back. The layout is an optional
 * string as field 1, two optional string arrays as fields 2 and 3, and a version int as field
 * 1000, inside an object header whose size is filled in after the fields. readFromParcel loops
 * over field headers until the header's end and keeps null or 0 for absent fields. It calls the
 * constructor with the version first and then fields 1 to 3. The Creator overrides only delegate.
 */
package app.indexing.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.appindexing.internal.UpdateTagsRequest;

public class UpdateTagsRequestCreator implements Parcelable.Creator {
    public UpdateTagsRequest[] createArray(int n) {
        return new UpdateTagsRequest[n];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public static void writeToParcel(UpdateTagsRequest updateTagsRequest, Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, updateTagsRequest.b(), false);
        // A null array is omitted because of the false flag and reads back as null, while an empty
        // array is written with length zero and reads back as a zero-length array, so the two stay
        // distinct.
        SafeParcelWriter.writeStringArray(parcel, 2, updateTagsRequest.c(), false);
        SafeParcelWriter.writeStringArray(parcel, 3, updateTagsRequest.m(), false);
        // The version comes straight from field d rather than an accessor and is written on every
        // call.
        SafeParcelWriter.writeInt(parcel, 1000, updateTagsRequest.d);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public UpdateTagsRequest readFromParcel(Parcel parcel) {
        String field1 = null;
        String[] field2 = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String[] field3 = null;

        // Fields are matched by id, not by position, so writing them in another order still
        // parses; unknown ids are skipped by their stored size.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    field1 = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // The loop can only stop past end if a field's size overran the object, for example
        // reaching 64 with end=60, which throws here.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        } else {
            return new UpdateTagsRequest(versionCode, field1, field2, field3);
        }
    }
}
