// Stand-in for the app's backend: a small local HTTP server computing every webservice answer from backend-data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves webservices/*, the four HTML pages and /images/NAME.png on 127.0.0.1. Requests the app
 * sends wrongly are refused with HTTP 400 and a JSON errCode/respMsg.
 */
public class BackendServer {
    static final String DATA = "stubs/src/backend/backend-data.json";
    static final int PAGE = 10;
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Map<String, String>> users = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> messages = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private BackendServer(int port, JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /** Starts serving on the port (0 = any free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer(port, load());
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The entries adduserdetails accepted, as their form fields (plus Secretekey). */
    public List<Map<String, String>> users() {
        return new ArrayList<>(users);
    }

    /** The messages contactus accepted: name, email, message. */
    public List<Map<String, String>> messages() {
        return new ArrayList<>(messages);
    }

    public static void main(String[] args) throws Exception {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0].trim()) : 8089);
        System.out.println("Backend stand-in serving http://127.0.0.1:" + b.port() + "/");
        Thread.currentThread().join();
    }

    /** The data file from the working directory (the project root), else beside the class. */
    static JsonObject load() throws IOException {
        Path p = Paths.get(DATA);
        String text;
        if (Files.exists(p)) {
            text = new String(Files.readAllBytes(p), UTF_8);
        } else {
            try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
                if (in == null) throw new IOException("No " + DATA + " (start from the project root)");
                text = new String(in.readAllBytes(), UTF_8);
            }
        }
        // the app URL-decodes every JSON answer, so the data must hold no '%' or '+'
        if (text.indexOf('%') >= 0 || text.indexOf('+') >= 0) throw new IOException("'%' or '+' in " + DATA);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path.substring(8, path.length() - 4)));
                return;
            }
            JsonObject pages = data.getAsJsonObject("pages");
            String name = path.substring(1).replace(".html", "");
            if (path.endsWith(".html") && pages.has(name)) {
                send(ex, 200, "text/html; charset=utf-8", html(pages.getAsJsonArray(name)).getBytes(UTF_8));
                return;
            }
            Map<String, String> p = params(ex);
            JsonObject r;
            switch (path) {
                case "/webservices/slotlist": r = slots(); break;
                case "/webservices/adduserdetails": r = addUser(ex, p); break;
                case "/webservices/winner": r = paged(winners("winners"), p, "WinnersList", "TotalWinnerPages", null, "Winners"); break;
                case "/webservices/rechargewinner": r = paged(winners("rechargeWinners"), p, "RechargeWinnersList", "TotalWinnerPages", null, "Recharge winners"); break;
                case "/webservices/vccategory": r = categories("offers", "VcCategoryList"); break;
                case "/webservices/nearbycategory": r = categories("deals", "NearbyCategoryList"); break;
                case "/webservices/vcommision": r = offers(p); break;
                case "/webservices/nearby": r = deals(p); break;
                case "/webservices/offerwebsite": r = sites(); break;
                case "/webservices/contactus": r = contact(p); break;
                default:
                    json(ex, 404, err("No such service: " + path));
                    return;
            }
            json(ex, 200, r);
        } catch (IllegalArgumentException e) {
            json(ex, 400, err(e.getMessage()));
        } catch (Exception e) {
            json(ex, 500, err(e.toString()));
        } finally {
            ex.close();
        }
    }

    // ---- answers ----

    private JsonObject slots() {
        JsonObject r = ok("");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("spins").entrySet()) r.add(e.getKey(), e.getValue());
        LocalDateTime next = nextDraw();
        r.addProperty("NextAnnouncementDate", DT.format(next));
        r.addProperty("NextAnnouncementDateUpcoming", DT.format(next.plusWeeks(1)));
        JsonArray a = new JsonArray();
        int id = 0;
        for (JsonObject s : rows("slots")) {
            s.addProperty("SlotId", "" + ++id);
            s.addProperty("SlotImage", img("slot-" + id));
            s.addProperty("SlotDetailImage", img("slot-" + id + "-detail"));
            a.add(s);
        }
        r.add("Slots", a);
        r.addProperty("respMsg", a.size() + " slots, next draw " + DT.format(next));
        return r;
    }

    private JsonObject addUser(HttpExchange ex, Map<String, String> p) {
        for (String k : new String[]{"user_name", "user_mobile", "operator_type", "connection_type", "slot_id"}) {
            if (p.getOrDefault(k, "").trim().isEmpty()) throw new IllegalArgumentException("Missing " + k);
        }
        String key = ex.getRequestHeaders().getFirst("Secretekey");
        String want = Base64.getEncoder().encodeToString((p.get("user_mobile") + ":" + p.get("operator_type")).getBytes(UTF_8));
        if (key == null || !key.replaceAll("\\s", "").equals(want)) throw new IllegalArgumentException("Bad Secretekey");
        Map<String, String> entry = new LinkedHashMap<>(p);
        entry.put("Secretekey", key.trim());
        users.add(entry);
        return ok("Thank you " + clean(p.get("user_name")) + ", your entry for slot " + clean(p.get("slot_id"))
                + " is in the draw of " + DT.format(nextDraw()));
    }

    /** Winners with their image, draw date (weeksAgo draws back from the last one) and description, newest first. */
    private List<JsonObject> winners(String table) {
        LocalDateTime last = nextDraw().minusWeeks(1);
        List<JsonObject> l = rows(table);
        for (JsonObject w : l) {
            String name = str(w, "UserName");
            w.addProperty("UserImage", img("user-" + slug(name)));
            w.addProperty("AnnounceDateTime", DT.format(last.minusWeeks(w.remove("weeksAgo").getAsInt() - 1)));
            w.addProperty("ShortDescription", "Won " + str(w, "Prize") + " on " + str(w, "OperatorType") + " " + str(w, "ConnectionType"));
        }
        l.sort(Comparator.comparing((JsonObject w) -> str(w, "AnnounceDateTime")).reversed());
        return l;
    }

    private JsonObject categories(String table, String key) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject o : rows(table)) names.add(str(o, "category"));
        JsonObject r = ok(names.size() + " categories");
        r.add(key, gson.toJsonTree(names));
        return r;
    }

    private JsonObject offers(Map<String, String> p) {
        String cat = p.getOrDefault("category", "").trim(), q = p.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        LocalDate today = LocalDate.now();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rows("offers")) {
            String store = str(o, "store");
            if (!cat.isEmpty() && !cat.equalsIgnoreCase(str(o, "category"))) continue;
            if (!(str(o, "coupon_title") + "\n" + store).toLowerCase(Locale.ROOT).contains(q)) continue;
            String site = "https://www." + slug(store) + ".example";
            o.addProperty("preview_url", site);
            o.addProperty("link", site + "/offers/" + slug(str(o, "coupon_title")));
            o.addProperty("store_image", img("store-" + slug(store)));
            o.addProperty("coupon_expiry", today.plusDays(o.remove("days").getAsInt()).toString());
            l.add(o);
        }
        return paged(l, p, "VcommisionList", "TotalPages", "CurrentPages", "Offers in " + (cat.isEmpty() ? "all" : clean(cat)));
    }

    /** The category's deals nearest first, each with its distance in km from the given point. */
    private JsonObject deals(Map<String, String> p) {
        String cat = p.getOrDefault("category", "").trim();
        double lat = num(p, "latitude"), lon = num(p, "longitude");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rows("deals")) {
            if (!cat.isEmpty() && !cat.equalsIgnoreCase(str(o, "category"))) continue;
            String brand = str(o, "brand");
            double d = haversine(lat, lon, o.get("latitude").getAsDouble(), o.get("longitude").getAsDouble());
            o.addProperty("latitude", str(o, "latitude"));
            o.addProperty("longitude", str(o, "longitude"));
            o.addProperty("distance", String.format(Locale.ROOT, "%.2f", d));
            o.addProperty("smallimage", img("deal-" + slug(brand)));
            o.addProperty("link", "https://www." + slug(brand) + ".example/deals");
            l.add(o);
        }
        l.sort(Comparator.comparingDouble(o -> Double.parseDouble(str(o, "distance"))));
        return paged(l, p, "NearByList", "TotalPages", "CurrentPages", "Deals in " + (cat.isEmpty() ? "all" : clean(cat)));
    }

    private JsonObject sites() {
        JsonArray a = new JsonArray();
        for (JsonObject s : rows("sites")) {
            String slug = slug(str(s, "brand_name"));
            s.addProperty("website_link", "https://www." + slug + ".example");
            s.addProperty("image_icon", img("site-" + slug));
            a.add(s);
        }
        JsonObject r = ok(a.size() + " shopping sites");
        r.add("OfferWebList", a);
        return r;
    }

    private JsonObject contact(Map<String, String> p) {
        String name = p.getOrDefault("name", "").trim(), email = p.getOrDefault("email", "").trim(), msg = p.getOrDefault("message", "").trim();
        if (name.isEmpty()) throw new IllegalArgumentException("Missing name");
        if (msg.isEmpty()) throw new IllegalArgumentException("Missing message");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new IllegalArgumentException("Invalid email");
        Map<String, String> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("email", email);
        m.put("message", msg);
        messages.add(m);
        return ok("Thank you " + clean(name) + ", we got your message and will get back to you soon.");
    }

    /** One page (p's "page", 1 by default) of the list, with the page counts. */
    private JsonObject paged(List<JsonObject> all, Map<String, String> p, String list, String total, String current, String what) {
        String s = p.getOrDefault("page", "").trim();
        int page = s.isEmpty() ? 1 : Integer.parseInt(s), pages = Math.max(1, (all.size() + PAGE - 1) / PAGE);
        if (page < 1) throw new IllegalArgumentException("Bad page " + page);
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) a.add(all.get(i));
        JsonObject r = ok(what + ": page " + page + " of " + pages + ", " + a.size() + " of " + all.size());
        r.add(list, a);
        r.addProperty(total, pages);
        if (current != null) r.addProperty(current, page);
        return r;
    }

    private String html(JsonArray page) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>");
        b.append(page.get(0).getAsString()).append("</title></head><body><h1>").append(page.get(0).getAsString()).append("</h1>");
        for (int i = 1; i < page.size(); i++) {
            String t = page.get(i).getAsString().replace("{next}", DT.format(nextDraw()));
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("spins").entrySet()) {
                t = t.replace("{" + e.getKey() + "}", e.getValue().getAsString());
            }
            b.append("<p>").append(t).append("</p>");
        }
        return b.append("</body></html>").toString();
    }

    /** A 96x96 PNG in one colour picked from the name. */
    private byte[] png(String name) {
        return images.computeIfAbsent(name, n -> {
            BufferedImage im = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((float) (n.hashCode() * 0.618033988749895 % 1), 0.55f, 0.85f);
            for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) im.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(im, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }

    // ---- helpers ----

    /** The next weekly draw strictly after now (data "draw": ISO day of week and hour). */
    private LocalDateTime nextDraw() {
        JsonObject d = data.getAsJsonObject("draw");
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime t = now.with(TemporalAdjusters.nextOrSame(DayOfWeek.of(d.get("day").getAsInt())))
                .withHour(d.get("hour").getAsInt()).withMinute(0).withSecond(0).withNano(0);
        return t.isAfter(now) ? t : t.plusWeeks(1);
    }

    /** A table of the data ({"keys": [...], "rows": [[...], ...]}) as fresh objects. */
    private List<JsonObject> rows(String table) {
        JsonObject t = data.getAsJsonObject(table);
        JsonArray keys = t.getAsJsonArray("keys");
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement row : t.getAsJsonArray("rows")) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < keys.size(); i++) o.add(keys.get(i).getAsString(), row.getAsJsonArray().get(i).deepCopy());
            l.add(o);
        }
        return l;
    }

    private String img(String name) {
        return "http://127.0.0.1:" + port() + "/images/" + name + ".png";
    }

    private static String str(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    private static String slug(String s) {
        return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    /** Request text echoed in an answer: the app URL-decodes answers, so no '%' or '+'. */
    private static String clean(String s) {
        return s.replace('%', ' ').replace('+', ' ').trim();
    }

    private static double num(Map<String, String> p, String k) {
        String s = p.getOrDefault(k, "").trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonObject ok(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("errCode", "0");
        r.addProperty("respMsg", msg);
        return r;
    }

    private static JsonObject err(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("errCode", "1");
        r.addProperty("respMsg", clean(String.valueOf(msg)));
        return r;
    }

    /** Query and body fields: a body starting with '{' is JSON (whatever Content-Type says), else a form. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
        if (body.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } catch (JsonParseException | IllegalStateException e) {
                throw new IllegalArgumentException("Bad JSON body");
            }
        } else {
            form(body, p);
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private void json(HttpExchange ex, int code, JsonObject r) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(r).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}
