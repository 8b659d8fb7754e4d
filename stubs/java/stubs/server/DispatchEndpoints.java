/*
 * Part of the stand-in for the transport company's server (see ReplacementServer): TrucksService
 * and ShippingService (dispatch waybills: lists, details, marks, history, payment, handover) and
 * the handover QR page.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static stubs.server.ReplacementServer.cursorPage;
import static stubs.server.Shapes.*;

/**
 * Registers the dispatch waybill calls on the server. The constructor binds one handler per call
 * name: service adds the shared list, detail, mark and history set twice, once for Trucks and once
 * for Shipping, and the mark, handover and receive-confirmation calls are added on their own.
 * Handlers read and change the waybill and mark objects that Waybills returns, and they check
 * access through Waybills.visible or, for the per-kind calls, mine. Refusals are thrown as what
 * fail builds, and list answers are paged by cursorPage. A handover takes two steps: handoverPage
 * shows a QR payload stamped with the current time, and handover accepts that payload, or a plain
 * waybill number, within HANDOVER_MILLIS.
 */
final class DispatchEndpoints {

    /** How long a handover QR code stays valid. */
    static final long HANDOVER_MILLIS = 10 * 60 * 1000L;

    private final ReplacementServer server;
    /**
     * Built over the same server; the static handoverPage makes a Waybills of its own.
     */
    private final Waybills waybills;

    DispatchEndpoints(ReplacementServer server) {
        this.server = server;
        this.waybills = new Waybills(server);
        service("TrucksService", "Trucks", "truck");
        service("ShippingService", "Shipping", "ship");
        // This alias always marks as kind "truck", the same as TrucksService/Mark.
        server.endpoint("DispatchCarService/Mark", c -> waybills.mark(c.user, c.data, "truck"));
        server.endpoint("TrucksService/HandoverTrucks", this::handover);
        // Access is checked inside the loop, just before each waybill is changed. If an id in the
        // middle is refused, the ids before it stay marked paid.
        server.endpoint("ManageService/ConfirmReceive", c -> {
            List<String> ids = strings(c.data.get("waybillIds"));
            if (ids.isEmpty()) {
                throw fail("请选择运单");
            }
            for (String id : ids) {
                JSONObject w = waybills.main(id);
                if (!Waybills.visible(c.user, w)) {
                    throw fail("无权操作运单" + w.getString("number"));
                }
                w.put("paid", true);
                w.put("updateDate", ReplacementServer.now());
            }
            return "已确认收款";
        });
    }

