/*
 * Part of the stand-in for the transport company's server (see ReplacementServer): TerminalService
 * (installation registrations with their state machine, terminal activations, requisitions, stock
 * search) and ManageService's vehicle-terminal calls (list, details, untying, replacing).
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.server.ReplacementServer.cursorPage;
import static stubs.server.ReplacementServer.numberPage;
import static stubs.server.Shapes.*;

/**
 * Registers handlers on the ReplacementServer for terminal installation registrations, terminal
 * activations, requisitions and vehicle-terminal management, and every handler reads and changes
 * JSON arrays kept in the server's shared state. A registration's state indexes REG_STATES and
 * moves forward step by step: binding a stock terminal sets 1, activating sets 2, submitting with
 * the required photos sets 3, and confirming sets 4, which copies the terminal onto the vehicle
 * with the same plate number. A stock terminal counts as free only while no registration and no
 * vehicle references its id, and both binding and replacement check this before taking a terminal.
 * Vehicle calls reject any vehicle the caller may not manage, and each untie or replacement
 * appends a record to terminalLogs, which the vehicle details call lists.
 */
final class TerminalEndpoints {

    static final String[] REG_STATES = {"已登记", "已绑定终端", "已激活", "已提交", "已完成"};

    private final ReplacementServer server;

    TerminalEndpoints(ReplacementServer server) {
        this.server = server;
        registrations();
        activations();
        requisitions();
        vehicleTerminals();
    }

    private JSONArray table(String name) {
        return server.state.getJSONArray(name);
    }

    private JSONObject find(String table, String id, String what) {
        JSONObject o = byField(table(table), "id", id);
        if (o == null) {
            throw fail(what + "不存在");
        }
        return o;
    }

    /** A stock terminal is free while no registration, activation-free vehicle or other record holds it. */
    private boolean free(JSONObject terminal) {
        String id = terminal.getString("id");
        for (JSONObject r : list(table("registrations"))) {
            if (id.equals(r.getString("termId"))) {
                return false;
            }
        }
        for (JSONObject v : list(table("vehicles"))) {
            if (id.equals(v.getString("termId"))) {
                return false;
            }
        }
        return true;
    }

    private JSONObject stock(String idOrNo) {
        for (JSONObject t : list(table("stock"))) {
            if (t.getString("id").equals(idOrNo) || t.getString("termNo").equals(idOrNo)) {
                return t;
            }
        }
        throw fail("终端不存在：" + idOrNo);
    }

    private static String typeName(int termType) {
        return termType == 2 ? "视频终端" : "普通终端";
    }

    private static List<JSONObject> attRows(JSONArray atts) {
        List<String> names = new ArrayList<>();
        for (JSONObject a : list(atts)) {
            names.add(a.getString("value"));
        }
        return new ArrayList<>(list(imgs(names)));
    }

    // ---- registrations (TerminalCompleteInstall) ------------------------------------------------

    private JSONObject regRow(JSONObject r) {
        return obj("id", r.getString("id"), "state", r.getIntValue("state"), "items", rows("登记单号", r.getString("number"),
                "车牌号", r.getString("plateNo"), "终端号", r.getString("termNo"), "状态", REG_STATES[r.getIntValue("state")],
                "登记时间", r.getString("createDate")));
    }

    private JSONObject regDetails(JSONObject r) {
        List<JSONObject> sects = new ArrayList<>();
        JSONObject info = sect("Registration", "登记信息", rows("登记单号", r.getString("number"), "车牌号", r.getString("plateNo"),
                "车牌颜色", plateColorName(r.getString("plateColor")), "终端号", r.getString("termNo"), "备注", r.getString("remark"),
                "登记时间", r.getString("createDate")));
        info.put("head", head(REG_STATES[r.getIntValue("state")], r.getIntValue("state"), 106));
        sects.add(info);
        List<JSONObject> buttons = new ArrayList<>();
        int s = r.getIntValue("state");
        if (s == 0) {
            buttons.add(btn("BindTerminal", "绑定终端"));
        }
        if (s == 1 || s == 2) {
            buttons.add(btn("ActivateAgain", s == 1 ? "激活" : "重新激活"));
        }
        if (s == 2) {
            buttons.add(btn("SubmitCompleted", "提交安装"));
        }
        if (s == 3) {
            buttons.add(btn("ConfirmCompleted", "确认完成"));
        }
        if (s < 3) {
            buttons.add(btn("Update", "修改"));
        }
        JSONArray groups = new JSONArray();
        for (JSONObject a : list(r.getJSONArray("atts"))) {
            List<String> one = new ArrayList<>();
            one.add(a.getString("value"));
            groups.add(imgGroup(a.getString("code"), one));
        }
        return obj("id", r.getString("id"), "list", sects, "atts", groups, "buttons", buttons);
    }

