/*
 * Every request goes through handle. It logs the request, merges the query and form-body
 * parameters into one map (a body value replaces a query value of the same name) and passes them
 * to route. Exact paths go to the JSON builders; any other path is split into segments for covers,
 * files, media, images and bucket keys. The tables are loaded once, at construction, and requests
 * run on daemon threads of a cached pool. A NoSuchElementException from any lookup becomes a 404,
 * and a parameter that was not sent reads as an empty string.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Stand-in for the servers the app talks to (the template content API, the OSS video bucket, the
 * two demo APIs of HttpTestActivity and the image hosts the code names), on the JDK's HTTP server
 * on a loopback port. Every answer is computed from the data files in stubs/server/data and the
 * parameters the app sends (an image from its address), and holds
 * the fields the app reads. URLs in the answers (covers, downloads, videos) point back at this
 * server; a request for a row that is not in the data gets 404.
 * <p>
 * Start it, then point the app at it with the system property app.api.base = {@link #baseUrl()}.
 * The data directory is the system property standin.data, else stubs/server/data found from the
 * working directory upwards.
 */
public final class StandInServer {
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());

    private final Table categories;
    private final Table bannerItems;
    private final Table goods;
    private final Table ossObjects;
    private final Table fmChannels;
    private final Table loveTalkDialogs;
    /** The table whose row colours /covers/<kind>/<id>.png, by kind. */
    private final Map<String, Table> coverTables;

    private StandInServer(HttpServer server, Path data) throws IOException {
        this.server = server;
        categories = Table.load(data.resolve("categories.tsv"));
        bannerItems = Table.load(data.resolve("banner_items.tsv"));
        goods = Table.load(data.resolve("goods.tsv"));
        ossObjects = Table.load(data.resolve("oss_objects.tsv"));
        fmChannels = Table.load(data.resolve("fm_channels.tsv"));
        loveTalkDialogs = Table.load(data.resolve("love_talk_dialogs.tsv"));
        coverTables = Map.of("banner", bannerItems, "goods", goods, "channel", fmChannels);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts the server on a free port of 127.0.0.1. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    /** Starts the server on the given port of 127.0.0.1 (0 picks a free one). */
    public static StandInServer start(int port) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer standIn = new StandInServer(httpServer, dataDir());
        httpServer.start();
        return standIn;
    }

    /** For example http://127.0.0.1:43125 (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Each request received so far as "METHOD /path?query" (the query as sent, still encoded). */
    public List<String> requestLog() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    /** Runs the server until the process is stopped. Optional argument: the port. */
    public static void main(String[] args) throws Exception {
        StandInServer standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server at " + standIn.baseUrl()
                + "  (run the app with -Dapp.api.base=" + standIn.baseUrl() + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::stop));
        new CountDownLatch(1).await();
    }

    private static Path dataDir() {
        String configured = System.getProperty("standin.data");
        if (configured != null && !configured.isEmpty()) {
            return Paths.get(configured);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/server/data");
            if (Files.isDirectory(candidate)) {
                return candidate;
            }
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dstandin.data=<dir>");
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange exchange) throws IOException {
        String rawQuery = exchange.getRequestURI().getRawQuery();
        requestLog.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath()
                + (rawQuery == null ? "" : "?" + rawQuery));
        try {
            Map<String, String> params = new HashMap<>();
            parseForm(rawQuery, params);
            parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            route(exchange, exchange.getRequestURI().getPath(), params);
        } catch (NoSuchElementException notInData) {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        switch (path) {
            case "/v1/banner/lists":
                sendJson(exchange, data(bannerLists(params)));
                return;
            case "/v1/goods/lists":
                sendJson(exchange, data(goodsLists(params)));
                return;
            case "/v1/banner/goods/lists":
                sendJson(exchange, data(bannerGoodsLists(param(params, "bannerItemId"))));
                return;
            case "/v1/goods/details":
                sendJson(exchange, data(goodsDetails(param(params, "id"))));
                return;
            case "/v1/down/addr":
                sendJson(exchange, data(downAddr(param(params, "goodsId"))));
                return;
            case "/s/api":
                sendJson(exchange, loveTalk(params));
                return;
            case "/":
                send(exchange, 200, "application/xml; charset=utf-8",
                        bucketListing(param(params, "prefix")).getBytes(StandardCharsets.UTF_8));
                return;
            default:
                break;
        }
        String[] segments = path.substring(1).split("/", -1);
        if (segments.length == 3 && segments[0].equals("categories") && segments[2].equals("channels")) {
            sendJson(exchange, channels(segments[1], params));
        } else if (segments.length == 3 && segments[0].equals("covers") && coverTables.containsKey(segments[1])
                && segments[2].endsWith(".png")) {
            // /covers/banner|goods|channel/<id>.png: a PNG of the row's colour
            String id = segments[2].substring(0, segments[2].length() - 4);
            int color = Integer.parseInt(coverTables.get(segments[1]).find("id", id).get("color"), 16);
            send(exchange, 200, "image/png", Png.solid(160, 120, color));
        } else if (segments.length == 3 && segments[0].equals("files")) {
            // /files/<goodsId>/<name>, the downAddr: the goods' file, its title as text
            byte[] content = (goods.find("id", segments[1]).get("title") + "\n").getBytes(StandardCharsets.UTF_8);
            send(exchange, 200, "application/octet-stream", content);
        } else if (segments.length == 2 && segments[0].equals("media")
                && segments[1].startsWith("goods-") && segments[1].endsWith(".mp4")) {
            // /media/goods-<id>.mp4, the videoAddr of the goods' details
            String id = segments[1].substring(6, segments[1].length() - 4);
            send(exchange, 200, "video/mp4", mp4(goods.find("id", id).get("title")));
        } else if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith("fmt=jpeg")) {
            // an image at the code's own addresses (banner slides, course covers): a PNG of one
            // colour computed from the address, so each address has its own
            send(exchange, 200, "image/png", Png.solid(160, 120, path.hashCode() & 0xFFFFFF));
        } else {
            // /<key>: an object of the OSS bucket
            String key = ossObjects.find("key", path.substring(1)).get("key");
            send(exchange, 200, "video/mp4", mp4(key));
        }
    }

    // ---------------------------------------------------------------- the template API

    /**
     * Items of one banner: bannerId and categoryId (when sent) filter; order and then page (from
     * 1, default 1) and num page the result. [{id,name,title,cover}]
     */
    private JsonArray bannerLists(Map<String, String> params) {
        List<Map<String, String>> rows = filter(bannerItems.rows,
                equalsIfSent("bannerId", param(params, "bannerId")),
                equalsIfSent("categoryId", param(params, "categoryId")));
        JsonArray data = new JsonArray();
        for (Map<String, String> row : page(order(rows, param(params, "order")), params)) {
            data.add(listItem(row, "banner"));
        }
        return data;
    }

    /**
     * Goods (templates) filtered by what the app sends: categoryId = the catalogue (1 PPT, 3 Word);
     * categoryItemId = a category's id or title, the unfilled placeholder "%@" meaning any (the last
     * one sent counts); search = text in the goods' title (empty: any); the data has no prices, so
     * startGold and endGold filter nothing. Then order, page, num. [{id,name,title,cover}]
     */
    private JsonArray goodsLists(Map<String, String> params) {
        String categoryId = param(params, "categoryId");
        String categoryItem = param(params, "categoryItemId");
        String search = param(params, "search");
        List<Map<String, String>> rows = filter(goods.rows,
                row -> row.get("categoryId").equals(categoryId),
                row -> categoryItem.equals("%@") || row.get("categoryItemId").equals(categoryItem)
                        || categories.find("id", row.get("categoryItemId")).get("title").equals(categoryItem),
                row -> row.get("title").contains(search));
        JsonArray data = new JsonArray();
        for (Map<String, String> row : page(order(rows, param(params, "order")), params)) {
            data.add(listItem(row, "goods"));
        }
        return data;
    }

    /** The goods of one banner item: {classifys:[{goods:{id,title,cover}}]}. */
    private JsonObject bannerGoodsLists(String bannerItemId) {
        JsonArray classifys = new JsonArray();
        for (Map<String, String> row : goods.rows) {
            if (Arrays.asList(row.get("bannerItems").split(",")).contains(bannerItemId)) {
                JsonObject classify = new JsonObject();
                classify.add("goods", goodsJson(row));
                classifys.add(classify);
            }
        }
        JsonObject data = new JsonObject();
        data.add("classifys", classifys);
        return data;
    }

    /** {id,title,cover,info:{video:{videoAddr}}}. */
    private JsonObject goodsDetails(String id) {
        JsonObject data = goodsJson(goods.find("id", id));
        JsonObject video = new JsonObject();
        video.addProperty("videoAddr", baseUrl() + "/media/goods-" + id + ".mp4");
        JsonObject info = new JsonObject();
        info.add("video", video);
        data.add("info", info);
        return data;
    }

    /** {downAddr}: this server's /files/<id>/goods-<id>.<ext>. */
    private JsonObject downAddr(String goodsId) {
        String ext = goods.find("id", goodsId).get("ext");
        JsonObject data = new JsonObject();
        data.addProperty("downAddr", baseUrl() + "/files/" + goodsId + "/goods-" + goodsId + "." + ext);
        return data;
    }

    /** An item of a banner or goods list: {id,name,title,cover}. */
    private JsonObject listItem(Map<String, String> row, String coverKind) {
        JsonObject json = new JsonObject();
        json.addProperty("id", Integer.parseInt(row.get("id")));
        json.addProperty("name", row.get("name"));
        json.addProperty("title", row.get("title"));
        json.add("cover", cover(coverKind, row.get("id")));
        return json;
    }

    private JsonObject goodsJson(Map<String, String> row) {
        JsonObject json = new JsonObject();
        json.addProperty("id", Integer.parseInt(row.get("id")));
        json.addProperty("title", row.get("title"));
        json.add("cover", cover("goods", row.get("id")));
        return json;
    }

    private JsonObject cover(String kind, String id) {
        JsonObject cover = new JsonObject();
        cover.addProperty("imgUrl", baseUrl() + "/covers/" + kind + "/" + id + ".png");
        return cover;
    }

    // ---------------------------------------------------------------- OSS bucket

    /** ListObjects: the keys starting with prefix, in key order, as the Contents/Key elements the app reads. */
    private String bucketListing(String prefix) {
        // An OSS ListBucketResult also carries Name, Prefix, MaxKeys and IsTruncated, and gives
        // each object its Size, ETag and LastModified. OSS also returns at most max-keys keys per
        // call (100 unless set). Here every matching key comes back in one answer, each with
        // nothing but its Key.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListBucketResult>\n");
        ossObjects.rows.stream().map(row -> row.get("key")).filter(key -> key.startsWith(prefix)).sorted()
                .forEach(key -> xml.append("  <Contents><Key>").append(xmlEscape(key)).append("</Key></Contents>\n"));
        return xml.append("</ListBucketResult>\n").toString();
    }

    // ---------------------------------------------------------------- HttpTestActivity's two demo APIs

    /**
     * GET /categories/<id>/channels?page=&pagesize=: the channels of that category, one page:
     * {page, pagesize, total, data:[{id,title,description,cover}]}.
     */
    private JsonObject channels(String categoryId, Map<String, String> params) {
        List<Map<String, String>> rows = filter(fmChannels.rows, row -> row.get("categoryId").equals(categoryId));
        int page = Integer.parseInt(param(params, "page"));
        int pageSize = Integer.parseInt(param(params, "pagesize"));
        JsonArray data = new JsonArray();
        for (Map<String, String> row : slice(rows, (page - 1) * pageSize, pageSize)) {
            JsonObject channel = new JsonObject();
            channel.addProperty("id", Integer.parseInt(row.get("id")));
            channel.addProperty("title", row.get("title"));
            channel.addProperty("description", row.get("description"));
            channel.addProperty("cover", baseUrl() + "/covers/channel/" + row.get("id") + ".png");
            data.add(channel);
        }
        JsonObject json = new JsonObject();
        json.addProperty("page", page);
        json.addProperty("pagesize", pageSize);
        json.addProperty("total", rows.size());
        json.add("data", data);
        return json;
    }

    /**
     * POST /s/api with the body cmd=LoveTalk.getDialogList&limit=&talkInfoId=&offset= (the one
     * command the app sends): the lines of dialog talkInfoId from offset, at most limit:
     * {code, msg, data:[{id,talkInfoId,content}]}.
     */
    private JsonObject loveTalk(Map<String, String> params) {
        // cmd is never read, so any command sent to /s/api gets the dialog list.
        String talkInfoId = param(params, "talkInfoId");
        List<Map<String, String>> rows = filter(loveTalkDialogs.rows, row -> row.get("talkInfoId").equals(talkInfoId));
        JsonArray data = new JsonArray();
        for (Map<String, String> row : slice(rows, Integer.parseInt(param(params, "offset")),
                Integer.parseInt(param(params, "limit")))) {
            JsonObject line = new JsonObject();
            line.addProperty("id", Integer.parseInt(row.get("id")));
            line.addProperty("talkInfoId", Integer.parseInt(row.get("talkInfoId")));
            line.addProperty("content", row.get("content"));
            data.add(line);
        }
        JsonObject json = new JsonObject();
        json.addProperty("code", 0);
        json.addProperty("msg", "ok");
        json.add("data", data);
        return json;
    }

    // ---------------------------------------------------------------- helpers

    @SafeVarargs
    private static List<Map<String, String>> filter(List<Map<String, String>> rows, Predicate<Map<String, String>>... tests) {
        List<Map<String, String>> result = new ArrayList<>();
        outer:
        for (Map<String, String> row : rows) {
            for (Predicate<Map<String, String>> test : tests) {
                if (!test.test(row)) {
                    continue outer;
                }
            }
            result.add(row);
        }
        return result;
    }

    private static Predicate<Map<String, String>> equalsIfSent(String column, String value) {
        return row -> value.isEmpty() || row.get(column).equals(value);
    }

    /** order=recommendTime (the order the app asks for): latest first; otherwise file order. */
    private static List<Map<String, String>> order(List<Map<String, String>> rows, String order) {
        if (order.equals("recommendTime")) {
            rows.sort(Comparator.comparing((Map<String, String> row) -> row.get("recommendTime")).reversed());
        }
        return rows;
    }

    private static List<Map<String, String>> page(List<Map<String, String>> rows, Map<String, String> params) {
        String page = param(params, "page");
        int num = Integer.parseInt(param(params, "num"));
        return slice(rows, ((page.isEmpty() ? 1 : Integer.parseInt(page)) - 1) * num, num);
    }

    private static <T> List<T> slice(List<T> rows, int from, int count) {
        int start = Math.min(from, rows.size());
        return rows.subList(start, Math.min(rows.size(), start + count));
    }

    private static String param(Map<String, String> params, String name) {
        return params.getOrDefault(name, "");
    }

    /** A few bytes that start like an MP4 file (ftyp box), then a free box naming the video. */
    private static byte[] mp4(String label) {
        // The answer holds only an ftyp box and a free box with the label. There is no moov or
        // mdat box, so unlike a real MP4 file no player can decode a frame from it.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeBox(out, "ftyp", "isom\0\0\2\0isommp41".getBytes(StandardCharsets.ISO_8859_1));
        writeBox(out, "free", label.getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    private static void writeBox(ByteArrayOutputStream out, String type, byte[] payload) {
        int size = 8 + payload.length;
        out.write(size >>> 24);
        out.write(size >>> 16);
        out.write(size >>> 8);
        out.write(size);
        out.write(type.getBytes(StandardCharsets.ISO_8859_1), 0, 4);
        out.write(payload, 0, payload.length);
    }

    private static String xmlEscape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Adds the name=value pairs of a query or form body to params, decoded as UTF-8. */
    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** The template API's answer: {data}. */
    private static JsonObject data(JsonElement data) {
        JsonObject json = new JsonObject();
        json.add("data", data);
        return json;
    }

    private static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
