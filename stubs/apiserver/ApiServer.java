// Stand-in for the API server, which can't be had: a small working one for the third-party log-in.
package apiserver;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.valrevia.sma_new.common.Api;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {
    /** By "platform/openid". */
    public static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();

    public static HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(Api.getUrl(Api.V2_APP_LOGINTHIRD), exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String field : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
                form.put(field.split("=")[0], URLDecoder.decode(field.substring(field.indexOf('=') + 1), "UTF-8"));
            }
            String sign = EncryptUtils.encryptSHA1ToString(EncryptUtils.encryptMD5ToString(exchange.getRequestURI().getPath()) + "YOUR_SIGN_SALT");
            String openid = form.getOrDefault("openid", "");
            JsonObject answer = new JsonObject();
            if (!sign.equals(form.get("sign")) || !"9".equals(form.get("app_id"))) {
                answer.addProperty("msg", "wrong sign or app_id");
            } else if (openid.isEmpty()) {
                answer.addProperty("msg", "no openid");
            } else {
                answer.add("data", USERS.computeIfAbsent(form.get("type") + "/" + openid, key -> {
                    JsonObject user = new JsonObject();
                    user.addProperty("nick_name", form.get("nick_name"));
                    return user;
                }));
            }
            answer.addProperty("code", answer.has("data") ? 0 : 1);
            byte[] bytes = answer.toString().getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }
}
