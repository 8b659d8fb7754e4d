/*
 * Turns a string map into a list of code/value pairs for submitting installation attributes. The
 * class has no setters, so modelsWithMap is the only code shown that fills the fields.
 */
package lgwl.tms.models.viewmodel.home.equipmentInstall;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：设备安装单-安装,属性
 */
public class VMEquipmentInstallSubmitAttr {

    private String code;
    private String value;

    /**
     * Creates one attribute for each map entry, in the map's iteration order. An empty map gives
     * an empty list and a null map throws NullPointerException; for example, {a=1, b=2} yields two
     * objects, code a with value 1 and code b with value 2.
     */
    public static List<VMEquipmentInstallSubmitAttr> modelsWithMap(Map<String, String> map){
        List<VMEquipmentInstallSubmitAttr> list = new ArrayList<>();
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            VMEquipmentInstallSubmitAttr attr=new VMEquipmentInstallSubmitAttr();
            // The fields are written directly because the class has no setters.
            attr.code=entry.getKey();
            attr.value=entry.getValue();
            list.add(attr);
        }
        return list;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
