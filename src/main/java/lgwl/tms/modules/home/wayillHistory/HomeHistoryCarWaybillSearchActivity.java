package lgwl.tms.modules.home.wayillHistory;

import lgwl.tms.modules.search.WaybillSearchActivity;

/**
 * 历史车运单搜索
 */

public class HomeHistoryCarWaybillSearchActivity extends WaybillSearchActivity {
}
