package com.obnoro.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the notification ads server, which can't be had here. Over HTTPS, with the key and
 * certificate for notify.example that the build makes in target/adserver.p12, it answers POST
 * /notification/get (action, lastid, pkg) with the JSON array (id, title, text, url, desc, type)
 * of the messages in a file whose id is past lastid. The file is read on each request.
 * Run: AdServer [MESSAGES_FILE [PORT]], stubs/ads.json on port 443 by default.
 */
public class AdServer implements HttpHandler {

    private final File       messages;
    private final HttpsServer server;
    // The lastid of the latest request.
    public volatile String   lastId;

    public AdServer(File messages, int port) throws IOException, GeneralSecurityException {
        this.messages = messages;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/adserver.p12")) {
            keys.load(in, "adserver".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "adserver".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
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

    public static void main(String[] args) throws IOException, GeneralSecurityException {
        String file = args.length > 0 ? args[0] : "stubs/ads.json";
        new AdServer(new File(file), args.length > 1 ? Integer.parseInt(args[1]) : 443).start();
        System.out.println("Ad server stand-in serving " + file);
    }
}
