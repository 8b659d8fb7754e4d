/*
 * The nested factory a returns an adapter for a return type or null, and its static helpers
 * forward to o.a and o.c for subclasses.
 */
package m;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 把调用适配成接口方法的返回类型
 */
public interface c_2<T> {
    Type a();

    <R> T a(b_2<R> call);

    abstract class a {
        public abstract c_2<?> a(Type returnType, Annotation[] annotations, m_2 retrofit);

        public static Type a(int index, ParameterizedType type) {
            return o.a(index, type);
        }

        public static Class<?> a(Type type) {
            return o.c(type);
        }
    }

}
