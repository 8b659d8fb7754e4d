/*
 * Hosts one or two online terminal lists, chosen by the menus passed in the intent, and switches
 * between them with a segmented control. onCreate reads the menus and vehicle type, builds segment
 * titles or hides the control, reclaims fragments restored by tag, and shows the first menu's
 * fragment through switchListener. Each fragment is created on first use by its getter, added with
 * a fixed tag and kept, so switching only hides and shows them. The search button opens a search
 * screen with the current fragment's conditions, and onActivityResult returns the chosen
 * conditions to the fragment that matches the request code.
 */
package lgwl.tms.modules.home.onLine;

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
import lgwl.tms.modules.search.FuncSearchHttpActivity;
import lgwl.tms.views.segmentedControl.SegmentedControl;

public class HomeOnLineListActivity extends NetFragmentActivity {
    @BindView(R.id.waybillCarSControl)
    public SegmentedControl waybillCarSControl;

    public WLNavToolbarItem searchItem;

    /**
     * Read from IntentJumpVehicleType with default 0 and handed to every list fragment, whether
     * new or restored.
     */
    public int vehicleType;
    /**
     * Order matches the segment positions, so a segment index is also an index into this list.
     */
    public List<VMMenu> menus;

    public List<String> menuTitles = new ArrayList<>();

    public FragmentManager fragmentManager;
    public Fragment currentFragment;
    public HomeOnLine2GListFragment normalListFragment;
    public HomeOnLineVideoListFragment videoListFragment;
    /**
     * Updated by switchListener and read by the search button to decide which fragment's
     * conditions to send.
     */
    public int selectedIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_func_on_line_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        this.vehicleType = this.getIntent().getIntExtra("IntentJumpVehicleType", 0);

        // Example: two menus give two segment titles and a visible control; one menu becomes the
        // screen title and hides the control.
        this.menus = (ArrayList<VMMenu>) this.getIntent().getSerializableExtra("IntentCodeMenus");
        if (this.menus.size() > 1) {
            for (VMMenu menu : menus) {
                menuTitles.add(menu.getMenuName());
            }
            this.waybillCarSControl.setTitles(menuTitles);
            this.waybillCarSControl.setSegmentedControlInterface(this.switchListener);
        } else if (this.menus.size() == 1) {
            this.title = this.menus.get(0).getMenuName();
            this.waybillCarSControl.setVisibility(View.GONE);
        } else {
            // With no menus, neither the search item nor any fragment is set up.
            return ;
        }

