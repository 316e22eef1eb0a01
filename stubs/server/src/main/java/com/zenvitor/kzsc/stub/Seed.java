// Stand-in for the shop's backend (which can't be had), written from the app's calls: fills the
// in-memory store from seed.json (catalog, regions, pages) and gives the test user a history.
package com.zenvitor.kzsc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static com.zenvitor.kzsc.stub.Shop.o;
import static com.zenvitor.kzsc.stub.Shop.str;

final class Seed {
    private Seed() {}

    static String ago(int days, int minutes) { return LocalDateTime.now().minusDays(days).minusMinutes(minutes).format(Shop.TIME); }

    /**
     * The whole store is rebuilt in memory from seed.json on each start. Every account, order,
     * refund and session made during a run is therefore gone after a restart, unlike a backend
     * that keeps its data.
     */
    static void load(Shop s) {
        for (JsonElement top : s.seed.getAsJsonArray("categories")) category(s, top.getAsJsonObject(), null);
        for (JsonElement e : s.seed.getAsJsonArray("products")) product(s, e.getAsJsonObject());

        // Reviews by other shoppers on every product (the first one with a picture).
        JsonArray texts = s.seed.getAsJsonArray("reviews");
        for (JsonObject spu : s.spus.values())
            for (int i = 0; i < texts.size(); i++) {
                JsonArray t = texts.get(i).getAsJsonArray();
                Shop.User r = new Shop.User();
                r.id = "r" + i;
                r.name = t.get(0).getAsString();
                r.avatar = s.img("a" + (90 + i));
                r.level = String.valueOf(i + 1);
                JsonObject row = o("skuId", spu.getAsJsonArray("skus").get(0).getAsString(), "orderId", "");
                s.addReview(r, row, t.get(1).getAsInt(), t.get(2).getAsString(), i == 0 ? List.of(s.img("r" + str(spu, "id"))) : List.of(), ago(10 - i, 0));
            }

        // The test user: orders in every state, refunds in every state, reviews, likes, footprints, news, members.
        Shop.User u = s.newUser("13800000000", "123456", "测试用户");
        u.level = "3";
        u.credit = 800;
        JsonObject home = address(s, u, "张三", "13800000000", "110000 北京市 110100 北京市 110105 朝阳区 110105001 建外街道", "建国路88号1单元101", "1");
        address(s, u, "李四", "13900000001", "310000 上海市 310100 上海市 310115 浦东新区 310115001 陆家嘴街道", "世纪大道100号8楼", "0");
        order(s, u, home, 0, 0, "101", 2, "401", 1);
        order(s, u, home, 1, 1, "601", 1);
        order(s, u, home, 2, 2, "801", 2, "1101", 1);
        order(s, u, home, 3, 3, "301", 1, "901", 1);
        JsonObject done = order(s, u, home, 5, 4, "201", 3, "701", 1);
        order(s, u, home, 6, 4, "1202", 1);
        JsonObject closed = order(s, u, home, 4, 0, "501", 2);
        closed.addProperty("state", "5");
        closed.addProperty("closeTime", ago(4, -10));
        closed.addProperty("closeReason", "不想要了");
        s.addReview(u, done.getAsJsonArray("skus").get(0).getAsJsonObject(), 5, "梨很甜，家里人都爱吃", List.of(s.img("r" + 99)), ago(4, 0));
        String[][] refunds = {{"2", "102", "0", "不想要了"}, {"3", "302", "1", "商品与描述不符"}, {"4", "802", "2", "包装破损"}, {"1", "1101", "3", "拍错了"}};
        for (String[] r : refunds) {
            JsonObject o = order(s, u, home, 8, Integer.parseInt(r[0]), r[1], 1);
            JsonObject row = r[2].equals("2") ? o.getAsJsonArray("skus").get(0).getAsJsonObject() : null;
            JsonObject x = s.newRefund(u, o, row, r[3], null, null, List.of());
            if (!r[2].equals("0")) s.refundState(u, x, r[2]);
            x.addProperty("createTime", ago(7, 0));
            x.addProperty("updateTime", ago(6, 0));
        }
        for (String id : new String[]{"301", "801", "901"}) u.likes.add(id);
        u.trips.put("101", ago(2, 30));
        u.trips.put("601", ago(2, 10));
        u.trips.put("301", ago(0, 20));
        u.trips.put("1101", ago(0, 5));
        u.cart.put("101", 2);
        u.cart.put("902", 1);
        for (JsonElement n : s.seed.getAsJsonArray("news")) {
            JsonArray a = n.getAsJsonArray();
            s.addNews(u, a.get(0).getAsString(), a.get(1).getAsString(), a.get(2).getAsString());
        }
        for (int i = 0; i < u.news.size(); i++) u.news.get(i).addProperty("createTime", ago(u.news.size() - i, 0));
        u.news.get(0).addProperty("isRead", 1);

        String[][] members = {{"13900000011", "王小明", "10", "601"}, {"13900000012", "赵丽", "40", "801"}, {"13900000013", "孙强", "70", "1101"}};
        for (String[] m : members) {
            Shop.User d = s.newUser(m[0], "123456", m[1]);
            d.parentId = u.id;
            int days = Integer.parseInt(m[2]);
            d.parentSaleTime = ago(days, 0);
            JsonObject a = address(s, d, m[1], m[0], "440000 广东省 440300 深圳市 440305 南山区 440305002 粤海街道", "科技园路1号", "1");
            order(s, d, a, days / 2, 4, m[3], 2);
            order(s, d, a, days / 3, 1, "301", 1);
        }
    }

