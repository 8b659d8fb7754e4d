/*
 * Lists the response codes, each pairing a string code with a Chinese description. The codes are
 * held as strings, and Error's code is not numeric.
 */
package lgwl.library.net.enums;

/**
 * 响应码枚举
 */
public enum ResultCode {

    /**
     * 成功
     */
    Success("1", "成功"),
    /**
     * 失效
     */
    Invalid("301", "失效"),

    /**
     * 重复登录
     */
    Repeat("303", "重复登录"),
    /**
     * 承运商不匹配
     */
    CarrierNotMatch("1001", "承运商不匹配"),
    /**
     * 车船号不匹配
     */
    PlateNoNotMath("1002", "车船号不匹配"),
    /**
     * 单据已被领取
     */
    WaybillOccupied("1003", "单据已被领取"),
    /**
     * 运输工具已被绑定
     */
    VehicleHasBeenBound("1004", "运输工具已被绑定"),
    /**
     * 运输工具已离线
     */
    VehicleOffline("1005", "运输工具已离线"),
    /**
     * 错误
     */
    Error("I100001", "错误");

    /**
     * 响应码
     */
    private String value;

    /**
     * 描述
     */
    private String description;

    /**
     * 构造方法
     */
    private ResultCode(String value, String description) {

        this.value = value;
        this.description = description;
    }

    /**
     * 获取描述信息
     *
     * @return 描述信息
     */
    public String getDescription() {

        return this.description;
    }

    /**
     * 获取响应码
     *
     * @return 响应码
     */
    public Object getValue() {

        // Returns the same string as getCode, typed only as Object. No method in this enum maps a
        // code back to its constant, so callers compare getCode with the received value.
        return this.getCode();
    }

    /**
     * 获取响应码
     *
     * @return 响应码
     */
    public String getCode() {
        return this.value;
    }
}
