/*
 * Converts ActionImpl objects to and from the SafeParcel format inside an Android Parcel.
 * writeToParcel writes an object header whose size is filled in at the end, then numbered fields.
 * readFromParcel walks those fields back into constructor arguments. The two methods must agree on
 * the field numbers (1 to 6 and 1000) but not on their order, because the reader dispatches on
 * each field's id. Field 5 nests a MetadataImpl, which the reader rebuilds through
 * ActionImpl.MetadataImpl.CREATOR. The Parcelable.Creator overrides only delegate to
 * readFromParcel and createArray.
 */
package app.indexing.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.appindexing.internal.ActionImpl;

public class ActionImplCreator implements Parcelable.Creator {
   /**
    * Returns n empty slots, all null; a negative n fails with NegativeArraySizeException.
    */
   public ActionImpl[] createArray(int n) {
      return new ActionImpl[n];
   }

   @Override
   public Object[] newArray(int size) {
      return this.createArray(size);
   }

   @Override
   public Object createFromParcel(Parcel parcel) {
      return this.readFromParcel(parcel);
   }

   public static void writeToParcel(ActionImpl action, Parcel parcel, int flags) {
      // The returned position is handed to finishObjectHeader, which fills in the object's total
      // size once every field is written; without it a reader could not find where this object
      // ends.
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      // With the last argument false, a null string writes no field at all, so readFromParcel
      // leaves that slot null.
      SafeParcelWriter.writeString(parcel, 1, action.b(), false);
      SafeParcelWriter.writeString(parcel, 2, action.c(), false);
      SafeParcelWriter.writeString(parcel, 3, action.m(), false);
      SafeParcelWriter.writeString(parcel, 4, action.p(), false);
      SafeParcelWriter.writeParcelable(parcel, 5, action.r(), flags, false);
      SafeParcelWriter.writeString(parcel, 6, action.s(), false);
      SafeParcelWriter.writeInt(parcel, 1000, action.a_4);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }

   public ActionImpl readFromParcel(Parcel parcel) {
      // Reads this object's header and returns the absolute position where the object ends; the
      // loop below must stop exactly there.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String field1 = null;
      String field2 = null;
      String field3 = null;
      String field4 = null;
      ActionImpl.MetadataImpl metadata = null;
      String field6 = null;
      int versionCode = 0;

      // Fields may arrive in any order, and if an id repeats the later value wins; ids not handled
      // here are skipped using the size in their header.
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
            case 1:
               field1 = SafeParcelReader.createString(parcel, header);
               break;
            case 2:
               field2 = SafeParcelReader.createString(parcel, header);
               break;
            case 3:
               field3 = SafeParcelReader.createString(parcel, header);
               break;
            case 4:
               field4 = SafeParcelReader.createString(parcel, header);
               break;
            case 5:
               metadata = SafeParcelReader.createParcelable(parcel, header, ActionImpl.MetadataImpl.CREATOR);
               break;
            case 6:
               field6 = SafeParcelReader.createString(parcel, header);
               break;
            case 1000:
               versionCode = SafeParcelReader.readInt(parcel, header);
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // If a field's stored size runs past the object's size, the position overshoots; for
      // example, with end=120 and a last field ending at 124, the loop stops at 124, and 124 !=
      // 120 throws.
      if(parcel.dataPosition() != end) {
         throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
      } else {
         return new ActionImpl(versionCode, field1, field2, field3, field4, metadata, field6);
      }
   }
}
