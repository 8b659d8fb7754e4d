/*
 * Rebuilds the menu tree from the lists that the login flow caches as JSON: saveLoginInfo writes
 * menus to key "1" and top menus to key "10". getMenuGroups nests the flat list into top-level
 * groups, their children and, for a fixed set of codes, a third level. getMenus returns the cached
 * top-menu list unchanged.
 */
package app.service;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.net.callback.RequestHolder;
import app.store.KeyValueService;
import java.util.ArrayList;
import java.util.List;
import lgwl.tms.models.viewmodel.VMMenuGroup;
import lgwl.tms.models.viewmodel.login.VMMenu;

public class MenuService extends RequestHolder {
    /**
     * A null decode gives an empty list. Each menu with an empty parent code starts a group. The
     * whole list is rescanned for each group and for each listed child, so cost grows with the
     * square of its size. Example: A (parent ""), CarOnline (parent A) and X (parent CarOnline)
     * give one group A, whose child CarOnline holds [X]; X does not become a group itself.
     */
    public List<VMMenuGroup> getMenuGroups(Context context) {
        String json = KeyValueService.getKeyValue(context, "1");
        Gson parser = new Gson();
        List<VMMenu> dbMenus = (List<VMMenu>) parser.fromJson(json, new TypeToken<List<VMMenu>>() {}.getType());
        List<VMMenuGroup> groups = new ArrayList<>();
        if (dbMenus == null) {
            return groups;
        }

        for(VMMenu dbMenu: dbMenus){
            // 父级Code为空
            if(dbMenu.getParentCode().equals(""))
            {
                VMMenuGroup menuGroup = new VMMenuGroup();
                menuGroup.setMenu(dbMenu);
                List<VMMenu> menus = new ArrayList<>();
                for(VMMenu childMenu: dbMenus){
                    // 查询父级Code相同的子Menu(二级菜单)
                    if(childMenu.getParentCode().equals(dbMenu.getMenuCode()))
                    {
                        menus.add(childMenu);
                        // 查询三级菜单
                        if(childMenu.getMenuCode().contentEquals("CarSgle") ||
                                childMenu.getMenuCode().contentEquals("BoatSgle") ||
                                childMenu.getMenuCode().contentEquals("CheckSgleHistory")||
                                childMenu.getMenuCode().contentEquals("VehicleTerminalReplace")||
                                childMenu.getMenuCode().contentEquals("ShipTerminalReplace")||
                                childMenu.getMenuCode().contentEquals("BoatOnline")||
                                childMenu.getMenuCode().contentEquals("CarOnline"))
                        {
                            ArrayList<VMMenu>  secondMenus = new ArrayList<>();
                            for(VMMenu thirdMenu: dbMenus){
                                if(childMenu.getMenuCode().contentEquals(thirdMenu.getParentCode()))
                                {
                                    secondMenus.add(thirdMenu);
                                }
                            }
                            childMenu.setChildMenus(secondMenus);
                        }

                    }
                }

                menuGroup.setChlidMenus(menus);
                groups.add(menuGroup);
            }
        }
        return groups;
    }

    public List<VMMenu> getMenus(Context context) {
        String json = KeyValueService.getKeyValue(context, "10");
        Gson parser = new Gson();
        // Returns null when nothing can be decoded, unlike getMenuGroups, which returns an empty
        // list.
        List<VMMenu> dbMenus = (List<VMMenu>) parser.fromJson(json, new TypeToken<List<VMMenu>>() {}.getType());
        return dbMenus;
    }
}
