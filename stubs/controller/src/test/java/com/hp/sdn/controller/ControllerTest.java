package com.hp.sdn.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.Test;

public class ControllerTest {

    private final HttpClient client = HttpClient.newHttpClient();
    private String base;

    private HttpResponse<String> send(String path, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(base + path));
        if (body != null) {
            b.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body));
        }
        return client.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    public void servesTheApplicationOnLocalhost() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        base = "http://localhost:" + port + "/sdn/v2.0/";
        Controller controller = new Controller(port);
        try {
            HttpResponse<String> created = send("Vip", "{\"item\":{\"name\":\"web\",\"address\":\"10.0.0.10\"}}");
            assertEquals(200, created.statusCode());
            String uid = created.body().replaceAll(".*\"uid\":\"([^\"]+)\".*", "$1");
            assertEquals(created.body(), send("Vip/" + uid, null).body());

            HttpResponse<String> missing = send("Vip/" + java.util.UUID.randomUUID(), null);
            assertEquals(404, missing.statusCode());
            assertTrue(missing.body().contains("not found"));
            assertEquals(400, send("Vip", "not json").statusCode());

            HttpResponse<String> doc = send("rsdoc/avniadc", null);
            assertEquals(200, doc.statusCode());
            assertTrue(doc.body().contains("/members/{uid}"));
            assertEquals(404, send("rsdoc/unknown", null).statusCode());
        } finally {
            controller.stop();
        }
    }
}
