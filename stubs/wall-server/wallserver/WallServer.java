// Stand-in for the wall server, which can't be had here: it serves the image files of a folder.
// GET /walls?page=N answers a JSON array of {"url": ...}, PAGE_SIZE walls a page in file name
// order; each url points back at this server, which answers the file's bytes under /files/.
// Run: java stubs/wall-server/wallserver/WallServer.java FOLDER PORT   (PORT 0: any free one)
package wallserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WallServer {

    public static final int PAGE_SIZE = 24;

    private final File folder;
    private final HttpServer server;

    public WallServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/walls", this::walls);
        server.createContext("/files/", this::file);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void walls(HttpExchange exchange) throws IOException {
        final String query = exchange.getRequestURI().getQuery();
        final Matcher m = Pattern.compile("(?:^|&)page=(\\d+)").matcher(query == null ? "" : query);
        final int page = m.find() ? Integer.parseInt(m.group(1)) : 1;
        final String[] names = folder.list();
        Arrays.sort(names);
        final String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        final StringBuilder json = new StringBuilder("[");
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(names.length, page * PAGE_SIZE); i++) {
            if (json.length() > 1) json.append(',');
            json.append("{\"url\":\"").append(base).append(names[i]).append("\"}");
        }
        send(exchange, 200, json.append(']').toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        final File file = new File(folder, exchange.getRequestURI().getPath().substring("/files/".length()));
        if (file.isFile() && folder.equals(file.getParentFile())) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        final WallServer server = new WallServer(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Wall server: http://127.0.0.1:" + server.getPort() + "/walls");
    }

}
