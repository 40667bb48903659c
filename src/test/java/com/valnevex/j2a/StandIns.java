package com.valnevex.j2a;

import com.valnevex.j2a.common.JiraPluginKey;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Base64;

import standin.abacus.AbacusServer;
import standin.jira.JiraHost;

/** Test helper: the stand-in Abacus server and Jira host, started once on free loopback ports. */
public final class StandIns {
    public static AbacusServer abacus;
    public static JiraHost jira;
    public static String base;

    private StandIns() {
    }

    /** Starts both stand-ins if needed and removes every plug-in setting. */
    public static synchronized void start() throws Exception {
        if (jira == null) {
            abacus = new AbacusServer(0, Paths.get("stubs/abacus-data.properties")).start();
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            base = "http://localhost:" + port + "/jira";
            jira = new JiraHost(base, Paths.get("stubs/jira-data.properties"));
            jira.start(port);
        }
        for (JiraPluginKey key : JiraPluginKey.values()) {
            jira.getSettings().remove(key.getValue());
        }
    }

    /** GET below the base URL as the user ("name:password", or null for nobody). */
    public static HttpResponse<String> get(String user, String path) throws Exception {
        return send(user, HttpRequest.newBuilder(URI.create(base + path)).GET());
    }

    /** POST of a form below the base URL as the user. */
    public static HttpResponse<String> post(String user, String path, String form) throws Exception {
        return send(user, HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "application/x-www-form-urlencoded")
                                     .POST(HttpRequest.BodyPublishers.ofString(form)));
    }

    private static HttpResponse<String> send(String user, HttpRequest.Builder request) throws Exception {
        if (user != null) {
            request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString(user.getBytes(StandardCharsets.UTF_8)));
        }
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}
