/*
 * Stand-in for the app's API server (the real one is not here). The JDK's HttpServer answers the
 * paths the app calls with {code, message, data}, from data kept in memory and seeded from
 * stubs/server/data.json. Each area of the API registers its paths in its own *Api class.
 */
package reader.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    /** The whole data set: top-level arrays of objects, each with an "id". */
    public final JSONObject db;
    /** token → user id. */
    public final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    /** How many requests arrived, for tests that check nothing was sent. */
    public final java.util.concurrent.atomic.AtomicInteger requests = new java.util.concurrent.atomic.AtomicInteger();
    private final List<Object[]> routes = new ArrayList<>();
    private final HttpServer http;

    public interface Handler {
        /** Returns the answer's data; throws Fail for a non-zero code. */
        Object handle(Req req);
    }

    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: path groups, params (query, form or JSON body, multipart fields), the caller. */
    public static class Req {
        public String method;
        public Matcher path;
        public JSONObject params = new JSONObject();
        public JSONObject user;
        public String token;
        /** multipart file parts: field name → bytes */
        public Map<String, byte[]> files = new ConcurrentHashMap<>();

        public int id(int group) {
            return Integer.parseInt(path.group(group));
        }

        public int num(String name, int def) {
            Integer value = params.getInteger(name);
            return value == null ? def : value;
        }

        public String str(String name) {
            String value = params.getString(name);
            return value == null ? "" : value;
        }
    }

    public ApiServer(int port) throws IOException {
        db = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        CoreApi.register(this);
        HomeApi.register(this);
        BookApi.register(this);
        PassApi.register(this);
        CourseApi.register(this);
        ClassApi.register(this);
        MineApi.register(this);
        http.start();
    }

    /** Starts on 127.0.0.1 at the port given (0 = any free one) with stubs/server/data.json. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public String origin() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** pattern: a regular expression for the whole path, e.g. "/v1/book/(\\d+)/pass". */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Object[]{method, Pattern.compile(pattern), handler});
    }

    // ---- data helpers ----

    public JSONArray table(String name) {
        JSONArray table = db.getJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            db.put(name, table);
        }
        return table;
    }

    public JSONObject find(String table, int id) {
        for (Object row : table(table)) {
            if (((JSONObject) row).getIntValue("id") == id) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    /** Rows of a table whose field equals value (compared as strings). */
    public List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : table(table)) {
            if (String.valueOf(value).equals(String.valueOf(((JSONObject) row).get(field)))) {
                rows.add((JSONObject) row);
            }
        }
        return rows;
    }

    /** Appends row to the table with the next free id and returns it. */
    public JSONObject insert(String table, JSONObject row) {
        int max = 0;
        for (Object each : table(table)) {
            max = Math.max(max, ((JSONObject) each).getIntValue("id"));
        }
        row.put("id", max + 1);
        table(table).add(row);
        return row;
    }

    /** One page of rows; page counts from 1. */
    public static <T> List<T> page(List<T> rows, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    /** The user as the app sees it: the stored row without its password. */
    public static JSONObject userJson(JSONObject user) {
        JSONObject json = (JSONObject) user.clone();
        json.remove("password");
        return json;
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject(true);
        requests.incrementAndGet();
        try {
            Req req = new Req();
            req.method = exchange.getRequestMethod();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                form(query, req.params);
            }
            body(exchange, req);
            req.token = exchange.getRequestHeaders().getFirst("token");
            Integer userId = req.token == null ? null : sessions.get(req.token);
            req.user = userId == null ? null : find("users", userId);
            String path = exchange.getRequestURI().getPath();
            Handler handler = null;
            boolean pathKnown = false;
            for (Object[] route : routes) {
                Matcher m = ((Pattern) route[1]).matcher(path);
                if (m.matches()) {
                    pathKnown = true;
                    if (route[0].equals(req.method)) {
                        req.path = m;
                        handler = (Handler) route[2];
                        break;
                    }
                }
            }
            if (handler == null) {
                throw new Fail(pathKnown ? 40500 : 40400, (pathKnown ? "不支持的方法 " : "没有这个接口 ") + req.method + " " + path);
            }
            if (req.user == null && !path.equals("/v1/user/login")) {
                throw new Fail(40100, "请先登录");
            }
            Object data;
            synchronized (this) {
                data = handler.handle(req);
            }
            answer.put("code", 0);
            answer.put("message", "成功");
            answer.put("data", data);
        } catch (Fail fail) {
            answer.put("code", fail.code);
            answer.put("message", fail.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.put("code", 50000);
            answer.put("message", "服务器错误: " + e);
        }
        byte[] bytes = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void form(String text, JSONObject params) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void body(HttpExchange exchange, Req req) throws IOException {
        byte[] bytes = readAll(exchange.getRequestBody());
        if (bytes.length == 0) {
            return;
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(bytes, type.substring(type.indexOf("boundary=") + 9), req);
        } else if (type.contains("json")) {
            req.params.putAll(JSON.parseObject(new String(bytes, StandardCharsets.UTF_8)));
        } else {
            form(new String(bytes, StandardCharsets.UTF_8), req.params);
        }
    }

    private static void multipart(byte[] bytes, String boundary, Req req) {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (head.contains("filename=")) {
                req.files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                req.params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
