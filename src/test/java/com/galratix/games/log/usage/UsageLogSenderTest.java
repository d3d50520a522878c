/*
 * Checks the JSON the usage log sender posts, using a loopback HTTP server that the usagelog.url
 * property points at before any test sends. The handler queues each accepted body. Each test reads
 * the bodies back in order with next. The queue and the gate are shared by all tests, so every
 * test must read every log it causes. A body left behind would be read first by the next test and
 * fail its assert.
 */
package com.galratix.games.log.usage;

import com.galratix.games.api.store.UsageLogRequestModel;
import com.sun.net.httpserver.HttpServer;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

public class UsageLogSenderTest {

    /**
     * The sdkInfo prefix ends just before the auth type's value, which log fills in.
     */
    private static final String SDK_INFO = "{\"sdkInfo\":{\"userId\":\"user-1\",\"appId\":\"app\",\"consumerKey\":\"key\","
            + "\"version\":\"2.3\",\"type\":\"NATIVE\",\"sandbox\":true,\"environment\":\"android\","
            + "\"useStandaloneAuth\":false,\"authType\":";
    private static final BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
    // The server holds each request until this opens, so later logs wait on the sender's executor.
    private static volatile CountDownLatch gate = new CountDownLatch(0);

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 takes any free port, and a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/usage_log", exchange -> {
            // A log without the JSON content type never arrives.
            if ("application/json; charset=UTF-8".equals(exchange.getRequestHeaders().getFirst("Content-Type"))) {
                bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            try {
                // With the default latch count of zero, this returns at once.
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A length of -1 sends the response with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("usagelog.url", "http://localhost:" + server.getAddress().getPort() + "/usage_log");
    }

    private static String next() throws InterruptedException {
        // After five seconds this gives null, so a missing log fails the assert instead of hanging
        // the test.
        return bodies.poll(5, TimeUnit.SECONDS);
    }

    private static String log(String authType, String rest) {
        // For example, log("unknown", "") gives the prefix, then "unknown"} to close sdkInfo, then
        // } to close the whole log.
        return SDK_INFO + "\"" + authType + "\"}" + rest + "}";
    }

    private static void init() {
        UsageLogSender.sendInitLog("user-1", "app", "key", "2.3", "NATIVE", true, "android", false);
    }

    @Test
    public void initLog() throws Exception {
        init();
        assertEquals(log("unknown", ""), next());
    }

    @Test
    public void errorLogsInPlainAndHttpForms() throws Exception {
        init();
        // Takes away the init log so that the next read is the first error.
        next();
        UsageLogSender.sendError(ErrorKind.SDK, 12);
        UsageLogSender.sendError(ErrorKind.HTTP, 7, 404, "{}");
        assertEquals(log("unknown", ",\"error\":{\"kind\":\"SDK\",\"errorNumber\":\"12\"}"), next());
        assertEquals(log("unknown", ",\"error\":{\"kind\":\"HTTP\",\"errorNumber\":\"7\","
                + "\"httpStatus\":\"404\",\"rawJson\":\"{}\"}"), next());
    }

    @Test
    public void eventLog() throws Exception {
        init();
        next();
        UsageLogSender.sendEvent(EventKind.LOGIN_SUCCESS, "title");
        assertEquals(log("unknown", ",\"event\":{\"kind\":\"LOGIN_SUCCESS\",\"name\":\"title\"}"), next());
    }

    @Test
    public void loginAuthTypeStaysForLaterLogsAsSetAtEachCall() throws Exception {
        // Holds the first post at the server, so the next three calls are made before any of their
        // logs goes out.
        gate = new CountDownLatch(1);
        init();
        UsageLogSender.sendLoginSuccessEvent("google");
        UsageLogSender.sendEvent(EventKind.LOGIN_SUCCESS, "again");
        // Resets the auth type while the logs above still wait to be sent.
        init();
        // Lets all four posts through; the latch stays open for the tests that follow.
        gate.countDown();
        // The order shows that the auth type is taken at each call: the login sets google for
        // itself and for the event after it, and the second init brings back unknown.
        assertEquals(log("unknown", ""), next());
        assertEquals(log("google", ",\"event\":{\"kind\":\"LOGIN_SUCCESS\",\"name\":\"google\"}"), next());
        assertEquals(log("google", ",\"event\":{\"kind\":\"LOGIN_SUCCESS\",\"name\":\"again\"}"), next());
        assertEquals(log("unknown", ""), next());
    }

    @Test
    public void rawSendPostsTheModelAndSkipsNull() throws Exception {
        // The test expects no post for null; any body from it would be read in place of the
        // event's and fail the assert.
        UsageLogSender.send(null);
        UsageLogRequestModel requestModel = new UsageLogRequestModel();
        UsageLogRequestModel.Event event = new UsageLogRequestModel.Event();
        event.setKind("CUSTOM");
        requestModel.setEvent(event);
        UsageLogSender.send(requestModel);
        // There is no sdkInfo here, because the model is posted just as it was built, without an
        // init.
        assertEquals("{\"event\":{\"kind\":\"CUSTOM\"}}", next());
    }
}
