package lgwl.tms.modules.home.statisticsCar;

import lgwl.tms.modules.search.WaybillSearchActivity;

/**
 * 统计车数--查询
 */

public class HomeStatisticsCarSearchActivity extends WaybillSearchActivity {
}
