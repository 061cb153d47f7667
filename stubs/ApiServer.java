/*
 * Stand-in for the app's REST API server, which can't be had here. Serves the one endpoint the app
 * calls, POST /UserToken/AddWithPhone (multipart parts Phone, Token, UserTokenType), keeps each
 * phone's latest token in memory and answers {"Message": ..., "MessageType": ...}.
 * Run: java stubs/ApiServer.java PORT   (listens on 127.0.0.1)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/UserToken/AddWithPhone", ApiServer::addWithPhone);
        server.start();
        System.out.println("API stand-in on http://127.0.0.1:" + port + "/");
    }

    static void addWithPhone(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "Only POST is served", 0);
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            reply(exchange, 400, "Expected multipart/form-data", 0);
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> parts = parts(body, type.substring(at + "boundary=".length()).replace("\"", ""));
        String phone = parts.getOrDefault("Phone", "");
        String token = parts.getOrDefault("Token", "");
        if (phone.isEmpty() || token.isEmpty()) {
            reply(exchange, 200, (phone.isEmpty() ? "Phone" : "Token") + " is missing", 0);
            return;
        }
        TOKENS.put(phone, token);
        System.out.println("Registered " + phone + " (type " + parts.get("UserTokenType") + "): " + token);
        reply(exchange, 200, "Token registered for " + phone, 1);
    }

    /** Splits a multipart body into its parts' names and texts. */
    static Map<String, String> parts(String body, String boundary) {
        Map<String, String> parts = new HashMap<>();
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (name.find()) {
                String value = part.substring(split + 4);
                parts.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        return parts;
    }

    static void reply(HttpExchange exchange, int status, String message, int messageType) throws IOException {
        String json = "{\"Message\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"")
                + "\",\"MessageType\":" + messageType + "}";
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
