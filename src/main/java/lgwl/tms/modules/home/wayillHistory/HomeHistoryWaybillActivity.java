/*
 * Shows waybill history for the menu entries the caller passes in, swapping a car fragment and a
 * ship fragment in one container. onCreate reads the menus and fills the segmented control, or
 * hides it when there is one entry, then selects entry 0. onSegmentSelected maps the chosen menu's
 * code to a fragment, reused or created by tag, and hides the rest. The toolbar search button
 * opens a search screen for the current menu with request code 1 or 2, and onActivityResult hands
 * the returned conditions to the matching fragment.
 */
package lgwl.tms.modules.home.wayillHistory;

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
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import java.util.List;

import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.login.VMMenu;
import lgwl.tms.modules.search.FuncSearchHttpActivity;
import lgwl.tms.views.segmentedControl.SegmentedControl;

public class HomeHistoryWaybillActivity extends NetFragmentActivity implements SegmentedControl.OnSegmentSelectedListener, View.OnClickListener {

    //<editor-fold desc="视图">
    @BindView(R.id.hisWaybillSControl)
    public SegmentedControl hisWaybillSControl;//历史运单控制器

    //车队历史
    public HomeHistoryCarWaybillFragment carFragment;

    //船队历史运单
    public HomeHistoryShipWaybillFragment shipFragment;

    /**
     * Fragment shown now; it stays null until a menu code matches the car or ship code, and it is
     * the one the next selection hides first.
     */
    public Fragment currentFragment;
    public FragmentManager fragmentManager;

    public WLNavToolbarItem searchItem;
    //</editor-fold>

    //<editor-fold desc="数据源">
    //上级页面传过来的vm
    public List<VMMenu> menuList;

    /**
     * Segment titles, added in menuList order so that a segment index is also an index into
     * menuList.
     */
    public List<String> menuNames = new ArrayList<>();
    //当前选择索引
    public int selectedIndex;
    //</editor-fold>

    @Override
    public boolean isNetworkReceiverEnabled() {
        return false;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_func_history_waybill;
    }

    /**
     * Prefers the cached field, then a fragment the manager already holds under this tag (for
     * example after the activity is recreated), and only then a new one; a new one is only added
     * to the given transaction, so it appears once the caller commits.
     */
    public HomeHistoryCarWaybillFragment ensureCarFragment(FragmentTransaction fragmentTransaction) {
        if (carFragment == null) {
            carFragment = (HomeHistoryCarWaybillFragment) getSupportFragmentManager().findFragmentByTag("HomeHistoryCarWaybillFragment");
        }
        if (carFragment == null) {
            carFragment = new HomeHistoryCarWaybillFragment();
            fragmentTransaction.add(R.id.histortWaybillflContent, carFragment, "HomeHistoryCarWaybillFragment");
        }
        return carFragment;
    }

    /**
     * Same lookup order as ensureCarFragment, for the ship fragment and its own tag.
     */
    public HomeHistoryShipWaybillFragment ensureShipFragment(FragmentTransaction fragmentTransaction) {
        if (shipFragment == null) {
            shipFragment = (HomeHistoryShipWaybillFragment) getSupportFragmentManager().findFragmentByTag("HomeHistoryShipWaybillFragment");
        }
        if (shipFragment == null) {
            shipFragment = new HomeHistoryShipWaybillFragment();
            fragmentTransaction.add(R.id.histortWaybillflContent, shipFragment, "HomeHistoryShipWaybillFragment");
        }
        return shipFragment;
    }

    //初始化导航栏右侧搜索按钮
    public void initSearchItem() {
        // Clicks go to onClick, which tells this item apart by comparing the view with this field.
        searchItem = new WLNavToolbarItem(this, R.mipmap.home_nav_func_search);
        toolbar.setRightNavToolbarItem(searchItem);
        searchItem.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        menuList = (ArrayList) getIntent().getSerializableExtra("IntentCodeMenus");

        // Without menus the activity stops here: no fragment is shown, no search button is added
        // and fragmentManager stays unset.
        if (menuList == null) {
            return;
        }

        // Several entries get one segment each; a single entry instead becomes the page title and
        // the segmented control is hidden.
        if (menuList.size() > 1) {
            for (VMMenu obj : menuList) {
                menuNames.add(obj.getMenuName());
            }
            hisWaybillSControl.setTitles(menuNames);
            hisWaybillSControl.setSegmentedControlInterface(this);
        } else {
            title = menuList.get(0).getMenuName();
            hisWaybillSControl.setVisibility(View.GONE);
        }


        // Must be set before the call below, since onSegmentSelected begins transactions on it.
        fragmentManager = getSupportFragmentManager();
        // Shows the first menu's fragment, e.g. the car list when entry 0 has code
        // CheckSgleHistory_Car.
        onSegmentSelected(hisWaybillSControl, 0);
        initSearchItem();

    }

