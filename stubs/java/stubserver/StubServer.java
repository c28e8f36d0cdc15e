/*
 * Runs a small HTTP server on the loopback address whose single root handler looks each request
 * path up in a map of endpoints, which the constructor fills by building every part from data.json
 * and having it register its paths. The order of construction matters, since later parts take
 * earlier ones, some (Valet) through this server's public fields. A path with no endpoint that
 * looks like a file name is answered from the stubserver/ resources. Otherwise the query and form
 * parameters are merged, with form values winning on a repeated key, and the endpoint's JSON is
 * sent. A path with neither gets 404, and an endpoint that throws gets 500 with the exception's
 * text. url() reads the running server's address, so it and lots.placeImages need start() to have
 * run first.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the app's own HTTP server, which can't be had: a small server on the loopback
 * address (JDK com.sun.net.httpserver) with in-memory state seeded from stubserver/data.json.
 * Each endpoint is a path "/name" (the name of the Request method that calls it) mapped to an
 * Endpoint; it takes the query and form parameters and answers in the envelope ApiResultParser
 * reads: {"code":"000000","msg":...,"datas":...}, or a failure code and msg.
 * Start: mvn -B -q compile exec:java -Dexec.mainClass=stubserver.StubServer [-Dexec.args=PORT]
 */
public class StubServer {
    public static final String SUCCESS_CODE = "000000";
    public static final String FAIL_CODE = "1";
    public static final int DEFAULT_PORT = 8090;

    /** One endpoint: the request's parameters in, the whole envelope out. */
    public interface Endpoint {
        JSONObject handle(Map<String, String> params) throws JSONException;
    }

    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    public final Accounts accounts;
    public final Parkings parkings;
    public final Coupons coupons;
    public final Wallets wallets;
    public final Orders orders;
    public final HomeLots homeLots;
    public final Settings settings;
    public final Lots lots;
    public final Cars cars;
    public final Payments payments;
    public final Valet valet;
    public final BreakRules breakRules;
    public final Records records;
    public final Reservations reservations;
    public final Monthly monthly;
    public final Steward steward;
    public final CarWash carWash;
    public final Refuel refuel;
    private HttpServer server;

    public StubServer() {
        JSONObject data = loadData();
        accounts = new Accounts(data);
        accounts.register(endpoints);
        parkings = new Parkings(data, accounts);
        parkings.register(endpoints);
        coupons = new Coupons(data);
        wallets = new Wallets(data, accounts);
        orders = new Orders(data, coupons, wallets);
        homeLots = new HomeLots(data, accounts, parkings);
        homeLots.register(endpoints);
        records = new Records(data, orders, parkings);
        records.register(endpoints);
        settings = new Settings(data, this, accounts);
        settings.register(endpoints);
        lots = new Lots(data, this);
        lots.register(endpoints);
        cars = new Cars(data, accounts);
        cars.register(endpoints);
        payments = new Payments(data, accounts, parkings, cars, orders, coupons);
        payments.register(endpoints);
        valet = new Valet(data, this);
        valet.register(endpoints);
        breakRules = new BreakRules(data);
        breakRules.register(endpoints);
        reservations = new Reservations(data, accounts, parkings, orders);
        reservations.register(endpoints);
        monthly = new Monthly(data, this, accounts, parkings, orders, cars);
        monthly.register(endpoints);
        new MyWallet(data, accounts, wallets, orders, coupons).register(endpoints);
        steward = new Steward(data, this);
        steward.register(endpoints);
        carWash = new CarWash(data, steward, parkings, cars, orders);
        carWash.register(endpoints);
        refuel = new Refuel(data, accounts, orders, payments);
        refuel.register(endpoints);
    }

    /**
     * Starts on the loopback address; port 0 takes a free port. Returns the port.
     */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        lots.placeImages(this);
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The address of path on this server, once started. */
    public String url(String path) {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Endpoint endpoint = endpoints.get(path);
        int status = 200;
        String body;
        InputStream file = endpoint != null || !path.matches("(/[\\w-]+)+\\.\\w+") ? null
                : StubServer.class.getResourceAsStream("/stubserver" + path);
        if (file != null) {
            serveFile(exchange, path, file);
            return;
        }
        if (endpoint == null) {
            status = 404;
            body = "no endpoint " + path;
        } else {
            try {
                Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
                params.putAll(parseQuery(readBody(exchange.getRequestBody())));
                body = endpoint.handle(params).toString();
                log(path + " " + params + " -> " + body);
            } catch (Exception e) {
                status = 500;
                body = String.valueOf(e);
                e.printStackTrace();
            }
        }
        send(exchange, status, status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8",
                body.getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** A file the app fetches by its address (advert image and page, the apk), from stubserver/. */
    private static void serveFile(HttpExchange exchange, String path, InputStream file) throws IOException {
        byte[] bytes;
        try {
            bytes = readBytes(file).toByteArray();
        } finally {
            file.close();
        }
        String type = path.endsWith(".png") ? "image/png"
                : path.endsWith(".html") ? "text/html; charset=utf-8"
                : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        log(path + " -> " + bytes.length + " bytes");
        send(exchange, 200, type, bytes);
    }

    private static ByteArrayOutputStream readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes;
    }

    private static String readBody(InputStream in) throws IOException {
        return readBytes(in).toString("UTF-8");
    }

    /** a=1&b=2 (URL-encoded) into a map. */
    static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    static JSONObject ok(Object datas) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("code", SUCCESS_CODE);
        json.put("msg", "成功");
        json.put("datas", datas);
        return json;
    }

    static JSONObject fail(String code, String msg) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("msg", msg);
        return json;
    }

    static void log(String line) {
        System.out.println("[stubserver] " + line);
    }

    private static JSONObject loadData() {
        try {
            InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json");
            try {
                return new JSONObject(readBody(in));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new StubServer().start(port);
        log("listening on http://127.0.0.1:" + port);
    }
}
