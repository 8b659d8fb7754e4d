/*
 * Serializable bean grouping three strings for a search request: the key, the terminal type and
 * the document type. It keeps whatever text is set and does not check type against the kinds
 * listed beside it.
 */
package lgwl.tms.models.apimodel.search;

import java.io.Serializable;

/**
 * Description: 上传进来的请求参数
 */

public class AMGlobalSearch implements Serializable {
    private String key;//搜索关键字
    private String terminalType;//终端类型
    private String type;//单据类型:运单、签收单、指令单

    public String getKey() {
        return key;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getType() {
        return type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
