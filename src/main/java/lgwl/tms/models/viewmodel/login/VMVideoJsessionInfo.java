/*
 * Holds a jsession value with an account_name and a result string; the snake_case accessors
 * getAccount_name and setAccount_name make JavaBeans introspection see the property as
 * account_name.
 */
package lgwl.tms.models.viewmodel.login;

public class VMVideoJsessionInfo {

    private String account_name;
    private String jsession;
    private String result;

    public String getAccount_name() {
        return account_name;
    }

    public String getJsession() {
        return jsession;
    }

    public String getResult() {
        return result;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setJsession(String jsession) {
        this.jsession = jsession;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
