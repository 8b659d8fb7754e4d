/*
 * Part of the stand-in for the transport company's server (see ReplacementServer): the home screen's
 * calls (ranking, OA page, scanning, vehicle binding, carriers, search conditions, global and
 * number search, marker buttons and configs) and the account calls of the "my" screens.
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.server.Shapes.*;

/**
 * Registers the home-screen and account calls on the server. Each handler reads or changes the
 * users, carriers, vehicles, marks and waybills held in server.state, mostly through Waybills and
 * the Shapes helpers. Plain rejections are thrown as what fail builds. Binding and scanning
 * conflicts instead throw a ReplacementServer.Refusal with a numeric code and a payload; its
 * perchList tips carry the placeholder codes (&phone, &service, ...) that appear in the msg text.
 * A password reset needs two calls in order: GetVerificationCode stores a code for the phone in
 * codes, and UpdatePassword must present that code. ranking is static and serves both the
 * RankingService call and rankingPage's HTML table.
 */
final class HomeEndpoints {

    private final ReplacementServer server;
    private final Waybills waybills;
    /**
     * Maps a phone number to the six-digit code waiting for UpdatePassword. A new request for the
     * same phone replaces the old code, and a code is removed only after a successful reset.
     */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Random random = new Random();

    HomeEndpoints(ReplacementServer server) {
        this.server = server;
        this.waybills = new Waybills(server);
        server.endpoint("RankingService/GetByCustomConditionToHome", c -> ranking(server, c.data));
        // The URL is built as prefix + enc(menuCode) + "&usercode=" + enc(userCode), so the stored
        // prefix must end right where the menu code value starts. Example: menuCode "a b" becomes
        // "a+b", because URLEncoder encodes a space as +.
        server.endpoint("SystemService/GetOAPageUrl", c -> obj("pageUrl",
                server.state.getJSONObject("oaPages").getString("prefix") + enc(c.data.getString("menuCode"))
                        + "&usercode=" + enc(c.user.getString("userCode"))));
        server.endpoint("ManageService/ScanWaybillNumber", c -> scan(c.user, c.data.getString("number")));
        server.endpoint("UserService/BoundVehicle", c -> bind(c.user, c.data.getString("plateNo")));
        server.endpoint("UserService/UnboundVehicle", c -> {
            if (c.user.getString("plateNo") == null) {
                throw fail("当前未绑定车辆");
            }
            // The plate is read before it is cleared so the answer can name it.
            String plate = c.user.getString("plateNo");
            c.user.put("plateNo", null);
            c.user.put("vehicleId", null);
            return "已解绑车辆" + plate;
        });
        server.endpoint("UserService/GetMyCarriers", c -> {
            // If the user's carrierId is unknown, carrier() throws 承运商不存在.
            JSONObject carrier = carrier(c.user.getString("carrierId"));
            return obj("companyName", carrier.getString("companyName"), "address", carrier.getString("address"),
                    "telephone1", carrier.getString("telephone1"), "telephone2", carrier.getString("telephone2"),
                    "fax", carrier.getString("fax"), "email", carrier.getString("email"));
        });
        server.endpoint("ManageService/SearchCarriers", c -> {
            // A missing key becomes "", which every name contains, so the call then lists all of
            // the caller's own carriers.
            String key = c.data.getString("key") == null ? "" : c.data.getString("key");
            List<JSONObject> hits = new ArrayList<>();
            for (JSONObject carrier : list(server.state.getJSONArray("carriers"))) {
                if (carriersOf(c.user).contains(carrier.getString("id"))
                        && (carrier.getString("name").contains(key) || carrier.getString("companyName").contains(key))) {
                    hits.add(vague(carrier.getString("id"), carrier.getString("name")));
                }
            }
            return hits;
        });
        server.endpoint("UserService/SwitchCarriers", c -> {
            String id = c.data.getString("id");
            // A user can switch only to a carrier listed in their carrierIds. carrierName is
            // updated together with carrierId.
            if (!carriersOf(c.user).contains(id)) {
                throw fail("您不属于该承运商");
            }
            JSONObject carrier = carrier(id);
            c.user.put("carrierId", id);
            c.user.put("carrierName", carrier.getString("name"));
            return obj("id", id, "name", carrier.getString("name"));
        });
        server.endpoint("ManageService/GetSearchCondition", c -> Shapes.searchCondition(c.data.getString("tmplCode"),
                c.data.getString("lastTime"), server.state.getString("menuVersion")));
        server.endpoint("ManageService/GlobalSearch", c -> globalSearch(c.user, c.data));
        server.endpoint("ManageService/SearchWaybillNumber", c -> searchNumber(c.user, c.data));
        server.endpoint("ManageService/GetMarkerButtons", c -> {
            // found[1] is the child when the number names one and null otherwise, and that choice
            // picks child buttons or main buttons.
            JSONObject[] found = waybills.byNumber(c.data.getString("number"));
            if (found == null || !Waybills.visible(c.user, found[0])) {
                throw fail("运单不存在");
            }
            List<JSONObject> buttons = new ArrayList<>();
            for (JSONObject b : found[1] == null ? Waybills.buttons(found[0]) : Waybills.childButtons(found[0], found[1])) {
                String code = b.getString("code");
                // PaymentReceived and TrucksHandover are always left out of this list.
                if (!code.equals("PaymentReceived") && !code.equals("TrucksHandover")) {
                    buttons.add(b);
                }
            }
            return buttons;
        });
        server.endpoint("ManageService/GetMarkerAttConfig", c -> markerAttConfig(c.data.getIntValue("waybillMode")));
        server.endpoint("BaseDataService/GetMarkerAttConfig", c -> markerAttConfig(c.data.getIntValue("waybillMode")));
        server.endpoint("UserService/GetVerificationCode", c -> {
            String phone = c.data.getString("number");
            // The pattern is a 1 followed by ten digits, eleven digits in all.
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw fail("请输入正确的手机号");
            }
            // codeType "1" is allowed only for registered numbers; any other type accepts any
            // well-formed phone.
            if ("1".equals(c.data.getString("codeType")) && userByPhone(phone) == null) {
                throw fail("该手机号未注册");
            }
            // %06d pads with leading zeros, so a draw of 4273 becomes "004273".
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            // The code is only printed to standard error; the answer does not carry it.
            System.err.println("[stubs.server] verification code for " + phone + ": " + code);
            return "验证码已发送";
        });
        server.endpoint("UserService/UpdatePassword", c -> {
            String phone = c.data.getString("mobile");
            // A null phone is looked up as "", because ConcurrentHashMap.get throws on a null key.
            String code = codes.get(phone == null ? "" : phone);
            // A wrong code leaves the stored one in place, so it can be tried again. It is removed
            // only after the new password has been set.
            if (code == null || !code.equals(c.data.getString("code"))) {
                throw fail("验证码错误");
            }
            JSONObject user = userByPhone(phone);
            if (user == null) {
                throw fail("该手机号未注册");
            }
            String password = c.data.getString("password");
            if (password == null || password.isEmpty()) {
                throw fail("请输入新密码");
            }
            user.put("password", password);
            codes.remove(phone);
            return "密码修改成功";
        });
        server.endpoint("UserService/CommitFeedback", c -> {
            String content = c.data.getString("content");
            if (content == null || content.trim().isEmpty()) {
                throw fail("请填写反馈内容");
            }
            // The feedbacks list is created in state the first time it is needed.
            JSONArray feedbacks = server.state.getJSONArray("feedbacks");
            if (feedbacks == null) {
                feedbacks = new JSONArray();
                server.state.put("feedbacks", feedbacks);
            }
            feedbacks.add(obj("userCode", c.user.getString("userCode"), "content", content,
                    "atts", strings(c.data.get("atts")), "createDate", ReplacementServer.now()));
            return "感谢您的反馈";
        });
        server.endpoint("ManageService/CustomerService", c -> server.state.getJSONArray("customerService"));
        server.endpoint("UserService/AccountCancellation", c -> {
            // The user's entry is removed from users() by userCode; this call changes nothing else
            // in state.
            server.users().remove(c.user.getString("userCode"));
            return "账号已注销";
        });
    }

    private static String enc(String s) {
        // A null value is encoded as an empty string.
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    private JSONObject carrier(String id) {
        JSONObject carrier = byField(server.state.getJSONArray("carriers"), "id", id);
        if (carrier == null) {
            throw fail("承运商不存在");
        }
        return carrier;
    }

    private static List<String> carriersOf(JSONObject user) {
        return strings(user.getJSONArray("carrierIds"));
    }

    /**
     * Returns the first user whose phoneNumber equals phone. A null phone never matches.
     */
    private JSONObject userByPhone(String phone) {
        for (String code : server.users().keySet()) {
            JSONObject u = server.users().getJSONObject(code);
            if (phone != null && phone.equals(u.getString("phoneNumber"))) {
                return u;
            }
        }
        return null;
    }

    /** The user holding a plate, other than me. */
    private JSONObject holder(String plateNo, JSONObject me) {
        // The caller's own entry is skipped by userCode, so binding a plate the caller already
        // holds is not a conflict. plateNo must not be null, because equals is called on it.
        for (String code : server.users().keySet()) {
            JSONObject u = server.users().getJSONObject(code);
            if (!code.equals(me.getString("userCode")) && plateNo.equals(u.getString("plateNo"))) {
                return u;
            }
        }
        return null;
    }

    private static JSONObject tip(String code, String content) {
        return obj("code", code, "content", content);
    }

    private Object bind(JSONObject user, String plateNo) {
        // The plate is trimmed before it is looked up among vehicles. A null or unknown plate is
        // refused with 车辆不存在.
        JSONObject vehicle = plateNo == null ? null : byField(server.state.getJSONArray("vehicles"), "plateNo", plateNo.trim());
        if (vehicle == null) {
            throw fail("车辆不存在：" + plateNo);
        }
        JSONObject other = holder(vehicle.getString("plateNo"), user);
        // This throws refusal 1004. Its msg names &phone, &service and &switchVehicle, and the
        // perchList gives the tip for each one, including the other user's tel: link.
        if (other != null) {
            JSONArray perch = new JSONArray();
            perch.add(tip("&phone", "tel:" + other.getString("phoneNumber")));
            perch.add(tip("&service", "联系客服"));
            perch.add(tip("&switchVehicle", "更换车辆"));
            throw new ReplacementServer.Refusal("1004", "车辆已被绑定", obj("msg", "车辆" + vehicle.getString("plateNo")
                    + "已被" + other.getString("userName") + "绑定，请拨打 &phone 联系对方，或 &service ，或 &switchVehicle",
                    "plateNo", vehicle.getString("plateNo"), "vehicleId", vehicle.getString("id"), "perchList", perch));
        }
        // Only this user's record is written, and any plate the user held before is simply
        // overwritten.
        user.put("plateNo", vehicle.getString("plateNo"));
        user.put("vehicleId", vehicle.getString("id"));
        return obj("msg", "绑定成功", "plateNo", vehicle.getString("plateNo"), "vehicleId", vehicle.getString("id"),
                "perchList", new JSONArray());
    }

    /** ScanWaybillNumber: {id, waybillType, ...} or 1001-1004 with tips. */
    private Object scan(JSONObject user, String number) {
        // A null number skips the lookup and is refused below as 未找到运单.
        JSONObject[] found = number == null ? null : waybills.byNumber(number.trim());
        if (found == null) {
            throw fail("未找到运单：" + number);
        }
        JSONObject w = found[0];
        JSONObject carrier = carrier(w.getString("carrierId"));
        // The id is the child's childId when the number named a child, and the main's id
        // otherwise.
        JSONObject scan = obj("id", found[1] == null ? w.getString("id") : found[1].getString("childId"),
                "waybillType", Waybills.waybillType(w, found[1]), "carrierId", carrier.getString("id"),
                "carrierName", carrier.getString("name"), "plateNo", w.getString("plateNo"), "vehicleId", w.getString("vehicleId"));
        JSONArray perch = new JSONArray();
        scan.put("perchList", perch);
        // A carrier mismatch is checked first and gives 1001. If the user belongs to the waybill's
        // carrier, the tip is &switchCarriers; otherwise it is &service.
        if (!w.getString("carrierId").equals(user.getString("carrierId"))) {
            if (!carriersOf(user).contains(w.getString("carrierId"))) {
                perch.add(tip("&service", "联系客服"));
                scan.put("msg", "运单属于" + carrier.getString("name") + "，您不在该承运商下，请 &service");
            } else {
                perch.add(tip("&switchCarriers", "切换承运商"));
                scan.put("msg", "运单属于" + carrier.getString("name") + "，请 &switchCarriers 后查看");
            }
            throw new ReplacementServer.Refusal("1001", "承运商不匹配", scan);
        }
        // The plate check runs only when Waybills.isDriver holds; other users get the scan answer
        // as soon as the carrier matches.
        if (Waybills.isDriver(user) && !w.getString("plateNo").equals(user.getString("plateNo"))) {
            JSONObject other = holder(w.getString("plateNo"), user);
            // If another user holds the waybill's plate and markerState is below 3, the refusal is
            // 1004 when the caller has no plate and 1003 when they have one. With no holder, or a
            // markerState of 3 or more, the code falls through to 1002.
            if (other != null && w.getIntValue("markerState") < 3) {
                perch.add(tip("&phone", "tel:" + other.getString("phoneNumber")));
                perch.add(tip("&service", "联系客服"));
                scan.put("msg", "运单车辆" + w.getString("plateNo") + "已由" + other.getString("userName")
                        + "绑定，请 &phone 或 &service");
                throw new ReplacementServer.Refusal(user.getString("plateNo") == null ? "1004" : "1003",
                        user.getString("plateNo") == null ? "车辆已被绑定" : "运单已被占用", scan);
            }
            perch.add(tip(user.getString("plateNo") == null ? "&bindVehicle" : "&switchVehicle",
                    user.getString("plateNo") == null ? "绑定车辆" : "更换车辆"));
            // perch is still empty before the add above, so index 0 is the tip just added. The msg
            // ends with its code, for example "&bindVehicle".
            scan.put("msg", "运单车辆为" + w.getString("plateNo") + "，与您的车辆不符，请 "
                    + perch.getJSONObject(0).getString("code"));
            throw new ReplacementServer.Refusal("1002", "车牌号不匹配", scan);
        }
        return scan;
    }

    private List<JSONObject> globalSearch(JSONObject user, JSONObject data) {
        String key = data.getString("key") == null ? "" : data.getString("key").trim();
        // type: a globalSearch menu code (Trucks, Shipping, ...), a group type 1-4, or none for all
        String type = data.getString("type") == null ? "" : data.getString("type");
        List<JSONObject> groups = new ArrayList<>();
        // The array is indexed by group type 1 to 4; index 0 is unused.
        String[] names = {"", "派车单", "派车子单", "派船单", "派船子单"};
        int asked = 0;
        for (int t = 1; t <= 4; t++) {
            // && binds tighter than ||. Traces: "2" and "TrucksChild" want only t=2. "Trucks"
            // wants t=1, through the prefix test with no Child suffix, and t=2, through the equals
            // test. "Shipping" likewise wants 3 and 4.
            boolean wanted = type.isEmpty() || type.equals("0") || type.equals(String.valueOf(t))
                    || type.startsWith(t <= 2 ? "Truck" : "Ship") && type.endsWith("Child") == (t % 2 == 0)
                    || type.equals(t <= 2 ? "Trucks" : "Shipping");
            // asked keeps the first wanted type. It is computed even when the key is empty.
            asked = asked == 0 && wanted ? t : asked;
            if (!wanted || key.isEmpty()) {
                continue;
            }
            String kind = t <= 2 ? "truck" : "ship";
            List<JSONObject> hits = new ArrayList<>();
            for (JSONObject w : waybills.mains(user, kind)) {
                // Odd types match mains by number or plate; even types match only children, by
                // number or ordererName.
                if (t % 2 == 1 && (w.getString("number").contains(key) || w.getString("plateNo").contains(key))) {
                    hits.add(obj("id", w.getString("id"), "items", Waybills.listRow(w).get("items")));
                }
                for (JSONObject c : t % 2 == 0 ? list(w.getJSONArray("children")) : new ArrayList<JSONObject>()) {
                    if (c.getString("number").contains(key) || c.getString("ordererName").contains(key)) {
                        hits.add(obj("id", c.getString("childId"), "items",
                                Waybills.childRow(Waybills.childView(w, c)).get("items")));
                    }
                }
            }
            if (!hits.isEmpty()) {
                groups.add(obj("type", t, "typeName", names[t], "list", hits));
            }
        }
        // a typed search (one type asked) answers that type's group, empty, when nothing matches
        if (groups.isEmpty() && !type.isEmpty() && !type.equals("0") && asked > 0) {
            // Example: "Trucks" with no hits gives an empty type-1 group. An unknown type such as
            // "X" wants no group, leaves asked at 0, and so returns an empty list.
            groups.add(obj("type", asked, "typeName", names[asked], "list", new ArrayList<JSONObject>()));
        }
        return groups;
    }

    private List<JSONObject> searchNumber(JSONObject user, JSONObject data) {
        String key = data.getString("number") == null ? "" : data.getString("number").trim();
        // Type 1 searches truck mains, 2 truck children, 3 ship mains and 4 ship children. A
        // missing type reads as 0 and searches truck children.
        int type = data.getIntValue("type");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject w : waybills.mains(user, type <= 2 ? "truck" : "ship")) {
            if (type % 2 == 1 && w.getString("number").contains(key)) {
                // otherId is always the main waybill's id, for main hits and child hits alike.
                hits.add(obj("id", w.getString("id"), "number", w.getString("number"), "otherId", w.getString("id")));
            }
            for (JSONObject c : type % 2 == 0 ? list(w.getJSONArray("children")) : new ArrayList<JSONObject>()) {
                if (c.getString("number").contains(key)) {
                    hits.add(obj("id", c.getString("childId"), "number", c.getString("number"), "otherId", w.getString("id")));
                }
            }
        }
        return hits;
    }

    /**
     * One config per mark state (the sign screen's, then the photograph page's LoadPoint, UnLoadPoint
     * and Abnormal): photo slots, inputs and abnormal options.
     */
    private List<JSONObject> markerAttConfig(int waybillMode) {
        // waybillMode 2 labels the photos as ship photos; any other value labels them as vehicle
        // photos.
        String what = waybillMode == 2 ? "船舶" : "车辆";
        List<JSONObject> list = new ArrayList<>();
        String[][] states = {{"Start", "发车", "装货"}, {"Arrive", "到达", "到港"}, {"Sign", "签收", "回单"},
                {"LoadPoint", "装点", "装货"}, {"UnLoadPoint", "卸点", "卸货"}, {"Abnormal", "异常", "异常"}};
        for (String[] s : states) {
            JSONArray atts = new JSONArray();
            // The flag passed to attCfg is true on the vehicle slot for every state but Start, and
            // on the document slot only for Sign. Both slots pass 3.
            atts.add(attCfg(s[0] + "_Vehicle", what + "照片", !s[0].equals("Start"), 3));
            atts.add(attCfg(s[0] + "_Doc", s[2] + "照片", s[0].equals("Sign"), 3));
            JSONArray inputs = new JSONArray();
            inputs.add(obj("code", "remark", "name", "备注", "prompt", "请输入备注", "required", false, "maxInputNum", 200,
                    "submitField", "remark", "value", ""));
            // the sign screen shows three levels: this group, its titles (货损, 货差, 延误), their choices
            JSONArray groups = new JSONArray();
            String[][] options = {{"A01", "货损", "包装破损", "货物受潮"}, {"A02", "货差", "数量短少", "错发货物"},
                    {"A03", "延误", "交通拥堵", "天气原因"}};
            for (String[] o : options) {
                JSONArray choices = new JSONArray();
                for (int i = 2; i < o.length; i++) {
                    // Choice codes are the group code plus "0" and a position starting at 1, so
                    // A01 gives A0101 and A0102.
                    choices.add(obj("dCode", o[0] + "0" + (i - 1), "dName", o[i], "dataValue", o[0] + "0" + (i - 1),
                            "parentCode", o[0], "isRequired", false, "selected", false, "childData", new JSONArray()));
                }
                groups.add(obj("dCode", o[0], "dName", o[1], "dataValue", o[0], "parentCode", "Abnormal", "isRequired", false,
                        "selected", false, "childData", choices));
            }
            JSONArray abnormal = new JSONArray();
            abnormal.add(obj("dCode", "Abnormal", "dName", "异常", "dataValue", "Abnormal", "parentCode", "", "isRequired", false,
                    "selected", false, "childData", groups));
            // All six states get the same remark input and the same abnormal tree; only the photo
            // slots differ.
            list.add(obj("markStateCode", s[0], "attConfig", atts, "inputData", inputs, "otherData", abnormal));
        }
        return list;
    }

    /** The ranking page (menuCode = prizeType): this month's list as a table. */
    static String rankingPage(ReplacementServer server, String rawQuery) {
        // The page asks for the current month, with menuCode as prizeType and no deptName filter.
        Map<String, String> q = query(rawQuery);
        StringBuilder rows = new StringBuilder();
        for (JSONObject r : ranking(server, obj("isCurrent", "1", "prizeType", q.get("menuCode")))) {
            rows.append("<tr><td>").append(r.getString("ranking")).append("</td><td>").append(r.getString("groupName"))
                    .append("</td><td>").append(r.getString("deptName")).append("</td><td>").append(r.getString("monthlyWorkload"))
                    .append("</td><td>").append(r.getString("rewardAmount")).append("</td></tr>");
        }
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>排行榜</title></head><body><h3>本月排行榜</h3><table border='1'><tr><th>名次</th><th>姓名</th>"
                + "<th>承运商</th><th>签收单量</th><th>奖励(元)</th></tr>" + rows + "</table></body></html>";
    }

    /** Signed waybills per driver in the month, ranked. */
    private static List<JSONObject> ranking(ReplacementServer server, JSONObject data) {
        // The first seven characters of now() are the month prefix that a mark's createTime must
        // start with.
        String month = ReplacementServer.now().substring(0, 7);
        Map<String, int[]> counts = new TreeMap<>();
        Map<String, String> depts = new TreeMap<>();
        for (JSONObject m : list(server.state.getJSONArray("marks"))) {
            boolean current = "1".equals(data.getString("isCurrent"));
            // Only Sign marks are counted. When isCurrent is not "1", marks from every month
            // count.
            if (!m.getString("state").equals("Sign") || current && !m.getString("createTime").startsWith(month)) {
                continue;
            }
            JSONObject w = byField(server.state.getJSONArray("waybills"), "id", m.getString("waybillId"));
            // The driver is found through the vehicle that carries the waybill's current plate.
            // Marks whose waybill or vehicle is not found are skipped.
            JSONObject v = w == null ? null : byField(server.state.getJSONArray("vehicles"), "plateNo", w.getString("plateNo"));
            if (v == null) {
                continue;
            }
            counts.computeIfAbsent(v.getString("driver"), k -> new int[1])[0]++;
            // A driver's dept is the carrier name of the waybill behind the last mark counted for
            // them.
            depts.put(v.getString("driver"), byField(server.state.getJSONArray("carriers"), "id", w.getString("carrierId")).getString("name"));
        }
        List<Map.Entry<String, int[]>> sorted = new ArrayList<>(counts.entrySet());
        // List.sort is stable and the entries come in TreeMap key order, so drivers with equal
        // counts stay in name order.
        sorted.sort((a, b) -> b.getValue()[0] - a.getValue()[0]);
        List<JSONObject> list = new ArrayList<>();
        String prizeType = data.getString("prizeType");
        for (int i = 0; i < sorted.size(); i++) {
            String name = sorted.get(i).getKey();
            int n = sorted.get(i).getValue()[0];
            // The reward is 50 per signed waybill, so 3 signs give "150". Only the first place
            // gets 运输之星.
            JSONObject item = obj("deptName", depts.get(name), "groupName", name, "monthlyWorkload", String.valueOf(n),
                    "prizeProjectName", "月度签收单量", "prizeTitle", i == 0 ? "运输之星" : "优秀司机",
                    "prizeType", "Workload", "ranking", String.valueOf(i + 1), "rewardAmount", String.valueOf(n * 50));
            // The filter runs after ranks are assigned, so a deptName filter keeps overall ranks,
            // for example 2 and 5. A prizeType other than empty or Workload gives an empty list.
            if ((prizeType == null || prizeType.isEmpty() || prizeType.equals("Workload"))
                    && (data.getString("deptName") == null || data.getString("deptName").isEmpty()
                    || data.getString("deptName").equals(depts.get(name)))) {
                list.add(item);
            }
        }
        return list;
    }
}
