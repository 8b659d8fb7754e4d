/*
 * Part of the stand-in for the transport company's server (see ReplacementServer): vehicles online
 * (list, details, terminal commands), punishments, vehicle search, MapService positions and
 * history paths, and the video session data.
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubs.server.ReplacementServer.cursorPage;
import static stubs.server.Shapes.*;

final class MapEndpoints {

    /** A track point every five minutes. */
    static final long STEP = 5 * 60 * 1000L;

    private final ReplacementServer server;

    MapEndpoints(ReplacementServer server) {
        this.server = server;
        online();
        punish();
        map();
        server.endpoint("VideoJsessionService/GetJsessionData", c -> {
            JSONObject video = server.state.getJSONObject("video");
            return obj("videoDomainName", video.getString("videoDomainName"), "videoAppPort", video.getString("videoAppPort"),
                    "baseJsession", obj("jsession", c.request.getString("token"), "account_name", video.getString("account"),
                            "result", 0));
        });
    }

    private List<JSONObject> vehicles(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject v : list(server.state.getJSONArray("vehicles"))) {
            if (Waybills.isDriver(user) ? v.getString("plateNo").equals(user.getString("plateNo"))
                    : v.getString("carrierId").equals(user.getString("carrierId"))) {
                list.add(v);
            }
        }
        return list;
    }

    private JSONObject vehicleByPlate(JSONObject user, String plateNo) {
        for (JSONObject v : vehicles(user)) {
            if (v.getString("plateNo").equals(plateNo)) {
                return v;
            }
        }
        throw fail("车辆不存在：" + plateNo);
    }

    /**
     * The vehicle a position key names: the screens send a vehicle's id (online details), its plate
     * (track from online details), or a waybill's id or number, or a child waybill's number (dispatch details).
     */
    private JSONObject vehicleByKey(JSONObject user, String key) {
        for (JSONObject v : vehicles(user)) {
            if (v.getString("id").equals(key)) {
                return v;
            }
        }
        for (JSONObject w : list(server.state.getJSONArray("waybills"))) {
            boolean hit = key != null && (key.equals(w.getString("id")) || key.equals(w.getString("number")));
            for (JSONObject child : list(w.getJSONArray("children"))) {
                hit |= key != null && (key.equals(child.getString("number")) || key.equals(child.getString("childId")));
            }
            if (hit && w.getString("plateNo") != null) {
                return vehicleByPlate(user, w.getString("plateNo"));
            }
        }
        return vehicleByPlate(user, key);
    }

    private static boolean bound(JSONObject v) {
        return v.getString("termId") != null && !v.getString("termId").isEmpty();
    }

    private static boolean video(JSONObject v) {
        return v.getIntValue("termType") == 2;
    }

    // ---- positions -------------------------------------------------------------------------------

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
            } catch (ParseException | NullPointerException e2) {
                return System.currentTimeMillis();
            }
        }
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Where the vehicle is at a time: online vehicles drive a slow loop around their base point. */
    private static double[] position(JSONObject v, long t) {
        if (!v.getBooleanValue("online")) {
            t = Math.min(t, millis(v.getString("sendTime")));
        }
        double phase = t / 3600000.0 + v.getIntValue("autoId");
        return new double[]{v.getDoubleValue("lat") + 0.02 * Math.sin(phase), v.getDoubleValue("lng") + 0.02 * Math.cos(phase)};
    }

    private static long lastSend(JSONObject v) {
        return v.getBooleanValue("online") ? System.currentTimeMillis() / 1000 * 1000 : millis(v.getString("sendTime"));
    }

    private static int onlineState(JSONObject v) {
        return !v.getBooleanValue("online") ? 3 : v.getIntValue("velocity") > 0 ? 1 : 2;
    }

    private static String fmt(double d) {
        return String.format("%.6f", d);
    }

    // ---- online ----------------------------------------------------------------------------------

    private void online() {
        server.endpoint("ManageService/GetTransportOnlineList", c -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject v : vehicles(c.user)) {
                String type = c.data.getString("vehicleType");
                String term = c.data.getString("terminalType");
                if (bound(v) && (type == null || type.equals("0") || type.equals(v.getString("vehShipType")))
                        && (term == null || term.equals("0") || term.equals(v.getString("termType")))) {
                    mine.add(v);
                }
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject v : filter("vehicleTerminal", mine, c.data.getJSONObject("conditions"))) {
                rows.add(obj("autoId", v.getString("autoId"), "id", v.getString("id"), "plateNo", v.getString("plateNo"),
                        "driver", v.getString("driver"), "memberName", v.getString("memberName"), "address", v.getString("address"),
                        "sendTime", time(lastSend(v)), "velocity", v.getString("velocity"), "runState", v.getIntValue("runState"),
                        "state", onlineState(v), "isVideo", video(v), "punishCount", v.getIntValue("punishCount"),
                        "isPunishNow", punishedNow(v)));
            }
            return cursorPage(rows, c.data);
        });
        server.endpoint("ManageService/GetTransportOnlineDetails", c -> {
            JSONObject v = null;
            for (JSONObject o : vehicles(c.user)) {
                if (o.getString("id").equals(c.data.getString("id"))) {
                    v = o;
                }
            }
            if (v == null) {
                throw fail("车辆不存在");
            }
            double[] p = position(v, System.currentTimeMillis());
            List<JSONObject> sects = new ArrayList<>();
            JSONObject info = sect("Online", "在线信息", rows(v.getIntValue("vehShipType") == 2 ? "船名" : "车牌号", v.getString("plateNo"),
                    "状态", v.getBooleanValue("online") ? "在线" : "离线", "速度(km/h)", v.getString("velocity"),
                    "位置", v.getString("address"), "经纬度", fmt(p[0]) + "," + fmt(p[1]), "通信时间", time(lastSend(v)),
                    "终端号", v.getString("termNo"), "终端类型", v.getString("termTypeName"), "SIM卡号", v.getString("simNo"),
                    "驾驶员", v.getString("driver"), "违规次数", v.getString("punishCount")));
            info.put("head", head(v.getBooleanValue("online") ? "在线" : "离线", onlineState(v), 107));
            sects.add(info);
            List<JSONObject> buttons = new ArrayList<>();
            if (!v.getBooleanValue("online")) {
                buttons.add(btn("OnLineTeminalBindPlatformIP", "绑定平台IP"));
                buttons.add(btn("OnLineTeminalActivationPlateNo", "车牌号激活"));
            }
            return obj("id", v.getString("id"), "plateNo", v.getString("plateNo"), "termId", v.getString("termId"),
                    "videoDeviceId", v.getString("videoDeviceId"), "cameraNumber", v.getIntValue("cameraNumber"),
                    "isVideo", video(v), "list", sects, "buttons", buttons);
        });
        server.endpoint("TerminalService/AfreshBindingTerminalIPV2", c -> {
            JSONObject v = vehicleByPlate(c.user, c.data.getString("plateNo"));
            if (!bound(v)) {
                throw fail("车辆未绑定终端");
            }
            v.put("online", true);
            v.put("runState", 1);
            v.put("sendTime", ReplacementServer.now());
            return "已下发绑定平台IP指令，终端" + v.getString("termNo") + "已上线";
        });
        server.endpoint("TerminalService/AfreshActivationPlateNoFromVehicleOnLine", c -> {
            JSONObject v = vehicleByPlate(c.user, c.data.getString("plateNo"));
            if (!bound(v)) {
                throw fail("车辆未绑定终端");
            }
            v.put("online", true);
            v.put("runState", 1);
            v.put("sendTime", ReplacementServer.now());
            return "已下发车牌号激活指令，终端" + v.getString("termNo") + "已使用" + v.getString("plateNo") + "激活";
        });
    }

    private boolean punishedNow(JSONObject v) {
        for (JSONObject p : list(server.state.getJSONArray("punishes"))) {
            if (p.getString("vehicleId").equals(v.getString("id")) && p.getBooleanValue("isPunishNow")) {
                return true;
            }
        }
        return false;
    }

    // ---- punish ----------------------------------------------------------------------------------

    private List<JSONObject> punishes(JSONObject user) {
        List<String> ids = new ArrayList<>();
        for (JSONObject v : vehicles(user)) {
            ids.add(v.getString("id"));
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : list(server.state.getJSONArray("punishes"))) {
            if (ids.contains(p.getString("vehicleId"))) {
                list.add(p);
            }
        }
        return list;
    }

    private static List<JSONObject> punishRows(JSONObject p) {
        return rows(p.getIntValue("toolType") == 2 ? "船名" : "车牌号", p.getString("toolNo"), "违规类型", p.getString("punishName"),
                "时间", p.getString("createTime"), "地点", p.getString("address"), "罚款(元)", p.getString("amount"),
                "扣分", p.getString("score"), "状态", p.getIntValue("state") == 1 ? "已处理" : "未处理");
    }

    private void punish() {
        server.endpoint("ManageService/GetPunishList", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : filter("Punish", punishes(c.user), c.data.getJSONObject("conditions"))) {
                rows.add(obj("autoId", p.getString("autoId"), "id", p.getString("id"), "toolNo", p.getString("toolNo"),
                        "toolType", p.getIntValue("toolType"), "items", punishRows(p)));
            }
            return cursorPage(rows, c.data);
        });
        server.endpoint("ManageService/GetPunishDetails", c -> {
            JSONObject p = byField(new JSONArray(new ArrayList<>(punishes(c.user))), "id", c.data.getString("id"));
            if (p == null) {
                throw fail("违规记录不存在");
            }
            List<JSONObject> sects = new ArrayList<>();
            JSONObject info = sect("Punish", "违规信息", punishRows(p));
            info.put("head", head(p.getString("punishName"), p.getIntValue("state"), 106));
            sects.add(info);
            JSONObject v = byField(server.state.getJSONArray("vehicles"), "id", p.getString("vehicleId"));
            if (v != null) {
                sects.add(sect("Vehicle", "车辆信息", rows("驾驶员", v.getString("driver"), "终端号", v.getString("termNo"),
                        "累计违规", v.getString("punishCount"))));
            }
            return obj("list", sects);
        });
        server.endpoint("ManageService/GetVehicleSearchData", c -> {
            String key = c.data.getString("key") == null ? "" : c.data.getString("key");
            List<JSONObject> hits = new ArrayList<>();
            for (JSONObject v : vehicles(c.user)) {
                if (v.getString("plateNo").contains(key)) {
                    hits.add(vague(v.getString("plateNo"), v.getString("plateNo")));
                }
            }
            return hits;
        });
    }

    // ---- MapService --------------------------------------------------------------------------------

    private void map() {
        server.endpoint("MapService/Positioning", c -> {
            JSONObject v = vehicleByKey(c.user, c.data.getString("key"));
            long t = lastSend(v);
            double[] p = position(v, t);
            return obj("lat", fmt(p[0]), "lng", fmt(p[1]), "velocity", v.getString("velocity"), "sendTime", time(t),
                    "number", v.getString("plateNo"), "drawType", c.data.getIntValue("positionTarget"));
        });
        server.endpoint("MapService/GetVehiclePositioning", c -> {
            String plate = c.data.getString("plateNo") == null ? "" : c.data.getString("plateNo");
            String company = c.data.getString("companyID");
            if (company != null && !company.isEmpty() && !strings(c.user.getJSONArray("companyIds")).contains(company)) {
                throw fail("无权查看该公司车辆");
            }
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject v : vehicles(c.user)) {
                if (v.getString("plateNo").contains(plate)) {
                    double[] p = position(v, lastSend(v));
                    list.add(obj("plateNo", v.getString("plateNo"), "latitude", fmt(p[0]), "longitude", fmt(p[1]),
                            "velocity", v.getString("velocity"), "direction", v.getString("direction"), "online", onlineState(v)));
                }
            }
            return list;
        });
        server.endpoint("MapService/GetVehiclePositioningDetails", c -> {
            JSONObject v = vehicleByPlate(c.user, c.data.getString("plateNo"));
            long t = lastSend(v);
            double[] p = position(v, t);
            return obj("plateNo", v.getString("plateNo"), "plateColorName", v.getString("plateColorName"), "latitude", fmt(p[0]),
                    "longitude", fmt(p[1]), "direction", v.getString("direction"), "velocity", v.getString("velocity"),
                    "online", onlineState(v), "valid", bound(v), "sendTime", time(t), "updateDate", time(t),
                    "locationName", v.getString("address"), "alarmState", punishedNow(v) ? "违规报警" : "无",
                    "driver", v.getString("driver"), "memberName", v.getString("memberName"), "simNo", v.getString("simNo"),
                    "termNo", v.getString("termNo"), "vehicleRunState", v.getIntValue("runState"));
        });
        server.endpoint("MapService/GetHistoryPath", c -> {
            JSONObject v = vehicleByKey(c.user, c.data.getString("key"));
            long start = millis(c.data.getString("startTime"));
            long end = Math.min(millis(c.data.getString("endTime")), lastSend(v));
            if (end - start > 7L * 24 * 3600 * 1000) {
                throw fail("查询时间不能超过7天");
            }
            List<JSONObject> points = new ArrayList<>();
            for (long t = start; t <= end; t += STEP) {
                double[] p = position(v, t);
                points.add(obj("lat", fmt(p[0]), "lng", fmt(p[1])));
            }
            List<JSONObject> markers = new ArrayList<>();
            for (JSONObject m : list(server.state.getJSONArray("marks"))) {
                JSONObject w = byField(server.state.getJSONArray("waybills"), "id", m.getString("waybillId"));
                long t = millis(m.getString("createTime"));
                if (w != null && w.getString("plateNo").equals(v.getString("plateNo")) && t >= start && t <= end) {
                    double[] p = position(v, t);
                    markers.add(obj("lat", fmt(p[0]), "lng", fmt(p[1]), "markerType", m.getIntValue("markerState")));
                }
            }
            return obj("startTime", time(start), "endTime", time(end), "points", points, "markers", markers);
        });
    }
}
