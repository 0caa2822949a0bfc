/*
 * Stand-in for the shop server, which can't be had here: a small working replacement on the
 * JDK's HttpServer. It serves the calls the app makes, computing every answer from the data file
 * shop-data.json beside it and from the request; nicknames and claimed coupons live in memory.
 * Pictures are solid-colour PNGs, one colour per picture name.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShopServer {
    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, Set<String>> claimed = new HashMap<>();

    public ShopServer(int port) throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shopserver/shop-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ShopServer shop = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8750);
        System.out.println("stand-in shop server at " + shop.baseUrl());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", picture(path));
                return;
            }
            Map<String, String> params = params(exchange);
            JsonObject reply = route(path, params);
            if (reply == null) {
                reply = fail("404", "接口不存在");
            }
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            send(exchange, 200, "application/json; charset=utf-8",
                    new Gson().toJson(absolute(reply.deepCopy(), base)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Query, form and JSON parameters, and the token from the "ut" header when no "ut" is given. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        decodeInto(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json") && !text.isEmpty()) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                params.put(entry.getKey(), entry.getValue().isJsonNull() ? "" : entry.getValue().getAsString());
            }
        } else {
            decodeInto(text, params);
        }
        String header = exchange.getRequestHeaders().getFirst("ut");
        if (!params.containsKey("ut") && header != null) {
            params.put("ut", header);
        }
        return params;
    }

    private static void decodeInto(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private JsonObject route(String path, Map<String, String> p) {
        switch (path) {
            case "/cms/page/getAppHomePage":
                return ok(homePage());
            case "/api/dolphin/list":
                return ok(ads(p.getOrDefault("adCode", "")));
            case "/api/cms/headlines":
                return ok(headlines(intParam(p, "currentPage", 1), intParam(p, "itemsPerPage", 8)));
            case "/cms/page/module/getModuleData":
                return moduleData(p);
            case "/cms/page/module/getModuleDataCategory":
                return module(p.get("moduleId")) == null ? fail("404", "模块不存在") : ok(categories(module(p.get("moduleId"))));
            case "/cms/page/module/getModuleRefList":
                return moduleRefs(p);
            case "/api/promotion/coupon/couponThemeList":
                return ok(couponThemes(p.getOrDefault("couponThemeIdsStr", "")));
            case "/api/promotion/coupon/receiveCoupon":
                return receiveCoupon(p.get("ut"), p.get("couponThemeId"));
            case "/api/search/recommendMpList":
                return recommend(p);
            case "/api/realTime/getPriceStockList":
                return ok(prices(p.getOrDefault("mpIds", ""), p.get("promotionType")));
            case "/api/product/saleNum":
                return ok(saleNums(p.getOrDefault("mpIds", "")));
            case "/ouser-web/mobileLogin/info":
                return userInfo(p.get("ut"));
            case "/ouser-web/mobileLogin/updateUserInfo":
                return updateUserInfo(p.get("ut"), p.get("nickname"));
            case "/ouser/querySalesAndIntegralByCusTel.do":
                return shopIntegral(p.getOrDefault("cusTel", ""));
            default:
                return userCall(path, find("users", "token", p.get("ut")), p);
        }
    }

    /** The calls about the user whose token the request carries. */
    private JsonObject userCall(String path, JsonObject user, Map<String, String> p) {
        boolean known = Arrays.asList("/api/my/accountSummary", "/ouser-center/api/growth/queryGrowthDetail.do",
                "/oms-api/order/so/my/summary", "/agent-web/api/queryRoles.do", "/back-finance-web/api/personAccount/info.do").contains(path);
        if (!known) {
            return null;
        }
        if (user == null) {
            return fail("99", "请先登录");
        }
        JsonObject out = new JsonObject();
        switch (path) {
            case "/api/my/accountSummary":
                out.addProperty("usableCouponNum", user.get("coupons").getAsInt() + claimedBy(user).size());
                out.addProperty("pointBalance", user.get("points").getAsLong());
                return ok(out);
            case "/ouser-center/api/growth/queryGrowthDetail.do":
                out.addProperty("balanceAccount", user.get("growth").getAsString());
                return ok(out);
            case "/oms-api/order/so/my/summary":
                for (String state : new String[]{"unPay", "unDelivery", "unReceive", "unEvaluate", "isAfter"}) {
                    out.addProperty(state, 0);
                }
                for (JsonElement order : user.getAsJsonArray("orders")) {
                    if (out.has(order.getAsString())) {
                        out.addProperty(order.getAsString(), out.get(order.getAsString()).getAsInt() + 1);
                    }
                }
                return ok(out);
            case "/agent-web/api/queryRoles.do":
                return ok(user.get("roles"));
            default:
                out.addProperty("amount", user.get("balance").getAsDouble());
                out.addProperty("accountType", p.getOrDefault("accountType", ""));
                return ok(out);
        }
    }

    private static JsonObject ok(JsonElement body) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "0");
        reply.addProperty("message", "成功");
        if (body != null) {
            reply.add("data", body);
        }
        return reply;
    }

    private static JsonObject fail(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static int intParam(Map<String, String> p, String key, int fallback) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private JsonObject homePage() {
        JsonObject page = data.getAsJsonObject("page").deepCopy();
        for (JsonElement module : page.getAsJsonArray("dataList")) {
            JsonObject staticData = module.getAsJsonObject().getAsJsonObject("staticData");
            staticData.remove("coupons");
            staticData.remove("refs");
            staticData.remove("categories");
        }
        return page;
    }

    private JsonObject ads(String codes) {
        JsonObject out = new JsonObject();
        for (String code : codes.split(",")) {
            if (data.getAsJsonObject("ads").has(code)) {
                out.add(code, data.getAsJsonObject("ads").get(code));
            }
        }
        return out;
    }

    private static JsonArray page(List<JsonElement> all, int pageNo, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (pageNo - 1) * pageSize); i < Math.min(all.size(), pageNo * pageSize); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static int totalPage(int total, int pageSize) {
        return pageSize <= 0 ? 0 : (total + pageSize - 1) / pageSize;
    }

    private static List<JsonElement> list(JsonArray array) {
        List<JsonElement> out = new ArrayList<>();
        array.forEach(out::add);
        return out;
    }

    private JsonObject headlines(int pageNo, int pageSize) {
        List<JsonElement> all = list(data.getAsJsonArray("headlines"));
        JsonObject out = new JsonObject();
        out.addProperty("total", all.size());
        out.add("listObj", page(all, pageNo, pageSize));
        return out;
    }

    private JsonObject module(String moduleId) {
        for (JsonElement module : data.getAsJsonObject("page").getAsJsonArray("dataList")) {
            if (module.getAsJsonObject().get("moduleId").getAsString().equals(moduleId)) {
                return module.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray categories(JsonObject module) {
        JsonArray categories = module.getAsJsonObject("staticData").getAsJsonArray("categories");
        return categories == null ? new JsonArray() : categories;
    }

    /** The module's products; a category id that is empty or not positive asks for all. */
    private List<JsonObject> moduleProducts(String moduleId, String categoryId) {
        boolean all = categoryId == null || categoryId.isEmpty() || categoryId.startsWith("-") || "0".equals(categoryId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.has("module") && product.get("module").getAsString().equals(moduleId)
                    && (all || product.get("categoryId").getAsString().equals(categoryId))) {
                out.add(product);
            }
        }
        return out;
    }

    /** The first entry of the data's array whose key holds the value, or null. */
    private JsonObject find(String array, String key, String value) {
        for (JsonElement element : data.getAsJsonArray(array)) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject item(JsonObject product) {
        JsonObject item = new JsonObject();
        item.add("mpId", product.get("mpId"));
        item.add("mpName", product.get("mpName"));
        item.add("picUrl", product.get("picture"));
        item.addProperty("linkUrl", "/h5/product.html?mpId=" + product.get("mpId").getAsString());
        item.add("price", product.get("price"));
        item.add("marketPrice", product.get("marketPrice"));
        item.add("volume4sale", product.get("sales"));
        return item;
    }

    /** A page of a module's products in the category asked, with its categories when none is asked. */
    private JsonObject moduleData(Map<String, String> p) {
        JsonObject module = module(p.get("moduleId"));
        if (module == null) {
            return fail("404", "模块不存在");
        }
        String categoryId = p.getOrDefault("categoryId", "");
        int pageNo = intParam(p, "pageNo", 1);
        int pageSize = intParam(p, "pageSize", 10);
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject product : moduleProducts(p.get("moduleId"), categoryId)) {
            items.add(item(product));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", items.size());
        out.addProperty("totalPage", totalPage(items.size(), pageSize));
        out.addProperty("pageNow", pageNo);
        out.add("listObj", page(items, pageNo, pageSize));
        if (categoryId.isEmpty()) {
            out.add("navCategoryList", categories(module));
        }
        return ok(out);
    }

    /** A module's references: coupon theme codes, or the pintuan and cut-price products. */
    private JsonObject moduleRefs(Map<String, String> p) {
        JsonObject module = module(p.get("moduleId"));
        if (module == null) {
            return fail("404", "模块不存在");
        }
        JsonObject staticData = module.getAsJsonObject("staticData");
        List<JsonElement> refs = new ArrayList<>();
        if (staticData.has("coupons")) {
            for (JsonElement code : staticData.getAsJsonArray("coupons")) {
                JsonObject ref = new JsonObject();
                ref.add("rsCode", code);
                refs.add(ref);
            }
        } else if (staticData.has("refs")) {
            int refId = 1;
            for (JsonElement mpId : staticData.getAsJsonArray("refs")) {
                JsonObject product = find("products", "mpId", mpId.getAsString());
                JsonObject ref = new JsonObject();
                ref.addProperty("refId", Long.parseLong(module.get("moduleId").getAsString()) * 100 + refId++);
                ref.addProperty("mpId", Long.parseLong(mpId.getAsString()));
                ref.add("mpName", product.get("mpName"));
                ref.add("pic", product.get("picture"));
                ref.add("volume4sale", product.get("sales"));
                refs.add(ref);
            }
        }
        int pageSize = intParam(p, "pageSize", 20);
        JsonObject obj = new JsonObject();
        obj.addProperty("cmsModuleId", Long.parseLong(module.get("moduleId").getAsString()));
        obj.add("refDataList", page(refs, intParam(p, "pageNo", 1), pageSize));
        JsonObject out = new JsonObject();
        out.addProperty("total", refs.size());
        out.addProperty("totalPage", totalPage(refs.size(), pageSize));
        out.add("obj", obj);
        return ok(out);
    }

    private JsonObject couponThemes(String ids) {
        Set<String> asked = new HashSet<>(Arrays.asList(ids.split(",")));
        JsonArray themes = new JsonArray();
        for (JsonElement theme : data.getAsJsonArray("couponThemes")) {
            if (asked.contains(theme.getAsJsonObject().get("couponThemeId").getAsString())) {
                themes.add(theme);
            }
        }
        JsonObject out = new JsonObject();
        out.add("listObj", themes);
        return out;
    }

    private Set<String> claimedBy(JsonObject user) {
        return claimed.computeIfAbsent(user.get("token").getAsString(), token -> new HashSet<>());
    }

    private JsonObject receiveCoupon(String token, String themeId) {
        JsonObject user = find("users", "token", token);
        if (user == null) {
            return fail("99", "请先登录");
        }
        if (couponThemes(themeId == null ? "" : themeId).getAsJsonArray("listObj").size() == 0) {
            return fail("404", "优惠券不存在");
        }
        if (!claimedBy(user).add(themeId)) {
            return fail("1", "您已领取过该优惠券");
        }
        return fail("0", "领取成功");
    }

    private JsonObject recommend(Map<String, String> p) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject product : moduleProducts(p.get("moduleId"), "")) {
            JsonObject item = item(product);
            JsonObject comment = new JsonObject();
            comment.add("commentNum", product.get("commentNum"));
            comment.add("goodRate", product.get("goodRate"));
            item.add("commentInfo", comment);
            items.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalCount", items.size());
        out.add("dataList", page(items, intParam(p, "pageNo", 1), intParam(p, "pageSize", 10)));
        return ok(out);
    }

    /** Prices and stock of the known ids; with promotionType 2000 (pintuan) or 3001 (cut price), its price. */
    private JsonObject prices(String mpIds, String promotionType) {
        String promotionKey = "2000".equals(promotionType) ? "groupPrice" : "3001".equals(promotionType) ? "cutPrice" : null;
        JsonArray plist = new JsonArray();
        for (String mpId : mpIds.split(",")) {
            JsonObject product = find("products", "mpId", mpId);
            if (product == null) {
                continue;
            }
            JsonObject price = new JsonObject();
            price.add("mpId", product.get("mpId"));
            price.add("price", product.get("price"));
            price.add("marketPrice", product.get("marketPrice"));
            price.add("originalPrice", product.get("marketPrice"));
            JsonElement available = promotionKey != null && product.has(promotionKey) ? product.get(promotionKey) : product.get("price");
            price.add("availablePrice", available);
            price.add("promotionPrice", available);
            price.add("promotionIcon", new JsonArray());
            price.addProperty("volume4sale", product.get("sales").getAsString());
            price.add("stockNum", product.get("stock"));
            plist.add(price);
        }
        JsonObject out = new JsonObject();
        out.addProperty("timestamp", System.currentTimeMillis());
        out.add("plist", plist);
        return out;
    }

    private JsonObject saleNums(String mpIds) {
        JsonArray list = new JsonArray();
        for (String mpId : mpIds.split(",")) {
            JsonObject product = find("products", "mpId", mpId);
            if (product != null) {
                JsonObject entry = new JsonObject();
                entry.addProperty("mpId", Long.parseLong(mpId));
                entry.add("saleNum", product.get("sales"));
                list.add(entry);
            }
        }
        JsonObject out = new JsonObject();
        out.add("dataList", list);
        return out;
    }

    /** The info of the user whose token it is; a token no user has gets a reply without data. */
    private JsonObject userInfo(String token) {
        JsonObject user = find("users", "token", token);
        if (user == null) {
            return ok(null);
        }
        JsonObject info = new JsonObject();
        info.add("mobile", user.get("mobile"));
        info.add("nickname", user.get("nickname"));
        info.add("headPicUrl", user.get("headPicUrl"));
        JsonObject out = new JsonObject();
        out.add("userInfo", info);
        return ok(out);
    }

    private JsonObject updateUserInfo(String token, String nickname) {
        JsonObject user = find("users", "token", token);
        if (user == null) {
            return fail("99", "请先登录");
        }
        user.addProperty("nickname", nickname);
        return ok(null);
    }

    private JsonObject shopIntegral(String cusTel) {
        JsonObject reply = ok(null);
        reply.addProperty("status", "0");
        for (JsonElement element : data.getAsJsonArray("shops")) {
            JsonObject shop = element.getAsJsonObject();
            if (shop.get("cusTel").getAsString().equals(cusTel)) {
                JsonObject out = new JsonObject();
                out.add("cusIntegral", shop.get("cusIntegral"));
                out.add("cusTel", shop.get("guideTel"));
                reply.add("data", out);
            }
        }
        return reply;
    }

    /** Picture and page paths in a reply point back at this server. */
    private static JsonElement absolute(JsonElement element, String base) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue(), base));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i), base));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String text = element.getAsString();
            if (text.startsWith("/img/") || text.startsWith("/h5/")) {
                return new JsonPrimitive(base + text);
            }
        }
        return element;
    }

    /** A 64x64 PNG of one colour, picked from the picture's name. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.55f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
