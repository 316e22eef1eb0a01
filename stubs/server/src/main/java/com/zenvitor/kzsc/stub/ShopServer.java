// Stand-in for the shop's backend (which can't be had), written from the app's calls: the HTTP side.
// POST /app/<route> with a signed JSON body (or multipart for v1/upload/image) answers the envelope
// {"retCode","retMsg","retData"}; GET serves the images and pages the replies point at.
package com.zenvitor.kzsc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class ShopServer {
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
        Thread t = new Thread(r, "shop-server");
        t.setDaemon(true);
        return t;
    });
    private final Shop shop;

    private ShopServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        // Listens on the loopback address only, so only clients on this machine reach it, unlike a
        // public backend; the Shop is built on this server's own base URL, so the links in its
        // replies point back here.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        shop = new Shop("http://127.0.0.1:" + http.getAddress().getPort() + "/app/");
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with freshly seeded data. */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return shop.base; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ShopServer listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath(), method = x.getRequestMethod();
            if (!path.startsWith("/app/")) { send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
            String rest = path.substring(5);
            if (method.equals("GET") || method.equals("HEAD")) { get(x, rest); return; }
            if (!method.equals("POST")) { send(x, 405, "text/plain", new byte[0]); return; }
            byte[] raw = x.getRequestBody().readAllBytes();
            String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            JsonObject body;
            byte[] file = null;
            if (type.startsWith("multipart/form-data")) {
                Map<String, byte[]> parts = multipart(raw, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
                body = json(parts.get("body"));
                file = parts.get("file");
            } else {
                body = json(raw);
            }
            JsonObject reply = rest.equals("debug/advance") ? shop.debugAdvance(body)
                    : rest.equals("debug/sysinfo") ? shop.debugSysInfo(body) : shop.call(rest, body, file);
            if (reply == null) send(x, 404, "text/plain", "no such route".getBytes(StandardCharsets.UTF_8));
            else send(x, 200, "application/json; charset=utf-8", Shop.G.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    /** A JSON object from bytes; a JSON string holding the object (double-encoded part) is unwrapped. */
    static JsonObject json(byte[] raw) {
        try {
            JsonElement e = JsonParser.parseString(raw == null ? "" : new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException ex) {
            return new JsonObject();
        }
    }

    private void get(HttpExchange x, String rest) throws IOException {
        if (rest.equals("v1/community")) { // header-signed GET left over in the app; no data here
            send(x, 200, "application/json; charset=utf-8", Shop.G.toJson(Shop.envelope("0", "ok", new JsonArray())).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (rest.startsWith("files/")) {
            String name = rest.substring(6);
            byte[] up;
            synchronized (shop) { up = shop.uploads.get(name); }
            if (up != null) { send(x, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".gif") ? "image/gif" : "application/octet-stream", up); return; }
            // Any unstored name of lower-case letters, digits and .png still gets a picture here:
            // a generated solid-colour square, where a real shop would serve a stored image.
            if (name.matches("[a-z]+\\d+\\.png")) { send(x, 200, "image/png", solid(name)); return; }
        }
        if (rest.startsWith("page/") && rest.endsWith(".html")) {
            String[] p;
            synchronized (shop) { p = shop.page(rest.substring(5, rest.length() - 5)); }
            if (p != null) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + p[0]
                        + "</title></head><body><h1>" + p[0] + "</h1><p>" + p[1] + "</p></body></html>";
                send(x, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        if (rest.matches("qrcode/\\d+\\.png")) {
            String id = rest.substring(7, rest.length() - 4);
            boolean known;
            synchronized (shop) { known = shop.users.values().stream().anyMatch(u -> u.id.equals(id)); }
            // Invite QR codes are drawn on request for any known user id and encode a share page
            // on this server rather than a public one.
            if (known) { send(x, 200, "image/png", qr(shop.base + "page/share.html?inviter=" + id)); return; }
        }
        send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange x, int code, String type, byte[] data) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        boolean head = x.getRequestMethod().equals("HEAD");
        x.sendResponseHeaders(code, head ? -1 : data.length == 0 ? -1 : data.length);
        if (!head && data.length > 0) x.getResponseBody().write(data);
    }

    /** Parts of a multipart/form-data body by field name (text parts as UTF-8 bytes). */
    static Map<String, byte[]> multipart(byte[] raw, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        String s = new String(raw, StandardCharsets.ISO_8859_1), sep = "--" + boundary;
        int at = s.indexOf(sep);
        while (at >= 0) {
            int start = at + sep.length();
            if (s.startsWith("--", start)) break;
            int headEnd = s.indexOf("\r\n\r\n", start), next = s.indexOf("\r\n" + sep, start);
            if (headEnd < 0 || next < 0) break;
            String head = s.substring(start, headEnd);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (m.find()) parts.put(m.group(1), s.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            at = next + 2;
        }
        return parts;
    }

    private static final Map<String, byte[]> IMAGES = new HashMap<>();

    /** A small solid-colour PNG whose colour follows from its name. */
    static synchronized byte[] solid(String name) {
        return IMAGES.computeIfAbsent(name, n -> {
            BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((n.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f);
            for (int y = 0; y < 160; y++) for (int x = 0; x < 160; x++) img.setRGB(x, y, rgb);
            return png(img);
        });
    }

    static byte[] qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
            return png(img);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
