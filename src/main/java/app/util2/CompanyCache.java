/*
 * Keeps the selected company id and name in a lazily created shared instance backed by
 * preferences. load reads both values back, and save writes them and then tells the single
 * registered listener.
 */
package app.util2;

import android.content.Context;

import app.util.PrefsCache;
import lgwl.tms.R;

/**
 * 公司数据缓存
 * */
public class CompanyCache {

    public static CompanyCache instance;

    public static CompanyCache getInstance() {
        return instance != null ? instance : (instance = new CompanyCache());
    }


    public final String companyIdKey = "kCompanyIDCacheKey";
    public String companyId;

    public final String companyNameKey = "kCompanyNameCacheKey";
    public String companyName;

    public CompanyListener pages;

    /**
     * Only one listener is held, and each call replaces the previous one.
     */
    public void setListener(CompanyListener pages) {
        this.pages = pages;
    }
    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }


    public CompanyCache load(Context context) {
        this.companyId = PrefsCache.getString(context, companyIdKey, null);
        this.companyName = PrefsCache.getString(context, companyNameKey, null);
        return this;
    }
    /**
     * 用户设置公司
     * */
    public void save(Context context, String id, String name) {
        this.companyId = id;
        this.companyName = name;

        PrefsCache.saveString(context, companyIdKey, id);
        PrefsCache.saveString(context, companyNameKey, name);

        // The display name is replaced only in memory, after the raw values are stored. A null id
        // shows the "no company" label and "-1" shows the "all companies" label, while load later
        // returns the name as it was passed in.
        if (id == null) {
            this.companyName = context.getString(R.string.me_switch_no_company);
        } else if (id.equals("-1")) {
            this.companyName = context.getString(R.string.me_switch_company_all);
        }
        if (this.pages != null) {
            this.pages.onCompanyChanged(this);
        }
    }

    public interface CompanyListener {
        void onCompanyChanged(CompanyCache cache);
    }

}
