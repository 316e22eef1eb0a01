// Stand-in for the shop's backend (which can't be had), written from the app's calls: the in-memory
// store and one handler per route the app's DAOs post to. Replies follow the app's DTO field names.
package com.zenvitor.kzsc.stub;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Shop {
    static final Gson G = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final BigDecimal FREE_FROM = new BigDecimal("99.00"), FREIGHT = new BigDecimal("8.00");
    static final int PAGE = 20; // rows of a page when the body names no pageSize
    static final SecureRandom RND = new SecureRandom();
    static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed();

    /** A business reply other than success: retCode "1" (with a message) or "401" (login required). */
    static final class Biz extends RuntimeException {
        final String code;
        Biz(String code, String msg) { super(msg); this.code = code; }
    }

    static final class User {
        String id, mobile, password, name, avatar, level = "1", parentId, parentSaleTime, creditDay;
        int credit; // points, spent at seed.json's credit.rate points a yuan
        final List<JsonObject> addresses = new ArrayList<>(), orders = new ArrayList<>(), refunds = new ArrayList<>(), news = new ArrayList<>();
        final Map<String, Integer> cart = new LinkedHashMap<>();
        final Set<String> likes = new LinkedHashSet<>();
        final Map<String, String> trips = new LinkedHashMap<>(); // skuId -> last view time, oldest first
    }

    static final class Session {
        final User user; final String key;
        Session(User user, String key) { this.user = user; this.key = key; }
    }

    interface Handler { Object handle(Req r); }

    /** One request: its JSON body, the session of its accessToken (or null) and an uploaded file. */
    final class Req {
        final JsonObject b; final Session s; final byte[] file;
        Req(JsonObject b, Session s, byte[] file) { this.b = b; this.s = s; this.file = file; }
        String s(String... keys) {
            for (String k : keys) {
                JsonElement e = b.get(k);
                if (e == null || e.isJsonNull()) continue;
                String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                if (!v.isEmpty()) return v;
            }
            return null;
        }
        String need(String msg, String... keys) { String v = s(keys); if (v == null) throw err(msg); return v; }
        int i(String k, int def) { try { return Integer.parseInt(s(k)); } catch (RuntimeException e) { return def; } }
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            JsonElement e = b.get(k);
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
            return out;
        }
        User u() { if (s == null) throw new Biz("401", "请先登录"); return s.user; }
    }

    final String base;
    final JsonObject seed;
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>(); // by mobile
    final Map<String, Session> sessions = new HashMap<>(); // by accessToken
    final Map<String, String[]> sms = new HashMap<>(); // mobile -> {code, expiry millis}
    final Map<String, JsonObject> spus = new LinkedHashMap<>(), skus = new LinkedHashMap<>(), cats = new LinkedHashMap<>();
    final Map<String, String> catParent = new HashMap<>();
    final List<JsonObject> reviews = new ArrayList<>(), feedback = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    long seq = 1000;

    Shop(String base) {
        this.base = base;
        seed = JsonParser.parseReader(new InputStreamReader(Shop.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        Seed.load(this);
        routes();
    }

    // ---------------------------------------------------------------- helpers

    static final String MISSING_ID = "参数错误：缺少id";
    static Biz err(String msg) { return new Biz("1", msg); }
    String id() { return String.valueOf(++seq); }
    static String now() { return LocalDateTime.now().format(TIME); }
    static String hex(int bytes) { byte[] b = new byte[bytes]; RND.nextBytes(b); return toHex(b); }
    static String toHex(byte[] b) { StringBuilder sb = new StringBuilder(); for (byte x : b) sb.append(String.format("%02x", x)); return sb.toString(); }
    static BigDecimal dec(String s) { try { return new BigDecimal(s.trim()); } catch (RuntimeException e) { return null; } }
    static String money(BigDecimal d) { return d.setScale(2, RoundingMode.HALF_UP).toPlainString(); }
    static String str(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }

    /** Builds a JSON object from key/value pairs; values go through Gson (null stays null). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Collection<? extends JsonElement> items) { JsonArray a = new JsonArray(); items.forEach(a::add); return a; }

    static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject o : list) if (Objects.equals(str(o, "id"), id)) return o;
        throw err("数据不存在");
    }

    /** The ResultDto shape: {pager, results, totalPrice}, paged by pageNum/pageSize of the body. */
    static JsonObject page(Req r, List<JsonObject> all, String totalPrice) {
        int n = Math.max(1, r.i("pageNum", r.i("page", 1))), size = r.i("pageSize", PAGE);
        if (size <= 0) size = PAGE;
        int from = (int) Math.min(all.size(), (long) (n - 1) * size), to = Math.min(all.size(), from + size);
        return o("pager", o("pageNum", n, "pageSize", size, "totalCount", all.size(), "totalPage", (all.size() + size - 1) / size),
                "results", arr(all.subList(from, to)), "totalPrice", totalPrice);
    }

    static JsonObject all(List<JsonObject> all) {
        return o("pager", o("pageNum", 1, "pageSize", Math.max(20, all.size()), "totalCount", all.size(), "totalPage", 1), "results", arr(all), "totalPrice", "0.00");
    }

    static String sign(JsonObject body, String key) {
        TreeMap<String, String> m = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            JsonElement v = e.getValue();
            if (e.getKey().equals("sign") || v.isJsonNull()) continue;
            m.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return md5(m.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&")) + "&key=" + key);
    }

    static String md5(String text) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static JsonObject envelope(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", code);
        o.addProperty("retMsg", msg);
        o.add("retData", data);
        return o;
    }

    /** Runs a route: checks the sign, finds the user by accessToken, wraps the reply. Null = no such route. */
    synchronized JsonObject call(String route, JsonObject body, byte[] file) {
        Handler h = routes.get(route);
        if (h == null) return null;
        String token = str(body, "accessToken");
        if (token != null && token.isEmpty()) token = null;
        Session s = token == null ? null : sessions.get(token);
        try {
            // An unknown token (logged out elsewhere, server restarted) has no key to check against:
            // the request then counts as logged out and login-only routes answer 401.
            if (token == null || s != null) {
                if (!sign(body, s == null ? "" : s.key).equals(str(body, "sign"))) throw err("sign error");
            }
            return envelope("0", "ok", G.toJsonTree(h.handle(new Req(body, s, file))));
        } catch (Biz e) {
            return envelope(e.code, e.getMessage(), JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            return envelope("1", "bad request: " + e, JsonNull.INSTANCE);
        }
    }

    // ---------------------------------------------------------------- catalog views

    String img(String name) { return base + "files/" + name + ".png"; }
    JsonObject spuOf(JsonObject sku) { return spus.get(str(sku, "spuId")); }
    String yuan(String price) { return "￥" + price; }

    JsonArray activities(JsonObject spu) {
        JsonArray a = new JsonArray();
        if (str(spu, "flags").contains("s")) a.add(o("type", "特卖", "name", "今日特卖"));
        a.add(o("type", "包邮", "name", "满99元包邮"));
        return a;
    }

    /** ShopListDto / NewProductsDto / ShopCartListDto / LookRecordDto: a product row keyed by SKU id. */
    JsonObject item(JsonObject sku) {
        JsonObject spu = spuOf(sku);
        return o("id", str(sku, "id"), "title", str(spu, "title"), "imageUrl", str(sku, "imageUrl"), "price", str(sku, "price"),
                "priceDesc", yuan(str(sku, "price")), "costPrice", str(sku, "costPrice"), "costPriceDesc", yuan(str(sku, "costPrice")),
                "number", str(sku, "number"), "sellNum", str(spu, "sellNum"), "spuContent", str(sku, "spuContent"),
                "state", sku.get("stockNum").getAsInt() > 0 ? "1" : "2", "spuShowType", spu.get("spuShowType").getAsInt(),
                "activities", activities(spu));
    }

    /** SkuDto of the spec pickers: the product row plus stockNum and isSelect. */
    JsonObject skuDto(JsonObject sku, boolean selected) {
        JsonObject d = item(sku);
        d.addProperty("stockNum", str(sku, "stockNum"));
        d.addProperty("isSelect", selected ? 1 : 0);
        return d;
    }

    JsonObject sku(String id) {
        JsonObject k = id == null ? null : skus.get(id);
        if (k == null && id != null && spus.containsKey(id)) k = skus.get(spus.get(id).getAsJsonArray("skus").get(0).getAsString());
        if (k == null) throw err("商品不存在");
        return k;
    }

    boolean inCat(String cat, String wanted) {
        for (String c = cat; c != null; c = catParent.get(c)) if (c.equals(wanted)) return true;
        return false;
    }

    List<JsonObject> spuReviews(String spuId) {
        List<JsonObject> l = reviews.stream().filter(c -> str(c, "spuId").equals(spuId)).collect(Collectors.toList());
        Collections.reverse(l);
        return l;
    }

    /** ShopDetailDto for one SKU (product/info, cart/info). */
    JsonObject detail(JsonObject sku, User u) {
        JsonObject spu = spuOf(sku);
        String id = str(sku, "id"), spuId = str(spu, "id");
        List<JsonObject> revs = spuReviews(spuId);
        JsonObject d = o("id", id, "title", str(spu, "title"), "description", str(spu, "desc"), "spuDesciption", str(sku, "spuContent"),
                "price", str(sku, "price"), "priceDesc", yuan(str(sku, "price")), "costPrice", str(sku, "costPrice"),
                "stockNum", str(sku, "stockNum"), "sellNum", str(spu, "sellNum"), "number", str(sku, "number"),
                "commentNum", revs.size(), "isLike", u != null && u.likes.contains(id) ? 1 : 0, "isVip", 0,
                "spuShowType", spu.get("spuShowType").getAsInt(),
                "imageUrls", List.of(str(sku, "imageUrl"), img("q" + spuId)), "videoUrl", str(spu, "flags").contains("v") ? base + "files/v" + spuId + ".mp4" : "", "videoCover", str(spu, "flags").contains("v") ? img("v" + spuId) : "", "videoSize", "",
                "detailImages", List.of(Map.of("url", img("d" + spuId), "width", "750", "height", "500"), Map.of("url", img("e" + spuId), "width", "750", "height", "750")),
                "activities", activities(spu), "newComment", revs.isEmpty() ? null : revs.get(0), "promotionDescription", "满99元包邮",
                "imUserId", "", "imUserName", "", "peerId", "", "wxKefuUrl", kefu("1")); // every product is agent 1's
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement k : spu.getAsJsonArray("skus")) all.add(skus.get(k.getAsString()));
        if (spu.get("spuShowType").getAsInt() == 1) {
            JsonArray products = new JsonArray();
            products.add(skuDto(sku, true));
            for (JsonObject k : all) if (k != sku) products.add(skuDto(k, false));
            d.add("products", products);
            return d;
        }
        // spuShowType 2: one row of values per dimension; each SKU is one combination of value ids.
        JsonArray dims = spu.getAsJsonArray("dims"), titles = new JsonArray(), contents = new JsonArray(), groups = new JsonArray();
        JsonObject map = new JsonObject();
        Set<String> used = new HashSet<>(), mine = new HashSet<>();
        for (JsonObject k : all) {
            List<String> vids = new ArrayList<>();
            k.getAsJsonArray("valueIds").forEach(v -> vids.add(v.getAsString()));
            groups.add(G.toJsonTree(vids));
            used.addAll(vids);
            if (k == sku) mine.addAll(vids);
            map.add(String.join("-", vids), skuDto(k, true));
        }
        for (JsonElement dim : dims) {
            JsonObject dm = dim.getAsJsonObject();
            titles.add(o("name", str(dm, "name")));
            JsonArray row = new JsonArray();
            for (JsonElement v : dm.getAsJsonArray("values")) {
                String vid = str(v.getAsJsonObject(), "id");
                row.add(o("id", vid, "name", str(v.getAsJsonObject(), "name"), "isEnable", used.contains(vid) ? 1 : 0, "isSelect", mine.contains(vid) ? 1 : 0));
            }
            contents.add(row);
        }
        d.add("currentProduct", skuDto(sku, true));
        d.add("spuTitles", titles);
        d.add("spuContents", contents);
        d.add("spuGroups", groups);
        d.add("spuProduct", map);
        return d;
    }

    List<JsonObject> productList(Req r) {
        String cat = r.s("categoryId"), kw = r.s("keyword");
        List<String> catIds = r.list("categoryIds"), names = r.list("spuNames");
        BigDecimal min = r.s("minPrice") == null ? null : dec(r.s("minPrice")), max = r.s("maxPrice") == null ? null : dec(r.s("maxPrice"));
        List<Predicate<JsonObject>> tests = new ArrayList<>(); // on the SPU's first SKU
        for (String[] f : new String[][]{{"isNew", "n"}, {"isRecommend", "r"}, {"isSpecial", "s"}})
            if ("1".equals(r.s(f[0]))) tests.add(k -> str(spuOf(k), "flags").contains(f[1]));
        if (cat != null) tests.add(k -> inCat(str(spuOf(k), "cat"), cat));
        if (!catIds.isEmpty()) tests.add(k -> catIds.stream().anyMatch(c -> inCat(str(spuOf(k), "cat"), c)));
        if (!names.isEmpty()) tests.add(k -> names.contains(str(spuOf(k), "title")));
        if (kw != null) {
            String w = kw.toLowerCase();
            tests.add(k -> (str(spuOf(k), "title") + str(spuOf(k), "desc") + str(cats.get(str(spuOf(k), "cat")), "name")).toLowerCase().contains(w));
        }
        if (min != null) tests.add(k -> dec(str(k, "price")).compareTo(min) >= 0);
        if (max != null) tests.add(k -> dec(str(k, "price")).compareTo(max) <= 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject spu : spus.values()) {
            JsonObject k = skus.get(spu.getAsJsonArray("skus").get(0).getAsString());
            if (tests.stream().allMatch(t -> t.test(k))) out.add(k);
        }
        Comparator<JsonObject> by = null;
        if ("1".equals(r.s("orderBy"))) by = Comparator.comparingDouble(k -> -goodRate(str(spuOf(k), "id")));
        if ("2".equals(r.s("orderBy"))) by = Comparator.comparingInt(k -> -spuOf(k).get("sellNum").getAsInt());
        if ("1".equals(r.s("orderPrice"))) by = Comparator.comparing(k -> dec(str(k, "price")));
        if ("2".equals(r.s("orderPrice"))) by = Comparator.comparing((JsonObject k) -> dec(str(k, "price"))).reversed();
        if (by != null) out.sort(by);
        return out.stream().map(this::item).collect(Collectors.toList());
    }

    double goodRate(String spuId) {
        List<JsonObject> l = spuReviews(spuId);
        return l.isEmpty() ? 0 : l.stream().filter(c -> c.get("starLevel").getAsInt() >= 4).count() / (double) l.size();
    }

    // ---------------------------------------------------------------- users

    static String checkMobile(String m) {
        if (m == null || !m.matches("1\\d{10}")) throw err("请输入正确的手机号");
        return m;
    }

    void checkCode(String mobile, String code) {
        String[] c = sms.get(mobile);
        if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis()) throw err("验证码已过期，请重新获取");
        if (!c[0].equals(code)) throw err("验证码错误");
        sms.remove(mobile);
    }

    User newUser(String mobile, String password, String name) {
        User u = new User();
        u.id = id();
        u.mobile = mobile;
        u.password = password;
        u.name = name != null ? name : "用户" + mobile.substring(7);
        u.avatar = img("a" + u.id);
        users.put(mobile, u);
        return u;
    }

    JsonObject login(User u) {
        String token = hex(16), key = hex(16);
        sessions.put(token, new Session(u, key));
        return o("accessToken", token, "signKey", key, "signToken", hex(16), "imToken", hex(16), "imUserId", "im" + u.id, "imAppKey", "");
    }

    void addNews(User u, String type, String title, String content) {
        u.news.add(o("id", id(), "type", type, "title", title, "summary", content.length() > 30 ? content.substring(0, 30) : content,
                "content", content, "createTime", now(), "isRead", 0));
    }

    /** The user's notices of type, or all of them for a null type. */
    List<JsonObject> news(User u, String type) {
        return u.news.stream().filter(x -> type == null || str(x, "type").equals(type)).collect(Collectors.toList());
    }

    int unread(User u) { return (int) u.news.stream().filter(n -> n.get("isRead").getAsInt() == 0).count(); }
    /** Lines in the cart, as the cart screen counts them for the same badge. */
    int cartCount(User u) { return u == null ? 0 : u.cart.size(); }

    JsonObject sysInfo(Req r) {
        User u = r.s == null ? null : r.s.user;
        JsonArray area = seed.getAsJsonArray("defaultArea");
        String areaId = area.get(0).getAsString(), areaName = area.get(1).getAsString();
        BigDecimal lng = dec(r.s("longitude")), lat = dec(r.s("latitude")); // null when absent
        double best = Double.MAX_VALUE;
        // With a location: the district (a region with a centre: [id, name, longitude, latitude]) nearest to it.
        if (lng != null && lat != null)
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("regions").entrySet())
                for (JsonElement x : e.getValue().getAsJsonArray()) {
                    JsonArray d = x.getAsJsonArray();
                    if (d.size() < 4) continue; // provinces, cities, streets
                    double far = Math.hypot((d.get(2).getAsDouble() - lng.doubleValue()) * Math.cos(Math.toRadians(lat.doubleValue())), d.get(3).getAsDouble() - lat.doubleValue());
                    if (far < best) { best = far; areaId = d.get(0).getAsString(); areaName = d.get(1).getAsString(); }
                }
        JsonObject i = o("countDown", 900, "minPrice", "0.00", "maxPrice", "", "areaId", areaId, "areaName", areaName, "cartCount", cartCount(u),
                "sysNewsCount", u == null ? 0 : unread(u), "bannerDelayTime", 3, "tipInfo", "满99元包邮", "gaodeKey", "",
                "versionInfo", null, "creditInfo", null, "serviceInstructions", seed.get("serviceInstructions"));
        backOffice.entrySet().forEach(e -> i.add(e.getKey(), e.getValue()));
        return i;
    }

    JsonObject webContent(String name, String title) {
        String url = base + "page/" + name + ".html";
        return o("title", title, "tag", "", "url", url, "shareTitle", title, "shareLink", url, "shareDescription", title);
    }

    /** Title and text of a page the server serves at page/NAME.html, or null. */
    String[] page(String name) {
        JsonObject pages = seed.getAsJsonObject("pages");
        if (pages.has(name)) return new String[]{pages.getAsJsonArray(name).get(0).getAsString(), pages.getAsJsonArray(name).get(1).getAsString()};
        if (name.startsWith("banner")) for (String list : new String[]{"banners", "mainChannels"})
            for (JsonElement b : seed.getAsJsonArray(list))
                if (("banner" + str(b.getAsJsonObject(), "id")).equals(name)) return new String[]{str(b.getAsJsonObject(), "title"), str(b.getAsJsonObject(), "title") + "活动进行中。"};
        return null;
    }

    JsonArray banners(String list, String prefix) {
        JsonArray a = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(list)) {
            JsonObject b = e.getAsJsonObject();
            a.add(o("id", str(b, "id"), "type", str(b, "type"), "title", str(b, "title"), "categoryId", Objects.toString(str(b, "categoryId"), ""),
                    "keyword", Objects.toString(str(b, "keyword"), ""), "skuId", Objects.toString(str(b, "skuId"), ""), "imageUrl", img(prefix + str(b, "id"))));
        }
        return a;
    }

    List<JsonObject> flagged(String flag) {
        return spus.values().stream().filter(s -> str(s, "flags").contains(flag))
                .map(s -> item(skus.get(s.getAsJsonArray("skus").get(0).getAsString()))).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- orders

    JsonObject address(User u, String id) {
        if (id == null) throw err("请选择收货地址");
        return find(u.addresses, id);
    }

    /** Lines of a confirm/freight/order body: parallel skuIds and buyNums. */
    List<Object[]> lines(Req r) {
        List<String> ids = r.list("skuIds"), nums = r.list("buyNums");
        if (ids.isEmpty()) throw err("请选择商品");
        List<Object[]> out = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            int n = i < nums.size() ? new BigDecimal(nums.get(i)).intValue() : 1;
            if (n <= 0) throw err("购买数量不正确");
            out.add(new Object[]{sku(ids.get(i)), n});
        }
        return out;
    }

    /** The WeChat customer-service address of an agent, or of the shop itself for null (seed.json's wxKefuUrl). */
    String kefu(String agent) {
        JsonObject k = seed.getAsJsonObject("wxKefuUrl");
        return agent == null ? str(k, "shop") : str(k.getAsJsonObject("agents"), agent);
    }

    /** The credit an order of this total can take: {yuan off, points}, within the user's balance and never above the total. */
    BigDecimal[] credit(User u, BigDecimal total) {
        BigDecimal rate = seed.getAsJsonObject("credit").get("rate").getAsBigDecimal();
        BigDecimal off = BigDecimal.valueOf(u.credit).divide(rate, 2, RoundingMode.DOWN).min(total);
        return new BigDecimal[]{off, off.multiply(rate).setScale(0, RoundingMode.UP)};
    }

    static BigDecimal total(List<Object[]> lines) {
        BigDecimal t = BigDecimal.ZERO;
        for (Object[] l : lines) t = t.add(dec(str((JsonObject) l[0], "price")).multiply(BigDecimal.valueOf((Integer) l[1])));
        return t;
    }

    static JsonObject freight(BigDecimal total) {
        boolean free = total.compareTo(FREE_FROM) >= 0;
        return o("freightId", free ? "2" : "1", "freightPrice", money(free ? BigDecimal.ZERO : FREIGHT), "freightDesc", free ? "免运费" : "运费8元",
                "tipPrice", money(free ? BigDecimal.ZERO : FREE_FROM.subtract(total)), "freightInstruction", "订单满99元免运费，不满收取8元运费");
    }

    JsonObject newOrder(User u, List<Object[]> lines, JsonObject addr, String time) {
        String oid = id();
        BigDecimal total = total(lines), fr = dec(str(freight(total), "freightPrice")), pay = total.add(fr);
        JsonArray skuRows = new JsonArray();
        int count = 0;
        for (Object[] l : lines) {
            JsonObject k = (JsonObject) l[0];
            int n = (Integer) l[1];
            count += n;
            skuRows.add(o("skuId", str(k, "id"), "orderId", oid, "skuTitle", str(spuOf(k), "title"), "skuImageUrl", str(k, "imageUrl"),
                    "skuNumber", str(k, "number"), "spuContent", str(k, "spuContent"), "buyPrice", str(k, "price"), "buyNum", String.valueOf(n),
                    "allMoney", money(dec(str(k, "price")).multiply(BigDecimal.valueOf(n))), "isComment", "0", "commentId", "", "isRefund", "0", "refundState", ""));
        }
        String place = str(addr, "provinceName") + str(addr, "cityName") + str(addr, "areaName") + Objects.toString(str(addr, "streetName"), "") + str(addr, "detailAddress");
        JsonObject o = o("id", oid, "number", "SO" + time.replaceAll("\\D", "") + oid, "state", "0", "createTime", time, "payTime", "", "payType", "",
                "deliveryType", "", "addressName", str(addr, "name"), "addressPhone", str(addr, "phone"), "address", place,
                "totalPrice", money(total), "freightPrice", money(fr), "payPrice", money(pay), "payPriceDesc", yuan(money(pay)), "buyNum", String.valueOf(count),
                "creditOffPrice", "0.00", "bulkPrice", "0.00", "rebatePrice", "0.00", "promotionPrice", "0.00", "invoiceTitle", "",
                "buyerRemark", "", "userMobile", u.mobile, "stationName", "自营店", "closeReason", "", "skus", skuRows,
                "adminWxKefuUrl", kefu(null), "agentWxKefuUrl", kefu("1"));
        u.orders.add(o);
        return o;
    }

    static final String[][] STEPS = {{"payTime", "待接单", "订单已支付，等待商家接单"}, {"acceptTime", "待发货", "商家已接单，正在备货"},
            {"shipTime", "待收货", "商品已发出，配送员正在派送"}, {"receiveTime", "已完成", "您已确认收货，感谢您的购买"}};

    /** Moves an order one step along 0 -> 1 (paid) -> 2 (accepted) -> 3 (shipped) -> 4 (received). */
    static void advance(JsonObject o, String time) {
        int s = Integer.parseInt(str(o, "state"));
        if (s > 3) throw err("订单状态不能再推进");
        o.addProperty(STEPS[s][0], time);
        if (s == 0 && str(o, "payType").isEmpty()) o.addProperty("payType", "2");
        if (s == 2) o.addProperty("deliveryType", "0");
        o.addProperty("state", String.valueOf(s + 1));
    }

    JsonObject track(String number, String desc, List<String[]> rows) {
        List<JsonObject> r = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--)
            r.add(o("state", rows.get(i)[0], "content1", rows.get(i)[1], "content2", "", "time", rows.get(i)[2], "color", i == rows.size() - 1 ? "#FF5000" : "#999999"));
        return o("number", number, "deliveryTypeDesc", desc, "results", arr(r));
    }

    JsonObject newRefund(User u, JsonObject order, JsonObject sku, String reason, String price, String num, List<String> images) {
        JsonArray rs = new JsonArray();
        BigDecimal sum = BigDecimal.ZERO;
        int count = 0;
        for (JsonElement e : order.getAsJsonArray("skus")) {
            JsonObject k = e.getAsJsonObject();
            if (sku != null && k != sku || "1".equals(str(k, "isRefund"))) continue;
            rs.add(k.deepCopy());
            sum = sum.add(dec(str(k, "allMoney")));
            count += Integer.parseInt(str(k, "buyNum"));
        }
        if (rs.size() == 0) throw err("该商品已申请退款");
        if (sku == null && str(order, "freightPrice") != null) sum = sum.add(dec(str(order, "freightPrice")));
        BigDecimal p = price == null ? sum : dec(price);
        if (p == null || p.signum() < 0 || p.compareTo(sum) > 0) throw err("退款金额不正确");
        String rid = id(), t = now();
        JsonObject r = o("id", rid, "number", "RF" + t.replaceAll("\\D", "") + rid, "orderId", str(order, "id"), "orderNumber", str(order, "number"),
                "state", "0", "type", "1", "createTime", t, "updateTime", t, "refundPrice", money(p), "refundNum", num != null ? num : String.valueOf(count),
                "reason", reason, "checkState", "PENDING", "checkReason", "", "serialNumber", "", "imageUrls", images, "refundSkus", rs,
                "adminWxKefuUrl", str(order, "adminWxKefuUrl"), "agentWxKefuUrl", str(order, "agentWxKefuUrl"));
        u.refunds.add(r);
        refundState(u, r, "0");
        return r;
    }

    /** Sets a refund's state and mirrors it on the order's SKU rows (isRefund, refundState). */
    void refundState(User u, JsonObject r, String state) {
        r.addProperty("state", state);
        r.addProperty("updateTime", now());
        if (!state.equals("0")) r.addProperty("checkState", state.equals("3") ? "PENDING" : "PASS");
        if (state.equals("2")) r.addProperty("serialNumber", "TX" + hex(8));
        Set<String> ids = new HashSet<>();
        r.getAsJsonArray("refundSkus").forEach(e -> ids.add(str(e.getAsJsonObject(), "skuId")));
        List<JsonElement> rows = new ArrayList<>();
        r.getAsJsonArray("refundSkus").forEach(rows::add);
        for (JsonObject o : u.orders) if (str(o, "id").equals(str(r, "orderId"))) o.getAsJsonArray("skus").forEach(rows::add);
        for (JsonElement e : rows)
            if (ids.contains(str(e.getAsJsonObject(), "skuId"))) {
                e.getAsJsonObject().addProperty("refundState", state);
                e.getAsJsonObject().addProperty("isRefund", state.equals("3") ? "0" : "1");
            }
    }

    /** SKU rows of received orders, for the review screens. */
    List<JsonObject> reviewRows(User u, String isComment) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : u.orders)
            if (str(o, "state").equals("4"))
                for (JsonElement e : o.getAsJsonArray("skus"))
                    if (isComment == null || isComment.equals(str(e.getAsJsonObject(), "isComment"))) out.add(e.getAsJsonObject());
        Collections.reverse(out);
        return out;
    }

    JsonObject addReview(User u, JsonObject row, int star, String content, List<String> images, String time) {
        JsonObject k = skus.get(str(row, "skuId"));
        String cid = id();
        JsonObject c = o("id", cid, "spuId", str(k, "spuId"), "skuId", str(k, "id"), "skuNumber", str(k, "number"), "skuTitle", str(spuOf(k), "title"),
                "skuImageUrl", str(k, "imageUrl"), "orderId", str(row, "orderId"), "content", content, "spuContent", str(k, "spuContent"),
                "createTime", time, "replyTime", "", "replyContent", "", "userName", u.name, "userId", u.id, "userAvatar", u.avatar,
                "type", star >= 4 ? 1 : star == 3 ? 2 : 3, "isImage", images.isEmpty() ? 0 : 1, "starLevel", star, "userLevel", Integer.parseInt(u.level), "imageUrls", images);
        reviews.add(c);
        row.addProperty("isComment", "1");
        row.addProperty("commentId", cid);
        return c;
    }

    static LocalDate day(String s) {
        try { return LocalDate.parse(s.trim().split(" ")[0], DateTimeFormatter.ofPattern("yyyy-M-d")); } catch (RuntimeException e) { return null; }
    }

    static boolean between(String time, String from, String to) {
        LocalDate d = day(time), a = from == null ? null : day(from), b = to == null ? null : day(to);
        return d != null && (a == null || !d.isBefore(a)) && (b == null || !d.isAfter(b));
    }

    // ---------------------------------------------------------------- routes

    void on(String route, Handler h) { routes.put(route, h); }

    private void routes() {
        // system, home, search, pages
        on("v1/sys/info", this::sysInfo);
        on("v1/credit/login/receive", r -> {
            User u = r.u();
            if (LocalDate.now().toString().equals(u.creditDay)) throw err("今日已领取");
            u.creditDay = LocalDate.now().toString();
            int n = seed.getAsJsonObject("credit").get("login").getAsInt();
            u.credit += n;
            JsonObject i = sysInfo(r);
            i.add("creditInfo", o("isReceive", "1", "creditNum", String.valueOf(n)));
            return i;
        });
        on("v1/sys/userInfo", r -> {
            String im = Objects.toString(r.s("imUserId"), "");
            for (User u : users.values()) if (("im" + u.id).equals(im)) return o("id", u.id, "name", u.name, "photo", u.avatar, "imUserId", im);
            return o("id", "0", "name", "客服", "photo", img("k0"), "imUserId", im);
        });
        on("v1/homepage/navList", r -> {
            List<JsonObject> l = new ArrayList<>(List.of(o("id", "0", "name", "首页")));
            int n = 0;
            for (JsonElement c : seed.getAsJsonArray("categories"))
                l.add(o("id", str(c.getAsJsonObject(), "id"), "name", str(c.getAsJsonObject(), "name"), "sort", String.valueOf(++n)));
            return all(l);
        });
        on("v1/homepage/indexNew", r -> { // the recommended are page 1 of product/list's isRecommend pages
            List<JsonObject> rec = flagged("r");
            return o("banners", banners("banners", "b"), "mainChannels", banners("mainChannels", "m"),
                    "newProducts", flagged("n"), "recommendProducts", rec.subList(0, Math.min(PAGE, rec.size())), "specialProducts", flagged("s"));
        });
        on("v1/search/keywordList", r -> o("keywords", seed.get("keywords")));
        on("v1/sys/register/share", r -> o("shareLink", base + "page/share.html" + (r.s == null ? "" : "?inviter=" + r.s.user.id),
                "shareTitle", "邀请注册", "shareDescription", "注册即可领取新人礼包", "shareImageUrl", img("s1"), "path", "pages/index/index"));
        for (String p : new String[]{"agreement", "statement", "aboutUs", "contactUs", "joinUs", "reward", "credit"})
            on("v1/webview/" + p, r -> webContent(p, page(p)[0]));
        on("v1/webview/banner", r -> {
            String name = "banner" + r.need(MISSING_ID, "id");
            if (page(name) == null) throw err("活动不存在");
            return webContent(name, page(name)[0]);
        });

        // login and user
        on("v1/user/sendCode", r -> {
            String m = checkMobile(r.s("mobile", "phone"));
            String code = String.format("%04d", RND.nextInt(10000));
            sms.put(m, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60_000)});
            // No text message goes out here: the code is only printed on the server's console,
            // where a tester reads it. A backend that logs users in by SMS code sends that code to
            // the phone.
            System.out.println("SMS to " + m + ": " + code);
            return null;
        });
        on("v1/user/codeLogin", r -> {
            String m = checkMobile(r.s("mobile", "phone"));
            checkCode(m, r.need("请输入验证码", "code", "smsCode"));
            User u = users.get(m);
            return login(u != null ? u : newUser(m, null, null));
        });
        on("v1/user/passwordLogin", r -> {
            User u = users.get(checkMobile(r.s("mobile", "phone")));
            if (u == null || u.password == null || !u.password.equals(r.s("password"))) throw err("手机号或密码错误");
            return login(u);
        });
        // One-tap login always fails here, whatever the body carries. Only the SMS-code and
        // password routes start a session.
        on("v1/user/mobileLogin", r -> { throw err("not supported: 暂不支持一键登录"); });
        on("v1/user/forgetPassword", r -> {
            String m = checkMobile(r.s("mobile", "phone"));
            User u = users.get(m);
            if (u == null) throw err("该手机号未注册");
            String pw = r.need("请输入新密码", "password", "newPassword");
            if (pw.length() < 6) throw err("密码至少6位");
            checkCode(m, r.need("请输入验证码", "code", "smsCode"));
            u.password = pw;
            return login(u);
        });
        on("v1/user/password", r -> {
            User u = r.u();
            String pw = r.need("请输入新密码", "password", "newPassword");
            if (pw.length() < 6) throw err("密码至少6位");
            checkCode(u.mobile, r.need("请输入验证码", "code", "smsCode"));
            u.password = pw;
            return null;
        });
        on("v1/user/info", r -> {
            User u = r.u();
            return o("userId", u.id, "name", u.name, "avatar", u.avatar, "mobile", u.mobile, "level", u.level,
                    "waitPayCount", u.orders.stream().filter(o -> str(o, "state").equals("0")).count(),
                    "waitOrderCount", u.orders.stream().filter(o -> str(o, "state").equals("1")).count(),
                    "waitReceptCount", u.orders.stream().filter(o -> str(o, "state").equals("3")).count(),
                    "waitCommentCount", reviewRows(u, "0").size(),
                    "waitReturnCount", u.refunds.stream().filter(x -> "01".contains(str(x, "state"))).count());
        });
        on("v1/user/update", r -> {
            User u = r.u();
            String name = r.s("name"), avatar = r.s("avatar");
            if (name == null && avatar == null) throw err("没有要修改的内容");
            if (name != null && name.length() > 20) throw err("昵称不能超过20个字");
            if (name != null) u.name = name;
            if (avatar != null) u.avatar = avatar;
            return null;
        });
        on("v1/user/logout", r -> {
            User u = r.u();
            users.remove(u.mobile);
            sessions.values().removeIf(s -> s.user == u);
            return "ok";
        });
        on("v1/user/qrcode", r -> o("qrcodeUrl", base + "qrcode/" + r.u().id + ".png"));
        on("v1/user/subList", r -> {
            User me = r.u();
            List<JsonObject> l = users.values().stream().filter(u -> me.id.equals(u.parentId))
                    .filter(u -> between(u.parentSaleTime, r.s("parentSaleTimeStart"), r.s("parentSaleTimeENd", "parentSaleTimeEnd")))
                    .sorted(Comparator.comparing((User u) -> u.parentSaleTime).reversed())
                    .map(u -> o("userId", u.id, "mobile", u.mobile, "name", u.name, "avatar", u.avatar, "parentSaleTime", u.parentSaleTime))
                    .collect(Collectors.toList());
            return page(r, l, "0.00");
        });
        on("v1/user/subOrderList", r -> {
            User me = r.u();
            String mobile = r.s("mobile");
            List<JsonObject> l = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (User u : users.values()) {
                if (!me.id.equals(u.parentId) || mobile != null && !u.mobile.contains(mobile)) continue;
                for (JsonObject o : u.orders)
                    if (!str(o, "payTime").isEmpty() && between(str(o, "payTime"), r.s("payTimeStart"), r.s("payTimeEnd"))) {
                        l.add(o("orderId", str(o, "id"), "mobile", u.mobile, "name", u.name, "payTime", str(o, "payTime"), "payPrice", str(o, "payPrice")));
                        sum = sum.add(dec(str(o, "payPrice")));
                    }
            }
            l.sort(Comparator.comparing((JsonObject x) -> str(x, "payTime")).reversed());
            return page(r, l, money(sum));
        });
        on("v1/user/buyList", r -> {
            Set<String> ids = new LinkedHashSet<>();
            List<JsonObject> orders = new ArrayList<>(r.u().orders);
            Collections.reverse(orders);
            for (JsonObject o : orders)
                if ("1234".contains(str(o, "state"))) o.getAsJsonArray("skus").forEach(e -> ids.add(str(e.getAsJsonObject(), "skuId")));
            return page(r, ids.stream().map(id -> item(skus.get(id))).collect(Collectors.toList()), "0.00");
        });
        on("v1/feedback/add", r -> {
            User u = r.u();
            String content = r.need("请填写反馈内容", "content");
            feedback.add(o("userId", u.id, "type", r.s("type"), "content", content, "imageUrls", r.list("imageUrls"), "createTime", now()));
            return null;
        });
        on("v1/upload/image", r -> {
            r.u();
            if (r.file == null || r.file.length == 0) throw err("请选择图片");
            byte[] f = r.file;
            String ext = f.length > 3 && (f[0] & 0xff) == 0x89 && f[1] == 'P' ? "png" : f.length > 2 && (f[0] & 0xff) == 0xff && (f[1] & 0xff) == 0xd8 ? "jpg"
                    : f.length > 3 && f[0] == 'G' && f[1] == 'I' && f[2] == 'F' ? "gif" : "bin";
            String name = "u" + id() + "." + ext;
            uploads.put(name, f);
            return o("imageUrl", base + "files/" + name);
        });

        // regions and addresses
        for (String p : new String[]{"provinceList", "cityList", "areaList", "streetList"})
            on("v1/street/" + p, r -> {
                JsonElement l = seed.getAsJsonObject("regions").get(p.equals("provinceList") ? "0" : Objects.toString(r.s("id"), ""));
                List<JsonObject> out = new ArrayList<>();
                if (l != null) for (JsonElement x : l.getAsJsonArray()) out.add(o("id", x.getAsJsonArray().get(0).getAsString(), "name", x.getAsJsonArray().get(1).getAsString()));
                return all(out);
            });
        on("v1/address/list", r -> {
            List<JsonObject> l = new ArrayList<>(r.u().addresses);
            l.sort(Comparator.comparing((JsonObject a) -> !"1".equals(str(a, "isDefault"))));
            return all(l);
        });
        on("v1/address/add", r -> { saveAddress(r.u(), r, null); return null; });
        on("v1/address/update", r -> { saveAddress(r.u(), r, find(r.u().addresses, r.need(MISSING_ID, "id"))); return null; });
        on("v1/address/delete", r -> {
            User u = r.u();
            JsonObject a = find(u.addresses, r.need(MISSING_ID, "id"));
            u.addresses.remove(a);
            if ("1".equals(str(a, "isDefault")) && !u.addresses.isEmpty()) u.addresses.get(0).addProperty("isDefault", "1");
            return null;
        });

        // catalog
        on("v1/category/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("categories")) {
                JsonObject top = e.getAsJsonObject();
                List<JsonObject> seconds = new ArrayList<>();
                for (JsonElement s : top.getAsJsonArray("children")) {
                    List<JsonObject> thirds = new ArrayList<>();
                    for (JsonElement t : s.getAsJsonObject().getAsJsonArray("children"))
                        thirds.add(o("id", str(t.getAsJsonObject(), "id"), "name", str(t.getAsJsonObject(), "name"), "anotherName", str(t.getAsJsonObject(), "name"), "imageUrl", img("c" + str(t.getAsJsonObject(), "id"))));
                    seconds.add(o("id", str(s.getAsJsonObject(), "id"), "name", str(s.getAsJsonObject(), "name"), "thirdCategorys", thirds));
                }
                l.add(o("id", str(top, "id"), "name", str(top, "name"), "topCategory", o("id", str(top, "id"), "name", str(top, "name"), "imageUrl", img("c" + str(top, "id"))), "secondCategorys", seconds));
            }
            return all(l);
        });
        on("v1/product/list", r -> page(r, productList(r), "0.00"));
        on("v1/product/more", r -> {
            String cat = r.s("categoryId", "id");
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject c : cats.values())
                if (catParent.get(str(c, "id")) != null && c.has("children") && (cat == null || inCat(str(c, "id"), cat) || inCat(cat, str(c, "id")))) {
                    List<JsonObject> kids = new ArrayList<>();
                    for (JsonElement t : c.getAsJsonArray("children")) kids.add(o("id", str(t.getAsJsonObject(), "id"), "name", str(t.getAsJsonObject(), "name")));
                    groups.add(o("name", str(c, "name"), "childCategorys", kids));
                }
            List<String> names = spus.values().stream().filter(s -> cat == null || inCat(str(s, "cat"), cat)).map(s -> str(s, "title")).collect(Collectors.toList());
            return o("spuNames", names, "categorys", groups);
        });
        on("v1/product/info", r -> {
            JsonObject k = sku(r.need(MISSING_ID, "id"));
            if (r.s != null) {
                r.s.user.trips.remove(str(k, "id"));
                r.s.user.trips.put(str(k, "id"), now());
            }
            return detail(k, r.s == null ? null : r.s.user);
        });
        on("v1/comment/list", r -> {
            List<JsonObject> l = spuReviews(str(sku(r.need(MISSING_ID, "skuId", "id")), "spuId"));
            String type = Objects.toString(r.s("type"), "0");
            List<JsonObject> f = l.stream().filter(c -> type.equals("4") ? c.get("isImage").getAsInt() == 1
                    : type.equals("0") || type.equals(String.valueOf(c.get("type").getAsInt()))).collect(Collectors.toList());
            JsonObject p = page(r, f, "0.00");
            p.remove("totalPrice");
            p.addProperty("allCount", l.size());
            for (String[] t : new String[][]{{"goodCount", "1"}, {"middleCount", "2"}, {"badCount", "3"}})
                p.addProperty(t[0], l.stream().filter(c -> t[1].equals(String.valueOf(c.get("type").getAsInt()))).count());
            p.addProperty("imageCount", l.stream().filter(c -> c.get("isImage").getAsInt() == 1).count());
            return p;
        });
        on("v1/like/add", r -> { r.u().likes.add(str(sku(r.need(MISSING_ID, "id")), "id")); return null; });
        on("v1/like/delete", r -> { r.u().likes.removeAll(r.list("ids")); return null; });
        on("v1/like/list", r -> {
            List<JsonObject> l = r.u().likes.stream().filter(skus::containsKey).map(id -> item(skus.get(id))).collect(Collectors.toList());
            Collections.reverse(l);
            return page(r, l, "0.00");
        });
        on("v1/trip/list", r -> {
            Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
            List<Map.Entry<String, String>> t = new ArrayList<>(r.u().trips.entrySet());
            Collections.reverse(t);
            for (Map.Entry<String, String> e : t)
                if (skus.containsKey(e.getKey())) byDay.computeIfAbsent(e.getValue().substring(0, 10), d -> new ArrayList<>()).add(item(skus.get(e.getKey())));
            List<JsonObject> l = new ArrayList<>();
            byDay.forEach((d, items) -> l.add(o("date", d, "products", items)));
            return all(l);
        });
        on("v1/trip/delete", r -> {
            JsonElement ids = r.b.get("ids"); // absent: every footprint; a list, even empty, just those
            if (ids == null || ids.isJsonNull()) r.u().trips.clear(); else r.u().trips.keySet().removeAll(r.list("ids"));
            return null;
        });

        // cart
        on("v1/cart/list", r -> {
            User u = r.u();
            if (u.cart.isEmpty()) return all(List.of());
            JsonArray products = new JsonArray();
            u.cart.forEach((id, n) -> { JsonObject i = item(skus.get(id)); i.addProperty("buyNum", String.valueOf(n)); products.add(i); });
            return all(List.of(o("agentId", "1", "agentName", "自营店", "agentStatus", true, "products", products)));
        });
        on("v1/cart/add", r -> {
            User u = r.u();
            for (Object[] l : lines(r)) u.cart.merge(str((JsonObject) l[0], "id"), (Integer) l[1], Integer::sum);
            return o("cartCount", cartCount(u));
        });
        on("v1/cart/reduce", r -> {
            User u = r.u();
            String id = r.need(MISSING_ID, "skuId");
            if (!u.cart.containsKey(id)) throw err("购物车中没有该商品");
            u.cart.computeIfPresent(id, (k, n) -> Math.max(1, n - 1));
            return o("cartCount", cartCount(u));
        });
        on("v1/cart/update", r -> {
            User u = r.u();
            String old = r.need(MISSING_ID, "oldSkuId"), neu = str(sku(r.need(MISSING_ID, "newSkuId")), "id");
            if (!u.cart.containsKey(old)) throw err("购物车中没有该商品");
            Map<String, Integer> c = new LinkedHashMap<>();
            u.cart.forEach((k, n) -> c.merge(k.equals(old) ? neu : k, n, Integer::sum));
            u.cart.clear();
            u.cart.putAll(c);
            return o("cartCount", cartCount(u));
        });
        on("v1/cart/delete", r -> { User u = r.u(); u.cart.keySet().removeAll(r.list("ids")); return o("cartCount", cartCount(u)); });
        on("v1/cart/info", r -> detail(sku(r.need(MISSING_ID, "id")), r.u()));

        // orders
        on("v1/order/confirm", r -> {
            User u = r.u();
            List<Object[]> lines = lines(r);
            BigDecimal total = total(lines);
            JsonObject addr = u.addresses.stream().filter(a -> "1".equals(str(a, "isDefault"))).findFirst().orElse(u.addresses.isEmpty() ? null : u.addresses.get(0));
            JsonArray products = new JsonArray();
            for (Object[] l : lines) { JsonObject i = item((JsonObject) l[0]); i.addProperty("buyNum", String.valueOf(l[1])); products.add(i); }
            BigDecimal[] credit = credit(u, total);
            JsonObject c = o("agentId", "1", "creditDesc", "可用" + credit[1] + "积分，共" + u.credit + "积分", "creditOffPrice", money(credit[0]),
                    "totalPrice", money(total), "bulkId", "", "bulkPrice", "0.00",
                    "promotionId", "", "promotionPrice", "0.00", "rebateId", "", "rebatePrice", "0.00", "isCart", "", "bulkInstruction", "",
                    "address", addr, "products", products);
            freight(total).entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
            return c;
        });
        on("v1/order/freightSelect", r -> {
            User u = r.u();
            if (r.s("addressId") != null) address(u, r.s("addressId"));
            return freight(total(lines(r)));
        });
        on("v1/order/add", r -> {
            User u = r.u();
            JsonObject addr = address(u, r.s("addressId"));
            List<Object[]> lines = lines(r);
            for (Object[] l : lines)
                if (((JsonObject) l[0]).get("stockNum").getAsInt() < (Integer) l[1]) throw err(str(spuOf((JsonObject) l[0]), "title") + " 库存不足");
            JsonObject o = newOrder(u, lines, addr, now());
            o.addProperty("buyerRemark", Objects.toString(r.s("buyerRemark"), ""));
            if ("1".equals(r.s("isInvoice")))
                for (String k : new String[]{"invoiceType", "invoiceTitleType", "invoiceTitle", "creditCode", "companyAddress", "bankName", "bankAccount", "invoiceContent"})
                    o.addProperty(k, Objects.toString(r.s(k), ""));
            if ("1".equals(r.s("isInvoice"))) o.addProperty("companyName", Objects.toString(r.s("invoiceTitle"), ""));
            if ("1".equals(r.s("isCart"))) for (Object[] l : lines) u.cart.remove(str((JsonObject) l[0], "id"));
            if ("1".equals(r.s("isCreditOff"))) {
                BigDecimal[] credit = credit(u, dec(str(o, "totalPrice")));
                String pay = money(dec(str(o, "payPrice")).subtract(credit[0]));
                o.addProperty("creditOffPrice", money(credit[0]));
                o.addProperty("creditNum", credit[1].toPlainString());
                o.addProperty("payPrice", pay);
                o.addProperty("payPriceDesc", yuan(pay));
                u.credit -= credit[1].intValue();
            }
            addNews(u, "2", "订单已提交", "订单" + str(o, "number") + "已提交，请在15分钟内完成支付。");
            return o("orderId", str(o, "id"), "payPrice", str(o, "payPrice"), "payPriceDesc", str(o, "payPriceDesc"), "countDown", "900", "createTime", str(o, "createTime"));
        });
        on("v1/order/pay", r -> {
            JsonObject o = find(r.u().orders, r.need(MISSING_ID, "orderId"));
            if (!str(o, "state").equals("0")) throw err("订单不是待付款状态");
            String type = r.need("请选择支付方式", "payType");
            if (!type.equals("1") && !type.equals("2")) throw err("不支持的支付方式");
            // No money is taken here and no payment notice ever arrives, so after this call the
            // order stays unpaid (state 0). Only debugAdvance moves it on to paid.
            o.addProperty("payType", type);
            // The nonce, timestamp and prepay id are fresh random values that no payment service
            // issued. The sign is only an MD5 of the prepay id, nonce and timestamp, not WeChat
            // Pay's signature over the PayReq fields with a merchant key. The appId and partnerId
            // are the same fixed values for every order.
            String nonce = hex(16), ts = String.valueOf(System.currentTimeMillis() / 1000), prepay = "wx" + hex(12), sign = md5(prepay + nonce + ts);
            // Alipay (1) takes an order string for its SDK; WeChat (2) the fields of a PayReq.
            String form = type.equals("1") ? "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + ts
                    + "&version=1.0&out_trade_no=" + str(o, "number") + "&total_amount=" + str(o, "payPrice") + "&sign=" + sign : "";
            return o("form", form, "appId", "wx0000000000000000", "partnerId", "1900000000", "prepayId", prepay, "packageInfo", "Sign=WXPay",
                    "nonceStr", nonce, "timestamp", ts, "sign", sign.toUpperCase());
        });
        on("v1/order/list", r -> {
            int state = r.i("state", -1);
            List<JsonObject> l = r.u().orders.stream().filter(o -> state < 0 || str(o, "state").equals(String.valueOf(state))).collect(Collectors.toList());
            Collections.reverse(l); // the last added first among those of the same second
            l.sort(NEWEST);
            return page(r, l, "0.00");
        });
        on("v1/order/info", r -> find(r.u().orders, r.need(MISSING_ID, "id")));
        on("v1/order/cancel", r -> {
            JsonObject o = find(r.u().orders, r.need(MISSING_ID, "id"));
            if (!str(o, "state").equals("0")) throw err("只有待付款的订单可以取消");
            o.addProperty("state", "5");
            o.addProperty("closeTime", now());
            o.addProperty("closeReason", Objects.toString(r.s("closeReason"), "用户取消"));
            return null;
        });
        on("v1/order/receive", r -> {
            JsonObject o = find(r.u().orders, r.need(MISSING_ID, "id"));
            if (!str(o, "state").equals("3")) throw err("订单不是待收货状态");
            advance(o, now());
            return null;
        });
        on("v1/order/refund", r -> {
            User u = r.u();
            JsonObject o = find(u.orders, r.need(MISSING_ID, "id"));
            if (!"1234".contains(str(o, "state"))) throw err("该订单不能申请退款");
            JsonObject row = null;
            if (r.s("skuId") != null)
                for (JsonElement e : o.getAsJsonArray("skus")) if (r.s("skuId").equals(str(e.getAsJsonObject(), "skuId"))) row = e.getAsJsonObject();
            if (r.s("skuId") != null && row == null) throw err("订单中没有该商品");
            newRefund(u, o, row, r.need("请选择退款原因", "refundReason", "reason"), r.s("refundPrice"), r.s("refundNum"), r.list("refundImageUrls"));
            addNews(u, "2", "退款申请已提交", "订单" + str(o, "number") + "的退款申请已提交，请等待审核。");
            return null;
        });
        on("v1/order/track", r -> {
            JsonObject o = find(r.u().orders, r.need(MISSING_ID, "id"));
            List<String[]> rows = new ArrayList<>();
            rows.add(new String[]{"已下单", "订单已提交，等待付款", str(o, "createTime")});
            for (String[] s : STEPS) if (o.has(s[0]) && !str(o, s[0]).isEmpty()) rows.add(new String[]{s[1], s[2], str(o, s[0])});
            if (o.has("closeTime")) rows.add(new String[]{"已关闭", "订单已关闭：" + str(o, "closeReason"), str(o, "closeTime")});
            return track(str(o, "number"), "商家配送", rows);
        });

        // refunds
        on("v1/refund/list", r -> {
            int state = r.i("state", -1);
            List<JsonObject> l = r.u().refunds.stream().filter(x -> state < 0 || str(x, "state").equals(String.valueOf(state))).collect(Collectors.toList());
            Collections.reverse(l); // the last added first among those of the same second
            l.sort(NEWEST);
            return page(r, l, "0.00");
        });
        on("v1/refund/info", r -> find(r.u().refunds, r.need(MISSING_ID, "id")));
        on("v1/refund/cancel", r -> {
            JsonObject x = find(r.u().refunds, r.need(MISSING_ID, "id"));
            if (!str(x, "state").equals("0")) throw err("只有待审核的退款可以取消");
            refundState(r.u(), x, "3");
            return null;
        });
        on("v1/refund/track", r -> {
            JsonObject x = find(r.u().refunds, r.need(MISSING_ID, "id"));
            List<String[]> rows = new ArrayList<>();
            rows.add(new String[]{"待审核", "退款申请已提交：" + str(x, "reason"), str(x, "createTime")});
            String s = str(x, "state"), t = str(x, "updateTime");
            if (s.equals("1") || s.equals("2")) rows.add(new String[]{"处理中", "商家已同意退款", t});
            if (s.equals("2")) rows.add(new String[]{"已退款", "￥" + str(x, "refundPrice") + " 已原路退回", t});
            if (s.equals("3")) rows.add(new String[]{"已取消", "您已取消退款申请", t});
            return track(str(x, "number"), "原路退回", rows);
        });

        // reviews
        on("v1/comment/productList", r -> page(r, reviewRows(r.u(), r.s("isComment")), "0.00"));
        on("v1/comment/add", r -> {
            User u = r.u();
            String oid = r.need(MISSING_ID, "orderId"), skuId = r.need(MISSING_ID, "skuId");
            JsonObject row = reviewRows(u, null).stream().filter(k -> oid.equals(str(k, "orderId")) && skuId.equals(str(k, "skuId"))).findFirst()
                    .orElseThrow(() -> err("只能评价已完成订单中的商品"));
            if ("1".equals(str(row, "isComment"))) throw err("该商品已评价");
            int star = r.i("starLevel", 0);
            if (star < 1 || star > 5) throw err("请选择评分");
            addReview(u, row, star, r.need("请填写评价内容", "content"), r.list("imageUrls"), now());
            return null;
        });
        on("v1/comment/info", r -> {
            User u = r.u();
            JsonObject c = find(reviews, r.need(MISSING_ID, "id"));
            if (!u.id.equals(str(c, "userId"))) throw err("数据不存在");
            JsonObject copy = c.deepCopy();
            for (JsonObject o : u.orders) if (str(o, "id").equals(str(c, "orderId"))) copy.addProperty("orderNumber", str(o, "number"));
            return copy;
        });

        // news
        on("v1/news/index", r -> {
            User u = r.u();
            List<JsonObject> l = new ArrayList<>();
            for (String[] t : new String[][]{{"1", "系统通知"}, {"2", "订单通知"}}) {
                List<JsonObject> n = news(u, t[0]);
                l.add(o("type", t[0], "title", t[1], "content", n.isEmpty() ? "暂无消息" : str(n.get(n.size() - 1), "title"),
                        "count", (int) n.stream().filter(x -> x.get("isRead").getAsInt() == 0).count()));
            }
            return all(l);
        });
        on("v1/news/list", r -> {
            List<JsonObject> l = news(r.u(), r.s("type"));
            Collections.reverse(l);
            return page(r, l, "0.00");
        });
        on("v1/news/view", r -> {
            JsonObject n = find(r.u().news, r.need(MISSING_ID, "id"));
            n.addProperty("isRead", 1);
            return n;
        });
        on("v1/news/delete", r -> { User u = r.u(); u.news.remove(find(u.news, r.need(MISSING_ID, "id"))); return null; });
    }

    void saveAddress(User u, Req r, JsonObject a) {
        String name = r.need("请填写收货人", "name"), phone = r.need("请填写手机号", "phone", "mobile");
        String detail = r.need("请填写详细地址", "detailAddress");
        r.need("请选择所在地区", "areaId");
        if (a == null) { a = o("id", id()); u.addresses.add(a); }
        for (String k : new String[]{"provinceId", "provinceName", "cityId", "cityName", "areaId", "areaName", "streetId", "streetName"})
            a.addProperty(k, Objects.toString(r.s(k), ""));
        a.addProperty("name", name);
        a.addProperty("phone", phone);
        a.addProperty("detailAddress", detail);
        String def = r.s("isDefault", "default");
        boolean isDefault = "1".equals(def) || "true".equals(def) || u.addresses.size() == 1;
        if (isDefault) for (JsonObject x : u.addresses) x.addProperty("isDefault", "0");
        a.addProperty("isDefault", isDefault ? "1" : Objects.toString(str(a, "isDefault"), "0"));
        if (u.addresses.stream().noneMatch(x -> "1".equals(str(x, "isDefault")))) u.addresses.get(0).addProperty("isDefault", "1");
    }

    /** sys/info fields set by the back office (debug/sysinfo): e.g. a new release's versionInfo, a login reward's creditInfo. */
    final JsonObject backOffice = new JsonObject();

    synchronized JsonObject debugSysInfo(JsonObject b) {
        b.entrySet().forEach(e -> backOffice.add(e.getKey(), e.getValue()));
        return envelope("0", "ok", backOffice);
    }

    /** Back-office stand-in (payment notice, shipping, refund handling): moves an order or a refund one step. */
    synchronized JsonObject debugAdvance(JsonObject b) {
        for (User u : users.values()) {
            for (JsonObject o : u.orders)
                if (Objects.equals(str(o, "id"), str(b, "orderId"))) {
                    try { advance(o, now()); } catch (Biz e) { return envelope("1", e.getMessage(), JsonNull.INSTANCE); }
                    return envelope("0", "ok", o);
                }
            for (JsonObject x : u.refunds)
                if (Objects.equals(str(x, "id"), str(b, "refundId"))) {
                    if (!"01".contains(str(x, "state"))) return envelope("1", "退款状态不能再推进", JsonNull.INSTANCE);
                    refundState(u, x, str(x, "state").equals("0") ? "1" : "2");
                    return envelope("0", "ok", x);
                }
        }
        return envelope("1", "数据不存在", JsonNull.INSTANCE);
    }
}
