/*
 * Converts function search definitions into local search groups, matches saved searches back onto
 * those groups, and builds the request parameter map from chosen searches. Enter types 8 and 9
 * become one entry per data source option, with multi or single choice; other types become one
 * entry per field. filterSearches and buildSearchParams rely on the tag, value and selectedMode
 * that convertFuncSearchGroups sets.
 */
package app.util2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lgwl.tms.models.viewmodel.search.funcSearch.VMFuncSearch;
import lgwl.tms.models.viewmodel.search.funcSearch.VMFuncSearchGroup;
import lgwl.tms.models.viewmodel.search.funcSearch.VMFuncSearchRadioSrource;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearchGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class SearchConverter {

    public static List<VMSearchGroup> convertFuncSearchGroups(List<VMFuncSearchGroup> list) {
        List<VMSearchGroup> groups = new ArrayList<>();
        for (VMFuncSearchGroup group : list) {
            List<VMSearch> werbillSearchs = new ArrayList<>();

            for (VMFuncSearch search : group.getList()) {

                // For choice fields the data source is a JSON array of name and value pairs; each
                // pair becomes its own VMSearch carrying the field's title and code.
                if (search.getEnterType() == 9 || search.getEnterType() == 8) {
                    //处理单选字段

                    List<VMFuncSearchRadioSrource> ds = new Gson().fromJson(search.getDataSource(), new TypeToken<List<VMFuncSearchRadioSrource>>() {
                    }.getType());
                    for (VMFuncSearchRadioSrource src : ds) {
                        VMSearch s = new VMSearch(search.getTitle(), search.getCode(), src.getName());
                        if (search.getEnterType() == 9) {
                            s.selectedMode = 1;//单选
                        } else {
                            s.selectedMode = 2;//多选
                        }
                        s.value = src.getValue();
                        werbillSearchs.add(s);
                    }
                } else {
                    VMSearch s = new VMSearch(search.getTitle(), search.getCode());
                    // Types 3, 4 and 5 carry over as modes 3, 4 and 5; any other type leaves
                    // selectedMode as VMSearch sets it.
                    if (search.getEnterType() == 3) {
                        s.selectedMode = 3;// 选择一个值（选组织）
                    } else if (search.getEnterType() == 4) {
                        s.selectedMode = 4;// 输入文字值
                    } else if (search.getEnterType() == 5) {
                        s.selectedMode = 5;// 选择一个日期
                    }
                    werbillSearchs.add(s);
                }
            }

            VMSearchGroup vMSeachGroup = new VMSearchGroup();
            // The group's type is taken from its first field, so each group needs at least one
            // field.
            vMSeachGroup.setEnterType(group.getList().get(0).getEnterType());
            vMSeachGroup.setGroupName(group.getGroupName());
            vMSeachGroup.setWaybillSearchs(werbillSearchs);
            groups.add(vMSeachGroup);
        }
        return groups;
    }

    //根据已经有的条件和查询字段集合，返回本地查询字段。这是为了保存状态
    public static ArrayList<VMSearch> filterSearches(List<VMSearchGroup> locals, ArrayList<VMSearch> searches) {
        if (locals == null)
            return searches;

        ArrayList<VMSearch> filtered = new ArrayList<>();
        // For each saved search every group is scanned; the returned objects are the groups' own
        // entries, updated in place, and a search that matches in several groups is added once per
        // group.
        for (VMSearch search : searches) {
            for (VMSearchGroup group : locals) {

                if (group.getEnterType() == 8 || group.getEnterType() == 9) {
                    for (VMSearch vm : group.getWaybillSearchs()) {
                        // Choice entries match on both tag and value and are marked selected;
                        // other entries match on tag alone and take over the saved condition text.
                        if (vm.tag.equals(search.tag) && vm.value.equals(search.value)) {
                            vm.radioSelected = true;
                            filtered.add(vm);
                            break;
                        }
                    }
                } else {
                    for (VMSearch vm : group.getWaybillSearchs()) {
                        if (vm.tag.equals(search.tag)) {
                            vm.searchCondition = search.searchCondition;
                            filtered.add(vm);
                            break;
                        }
                    }
                }
            }
        }

        return filtered;
    }

    public static Map<String, String> buildSearchParams(List<VMSearch> searches) {
        // An empty or null list gives null rather than an empty map.
        if (searches == null || searches.size() == 0) {
            return null;
        }
        Map<String, String> ds = new HashMap<>();
        for (VMSearch search : searches) {
            if (search.selectedMode == 1) {
                //单选
                String value = search.value;
                ds.put(search.tag, value);
            } else if (search.selectedMode == 2) {
                // 多选
                String value = ds.get(search.tag);
                if (value != null) {
                    int intValue = Integer.parseInt(value);
                    intValue = intValue | Integer.parseInt(search.value);
                    String newValue = String.valueOf(intValue);
                    ds.put(search.tag, newValue);
                } else {
                    ds.put(search.tag, search.value);
                }
            } else {
                // Modes other than 1 and 2 send the entered condition; a later entry with the same
                // tag overwrites an earlier one.
                ds.put(search.tag, search.searchCondition);
            }
        }
        return ds;
    }
}
