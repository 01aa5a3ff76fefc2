// Stand-in for the wallpaper server that APIManager talks to: serves the pictures of a folder on loopback.
// GET /items?lang=..&page=N answers a JSON array of {name, url, thumbUrl}, PAGE_SIZE items a page,
// made from the folder's picture files sorted by name; GET /files/<file> answers the file itself.
package wallpaperserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WallpaperServer {

    static final int PAGE_SIZE = 20;
    private static final Pattern PICTURE = Pattern.compile("(?i)(.+)\\.(png|jpe?g|gif|webp)");
    private static final Pattern PAGE = Pattern.compile("(?:^|&)page=(\\d+)");

    public static HttpServer start(final File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/items", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            Matcher page = PAGE.matcher(query == null ? "" : query);
            int first = page.find() ? Integer.parseInt(page.group(1)) * PAGE_SIZE : 0;
            List<Map<String, String>> items = new ArrayList<>();
            String[] files = folder.list();
            Arrays.sort(files);
            for (String file : files) {
                Matcher picture = PICTURE.matcher(file);
                if (!picture.matches()) continue;
                String path = "/files/" + URLEncoder.encode(file, "UTF-8").replace("+", "%20");
                Map<String, String> item = new LinkedHashMap<>();
                item.put("name", picture.group(1));
                item.put("url", path);
                item.put("thumbUrl", path);
                items.add(item);
            }
            List<Map<String, String>> onPage = items.subList(Math.min(first, items.size()),
                    Math.min(first + PAGE_SIZE, items.size()));
            send(exchange, 200, "application/json", new Gson().toJson(onPage).getBytes("UTF-8"));
        });
        server.createContext("/files/", exchange -> {
            File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
            if (file.isFile()) {
                send(exchange, 200, URLConnection.guessContentTypeFromName(file.getName()), Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes("UTF-8"));
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // Arguments: the folder of pictures and the port
    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Wallpaper server on http://localhost:" + server.getAddress().getPort());
    }
}
