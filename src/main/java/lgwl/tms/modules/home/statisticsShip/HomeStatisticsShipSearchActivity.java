/*
 * Reuses the inherited waybill search screen without overriding any behavior.
 */
package lgwl.tms.modules.home.statisticsShip;

import lgwl.tms.modules.search.WaybillSearchActivity;

public class HomeStatisticsShipSearchActivity extends WaybillSearchActivity {

}
