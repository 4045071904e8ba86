/*
 * Stand-in for the app's server, which cannot be had here. It serves the endpoints of RfApi on a
 * port of this machine from users keyed by their token (stubs/users.json, or what a test hands
 * it). It stands in for the licence server too, so it always refuses: the profiles that it sends
 * carry no licence key, and it answers every activation code with Success false.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {

    private final Gson gson = new Gson();
    private final HttpServer server;
    /** The path of every request, in the order they came. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public StandInServer(int port, JsonObject users) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/User/GetUserProfile", exchange -> {
            JsonObject user = users.getAsJsonObject(exchange.getRequestHeaders().getFirst("Authorization"));
            if (user == null) {
                answer(exchange, false, "Unknown user", null);
            } else {
                JsonObject data = user.deepCopy();
                data.remove("LicenceKey");
                answer(exchange, true, null, data);
            }
        });
        server.createContext("/api/User/VerifyActivationCode", exchange -> {
            String code = exchange.getRequestURI().getQuery().replaceFirst("^ActivationCode=", "");
            boolean known = users.has(exchange.getRequestHeaders().getFirst("Authorization"));
            answer(exchange, false, known ? "Activation code " + code + " is not valid" : "Unknown user", null);
        });
        server.createContext("/api/User/Logout", exchange -> {
            JsonObject body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            String userId = body.get("UserId").getAsString();
            users.entrySet().removeIf(user -> userId.equals(user.getValue().getAsJsonObject().get("UserID").getAsString()));
            answer(exchange, true, null, null);
        });
        server.start();
    }

    private void answer(HttpExchange exchange, boolean success, String message, JsonObject data) throws IOException {
        requests.add(exchange.getRequestURI().getPath());
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", success);
        answer.addProperty("Message", message);
        answer.add("Data", data);
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static JsonObject read(String file) throws IOException {
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves stubs/users.json (or the file given second) on port 8080 (or the port given first). */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                read(args.length > 1 ? args[1] : "stubs/users.json"));
        System.out.println("Stand-in server at " + server.url());
    }
}
