/*
 * Holder for one server response, typed by its payload T. code is a String, so it must be compared
 * with string values such as "1", not numbers; data stays null until it is set.
 */
package lgwl.library.net.model;

/**
 * The server's answer envelope: code ("1" success, "301" login invalid, "303" logged in
 * elsewhere), message and data.
 */
public class ApiResult<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
