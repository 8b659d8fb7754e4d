/*
 * Converter factory with three lookups. For c0 targets, the first a picks c_2.a or a_2.a depending
 * on o.a(annotations, t.class), and it gives f_2.a for Void. b gives d_2.a for String. The second
 * a gives b_2.a for any type whose o.c class is an a0 subtype. Null means the type is not handled
 * here. Inside this class the nested names f_2, e_2, d_2, b_2, c_2 and a_2 shadow the top-level m
 * types, so c_2.a means the nested singleton and the converter interface is written m.e_2.
 */
package m;

import j.a0;
import j.c0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import m.q.t;

/**
 * 基础类型的转换器工厂，处理 c0、Void、String 和 a0
 */
public final class a extends m.e_2.a {
    @Override
    public m.e_2<c0, ?> a(Type type, Annotation[] annotations, m_2 retrofit) {
        if (type == c0.class) {
            return o.a(annotations, t.class)
                    ? c_2.a
                    : a_2.a;
        }
        if (type == Void.class) {
            return f_2.a;
        }
        return null;
    }

    @Override
    public m.e_2<?, String> b(Type type, Annotation[] annotations, m_2 retrofit) {
        if (type == String.class) {
            return d_2.a;
        }
        return null;
    }

    @Override
    public m.e_2<?, a0> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, m_2 retrofit) {
        if (a0.class.isAssignableFrom(o.c(type))) {
            return b_2.a;
        }
        return null;
    }

    //
    //以下是各种具体实现的静态内部类
    //


    /*
    关闭响应体后返回 null
     */
    public static final class f_2 implements m.e_2<c0,Void>{
        public static final f_2 a = new f_2();
        @Override
        public Void a(c0 value) {
            // Closes the value and returns null, so value must not be null.
            value.close();
            return null;
        }
    }

    public static final class e_2 implements m.e_2<Object,String>{
        public static final e_2 a = new e_2();
        @Override
        public String a(Object obj) {
            return obj.toString();
        }
    }

    public static final class d_2 implements m.e_2<String,String>{
        public static final d_2 a = new d_2();
        @Override
        public String a(String value) {
            return value;
        }
    }

    public static final class b_2 implements m.e_2<a0,a0>{
        public static final b_2 a = new b_2();
        @Override
        public a0 a(a0 value) {
            return value;
        }
    }

    public static final class c_2
            implements m.e_2<c0, c0> {
        public static final c_2 a = new c_2();

        @Override
        public c0 a(c0 value) {
            // Returns the value still open; closing it is the caller's job.
            return value;
        }
    }

    public static final class a_2
            implements m.e_2<c0, c0> {
        public static final a_2 a = new a_2();

        @Override
        public c0 a(c0 value) {
            try {
                return o.a(value);
            } finally {
                value.close();
            }
        }
    }

}
