/*
 * Stand-in for the game's pay API server and update server, which can't be had here (a game's server is
 * not rebuilt). It answers MinorUtil's three POST calls from memory and serves a folder's files over GET
 * for UpdateAppUtl.downfile. Not the real server: no accounts, no database, totals live until it stops.
 *
 *   java stubs/GameServerStub.java <port> <folder>      (-Dsign.key=... sets the sign key)
 *
 * POST /Sfz/pushCardId  crc, card_id, name, gid, pid, open_id, time, sign -> data {"flag", "crc"}
 * POST /Sfz/getPayInfo  crc, gid, time, sign                               -> data: this month's total
 * POST /Sfz/setPayInfo  crc, money, gid, time, sign                        -> adds money to that total
 * Every answer holds status ("1" done, "0" refused), msg and data.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class GameServerStub {

    private static final String KEY = System.getProperty("sign.key", "SIGN_KEY_PLACEHOLDER");
    private static final Map<String, Integer> monthTotals = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("GameServerStub on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 takes a free one). */
    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                if ("POST".equals(exchange.getRequestMethod()) && path.startsWith("/Sfz/")) {
                    send(exchange, 200, api(path, query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8));
                } else {
                    File file = new File(folder, path).getCanonicalFile();
                    boolean inside = file.toPath().startsWith(folder.getCanonicalFile().toPath());
                    if ("GET".equals(exchange.getRequestMethod()) && inside && file.isFile()) {
                        send(exchange, 200, Files.readAllBytes(file.toPath()));
                    } else {
                        send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
                    }
                }
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    static String api(String path, Map<String, String> p) {
        if (!signOf(p).equals(p.get("sign"))) return answer("0", "sign error", "\"\"");
        String crc = p.getOrDefault("crc", "");
        String month = crc + "@" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMM"));
        switch (path) {
            case "/Sfz/pushCardId": {
                LocalDate birth = birthDate(p.getOrDefault("card_id", ""));
                if (birth == null || p.getOrDefault("name", "").isEmpty()) {
                    return answer("0", "id number or name is not valid", "\"\"");
                }
                int age = Period.between(birth, LocalDate.now()).getYears();
                String flag = age < 8 ? "1" : age < 16 ? "2" : age < 18 ? "3" : "4";
                return answer("1", "registered", "{\"flag\":\"" + flag + "\",\"crc\":\"" + json(crc) + "\"}");
            }
            case "/Sfz/getPayInfo":
                return answer("1", "ok", "\"" + monthTotals.getOrDefault(month, 0) + "\"");
            case "/Sfz/setPayInfo":
                try {
                    monthTotals.merge(month, Integer.parseInt(p.getOrDefault("money", "")), Integer::sum);
                } catch (NumberFormatException e) {
                    return answer("0", "money is not a number", "\"\"");
                }
                return answer("1", "ok", "\"" + monthTotals.get(month) + "\"");
            default:
                return answer("0", "unknown call " + path, "\"\"");
        }
    }

    /** The birth date in characters 7-14 (yyyyMMdd) of an 18-character id number, or null. */
    static LocalDate birthDate(String cardId) {
        if (cardId.length() != 18) return null;
        try {
            LocalDate birth = LocalDate.parse(cardId.substring(6, 14),
                    DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
            return birth.isAfter(LocalDate.now()) ? null : birth;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** MD5 of the parameters but sign, sorted by name, joined as k=v with &, followed by the key. */
    static String signOf(Map<String, String> p) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (e.getKey().equals("sign")) continue;
            if (text.length() > 0) text.append('&');
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((text + KEY).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> p = new TreeMap<>();
        if (raw == null) return p;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    static String answer(String status, String msg, String data) {
        return "{\"status\":\"" + status + "\",\"msg\":\"" + json(msg) + "\",\"data\":" + data + "}";
    }

    static String json(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
