package com.obnoro.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the notification ads server, which can't be had here. It answers POST
 * /notification/get (action, lastid, pkg) with the JSON array (id, title, text, url, desc, type)
 * of the messages in a file whose id is past lastid. The file is read on each request.
 * Run: AdServer [MESSAGES_FILE [PORT]], stubs/ads.json on port 80 by default.
 */
public class AdServer implements HttpHandler {

    private final File       messages;
    private final HttpServer server;
    // The lastid of the latest request.
    public volatile String   lastId;

    public AdServer(File messages, int port) throws IOException {
        this.messages = messages;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/notification/get", this);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        lastId = "0";
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            if (pair.startsWith("lastid=")) {
                lastId = URLDecoder.decode(pair.substring(7), "UTF-8");
            }
        }
        byte[] body;
        int status = 200;
        try {
            JSONArray all = new JSONArray(new String(Files.readAllBytes(messages.toPath()), StandardCharsets.UTF_8));
            JSONArray newer = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getInt("id") > Integer.parseInt(lastId)) {
                    newer.put(all.getJSONObject(i));
                }
            }
            body = newer.toString().getBytes(StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            status = 400;
            body = e.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        String file = args.length > 0 ? args[0] : "stubs/ads.json";
        new AdServer(new File(file), args.length > 1 ? Integer.parseInt(args[1]) : 80).start();
        System.out.println("Ad server stand-in serving " + file);
    }
}
