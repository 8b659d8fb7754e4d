/*
 * Adapter factory that keeps a callback executor. For return types whose raw class is m.b_2, it
 * wraps each call in the nested b_2 together with that executor. The nested class shadows the
 * interface name, hence the qualified m.b_2. Wrapping leaves synchronous m, cancel and p as plain
 * delegation and routes only the asynchronous a through g_2$b_2$a.
 */
package m;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

/**
 * 让异步回调在指定执行器上运行的适配器工厂
 */
public final class g_2 extends c_2.a {
    public final Executor a_4;

    public g_2(Executor callbackExecutor) {
        this.a_4 = callbackExecutor;
    }

    @Override
    public c_2<m.b_2<?>> a(Type returnType, Annotation[] annotations, m_2 retrofit) {
        if (a(returnType) != m.b_2.class) {
            return null;
        }
        final Type responseType = o.b(returnType);
        return new c_2<m.b_2<?>>() {
            @Override
            public Type a() {
                return responseType;
            }

            @Override
            public <R> m.b_2<R> a(m.b_2<R> call) {
                return new b_2<>(a_4, call);
            }
        };
    }

    /*
    异步落实类，回调交给执行器
     */
    public static final class b_2<T> implements m.b_2<T> {
        public final Executor a;
        public final m.b_2<T> b;

        public b_2(Executor callbackExecutor, m.b_2<T> delegate) {
            this.a = callbackExecutor;
            this.b = delegate;
        }

        @Override
        public void a(final d_2<T> callback) {
            // A null callback fails here, before the delegate starts.
            if (callback == null) throw new NullPointerException("callback == null");
            b.a(new g_2$b_2$a(this, callback));
        }

        @Override
        public void cancel() {
            b.cancel();
        }

        @Override
        public l_2<T> m() throws IOException {
            return b.m();
        }

        @Override
        public boolean p() {
            return b.p();
        }

        @Override
        public m.b_2<T> clone() {
            // A clone gets a cloned delegate but shares the same executor.
            return new b_2<>(a, b.clone());
        }

    }

}
