/*
 * Serializable request bean holding a fastjson JSONObject, a numberCode string and an int
 * waybillMode, each set and read without checks.
 */
package lgwl.tms.models.apimodel.sign;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * Description: 标识获取标识相关配置图片的请求参数
 */

public class AMSignMarkerAttConfig implements Serializable {
    private JSONObject data;//主表数据
    private String numberCode;//标识单号
    /**
     * waybillMode is a plain int with no range check, so values other than 1 or 2 pass through,
     * and an unset field reads 0.
     */
    private int waybillMode;//运单模式 运单配载模式：1：表单模式，2文字模式

    public JSONObject getData() {
        return data;
    }

    public String getNumberCode() {
        return numberCode;
    }

    public int getWaybillMode() {
        return waybillMode;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setNumberCode(String numberCode) {
        this.numberCode = numberCode;
    }

    public void setWaybillMode(int waybillMode) {
        this.waybillMode = waybillMode;
    }
}
