/*
 * Hosts the ship list screens: a main list fragment and a child list fragment, chosen by menu
 * entries passed in the "IntentCodeMenus" extra. With more than one menu, a segmented control
 * switches between them; with one, the control is hidden and that menu's name becomes the title.
 * The toolbar search button opens FuncSearchHttpActivity with the conditions of the fragment on
 * screen. onActivityResult then hands the returned conditions back to the matching fragment by
 * request code. selectedIndex, set on every segment change, ties the search button to the fragment
 * on screen.
 */
package lgwl.tms.modules.home.dispatchShip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.login.VMMenu;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import lgwl.tms.modules.search.FuncSearchHttpActivity;
import lgwl.tms.views.segmentedControl.SegmentedControl;

/*
    船单列表界面
 */
public class HomeDispatchShipListActivity extends NetFragmentActivity implements SegmentedControl.OnSegmentSelectedListener, View.OnClickListener {

    /**
     * Both fragments are created on first selection (or found by tag after a recreate) and then
     * kept. Switching segments only hides one and shows the other.
     */
    public HomeDispatchShipMainListFragment mainFragment;
    /**
     * Created or found by showChildFragment; onClick and onActivityResult use it when the child
     * segment is selected.
     */
    public HomeDispatchShipChildListFragment childFragment;
    @BindView(R.id.waybillShipSControl)
    public SegmentedControl waybillShipSControl;

    public WLNavToolbarItem searchNavItem;
    public Fragment currentFragment;
    public FragmentManager fragmentManager;

    /**
     * Menu entries from the launching intent; their menu codes decide which fragment each segment
     * index shows.
     */
    public List<VMMenu> menus;
    /**
     * Titles for the segmented control, filled only when there is more than one menu.
     */
    public List<String> menuNames = new ArrayList<>();
    /**
     * Index last passed to onSegmentSelected, starting at 0 from onCreate; onClick reads it to
     * choose the search target.
     */
    public int selectedIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_func_dispatch_ship_list;
    }

    @Override
    public boolean isNetworkReceiverEnabled() {
        return false;
    }

    @Override
    public void onSegmentSelected(SegmentedControl scSender, int index) {
        if (currentFragment != null) {//currentFragment为空的时候，为第一次选择
            // The old fragment is hidden in its own committed transaction before the new one is
            // built.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(currentFragment);
            transaction.commit();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        selectedIndex = index;
        VMMenu item = menus.get(index);
        // A menu code other than BoatSgle_Main or BoatSgle_Child leaves currentFragment unchanged.
        if (item.getMenuCode().contentEquals("BoatSgle_Main")) {
            currentFragment = showMainFragment(transaction);
        } else if (item.getMenuCode().contentEquals("BoatSgle_Child")) {
            currentFragment = showChildFragment(transaction);
        }
        // A fragment restored after a recreate, other than the one shown, stays hidden.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != currentFragment) transaction.hide(fragment);
        }
        if (currentFragment != null) {
            transaction.show(currentFragment);
        }
        // Commits the add (when a fragment was just created), the hides and the show together.
        transaction.commit();

    }

    public HomeDispatchShipMainListFragment showMainFragment(FragmentTransaction transaction) {
        // The tag lookup reuses a fragment the manager restored after a recreate instead of adding
        // a second copy. A new fragment is added only when neither the field nor the tag finds
        // one, and the caller's transaction commits that add.
        if (mainFragment == null) {
            mainFragment = (HomeDispatchShipMainListFragment) getSupportFragmentManager().findFragmentByTag("HomeDispatchShipMainListFragment");
        }
        if (mainFragment == null) {
            mainFragment = new HomeDispatchShipMainListFragment();
            transaction.add(R.id.waybillShipflContent, mainFragment, "HomeDispatchShipMainListFragment");
        }
        return mainFragment;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, such as when the search screen closes without a result, changes nothing.
        if (data == null) {
            return;
        }
        // Request codes 1 and 2 match those sent by onClick for the main and child segments, and
        // 99 is the only result code acted on. For example, code 99 for request 2 sets the child
        // fragment's conditions and leaves the main fragment alone.
        if (requestCode == 1 && resultCode == 99) {
            ArrayList<VMSearch> conditions = (ArrayList<VMSearch>) data.getSerializableExtra("IntentSearchListString");
            mainFragment.showSearchConditions(conditions);
        } else if (requestCode == 2 && resultCode == 99) {
            ArrayList<VMSearch> conditions = (ArrayList<VMSearch>) data.getSerializableExtra("IntentSearchListString");
            childFragment.setSearchConditions(conditions);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == searchNavItem) {
            // The menu at selectedIndex decides whose current conditions are sent and which
            // request code comes back.
            VMMenu item = menus.get(selectedIndex);
            if (item.getMenuCode().contentEquals("BoatSgle_Main")) {
                Intent intent = new Intent(this, FuncSearchHttpActivity.class);
                intent.putExtra("IntentTitle", getString(R.string.home_func_search_title));
                intent.putExtra("IntentSearchListString", mainFragment.searchConditions);
                intent.putExtra("IntentSearchCondition", "Shipping");
                startActivityForResult(intent, 1);
            } else if (item.getMenuCode().contentEquals("BoatSgle_Child")) {
                Intent intent = new Intent(this, FuncSearchHttpActivity.class);
                intent.putExtra("IntentTitle", getString(R.string.home_func_search_title));
                intent.putExtra("IntentSearchListString", childFragment.searchConditions);
                intent.putExtra("IntentSearchCondition", "ShippingChild");
                startActivityForResult(intent, 2);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // menus must not be empty, since entry 0 is read directly when there are fewer than two.
        menus = (ArrayList<VMMenu>) getIntent().getSerializableExtra("IntentCodeMenus");
        if (menus.size() > 1) {
            for (VMMenu item : menus) {
                menuNames.add(item.getMenuName());
            }
            waybillShipSControl.setTitles(menuNames);
            // The listener is registered only when the control is shown; with a single menu, the
            // direct call below still selects index 0.
            waybillShipSControl.setSegmentedControlInterface(this);
        } else {
            title = menus.get(0).getMenuName();
            waybillShipSControl.setVisibility(View.GONE);
        }
        // fragmentManager must be set before onSegmentSelected, which uses it to build
        // transactions.
        fragmentManager = getSupportFragmentManager();
        // Shows the first menu's fragment at start-up without waiting for a tap.
        onSegmentSelected(waybillShipSControl, 0);
        searchNavItem = new WLNavToolbarItem(this, R.mipmap.home_nav_func_search);
        toolbar.setRightNavToolbarItem(searchNavItem);
        searchNavItem.setOnClickListener(this);
    }

    public HomeDispatchShipChildListFragment showChildFragment(FragmentTransaction transaction) {
        // Same lookup-then-add pattern as showMainFragment, under the child fragment's own tag.
        if (childFragment == null) {
            childFragment = (HomeDispatchShipChildListFragment) getSupportFragmentManager().findFragmentByTag("HomeDispatchShipChildListFragment");
        }
        if (childFragment == null) {
            childFragment = new HomeDispatchShipChildListFragment();
            transaction.add(R.id.waybillShipflContent, childFragment, "HomeDispatchShipChildListFragment");
        }
        return childFragment;
    }
}
