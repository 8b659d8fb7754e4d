package m;

import java.io.IOException;

/**
 * 一次请求调用，可同步或异步执行，可取消、可克隆
 */
public interface b_2<T> extends Cloneable{


    /**
     * 同步请求取出数据
     * @return 转换好的响应
     * @throws IOException
     */
    l_2<T> m() throws IOException;

    /**
     * 异步执行请求，结果交给回调
     */
    void a(d_2<T> callback);

    /**
     * Cancels the call; p reports it afterwards.
     */
    void cancel();


    /**
     * 是否已取消
     */
    boolean p();


    /**
     * Copies the call. The wrapper in g_2 also clones its delegate.
     */
    b_2<T> clone();




}
