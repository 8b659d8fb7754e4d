/*
 * Stand-in for the CG photo service the web pages hand the app (JS bridge cgwlUploadImage): the
 * form's config, the photo upload and the photo delete, under cgwl/ on the API port. Each call
 * needs a "blade-auth" header holding a live token or one of the seeded page keys; the answers are
 * computed from state.cgwl (atts config, stored images per sentCarSgleId).
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class CgwlEndpoints {

    private final ReplacementServer server;

    CgwlEndpoints(ReplacementServer server) {
        this.server = server;
    }

    private JSONObject cg() {
        return server.state.getJSONObject("cgwl");
    }

    Object handle(HttpExchange exchange, String path, String contentType, byte[] body) {
        String auth = exchange.getRequestHeaders().getFirst("blade-auth");
        if (auth == null || !cg().getJSONArray("keys").contains(auth)) {
            server.userOfToken(auth);
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        switch (path) {
            case "cgwl/attConfig":
                return config(query.get("sentCarSgleId"), null);
            case "cgwl/attConfigDetail":
                return config(query.get("sentCarSgleId"), query.get("code"));
            case "cgwl/upload":
            case "cgwl/uploadLocal":
                return upload(query, contentType, body);
            case "cgwl/deleteImg":
                return delete(JSON.parseObject(new String(body, StandardCharsets.UTF_8)).getString("sentCarSgleImgId"));
            default:
                throw new ReplacementServer.Refusal("I100001", "未知接口 " + path);
        }
    }

    /** The atts (or the one of a detail code) with the bill's stored images; images of no att go to otherAtts. */
    private JSONObject config(String bill, String code) {
        JSONArray atts = new JSONArray();
        JSONArray others = new JSONArray();
        for (Object o : cg().getJSONArray("images")) {
            JSONObject image = (JSONObject) o;
            if (bill != null && bill.equals(image.getString("sentCarSgleId")) && attOf(image.getString("imgType")) == null) {
                JSONObject other = new JSONObject();
                other.put("id", image.getString("id"));
                other.put("value", image.getString("url"));
                others.add(other);
            }
        }
        for (Object o : cg().getJSONArray("atts")) {
            JSONObject att = new JSONObject((JSONObject) o);
            if (code != null && !code.equals(att.getString("code"))) {
                continue;
            }
            JSONArray values = new JSONArray();
            for (Object i : cg().getJSONArray("images")) {
                JSONObject image = (JSONObject) i;
                if (bill != null && bill.equals(image.getString("sentCarSgleId")) && att.getString("code").equals(image.getString("imgType"))) {
                    JSONObject value = new JSONObject();
                    value.put("id", image.getString("id"));
                    value.put("value", image.getString("url"));
                    values.add(value);
                }
            }
            if (values.size() == 1 && att.getIntValue("maxImageCount") <= 1) {
                att.putAll(values.getJSONObject(0));
            } else if (!values.isEmpty()) {
                att.put("values", values);
            }
            atts.add(att);
        }
        JSONObject answer = new JSONObject();
        answer.put("atts", atts);
        answer.put("otherAtts", others);
        answer.put("optionData", cg().getJSONArray("optionData"));
        answer.put("inputData", cg().getJSONArray("inputData"));
        return answer;
    }

    private JSONObject attOf(String code) {
        for (Object o : cg().getJSONArray("atts")) {
            if (((JSONObject) o).getString("code").equals(code)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * Stores the "file" part as an image of the bill and answers the CG shape. The bill and type come
     * from the form's fields, else from the shot's record that the app's camera appends to the photo,
     * else from the URL's query.
     */
    private JSONObject upload(Map<String, String> query, String contentType, byte[] body) {
        if (contentType == null || !contentType.startsWith("multipart/")) {
            throw new ReplacementServer.Refusal("I100001", "没有收到文件");
        }
        JSONObject stored = server.upload(contentType, body);
        JSONObject record = record(server.file(stored.getString("name")));
        String bill = field(body, "sentCarSgleId", record.getString("sentCarSgleId") != null
                ? record.getString("sentCarSgleId") : query.get("sentCarSgleId"));
        String type = field(body, "imageType", field(body, "code", record.getString("imageType") != null
                ? record.getString("imageType") : query.get("imageType")));
        JSONObject image = new JSONObject();
        image.put("id", "CGIMG" + server.nextId());
        image.put("sentCarSgleId", bill);
        image.put("imgType", type);
        image.put("url", stored.getString("url"));
        image.put("file", stored.getString("name"));
        cg().getJSONArray("images").add(image);
        JSONObject answer = new JSONObject();
        answer.put("imgType", type);
        answer.put("isCompare", false);
        answer.put("isReal", true);
        answer.put("sentCarSgleId", bill);
        answer.put("url", image.getString("url"));
        return answer;
    }

    private String delete(String id) {
        for (Object o : cg().getJSONArray("images")) {
            JSONObject image = (JSONObject) o;
            if (image.getString("id").equals(id)) {
                cg().getJSONArray("images").remove(image);
                if (image.getString("file") != null) {
                    server.files.remove(image.getString("file"));
                }
                return "删除成功";
            }
        }
        throw new ReplacementServer.Refusal("I100001", "图片不存在");
    }

    /**
     * The JSON record the app's camera writes after the picture: its offset (8 bytes) and length
     * (4 bytes), little-endian, end the file. Empty when the photo carries none.
     */
    private static JSONObject record(byte[] photo) {
        if (photo == null || photo.length < 12) {
            return new JSONObject();
        }
        java.nio.ByteBuffer tail = java.nio.ByteBuffer.wrap(photo, photo.length - 12, 12).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        long offset = tail.getLong();
        int size = tail.getInt();
        if (offset < 0 || size <= 0 || offset + size > photo.length - 12) {
            return new JSONObject();
        }
        try {
            JSONObject record = JSON.parseObject(new String(photo, (int) offset, size, StandardCharsets.UTF_8));
            return record != null ? record : new JSONObject();
        } catch (RuntimeException notJson) {
            return new JSONObject();
        }
    }

    /** A text part's value, or the fallback. */
    private static String field(byte[] body, String name, String fallback) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int at = text.indexOf("name=\"" + name + "\"");
        if (at < 0) {
            return fallback;
        }
        int start = text.indexOf("\r\n\r\n", at) + 4;
        int end = text.indexOf("\r\n", start);
        return new String(body, start, end - start, StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return query;
    }
}
