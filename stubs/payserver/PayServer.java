// Stand-in for the game's pay server, on 127.0.0.1: answers CommonHttpRequest's create-order, pay
// and cancel endpoints with {"result":...,"msg":...}. create-order gives a new order id; pay and
// cancel answer "0" for an order it created, "1" otherwise.
package payserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class PayServer {
    public static final String CREATE_ORDER = "/pay/callback_tencent_createorder.php";
    public static final String PAY = "/pay/callback_tencent_v3.php";
    public static final String CANCEL = "/pay/callback_tencent_cancelorder.php";

    /** Each request answered, as "path body -> answer". */
    public final List<String> answered = new CopyOnWriteArrayList<>();
    private final Set<String> orders = ConcurrentHashMap.newKeySet();
    /** Shared, so no two servers of one run give the same order id. */
    private static final AtomicInteger lastOrder = new AtomicInteger();
    private final HttpServer server;

    /** Starts on a free port of 127.0.0.1. */
    public PayServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url(String endpoint) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + endpoint;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String orderId = field(body, "orderId");
        String result;
        String msg;
        if (path.endsWith(CREATE_ORDER)) {
            msg = "order" + lastOrder.incrementAndGet();
            orders.add(msg);
            result = "0";
        } else if (path.endsWith(PAY) || path.endsWith(CANCEL)) {
            boolean known = orders.remove(orderId);
            result = known ? "0" : "1";
            msg = known ? "ok" : "unknown order " + orderId;
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        String answer = "{\"result\":\"" + result + "\",\"msg\":\"" + msg + "\"}";
        answered.add(path + " " + body + " -> " + answer);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String field(String body, String name) {
        for (String pair : body.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "";
    }
}
