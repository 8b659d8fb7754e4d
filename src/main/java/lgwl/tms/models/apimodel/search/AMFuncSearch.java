/*
 * Serializable bean with two string request values, LastTime and tmplCode, each held exactly as
 * set.
 */
package lgwl.tms.models.apimodel.search;

import java.io.Serializable;

/**
 * Description: 函数搜索的请求参数
 */

public class AMFuncSearch implements Serializable {
    private String LastTime;//上次函数更新的时间，附加参数：如：LastTime=2017-03-21 10:32:00;
    private String tmplCode;//保存函数用的模版代码，附加参数如：tmplcode=2

    public String getLastTime() {
        return LastTime;
    }

    public String getTmplCode() {
        return tmplCode;
    }

    /**
     * The field is spelled LastTime while the parameter is lastTime, so the plain assignment needs
     * no "this" and cannot shadow.
     */
    public void setLastTime(String lastTime) {
        LastTime = lastTime;
    }

    public void setTmplCode(String tmplCode) {
        this.tmplCode = tmplCode;
    }
}
