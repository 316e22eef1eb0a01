package com.zenvitor.kzsc.netcore.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvitor.kzsc.house.utils.GsonUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Request signing.
 */
public class MD5Util {

    /**
     * Signs a request body: its JSON fields except "sign" and the nulls, sorted by name, joined as
     * name=value with "&", then "&key=" and the key, hashed with MD5. Arrays and objects take their
     * compact JSON text as value.
     */
    public static String getSignString(Object body, String key) {
        JsonObject json = GsonUtils.getInstance().toJsonTree(body).getAsJsonObject();
        List<String> names = new ArrayList<>(json.keySet());
        Collections.sort(names);
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            JsonElement value = json.get(name);
            if ("sign".equals(name) || value.isJsonNull()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(name).append('=').append(value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        sb.append("&key=").append(key);
        return get32Md5Str(sb.toString());
    }

    /**
     * MD5 of the UTF-8 bytes of text, as 32 lowercase hex digits.
     */
    public static String get32Md5Str(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
