package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the servers the app talks to (the template content API, the OSS video bucket and
 * the two demo APIs of HttpTestActivity), on the JDK's HTTP server on a loopback port. Every answer
 * is computed from the data files in stubs/server/data and the request's parameters. URLs in the
 * answers (covers, downloads, videos) point back at this server.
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

    private StandInServer(HttpServer server, Path data) throws IOException {
        this.server = server;
        categories = Table.load(data.resolve("categories.tsv"));
        bannerItems = Table.load(data.resolve("banner_items.tsv"));
        goods = Table.load(data.resolve("goods.tsv"));
        ossObjects = Table.load(data.resolve("oss_objects.tsv"));
        fmChannels = Table.load(data.resolve("fm_channels.tsv"));
        loveTalkDialogs = Table.load(data.resolve("love_talk_dialogs.tsv"));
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
        String path = exchange.getRequestURI().getPath();
        requestLog.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath()
                + (rawQuery == null ? "" : "?" + rawQuery));
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(rawQuery, params);
            byte[] body = readAll(exchange.getRequestBody());
            if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            route(exchange, path, params);
        } catch (NumberFormatException e) {
            sendJson(exchange, 400, envelope(400, "bad number: " + e.getMessage(), JsonNull.INSTANCE));
        } catch (RuntimeException e) {
            sendJson(exchange, 500, envelope(500, String.valueOf(e), JsonNull.INSTANCE));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        String[] segments = path.substring(1).split("/", -1);
        switch (path) {
            case "/v1/banner/lists":
                sendJson(exchange, 200, ok(bannerLists(params)));
                return;
            case "/v1/goods/lists":
                sendJson(exchange, 200, ok(goodsLists(params)));
                return;
            case "/v1/banner/goods/lists":
                sendJson(exchange, 200, ok(bannerGoodsLists(params)));
                return;
            case "/v1/goods/details":
                goodsDetails(exchange, param(params, "id"));
                return;
            case "/v1/down/addr":
                downAddr(exchange, param(params, "goodsId"));
                return;
            case "/s/api":
                loveTalk(exchange, params);
                return;
            case "/":
                sendXml(exchange, 200, bucketListing(params));
                return;
            default:
                break;
        }
        if (segments.length == 3 && segments[0].equals("categories") && segments[2].equals("channels")) {
            sendJson(exchange, 200, channels(segments[1], params));
        } else if (segments.length == 3 && segments[0].equals("covers") && segments[2].endsWith(".png")) {
            cover(exchange, segments[1], segments[2].substring(0, segments[2].length() - 4));
        } else if (segments.length == 3 && segments[0].equals("files")) {
            download(exchange, segments[1], segments[2]);
        } else if (segments.length == 2 && segments[0].equals("media")
                && segments[1].startsWith("goods-") && segments[1].endsWith(".mp4")) {
            goodsVideo(exchange, segments[1].substring(6, segments[1].length() - 4));
        } else {
            ossObject(exchange, path.substring(1));
        }
    }

    // ---------------------------------------------------------------- the template API

    /**
     * Items of one banner: bannerId and categoryId filter (when given), order names a column to
     * sort by, descending; page (from 1) and num page the result.
     */
    private JsonArray bannerLists(Map<String, String> params) {
        List<Map<String, String>> rows = filter(bannerItems.rows,
                equalsIfGiven("bannerId", param(params, "bannerId")),
                equalsIfGiven("categoryId", param(params, "categoryId")));
        JsonArray data = new JsonArray();
        for (Map<String, String> row : page(order(rows, param(params, "order")), params)) {
            data.add(templateJson(row, "banner"));
        }
        return data;
    }

    /**
     * Goods (templates) filtered by what the app sends:
     * categoryId = the catalogue (1 PPT, 3 Word); startGold = a category id (the app sends the
     * category there; empty or 0 means any); categoryItemId = a category id or title (empty or the
     * unfilled placeholder "%@" means any); bannerItemId = a banner item holding the goods;
     * search = text in the goods' title or name or its category's title. Then order, page, num.
     */
    private JsonArray goodsLists(Map<String, String> params) {
        String startGold = param(params, "startGold");
        String categoryItem = param(params, "categoryItemId");
        String bannerItemId = param(params, "bannerItemId");
        String search = param(params, "search");
        List<Map<String, String>> rows = filter(goods.rows,
                equalsIfGiven("categoryId", param(params, "categoryId")),
                row -> startGold.isEmpty() || startGold.equals("0") || row.get("categoryItemId").equals(startGold),
                row -> categoryItem.isEmpty() || categoryItem.equals("%@")
                        || row.get("categoryItemId").equals(categoryItem)
                        || categoryTitle(row).equals(categoryItem),
                row -> bannerItemId.isEmpty() || bannerItemsOf(row).contains(bannerItemId),
                row -> search.isEmpty() || row.get("title").contains(search) || row.get("name").contains(search)
                        || categoryTitle(row).contains(search));
        JsonArray data = new JsonArray();
        for (Map<String, String> row : page(order(rows, param(params, "order")), params)) {
            data.add(templateJson(row, "goods"));
        }
        return data;
    }

    /** The goods of one banner item: {classifys:[{id,bannerItemId,goodsId,goods:{id,title,name,cover}}]}. */
    private JsonObject bannerGoodsLists(Map<String, String> params) {
        String bannerItemId = param(params, "bannerItemId");
        JsonArray classifys = new JsonArray();
        for (Map<String, String> row : goods.rows) {
            if (bannerItemsOf(row).contains(bannerItemId)) {
                JsonObject goodsJson = new JsonObject();
                goodsJson.addProperty("id", Integer.parseInt(row.get("id")));
                goodsJson.addProperty("title", row.get("title"));
                goodsJson.addProperty("name", row.get("name"));
                goodsJson.add("cover", cover("goods", row.get("id")));
                JsonObject classify = new JsonObject();
                classify.addProperty("id", Integer.parseInt(bannerItemId) * 10000 + Integer.parseInt(row.get("id")));
                classify.addProperty("bannerItemId", Integer.parseInt(bannerItemId));
                classify.addProperty("goodsId", Integer.parseInt(row.get("id")));
                classify.add("goods", goodsJson);
                classifys.add(classify);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("bannerItemId", bannerItemId);
        data.add("classifys", classifys);
        return data;
    }

    /** {data:{id,title,name,cover:{imgUrl},info:{description,video:{videoAddr}}}}; 404 for an unknown id. */
    private void goodsDetails(HttpExchange exchange, String id) throws IOException {
        Map<String, String> row = goods.find("id", id);
        if (row == null) {
            sendJson(exchange, 404, envelope(404, "no goods with id " + id, JsonNull.INSTANCE));
            return;
        }
        JsonObject video = new JsonObject();
        video.addProperty("videoAddr", baseUrl() + "/media/goods-" + id + ".mp4");
        JsonObject info = new JsonObject();
        info.addProperty("description", row.get("description"));
        info.add("video", video);
        JsonObject data = new JsonObject();
        data.addProperty("id", Integer.parseInt(id));
        data.addProperty("title", row.get("title"));
        data.addProperty("name", row.get("name"));
        data.add("cover", cover("goods", id));
        data.add("info", info);
        sendJson(exchange, 200, ok(data));
    }

    /** {data:{goodsId,downAddr}}: downAddr is this server's /files/<id>/goods-<id>.<ext>; 404 for an unknown id. */
    private void downAddr(HttpExchange exchange, String goodsId) throws IOException {
        Map<String, String> row = goods.find("id", goodsId);
        if (row == null) {
            sendJson(exchange, 404, envelope(404, "no goods with id " + goodsId, JsonNull.INSTANCE));
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("goodsId", Integer.parseInt(goodsId));
        data.addProperty("downAddr", baseUrl() + "/files/" + goodsId + "/" + fileName(row));
        sendJson(exchange, 200, ok(data));
    }

    /** The goods' file: its title and description as text, under the name downAddr gives. */
    private void download(HttpExchange exchange, String goodsId, String name) throws IOException {
        Map<String, String> row = goods.find("id", goodsId);
        if (row == null || !fileName(row).equals(name)) {
            sendText(exchange, 404, "no such file");
            return;
        }
        byte[] content = (row.get("title") + "\n\n" + row.get("description") + "\n").getBytes(StandardCharsets.UTF_8);
        send(exchange, 200, "application/octet-stream", content);
    }

    private void goodsVideo(HttpExchange exchange, String goodsId) throws IOException {
        Map<String, String> row = goods.find("id", goodsId);
        if (row == null) {
            sendText(exchange, 404, "no such video");
            return;
        }
        send(exchange, 200, "video/mp4", mp4(row.get("title")));
    }

    /** /covers/banner/<id>.png and /covers/goods/<id>.png and /covers/channel/<id>.png: the row's colour. */
    private void cover(HttpExchange exchange, String kind, String id) throws IOException {
        Table table = kind.equals("banner") ? bannerItems : kind.equals("goods") ? goods
                : kind.equals("channel") ? fmChannels : null;
        Map<String, String> row = table == null ? null : table.find("id", id);
        if (row == null) {
            sendText(exchange, 404, "no such cover");
            return;
        }
        send(exchange, 200, "image/png", Png.solid(160, 120, Integer.parseInt(row.get("color"), 16)));
    }

    private JsonObject templateJson(Map<String, String> row, String coverKind) {
        JsonObject json = new JsonObject();
        json.addProperty("id", Integer.parseInt(row.get("id")));
        json.addProperty("name", row.get("name"));
        json.addProperty("title", row.get("title"));
        json.addProperty("categoryId", row.get("categoryId"));
        json.addProperty("categoryItemId", row.get("categoryItemId"));
        json.addProperty("browseNum", row.get("browseNum"));
        json.addProperty("collectNum", row.get("collectNum"));
        json.addProperty("downNum", row.get("downNum"));
        json.addProperty("gold", Long.parseLong(row.get("gold")));
        json.addProperty("recommendTime", row.get("recommendTime"));
        json.add("cover", cover(coverKind, row.get("id")));
        return json;
    }

    private JsonObject cover(String kind, String id) {
        JsonObject cover = new JsonObject();
        cover.addProperty("imgUrl", baseUrl() + "/covers/" + kind + "/" + id + ".png");
        return cover;
    }

    private String categoryTitle(Map<String, String> goodsRow) {
        Map<String, String> category = categories.find("id", goodsRow.get("categoryItemId"));
        return category == null ? "" : category.get("title");
    }

    private static List<String> bannerItemsOf(Map<String, String> goodsRow) {
        return Arrays.asList(goodsRow.get("bannerItems").split(","));
    }

    private static String fileName(Map<String, String> goodsRow) {
        return "goods-" + goodsRow.get("id") + "." + goodsRow.get("ext");
    }

    // ---------------------------------------------------------------- OSS bucket

    /**
     * ListObjects: keys starting with prefix, in key order, after marker, at most max-keys
     * (default 100, at most 1000).
     */
    private String bucketListing(Map<String, String> params) {
        String prefix = param(params, "prefix");
        String marker = param(params, "marker");
        String maxKeysParam = param(params, "max-keys");
        int maxKeys = Math.min(1000, maxKeysParam.isEmpty() ? 100 : Integer.parseInt(maxKeysParam));
        List<Map<String, String>> rows = ossObjects.rows.stream()
                .filter(row -> row.get("key").startsWith(prefix) && row.get("key").compareTo(marker) > 0)
                .sorted(Comparator.comparing(row -> row.get("key")))
                .collect(Collectors.toList());
        boolean truncated = rows.size() > maxKeys;
        List<Map<String, String>> shown = rows.subList(0, Math.min(maxKeys, rows.size()));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListBucketResult>\n");
        xml.append("  <Name>standin</Name>\n");
        xml.append("  <Prefix>").append(xmlEscape(prefix)).append("</Prefix>\n");
        xml.append("  <Marker>").append(xmlEscape(marker)).append("</Marker>\n");
        xml.append("  <MaxKeys>").append(maxKeys).append("</MaxKeys>\n");
        xml.append("  <Delimiter></Delimiter>\n");
        xml.append("  <IsTruncated>").append(truncated).append("</IsTruncated>\n");
        if (truncated) {
            xml.append("  <NextMarker>").append(xmlEscape(shown.get(shown.size() - 1).get("key"))).append("</NextMarker>\n");
        }
        for (Map<String, String> row : shown) {
            byte[] content = mp4(row.get("key"));
            xml.append("  <Contents>\n");
            xml.append("    <Key>").append(xmlEscape(row.get("key"))).append("</Key>\n");
            xml.append("    <LastModified>").append(row.get("lastModified")).append("</LastModified>\n");
            xml.append("    <ETag>\"").append(md5Hex(content)).append("\"</ETag>\n");
            xml.append("    <Type>Normal</Type>\n");
            xml.append("    <Size>").append(content.length).append("</Size>\n");
            xml.append("    <StorageClass>Standard</StorageClass>\n");
            xml.append("  </Contents>\n");
        }
        return xml.append("</ListBucketResult>\n").toString();
    }

    /** GET /<key>: the object's bytes, or OSS's NoSuchKey error. */
    private void ossObject(HttpExchange exchange, String key) throws IOException {
        if (ossObjects.find("key", key) == null) {
            sendXml(exchange, 404, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code><Message>"
                    + "The specified key does not exist.</Message><Key>" + xmlEscape(key) + "</Key></Error>\n");
            return;
        }
        send(exchange, 200, "video/mp4", mp4(key));
    }

    // ---------------------------------------------------------------- HttpTestActivity's two demo APIs

    /**
     * GET /categories/<id>/channels?page=&pagesize=: the channels of that category, one page:
     * {page, pagesize, total, data:[{id,title,description,cover}]}.
     */
    private JsonObject channels(String categoryId, Map<String, String> params) {
        List<Map<String, String>> rows = filter(fmChannels.rows, equalsIfGiven("categoryId", categoryId));
        int page = intParam(params, "page", 1);
        int pageSize = intParam(params, "pagesize", 20);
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
     * POST /s/api with a form-like body. cmd=LoveTalk.getDialogList: the lines of dialog
     * talkInfoId from offset, at most limit: {code, msg, data:[{id,talkInfoId,content}]}.
     */
    private void loveTalk(HttpExchange exchange, Map<String, String> params) throws IOException {
        String cmd = param(params, "cmd");
        if (!cmd.equals("LoveTalk.getDialogList")) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 1);
            error.addProperty("msg", "unknown cmd: " + cmd);
            sendJson(exchange, 400, error);
            return;
        }
        String talkInfoId = param(params, "talkInfoId");
        int offset = intParam(params, "offset", 0);
        int limit = intParam(params, "limit", 20);
        List<Map<String, String>> rows = filter(loveTalkDialogs.rows, equalsIfGiven("talkInfoId", talkInfoId));
        JsonArray data = new JsonArray();
        for (Map<String, String> row : slice(rows, offset, limit)) {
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
        sendJson(exchange, 200, json);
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

    private static Predicate<Map<String, String>> equalsIfGiven(String column, String value) {
        return row -> value.isEmpty() || row.get(column).equals(value);
    }

    /** Sorts by the named column, largest (or latest) first; a name that is no column keeps file order. */
    private static List<Map<String, String>> order(List<Map<String, String>> rows, String column) {
        if (rows.isEmpty() || !rows.get(0).containsKey(column)) {
            return rows;
        }
        List<Map<String, String>> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> {
            String x = a.get(column);
            String y = b.get(column);
            try {
                return Long.compare(Long.parseLong(y), Long.parseLong(x));
            } catch (NumberFormatException notNumbers) {
                return y.compareTo(x);
            }
        });
        return sorted;
    }

    private static List<Map<String, String>> page(List<Map<String, String>> rows, Map<String, String> params) {
        int page = intParam(params, "page", 1);
        int num = intParam(params, "num", 20);
        return slice(rows, (page - 1) * num, num);
    }

    private static <T> List<T> slice(List<T> rows, int from, int count) {
        int start = Math.max(0, Math.min(from, rows.size()));
        return rows.subList(start, Math.max(start, Math.min(rows.size(), start + Math.max(0, count))));
    }

    private static String param(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    private static int intParam(Map<String, String> params, String name, int defaultValue) {
        String value = param(params, name);
        return value.isEmpty() ? defaultValue : Integer.parseInt(value);
    }

    /** A few bytes that start like an MP4 file (ftyp box), then a free box naming the video. */
    private static byte[] mp4(String label) {
        byte[] text = label.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeBox(out, "ftyp", "isom\0\0\2\0isommp41".getBytes(StandardCharsets.ISO_8859_1));
        writeBox(out, "free", text);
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

    private static String md5Hex(byte[] content) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String xmlEscape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Parses name=value pairs joined by '&' into params (later ones win). Percent escapes are
     * decoded as UTF-8 and '+' as a space; a '%' that starts no escape stays as it is.
     */
    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(name), decode(value));
        }
    }

    private static String decode(String text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '%' && i + 2 < text.length() && Character.digit(text.charAt(i + 1), 16) >= 0
                    && Character.digit(text.charAt(i + 2), 16) >= 0) {
                bytes.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c == '+') {
                bytes.write(' ');
            } else {
                byte[] encoded = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                bytes.write(encoded, 0, encoded.length);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(200, "ok", data);
    }

    private static JsonObject envelope(int stateCode, String msg, JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("stateCode", stateCode);
        json.addProperty("msg", msg);
        json.add("data", data);
        return json;
    }

    private static void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendXml(HttpExchange exchange, int status, String xml) throws IOException {
        send(exchange, status, "application/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendText(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