    private static String plateColorName(String key) {
        String[] names = {"", "蓝色", "黄色", "黑色", "白色", "绿色"};
        try {
            return names[Integer.parseInt(key)];
        } catch (RuntimeException e) {
            return key;
        }
    }

    private static List<JSONObject> regAttConfig() {
        List<JSONObject> list = new ArrayList<>();
        list.add(attCfg("VehiclePhoto", "车辆照片", true, 1));
        list.add(attCfg("DrivingLicense", "行驶证", true, 1));
        list.add(attCfg("other", "其他照片", false, 5));
        return list;
    }

    private static List<JSONObject> submitAttConfig() {
        List<JSONObject> list = new ArrayList<>();
        list.add(attCfg("InstallPhoto", "安装位置照片", true, 2));
        list.add(attCfg("WiringPhoto", "接线照片", true, 2));
        list.add(attCfg("other", "其他照片", false, 5));
        return list;
    }

    private static void requireAtts(List<JSONObject> configs, JSONArray atts) {
        for (JSONObject cfg : configs) {
            if (cfg.getBooleanValue("required") && byField(atts, "code", cfg.getString("code")) == null) {
                throw fail("请上传" + cfg.getString("name"));
            }
        }
    }

    private void editRegistration(JSONObject r, JSONObject data) {
        String plateNo = data.getString("plateNo");
        if (plateNo == null || plateNo.trim().isEmpty()) {
            throw fail("请输入车牌号");
        }
        r.put("plateNo", plateNo.trim());
        r.put("plateColor", data.getString("plateColor"));
        r.put("remark", data.getString("remark"));
        if (data.getString("companyId") != null) {
            r.put("companyId", data.getString("companyId"));
        }
        JSONArray atts = data.getJSONArray("atts");
        for (JSONObject a : list(atts)) {
            JSONObject old = byField(r.getJSONArray("atts"), "code", a.getString("code"));
            if (old != null && !"other".equals(a.getString("code"))) {
                old.put("value", a.getString("value"));
            } else {
                r.getJSONArray("atts").add(obj("code", a.getString("code"), "value", a.getString("value")));
            }
        }
    }

    private void bindStock(JSONObject r, String devNo) {
        JSONObject t = stock(devNo);
        if (!free(t)) {
            throw fail("终端" + t.getString("termNo") + "已被使用");
        }
        r.put("termId", t.getString("id"));
        r.put("termNo", t.getString("termNo"));
        r.put("state", 1);
    }