    static void category(Shop s, JsonObject c, String parent) {
        s.cats.put(str(c, "id"), c);
        if (parent != null) s.catParent.put(str(c, "id"), parent);
        if (c.has("children")) for (JsonElement k : c.getAsJsonArray("children")) category(s, k.getAsJsonObject(), str(c, "id"));
    }

    static void product(Shop s, JsonObject p) {
        int id = p.get("id").getAsInt();
        JsonArray skuIds = new JsonArray();
        JsonObject spu = o("id", String.valueOf(id), "cat", str(p, "cat"), "title", str(p, "title"), "desc", str(p, "desc"), "flags", str(p, "flags"),
                "sellNum", p.get("sell").getAsInt(), "spuShowType", p.has("dims") ? 2 : 1, "skus", skuIds);
        s.spus.put(String.valueOf(id), spu);
        if (!p.has("dims")) {
            JsonArray list = p.getAsJsonArray("skus");
            for (int k = 0; k < list.size(); k++) {
                JsonArray a = list.get(k).getAsJsonArray();
                sku(s, spu, id * 100 + k + 1, a.get(0).getAsString(), a.get(1).getAsString(), a.get(2).getAsString(), a.get(3).getAsInt(), s.img("p" + id), List.of());
            }
            return;
        }
        // Spec matrix: each dimension gets value ids id*1000 + dim*100 + index; every combination
        // not listed in "skip" is one SKU, priced 5.00 up per step of the last dimension.
        JsonArray dims = new JsonArray();
        List<List<String[]>> values = new ArrayList<>();
        for (int d = 0; d < p.getAsJsonArray("dims").size(); d++) {
            JsonArray dim = p.getAsJsonArray("dims").get(d).getAsJsonArray();
            JsonArray vs = new JsonArray();
            List<String[]> row = new ArrayList<>();
            for (int v = 0; v < dim.get(1).getAsJsonArray().size(); v++) {
                String vid = String.valueOf(id * 1000 + d * 100 + v), name = dim.get(1).getAsJsonArray().get(v).getAsString();
                vs.add(o("id", vid, "name", name));
                row.add(new String[]{vid, name, String.valueOf(v)});
            }
            dims.add(o("name", dim.get(0).getAsString(), "values", vs));
            values.add(row);
        }
        spu.add("dims", dims);
        List<List<String[]>> combos = new ArrayList<>(List.of(List.of()));
        for (List<String[]> row : values) {
            List<List<String[]>> next = new ArrayList<>();
            for (List<String[]> c : combos) for (String[] v : row) { List<String[]> n = new ArrayList<>(c); n.add(v); next.add(n); }
            combos = next;
        }
        int k = 0;
        for (List<String[]> c : combos) {
            List<String> ids = new ArrayList<>(), names = new ArrayList<>();
            for (String[] v : c) { ids.add(v[0]); names.add(v[1]); }
            if (p.getAsJsonArray("skip").contains(Shop.G.toJsonTree(String.join("-", names)))) continue;
            String price = Shop.money(new BigDecimal(str(p, "price")).add(new BigDecimal(5 * Integer.parseInt(c.get(c.size() - 1)[2]))));
            int skuId = id * 100 + ++k;
            sku(s, spu, skuId, String.join(",", names), price, str(p, "cost"), p.get("stock").getAsInt(), s.img("p" + skuId), ids);
        }
    }

    static void sku(Shop s, JsonObject spu, int id, String label, String price, String cost, int stock, String image, List<String> valueIds) {
        String sid = String.valueOf(id);
        s.skus.put(sid, o("id", sid, "spuId", str(spu, "id"), "spuContent", label, "price", price, "costPrice", cost, "stockNum", stock,
                "number", "SN" + (100000 + id), "imageUrl", image, "valueIds", valueIds));
        spu.getAsJsonArray("skus").add(sid);
    }

    /** region: "provinceId provinceName cityId cityName areaId areaName streetId streetName". */
    static JsonObject address(Shop s, Shop.User u, String name, String phone, String region, String detail, String isDefault) {
        String[] r = region.split(" ");
        JsonObject a = o("id", s.id(), "name", name, "phone", phone, "provinceId", r[0], "provinceName", r[1], "cityId", r[2], "cityName", r[3],
                "areaId", r[4], "areaName", r[5], "streetId", r[6], "streetName", r[7], "detailAddress", detail, "isDefault", isDefault);
        u.addresses.add(a);
        return a;
    }

    /** An order placed `days` ago with pairs of (skuId, count), then moved on to `state` (at most 4). */
    static JsonObject order(Shop s, Shop.User u, JsonObject addr, int days, int state, Object... skuAndCount) {
        List<Object[]> lines = new ArrayList<>();
        for (int i = 0; i < skuAndCount.length; i += 2) lines.add(new Object[]{s.sku((String) skuAndCount[i]), skuAndCount[i + 1]});
        JsonObject o = s.newOrder(u, lines, addr, ago(days, 1)); // a minute back: orders placed in a run come after every seed
        for (int i = 0; i < state; i++) Shop.advance(o, ago(days, -10 * (i + 1)));
        return o;
    }
}
