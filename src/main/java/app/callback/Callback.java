package app.callback;

/**
 * 公共回调接口。
 */
public interface Callback<T> {
    /**
     * 数据回调函数。
     */
    void accept(T data);
}