    /** The endpoints TrucksService and ShippingService share. */
    private void service(String service, String name, String kind) {
        // The filter template prefix. For "Trucks" the templates below are "Trucks", "TrucksChild"
        // and "TrucksMarkHistory".
        String tmpl = name;
        server.endpoint(service + "/Get" + name + "List", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject w : filter(tmpl, waybills.mains(c.user, kind), c.data.getJSONObject("conditions"))) {
                rows.add(Waybills.listRow(w));
            }
            return cursorPage(rows, c.data);
        });
        server.endpoint(service + "/GetChildList", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject ch : filter(tmpl + "Child", waybills.children(c.user, kind), c.data.getJSONObject("conditions"))) {
                rows.add(Waybills.childRow(ch));
            }
            return cursorPage(rows, c.data);
        });
        server.endpoint(service + "/Get" + name + "Details", c -> waybills.details(mine(c, c.data.getString("id"), kind)));
        server.endpoint(service + "/Get" + name + "ChildDetails", c -> {
            // The child's main waybill is resolved and checked with mine first, so a child of the
            // other kind or out of the caller's view is refused just as a main would be.
            JSONObject w = waybills.mainOfChild(c.data.getString("childId"));
            mine(c, w.getString("id"), kind);
            return waybills.childDetails(w, Waybills.child(w, c.data.getString("childId")));
        });
        server.endpoint(service + "/Mark", c -> waybills.mark(c.user, c.data, kind));
        server.endpoint(service + "/GetMarkHistory", c -> cursorPage(waybills.historyGroups(
                filter(tmpl + "MarkHistory", waybills.visibleMarks(c.user, kind), c.data.getJSONObject("conditions"))), c.data));
        server.endpoint(service + "/GetMarkDetails", c -> waybills.markDetails(c.data.getString("id")));
        server.endpoint(service + "/GetMarksBy" + name + "ID", c -> {
            // type 2: id names a child; its marks are its main's that name no child or name it
            String id = c.data.getString("id");
            boolean child = c.data.getIntValue("type") == 2;
            JSONObject w = mine(c, child ? waybills.mainOfChild(id).getString("id") : id, kind);
            List<JSONObject> marks = waybills.marksOf(w.getString("id"));
            // When child is false the predicate is always false, so a main id keeps every mark.
            marks.removeIf(m -> child && !m.getJSONArray("childIds").isEmpty() && !m.getJSONArray("childIds").contains(id));
            return waybills.historyGroups(marks);
        });
        server.endpoint(service + "/UploadImg2Marker", c -> {
            // The mark is looked up among all marks in state by markerId. The new photo ids are
            // appended to its atts and do not replace the ones already there.
            JSONObject m = byField(server.state.getJSONArray("marks"), "id", c.data.getString("markerId"));
            if (m == null) {
                throw fail("标记记录不存在");
            }
            List<String> atts = strings(c.data.get("atts"));
            if (atts.isEmpty()) {
                throw fail("请选择照片");
            }
            m.getJSONArray("atts").addAll(atts);
            return "补传成功";
        });
    }

    /**
     * The refusal text is the same whether the waybill is of the other kind or not visible to the
     * caller.
     */
    private JSONObject mine(ReplacementServer.Call c, String id, String kind) {
        JSONObject w = waybills.main(id);
        if (!w.getString("kind").equals(kind) || !Waybills.visible(c.user, w)) {
            throw fail("运单不存在或无权查看");
        }
        return w;
    }

    /** Moves the waybill of a scanned handover QR to the scanning driver's vehicle. */
    private Object handover(ReplacementServer.Call c) {
        // String.valueOf turns a missing id into the text "null", so trim does not throw on it.
        String code = String.valueOf(c.data.getString("id")).trim();
        // fastjson's getLongValue gives 0 when the field is absent, and the expiry check then
        // refuses it unless the QR path below replaces t.
        long t = c.data.getLongValue("takeEffectTime");
        JSONObject[] found = waybills.byNumber(code);
        if (found == null) {
            // the scanned QR text itself: Base64 of {code, no, t}
            try {
                // The MIME decoder skips characters outside the Base64 alphabet, such as line
                // breaks. Any failure here (bad Base64, text that is not JSON, a missing code)
                // leaves found null.
                JSONObject qr = JSON.parseObject(new String(Base64.getMimeDecoder().decode(code), StandardCharsets.UTF_8));
                found = waybills.byNumber(qr.getString("code"));
                t = qr.getLongValue("t");
            } catch (RuntimeException e) {
                found = null;
            }
        }
        if (found == null) {
            throw fail("无法识别的交接二维码");
        }
        JSONObject w = found[0];
        if (!Waybills.truck(w)) {
            throw fail("只有派车单可以交接");
        }
        // Example: with t from 11 minutes ago the gap is 660000 ms, which is more than 600000, so
        // the code is expired. A t 5 minutes ahead of the clock still passes.
        if (Math.abs(System.currentTimeMillis() - t) > HANDOVER_MILLIS) {
            throw fail("交接二维码已过期，请重新生成");
        }
        // A markerState of 2 or higher is refused.
        if (w.getIntValue("markerState") >= 2) {
            throw fail("运单已到达，不能交接");
        }
        // A plate or vehicle id sent in the request overrides the caller's bound vehicle. Only the
        // plate has to be present; vehicleId may stay null.
        String plateNo = c.data.getString("plateNo") != null ? c.data.getString("plateNo") : c.user.getString("plateNo");
        String vehicleId = c.data.getString("vehicleId") != null ? c.data.getString("vehicleId") : c.user.getString("vehicleId");
        if (plateNo == null || plateNo.isEmpty()) {
            throw fail("请先绑定车辆");
        }
        // This check runs after the plate check, so a caller with no plate gets the binding
        // message even when the waybill belongs to another carrier.
        if (!w.getString("carrierId").equals(c.user.getString("carrierId"))) {
            throw fail("运单不属于当前承运商");
        }
        w.put("plateNo", plateNo);
        w.put("vehicleId", vehicleId);
        w.put("updateDate", ReplacementServer.now());
        waybills.notifyUsers(w, "交接", "运单" + w.getString("number") + "已交接给" + plateNo);
        return w.getString("id");
    }

    /** The handover QR page: the QR payload Base64(JSON {code, no, t}) as the page's text and data. */
    static String handoverPage(ReplacementServer server, String rawQuery) {
        // The token comes in the query string. A Refusal from userOfToken or from the visibility
        // check becomes a short error page instead of an exception.
        Map<String, String> q = query(rawQuery);
        String body;
        try {
            JSONObject user = server.userOfToken(q.get("token"));
            JSONObject w = new Waybills(server).main(q.get("id"));
            if (!Waybills.visible(user, w)) {
                throw fail("无权查看该运单");
            }
            // The payload is the JSON {code: waybill id, no: number, t: now in ms}, encoded as
            // UTF-8 and then Base64. handover decodes it and passes the code field, which is the
            // id, to byNumber.
            String payload = Base64.getEncoder().encodeToString(obj("code", w.getString("id"), "no", w.getString("number"),
                    "t", System.currentTimeMillis()).toJSONString().getBytes(StandardCharsets.UTF_8));
            body = "<h3>运单交接</h3><p>运单号：" + w.getString("number") + "</p><p>车牌号：" + w.getString("plateNo")
                    + "</p><p>请接收司机在“我的”中扫描此二维码（" + HANDOVER_MILLIS / 60000 + "分钟内有效）</p>"
                    + "<pre id='qrcode' data-qr='" + payload + "'>" + payload + "</pre>"
                    + "<script>function jsBack(){return null;}if(window.android){android.hideLoad('{}');}</script>";
        } catch (ReplacementServer.Refusal r) {
            // Refusal codes 301 and 303 call the android bridge's loginInvalid or loginRepeat on
            // the page. Any other code only shows its message.
            String bridge = "301".equals(r.code) ? "loginInvalid" : "303".equals(r.code) ? "loginRepeat" : null;
            body = "<p>" + r.getMessage() + "</p>" + (bridge == null ? ""
                    : "<script>if(window.android){android." + bridge + "('{}');}</script>");
        }
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>运单交接</title></head><body>" + body + "</body></html>";
    }
}