        this.initSearchItem();
        this.fragmentManager = getSupportFragmentManager();
        // Fragments restored after a recreate are taken back by tag before they load, and get the
        // vehicle type again.
        this.normalListFragment = (HomeOnLine2GListFragment) this.fragmentManager.findFragmentByTag("HomeOnLine2GListFragment");
        this.videoListFragment = (HomeOnLineVideoListFragment) this.fragmentManager.findFragmentByTag("HomeOnLineVideoListFragment");
        if (this.normalListFragment != null) this.normalListFragment.setVehicleType(vehicleType);
        if (this.videoListFragment != null) this.videoListFragment.setVehicleType(vehicleType);
        // Calls the listener directly to show the first menu's fragment, creating it if needed.
        this.switchListener.onSegmentSelected(this.waybillCarSControl, 0);
    }

    public SegmentedControl.OnSegmentSelectedListener switchListener = new SegmentedControl.OnSegmentSelectedListener() {
        @Override
        public void onSegmentSelected(SegmentedControl segment, int position) {
            // The previous fragment is hidden in its own transaction before the new one is picked.
            if (currentFragment != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.hide(currentFragment);
                fragmentTransaction.commit();
            }

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            selectedIndex = position;
            VMMenu menu = menus.get(position);
            // Menu codes are matched by substring, and the normal code is checked first; a code
            // containing neither leaves currentFragment as it was, so the earlier fragment is
            // shown again.
            if (menu.getMenuCode().contains("OnlineTerminalNormal")) {
                currentFragment = getNormalListFragment(fragmentTransaction);
            } else if (menu.getMenuCode().contains("OnlineTerminalVideo")) {
                currentFragment = getVideoListFragment(fragmentTransaction);
            }
            // A fragment restored after a recreate, other than the one shown, stays hidden.
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != currentFragment) fragmentTransaction.hide(fragment);
            }
            // Shown only when a fragment was picked or an earlier one exists; otherwise the
            // transaction only hides.
            if (currentFragment != null) {
                fragmentTransaction.show(currentFragment);
            }
            fragmentTransaction.commit();
        }
    };

    /**
     * Created and added to the container only on first use, unless onCreate took it back after a
     * recreate; later calls return the same instance and leave the transaction untouched.
     */
    public HomeOnLine2GListFragment getNormalListFragment(FragmentTransaction fragmentTransaction) {
        if (this.normalListFragment == null) {
            normalListFragment = new HomeOnLine2GListFragment();
            normalListFragment.setVehicleType(vehicleType);
            fragmentTransaction.add(R.id.onLineflContent, normalListFragment, "HomeOnLine2GListFragment");
        }
        return normalListFragment;
    }

    /**
     * Same lazy pattern as getNormalListFragment, with its own tag so onCreate can find it after a
     * recreate.
     */
    public HomeOnLineVideoListFragment getVideoListFragment(FragmentTransaction fragmentTransaction) {
        if (this.videoListFragment == null) {
            videoListFragment = new HomeOnLineVideoListFragment();
            videoListFragment.setVehicleType(vehicleType);
            fragmentTransaction.add(R.id.onLineflContent, videoListFragment, "HomeOnLineVideoListFragment");
        }
        return videoListFragment;
    }


    /********************
     *  Search
     ********************/

    public void initSearchItem() {
        this.searchItem = new WLNavToolbarItem(this, R.mipmap.home_nav_func_search);
        this.toolbar.setRightNavToolbarItem(this.searchItem);
        this.searchItem.setOnClickListener(this.searchClickListener);
    }

    public View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Request code 1 goes with the normal list and 2 with the video list so
            // onActivityResult knows which fragment gets the result; a menu matching neither code
            // opens nothing.
            VMMenu menu = menus.get(selectedIndex);
            if (menu.getMenuCode().contains("OnlineTerminalNormal")) {
                Intent intent = new Intent(HomeOnLineListActivity.this, FuncSearchHttpActivity.class);
                intent.putExtra("IntentTitle", HomeOnLineListActivity.this.getString(R.string.home_func_search_title));
                intent.putExtra("IntentSearchListString", normalListFragment.searchConditions);
                intent.putExtra("IntentSearchCondition", "vehicleTerminal");
                HomeOnLineListActivity.this.startActivityForResult(intent, 1);
            } else if (menu.getMenuCode().contains("OnlineTerminalVideo")) {
                Intent intent = new Intent(HomeOnLineListActivity.this, FuncSearchHttpActivity.class);
                intent.putExtra("IntentTitle", HomeOnLineListActivity.this.getString(R.string.home_func_search_title));
                intent.putExtra("IntentSearchListString", videoListFragment.searchConditions);
                intent.putExtra("IntentSearchCondition", "vehicleTerminal");
                HomeOnLineListActivity.this.startActivityForResult(intent, 2);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled search screen can return no intent, which is ignored.
        if (intent == null) {
            return ;
        }

        // Only result code 99 applies conditions; the normal list gets them through
        // applySearchConditions and the video list through showSearchConditions.
        if (requestCode == 1 && resultCode == 99) {
            this.normalListFragment.applySearchConditions(
                    (ArrayList) intent.getSerializableExtra("IntentSearchListString"));
        } else if (requestCode == 2 && resultCode == 99) {
            this.videoListFragment.showSearchConditions(
                    (ArrayList) intent.getSerializableExtra("IntentSearchListString"));
        }
    }
}
