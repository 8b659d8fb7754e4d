/*
 * Part of the stand-in for the transport company's server (see ReplacementServer): the shared
 * answer shapes (rows, sections, buttons, images, search hits), the search conditions the server
 * publishes per tmplCode, and the filter that applies them to a list.
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Shapes {

    private Shapes() {
    }

    /** A JSON object from key, value pairs. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return o;
    }

    static JSONObject value(Object v, int s) {
        return obj("s", s, "v", v == null ? "" : String.valueOf(v));
    }

    /** VMAutoInfo: a label on the left, a value on the right. */
    static JSONObject row(String label, Object v) {
        return obj("l", value(label, 0), "r", value(v, 0), "s", 1);
    }

    /** A section head; style 106 marks v as a numeric state. */
    static JSONObject head(String title, Object v, int style) {
        return obj("l", value(title, 0), "r", value(v, 0), "s", style);
    }

    /** VMAutoDetails with rows (type 0). */
    static JSONObject sect(String code, String title, List<JSONObject> rows) {
        return obj("code", code, "type", 0, "head", head(title, "", 101), "items", rows, "atts", new JSONArray());
    }

    /** VMAutoDetails with photos (type 1). */
    static JSONObject photoSect(String code, String title, Collection<?> names) {
        return obj("code", code, "type", 1, "head", head(title, "", 101), "items", new JSONArray(), "atts", imgs(names));
    }

    static List<JSONObject> rows(Object... labelValue) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i + 1 < labelValue.length; i += 2) {
            rows.add(row(String.valueOf(labelValue[i]), labelValue[i + 1]));
        }
        return rows;
    }

    /** VMImageFile for an uploaded file name. */
    static JSONObject img(String name) {
        String url = "http://api.example:" + ReplacementServer.API_PORT + "/files/" + name;
        return obj("originalUrl", url, "thumbnailUrl", url, "attName", name);
    }

    static JSONArray imgs(Collection<?> names) {
        JSONArray list = new JSONArray();
        if (names != null) {
            for (Object n : names) {
                list.add(img(String.valueOf(n instanceof JSONObject ? ((JSONObject) n).getString("value") : n)));
            }
        }
        return list;
    }

    /** VMImageGrounp. */
    static JSONObject imgGroup(String code, Collection<?> names) {
        return obj("code", code, "items", imgs(names));
    }

    /** VMStateButton. */
    static JSONObject btn(String code, String name, int type, List<JSONObject> data, boolean mustUploadImg) {
        return obj("code", code, "name", name, "type", type, "data", data == null ? new JSONArray() : data,
                "mustUploadImg", mustUploadImg);
    }

    static JSONObject btn(String code, String name) {
        return btn(code, name, 1, null, false);
    }

    /** VMVagueSearch. */
    static JSONObject vague(String id, String name) {
        return obj("id", id, "name", name);
    }

    /** VMEquipmentVehicleAttConfig: one photo slot. */
    static JSONObject attCfg(String code, String name, boolean required, int max) {
        return obj("id", code, "code", code, "name", name, "value", "", "required", required, "values", new JSONArray(),
                "optionList", new JSONArray(), "openType", 0, "openDetail", 0, "localAlbum", true,
                "isCameraAvailable", true, "maxImageCount", max);
    }

    static List<JSONObject> list(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        if (array != null) {
            for (Object o : array) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    static JSONObject byField(JSONArray array, String field, String value) {
        for (JSONObject o : list(array)) {
            if (value != null && value.equals(o.getString(field))) {
                return o;
            }
        }
        return null;
    }

    static ReplacementServer.Refusal fail(String msg) {
        return new ReplacementServer.Refusal("I100001", msg);
    }

    static List<String> strings(Object array) {
        List<String> list = new ArrayList<>();
        if (array instanceof JSONArray) {
            for (Object o : (JSONArray) array) {
                list.add(o instanceof JSONObject ? ((JSONObject) o).getString("value") : String.valueOf(o));
            }
        }
        return list;
    }

    // ---- search conditions -----------------------------------------------------------------

    static final int ORGANISE = 3, TEXT = 1, DATE = 4, MULTI = 8, SINGLE = 9;   // as WaybillSearchActivity reads them

    private static final Map<String, JSONArray> CONDITIONS = new HashMap<>();

    private static JSONObject cond(String code, String title, int enterType, String... nameValue) {
        JSONArray source = new JSONArray();
        for (int i = 0; i + 1 < nameValue.length; i += 2) {
            source.add(obj("name", nameValue[i], "value", nameValue[i + 1]));
        }
        return obj("code", code, "title", title, "enterType", enterType, "dataType", 1, "dataFrom", 1,
                "dataSource", source.isEmpty() ? "" : source.toJSONString());
    }

    private static void conditions(String tmplCode, JSONObject... list) {
        JSONArray all = new JSONArray();
        for (JSONObject c : list) {
            all.add(c);
        }
        CONDITIONS.put(tmplCode, all);
    }

    static {
        // multi choices are OR-ed bits: bit (1 << markerState)
        JSONObject marker = cond("markerState", "运单状态", MULTI, "已派车", "1", "已发车", "2", "已到达", "4", "已签收", "8");
        for (String t : new String[]{"Trucks", "Shipping"}) {
            conditions(t, cond("number", "运单号", TEXT), cond("plateNo", t.equals("Trucks") ? "车牌号" : "船名", TEXT),
                    marker, cond("createDate", "派单日期", DATE));
        }
        for (String t : new String[]{"TrucksChild", "ShippingChild"}) {
            conditions(t, cond("number", "子单号", TEXT), cond("ordererName", "客户", TEXT), marker);
        }
        for (String t : new String[]{"TrucksMarkHistory", "ShippingMarkHistory"}) {
            conditions(t, cond("number", "运单号", TEXT), cond("state", "标记状态", SINGLE, "发车", "Start", "到达", "Arrive",
                    "签收", "Sign"), cond("createTime", "标记日期", DATE));
        }
        conditions("vehicleTerminal", cond("plateNo", "车牌号", TEXT), cond("termNo", "终端号", TEXT),
                cond("runState", "在线状态", SINGLE, "在线", "1", "离线", "0"));
        conditions("TerminalActivation", cond("termNo", "终端号", TEXT), cond("plateNo", "车牌号", TEXT),
                cond("state", "激活状态", SINGLE, "待激活", "0", "已激活", "1"));
        conditions("TerminalRequisition", cond("number", "申领单号", TEXT), cond("applicant", "申领人", TEXT),
                cond("state", "状态", SINGLE, "待确认", "0", "已确认", "1"));
        conditions("TerminalCompleteInstall", cond("number", "登记单号", TEXT), cond("plateNo", "车牌号", TEXT),
                cond("state", "状态", MULTI, "已登记", "1", "已绑定终端", "2", "已激活", "4", "已提交", "8", "已完成", "16"));
        conditions("Punish", cond("toolNo", "车船号", TEXT), cond("punishType", "违规类型", SINGLE, "超速", "1", "疲劳驾驶", "2",
                "偏离路线", "3", "夜间行驶", "4"), cond("createTime", "违规日期", DATE));
    }

    /** VMFuncSearchHttpResult for one tmplCode, one group per condition named by its title; hasChange when the caller's lastTime is another. */
    static JSONObject searchCondition(String tmplCode, String lastTime, String version) {
        JSONArray list = CONDITIONS.get(tmplCode);
        if (list == null) {
            throw fail("没有搜索条件 " + tmplCode);
        }
        JSONArray groups = new JSONArray();
        for (JSONObject c : list(list)) {
            JSONArray one = new JSONArray();
            one.add(c);
            groups.add(obj("groupName", c.getString("title"), "list", one));
        }
        boolean changed = !version.equals(lastTime);
        return obj("hasChange", changed, "lastTime", version, "groups", changed ? groups : new JSONArray());
    }

    /** Keeps the rows matching every published condition of tmplCode in conditions. */
    static List<JSONObject> filter(String tmplCode, List<JSONObject> rows, JSONObject conditions) {
        if (conditions == null || conditions.isEmpty()) {
            return rows;
        }
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject row : rows) {
            boolean all = true;
            for (JSONObject c : list(CONDITIONS.get(tmplCode))) {
                String want = conditions.getString(c.getString("code"));
                if (want != null && !want.isEmpty() && !matches(c.getIntValue("enterType"), row.getString(c.getString("code")), want)) {
                    all = false;
                }
            }
            if (all) {
                kept.add(row);
            }
        }
        return kept;
    }

    private static boolean matches(int enterType, String have, String want) {
        if (have == null) {
            return false;
        }
        switch (enterType) {
            case MULTI:
                try {
                    return (Integer.parseInt(want) & (1 << Integer.parseInt(have))) != 0;
                } catch (NumberFormatException e) {
                    return false;
                }
            case SINGLE:
                return have.equals(want);
            case DATE:
                String[] range = want.split("~|至|,");
                if (range.length == 2) {
                    String day = have.substring(0, Math.min(10, have.length()));
                    return day.compareTo(range[0].trim()) >= 0 && day.compareTo(range[1].trim()) <= 0;
                }
                return have.startsWith(want.trim());
            default:
                return have.toLowerCase().contains(want.toLowerCase());
        }
    }

    /** The parameters of a page's query string. */
    static Map<String, String> query(String rawQuery) {
        Map<String, String> q = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }
}
