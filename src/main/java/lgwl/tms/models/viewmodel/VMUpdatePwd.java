/*
 * Carries an int image, hint text and an inputText string, plus two boolean flags; each
 * constructor sets image and hint and at most one flag.
 */
package lgwl.tms.models.viewmodel;

public class VMUpdatePwd {
    public int image;
    public String hintText;
    public String inputText;
    public boolean isNeedYZM;
    public boolean isPwd;

    /**
     * Leaves isPwd and isNeedYZM false and inputText null, as Java field defaults.
     */
    public VMUpdatePwd(int image, String hintText) {
        this.image = image;
        this.hintText = hintText;
    }

    public VMUpdatePwd(boolean isPwd, int image, String hintText) {
        this.image = image;
        this.hintText = hintText;
        this.isPwd = isPwd;
    }

    public VMUpdatePwd(int image, String hintText, boolean isNeedYZM) {
        this.image = image;
        this.hintText = hintText;
        this.isNeedYZM = isNeedYZM;
    }
}