    private void registrations() {
        server.endpoint("ManageService/GetPageButtons", c -> {
            List<JSONObject> buttons = new ArrayList<>();
            if ("RegistrationList".equals(c.data.getString("pageCode"))) {
                for (String code : new String[]{"ScanRegistration", "SearchRegistration", "AddRegistration"}) {
                    buttons.add(obj("code", code));
                }
            }
            return buttons;
        });
        server.endpoint("TerminalService/GetRegistrationList", c -> {
            List<JSONObject> rows = new ArrayList<>();
            List<JSONObject> all = list(table("registrations"));
            all.sort((a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
            for (JSONObject r : filter("TerminalCompleteInstall", all, c.data.getJSONObject("conditions"))) {
                rows.add(regRow(r));
            }
            JSONObject page = numberPage(rows, c.data);
            JSONArray nav = new JSONArray();
            for (String code : new String[]{"ScanRegistration", "SearchRegistration", "AddRegistration"}) {
                nav.add(obj("code", code));
            }
            page.put("buttons", nav);
            return page;
        });
        server.endpoint("TerminalService/GetRegistrationDetails", c -> regDetails(find("registrations", c.data.getString("id"), "登记单")));
        server.endpoint("TerminalService/ScanRegistration", c -> {
            String number = c.data.getString("number");
            for (JSONObject r : list(table("registrations"))) {
                if (r.getString("number").equals(number) || r.getString("termNo").equals(number) || r.getString("id").equals(number)) {
                    return regDetails(r);
                }
            }
            throw fail("未找到登记单：" + number);
        });
        server.endpoint("TerminalService/RegistrationBindTerminal", c -> {
            JSONObject r = find("registrations", c.data.getString("id"), "登记单");
            if (r.getIntValue("state") > 1) {
                throw fail("登记单已激活，不能更换终端");
            }
            bindStock(r, c.data.getString("devNo"));
            return "终端绑定成功";
        });
        server.endpoint("TerminalService/ActivationPlateNo", c -> {
            JSONObject r = find("registrations", c.data.getString("id"), "登记单");
            if (r.getIntValue("state") != 1 && r.getIntValue("state") != 2) {
                throw fail("请先绑定终端");
            }
            r.put("state", 2);
            return "已下发激活指令，终端" + r.getString("termNo") + "使用车牌" + r.getString("plateNo") + "激活";
        });
        server.endpoint("TerminalService/InstallCompleted", c -> {
            JSONObject r = find("registrations", c.data.getString("id"), "登记单");
            if (r.getIntValue("state") != 3) {
                throw fail("登记单尚未提交");
            }
            r.put("state", 4);
            JSONObject v = byField(table("vehicles"), "plateNo", r.getString("plateNo"));
            JSONObject t = stock(r.getString("termId"));
            if (v != null) {
                v.put("termId", t.getString("id"));
                v.put("termNo", t.getString("termNo"));
                v.put("termType", t.getIntValue("termType"));
                v.put("termTypeName", typeName(t.getIntValue("termType")));
                v.put("simNo", t.getString("simNo"));
            }
            return "安装已完成";
        });
        server.endpoint("TerminalService/GetRegistrationAttConfig", c -> regAttConfig());
        server.endpoint("TerminalService/AddRegistration", c -> {
            requireAtts(regAttConfig(), c.data.getJSONArray("atts"));
            int n = table("registrations").size() + 1;
            JSONObject r = obj("id", "RG" + server.nextId(), "number", String.format("DJ2026%04d", n), "termId", "", "termNo", "",
                    "plateNo", "", "plateColor", "", "remark", "", "regFormType", c.data.getString("regFormType"),
                    "companyId", firstCompany(c.user), "state", 0, "atts", new JSONArray(), "createDate", ReplacementServer.now());
            editRegistration(r, c.data);
            String termId = c.data.getString("termId");
            if (termId != null && !termId.isEmpty()) {
                bindStock(r, termId);
            }
            table("registrations").add(r);
            return "登记成功，登记单号" + r.getString("number");
        });
        server.endpoint("TerminalService/GetVehicleAttConfig", c -> submitAttConfig());
        server.endpoint("TerminalService/SubmitCompleted", c -> {
            JSONObject r = find("registrations", c.data.getString("id"), "登记单");
            if (r.getIntValue("state") != 2) {
                throw fail("终端激活后才能提交");
            }
            requireAtts(submitAttConfig(), c.data.getJSONArray("atts"));
            editRegistration(r, c.data);
            r.put("state", 3);
            return regRow(r);
        });
        server.endpoint("TerminalService/GetRegistration", c -> {
            JSONObject r = find("registrations", c.data.getString("id"), "登记单");
            List<JSONObject> required = new ArrayList<>();
            List<JSONObject> other = new ArrayList<>();
            for (JSONObject cfg : regAttConfig()) {
                JSONObject a = byField(r.getJSONArray("atts"), "code", cfg.getString("code"));
                cfg.put("value", a == null ? "" : a.getString("value"));
                if (a != null) {
                    cfg.put("sampleImg", img(a.getString("value")));
                }
                (cfg.getBooleanValue("required") ? required : other).add(cfg);
            }
            return obj("id", r.getString("id"), "plateNo", r.getString("plateNo"), "plateColor", r.getString("plateColor"),
                    "remark", r.getString("remark"), "requiredAtts", required, "otherAtts", other);
        });
        server.endpoint("TerminalService/UpdateRegistration", c -> {
            JSONObject r = find("registrations", c.data.getString("id"), "登记单");
            if (r.getIntValue("state") >= 3) {
                throw fail("登记单已提交，不能修改");
            }
            editRegistration(r, c.data);
            return "修改成功";
        });
        server.endpoint("TerminalService/GetPlateColor", c -> {
            List<JSONObject> colors = new ArrayList<>();
            String[] names = {"蓝色", "黄色", "黑色", "白色", "绿色"};
            for (int i = 0; i < names.length; i++) {
                // the screen shows the key and sends the value
                colors.add(obj("key", names[i], "value", String.valueOf(i + 1)));
            }
            return colors;
        });
        server.endpoint("TerminalService/SearchTerminal", c -> {
            String key = c.data.getString("key") == null ? "" : c.data.getString("key");
            String type = c.data.getString("terminalType");
            List<JSONObject> hits = new ArrayList<>();
            for (JSONObject t : list(table("stock"))) {
                if (t.getString("termNo").contains(key) && free(t)
                        && (type == null || type.isEmpty() || type.equals(t.getString("termType")))) {
                    hits.add(vague(t.getString("id"), t.getString("termNo")));
                }
            }
            return hits;
        });
    }

    private static String firstCompany(JSONObject user) {
        List<String> ids = strings(user.getJSONArray("companyIds"));
        return ids.isEmpty() ? "" : ids.get(0);
    }

    // ---- activations -----------------------------------------------------------------------------

    private static JSONObject actRow(JSONObject a) {
        return obj("id", a.getString("id"), "state", a.getIntValue("state"), "items", rows("终端号", a.getString("termNo"),
                "SIM卡号", a.getString("simNo"), "车牌号", a.getString("plateNo"), "状态", a.getIntValue("state") == 1 ? "已激活" : "待激活",
                "创建时间", a.getString("createDate")));
    }

    private static JSONObject actDetails(JSONObject a) {
        List<JSONObject> sects = new ArrayList<>();
        JSONObject info = sect("Terminal", "终端信息", rows("终端号", a.getString("termNo"), "序列号", a.getString("seqNo"),
                "SIM卡号", a.getString("simNo"), "车牌号", a.getString("plateNo"),
                "平台IP", a.getBooleanValue("ipBound") ? "已绑定" : "未绑定", "车牌激活", a.getBooleanValue("plateActivated") ? "已激活" : "未激活",
                "创建时间", a.getString("createDate")));
        info.put("head", head(a.getIntValue("state") == 1 ? "已激活" : "待激活", a.getIntValue("state"), 106));
        sects.add(info);
        List<JSONObject> buttons = new ArrayList<>();
        if (a.getIntValue("state") == 0) {
            buttons.add(btn("Activation", "终端激活"));
        } else {
            if (!a.getBooleanValue("ipBound")) {
                buttons.add(btn("TeminalBindPlatformIP", "绑定平台IP"));
            }
            if (!a.getBooleanValue("plateActivated")) {
                buttons.add(btn("TeminalActivationPlateNo", "车牌号激活"));
            }
        }
        return obj("id", a.getString("id"), "terminalId", a.getString("termId"), "list", sects, "atts", new JSONArray(),
                "buttons", buttons);
    }

    private JSONObject activationOfTerm(String termId) {
        for (JSONObject a : list(table("activations"))) {
            if (a.getString("termId").equals(termId) || a.getString("id").equals(termId) || a.getString("termNo").equals(termId)) {
                return a;
            }
        }
        throw fail("终端不存在");
    }

    private void activations() {
        server.endpoint("TerminalService/GetTerminalActivationList", c -> {
            List<JSONObject> all = list(table("activations"));
            all.sort((a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : filter("TerminalActivation", all, c.data.getJSONObject("conditions"))) {
                rows.add(actRow(a));
            }
            return numberPage(rows, c.data);
        });
        server.endpoint("TerminalService/GetTerminalActivationDetails", c -> actDetails(find("activations", c.data.getString("id"), "终端")));
        server.endpoint("TerminalService/ScanTerminalActivation", c -> {
            String number = c.data.getString("number");
            for (JSONObject a : list(table("activations"))) {
                if (a.getString("termNo").equals(number) || a.getString("seqNo").equals(number) || a.getString("simNo").equals(number)) {
                    return actDetails(a);
                }
            }
            throw fail("未找到终端：" + number);
        });
        server.endpoint("TerminalService/DeleteTerminalActivation", c -> {
            JSONObject a = find("activations", c.data.getString("id"), "终端");
            table("activations").remove(a);
            return "删除成功";
        });
        server.endpoint("TerminalService/AfreshBindingTerminalIP", c -> {
            JSONObject a = activationOfTerm(c.data.getString("termID"));
            if (a.getIntValue("state") != 1) {
                throw fail("请先激活终端");
            }
            a.put("ipBound", true);
            return "已下发绑定平台IP指令";
        });
        server.endpoint("TerminalService/AfreshActivationPlateNo", c -> {
            JSONObject a = activationOfTerm(c.data.getString("termID"));
            if (a.getIntValue("state") != 1) {
                throw fail("请先激活终端");
            }
            a.put("plateActivated", true);
            return "已下发车牌号激活指令";
        });
        server.endpoint("TerminalService/ActivationTerminal", c -> {
            JSONObject a = activationOfTerm(c.data.getString("terminalId"));
            String seqNo = c.data.getString("seqNo");
            // the screen sends the SIM card picked by SearchSimCard under seqNo
            if (seqNo == null || !(seqNo.equals(a.getString("seqNo")) || seqNo.equals(a.getString("simNo")))) {
                throw fail("序列号与终端不符");
            }
            a.put("state", 1);
            return actRow(a);
        });
        server.endpoint("TerminalService/SearchSimCard", c -> {
            String key = c.data.getString("key") == null ? "" : c.data.getString("key");
            List<JSONObject> hits = new ArrayList<>();
            for (JSONObject t : list(table("stock"))) {
                if (t.getString("simNo").contains(key)) {
                    hits.add(vague(t.getString("simNo"), t.getString("simNo")));
                }
            }
            return hits;
        });
    }

    // ---- requisitions ----------------------------------------------------------------------------

    private static JSONObject reqRow(JSONObject r) {
        return obj("id", r.getString("id"), "state", r.getIntValue("state"), "items", rows("申领单号", r.getString("number"),
                "申领人", r.getString("applicant"), "终端类型", typeName(r.getIntValue("termType")), "数量", r.getString("quantity"),
                "状态", r.getIntValue("state") == 1 ? "已确认" : "待确认", "申领时间", r.getString("createDate")));
    }

    private void requisitions() {
        server.endpoint("TerminalService/GetRequisitionList", c -> {
            List<JSONObject> all = list(table("requisitions"));
            all.sort((a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : filter("TerminalRequisition", all, c.data.getJSONObject("conditions"))) {
                rows.add(reqRow(r));
            }
            return numberPage(rows, c.data);
        });
        server.endpoint("TerminalService/GetRequisitionDetails", c -> {
            JSONObject r = find("requisitions", c.data.getString("id"), "申领单");
            List<JSONObject> sects = new ArrayList<>();
            JSONObject info = sect("Requisition", "申领信息", reqRow(r).getJSONArray("items").toJavaList(JSONObject.class));
            info.put("head", head(r.getIntValue("state") == 1 ? "已确认" : "待确认", r.getIntValue("state"), 106));
            sects.add(info);
            List<JSONObject> buttons = new ArrayList<>();
            if (r.getIntValue("state") == 0) {
                buttons.add(btn("confirm", "确认收货"));
            }
            JSONArray groups = new JSONArray();
            if (!r.getJSONArray("atts").isEmpty()) {
                groups.add(imgGroup("Confirm", r.getJSONArray("atts")));
            }
            return obj("id", r.getString("id"), "list", sects, "atts", groups, "buttons", buttons);
        });
        server.endpoint("TerminalService/ConfirmRequisition", c -> {
            JSONObject r = find("requisitions", c.data.getString("id"), "申领单");
            if (r.getIntValue("state") == 1) {
                throw fail("申领单已确认");
            }
            List<String> atts = strings(c.data.get("atts"));
            if (atts.isEmpty()) {
                throw fail("请上传签收照片");
            }
            r.getJSONArray("atts").addAll(atts);
            r.put("state", 1);
            return reqRow(r);
        });
    }

    // ---- vehicle terminals (ManageService) ---------------------------------------------------------

    private static boolean mayManage(JSONObject user, JSONObject v) {
        return Waybills.isDriver(user) ? v.getString("plateNo").equals(user.getString("plateNo"))
                : v.getString("carrierId").equals(user.getString("carrierId"));
    }

    private JSONObject vehicle(ReplacementServer.Call c, String id) {
        JSONObject v = byField(table("vehicles"), "id", id);
        if (v == null || !mayManage(c.user, v)) {
            throw fail("车辆不存在");
        }
        return v;
    }

    private static boolean bound(JSONObject v) {
        return v.getString("termId") != null && !v.getString("termId").isEmpty();
    }

    private static List<JSONObject> vehicleRows(JSONObject v) {
        return rows(v.getIntValue("vehShipType") == 2 ? "船名" : "车牌号", v.getString("plateNo"), "终端号", bound(v) ? v.getString("termNo") : "未绑定",
                "终端类型", v.getString("termTypeName"), "SIM卡号", v.getString("simNo"), "驾驶员", v.getString("driver"),
                "服务期", v.getString("serviceStartTime") + " 至 " + v.getString("serviceEndTime"));
    }

    private void vehicleTerminals() {
        server.endpoint("ManageService/GetVehicleList", c -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject v : list(table("vehicles"))) {
                if (mayManage(c.user, v) && v.getString("termType").equals(orAny(c.data.getString("terminalType"), v.getString("termType")))
                        && v.getString("vehShipType").equals(orAny(c.data.getString("vehShipType"), v.getString("vehShipType")))) {
                    mine.add(v);
                }
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject v : filter("vehicleTerminal", mine, c.data.getJSONObject("conditions"))) {
                rows.add(obj("autoId", v.getString("autoId"), "id", v.getString("id"), "plateNo", v.getString("plateNo"),
                        "termId", numId(v.getString("termId")), "termNo", v.getString("termNo"), "termTypeName", v.getString("termTypeName"),
                        "memberId", v.getString("memberId"), "memberName", v.getString("memberName"),
                        "internetCarNumber", v.getString("internetCarNumber"), "runState", v.getIntValue("runState"),
                        "state", bound(v) ? 1 : 0, "serviceStartTime", slashTime(v.getString("serviceStartTime")),
                        "serviceEndTime", slashTime(v.getString("serviceEndTime"))));
            }
            return cursorPage(rows, c.data);
        });
        server.endpoint("ManageService/GetVehicleDataDetails", c -> {
            JSONObject v = vehicle(c, c.data.getString("id"));
            List<JSONObject> sects = new ArrayList<>();
            sects.add(sect("Vehicle", "车辆终端", vehicleRows(v)));
            for (JSONObject log : list(server.state.getJSONArray("terminalLogs"))) {
                if (log.getString("vehicleId").equals(v.getString("id"))) {
                    JSONObject s = sect("Replace", "更换记录 " + log.getString("createDate"), rows("原终端", log.getString("oldTermNo"),
                            "新终端", log.getString("newTermNo"), "原因", log.getString("replaceReason")));
                    s.put("atts", attRows(log.getJSONArray("atts")));
                    sects.add(s);
                }
            }
            List<JSONObject> buttons = new ArrayList<>();
            if (bound(v)) {
                buttons.add(btn("VehicleRelieveTeminal", "解绑终端"));
            }
            buttons.add(btn("VehicleBindingTeminal", bound(v) ? "更换终端" : "绑定终端"));
            return obj("id", v.getString("id"), "plateNo", v.getString("plateNo"), "oldTermId", v.getString("termId"),
                    "oldTermNo", v.getString("termNo"), "list", sects, "buttons", buttons);
        });
        server.endpoint("ManageService/VehicleUntyingTerminal", c -> {
            JSONObject v = vehicle(c, c.data.getString("id"));
            if (!bound(v)) {
                throw fail("车辆未绑定终端");
            }
            log(v, v.getString("termNo"), "", "解绑", new JSONArray());
            v.put("termId", "");
            v.put("termNo", "");
            return "解绑成功";
        });
        server.endpoint("ManageService/GetVehicleBindingTeminalButtons", c -> {
            vehicle(c, c.data.getString("vehicleId"));
            List<JSONObject> buttons = new ArrayList<>();
            buttons.add(btn("1", "普通终端"));
            buttons.add(btn("2", "视频终端"));
            return buttons;
        });
        server.endpoint("ManageService/GetAttachmentDataWithTerminalInfo", c -> {
            JSONObject v = vehicle(c, c.data.getString("vehicleID"));
            List<JSONObject> configs = new ArrayList<>();
            configs.add(attCfg("OldTerminal", "原终端照片", bound(v), 1));
            configs.add(attCfg("NewTerminal", "2".equals(c.data.getString("terminalType")) ? "新视频终端照片" : "新终端照片", true, 1));
            configs.add(attCfg("other", "其他照片", false, 5));
            List<JSONObject> sects = new ArrayList<>();
            sects.add(sect("Vehicle", "车辆终端", vehicleRows(v)));
            return obj("attConfigs", configs, "list", sects);
        });
        server.endpoint("ManageService/AddVehicleTerminalData", c -> {
            JSONObject v = vehicle(c, c.data.getString("vehicleId"));
            String wanted = orAny(c.data.getString("newTermId"), c.data.getString("newTermNo"));
            JSONObject t = stock(wanted);
            if (!free(t)) {
                throw fail("终端" + t.getString("termNo") + "已被使用");
            }
            String reason = c.data.getString("replaceReason");
            if (reason == null || reason.trim().isEmpty()) {
                throw fail("请填写更换原因");
            }
            JSONArray atts = c.data.getJSONArray("atts") == null ? new JSONArray() : c.data.getJSONArray("atts");
            if (byField(atts, "code", "NewTerminal") == null) {
                throw fail("请上传新终端照片");
            }
            log(v, v.getString("termNo"), t.getString("termNo"), reason, atts);
            v.put("termId", t.getString("id"));
            v.put("termNo", t.getString("termNo"));
            v.put("termType", t.getIntValue("termType"));
            v.put("termTypeName", typeName(t.getIntValue("termType")));
            v.put("simNo", t.getString("simNo"));
            return "终端更换成功";
        });
    }

    /** The list's terminal id as the app reads it: a number, 0 when none is bound. */
    private static String numId(String id) {
        return id == null || id.isEmpty() ? "0" : id.replaceAll("\\D", "");
    }

    /** A service date as the list shows it ("yyyy/MM/dd HH:mm:ss"). */
    private static String slashTime(String date) {
        return date == null ? null : date.replace('-', '/') + (date.length() == 10 ? " 00:00:00" : "");
    }

    private static String orAny(String value, String fallback) {
        return value == null || value.isEmpty() || value.equals("0") ? fallback : value;
    }

    private void log(JSONObject v, String oldNo, String newNo, String reason, JSONArray atts) {
        JSONArray logs = server.state.getJSONArray("terminalLogs");
        if (logs == null) {
            logs = new JSONArray();
            server.state.put("terminalLogs", logs);
        }
        logs.add(obj("vehicleId", v.getString("id"), "oldTermNo", oldNo, "newTermNo", newNo, "replaceReason", reason,
                "atts", atts, "createDate", ReplacementServer.now()));
    }
}
