// Stand-in for the app maker's news-app backend: a small JDK HttpServer that answers the app's
// requests from the data files in its data folder (read at each request), in the backend's
// {"code":1,"data":...} form. Run alone: java stubs/newsapp/NewsServer.java [port] [dataDir]
package newsapp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsServer {
    private static final String EMPTY = "[]";
    private static final Pattern ID = Pattern.compile("\"id\"\\s*:\\s*(\\d+)");

    private final File dataDir;
    private final int port;
    private HttpServer server;
    /** 攻略浏览次数，只在内存里 */
    private final Map<Integer, Integer> counts = new ConcurrentHashMap<>();

    public NewsServer(File dataDir, int port) {
        this.dataDir = dataDir;
        this.port = port;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getQuery();
            if (path.equals("/config/battery.json")) {
                sendJsonFile(ex, new File(dataDir, "config/battery.json"), false);
            } else if (path.startsWith("/news-app/files/")) {
                sendFile(ex, new File(dataDir, "files/" + path.substring("/news-app/files/".length())));
            } else if (path.equals("/news-app/imageText/findflnews") || path.equals("/news-app/video/findspflby")) {
                File f = new File(dataDir, path.substring("/news-app/".length()) + "/" + param(query, "fid") + ".json");
                if (f.isFile()) {
                    sendJsonFile(ex, f, true);
                } else {
                    sendJson(ex, wrap(EMPTY));
                }
            } else if (path.equals("/news-app/imageText/countImageText")) {
                sendJson(ex, wrap(count(param(query, "id"))));
            } else if (path.startsWith("/news-app/")) {
                sendJsonFile(ex, new File(dataDir, path.substring("/news-app/".length()) + ".json"), true);
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    /** 计一次浏览，返回新次数；没有这张图时返回空列表 */
    private String count(String id) throws IOException {
        File[] files = new File(dataDir, "imageText/findflnews").listFiles();
        if (files != null) {
            for (File f : files) {
                Matcher m = ID.matcher(read(f));
                while (m.find()) {
                    if (m.group(1).equals(id)) {
                        return String.valueOf(counts.merge(Integer.valueOf(id), 1, Integer::sum));
                    }
                }
            }
        }
        return EMPTY;
    }

    private static String param(String query, String name) {
        if (query == null) return "";
        for (String kv : query.split("&")) {
            if (kv.startsWith(name + "=")) return kv.substring(name.length() + 1);
        }
        return "";
    }

    private static String wrap(String data) {
        return "{\"code\":1,\"data\":" + data + "}";
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private void sendJsonFile(HttpExchange ex, File f, boolean wrapped) throws IOException {
        if (!f.isFile()) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String s = read(f).trim();
        sendJson(ex, wrapped ? wrap(s) : s);
    }

    /** {host} 换成请求的 Host，让数据里的地址指回本服务 */
    private void sendJson(HttpExchange ex, String json) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "localhost:" + getPort();
        send(ex, 200, "application/json; charset=utf-8", json.replace("{host}", host).getBytes(StandardCharsets.UTF_8));
    }

    private void sendFile(HttpExchange ex, File f) throws IOException {
        if (!f.isFile()) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String name = f.getName();
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/newsapp/data");
        NewsServer server = new NewsServer(dataDir, port);
        server.start();
        System.out.println("news-app stand-in on http://localhost:" + server.getPort() + "/ serving " + dataDir);
    }
}
