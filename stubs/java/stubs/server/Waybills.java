/*
 * Part of the stand-in for the transport company's server (see ReplacementServer): the dispatch
 * waybills (truck and ship orders with their children) and their marks, as kept in the server's
 * state, with the rows, sections and state buttons computed from them.
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.Shapes.*;

final class Waybills {

    static final String[] STATE_NAMES = {"已派车", "已发车", "已到达", "已签收"};

    final ReplacementServer server;

    Waybills(ReplacementServer server) {
        this.server = server;
    }

    JSONArray all() {
        return server.state.getJSONArray("waybills");
    }

    static boolean isDriver(JSONObject user) {
        return user.getJSONArray("roles").contains("driver");
    }

    /** A driver sees the waybills of the plate he drives; anyone else those of his carrier. */
    static boolean visible(JSONObject user, JSONObject w) {
        if (isDriver(user)) {
            return w.getString("plateNo").equals(user.getString("plateNo"));
        }
        return w.getString("carrierId").equals(user.getString("carrierId"));
    }

    List<JSONObject> mains(JSONObject user, String kind) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject w : list(all())) {
            if (w.getString("kind").equals(kind) && visible(user, w)) {
                list.add(w);
            }
        }
        return list;
    }

    /** The children, each as a copy carrying its main's number, plate and places. */
    List<JSONObject> children(JSONObject user, String kind) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject w : mains(user, kind)) {
            for (JSONObject c : list(w.getJSONArray("children"))) {
                list.add(childView(w, c));
            }
        }
        return list;
    }

    static JSONObject childView(JSONObject w, JSONObject c) {
        JSONObject v = new JSONObject(c);
        v.put("mainId", w.getString("id"));
        v.put("mainNumber", w.getString("number"));
        v.put("plateNo", w.getString("plateNo"));
        v.put("dispatchName", w.getString("dispatchName"));
        v.put("destinationName", w.getString("destinationName"));
        v.put("kind", w.getString("kind"));
        return v;
    }

    JSONObject main(String id) {
        JSONObject w = byField(all(), "id", id);
        if (w == null) {
            throw fail("运单不存在");
        }
        return w;
    }

    /** The main waybill holding child id. */
    JSONObject mainOfChild(String childId) {
        for (JSONObject w : list(all())) {
            if (byField(w.getJSONArray("children"), "childId", childId) != null) {
                return w;
            }
        }
        throw fail("子单不存在");
    }

    static JSONObject child(JSONObject w, String childId) {
        JSONObject c = byField(w.getJSONArray("children"), "childId", childId);
        if (c == null) {
            throw fail("子单不存在");
        }
        return c;
    }

    static String stateName(int s) {
        return STATE_NAMES[Math.max(0, Math.min(3, s))];
    }

    static boolean truck(JSONObject w) {
        return "truck".equals(w.getString("kind"));
    }

    // ---- rows and sections -------------------------------------------------------------------

    static JSONObject listRow(JSONObject w) {
        JSONObject r = obj("autoId", w.getString("autoId"), "id", w.getString("id"), "plateNo", w.getString("plateNo"),
                "dispatchName", w.getString("dispatchName"), "destinationName", w.getString("destinationName"),
                "currentAddress", w.getString("currentAddress"), "currentKilometres", w.getString("currentKilometres"),
                "updateDate", w.getString("updateDate"), "markerState", w.getIntValue("markerState"));
        r.put("items", rows("运单号", w.getString("number"), truck(w) ? "车牌号" : "船名", w.getString("plateNo"),
                "货物", w.getString("goods") + " " + w.getString("weight") + "吨", "状态", stateName(w.getIntValue("markerState")),
                "付款", w.getBooleanValue("paid") ? "已收款" : "未收款"));
        return r;
    }

    static JSONObject childRow(JSONObject c) {
        JSONObject r = obj("autoId", c.getString("autoId"), "id", c.getString("childId"), "plateNo", c.getString("plateNo"),
                "dispatchName", c.getString("dispatchName"), "destinationName", c.getString("destinationName"),
                "currentAddress", "", "currentKilometres", "", "updateDate", "", "markerState", c.getIntValue("markerState"));
        r.put("items", rows("子单号", c.getString("number"), "主单号", c.getString("mainNumber"), "客户", c.getString("ordererName"),
                "货物", c.getString("productName") + " " + c.getString("quantity") + "吨", "状态", stateName(c.getIntValue("markerState"))));
        return r;
    }

    /** VMHomeDispatchDetails of the main waybill. */
    static JSONObject mainSect(JSONObject w) {
        List<JSONObject> items = rows("运单号", w.getString("number"), truck(w) ? "车牌号" : "船名", w.getString("plateNo"),
                "起运地", w.getString("dispatchName"), "目的地", w.getString("destinationName"),
                "当前位置", w.getString("currentAddress"), "里程(km)", w.getString("currentKilometres"),
                "货物", w.getString("goods") + " " + w.getString("weight") + "吨", "付款", w.getBooleanValue("paid") ? "已收款" : "未收款",
                "派单时间", w.getString("createDate"), "更新时间", w.getString("updateDate"));
        JSONObject s = sect("Main", "主单信息", items);
        s.put("head", head(stateName(w.getIntValue("markerState")), w.getIntValue("markerState"), 106));
        s.put("id", w.getString("id"));
        s.put("mainChild", 1);
        s.put("markerState", w.getIntValue("markerState"));
        return s;
    }

    static JSONObject childSect(JSONObject w, JSONObject c) {
        JSONObject s = sect("Child", "子单 " + c.getString("number"), rows("子单号", c.getString("number"),
                "客户", c.getString("ordererName"), "货物", c.getString("productName"), "数量(吨)", c.getString("quantity"),
                "主单号", w.getString("number"), "状态", stateName(c.getIntValue("markerState"))));
        s.put("id", c.getString("childId"));
        // the title's style that opens the child's details: 103 in the truck, 105 in the ship details
        s.getJSONObject("head").getJSONObject("l").put("s", truck(w) ? 103 : 105);
        s.put("mainChild", 2);
        s.put("markerState", c.getIntValue("markerState"));
        return s;
    }

    List<JSONObject> marksOf(String waybillId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : list(server.state.getJSONArray("marks"))) {
            if (m.getString("waybillId").equals(waybillId)) {
                list.add(m);
            }
        }
        return list;
    }

    /** Photo sections, one per mark that has pictures. */
    List<JSONObject> photoSects(String waybillId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : marksOf(waybillId)) {
            if (!m.getJSONArray("atts").isEmpty()) {
                list.add(photoSect(m.getString("state"), markName(m.getString("state")) + " " + m.getString("createTime"),
                        m.getJSONArray("atts")));
            }
        }
        return list;
    }

    static String markName(String code) {
        switch (code) {
            case "Start":
                return "发车";
            case "Arrive":
                return "到达";
            case "Sign":
                return "签收";
            case "LoadPoint":
                return "装点";
            case "UnLoadPoint":
                return "卸点";
            case "Abnormal":
                return "异常";
            default:
                return code;
        }
    }

    static JSONObject number(JSONObject c) {
        return obj("id", c.getString("childId"), "number", c.getString("number"), "ordererName", c.getString("ordererName"),
                "productName", c.getString("productName"));
    }

    /** The state buttons the waybill's state allows. */
    static List<JSONObject> buttons(JSONObject w) {
        List<JSONObject> list = new ArrayList<>();
        int s = w.getIntValue("markerState");
        // a type-1 button acts on the whole waybill: its data is the main waybill's number
        List<JSONObject> self = new ArrayList<>();
        self.add(obj("id", w.getString("id"), "number", w.getString("number")));
        if (s == 0) {
            list.add(btn("Start", "发车", 1, self, false));
        } else if (s == 1) {
            list.add(btn("Arrive", "到达", 1, self, false));
        } else if (s == 2) {
            List<JSONObject> open = new ArrayList<>();
            for (JSONObject c : list(w.getJSONArray("children"))) {
                if (c.getIntValue("markerState") < 3) {
                    open.add(number(c));
                }
            }
            list.add(btn("Sign", "签收", 2, open, true));
        }
        if (truck(w) && !w.getBooleanValue("paid")) {
            list.add(btn("PaymentReceived", "确认收款", 1, self, false));
        }
        if (truck(w) && s < 2) {
            list.add(btn("TrucksHandover", "交接"));
        }
        return list;
    }

    /** The buttons of one child: signing while its main has arrived. */
    static List<JSONObject> childButtons(JSONObject w, JSONObject c) {
        List<JSONObject> list = new ArrayList<>();
        if (w.getIntValue("markerState") == 2 && c.getIntValue("markerState") < 3) {
            List<JSONObject> one = new ArrayList<>();
            one.add(number(c));
            list.add(btn("Sign", "签收", 2, one, true));
        }
        return list;
    }

    JSONObject details(JSONObject w) {
        List<JSONObject> sects = new ArrayList<>();
        sects.add(mainSect(w));
        for (JSONObject c : list(w.getJSONArray("children"))) {
            sects.add(childSect(w, c));
        }
        sects.addAll(photoSects(w.getString("id")));
        JSONObject d = obj("id", w.getString("id"), "buttons", buttons(w), "list", sects);
        d.put(truck(w) ? "trucksNumber" : "shippingNumber", w.getString("number"));
        return d;
    }

    JSONObject childDetails(JSONObject w, JSONObject c) {
        List<JSONObject> sects = new ArrayList<>();
        sects.add(childSect(w, c));
        sects.add(mainSect(w));
        JSONObject d = obj("childId", c.getString("childId"), "markerState", c.getIntValue("markerState"),
                "buttons", childButtons(w, c), "list", sects);
        d.put(truck(w) ? "trucksId" : "shippingId", w.getString("id"));
        return d;
    }

    // ---- marking ------------------------------------------------------------------------------

    /** Applies a Mark (AMManualSign) and records it; refuses what the state doesn't allow. */
    String mark(JSONObject user, JSONObject data, String kind) {
        List<String> childIds = strings(data.get("childIds"));
        String mainId = data.getString("mainId");
        JSONObject w = mainId != null && !mainId.isEmpty() ? main(mainId)
                : !childIds.isEmpty() ? mainOfChild(childIds.get(0)) : null;
        if (w == null || !w.getString("kind").equals(kind)) {
            throw fail("运单不存在");
        }
        String state = data.getString("state");
        JSONObject button = null;
        for (JSONObject b : buttons(w)) {
            if (b.getString("code").equals(state) && !state.equals("PaymentReceived") && !state.equals("TrucksHandover")) {
                button = b;
            }
        }
        // the photograph page's own marks (PLSUploadImageActivity), each with its photos, at any state
        if (state != null && state.matches("LoadPoint|UnLoadPoint|Abnormal")) {
            button = btn(state, markName(state), 1, null, true);
        }
        if (button == null) {
            throw fail("运单当前状态为" + stateName(w.getIntValue("markerState")) + "，不能标记" + markName(String.valueOf(state)));
        }
        List<String> atts = strings(data.get("atts"));
        for (JSONObject a : list(data.getJSONArray("signAtts"))) {
            atts.add(a.getString("value") != null ? a.getString("value") : a.getString("name"));
        }
        if (button.getBooleanValue("mustUploadImg") && atts.isEmpty()) {
            throw fail("请先上传照片");
        }
        JSONObject vehicle = byField(server.state.getJSONArray("vehicles"), "plateNo", w.getString("plateNo"));
        if (vehicle != null && !vehicle.getBooleanValue("online") && !data.getBooleanValue("ignoreVehicle")) {
            throw new ReplacementServer.Refusal("1005", "车辆" + w.getString("plateNo") + "当前离线，是否继续标记？");
        }
        List<String> signed = new ArrayList<>();
        if (state.equals("Sign")) {
            for (JSONObject c : list(w.getJSONArray("children"))) {
                if ((childIds.isEmpty() || childIds.contains(c.getString("childId"))) && c.getIntValue("markerState") < 3) {
                    c.put("markerState", 3);
                    signed.add(c.getString("childId"));
                }
            }
            if (signed.isEmpty()) {
                throw fail("没有待签收的子单");
            }
            boolean allSigned = true;
            for (JSONObject c : list(w.getJSONArray("children"))) {
                allSigned &= c.getIntValue("markerState") >= 3;
            }
            if (allSigned) {
                w.put("markerState", 3);
            }
        } else if (state.equals("Start") || state.equals("Arrive")) {
            int next = state.equals("Start") ? 1 : 2;
            w.put("markerState", next);
            for (JSONObject c : list(w.getJSONArray("children"))) {
                c.put("markerState", next);
            }
        }
        String now = ReplacementServer.now();
        w.put("updateDate", now);
        long autoId = server.nextId();
        for (JSONObject m : list(server.state.getJSONArray("marks"))) {
            autoId = Math.max(autoId, m.getLongValue("autoId") + 1);
        }
        JSONObject mark = obj("autoId", autoId, "id", "MK" + autoId, "waybillId", w.getString("id"), "kind", kind,
                "state", state, "markerState", state.equals("Sign") ? 3 : w.getIntValue("markerState"), "childIds", signed,
                "createTime", now, "lat", data.getDoubleValue("lat"), "lng", data.getDoubleValue("lng"),
                "remark", data.getString("remark"), "userCode", user.getString("userCode"), "atts", new JSONArray(new ArrayList<>(atts)),
                "abnormalInfo", data.getJSONArray("abnormalInfo") == null ? new JSONArray() : data.getJSONArray("abnormalInfo"));
        server.state.getJSONArray("marks").add(mark);
        notifyUsers(w, markName(state), "运单" + w.getString("number") + "已" + markName(state));
        return "标记成功";
    }

    /** A message to every user who sees the waybill. */
    void notifyUsers(JSONObject w, String title, String alert) {
        JSONArray messages = server.state.getJSONArray("messages");
        for (String code : server.users().keySet()) {
            JSONObject u = server.users().getJSONObject(code);
            if (!visible(u, w)) {
                continue;
            }
            long autoId = 1;
            for (JSONObject m : list(messages)) {
                autoId = Math.max(autoId, m.getLongValue("autoId") + 1);
            }
            messages.add(obj("autoId", autoId, "mid", "MSG" + autoId, "userCode", code, "title", title, "alert", alert,
                    "alertType", truck(w) ? 2 : 4, "originID", w.getString("id"), "createDate", ReplacementServer.now(),
                    "readState", false));
        }
    }

    // ---- history ---------------------------------------------------------------------------------

    /** Marks the user sees, each with the fields the history conditions name. */
    List<JSONObject> visibleMarks(JSONObject user, String kind) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : list(server.state.getJSONArray("marks"))) {
            JSONObject w = byField(all(), "id", m.getString("waybillId"));
            if (w != null && m.getString("kind").equals(kind) && visible(user, w)) {
                JSONObject v = new JSONObject(m);
                v.put("number", w.getString("number"));
                list.add(v);
            }
        }
        return list;
    }

    JSONObject historyRow(JSONObject m) {
        JSONObject w = main(m.getString("waybillId"));
        List<JSONObject> items = rows("运单号", w.getString("number"), truck(w) ? "车牌号" : "船名", w.getString("plateNo"),
                "标记", markName(m.getString("state")), "时间", m.getString("createTime"));
        if (!m.getJSONArray("childIds").isEmpty()) {
            items.add(row("子单", String.join(",", strings(m.getJSONArray("childIds")))));
        }
        if (m.getString("remark") != null && !m.getString("remark").isEmpty()) {
            items.add(row("备注", m.getString("remark")));
        }
        return obj("id", m.getString("id"), "autoId", m.getString("autoId"), "type", truck(w) ? 1 : 3,
                "markerState", m.getIntValue("markerState"), "createTime", m.getString("createTime"),
                "dispatchName", w.getString("dispatchName"), "destinationName", w.getString("destinationName"),
                "items", items, "atts", imgs(m.getJSONArray("atts")));
    }

    /** History groups, one per waybill, keyed by the newest mark (autoId), newest first. */
    List<JSONObject> historyGroups(List<JSONObject> marks) {
        Map<String, List<JSONObject>> byWaybill = new LinkedHashMap<>();
        marks.sort((a, b) -> Long.compare(b.getLongValue("autoId"), a.getLongValue("autoId")));
        for (JSONObject m : marks) {
            byWaybill.computeIfAbsent(m.getString("waybillId"), k -> new ArrayList<>()).add(historyRow(m));
        }
        List<JSONObject> groups = new ArrayList<>();
        for (List<JSONObject> rows : byWaybill.values()) {
            groups.add(obj("autoId", rows.get(0).getString("autoId"), "createTime", rows.get(0).getString("createTime"),
                    "list", rows));
        }
        return groups;
    }

    JSONObject markDetails(String markId) {
        JSONObject m = byField(server.state.getJSONArray("marks"), "id", markId);
        if (m == null) {
            throw fail("标记记录不存在");
        }
        JSONObject w = main(m.getString("waybillId"));
        List<JSONObject> sects = new ArrayList<>();
        List<JSONObject> items = rows("标记", markName(m.getString("state")), "时间", m.getString("createTime"),
                "位置", m.getString("lat") + "," + m.getString("lng"), "备注", m.getString("remark"));
        for (JSONObject a : list(m.getJSONArray("abnormalInfo"))) {
            items.add(row("异常", a.getString("abnormalName")));
        }
        sects.add(sect("Mark", "标记信息", items));
        sects.add(mainSect(w));
        JSONArray groups = new JSONArray();
        groups.add(imgGroup(m.getString("state"), m.getJSONArray("atts")));
        List<JSONObject> buttons = new ArrayList<>();
        buttons.add(btn(truck(w) ? "UploadImg2Trucks" : "UploadImg2Shipping", "补传照片"));
        JSONObject d = obj("childId", m.getString("id"), "markerState", m.getIntValue("markerState"), "buttons", buttons,
                "list", sects, "waybillNumber", w.getString("number"), "atts", groups);
        d.put(truck(w) ? "trucksId" : "shippingId", w.getString("id"));
        return d;
    }

    /** Finds a main waybill or child by its number: [main, child or null]. */
    JSONObject[] byNumber(String number) {
        for (JSONObject w : list(all())) {
            if (w.getString("number").equals(number) || w.getString("id").equals(number)) {
                return new JSONObject[]{w, null};
            }
            for (JSONObject c : list(w.getJSONArray("children"))) {
                if (c.getString("number").equals(number) || c.getString("childId").equals(number)) {
                    return new JSONObject[]{w, c};
                }
            }
        }
        return null;
    }

    /** waybillType 1 truck, 2 truck child, 3 ship, 4 ship child. */
    static int waybillType(JSONObject w, JSONObject c) {
        return (truck(w) ? 1 : 3) + (c == null ? 0 : 1);
    }
}
