/*
 * Stands in for the shop server (WebSSMManagement) that the app talks to and that cannot be had.
 * Listens on 127.0.0.1, answers the app's "/WebSSMManagement/<name>.IPIEN" requests from data
 * kept in memory (seeded from <data>/seed.json, never written back) and serves the images under
 * <data>/image/. Start: mvn -q test-compile exec:java [-Dexec.args="port dataFolder"].
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import quavitec.qiu.com.wannonglianchuangno1.mi.DES3;

/**
 * Requests under the root are routed by handle. Paths under image/ are served from uploaded head
 * portraits or the data folder. Names ending in .IPIEN are looked up in the apis map, which apis()
 * fills during construction, and their parameters are merged from the query string and then from
 * either a multipart or a URL-encoded body. Handlers read and change the shared data object
 * through all, first, record and newId, and most reply with a JSON object whose error_code is
 * 10000 on success. The login handler instead returns its reply as a DES3-encoded string. Unknown
 * names get a 404, and any thrown exception gets a 500 carrying the exception's text.
 */
public class ShopServer {
    interface Api {
        Object call(Map<String, String> p) throws Exception;
    }

    private static final String ROOT = "/WebSSMManagement/";
    private static final String[] REBATES = {"20%", "50%", "80%", "100%", "120%", "150%"};

    /** The data in memory: arrays users, invitations, proving_codes, suppliers, classification1s,
     *  commodities, carousel_figures, partitions, shopping_carts, purchase_records, evaluates,
     *  transactions, shares, and the object new_user (the defaults of a registered user). */
    public final JsonObject data;
    private final File dataDir;
    private final HttpServer server;
    private final Map<String, byte[]> heads = new HashMap<>();
    private final Map<String, Api> apis = new HashMap<>();
    private final Random random = new Random();

