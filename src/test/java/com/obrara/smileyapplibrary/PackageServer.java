/*
 * Runs a JDK HttpServer on a free loopback port for the package store tests. One handler answers
 * every path: it sends the packages list held in a field for /packages.json, and otherwise the
 * project's drawable file of that name. startMain sets that list, points the app's
 * packages_json_url setting at the server and builds the main screen, then polls until the list is
 * cached. close stops the server, so callers use it in try-with-resources.
 */
package com.obrara.smileyapplibrary;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.obrara.mymoodsmiley.WhatsSmileyMainActivity;
import com.obrara.smileyapplibrary.util.PreferenceStore;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The package server's part in the tests, on 127.0.0.1: /packages.json is the list startMain serves,
 * any other path a placeholder picture of the project's (src/main/res/drawable/...), 404 when there
 * is none.
 */
public class PackageServer implements AutoCloseable {

    private final HttpServer server;
    private String packagesJson;

    public PackageServer() throws IOException {
        // Port 0 lets the system pick a free port; url() reads back the one chosen, so test runs
        // never clash over a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                File picture = new File("src/main/res/drawable", path);
                // packagesJson stays null until startMain sets it, so /packages.json must not be
                // requested before that call.
                byte[] body = path.equals("/packages.json") ? packagesJson.getBytes("UTF-8")
                        : picture.isFile() ? Files.readAllBytes(picture.toPath()) : null;
                // A length of -1 tells HttpServer to send no body, which fits the 404; a length of
                // 0 would instead mean a chunked body.
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    exchange.getResponseBody().write(body);
                }
                // The exchange is closed for both the 200 and the 404 answer, ending the response.
                exchange.close();
            }
        });
        server.start();
    }

    /** The address of a path on this server. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Serves this list, points the app at it (the "packages_json_url" setting), starts the main
     * screen and waits (at most 10 s) until its DownloadTask has cached the list.
     */
    public WhatsSmileyMainActivity startMain(String packagesJson) throws InterruptedException {
        this.packagesJson = packagesJson;
        Context app = RuntimeEnvironment.getApplication();
        // The setting is stored before the activity is built, because the main screen's start
        // launches the download that reads it.
        new PreferenceStore(app).put("packages_json_url", url("/packages.json"));
        WhatsSmileyMainActivity main = Robolectric.buildActivity(WhatsSmileyMainActivity.class).setup().get();
        SharedPreferences cache = app.getSharedPreferences("package_prefs", Context.MODE_PRIVATE);
        // Up to 200 rounds of 50 ms, about ten seconds. The download runs off the main thread, so
        // each round sleeps, then idles the main looper to run any posted result, until
        // cachePackages appears. If time runs out, main is returned anyway and the caller's checks
        // on the cache fail.
        for (int i = 0; i < 200 && cache.getString("cachePackages", null) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
