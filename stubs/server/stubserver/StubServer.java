/*
 * Stands in for the app's back end (the /ths_proxy/ services HttpUtil and DownLoadService call):
 * a small HTTP server on 127.0.0.1 that answers every call of the app from the data in
 * stubs/server/data.json. Day fields in that file are offsets from the day the server starts.
 * Changes (profile updates, feedback, visit logs) are kept in memory only; feedback from a mobile
 * number no manager has is refused. A manager without parks gets a dashboard whose map holds no
 * series, chain or dates.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubServer {

    /**
     * Read relative to the process's working directory, so start only finds the file when run from
     * the folder that holds stubs/.
     */
    private static final String DATA_FILE = "stubs/server/data.json";
    /**
     * Every context path begins with this; handle cuts it off, so the routes it compares, such as
     * managerLogin/loginReq, are relative to it.
     */
    private static final String PREFIX = "/ths_proxy/api-service/";
    /**
     * yyyyMMdd is used for day keys and settlement periods, yyyyMM for month keys, MM-dd for
     * dashboard labels, and yyyy-MM-dd for the startDate and endDate the app sends in report
     * bodies.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM");
    private static final DateTimeFormatter LABEL = DateTimeFormatter.ofPattern("MM-dd");
    private static final DateTimeFormatter REQUEST = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final HttpServer server;
    private final JsonObject data;
    /**
     * Fixed once when the server is built: every day offset in the data is added to this date, so
     * a server kept running past midnight still answers as of its start day.
     */
    private final LocalDate today = LocalDate.now();
    private final Gson gson = new Gson();

    private StubServer(JsonObject data) throws IOException {
        this.data = data;
        // Port 0 lets the system choose a free port, which port() reads back; a backlog of 0 asks
        // for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context takes every path under PREFIX, including the download path, and handle
        // routes it further.
        server.createContext(PREFIX, this::handle);
    }

    /**
     * The whole data file is read and parsed before the server starts, so a missing file or bad
     * JSON is thrown here and no request is ever served.
     */
    public static StubServer start() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
        StubServer stub = new StubServer(JsonParser.parseString(text).getAsJsonObject());
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/ths_proxy/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Each feedback entry becomes a new map of its fields as strings, in a new list, so callers
     * cannot change the server's entries through the result.
     */
    public synchronized List<Map<String, String>> feedback() {
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("feedback")) {
            Map<String, String> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                map.put(f.getKey(), f.getValue().getAsString());
            }
            list.add(map);
        }
        return list;
    }

    /**
     * Deep copies, so a caller that edits a returned visit does not change what the server holds.
     */
    public synchronized List<JsonObject> visits() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("visits")) {
            list.add(e.getAsJsonObject().deepCopy());
        }
        return list;
    }

    /** A copy of the manager with that id as the server holds it now, or null. */
    public synchronized JsonObject manager(String id) {
        JsonObject m = find("managers", "id", id);
        return m == null ? null : m.deepCopy();
    }

    /**
     * Synchronized with the public readers, so requests are answered one at a time and the
     * in-memory changes below never interleave. Every handled route answers 200 with a JSON reply,
     * even when that reply is a fail with completeCode 0; an unknown path gets 404 with no body,
     * and any RuntimeException, such as a missing field or bad JSON, becomes a 500 whose body is
     * the exception's text.
     */
    private synchronized void handle(HttpExchange ex) throws IOException {
        // The context only receives paths that start with PREFIX, so
        // /ths_proxy/api-service/advise/advise leaves advise/advise.
        String path = ex.getRequestURI().getPath().substring(PREFIX.length());
        try {
            // Answered before the body is read; the rest of the path is the version code, compared
            // as text in download.
            if (path.startsWith("apkVersion/4/download/")) {
                download(ex, path.substring("apkVersion/4/download/".length()));
                return;
            }
            String body = read(ex.getRequestBody());
            JsonObject reply;
            if (path.equals("managerLogin/loginReq")) {
                reply = login(form(body));
            } else if (path.equals("managerLogin/update")) {
                reply = update(form(body));
            } else if (path.equals("advise/advise")) {
                // This route reads its fields from the raw URL query, not the body; a request with
                // no query gives a null text and so an empty map.
                reply = advise(form(ex.getRequestURI().getRawQuery()));
            } else if (path.startsWith("manager/index/")) {
                reply = index(path.substring("manager/index/".length()));
            } else if (path.equals("accountCheck/account")) {
                // The report routes take a JSON body, while login and update take form-encoded
                // bodies.
                reply = account(JsonParser.parseString(body).getAsJsonObject());
            } else if (path.equals("dataCentre/dataStatistics")) {
                reply = statistics(JsonParser.parseString(body).getAsJsonObject());
            } else if (path.startsWith("manager/park/parkList/")) {
                reply = parkList(path.substring("manager/park/parkList/".length()));
            } else if (path.equals("system/version/list")) {
                reply = version();
            } else if (path.equals("collect/bizLog")) {
                // The body is stored as it came, with no check of its fields, and is what visits()
                // returns later.
                data.getAsJsonArray("visits").add(JsonParser.parseString(body));
                reply = ok(null);
            } else {
                send(ex, 404, new byte[0], "text/plain");
                return;
            }
            send(ex, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /**
     * A manager matches when username equals its login or its tel and the password is equal
     * exactly; the first match in file order wins, and a missing username or password never
     * matches. Only five fields are copied into user, so the password and parks stay out of the
     * reply.
     */
    private JsonObject login(Map<String, String> form) {
        for (JsonElement e : data.getAsJsonArray("managers")) {
            JsonObject m = e.getAsJsonObject();
            String name = form.get("username");
            if ((m.get("login").getAsString().equals(name) || m.get("tel").getAsString().equals(name))
                    && m.get("password").getAsString().equals(form.get("password"))) {
                JsonObject user = new JsonObject();
                for (String key : new String[]{"id", "tel", "realname", "name", "email"}) {
                    user.add(key, m.get(key));
                }
                JsonObject d = new JsonObject();
                d.add("user", user);
                return ok(d);
            }
        }
        return fail("用户名或密码错误");
    }

    /**
     * The manager found is the live object in data, so the changes last until the server stops and
     * show in manager() and later logins. A field missing from the form is stored as JSON null
     * rather than left as it was.
     */
    private JsonObject update(Map<String, String> form) {
        JsonObject m = find("managers", "id", form.get("userId"));
        if (m == null) {
            return fail("用户不存在");
        }
        m.addProperty("name", form.get("username"));
        m.addProperty("realname", form.get("realname"));
        m.addProperty("email", form.get("email"));
        return ok(gson.toJsonTree(true));
    }

    /**
     * Only a mobile that is some manager's tel is accepted; each accepted entry is appended in
     * memory with the four query fields, a missing one becoming JSON null.
     */
    private JsonObject advise(Map<String, String> query) {
        if (find("managers", "tel", String.valueOf(query.get("mobile"))) == null) {
            return fail("用户不存在");
        }
        JsonObject entry = new JsonObject();
        for (String key : new String[]{"content", "type", "appType", "mobile"}) {
            entry.addProperty(key, query.get(key));
        }
        data.getAsJsonArray("feedback").add(entry);
        return ok(gson.toJsonTree(true));
    }

    /**
     * Builds the dashboard from income records of all the manager's parks. A record's day offset
     * -1 is yesterday, so ago is 1; records of today or later (ago below 1) are skipped entirely
     * and count in no total.
     */
    private JsonObject index(String userId) {
        JsonObject m = find("managers", "id", userId);
        if (m == null) {
            return fail("用户不存在");
        }
        Set<Integer> parks = parks(m, 0);
        LocalDate yesterday = today.minusDays(1);
        double day = 0, orderIncome = 0, month = 0, year = 0;
        int orders = 0;
        double[] before = new double[7], last = new double[7];
        for (JsonElement e : data.getAsJsonArray("income")) {
            JsonObject r = e.getAsJsonObject();
            LocalDate d = today.plusDays(r.get("day").getAsInt());
            int ago = -r.get("day").getAsInt();
            if (!parks.contains(r.get("park").getAsInt()) || ago < 1) {
                continue;
            }
            double amount = r.get("amount").getAsDouble();
            if (ago == 1) {
                day += amount;
                if (r.get("kind").getAsString().equals("order")) {
                    orders++;
                    orderIncome += amount;
                }
            }
            // Both arrays run oldest to newest: ago 7 goes to last[0] and ago 1 to last[6], while
            // ago 14 goes to before[0] and ago 8 to before[6], so before[i] is exactly seven days
            // ahead of last[i].
            if (ago <= 7) {
                last[7 - ago] += amount;
            } else if (ago <= 14) {
                before[14 - ago] += amount;
            }
            // Month and year are judged against yesterday's calendar month and year, so on the
            // first day of a month the month total covers the whole previous month.
            if (d.getYear() == yesterday.getYear()) {
                year += amount;
                if (d.getMonthValue() == yesterday.getMonthValue()) {
                    month += amount;
                }
            }
        }
        // The space count takes every park the manager has, and is the divisor of both per-space
        // figures below.
        int spaces = 0;
        for (JsonElement p : m.getAsJsonArray("parks")) {
            spaces += p.getAsJsonObject().get("spaces").getAsInt();
        }
        JsonArray seriesBefore = new JsonArray(), seriesLast = new JsonArray(), chain = new JsonArray(), dates = new JsonArray();
        double week = 0;
        for (int i = 0; i < 7; i++) {
            seriesBefore.add(round(before[i]));
            seriesLast.add(round(last[i]));
            chain.add(change(last[i], before[i]));
            // Labels match last: i 0 is seven days ago and i 6 is yesterday.
            dates.add(today.minusDays(7 - i).format(LABEL));
            week += last[i];
        }
        JsonArray series = new JsonArray();
        series.add(seriesBefore);
        series.add(seriesLast);
        JsonObject map = new JsonObject();
        if (!parks.isEmpty()) {
            map.add("data", series);
            map.add("chain", chain);
            map.add("dates", dates);
        }
        JsonObject d = new JsonObject();
        d.addProperty("yesterdayIncome", round(day));
        d.addProperty("sevenDayIncome", round(week));
        d.addProperty("monthIncome", round(month));
        d.addProperty("yearIncome", round(year));
        // With no spaces, or no orders in the next figure, 0 is sent instead of dividing.
        d.addProperty("carSpaceDayIncome", spaces == 0 ? 0 : round(day / spaces));
        d.addProperty("orderDayIncome", orders == 0 ? 0 : round(orderIncome / orders));
        d.addProperty("orderCount", orders);
        d.addProperty("carSpaceCount", spaces);
        // A percentage of orders per space: 3 orders over 12 spaces gives 25.0.
        d.addProperty("parkingTurnoverRate", spaces == 0 ? 0 : round(100.0 * orders / spaces));
        d.add("map", map);
        return ok(d);
    }

    /**
     * A settlement counts when its day range overlaps the requested range, both ends included:
     * offsets -10 to -4 count for a request covering -5 to 0, since the settlement neither starts
     * after the end nor ends before the start.
     */
    private JsonObject account(JsonObject body) {
        Set<Integer> parks = requestedParks(body);
        if (parks == null) {
            return fail("用户不存在");
        }
        LocalDate from = LocalDate.parse(body.get("startDate").getAsString(), REQUEST);
        LocalDate to = LocalDate.parse(body.get("endDate").getAsString(), REQUEST);
        JsonArray list = new JsonArray();
        int settled = 0, unsettled = 0;
        double unsettledMoney = 0, all = 0;
        for (JsonElement e : data.getAsJsonArray("settlements")) {
            JsonObject s = e.getAsJsonObject();
            LocalDate start = today.plusDays(s.get("from").getAsInt());
            LocalDate end = today.plusDays(s.get("to").getAsInt());
            if (!parks.contains(s.get("park").getAsInt()) || start.isAfter(to) || end.isBefore(from)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("parkName", parkName(s.get("park").getAsInt()));
            row.addProperty("period", start.format(DAY) + "~" + end.format(DAY));
            row.add("status", s.get("status"));
            for (String key : new String[]{"moneyParkGet", "moneyNeedSettle", "moneyPark", "moneyPlatform", "rentNolineValue", "moneyCarSpace"}) {
                row.add(key, s.get(key));
            }
            list.add(row);
            double settle = s.get("moneyNeedSettle").getAsDouble();
            all += settle;
            // Only status 1 counts as settled; any other value is unsettled and its
            // moneyNeedSettle adds to the unsettled money, while every listed row adds to the
            // overall total.
            if (s.get("status").getAsInt() == 1) {
                settled++;
            } else {
                unsettled++;
                unsettledMoney += settle;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("num", list.size());
        d.addProperty("accountChenkCount", settled);
        d.addProperty("unAccountChenkCount", unsettled);
        d.addProperty("unAccountChenkMoney", round(unsettledMoney));
        d.addProperty("allAccountEntry", round(all));
        d.add("list", list);
        return ok(d);
    }

    /**
     * Splits the requested range into buckets: granularity 2 gives seven-day blocks from
     * startDate, 3 gives calendar months, and any other value gives single days. Each bucket's
     * income is compared with the bucket of equal length just before it; the last block or month
     * is cut off at endDate, but its comparison still uses the full previous week or month.
     */
    private JsonObject statistics(JsonObject body) {
        Set<Integer> parks = requestedParks(body);
        if (parks == null) {
            return fail("用户不存在");
        }
        LocalDate from = LocalDate.parse(body.get("startDate").getAsString(), REQUEST);
        LocalDate to = LocalDate.parse(body.get("endDate").getAsString(), REQUEST);
        int granularity = body.get("timeGranularity").getAsInt();
        JsonArray dates = new JsonArray(), totals = new JsonArray(), list = new JsonArray();
        // Months start on the first of the month, so with startDate on day 15 the first key is
        // that month, its income is summed from day 15 (see the sum call below), and its chain is
        // measured against the whole previous month.
        LocalDate start = granularity == 3 ? from.withDayOfMonth(1) : from;
        // A startDate after endDate gives no bucket and so empty dates, totals and list.
        while (!start.isAfter(to)) {
            LocalDate end, prevStart, next;
            String key;
            if (granularity == 2) {
                next = start.plusDays(7);
                end = next.minusDays(1).isAfter(to) ? to : next.minusDays(1);
                prevStart = start.minusDays(7);
                key = start.format(DAY) + "~" + end.format(DAY);
            } else if (granularity == 3) {
                next = start.plusMonths(1);
                end = next.minusDays(1).isAfter(to) ? to : next.minusDays(1);
                prevStart = start.minusMonths(1);
                key = start.format(MONTH);
            } else {
                next = start.plusDays(1);
                end = start;
                prevStart = start.minusDays(1);
                key = start.format(DAY);
            }
            double[] now = sum(parks, start.isBefore(from) ? from : start, end);
            double[] prev = sum(parks, prevStart, start.minusDays(1));
            dates.add(key);
            totals.add(round(now[0]));
            JsonObject row = new JsonObject();
            row.addProperty("date", key);
            row.addProperty("chain", change(now[0], prev[0]));
            // The record count travels as a double in sum and is cut back to an int here.
            row.addProperty("receivedStrokeCount", (int) now[1]);
            row.addProperty("receivedAmount", round(now[0]));
            list.add(row);
            start = next;
        }
        JsonObject map = new JsonObject();
        map.add("dates", dates);
        map.add("incomeTotals", totals);
        JsonObject d = new JsonObject();
        d.add("map", map);
        d.add("list", list);
        return ok(d);
    }

    /**
     * The mobile comes from the path itself; the reply's data is the array of parks, not an
     * object.
     */
    private JsonObject parkList(String mobile) {
        JsonObject m = find("managers", "tel", mobile);
        if (m == null) {
            return fail("用户不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("parks")) {
            JsonObject park = new JsonObject();
            park.add("parkId", e.getAsJsonObject().get("parkId"));
            park.add("parkName", e.getAsJsonObject().get("parkName"));
            list.add(park);
        }
        return ok(list);
    }

    /**
     * The highest versionCode wins and a tie keeps the first in the file. size is the UTF-8 byte
     * length of the file text, the same number of bytes download sends for that version.
     */
    private JsonObject version() {
        JsonObject newest = null;
        for (JsonElement e : data.getAsJsonArray("versions")) {
            if (newest == null || e.getAsJsonObject().get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                newest = e.getAsJsonObject();
            }
        }
        JsonObject d = new JsonObject();
        d.add("versionCode", newest.get("versionCode"));
        d.add("versionName", newest.get("versionName"));
        d.addProperty("size", newest.get("file").getAsString().getBytes(StandardCharsets.UTF_8).length);
        return ok(d);
    }

    /**
     * The code is compared as text with versionCode, so a stored 4 matches 4 but not 04; an
     * unknown code gets 404 with no body.
     */
    private void download(HttpExchange ex, String code) throws IOException {
        JsonObject v = find("versions", "versionCode", code);
        if (v == null) {
            send(ex, 404, new byte[0], "text/plain");
        } else {
            send(ex, 200, v.get("file").getAsString().getBytes(StandardCharsets.UTF_8), "application/vnd.android.package-archive");
        }
    }

    /** The parks a report body asks for: those of the manager with its mobile, or null for none. */
    private Set<Integer> requestedParks(JsonObject body) {
        // parkId 0 asks for all of the manager's parks, and a parkId the manager lacks gives an
        // empty set, so the report then lists nothing instead of failing.
        JsonObject m = find("managers", "tel", body.get("mobile").getAsString());
        return m == null ? null : parks(m, body.get("parkId").getAsInt());
    }

    /** The manager's park ids, or only parkId when it is one of them and not 0. */
    private Set<Integer> parks(JsonObject manager, int parkId) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement e : manager.getAsJsonArray("parks")) {
            int id = e.getAsJsonObject().get("parkId").getAsInt();
            if (parkId == 0 || parkId == id) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * Searches the parks of every manager, not one, and takes the first match; an id no manager
     * has gives an empty name.
     */
    private String parkName(int parkId) {
        for (JsonElement m : data.getAsJsonArray("managers")) {
            for (JsonElement p : m.getAsJsonObject().getAsJsonArray("parks")) {
                if (p.getAsJsonObject().get("parkId").getAsInt() == parkId) {
                    return p.getAsJsonObject().get("parkName").getAsString();
                }
            }
        }
        return "";
    }

    /** Income amount and number of records of those parks from from to to, both days included. */
    private double[] sum(Set<Integer> parks, LocalDate from, LocalDate to) {
        double[] result = new double[2];
        for (JsonElement e : data.getAsJsonArray("income")) {
            JsonObject r = e.getAsJsonObject();
            LocalDate d = today.plusDays(r.get("day").getAsInt());
            if (parks.contains(r.get("park").getAsInt()) && !d.isBefore(from) && !d.isAfter(to)) {
                result[0] += r.get("amount").getAsDouble();
                result[1]++;
            }
        }
        return result;
    }

    /**
     * Values are compared through getAsString, so a numeric id 7 matches the text 7, and a null
     * value never matches. The object returned is the live one in data, which is how update
     * changes persist.
     */
    private JsonObject find(String array, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(array)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Percent change against the value before, 666 when there is nothing to compare with. */
    private static double change(double now, double before) {
        // now 150 against 100 gives 50.0, and now 0 against 80 gives -100.0.
        return before == 0 ? 666 : round((now - before) * 100 / before);
    }

    /**
     * Rounds to two decimal places, with halves going up: 3.14159 gives 3.14, and -0.125 gives
     * -12.5 before rounding, Math.round makes that -12, so -0.12.
     */
    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /**
     * data may be an object, the park array, the boolean true or null, depending on the route.
     */
    private static JsonObject ok(JsonElement d) {
        JsonObject reply = new JsonObject();
        reply.addProperty("completeCode", 1);
        reply.addProperty("reasonMessage", "成功");
        reply.add("data", d);
        return reply;
    }

    private static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("completeCode", 0);
        reply.addProperty("reasonMessage", message);
        return reply;
    }

    /**
     * Splits on & and URL-decodes each key and value, turning + into a space; a pair without =
     * gets an empty value, and a repeated key keeps the last value. A null or empty text gives an
     * empty map.
     */
    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until the stream reports no more bytes, holding the whole body in memory before
        // decoding it as UTF-8.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // For this API a length of -1 means no body follows, while 0 would mean a chunked body, so
        // empty replies pass -1; closing the stream afterwards ends the exchange.
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
