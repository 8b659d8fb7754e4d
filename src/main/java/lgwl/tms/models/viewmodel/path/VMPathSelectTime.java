/*
 * The constructor maps a selection code to a display title, fixing the title at construction time.
 * Changing the code later with setSelectTimeType does not update the title.
 */
package lgwl.tms.models.viewmodel.path;

public class VMPathSelectTime {
    private int selectTimeType;
    private String title;

    public VMPathSelectTime(int selectTimeType) {
        this.selectTimeType = selectTimeType;
        // Only codes 0, 1, 2, 3 and 7 get specific titles. For example, new VMPathSelectTime(7)
        // gets 一周 (one week), while 5 falls to the default 未知 (unknown).
        switch (selectTimeType) {
            case 0:
                this.title = "更多";
                break;
            case 1:
                this.title = "一天";
                break;
            case 2:
                this.title = "两天";
                break;
            case 3:
                this.title = "三天";
                break;
            case 7:
                this.title = "一周";
                break;
            default:
                this.title = "未知";
                break;
        }
    }

    public int getSelectTimeType() {
        return selectTimeType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Changes only the code; call setTitle as well to keep the two matching.
     */
    public void setSelectTimeType(int selectTimeType) {
        this.selectTimeType = selectTimeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
