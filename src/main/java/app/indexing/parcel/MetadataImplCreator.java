/*
 * Writes and reads ActionImpl.MetadataImpl in SafeParcel form: six numbered fields plus a version
 * at id 1000, wrapped in an object header whose size is filled in after the fields. readFromParcel
 * accepts the fields in any order and keeps defaults for any that are absent. It passes the values
 * to the constructor by position, version first and then fields 1 to 6. An ActionImpl parcel
 * carries one of these as its field 5.
 */
package app.indexing.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.appindexing.internal.ActionImpl;

public class MetadataImplCreator implements Parcelable.Creator {
	public ActionImpl.MetadataImpl[] createArray(int n) {
		return new ActionImpl.MetadataImpl[n];
	}

	@Override
	public Object[] newArray(int size) {
		return this.createArray(size);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readFromParcel(parcel);
	}

	public static void writeToParcel(ActionImpl.MetadataImpl metadataImpl, Parcel parcel, int flags) {
		int header = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeInt(parcel, 1, metadataImpl.c());
		SafeParcelWriter.writeBoolean(parcel, 2, metadataImpl.m());
		SafeParcelWriter.writeString(parcel, 3, metadataImpl.p(), false);
		SafeParcelWriter.writeString(parcel, 4, metadataImpl.b(), false);
		// With the false flag, a null byte array is left out entirely, so the reader's field5
		// stays null, while an empty array is written with length zero and comes back empty.
		SafeParcelWriter.writeByteArray(parcel, 5, metadataImpl.r(), false);
		SafeParcelWriter.writeBoolean(parcel, 6, metadataImpl.s());
		SafeParcelWriter.writeInt(parcel, 1000, metadataImpl.a);
		SafeParcelWriter.finishObjectHeader(parcel, header);
	}

	public ActionImpl.MetadataImpl readFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		String field3 = null;
		String field4 = null;
		byte[] field5 = null;
		boolean field6 = false;
		int field1 = 0;
		boolean field2 = false;
		int versionCode = 0;

		// Each pass reads one field header, which holds the field id and the payload size; the
		// skip branch uses that size to step over any id besides 1 to 6 and 1000.
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			int version;
			switch (SafeParcelReader.getFieldId(header)) {
				case 1:
					field1 = SafeParcelReader.readInt(parcel, header);
					break;
				case 2:
					field2 = SafeParcelReader.readBoolean(parcel, header);
					break;
				case 3:
					field3 = SafeParcelReader.createString(parcel, header);
					break;
				case 4:
					field4 = SafeParcelReader.createString(parcel, header);
					break;
				case 5:
					field5 = SafeParcelReader.createByteArray(parcel, header);
					break;
				case 6:
					field6 = SafeParcelReader.readBoolean(parcel, header);
					break;
				case 1000:
					version = SafeParcelReader.readInt(parcel, header);
					versionCode = version;
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
			}
		}

		// Ending anywhere but exactly at end means some field's size overran the object, for
		// example a field ending at 90 when end is 88, so this throws rather than building from
		// bad data.
		if (parcel.dataPosition() != end) {
			throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
		} else {
			return new ActionImpl.MetadataImpl(versionCode, field1, field2, field3, field4, field5, field6);
		}
	}
}
