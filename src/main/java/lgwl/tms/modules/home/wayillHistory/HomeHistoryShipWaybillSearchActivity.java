package lgwl.tms.modules.home.wayillHistory;

import lgwl.tms.modules.search.WaybillSearchActivity;

/**
 * 历史船运单搜索
 */

public class HomeHistoryShipWaybillSearchActivity extends WaybillSearchActivity {
}
