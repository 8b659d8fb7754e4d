/*
 * Rebuilds the menu tree from a JSON list that KeyValueHelper stores under key "1", parsed with
 * Gson into VMMenu items linked by parent code. getMenuGroups makes one group per menu whose
 * parent code is empty and attaches that menu's direct children. For seven listed child codes it
 * also attaches their own children, while getMenus returns the flat parsed list. Each call
 * re-reads and re-parses the stored string, so child lists set here never carry over between
 * calls.
 */
package app.api;

import android.content.Context;

import app.network.subscriber.RequestHolder;
import app.db.helper.KeyValueHelper;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import lgwl.tms.models.viewmodel.VMMenuGroup;
import lgwl.tms.models.viewmodel.login.VMMenu;

public class MenuLoader extends RequestHolder {

    /**
     * 按父子编码组装菜单分组
     */
    public List<VMMenuGroup> getMenuGroups(Context context) {
        String strMenu = KeyValueHelper.getKeyValue(context, "1");
        List<VMMenu> menuList = new Gson().fromJson(strMenu, new TypeToken<List<VMMenu>>() {
        }.getType());

        List<VMMenuGroup> menuGroupList = new ArrayList<>();
        // If Gson yields null, as when nothing is stored, an empty list is returned instead.
        if (menuList == null) return menuGroupList;
        // Scans the whole list once per top-level menu and again per child, so all ordering
        // follows the stored list. Example: A (parent ""), B (code CarSgle, parent A) and C
        // (parent CarSgle) give one group A with children [B], and B gets children [C]; C never
        // becomes a group itself.
        for (VMMenu menu1 : menuList) {
            if (menu1.getParentCode().equals("")) {
                VMMenuGroup menuGroup = new VMMenuGroup();
                menuGroup.setMenu(menu1);
                List<VMMenu> menu2List = new ArrayList<>();
                for (VMMenu menu2 : menuList) {
                    if (menu2.getParentCode().equals(menu1.getMenuCode())) {
                        menu2List.add(menu2);
                        //菜单编码为以下之一时，为其设置子菜单
                        if (menu2.getMenuCode().contentEquals("CarSgle") || menu2.getMenuCode().contentEquals("BoatSgle") || menu2.getMenuCode().contentEquals("CheckSgleHistory")
                                || menu2.getMenuCode().contentEquals("VehicleTerminalReplace") || menu2.getMenuCode().contentEquals("ShipTerminalReplace")
                                || menu2.getMenuCode().contentEquals("BoatOnline") || menu2.getMenuCode().contentEquals("CarOnline")) {
                            // Only these seven codes get a third level; items under any other
                            // second-level menu are left out of the tree.
                            ArrayList<VMMenu> menu3s = new ArrayList<>();
                            for (VMMenu menu3 : menuList) {
                                if (menu2.getMenuCode().contentEquals(menu3.getParentCode())) {
                                    menu3s.add(menu3);
                                }
                            }
                            menu2.setChildMenus(menu3s);
                        }
                    }
                }
                menuGroup.setChlidMenus(menu2List);
                menuGroupList.add(menuGroup);
            }
        }
        return menuGroupList;
    }

    /**
     * 获取菜单数据
     */
    public List<VMMenu> getMenus(Context context) {
        String strMenu = KeyValueHelper.getKeyValue(context, "1");
        // Unlike getMenuGroups, this has no null guard and returns whatever Gson produces.
        return new Gson().fromJson(strMenu, new TypeToken<List<VMMenu>>() {
        }.getType());
    }
}
