/*
 * Lists five message levels from Primary at 0 to Danger at 4, each pairing a number with a Chinese
 * label.
 */
package app.status;

public enum MessageLevel {

    Primary(0, "首选"),
    Success(1, "成功"),
    Info(2, "信息"),
    Warning(3, "警告"),
    Danger(4, "危险");

    public int value;
    public String description;

    MessageLevel(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the same number as getIntValue, boxed as an Integer.
     */
    public Object getValue(){
        return getIntValue();
    }

    public Integer getIntValue(){
        return value;
    }
}
