/*
 * Hosts the main and child dispatch-car list fragments in one container and switches between them
 * from a segmented control, or shows the single list when the intent carries only one menu. Each
 * segment index maps to a fragment through the menu code at that position in menus. selectedIndex
 * records the choice, so the toolbar search button opens the search screen for the list on show.
 * The search screen answers through onActivityResult, where request code 1 routes conditions to
 * the main list and 2 to the child list.
 */
package lgwl.tms.modules.home.dispatchCar;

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

public class HomeDispatchCarListActivity extends NetFragmentActivity implements SegmentedControl.OnSegmentSelectedListener,View.OnClickListener {
    @BindView(R.id.waybillCarSControl)
    public SegmentedControl waybillCarSControl;
    /**
     * Set in onCreate before the first onSegmentSelected call, which begins both of its
     * transactions on this manager.
     */
    public FragmentManager fragmentManager;
    /**
     * Hidden and then replaced on each selection; if the selected menu code matches neither known
     * code, it keeps its previous value and is shown again.
     */
    public Fragment currentFragment;
    public HomeDispatchCarMainListFragment mainListFragment;
    public HomeDispatchCarChildListFragment childListFragment;

    public WLNavToolbarItem searchItem;

    /**
     * Filled only when there is more than one menu, one title per menu in intent order, so segment
     * index i matches menus.get(i).
     */
    public List<String> menuTitles =new ArrayList<String>();
    public List<VMMenu> menus;
    /**
     * Index into menus of the last selected segment, starting at 0 from onCreate; onClick reads it
     * to decide which list's conditions to search with.
     */
    public int selectedIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_func_dispatch_car_list;
    }

    /**
     * Creates the child list on first use (unless one was restored after a recreate) and adds it
     * to the container inside the caller's transaction. Later calls return the same instance, so
     * its rows and search conditions survive segment switches.
     */
    public HomeDispatchCarChildListFragment obtainChildListFragment(FragmentTransaction transaction){
        if (childListFragment == null){
            childListFragment = (HomeDispatchCarChildListFragment) getSupportFragmentManager().findFragmentByTag("HomeDispatchCarChildListFragment");
        }
        if (childListFragment == null){
            childListFragment = new HomeDispatchCarChildListFragment();
            transaction.add(R.id.waybillCarflContent, childListFragment, "HomeDispatchCarChildListFragment");
        }
        return childListFragment;
    }

    /**
     * Uses the same lookup order as obtainChildListFragment for the main list: first the cached
     * field, then a fragment found by tag after a recreate, and only then a new fragment added to
     * the caller's transaction.
     */
    public HomeDispatchCarMainListFragment obtainMainListFragment(FragmentTransaction transaction){
        if (mainListFragment == null){
            mainListFragment = (HomeDispatchCarMainListFragment) getSupportFragmentManager().findFragmentByTag("HomeDispatchCarMainListFragment");
        }
        if (mainListFragment == null){
            mainListFragment = new HomeDispatchCarMainListFragment();
            transaction.add(R.id.waybillCarflContent, mainListFragment, "HomeDispatchCarMainListFragment");
        }
        return mainListFragment;
    }
    /*****************************************************************************
     *                                   SegmentedControl OnSegmentSelectedListener
     ******************************************************************************/
    @Override
    public void onSegmentSelected(SegmentedControl control, int index) {
        // Uses two transactions: the first hides the old fragment, and the second adds the new one
        // if needed, hides every other fragment and shows the chosen one. Example: with menus
        // [Main, Child], selecting index 1 hides the main list, adds the child list on first use
        // and shows it.
        if (currentFragment != null) {
            //先将当前的fragment隐藏
            FragmentTransaction hideTransaction = fragmentManager.beginTransaction();
            hideTransaction.hide(currentFragment);
            hideTransaction.commit();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        selectedIndex = index;

        // With one menu the control has no listener, so only onCreate calls this, and always with
        // index 0.
        VMMenu menu =menus.get(index);
        if (menu.getMenuCode().contentEquals("CarSgle_Main")) {
            currentFragment = obtainMainListFragment(transaction);
        }else if(menu.getMenuCode().contentEquals("CarSgle_Child")) {
            currentFragment = obtainChildListFragment(transaction);
        }
        // A fragment restored after a recreate, other than the one shown, stays hidden.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != currentFragment) transaction.hide(fragment);
        }
        if (currentFragment != null) {
            transaction.show(currentFragment);
        }
        transaction.commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The intent must carry at least one menu under this key, because both branches below read
        // it.
        menus= (ArrayList<VMMenu>)getIntent().getSerializableExtra("IntentCodeMenus");
        // Two or more menus give one segment per menu and route taps to onSegmentSelected. A
        // single menu hides the control and uses that menu's name as the screen title.
        if(menus.size()>1) {
            for (VMMenu menu : menus) {
                menuTitles.add(menu.getMenuName());
            }
            waybillCarSControl.setTitles(menuTitles);
            waybillCarSControl.setSegmentedControlInterface(this);
        }
        else
        {
            title = menus.get(0).getMenuName();
            waybillCarSControl.setVisibility(View.GONE);
        }

        fragmentManager = getSupportFragmentManager();
        // Shows the first menu's list whether or not the control is visible.
        onSegmentSelected(waybillCarSControl, 0);

        searchItem = new WLNavToolbarItem(this, R.mipmap.home_nav_func_search);
        toolbar.setRightNavToolbarItem(searchItem);
        searchItem.setOnClickListener(this);
    }

    /**
     * Applies conditions only for result code 99 with request code 1 or 2, the codes onClick uses
     * for the main and child lists. A null data intent is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        if (requestCode == 1 && resultCode == 99) {
            mainListFragment.applySearchConditions((ArrayList<VMSearch>) data.getSerializableExtra("IntentSearchListString"));
        }else if(requestCode == 2 && resultCode == 99){
            childListFragment.applySearchConditions((ArrayList<VMSearch>) data.getSerializableExtra("IntentSearchListString"));
        }
    }

    /**
     * Returns false for this host; the main list fragment drives its own networkSetView.
     */
    @Override
    public boolean isNetworkSetViewEnabled() {
        return false;
    }

    @Override
    public boolean isNetworkReceiverEnabled() {
        return false;
    }

    /**
     * Builds the same search intent for either list, but passes that list's current conditions, a
     * different search-condition string and request code 1 or 2, so onActivityResult can route the
     * answer back. For the main list, the conditions are null until a search has first been
     * applied.
     */
    @Override
    public void onClick(View v) {
        if (v == searchItem) {
            VMMenu menu= menus.get(selectedIndex);
            if (menu.getMenuCode().contentEquals("CarSgle_Main")) {
                Intent intent = new Intent(this, FuncSearchHttpActivity.class);
                intent.putExtra("IntentTitle", getString(R.string.home_func_search_title));
                intent.putExtra("IntentSearchListString", mainListFragment.searchConditions);
                intent.putExtra("IntentSearchCondition", "Trucks");
                startActivityForResult(intent, 1);
            }else if(menu.getMenuCode().contentEquals("CarSgle_Child")){
                Intent intent = new Intent(this, FuncSearchHttpActivity.class);
                intent.putExtra("IntentTitle", getString(R.string.home_func_search_title));
                intent.putExtra("IntentSearchListString", childListFragment.searchConditions);
                intent.putExtra("IntentSearchCondition", "TrucksChild");
                startActivityForResult(intent, 2);
            }

        }
    }
}
