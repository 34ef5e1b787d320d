package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the maker's more-apps server, which can't be had here: a JDK HttpServer on
 * 127.0.0.1. A request to /more_apps answers the apps of catalogue.tsv in its folder (name, package
 * and icon file, tab-separated), less the package named in the package_name form field, as
 * {"data1":{"app_list_icon":[{"app_name","package_name","photo_ad_icon_url"}, ...]}}; /icons/NAME
 * serves the icon files of that folder's icons/.
 */
public class MoreAppsServer {
    private final HttpServer server;
    private final File folder;

    public MoreAppsServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/more_apps", this::answerApps);
        server.createContext("/icons/", this::answerIcon);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/more_apps";
    }

    public void stop() {
        server.stop(0);
    }

    private void answerApps(HttpExchange exchange) throws IOException {
        String asking = "";
        for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            if (field.startsWith("package_name=")) {
                asking = URLDecoder.decode(field.substring("package_name=".length()), "UTF-8");
            }
        }
        String iconBase = "http://127.0.0.1:" + server.getAddress().getPort() + "/icons/";
        try {
            JSONArray apps = new JSONArray();
            for (String line : Files.readAllLines(new File(folder, "catalogue.tsv").toPath())) {
                String[] app = line.split("\t");
                if (app.length == 3 && !app[1].equals(asking)) {
                    apps.put(new JSONObject().put("app_name", app[0]).put("package_name", app[1])
                            .put("photo_ad_icon_url", iconBase + app[2]));
                }
            }
            JSONObject answer = new JSONObject().put("data1", new JSONObject().put("app_list_icon", apps));
            send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void answerIcon(HttpExchange exchange) throws IOException {
        File icon = new File(new File(folder, "icons"), new File(exchange.getRequestURI().getPath()).getName());
        if (icon.isFile()) {
            send(exchange, 200, Files.readAllBytes(icon.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
