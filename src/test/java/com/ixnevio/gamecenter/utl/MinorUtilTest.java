/*
 * Runs MinorUtil's three requests against a local HttpServer. The server records each request's
 * method, path and decoded query, then answers with whatever JSON the test has set. Callbacks may
 * come on another thread, so they are queued as "ok|info|data" strings and read with a timeout.
 * Each request's sign is recomputed from the recorded parameters. The payment check's local age
 * rules are tested apart from the monthly rule that needs the server.
 */
package com.ixnevio.gamecenter.utl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MinorUtilTest {

    private static final String CARD_ID = "110101201001011234";

    private HttpServer server;
    private String url;
    /**
     * Read on the server's thread and changed by the tests, hence volatile. The default is a plain
     * success with data "0".
     */
    private volatile String answer = "{\"status\":\"1\",\"msg\":\"ok\",\"data\":\"0\"}";
    /**
     * Written on the server's thread while the test thread reads, so thread-safe lists are used.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> params = new CopyOnWriteArrayList<>();
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    /**
     * Joins ok, info and data with "|" so one string holds the whole answer. For example,
     * "false|bad id|" is the form when data is empty.
     */
    private final MinorUtil.MinorUtilCallBack callBack = (ok, info, data) -> results.add(ok + "|" + info + "|" + data);

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free port, and the real one is read back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            Map<String, String> query = new TreeMap<>();
            // Expects every request to carry a query of key=value pairs. Values are URL-decoded
            // and kept in a TreeMap so the keys come out sorted for the sign check.
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            params.add(query);
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // Always answers with status 200 and the set body. Failure cases therefore come from
            // the body's content or from stopping the server.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String result() throws InterruptedException {
        // Waits up to 15 seconds, and a missing callback fails with "no callback" instead of
        // hanging.
        String r = results.poll(15, TimeUnit.SECONDS);
        assertNotNull("no callback", r);
        return r;
    }

    /** The request's sign must be MD5 of its other parameters, sorted, as k=v joined by &, then the key. */
    private static void assertSigned(Map<String, String> query) throws Exception {
        StringBuilder text = new StringBuilder();
        // The TreeMap yields keys in sorted order and the values are the decoded ones. The sign
        // therefore covers text like "open 1" as it was before URL encoding.
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (e.getKey().equals("sign")) continue;
            text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest((text + "SIGN_KEY_PLACEHOLDER").getBytes(StandardCharsets.UTF_8));
        // %032x over a positive BigInteger gives 32 lowercase hex digits with leading zeros kept,
        // the same form IXNEVIO_MD5.sign produces.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), query.get("sign"));
    }

    @Test
    public void realNameRegisterSendsSignedRequestAndHandsOnAnswer() throws Exception {
        answer = "{\"status\":\"1\",\"msg\":\"ok\",\"data\":{\"flag\":\"2\",\"crc\":\"c1\"}}";
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Captures standard output so the test can check that neither the card number nor the name
        // is printed while the request runs.
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            MinorUtil.realNameRegister(url, "g1", "p1", "open 1", "c1", CARD_ID, "张三", "0", callBack);
            assertEquals("true|ok|{\"flag\":\"2\",\"crc\":\"c1\"}", result());
        } finally {
            System.setOut(out);
        }
        assertFalse(log.toString("UTF-8").contains(CARD_ID));
        assertFalse(log.toString("UTF-8").contains("张三"));
        assertEquals(List.of("POST /Sfz/pushCardId"), paths);
        Map<String, String> query = params.get(0);
        assertEquals("张三", query.get("name"));
        // The open id is sent with a space and must arrive intact after decoding, so the client
        // has to encode it.
        assertEquals("open 1", query.get("open_id"));
        assertEquals(CARD_ID, query.get("card_id"));
        assertSigned(query);

        answer = "{\"status\":\"0\",\"msg\":\"bad id\",\"data\":\"\"}";
        MinorUtil.realNameRegister(url, "g1", "p1", "o1", "c1", CARD_ID, "张三", "0", callBack);
        // A status of "0" makes ok false and passes the server's msg on, with empty data.
        assertEquals("false|bad id|", result());

        MinorUtil.realNameRegister(url, "g1", "p1", "o1", "c1", CARD_ID, "张三", "4", callBack);
        // Flag "4" answers locally without a request, so the request count stays at 2. The data is
        // built from the flag, with the fifth argument as crc.
        assertEquals("true|已完成实名认证|{\"flag\":\"4\",\"crc\":\"c1\"}", result());
        assertEquals(2, paths.size());
    }

    @Test
    public void getPayInfoAppliesAgeAndMonthlyRules() throws Exception {
        // Levels "0" to "3" are rejected locally before any request is sent. The reasons are: not
        // verified, under 8, over 50 for one payment at level 2, and over 100 at level 3. Level
        // "4" passes 648 with empty data.
        MinorUtil.getPayInfo(url, "g1", "c1", "0", "6", callBack);
        assertEquals("false|请先完成实名认证后再进行充值操作|", result());
        MinorUtil.getPayInfo(url, "g1", "c1", "1", "6", callBack);
        assertEquals("false|未满8周岁无法进行充值操作|", result());
        MinorUtil.getPayInfo(url, "g1", "c1", "2", "51", callBack);
        assertEquals("false|未满16周岁无法进行单笔大于50元的充值操作|", result());
        MinorUtil.getPayInfo(url, "g1", "c1", "3", "101", callBack);
        assertEquals("false|未满18周岁无法进行单笔大于100元的充值操作|", result());
        MinorUtil.getPayInfo(url, "g1", "c1", "4", "648", callBack);
        assertEquals("true||", result());
        // None of the age checks, passing or failing, may reach the server.
        assertTrue(paths.isEmpty());

        String overMonth = "false|您该笔充值已超过当月剩余充值额度,请更换其他档位尝试|";
        // At level 2, a payment of 50 passes when the server's data is 150 and fails at 151. At
        // level 3, a payment of 100 passes with 150 and fails with 301. On success the server's
        // data is handed on.
        answer = "{\"status\":\"1\",\"msg\":\"ok\",\"data\":\"150\"}";
        MinorUtil.getPayInfo(url, "g1", "c1", "2", "50", callBack);
        assertEquals("true||150", result());
        MinorUtil.getPayInfo(url, "g1", "c1", "3", "100", callBack);
        assertEquals("true||150", result());
        answer = "{\"status\":\"1\",\"msg\":\"ok\",\"data\":\"151\"}";
        MinorUtil.getPayInfo(url, "g1", "c1", "2", "50", callBack);
        assertEquals(overMonth, result());
        answer = "{\"status\":\"1\",\"msg\":\"ok\",\"data\":\"301\"}";
        MinorUtil.getPayInfo(url, "g1", "c1", "3", "100", callBack);
        assertEquals(overMonth, result());
        assertEquals("POST /Sfz/getPayInfo", paths.get(0));
        assertSigned(params.get(0));
    }

    @Test
    public void sendPayInfoReportsTheMinorsPayment() throws Exception {
        MinorUtil.sendPayInfo(url, "g1", "c1", "30", "3", callBack);
        assertEquals("true|ok|0", result());
        assertEquals(List.of("POST /Sfz/setPayInfo"), paths);
        assertEquals("30", params.get(0).get("money"));
        assertSigned(params.get(0));
    }

    @Test
    public void unreadableOrMissingAnswerIsAFailedConnection() throws Exception {
        // A body that is not the expected JSON is treated like a lost connection.
        answer = "<html>502</html>";
        MinorUtil.sendPayInfo(url, "g1", "c1", "30", "3", callBack);
        assertEquals("false|网络连接失败，请重试|", result());
        // With the server stopped, the request cannot connect. This path's message uses an ASCII
        // comma where the other uses a full-width one, and the assertions match each exactly.
        server.stop(0);
        MinorUtil.getPayInfo(url, "g1", "c1", "3", "30", callBack);
        assertEquals("false|网络连接失败,请重试|", result());
    }
}
