/*
 * Writes and reads GetRecentContextCall.Response as a Status in field 1, a list of UsageInfo in
 * field 2, a string array in field 3 and an int in field 1000. The reader collects these until the
 * end position i and then builds the Response. The Creator methods delegate to the typed read and
 * array methods.
 */
package app.search.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appdatasearch.GetRecentContextCall.Response;
import com.google.android.gms.appdatasearch.UsageInfo;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

import e.f.a.a.h.g.a.a;
import e.f.a.a.h.g.a.b_2;

/**
 * Creator of {@link Response}
 */
public class GetRecentContextResponseCreator implements Parcelable.Creator {

  /**
   * @param writer   to write contents to
   * @param fileDesc flags used when writing the status
   */
  public static void writeGetRecentContextResponse(Response response, Parcel writer, int fileDesc) {
    int i = b_2.a(writer);
    // Here field 1 comes from response.a and field 1000 from response.d, unlike the other
    // creators, where field 1000 comes from the first member. fileDesc reaches only the Status
    // write.
    b_2.a(writer, 1, response.a, fileDesc, false);
    b_2.b(writer, 2, response.b, false);
    b_2.a(writer, 3, response.c, false);
    b_2.b(writer, 1000, response.d);
    b_2.c(writer, i);
  }

  /**
   * @param reader to parse from
   * @return a {@link Response}
   */
  public Response readGetRecentContextResponse(Parcel reader) {
    String[] strings = null;
    int i = a.b(reader);
    // This list is untyped and is filled by a.c using UsageInfo.CREATOR. It stays null when field
    // 2 is absent.
    ArrayList usageInfos = null;
    Status status = null;
    int j = 0;
    while (reader.dataPosition() < i) {
      int k = a.a(reader);
      switch (a.a(k)) {
        case 1:
          status = a.a(reader, k, Status.CREATOR);
          break;
        case 2:
          usageInfos = a.c(reader, k, UsageInfo.CREATOR);
          break;
        case 3:
          strings = a.d(reader, k);
          break;
        case 1000:
          j = a.j(reader, k);
          break;
        default:
          a.h(reader, k);
          break;
      }
    }
    // The read must end exactly at i; otherwise a.a_2 is thrown with the end value.
    if (reader.dataPosition() != i) {
      throw new a.a_2("Overread allowed size end=" + i, reader);
    }

    // The constructor takes field 1000 first, then fields 1, 2 and 3.
    return new Response(j, status, usageInfos, strings);
  }

  public Response[] newGetRecentContextResponseArray(int size) {
    return new Response[size];
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    return readGetRecentContextResponse(parcel);
  }

  @Override
  public Object[] newArray(int size) {
    // Returns an array of null slots of length size.
    return newGetRecentContextResponseArray(size);
  }
}
