// A stand-in for the app's backend (ApiService.BASE_API), for runs and tests on this machine.
// Plain Java 11 + Gson: an HTTP server on 127.0.0.1 keeping its state in memory, seeded from /backend/seed.json.
// Start: java -cp <classes>:<gson jar> backend.BackendServer [port]   (default 8080)
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {
    static class Item {
        String id, steamAssetId, gameId, marketHashName, marketName, sellPrice, iconUrl, templateId, wear;
        List<String> lableNames = new ArrayList<String>();
    }

    static class Good {
        String goodsId, goodsPrice;
        int goodsNum = 1;
        Item item;
    }

    static class Order {
        String orderId;
        double amount;
        boolean paid;
    }

    static class Member {
        String telephone, id, nickname, avatar = "", steamId = "";
        double balance;
        List<Item> items = new ArrayList<Item>();
        List<Good> goods = new ArrayList<Good>();
        List<Order> orders = new ArrayList<Order>();
    }

    static class Page {
        String pageType, pcImagesUrl, content, androidUrl;
    }

    static class Seed {
        List<Page> banners = new ArrayList<Page>();
        List<Page> notices = new ArrayList<Page>();
        List<Member> members = new ArrayList<Member>();
    }

    /** A success: its msg and data. */
    static class Msg {
        final String msg;
        final JsonElement data;

        Msg(String msg, JsonElement data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** A refusal: answered as {"code":code,"msg":msg,"data":null}. */
    static class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final String EXPIRED = "登录已过期，请重新登录";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Object lock = new Object();
    private final Seed seed;
    private final Map<String, Member> members = new LinkedHashMap<String, Member>();
    private final Map<String, Member> tokens = new HashMap<String, Member>();
    private final Map<String, String> lastCodes = new HashMap<String, String>();
    private final Map<String, String> liveCodes = new HashMap<String, String>();
    private int nextMemberId = 1001, nextGoodsId = 4001, nextRechargeId = 1;
    private HttpServer server;

    private BackendServer() {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IllegalStateException("/backend/seed.json not on the class path");
        }
        seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        for (Member m : seed.members) {
            members.put(m.telephone, m);
            nextMemberId = Math.max(nextMemberId, Integer.parseInt(m.id) + 1);
            for (Good g : m.goods) {
                nextGoodsId = Math.max(nextGoodsId, Integer.parseInt(g.goodsId) + 1);
            }
        }
    }

    public static BackendServer start(int port) throws IOException {
        final BackendServer b = new BackendServer();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        b.server.createContext("/", b::handle);
        b.server.start();
        return b;
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in running at " + b.url());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String codeFor(String telephone) {
        synchronized (lock) {
            return lastCodes.get(telephone);
        }
    }

    public double balanceOf(String telephone) {
        synchronized (lock) {
            Member m = members.get(telephone);
            return m == null ? 0 : m.balance;
        }
    }

    public String steamIdOf(String telephone) {
        synchronized (lock) {
            Member m = members.get(telephone);
            return m == null ? null : m.steamId;
        }
    }

    public boolean orderPaid(String orderId) {
        synchronized (lock) {
            Order o = findOrder(null, orderId);
            return o != null && o.paid;
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String body = "POST".equals(method) ? read(ex.getRequestBody()) : "";
            String token = ex.getRequestHeaders().getFirst("Authorization");
            JsonObject answer;
            try {
                Msg ok;
                synchronized (lock) {
                    ok = route(method, path, q, body, token == null ? "" : token.trim());
                }
                if (ok == null) {
                    send(ex, 404, reply(404, "接口不存在", null));
                    return;
                }
                answer = reply(200, ok.msg, ok.data);
            } catch (Refusal r) {
                answer = reply(r.code, r.getMessage(), null);
            } catch (RuntimeException e) {
                answer = reply(500, "请求参数错误", null);
            }
            send(ex, 200, answer);
        } finally {
            ex.close();
        }
    }

    /** The answer to a request, or null when no endpoint has that method and path (HTTP 404). */
    private Msg route(String method, String path, Map<String, String> q, String body, String token) {
        boolean get = "GET".equals(method), post = "POST".equals(method);
        if (get && path.equals("member/member/getAuthCode")) {
            return sendCode(q.get("telephone"));
        }
        if (post && path.equals("auth/login/sso")) {
            return login(object(body));
        }
        String[] known = {"GET member/member/memberinfo", "GET goodsSearch/appGoods/selectHomeGoodsList",
            "GET goodsSearch/appGoods/selectMySellList", "GET clientSteam/steam-user-item/list",
            "POST member/commodity/newarrivals", "POST member/commodity/shelves", "POST clientSteam/steam-user/bind",
            "GET order/pay/app", "GET order/wallet/recharge"};
        String key = method + " " + path;
        boolean page = get && (path.matches("pageInfo/appBanner/listByPage/[^/]+") || path.matches("pageInfo/appAnnouncement/listByPage/[^/]+"));
        if (!page && !Arrays.asList(known).contains(key)) {
            return null;
        }
        if (token.startsWith("Bearer ")) {
            token = token.substring(7).trim();
        }
        Member me = tokens.get(token);
        if (me == null) {
            throw new Refusal(401, EXPIRED);
        }
        if (page) {
            boolean banner = path.startsWith("pageInfo/appBanner/");
            String type = path.substring(path.lastIndexOf('/') + 1);
            JsonArray list = new JsonArray();
            for (Page p : banner ? seed.banners : seed.notices) {
                if (type.equals(p.pageType)) {
                    JsonObject o = new JsonObject();
                    o.addProperty(banner ? "pcImagesUrl" : "content", banner ? p.pcImagesUrl : p.content);
                    o.addProperty("androidUrl", p.androidUrl);
                    list.add(o);
                }
            }
            return new Msg("查询成功", list);
        }
        if (key.equals("GET member/member/memberinfo")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", me.id);
            o.addProperty("nickname", me.nickname);
            o.addProperty("avatar", me.avatar);
            o.addProperty("steamId", me.steamId);
            return new Msg("查询成功", o);
        }
        if (key.equals("GET goodsSearch/appGoods/selectHomeGoodsList") || key.equals("GET goodsSearch/appGoods/selectMySellList")) {
            String game = q.get("gameId");
            List<JsonElement> all = new ArrayList<JsonElement>();
            for (Member m : members.values()) {
                if (m == me || path.endsWith("selectHomeGoodsList")) {
                    for (Good g : m.goods) {
                        if (empty(game) || game.equals(g.item.gameId)) {
                            all.add(goodJson(g));
                        }
                    }
                }
            }
            return new Msg("查询成功", pageOf(all, q.get("pageNum"), q.get("pageSize")));
        }
        if (key.equals("GET clientSteam/steam-user-item/list")) {
            String game = q.get("gameId");
            List<JsonElement> all = new ArrayList<JsonElement>();
            for (Item i : me.items) {
                if (empty(game) || game.equals(i.gameId)) {
                    all.add(itemJson(me, i));
                }
            }
            return new Msg("查询成功", pageOf(all, q.get("current"), q.get("size")));
        }
        if (key.equals("POST member/commodity/newarrivals")) {
            return newArrivals(me, array(body));
        }
        if (key.equals("POST member/commodity/shelves")) {
            return shelves(me, array(body));
        }
        if (key.equals("POST clientSteam/steam-user/bind")) {
            String value = str(object(body), "value");
            if (empty(value)) {
                throw new Refusal(500, "绑定信息不能为空");
            }
            me.steamId = value.trim();
            return new Msg("绑定成功", null);
        }
        if (key.equals("GET order/pay/app")) {
            return pay(me, q.get("payType"), q.get("orderId"));
        }
        return recharge(q.get("amount"), q.get("payType"));
    }

    private Msg sendCode(String telephone) {
        if (empty(telephone)) {
            throw new Refusal(500, "请输入手机号");
        }
        telephone = telephone.trim();
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        lastCodes.put(telephone, code);
        liveCodes.put(telephone, code);
        // The code is only printed to standard output and kept for codeFor; no text message goes
        // to the phone, as the "[SMS]" label marks, so a client waiting for one gets nothing.
        System.out.println("[SMS] " + telephone + ": " + code);
        return new Msg("验证码已发送", null);
    }

    private Msg login(JsonObject req) {
        String tel = str(req, "telephone"), code = str(req, "code");
        tel = tel == null ? "" : tel.trim();
        if (empty(code) || !code.trim().equals(liveCodes.get(tel))) {
            throw new Refusal(500, "验证码错误");
        }
        liveCodes.remove(tel);
        Member m = members.get(tel);
        if (m == null) {
            m = new Member();
            m.telephone = tel;
            m.id = String.valueOf(nextMemberId++);
            m.nickname = "用户" + (tel.length() > 4 ? tel.substring(tel.length() - 4) : tel);
            members.put(tel, m);
        }
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x));
        }
        tokens.put(token.toString(), m);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token.toString());
        return new Msg("登录成功", o);
    }

    private Msg newArrivals(Member me, JsonArray req) {
        if (req.size() == 0) {
            throw new Refusal(500, "请选择要上架的饰品");
        }
        List<Item> picked = new ArrayList<Item>();
        List<String> prices = new ArrayList<String>();
        for (JsonElement e : req) {
            JsonObject o = e.getAsJsonObject();
            String assetId = str(o, "assetId");
            Item found = null;
            for (Item i : me.items) {
                if (i.steamAssetId.equals(assetId) && !picked.contains(i)) {
                    found = i;
                }
            }
            if (found == null) {
                throw new Refusal(500, "饰品不存在");
            }
            String price = str(o, "price");
            price = money(empty(price) ? found.sellPrice : price.trim());
            if (price == null) {
                throw new Refusal(500, "价格错误");
            }
            picked.add(found);
            prices.add(price);
        }
        for (int k = 0; k < picked.size(); k++) {
            Good g = new Good();
            g.goodsId = String.valueOf(nextGoodsId++);
            g.goodsPrice = prices.get(k);
            g.item = picked.get(k);
            me.items.remove(g.item);
            me.goods.add(g);
        }
        return new Msg("上架成功", null);
    }

    private Msg shelves(Member me, JsonArray req) {
        if (req.size() == 0) {
            throw new Refusal(500, "请选择要下架的饰品");
        }
        List<Good> picked = new ArrayList<Good>();
        for (JsonElement e : req) {
            String goodsId = str(e.getAsJsonObject(), "goodsId");
            Good found = null;
            for (Good g : me.goods) {
                if (g.goodsId.equals(goodsId) && !picked.contains(g)) {
                    found = g;
                }
            }
            if (found == null) {
                throw new Refusal(500, "饰品不存在");
            }
            picked.add(found);
        }
        for (Good g : picked) {
            me.goods.remove(g);
            me.items.add(g.item);
        }
        return new Msg("下架成功", null);
    }

    private Msg pay(Member me, String payType, String orderId) {
        if (!"0".equals(payType) && !"1".equals(payType) && !"2".equals(payType)) {
            throw new Refusal(500, "不支持的支付方式");
        }
        Order o = findOrder(me, orderId);
        if (o == null) {
            throw new Refusal(500, "订单不存在");
        }
        if (o.paid) {
            throw new Refusal(500, "订单已支付");
        }
        if ("0".equals(payType)) {
            if (me.balance + 1e-9 < o.amount) {
                throw new Refusal(500, "余额不足");
            }
            me.balance = Math.round((me.balance - o.amount) * 100) / 100.0;
            o.paid = true;
            return new Msg("支付成功", null);
        }
        return payData(payType, o.orderId, o.amount, "Vsgo订单");
    }

    private Msg recharge(String amount, String payType) {
        String money = money(amount == null ? null : amount.trim());
        if (money == null) {
            throw new Refusal(500, "充值金额错误");
        }
        if (!"1".equals(payType) && !"2".equals(payType)) {
            throw new Refusal(500, "不支持的支付方式");
        }
        return payData(payType, String.format(Locale.ROOT, "R%06d", nextRechargeId++), Double.parseDouble(money), "Vsgo钱包充值");
    }

    /** What the billing SDKs take: Alipay an order text, WeChat the PayReq fields. The order stays unpaid. */
    private Msg payData(String payType, String tradeNo, double amount, String subject) {
        JsonObject o = new JsonObject();
        long now = System.currentTimeMillis() / 1000;
        if ("1".equals(payType)) {
            // The sign here is random hex and app_id is fixed, whereas an Alipay app-pay order
            // string carries an RSA2 signature over its parameters made with the merchant key, so
            // the Alipay SDK can take this text but Alipay would not accept the order.
            o.addProperty("payStr", "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + tradeNo
                + "\",\"total_amount\":\"" + String.format(Locale.ROOT, "%.2f", amount)
                + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}&charset=utf-8"
                + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + now + "&version=1.0&sign=" + hex(32));
        } else {
            JsonObject w = new JsonObject();
            w.addProperty("appid", "wx0000000000000000");
            w.addProperty("partnerId", "1900000000");
            w.addProperty("prepayId", "wx" + tradeNo);
            w.addProperty("nonceStr", hex(16));
            w.addProperty("timestamp", String.valueOf(now));
            w.addProperty("packageVal", "Sign=WXPay");
            // The sign is random uppercase hex, not a signature computed over the other PayReq
            // fields as WeChat Pay requires, so WeChat would reject a payment started with these
            // fields.
            w.addProperty("sign", hex(16).toUpperCase(Locale.ROOT));
            o.add("payStr", w);
        }
        return new Msg("请完成支付", o);
    }

    // ---- helpers ----

    private Order findOrder(Member me, String orderId) {
        for (Member m : members.values()) {
            for (Order o : m.orders) {
                if (o.orderId.equals(orderId)) {
                    return me == null || me == m ? o : null;
                }
            }
        }
        return null;
    }

    private static JsonObject goodJson(Good g) {
        JsonObject o = new JsonObject();
        o.addProperty("goodsId", g.goodsId);
        o.addProperty("goodsName", g.item.marketName);
        o.addProperty("goodsPrice", g.goodsPrice);
        o.addProperty("goodsNum", g.goodsNum);
        o.addProperty("picUrl", g.item.iconUrl);
        o.addProperty("templateId", g.item.templateId);
        o.addProperty("marketHashName", g.item.marketHashName);
        o.addProperty("wear", g.item.wear);
        o.add("lableNames", GSON.toJsonTree(g.item.lableNames));
        return o;
    }

    private static JsonObject itemJson(Member m, Item i) {
        JsonObject s = new JsonObject();
        s.addProperty("marketName", i.marketName);
        s.addProperty("sellPrice", i.sellPrice);
        s.addProperty("iconUrl", i.iconUrl);
        s.addProperty("templateId", i.templateId);
        s.addProperty("marketHashName", i.marketHashName);
        JsonObject o = new JsonObject();
        o.addProperty("id", i.id);
        o.addProperty("userId", m.id);
        o.addProperty("steamAssetId", i.steamAssetId);
        o.addProperty("gameId", i.gameId);
        o.addProperty("marketHashName", i.marketHashName);
        o.add("steamItem", s);
        return o;
    }

    /** {total, records} of page `num` (1-based, default 1) of size `size` (default 20). */
    private static JsonObject pageOf(List<JsonElement> all, String num, String size) {
        int n = Math.max(1, number(num, 1)), s = number(size, 20);
        s = s < 1 ? 20 : s;
        JsonArray records = new JsonArray();
        for (int k = (n - 1) * s; k >= 0 && k < all.size() && k < n * s; k++) {
            records.add(all.get(k));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("records", records);
        return o;
    }

    private static int number(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** "12.5" -> "12.50"; null when not a positive number. */
    private static String money(String s) {
        try {
            double d = Double.parseDouble(s);
            return d > 0 && d < 1e9 ? String.format(Locale.ROOT, "%.2f", d) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < bytes; k++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject object(String body) {
        JsonElement e = JsonParser.parseString(body.isEmpty() ? "{}" : body);
        if (!e.isJsonObject()) {
            throw new Refusal(500, "请求参数错误");
        }
        return e.getAsJsonObject();
    }

    private static JsonArray array(String body) {
        JsonElement e = JsonParser.parseString(body.isEmpty() ? "[]" : body);
        if (!e.isJsonArray()) {
            throw new Refusal(500, "请求参数错误");
        }
        return e.getAsJsonArray();
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonObject answer) throws IOException {
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                String k = eq < 0 ? part : part.substring(0, eq), v = eq < 0 ? "" : part.substring(eq + 1);
                try {
                    q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (IOException | IllegalArgumentException e) {
                    q.put(k, v);
                }
            }
        }
        return q;
    }
}
