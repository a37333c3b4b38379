/*
 * Checks that OkHttpHelper.post sends JSON and reports each outcome through BaseCallback. It runs
 * against a JDK HttpServer on a loopback port, which is started before each test and stopped after
 * it. The post helper records the callbacks in order and tags any that ran on the wrong thread. It
 * then pumps the Robolectric main looper until the outcome arrives, so each test only compares the
 * second recorded event.
 */
package com.jallaren.erp.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the plain helper needs none of ErpApplication's SDK set-up
public class OkHttpHelperTest {

    /**
     * A new server is created per test. It is bound to whatever port the OS gives it, and url()
     * reads that port back.
     */
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the OS pick a free port, and a backlog of 0 keeps the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // /ok answers 200 with the method, content type and body it received; /broken answers 500.
        server.createContext("/ok", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The request body is read to its end before answering, so the echo holds the
                // whole body however it was chunked.
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) != -1; ) {
                    body.write(buf, 0, n);
                }
                // The echo has the form "METHOD content-type body". For example, a JSON post comes
                // back as "POST application/json; charset=utf-8 {…}", which checks the method, the
                // header and the UTF-8 bytes in one string.
                String echo = exchange.getRequestMethod() + " "
                        + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                        + new String(body.toByteArray(), StandardCharsets.UTF_8);
                answer(exchange, 200, echo);
            }
        });
        server.createContext("/broken", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange, 500, "oops");
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void successDeliversBody() {
        // The non-ASCII key and value make a wrong charset show up as a mismatch in the echoed
        // body.
        List<String> events = post(url("/ok"), "{\"名\":\"值\"}");
        assertEquals("onSuccess:POST application/json; charset=utf-8 {\"名\":\"值\"}", events.get(1));
    }

    @Test
    public void httpErrorDeliversCode() {
        List<String> events = post(url("/broken"), "{}");
        assertEquals("onError:500", events.get(1));
    }

    @Test
    public void noServerDeliversFailure() throws IOException {
        // A port is reserved and released at once, so nothing listens on it and the post fails to
        // connect.
        ServerSocket socket = new ServerSocket(0);
        int freePort = socket.getLocalPort();
        socket.close();
        List<String> events = post("http://127.0.0.1:" + freePort + "/ok", "{}");
        assertEquals("onFailure", events.get(1));
    }

    /**
     * Posts and waits for the outcome. Returns [onRequestBefore, outcome]; asserts that
     * onRequestBefore ran at once on the calling thread and the outcome on the main thread.
     */
    private List<String> post(String url, String json) {
        final List<String> events = new ArrayList<>();
        final Thread caller = Thread.currentThread();
        new OkHttpHelper().post(url, json, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // The wrong thread is tagged in the text rather than asserted, so a callback
                // running elsewhere cannot throw where JUnit never sees it.
                events.add(Thread.currentThread() == caller ? "onRequestBefore" : "onRequestBefore off thread");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                record("onFailure");
            }

            @Override
            public void onSuccess(Response response, String s) {
                record("onSuccess:" + s);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                record("onError:" + code);
            }

            private void record(String event) {
                // On a worker thread without a prepared looper, myLooper() is null, so it differs
                // from the main looper and the event gets the suffix.
                events.add(Looper.myLooper() == Looper.getMainLooper() ? event : event + " off main thread");
            }
        });
        // This holds only if onRequestBefore ran inside post and no outcome was delivered
        // synchronously.
        assertEquals("[onRequestBefore]", events.toString());

        // The loop polls for up to 10 s. Idling the main looper runs callbacks posted to it, and
        // the sleep gives the network thread time.
        long deadline = System.currentTimeMillis() + 10000;
        while (events.size() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The message includes the events recorded so far, which helps when the 10 s limit ran
        // out.
        assertEquals("events: " + events, 2, events.size());
        return events;
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // The exact length is sent before writing, and closing the stream ends the exchange.
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
