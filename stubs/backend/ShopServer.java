// Stand-in for the shop's server, used for runs and tests: a small HTTP server on 127.0.0.1 that answers
// every call of the app's ApiInterface from in-memory state seeded from stubs/backend/seed.json.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShopServer {

    interface Handler { JsonElement handle(Req r); }

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class Req {
        final String method, token;
        final Map<String, String> query = new LinkedHashMap<>(), headers = new LinkedHashMap<>();
        final JsonElement body;
        String id;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) query.merge(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)), (a, b) -> a + "," + b);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            } catch (JsonParseException e) {
                throw new ApiError(400, "malformed JSON body");
            }
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        int qi(String name, int def) { return q(name) == null ? def : Integer.parseInt(q(name)); }

        JsonObject obj() {
            if (!body.isJsonObject()) throw new ApiError(400, "a JSON object body is expected");
            return body.getAsJsonObject();
        }
    }

    private record Route(String method, String prefix, String suffix, boolean exact, Handler handler) {
        boolean matches(String path) {
            return exact ? path.equals(prefix) : path.length() > prefix.length() + suffix.length() && path.startsWith(prefix) && path.endsWith(suffix);
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Shop shop;
    private final List<Route> routes = new ArrayList<>();

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        shop = new Shop(rootUrl(), loadSeed(rootUrl()));
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }
    public String rootUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public String baseUrl() { return rootUrl() + "api/"; }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws InterruptedException {
        ShopServer server = start(Integer.getInteger("pawsket.server.port", 8080));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Shop stand-in server at " + server.baseUrl());
        Thread.currentThread().join();
    }

    static String loadSeed(String root) throws IOException {
        String text;
        try (InputStream in = ShopServer.class.getResourceAsStream("/backend/seed.json")) {
            Path path = Paths.get(System.getProperty("pawsket.server.seed", "stubs/backend/seed.json"));
            if (in == null && !Files.exists(path)) throw new IOException("seed not found on the class path (backend/seed.json) nor at " + path.toAbsolutePath());
            text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8) : Files.readString(path);
        }
        return text.replace("{root}", root);
    }

    private void route(String method, String path, Handler h) {
        int star = path.indexOf('*');
        routes.add(new Route(method, star < 0 ? path : path.substring(0, star), star < 0 ? "" : path.substring(star + 1), star < 0, h));
    }

    private void routes() {
        Shop s = shop;
        route("GET", "-43098530718723", s::districts); route("GET", "-35298870109187", s::configuration);
        route("GET", "-36029014549507", s::sliders); route("GET", "-36067669255171", s::homeCollections);
        route("GET", "-42729163531267", s::categoryTree); route("GET", "-43798610387971", s::brands);
        route("GET", "-43974704047107", s::productDetails); route("GET", "-43734185878531", s::relatedProducts);
        route("GET", "-35595222852611", s::recommendedForPets); route("GET", "-36346842129411", s::reviews);
        route("POST", "-36312482391043", s::postReview); route("GET", "-43888804701187", s::autocomplete);
        route("GET", "-36514345853955", s::filterOptions); route("GET", "-42578839675907", s::products);
        route("GET", "-35560863114243", s::petSpecies); route("POST", "-41380543800323", s::signup);
        route("POST", "-41462148178947", s::login); route("POST", "-41505097851907", s::loginWithFacebook);
        route("POST", "-41028356482051", s::resetPassword); route("GET", "-41410608571395", s::profile);
        route("PUT", "-40869442692099", s::updateProfile); route("PUT", "-41170090402819", s::changeEmail);
        route("PUT", "-41363363931139", s::changePassword); route("POST", "-43016926340099", s::deviceToken);
        route("GET", "-40882327593987", s::favourites); route("GET", "-35389064422403", s::favourites);
        route("POST", "-40955342038019", s::addFavourite); route("DELETE", "-40787838313475", s::deleteFavourite);
        route("GET", "-35427719128067", s::userProducts); route("GET", "-43674056336387", s::cart);
        route("POST", "-43446423069699", s::addToCart); route("POST", "-42926732026883", s::validatePromotion);
        route("GET", "-35745546707971", s::deliveryFees); route("GET", "-43124300522499", s::timeSections);
        route("GET", "-43356228756483", s::paymentMethods); route("POST", "-43424948233219", s::checkout);
        route("POST", "-35200085861379", s::paymentPageUrl); route("GET", "-43180135097347", s::orders);
        route("GET", "-43064170980355*", s::orderDetails); route("GET", "-35642467492867", s::autoships);
        route("POST", "-37265965130755", s::createAutoship); route("PUT", "-36711914349571*", s::updateAutoship);
        route("POST", "-36733389186051*-36789223760899-36814993564675", s::addToAutoship); route("POST", "-36892302976003*-36948137550851-36939547616259", s::skipAutoship);
        route("POST", "-37038331864067*-37059806700547-37085576504323", s::shipNowAutoship); route("POST", "-37326094672899*-37381929247747-37373339313155", s::startAutoship);
        route("POST", "-37210130555907*-37231605392387-36982497289219", s::stopAutoship); route("GET", "-35775611479043", s::pets);
        route("POST", "-35852920890371", s::addPet); route("PUT", "-35612402721795", s::updatePet);
        route("GET", "-42634674250755", s::addresses); route("POST", "-42875192419331", s::addAddress);
        route("PUT", "-42669033989123*", s::updateAddress); route("POST", "-43459307971587*", s::notifyInStock);
        routes.sort(Comparator.comparing((Route r) -> !r.exact).thenComparing(r -> -r.prefix.length() - r.suffix.length()));
    }

    private Route find(Req r, String path) {
        boolean otherMethod = false;
        for (Route route : routes) {
            if (!route.matches(path)) continue;
            if (route.method.equals(r.method)) {
                r.id = route.exact ? null : path.substring(route.prefix.length(), path.length() - route.suffix.length());
                return route;
            }
            otherMethod = true;
        }
        throw new ApiError(otherMethod ? 405 : 404, (otherMethod ? "method not allowed: " : "no such endpoint: ") + r.method + " /api/" + path);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) api(ex, path.substring(5));
            else page(ex, path.substring(1).split("/"));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", Shop.json(Shop.obj("message", "server error: " + e)), Map.of());
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        int status = 200;
        JsonElement out;
        Map<String, String> headers = Map.of();
        try {
            Req r = new Req(ex);
            headers = r.headers;
            Route route = find(r, path);
            synchronized (shop) {
                out = route.handler.handle(r);
            }
        } catch (ApiError e) {
            status = e.status;
            out = Shop.obj("message", e.getMessage());
        } catch (IllegalStateException | UnsupportedOperationException | ClassCastException | NumberFormatException e) {
            status = 400;
            out = Shop.obj("message", "invalid request: " + e.getMessage());
        }
        send(ex, status, "application/json; charset=utf-8", Shop.json(out), headers);
    }

    private void page(HttpExchange ex, String[] parts) throws IOException {
        String html;
        synchronized (shop) {
            if (parts[0].equals("media") && parts.length == 2) {
                Shop.Media media = shop.media(parts[1]);
                send(ex, 200, media.type(), media.bytes(), Map.of());
                return;
            }
            if (parts[0].equals("pay") && parts.length == 3) {
                String location = shop.finishPayment(parts[1], parts[2].equals("confirm"));
                ex.getResponseHeaders().set("Location", location);
                send(ex, 302, "text/html; charset=utf-8", Shop.html("Redirecting", "<a href=\"" + location + "\">continue</a>"), Map.of());
                return;
            }
            html = parts[0].equals("pay") && parts.length == 2 ? shop.paymentPage(parts[1])
                    : parts[0].equals(Shop.PAY_RESULT[0]) ? Shop.html("Payment", "<p>The payment has been handled. You can close this page.</p>")
                    : shop.staticPage(parts[0]);
        }
        send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? Shop.html("Not found", "<p>No such page.</p>") : html, Map.of());
    }

    private static void send(HttpExchange ex, int status, String type, String body, Map<String, String> headers) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8), headers);
    }


    private static void send(HttpExchange ex, int status, String type, byte[] body, Map<String, String> headers) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
}