    public ShopServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, "seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(ROOT, this::handle);
        apis();
    }

    public void start() {
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ShopServer s = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/server/data"));
        s.start();
        System.out.println("Shop server at http://127.0.0.1:" + s.getPort() + ROOT);
    }

    private void apis() {
        // 用户
        apis.put("selectByPhoneAndPassword", p -> {
            JsonObject u = first(all("users", "phone", p.get("phone"), "password", p.get("password")));
            return u == null ? code(10001) : DES3.encode(login(u).toString());
        });
        apis.put("addUserInfo", p -> {
            if (first(all("users", "phone", p.get("phone"))) != null) return code(10001);
            JsonObject u = data.getAsJsonObject("new_user").deepCopy();
            u.addProperty("id", newId("users"));
            for (String k : new String[]{"phone", "nickName", "password", "head_image"})
                if (p.containsKey(k)) u.addProperty(k, p.get(k));
            u.addProperty("registration_time", now());
            arr("users").add(u);
            return login(u);
        });
        apis.put("uploadhead", p -> {
            String fn = p.getOrDefault("file.filename", "");
            String name = "head" + System.currentTimeMillis() + "_" + heads.size()
                    + (fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : ".jpg");
            heads.put(name, p.get("file").getBytes(StandardCharsets.ISO_8859_1));
            return with(ok(), "imageName", name);
        });
        apis.put("getProvingCode", p -> {
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            JsonObject pc = first(all("proving_codes", "phone", p.get("phone")));
            if (pc == null) {
                pc = new JsonObject();
                pc.addProperty("phone", p.get("phone"));
                arr("proving_codes").add(pc);
            }
            pc.addProperty("provingCode", code);
            return with(with(ok(), "phone", p.get("phone")), "provingCode", code);
        });
        // 邀请码与红包
        apis.put("selectInvitationByUserAndCode", p -> {
            JsonObject inv = first(all("invitations", "invitation_code", p.get("invitation_code")));
            if (inv == null || s(inv, "user_id").equals(p.get("user_id"))) return code(10001);
            inv.addProperty("number", i(inv, "number") + 1);
            return ok();
        });
        apis.put("selectInvitationByuser_id", p -> {
            JsonObject inv = first(all("invitations", "user_id", p.get("user_id")));
            return inv == null ? code(10002) : with(ok(), "invitation", inv);
        });
        apis.put("grabRedEnvelope", p -> {
            JsonObject inv = first(all("invitations", "user_id", p.get("user_id")));
            JsonObject u = first(all("users", "id", p.get("user_id")));
            if (inv == null || u == null || i(inv, "number") <= 0) return code(10002);
            inv.addProperty("number", i(inv, "number") - 1);
            double amount = (50 + random.nextInt(950)) / 100.0;
            u.addProperty("red_package", money(u.get("red_package").getAsDouble() + amount));
            JsonObject t = record("transactions", p.get("user_id"));
            t.addProperty("transaction_type", 4);
            t.addProperty("payment", 1);
            t.addProperty("rebate", 0);
            t.addProperty("integral", 0);
            t.addProperty("red_package", amount);
            return with(ok(), "redEnvelope", money(amount));
        });
        // 分享
        apis.put("selectShareByUserAndCode", p -> {
            JsonObject sh = first(all("shares", "share_code", p.get("share_code")));
            return sh == null ? code(10001) : with(ok(), "share", sh);
        });
        apis.put("selectShareByuser_id", p -> {
            String uid = p.get("user_id"), cid = p.get("commodity_id");
            if (all("purchase_records", "user_id", uid, "commodity_id", cid).isEmpty()) return code(10005);
            JsonObject sh = first(all("shares", "user_id", uid, "commodity_id", cid));
            if (sh == null) {
                sh = record("shares", uid);
                sh.addProperty("commodity_id", Integer.parseInt(cid));
                sh.addProperty("share_code", String.format("%06X", random.nextInt(0x1000000)));
            }
            return with(ok(), "share", sh);
        });
        apis.put("selectShare_recordByUi", p -> {
            JsonArray a = new JsonArray();
            for (JsonObject sh : all("shares", "user_id", p.get("id"))) {
                JsonObject r = sh.deepCopy();
                r.add("commodity", commodity(s(sh, "commodity_id")));
                r.add("info", userInfo(s(sh, "user_id")));
                a.add(r);
            }
            return with(ok(), "share_records", a);
        });
        // 购物车
        apis.put("selectShopping_cartByUserId", p -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject r : all("shopping_carts", "user_id", p.get("userId")))
                l.add(join(r, "commodity_chart", "commodity_name", "storage_form"));
            return with(ok(), "list", page(l, p));
        });
        apis.put("addShoppingcart", p -> {
            for (JsonElement e : JsonParser.parseString(p.get("shoppingcarts")).getAsJsonObject().getAsJsonArray("list")) {
                JsonObject in = e.getAsJsonObject();
                JsonObject r = first(all("shopping_carts", "user_id", s(in, "user_id"), "commodity_id", s(in, "commodity_id")));
                if (r == null) {
                    r = record("shopping_carts", s(in, "user_id"));
                    r.addProperty("commodity_id", i(in, "commodity_id"));
                    r.addProperty("number", 0);
                }
                r.addProperty("number", i(r, "number") + i(in, "number"));
            }
            return ok();
        });
        apis.put("updateShoppingcartById", p -> {
            JsonObject r = first(all("shopping_carts", "id", p.get("id")));
            if (r == null) return code(10001);
            int n = i(r, "number") + Integer.parseInt(p.get("number"));
            r.addProperty("number", n);
            if (n > 0) return with(ok(), "content", "数量已改为" + n);
            arr("shopping_carts").remove(r);
            return with(ok(), "content", "已从购物车删除");
        });
        // 分类与商品
        apis.put("selectClassification1", p -> with(ok(), "classification1s", arr("classification1s")));
        apis.put("selectCommodity_classificationByclassification", p ->
                commodities(all("commodities", "classification2_id", p.get("id"))));
        apis.put("selectCommodityBysubarea", p -> commodities(all("commodities", "subarea_id", p.get("id"))));
        apis.put("selectCommodityByCommodity_rebate", p ->
                commodities(all("commodities", "commodity_rebate", p.get("commodity_rebate"))));
        apis.put("selectCommodityByPreferential", p -> commodities(all("commodities", "preferential", "true")));
        apis.put("selectCommodityByBoutique", p -> commodities(all("commodities", "boutique", "true")));
        apis.put("selectCommodityById", p -> one(commodity(p.get("id"))));
        apis.put("selectCommodityByCommodity_code", p ->
                one(first(all("commodities", "commodity_number", p.get("commodity_code")))));
        apis.put("selectSupplierAll", p -> with(ok(), "supplies", arr("suppliers")));
        apis.put("selectCommodityBySupplier", p -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : all("commodities", "supplier_id", p.get("supplier_id")))
                a.add(price(pick(c, "id", "commodity_name", "commodity_chart", "commodity_price")));
            return with(ok(), "list", a);
        });
        // 首页
        apis.put("selectCarousel_figure", p -> with(ok(), "Carousel_figure", arr("carousel_figures")));
        apis.put("selectShouye", p -> {
            List<List<JsonObject>> groups = new ArrayList<>();
            groups.add(all("commodities", "seckill", "true"));
            groups.add(all("commodities", "preferential", "true"));
            for (String r : REBATES) groups.add(all("commodities", "commodity_rebate", r));
            groups.add(all("commodities", "boutique", "true"));
            JsonArray list = new JsonArray();
            for (int g = 0; g < groups.size(); g++) {
                JsonArray a = new JsonArray();
                for (JsonObject c : groups.get(g)) {
                    JsonObject o = pick(c, "commodity_name", "commodity_chart", "commodity_price");
                    o.add("idd", c.get("id"));
                    o.add("commodity_id", c.get("id"));
                    o.add("remarks", c.get("commodity_remarks"));
                    o.addProperty("commodity_partition_id", "" + (g + 1));
                    o.addProperty("display_level", "1");
                    a.add(o);
                }
                list.add(a);
            }
            return with(with(ok(), "list", list), "partitions", arr("partitions"));
        });
        // 评价
        apis.put("selectEvaluateByCommodity_id", p -> {
            JsonArray a = new JsonArray();
            for (JsonObject ev : all("evaluates", "commodity_id", p.get("id"))) {
                JsonObject o = ev.deepCopy();
                o.add("userInfo", userInfo(s(ev, "user_id")));
                a.add(o);
            }
            return with(ok(), "list", a);
        });
        apis.put("addEvaluate", p -> {
            String uid = p.get("user_id"), cid = p.get("commodity_id");
            long received = all("purchase_records", "user_id", uid, "commodity_id", cid).stream()
                    .filter(r -> i(r, "order_status_id") >= 3).count();
            if (all("evaluates", "user_id", uid, "commodity_id", cid).size() >= received) return code(10003);
            JsonObject ev = record("evaluates", uid);
            ev.addProperty("commodity_id", Integer.parseInt(cid));
            ev.addProperty("evaluate_content", p.get("evaluate_content"));
            ev.addProperty("show_state_id", 1);
            ev.add("reply", new JsonArray());
            return ok();
        });
        // 订单与交易
        apis.put("selectPurchase_recordsByUserid", p -> {
            JsonObject o = ok();
            for (int st = 1; st <= 4; st++) o.add("list" + st, page(orders(p.get("userId"), "" + st), p));
            return o;
        });
        apis.put("selectPurchase_recordsByUseridAndStatus", p ->
                with(ok(), "list", page(orders(p.get("userId"), p.get("status_id")), p)));
        apis.put("updatePurchase_recordsById", p -> {
            JsonObject r = first(all("purchase_records", "id", p.get("id")));
            if (r == null) return code(10001);
            r.addProperty("order_status_id", Integer.parseInt(p.get("order_status_id")));
            return ok();
        });
        apis.put("selectTransactionByType", p -> with(ok(), "list",
                page(all("transactions", "user_id", p.get("userId"), "transaction_type", p.get("transaction_type")), p)));
    }

    // ---- replies built from the data ----

    private JsonObject login(JsonObject u) {
        return with(with(ok(), "usersInfo", u), "Member", u.get("Member"));
    }

    private JsonObject userInfo(String id) {
        return pick(first(all("users", "id", id)), "id", "nickName", "head_image");
    }

    private JsonObject commodity(String id) {
        return first(all("commodities", "id", id));
    }

    private JsonObject one(JsonObject c) {
        return c == null ? code(10001) : with(ok(), "commodity", c);
    }

    /** The commodity list shape of Commodity_classificationModel. */
    private JsonObject commodities(List<JsonObject> cs) {
        JsonArray a = new JsonArray();
        for (JsonObject c : cs) {
            JsonObject o = pick(c, "id", "classification2_id", "commodity_price", "commodity_chart", "commodity_name");
            o.add("commodity_id", c.get("id"));
            o.add("remarks", c.get("commodity_remarks"));
            a.add(o);
        }
        return with(ok(), "list", a);
    }

    private List<JsonObject> orders(String userId, String status) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : all("purchase_records", "user_id", userId, "order_status_id", status))
            l.add(join(r, "commodity_chart", "commodity_name"));
        return l;
    }

    /** A copy of row r with the keys taken from its commodity; commodity_price as a number. */
    private JsonObject join(JsonObject r, String... keys) {
        JsonObject o = r.deepCopy(), c = commodity(s(r, "commodity_id"));
        for (String k : keys) o.add(k, c.get(k));
        if (!o.has("commodity_price")) o.add("commodity_price", c.get("commodity_price"));
        return price(o);
    }

    private static JsonObject price(JsonObject o) {
        o.addProperty("commodity_price", o.get("commodity_price").getAsDouble());
        return o;
    }

    // ---- small helpers ----

    private JsonArray arr(String k) {
        return data.getAsJsonArray(k);
    }

    /** Rows of array k whose fields equal the given texts: all(k, field1, value1, field2, value2...). */
    private List<JsonObject> all(String k, String... fieldValues) {
        List<JsonObject> l = new ArrayList<>();
        next:
        for (JsonElement e : arr(k)) {
            for (int j = 0; j < fieldValues.length; j += 2)
                if (!s(e.getAsJsonObject(), fieldValues[j]).equals(fieldValues[j + 1])) continue next;
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static JsonObject first(List<JsonObject> l) {
        return l.isEmpty() ? null : l.get(0);
    }

    /** A new row in array k with a fresh id, user_id and date_time. */
    private JsonObject record(String k, String userId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", newId(k));
        o.addProperty("user_id", Integer.parseInt(userId));
        o.addProperty("date_time", now());
        arr(k).add(o);
        return o;
    }

    private int newId(String k) {
        int id = 0;
        for (JsonElement e : arr(k)) id = Math.max(id, i(e.getAsJsonObject(), "id"));
        return id + 1;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.get(k));
        return o;
    }

    private static String s(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    private static int i(JsonObject o, String k) {
        return o.get(k).getAsInt();
    }

    private static JsonArray page(List<JsonObject> l, Map<String, String> p) {
        int row = p.containsKey("row") ? Integer.parseInt(p.get("row")) : l.size();
        int from = p.containsKey("page") ? (Integer.parseInt(p.get("page")) - 1) * row : 0;
        JsonArray a = new JsonArray();
        for (int j = from; j < l.size() && j < from + row; j++) a.add(l.get(j));
        return a;
    }

    private static JsonObject code(int c) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", c);
        return o;
    }

    private static JsonObject ok() {
        return code(10000);
    }

    private static JsonObject with(JsonObject o, String k, Object v) {
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else o.addProperty(k, (String) v);
        return o;
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(ROOT.length());
        int status = 200;
        String type = "application/json;charset=UTF-8";
        byte[] out;
        try {
            byte[] body = read(ex.getRequestBody());
            Api api = name.endsWith(".IPIEN") ? apis.get(name.substring(0, name.length() - 6)) : null;
            if (name.startsWith("image/")) {
                out = image(name.substring(6));
                type = URLConnection.guessContentTypeFromName(name);
            } else if (api != null) {
                Map<String, String> p = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), p);
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.startsWith("multipart/")) multipart(body, ct, p);
                else form(new String(body, StandardCharsets.UTF_8), p);
                out = api.call(p).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                out = null;
            }
            if (out == null) {
                status = 404;
                out = ("Not found: " + name).getBytes(StandardCharsets.UTF_8);
                type = "text/plain;charset=UTF-8";
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = e.toString().getBytes(StandardCharsets.UTF_8);
            type = "text/plain;charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** The file image/<folder>/<name>, or an uploaded head portrait; null when absent. */
    private byte[] image(String path) throws IOException {
        if (path.startsWith("head_portrait/") && heads.containsKey(path.substring(14))) return heads.get(path.substring(14));
        File f = new File(new File(dataDir, "image"), path);
        return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    /** Adds the fields of a URL query or an application/x-www-form-urlencoded body. */
    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            p.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"(?:; *filename=\"([^\"]*)\")?");

    /** Adds the parts of a multipart/form-data body; a file part's bytes as ISO-8859-1 text,
     *  its file name under "<field>.filename". */
    private static void multipart(byte[] body, String ct, Map<String, String> p) {
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = NAME.matcher(h < 0 ? "" : part.substring(0, h));
            if (!m.find()) continue;
            String value = part.substring(h + 4, part.length() - 2);
            if (m.group(2) != null) p.put(m.group(1) + ".filename", m.group(2));
            else value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            p.put(m.group(1), value);
        }
    }
}
