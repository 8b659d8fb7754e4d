/*
 * Process-wide holder for the chosen company's id and name, read from preferences by loadCompany
 * and written by saveCompany, which then notifies the single registered listener synchronously.
 */
package app.common;

import android.content.Context;

import app.util.PrefsCache;
import lgwl.tms.R;

public class CompanyCache {
    public static CompanyCache instance;
    public CompanyChangeListener listener;
    public CompanyCache() {

    }
    public static CompanyCache getInstance() {
        if (instance == null) {
            instance = new CompanyCache();
        }
        return instance;
    }

    public String companyName;
    public String companyId;

    public void setListener(CompanyChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Keys that are missing load as null.
     */
    public CompanyCache loadCompany(Context context) {
        companyId = PrefsCache.getString(context, "kCompanyIDCacheKey", null);
        companyName = PrefsCache.getString(context, "kCompanyNameCacheKey", null);
        return this;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void saveCompany(Context context, String id, String name) {
        companyId = id;
        companyName = name;

        PrefsCache.saveString(context, "kCompanyIDCacheKey", id);
        PrefsCache.saveString(context, "kCompanyNameCacheKey", name);

        // Only the in-memory name is replaced here; preferences keep the name passed in, so a null
        // id or "-1" shows the localized no-company or all-companies label now, while a later
        // loadCompany returns the stored name instead.
        if (companyId == null) {
            companyName = context.getString(R.string.me_switch_no_company);
        } else if (companyId.equals("-1")) {
            companyName = context.getString(R.string.me_switch_company_all);
        }

        if (listener != null) {
            listener.onCompanyChanged(this);
        }
    }

    public interface CompanyChangeListener {
        void onCompanyChanged(CompanyCache cache);
    }
}
