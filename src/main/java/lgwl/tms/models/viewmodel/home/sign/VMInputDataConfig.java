/*
 * Describes one input field with a code, a name, prompt text, a value, a submit field name, a
 * maximum input count and a required flag. It only stores these values; the class itself reads
 * none of them back and checks nothing.
 */
package lgwl.tms.models.viewmodel.home.sign;

public class VMInputDataConfig {
    private String code;
    /**
     * An int that defaults to 0 when never set; nothing here compares it against the length of
     * value.
     */
    private int maxInputNum;
    private String name;
    private String prompt;
    /**
     * Defaults to false, so a field is optional unless setRequired(true) is called.
     */
    private boolean required;
    private String submitField;
    /**
     * Stored as given, with no check against required or maxInputNum.
     */
    private String value;

    public String getCode() {
        return code;
    }

    public int getMaxInputNum() {
        return maxInputNum;
    }

    public String getName() {
        return name;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getSubmitField() {
        return submitField;
    }

    public String getValue() {
        return value;
    }

    public boolean isRequired() {
        return required;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMaxInputNum(int maxInputNum) {
        this.maxInputNum = maxInputNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setSubmitField(String submitField) {
        this.submitField = submitField;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
