package app.search.parcel;

import android.content.Context;
import android.os.Looper;

import e.f.a.a.h.g.n;
import e.f.a.a.l.p;
import e.f.a.a.l.r;

public final class SearchApi {

  /**
   * Key identifying the {@link p} client of {@link #API}.
   */
  public static final e.f.a.a.h.d.a.g_2<p> clientKey = new e.f.a.a.h.d.a.g_2<>();

  /**
   * Builds the {@link p} client for {@link #API}.
   */
  public static final e.f.a.a.h.d.a.b_2<p, e.f.a.a.h.d.a.a_2.b_2> clientBuilder =
      new e.f.a.a.h.d.a.b_2<p, e.f.a.a.h.d.a.a_2.b_2>() {

        @Override
        public p a(Context context, Looper looper, n settings,
            e.f.a.a.h.d.a.a_2.b_2 options, e.f.a.a.h.d.c_2.b_2 callbacks,
            e.f.a.a.h.d.c_2.c_3 listener) {
          // The options argument is not passed on to the client.
          return new p(context, looper, settings, callbacks, listener);
        }
      };

  /**
   * The lightweight AppDataSearch API.
   */
  public static final e.f.a.a.h.d.a<e.f.a.a.h.d.a.a_2.b_2> API =
      new e.f.a.a.h.d.a<>("AppDataSearch.LIGHTWEIGHT_API", clientBuilder, clientKey);

  static {
    // Only the side effects of construction matter here, since the new instance is not kept.
    new r();
  }
}
