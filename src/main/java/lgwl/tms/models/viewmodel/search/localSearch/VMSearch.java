/*
 * Describes one local search condition: a display title, a tag that identifies the condition,
 * optional condition text and a selection mode taken from the kSelected constants. Fields are
 * public and read or written directly; only the constructors set anything.
 */
package lgwl.tms.models.viewmodel.search.localSearch;

import java.io.Serializable;

/**
 * 本地查询类
 */
public class VMSearch implements Serializable {
    /**
     * Values for selectedMode; a new object has selectedMode 0, which is kSelectedModeNone until
     * someone assigns another mode.
     */
    public static final int kSelectedModeNone = 0;
    public static final int kSelectedModeRadio = 1;
    public static final int kSelectedModeMultiple = 2;
    public static final int kSelectedModeDateTime = 3;
    public static final int kSelectedModeDate = 4;
    public static final int kSelectedModeTime = 5;

    /**
     * 显示标题
     */
    public String title;
    /**
     * 查询条件的title
     */
    public String searchCondition;
    /**
     * 查询用的标识
     */
    public String tag;

    public int selectedMode;

    private boolean radioCondition;
    public boolean radioSelected;

    /**
     * 默认的查询条件
     */
    public String defaultSearchCondition;

    public String value;

    public VMSearch(String title, String tag) {
        // Passing null leaves searchCondition unset, the same as a field never assigned.
        this(title, tag, null);
    }

    public VMSearch(String title, String tag, String searchCondition) {
        this.title = title;
        this.searchCondition = searchCondition;
        this.tag = tag;
    }
}