    @Override
    public void onSegmentSelected(SegmentedControl segmentedControl, int tag) {

        //先隐藏当前fragment
        if (currentFragment != null) {
            FragmentTransaction fragmentTransaction1 = fragmentManager.beginTransaction();
            fragmentTransaction1.hide(currentFragment);
            fragmentTransaction1.commit();
        }

        FragmentTransaction fragmentTransaction2 = fragmentManager.beginTransaction();
        selectedIndex = tag;
        VMMenu menu = menuList.get(tag);

        // Codes are matched exactly; a code matching neither leaves currentFragment unchanged, so
        // the fragment just hidden is shown again by the second transaction.
        if (menu.getMenuCode().contentEquals("CheckSgleHistory_Car")) {
            //车运单
            currentFragment = ensureCarFragment(fragmentTransaction2);
        } else if (menu.getMenuCode().contentEquals("CheckSgleHistory_Boat")) {
            //船运单
            currentFragment = ensureShipFragment(fragmentTransaction2);
        }

        // A fragment restored after a recreate, other than the one shown, stays hidden.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != currentFragment) fragmentTransaction2.hide(fragment);
        }
        // On a first call with an unmatched code there is nothing to show, so only the hides are
        // committed.
        if (currentFragment != null)
            fragmentTransaction2.show(currentFragment);
        fragmentTransaction2.commit();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search screen closed without returning an Intent leaves the current conditions as they
        // are.
        if (data == null)
            return;

        // Request codes 1 and 2 are the ones onClick uses for car and ship searches; only result
        // code 99 carries new conditions under IntentSearchListString.
        if (requestCode == 1) {    //车运单历史搜索
            if (resultCode == 99) {//相应VC返回
                ArrayList<VMSearch> searchListString = (ArrayList) data.getSerializableExtra("IntentSearchListString");
                carFragment.applySearchConditions(searchListString);
            }
        } else if (requestCode == 2) {
            //船运单历史搜索
            if (resultCode == 99) {//相应VC返回
                ArrayList<VMSearch> searchListString = (ArrayList) data.getSerializableExtra("IntentSearchListString");
                shipFragment.applySearchConditions(searchListString);
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v == searchItem) {
            VMMenu selectedMenu = menuList.get(selectedIndex);
            if (selectedMenu.getMenuCode().contentEquals("CheckSgleHistory_Car")) {//车运单历史

                Intent intent = new Intent(HomeHistoryWaybillActivity.this, FuncSearchHttpActivity.class);
                intent.putExtra("IntentTitle", getString(R.string.home_func_search_title));
                // Sends the fragment's current conditions under the same key that onActivityResult
                // reads the result back from.
                intent.putExtra("IntentSearchListString", carFragment.searchConditions);//车运单当前的搜索条件
                intent.putExtra("IntentSearchCondition", "TrucksMarkHistory");//车运单历史搜索入口
                startActivityForResult(intent, 1);
            } else if (selectedMenu.getMenuCode().contentEquals("CheckSgleHistory_Boat")) {//船运单历史
                Intent intent = new Intent(HomeHistoryWaybillActivity.this, FuncSearchHttpActivity.class);
                intent.putExtra("IntentTitle", getString(R.string.home_func_search_title));
                intent.putExtra("IntentSearchListString", shipFragment.searchConditions);//船运单当前的搜索条件
                intent.putExtra("IntentSearchCondition", "ShippingMarkHistory");//船运单历史搜索入口
                startActivityForResult(intent, 2);
            }
        }
    }
}
