// Stand-in for the self-hosted bookmark server (LinkAce) that the app is a client of: it serves
// the endpoints of LinkaceService under /api/<version>/ from an in-memory store seeded from a JSON
// file (seed.json beside this file), with paginated listings, a bearer-key check and POST links.
package bookmarkserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class BookmarkServer {
    private static final Pattern ROUTE = Pattern.compile("/api/v\\d+/(links|tags|lists)(?:/(\\d+))?(/links)?/?");
    private static final int DEFAULT_PER_PAGE = 10;

    private final String apiKey;
    private final HttpServer server;
    private final Map<String, List<JsonObject>> store = new HashMap<>();

    private BookmarkServer(int port, Path seed, String apiKey) throws IOException {
        this.apiKey = apiKey;
        JsonObject data = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        for (String kind : new String[]{"links", "tags", "lists"}) {
            List<JsonObject> items = new ArrayList<>();
            data.getAsJsonArray(kind).forEach(item -> items.add(item.getAsJsonObject()));
            store.put(kind, items);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /**
     * Starts a server on the loopback address; port 0 takes a free one.
     */
    public static BookmarkServer start(int port, Path seed, String apiKey) throws IOException {
        BookmarkServer bookmarkServer = new BookmarkServer(port, seed, apiKey);
        bookmarkServer.server.start();
        return bookmarkServer;
    }

    public String getAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Stores a new link given as the API's JSON; its lists and tags are found by name, or made.
     */
    public synchronized JsonObject addLink(JsonObject request) {
        JsonObject link = new JsonObject();
        List<JsonObject> links = store.get("links");
        link.addProperty("id", nextId(links));
        for (String field : new String[]{"url", "title", "description", "visibility", "is_private"}) {
            if (request.has(field)) {
                link.add(field, request.get(field));
            }
        }
        link.addProperty("created_at", Instant.now().toString());
        link.addProperty("updated_at", Instant.now().toString());
        link.add("lists", idsByName(request.getAsJsonArray("lists"), "lists"));
        link.add("tags", idsByName(request.getAsJsonArray("tags"), "tags"));
        links.add(link);
        return expand(link);
    }

    public synchronized List<JsonObject> getItems(String kind) {
        return store.get(kind);
    }

    private JsonArray idsByName(JsonArray named, String kind) {
        JsonArray ids = new JsonArray();
        if (named == null) {
            return ids;
        }
        List<JsonObject> items = store.get(kind);
        for (JsonElement element : named) {
            String name = element.getAsJsonObject().get("name").getAsString();
            JsonObject item = items.stream().filter(i -> i.get("name").getAsString().equals(name)).findFirst()
                    .orElseGet(() -> {
                        JsonObject created = new JsonObject();
                        created.addProperty("id", nextId(items));
                        created.addProperty("name", name);
                        created.addProperty("created_at", Instant.now().toString());
                        items.add(created);
                        return created;
                    });
            ids.add(item.get("id"));
        }
        return ids;
    }

    private static long nextId(List<JsonObject> items) {
        return items.stream().mapToLong(i -> i.get("id").getAsLong()).max().orElse(0) + 1;
    }

    /**
     * A link as the API shows it: its lists and tags as objects instead of ids.
     */
    private JsonObject expand(JsonObject link) {
        JsonObject shown = link.deepCopy();
        for (String kind : new String[]{"lists", "tags"}) {
            JsonArray objects = new JsonArray();
            for (JsonElement id : link.getAsJsonArray(kind)) {
                store.get(kind).stream().filter(i -> i.get("id").equals(id)).forEach(objects::add);
            }
            shown.add(kind, objects);
        }
        return shown;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (!("Bearer " + apiKey).equals(authorization)) {
            respond(exchange, 401, message("Unauthenticated."));
            return;
        }
        URI uri = exchange.getRequestURI();
        Matcher route = ROUTE.matcher(uri.getPath());
        if (!route.matches()) {
            respond(exchange, 404, message("Not found."));
            return;
        }
        String kind = route.group(1);
        String id = route.group(2);
        boolean ofLinks = route.group(3) != null;
        String method = exchange.getRequestMethod();

        if (method.equals("POST") && kind.equals("links") && id == null) {
            JsonObject request = JsonParser.parseReader(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            respond(exchange, 200, addLink(request));
        } else if (!method.equals("GET") || (id == null && ofLinks) || (ofLinks && kind.equals("links"))) {
            respond(exchange, 404, message("Not found."));
        } else if (id == null) {
            respond(exchange, 200, page(uri, store.get(kind), kind.equals("links")));
        } else {
            JsonObject item = store.get(kind).stream().filter(i -> i.get("id").getAsString().equals(id))
                    .findFirst().orElse(null);
            if (item == null) {
                respond(exchange, 404, message("Not found."));
            } else if (ofLinks) {
                Predicate<JsonObject> holds = link -> link.getAsJsonArray(kind).contains(item.get("id"));
                respond(exchange, 200, page(uri, store.get("links").stream().filter(holds)
                        .collect(Collectors.toList()), true));
            } else {
                respond(exchange, 200, kind.equals("links") ? expand(item) : item);
            }
        }
    }

    /**
     * One page of the items, by the query's page (0 and 1 are the first) and per_page.
     */
    private JsonObject page(URI uri, List<JsonObject> items, boolean links) {
        Map<String, String> query = new HashMap<>();
        if (uri.getQuery() != null) {
            for (String pair : uri.getQuery().split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? parts[1] : "");
            }
        }
        int perPage = Math.max(1, Integer.parseInt(query.getOrDefault("per_page", "" + DEFAULT_PER_PAGE)));
        int current = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int last = Math.max(1, (items.size() + perPage - 1) / perPage);

        JsonArray data = new JsonArray();
        items.stream().skip((long) (current - 1) * perPage).limit(perPage)
                .forEach(item -> data.add(links ? expand(item) : item));
        // Only these paging fields are sent; the real server's paginated listings also carry
        // fields such as prev_page_url, from and to.
        JsonObject page = new JsonObject();
        page.addProperty("current_page", current);
        page.addProperty("last_page", last);
        page.addProperty("per_page", perPage);
        page.addProperty("total", items.size());
        page.addProperty("next_page_url", current < last
                ? getAddress() + uri.getPath() + "?page=" + (current + 1) + "&per_page=" + perPage : null);
        page.add("data", data);
        return page;
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }

    private static void respond(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
