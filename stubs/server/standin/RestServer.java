/*
 * Answers HTTP requests from state held in memory. serve reads the body and, while holding the
 * server's lock, logs the request, splits the path after /api/ or /order/ into segments and finds
 * the user whose token equals the Authorization header. It then hands off to mainApi or orderApi,
 * turning a null reply into 404, Unauthorized into 401 and any other RuntimeException into 400. On
 * the main API, only isregistered, search and get_nearby_shoplist answer without a matching user,
 * and isregistered is where users and their tokens are created; the order API never looks at the
 * user. Items posted under a group id are read back through canSee, which admits the owner, the
 * members of a group held under that id or, when no such group exists, anyone who posted to that
 * id; fullload, fullsync and the reports all filter through it. Phone numbers are compared only
 * after normalize removes spaces, dashes and the "+88" and "0088" prefixes.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the app's REST server (main API under /api/, order API under /order/), a small HTTP
 * server on loopback built on the JDK's com.sun.net.httpserver. It keeps users, profiles, FCM
 * tokens, groups, group items, chats and orders in memory, answers queries from what it holds,
 * computes search, reports and price histories from its data, and reads its product catalogue and
 * partner shops from products.json and shops.json beside this file. Requests that the app sends
 * with an Authorization header need a token that isregistered handed out, else 401.
 * Start it alone with: java standin.RestServer [port] (default 8089, the app's default setting).
 */
public class RestServer {

    /** The item table's text columns: one the app sent no value for (its null) is held as "". */
    private static final String[] TEXT_COLUMNS = {"pid", "shared_group_id", "own_by", "name", "image", "weight_unit", "weight",
            "note", "purchased_by", "purchased_date", "last_modified_by", "modified", "created"};
    /** The order item table's text columns, held the same way. */
    private static final String[] ORDER_ITEM_TEXT_COLUMNS = {"order_id", "shop_id", "uuid", "p_id", "own_by", "last_modified_by",
            "purchased_date", "purchased_by", "product_name", "product_image", "shared_group_id", "price", "number_of_pieces",
            "accumulated_price", "weight", "weight_class", "note"};
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    private final HttpServer http;
    private final JsonArray products;
    private final JsonArray shops;

    /** Every request as "METHOD /path", in the order received. */
    public final List<String> received = new ArrayList<>();
    public final Map<String, JsonObject> users = new LinkedHashMap<>();     // by uuid
    public final Map<String, JsonObject> groups = new LinkedHashMap<>();    // by id
    public final Map<String, JsonObject> items = new LinkedHashMap<>();     // by item id
    public final Map<String, Set<String>> posters = new LinkedHashMap<>();  // group id -> uuids that posted items
    public final List<JsonObject> chats = new ArrayList<>();
    public final List<JsonObject> orders = new ArrayList<>();
    public final List<JsonObject> orderItems = new ArrayList<>();

