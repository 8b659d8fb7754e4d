/*
 * Hosts a normal-terminal list fragment and a video-terminal list fragment, chosen by the menu
 * codes passed in the intent. onCreate reads the vehicle type and menus, then shows a segmented
 * control for two or more menus or a plain title for one. It also adds a search toolbar item,
 * recovers any fragments restored by tag, and selects segment 0. segmentListener hides the old
 * fragment and shows the one whose getter matches the selected menu code, creating it on first
 * use. Search opens a search screen with the visible fragment's conditions, and a result code 99
 * hands the new conditions back to that fragment.
 */
package lgwl.tms.modules.home.equipment;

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

public class EquipmentListActivity extends NetFragmentActivity {

	@BindView(R.id.waybillCarSControl) public SegmentedControl waybillCarSControl;

	public FragmentManager fragmentManager;
	public Fragment currentFragment;

	public Equipment2GListFragment normalFragment;
	public EquipmentVideoListFragment videoFragment;

	/**
	 * Index into menus of the segment last selected. The search button reads it to pick which
	 * fragment's conditions to send.
	 */
	public int selectedIndex;
	public List<VMMenu> menus;
	public List<String> titles = new ArrayList<>();
	public WLNavToolbarItem navSearchItem;

	/**
	 * Read from the intent, defaulting to 0, and given to each fragment whether it is created here
	 * or restored.
	 */
	public int jumpVehicleType;

	@Override
	public int getLayoutId() {
		return R.layout.activity_func_equipment_list;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);

		jumpVehicleType = getIntent().getIntExtra("IntentJumpVehicleType", 0);
		ButterKnife.bind(this);

		menus = (ArrayList)getIntent().getSerializableExtra("IntentCodeMenus");

		// Two or more menus become segment titles in menu order. One menu hides the control and
		// becomes the screen title. With zero menus, onCreate returns before the search item, the
		// fragment manager or any fragment is set up.
		if (menus.size() > 1) {
			for(VMMenu menu: menus) {
				this.titles.add(menu.getMenuName());
			}
			waybillCarSControl.setTitles(this.titles);
			waybillCarSControl.setSegmentedControlInterface(this.segmentListener);
		} else if (menus.size() == 1) {
			title = menus.get(0).getMenuName();
			waybillCarSControl.setVisibility(View.GONE);
		} else {
			return;
		}

		setupNavToolbar();
		fragmentManager = getSupportFragmentManager();
		// Fragments restored after a recreate are taken back by tag before they load, and get the
		// vehicle type again.
		normalFragment = (Equipment2GListFragment) fragmentManager.findFragmentByTag("Equipment2GListFragment");
		videoFragment = (EquipmentVideoListFragment) fragmentManager.findFragmentByTag("EquipmentVideoListFragment");
		if (normalFragment != null) normalFragment.setVehShipType(jumpVehicleType);
		if (videoFragment != null) videoFragment.setVehicleType(jumpVehicleType);
		// Calls the listener directly to show the first menu's fragment. This also covers the
		// single-menu case, where the control is hidden.
		segmentListener.onSegmentSelected(waybillCarSControl, 0);
	}

	public void setupNavToolbar() {
		navSearchItem = new WLNavToolbarItem(EquipmentListActivity.this, R.mipmap.home_nav_func_search);
		toolbar.setRightNavToolbarItem(navSearchItem);
		navSearchItem.setOnClickListener(searchClickListener);
	}

	public View.OnClickListener searchClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// A menu code containing TerminalNormal sends the normal fragment's conditions under
			// request code 1. A code containing TerminalVideo sends the video fragment's
			// conditions under request code 2. Any other code opens nothing.
			VMMenu menu = menus.get(selectedIndex);
			if (menu.getMenuCode().contains("TerminalNormal")) { //普通终端 ：TerminalNormal
				Intent search = new Intent(EquipmentListActivity.this, FuncSearchHttpActivity.class);
				search.putExtra("IntentTitle", getString(R.string.home_func_search_title));
				search.putExtra("IntentSearchListString", normalFragment.searchConditions);
				search.putExtra("IntentSearchCondition", "vehicleTerminal");
				startActivityForResult(search, 1);
			} else if (menu.getMenuCode().contains("TerminalVideo")) { //视频终端
				Intent search = new Intent(EquipmentListActivity.this, FuncSearchHttpActivity.class);
				search.putExtra("IntentTitle", getString(R.string.home_func_search_title));
				search.putExtra("IntentSearchListString", videoFragment.searchConditions);
				search.putExtra("IntentSearchCondition", "vehicleTerminal");
				startActivityForResult(search, 2);
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		// Only result code 99 with non-null data is used. Request 1 goes to showSearchConditions
		// on the normal fragment and request 2 to applySearchConditions on the video fragment.
		if (requestCode == 1 && resultCode == 99) {
			normalFragment.showSearchConditions((ArrayList)data.getSerializableExtra("IntentSearchListString"));
		} else if (requestCode == 2 && resultCode == 99) {
			videoFragment.applySearchConditions((ArrayList)data.getSerializableExtra("IntentSearchListString"));
		}
	}

	public SegmentedControl.OnSegmentSelectedListener segmentListener = new SegmentedControl.OnSegmentSelectedListener() {
		@Override
		public void onSegmentSelected(SegmentedControl segmentedControl, int index) {
			// The previous fragment is hidden in its own transaction, committed before the new one
			// starts.
			if (currentFragment != null) {
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.hide(currentFragment);
				transaction.commit();
			}

			FragmentTransaction transaction = fragmentManager.beginTransaction();

			selectedIndex = index;
			VMMenu menu = menus.get(index);
			// The substring checks run with TerminalNormal first. If neither matches,
			// currentFragment keeps its old value, so the previously shown fragment is shown
			// again.
			if (menu.getMenuCode().contains("TerminalNormal")) { //普通终端 ：TerminalNormal
				currentFragment = getTerminalNormalFragment(transaction);
			} else if (menu.getMenuCode().contains("TerminalVideo")) { //视频终端
				currentFragment = getTerminalVideoFragment(transaction);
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
	};

	/**
	 * The fragment is created and added once, with its vehicle type set before the add, unless
	 * onCreate took it back after a recreate. Later calls reuse the same instance, so its state
	 * survives segment switches.
	 */
	public Equipment2GListFragment getTerminalNormalFragment(FragmentTransaction transaction) {
		if (normalFragment == null) {
			//普通终端 ：TerminalNormal
			normalFragment = new Equipment2GListFragment();
			normalFragment.setVehShipType(jumpVehicleType);
			transaction.add(R.id.equipmentflContent, normalFragment, "Equipment2GListFragment");
		}
		return normalFragment;
	}

	/**
	 * Does the same as getTerminalNormalFragment for the video list, under the
	 * EquipmentVideoListFragment tag that onCreate looks up.
	 */
	public EquipmentVideoListFragment getTerminalVideoFragment(FragmentTransaction transaction) {
		if (videoFragment == null) { //视频终端
			videoFragment = new EquipmentVideoListFragment();
			videoFragment.setVehicleType(jumpVehicleType);
			transaction.add(R.id.equipmentflContent, videoFragment, "EquipmentVideoListFragment");
		}
		return videoFragment;
	}

}
