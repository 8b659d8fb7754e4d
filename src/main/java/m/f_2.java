/*
 * Matches only return types whose raw class, via o.c, is b_2. The adapter reports o.b(returnType)
 * as its type and hands the call back unchanged. a_4 holds one shared instance.
 */
package m;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class f_2 extends c_2.a {
     public static final c_2.a a_4 = new f_2();

    @Override
    public c_2<?> a(Type returnType, Annotation[] annotations, m_2 retrofit) {
        if (a(returnType) != b_2.class) {
            return null;
        }
        final Type responseType = o.b(returnType);
        return new c_2<b_2<?>>() {
            @Override
            public Type a() {
                return responseType;
            }

            @Override
            public b_2<?> a(b_2 call) {
                return a_5(call);
            }
            public <R> b_2<R> a_5(b_2<R> call) {
                return call;
            }
        };
    }
}
