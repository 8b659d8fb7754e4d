/*
 * Declares an activity with no members of its own, inheriting all behavior from
 * NetFragmentActivity.
 */
package lgwl.tms.modules.my;

import lgwl.tms.NetFragmentActivity;

public class SettingThemeSelectActivity extends NetFragmentActivity {
}