    public RestServer(int port, File dataDir) throws IOException {
        products = readArray(new File(dataDir, "products.json"));
        shops = readArray(new File(dataDir, "shops.json"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", exchange -> serve(exchange, false));
        http.createContext("/order/", exchange -> serve(exchange, true));
        http.start();
    }

    /** Starts on a free port with the data files in stubs/server/standin. */
    public static RestServer start() throws IOException {
        return new RestServer(0, new File("stubs/server/standin"));
    }

    public static void main(String[] args) throws IOException {
        RestServer server = new RestServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089, new File("stubs/server/standin"));
        System.out.println("REST server stand-in on " + server.url());
    }

    /** The root URL to give the app's setting, e.g. http://127.0.0.1:8089/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange, boolean orderApi) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(readAll(exchange), StandardCharsets.UTF_8);
        int status = 200;
        String reply;
        synchronized (this) {
            received.add(method + " " + path);
            String[] p = path.substring(orderApi ? "/order/".length() : "/api/".length()).split("/");
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            JsonObject user = users.values().stream()
                    .filter(u -> u.get("token").getAsString().equals(exchange.getRequestHeaders().getFirst("Authorization")))
                    .findFirst().orElse(null);
            try {
                reply = orderApi ? orderApi(method, p, body) : mainApi(method, p, body, query, user);
                if (reply == null) {
                    status = 404;
                    reply = "{\"status\":\"not found\"}";
                }
            } catch (Unauthorized e) {
                status = 401;
                reply = "{\"status\":\"unauthorized\"}";
            } catch (RuntimeException e) {
                status = 400;
                reply = "{\"status\":\"bad request\"}";
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String mainApi(String method, String[] p, String body, Map<String, String> query, JsonObject user) {
        String first = p[0];
        if (first.equals("isregistered") && method.equals("POST")) return isRegistered(object(body));
        if (first.equals("search") && method.equals("GET")) return search(query);
        if (first.equals("get_nearby_shoplist") && method.equals("POST")) return nearbyShops(object(body));
        if (user == null) throw new Unauthorized();
        switch (first) {
            case "profile":
                JsonObject profile = object(body);
                for (String key : new String[]{"username", "email", "password", "phonenumber", "imei"})
                    if (profile.has(key)) user.add(key, profile.get(key));
                return success();
            case "set_user_fcm_token":
                user.add("fcm_token", object(body).get("fcm_token"));
                return success();
            case "mygroups":
                JsonArray mine = new JsonArray();
                for (JsonObject group : groups.values()) if (isMember(user, group)) mine.add(group);
                return mine.toString();
            case "group":
                return group(user, object(body)).toString();
            case "check_fordo_users":
                return checkUsers(object(body));
            case "chat":
                JsonObject message = object(body);
                message.addProperty("id", UUID.randomUUID().toString());
                message.addProperty("sender", user.get("uuid").getAsString());
                chats.add(message);
                JsonObject reply = new JsonObject();
                reply.addProperty("id", message.get("id").getAsString());
                return reply.toString();
            case "fordo_items":
                return fordoItems(method, p, body, user);
            case "report":
                int year = Integer.parseInt(p[2]);
                int month = Integer.parseInt(p[3]);
                return p[1].equals("monthly") ? monthlyReport(user, year, month)
                        : dailyReport(user, year, month, Integer.parseInt(p[4]));
            case "price_history":
                return priceHistory(user, p[1], Integer.parseInt(p[2]), Integer.parseInt(p[3]));
            default:
                return null;
        }
    }

    private String orderApi(String method, String[] p, String body) {
        if (!method.equals("POST")) return null;
        JsonObject request = object(body);
        switch (p[0]) {
            case "place_order_with_order_items":
                JsonArray placed = request.remove("order_items").getAsJsonArray();
                request.addProperty("id", String.valueOf(orders.size() + 1));
                orders.add(request);
                for (JsonElement element : placed) {
                    JsonObject item = element.getAsJsonObject();
                    for (String column : ORDER_ITEM_TEXT_COLUMNS) if (!item.has(column)) item.addProperty(column, "");
                    item.addProperty("id", String.valueOf(orderItems.size() + 1));
                    item.addProperty("created", str(request, "order_date"));
                    item.addProperty("modified", str(request, "order_date"));
                    orderItems.add(item);
                }
                return success();
            case "get_only_orders_by_customer_id":
                JsonArray list = new JsonArray();
                for (JsonObject order : orders)
                    if (str(order, "customer_id").equals(str(request, "customer_id"))) list.add(order);
                JsonObject reply = new JsonObject();
                reply.addProperty("status", "success");
                reply.add("orders_list", list);
                return reply.toString();
            case "get_order_items_by_order_id":
                JsonArray found = new JsonArray();
                for (JsonObject item : orderItems)
                    if (str(item, "order_id").equals(str(request, "order_id"))) found.add(item);
                return found.toString();
            case "get_nearby_shoplist":
                return nearbyShops(request);
            default:
                return null;
        }
    }

    private String isRegistered(JsonObject request) {
        String phone = normalize(str(request, "phone"));
        JsonObject user = users.values().stream()
                .filter(u -> normalize(str(u, "phone")).equals(phone)).findFirst().orElse(null);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("uuid", UUID.randomUUID().toString());
            user.addProperty("phone", str(request, "phone"));
            user.addProperty("ak_id", str(request, "ak_id"));
            user.addProperty("mqtt_ch", "ch_" + phone);
            user.addProperty("token", UUID.randomUUID().toString());
            users.put(user.get("uuid").getAsString(), user);
        }
        JsonObject reply = new JsonObject();
        for (String key : new String[]{"uuid", "mqtt_ch", "token"}) reply.add(key, user.get(key));
        reply.addProperty("is_registered", user.has("username") ? 1 : 0);
        if (user.has("username")) {
            reply.add("username", user.get("username"));
            reply.add("email", user.get("email"));
        }
        return reply.toString();
    }

    /** With an "id", answers that group; else makes a group of the caller with "name" and "members". */
    private JsonObject group(JsonObject user, JsonObject request) {
        if (request.has("id")) {
            JsonObject group = groups.get(str(request, "id"));
            if (group == null) throw new IllegalArgumentException();
            return group;
        }
        JsonObject group = new JsonObject();
        group.addProperty("id", UUID.randomUUID().toString());
        group.addProperty("name", str(request, "name"));
        group.addProperty("owner_phone", str(user, "phone"));
        group.addProperty("members", str(request, "members"));
        groups.put(group.get("id").getAsString(), group);
        return group;
    }

    private String checkUsers(JsonObject request) {
        List<String> found = new ArrayList<>();
        for (String number : str(request, "users").split(",")) {
            for (JsonObject user : users.values()) {
                if (!number.isEmpty() && normalize(str(user, "phone")).equals(normalize(number))) {
                    found.add(number);
                    break;
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("fordo_users", String.join(",", found));
        return reply.toString();
    }

    /** POST adds, PUT updates, DELETE removes the posted items (a JSON array) of a group. */
    private String fordoItems(String method, String[] p, String body, JsonObject user) {
        if (p[1].equals("fullload") && method.equals("GET")) {
            String month = String.format(Locale.US, "%04d-%02d", Integer.parseInt(p[2]), Integer.parseInt(p[3]));
            JsonArray list = new JsonArray();
            for (JsonObject item : items.values())
                if (canSee(user, item) && str(item, "created").startsWith(month)) list.add(item);
            return list.toString();
        }
        if (p[1].equals("fullsync") && method.equals("GET")) {
            JsonArray list = new JsonArray();
            for (JsonObject item : items.values())
                if (str(item, "shared_group_id").equals(p[2]) && canSee(user, item)) list.add(item);
            return list.toString();
        }
        boolean purchased = p[1].equals("purchased");
        String groupId = purchased ? p[2] : p[1];
        if (groupId.equals("empty")) groupId = ""; // the app's path name for its own list, which it keeps under ""
        if (purchased ? !method.equals("PUT") : !"POST PUT DELETE".contains(method)) return null;
        JsonElement parsed = new JsonParser().parse(body);
        JsonArray posted = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        if (parsed.isJsonObject()) posted.add(parsed);
        for (JsonElement element : posted) {
            JsonObject item = element.getAsJsonObject();
            String id = str(item, "id");
            if (method.equals("DELETE")) {
                items.remove(id);
            } else if (method.equals("POST") && !purchased) {
                for (String column : TEXT_COLUMNS) if (!item.has(column)) item.addProperty(column, "");
                item.addProperty("shared_group_id", groupId);
                items.put(id, item);
                posters.computeIfAbsent(groupId, g -> new HashSet<>()).add(str(user, "uuid"));
            } else if (items.containsKey(id)) {
                for (Map.Entry<String, JsonElement> field : item.entrySet())
                    items.get(id).add(field.getKey(), field.getValue());
            }
        }
        return success();
    }

    /** Purchased amounts of the month by category: {"3":150,"7":50}. */
    private String monthlyReport(JsonObject user, int year, int month) {
        Map<String, Double> sums = new TreeMap<>();
        for (JsonObject item : purchases(user, String.format(Locale.US, "%04d-%02d", year, month)))
            sums.merge(str(item, "fordocatid"), number(item, "accumulated_price"), Double::sum);
        return amounts(sums);
    }

    /** Purchased amounts of the month by day, for one category or all (0): {"5":120}. */
    private String dailyReport(JsonObject user, int year, int month, int category) {
        Map<String, Double> sums = new TreeMap<>();
        for (JsonObject item : purchases(user, String.format(Locale.US, "%04d-%02d", year, month))) {
            if (category != 0 && !str(item, "fordocatid").equals(String.valueOf(category))) continue;
            String day = String.valueOf(Integer.parseInt(str(item, "purchased_date").substring(8, 10)));
            sums.merge(day, number(item, "accumulated_price"), Double::sum);
        }
        return amounts(sums);
    }

    /** A product's purchases in the twelve months up to year/month: sums by month and the rows. */
    private String priceHistory(JsonObject user, String pid, int year, int month) {
        Calendar from = Calendar.getInstance();
        from.clear();
        from.set(year, month - 1, 1);
        from.add(Calendar.MONTH, -11);
        String first = String.format(Locale.US, "%04d-%02d", from.get(Calendar.YEAR), from.get(Calendar.MONTH) + 1);
        String last = String.format(Locale.US, "%04d-%02d", year, month);
        Map<String, Double> sums = new TreeMap<>();
        JsonArray expenses = new JsonArray();
        for (JsonObject item : purchases(user, "")) {
            String date = str(item, "purchased_date");
            if (!str(item, "pid").equals(pid) || date.substring(0, 7).compareTo(first) < 0
                    || date.substring(0, 7).compareTo(last) > 0) continue;
            sums.merge(date.substring(0, 7), number(item, "accumulated_price"), Double::sum);
            JsonObject row = new JsonObject();
            row.addProperty("number_of_pieces", String.valueOf((int) number(item, "number_of_pieces")));
            row.addProperty("purchased_date", date.length() >= 16 ? date.substring(0, 16) : date.substring(0, 10) + " 00:00");
            row.addProperty("unit_price", String.valueOf(number(item, "unit_price")));
            expenses.add(row);
        }
        JsonArray monthly = new JsonArray();
        for (Map.Entry<String, Double> sum : sums.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("year_month", MONTHS[Integer.parseInt(sum.getKey().substring(5)) - 1] + "-" + sum.getKey().substring(0, 4));
            row.addProperty("sum", String.valueOf(sum.getValue()));
            monthly.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("monthly_report", monthly);
        reply.add("previous_expenses", expenses);
        return reply.toString();
    }

    /** Catalogue products whose name holds qstr (any case), in one category if asked, paged. */
    private String search(Map<String, String> query) {
        String text = query.getOrDefault("qstr", "").toLowerCase(Locale.US);
        String category = query.get("fordocatid");
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
        JsonArray page = new JsonArray();
        int matched = 0;
        for (JsonElement element : products) {
            JsonObject product = element.getAsJsonObject();
            if (!str(product, "product_name").toLowerCase(Locale.US).contains(text)) continue;
            if (category != null && !str(product, "fordo_cat_id").equals(category)) continue;
            if (matched++ >= offset && page.size() < limit) page.add(product);
        }
        return page.toString();
    }

    /** Partner shops within 10 km of the posted point, nearest first. */
    private String nearbyShops(JsonObject request) {
        double lat = Double.parseDouble(str(request, "latitude"));
        double lon = Double.parseDouble(str(request, "longitude"));
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement element : shops) {
            JsonObject shop = element.getAsJsonObject();
            if (distanceKm(lat, lon, shop) <= 10) near.add(shop);
        }
        near.sort(Comparator.comparingDouble(shop -> distanceKm(lat, lon, shop)));
        JsonArray list = new JsonArray();
        near.forEach(list::add);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.add("shops", list);
        return reply.toString();
    }

    private static double distanceKm(double lat1, double lon1, JsonObject shop) {
        double lat2 = Double.parseDouble(str(shop, "latitude"));
        double lon2 = Double.parseDouble(str(shop, "longitude"));
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Purchased items the user can see whose purchase date starts with the prefix. */
    private List<JsonObject> purchases(JsonObject user, String datePrefix) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : items.values()) {
            if (canSee(user, item) && item.has("purchased") && item.get("purchased").getAsBoolean()
                    && str(item, "purchased_date").length() >= 10 && str(item, "purchased_date").startsWith(datePrefix))
                list.add(item);
        }
        return list;
    }

    /** An item is the user's own (by id or phone), in a group the user is in, or in a list the user posted to. */
    private boolean canSee(JsonObject user, JsonObject item) {
        String uuid = str(user, "uuid");
        String owner = str(item, "own_by");
        String groupId = str(item, "shared_group_id");
        JsonObject group = groups.get(groupId);
        if (!owner.isEmpty() && (owner.equals(uuid) || normalize(owner).equals(normalize(str(user, "phone"))))) return true;
        if (group != null) return isMember(user, group);
        return posters.getOrDefault(groupId, Collections.emptySet()).contains(uuid);
    }

    private boolean isMember(JsonObject user, JsonObject group) {
        String phone = normalize(str(user, "phone"));
        if (normalize(str(group, "owner_phone")).equals(phone)) return true;
        for (String member : str(group, "members").split(",")) if (normalize(member).equals(phone)) return true;
        return false;
    }

    /** The app's own phone form: no spaces, dashes, "+88" or leading "0088". */
    private static String normalize(String phone) {
        return phone.replace(" ", "").replace("-", "").replace("+88", "").replaceFirst("0088", "");
    }

    private static String amounts(Map<String, Double> sums) {
        JsonObject reply = new JsonObject();
        for (Map.Entry<String, Double> sum : sums.entrySet()) reply.addProperty(sum.getKey(), Math.round(sum.getValue()));
        return reply.toString();
    }

    private static String success() {
        return "{\"status\":\"success\"}";
    }

    private static String str(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static double number(JsonObject object, String key) {
        String value = str(object, key);
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    private static JsonObject object(String body) {
        return new JsonParser().parse(body).getAsJsonObject();
    }

    private static JsonArray readArray(File file) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static class Unauthorized extends RuntimeException {
    }
}
