/*
 * Stand-in for the order server (billing): a small HTTP server on 127.0.0.1 that makes orders for
 * VIP plans, finds them with their user, lists them and takes refund applications. Every order
 * stays unpaid until a test's own call to markPaid; main code never calls it.
 */
package orderserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves JSON request bodies on a loopback port that the system picks and url reports. handle
 * parses each body as an object and answer dispatches on the path to buy, find, list or refund.
 * The result goes back under data with code 0; an IllegalArgumentException goes back as msg with
 * code 1. Orders are kept in an insertion-ordered map keyed by order number, and refunds in a
 * list. handle, markPaid and refunds all synchronize on the server, so a request and a test hook
 * never interleave.
 */
public class OrderServer {

    private static final String[] PLAN_NAMES = {"", "月会员", "半年会员", "年会员"};
    private static final int[] PLAN_CENTS = {0, 1990, 6990, 9990};
    private static final int[] PLAN_DAYS = {0, 30, 182, 365};
    private static final int PAGE_SIZE = 20;

    private final HttpServer server;
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final List<JsonObject> refunds = new ArrayList<>();

    private OrderServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static OrderServer start() throws IOException {
        return new OrderServer();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Test hook: the payment of this order went through.
     */
    public synchronized void markPaid(String orderNo) {
        JsonObject order = orders.get(orderNo);
        order.addProperty("order_status", 1);
        order.addProperty("pay_time", System.currentTimeMillis());
    }

    public synchronized List<JsonObject> refunds() {
        return new ArrayList<>(refunds);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject answer = new JsonObject();
        try {
            answer.add("data", answer(exchange.getRequestURI().getPath(), request));
            answer.addProperty("code", 0);
        } catch (IllegalArgumentException e) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", e.getMessage());
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(String path, JsonObject request) {
        switch (path) {
            case "/vip/buy":
                return buy(request.get("vip_type").getAsInt(), request.get("pay_type").getAsInt());
            case "/order/find":
                return find(request.get("order_no").getAsString());
            case "/order/list":
                return list(request.get("page").getAsInt());
            case "/order/refund":
                return refund(request);
            default:
                throw new IllegalArgumentException("没有这个接口：" + path);
        }
    }

    /**
     * A WeChat request (pay type 2) is answered with pay_type 1 and WeChat's fields, an Alipay one
     * (pay type 1) with pay_type 2 and a pay_form.
     */
    private JsonObject buy(int plan, int payType) {
        if (plan < 1 || plan >= PLAN_NAMES.length) {
            throw new IllegalArgumentException("没有这个会员套餐");
        }
        if (payType != 1 && payType != 2) {
            throw new IllegalArgumentException("不支持的支付方式");
        }
        String orderNo = "NO" + (10000 + orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("id", orders.size() + 1);
        order.addProperty("order_no", orderNo);
        order.addProperty("plan", plan);
        order.addProperty("vip_name", PLAN_NAMES[plan]);
        order.addProperty("order_price", PLAN_CENTS[plan]);
        order.addProperty("pay_type", payType == 2 ? "wechat_pay" : "ali_pay");
        order.addProperty("order_status", 0);
        orders.put(orderNo, order);

        JsonObject data = new JsonObject();
        data.addProperty("order_no", orderNo);
        data.addProperty("vip_name", PLAN_NAMES[plan]);
        data.addProperty("order_price", PLAN_CENTS[plan]);
        if (payType == 2) {
            JsonObject payUrl = new JsonObject();
            payUrl.addProperty("partnerid", "1900000109");
            payUrl.addProperty("prepayid", "wx" + orderNo);
            payUrl.addProperty("noncestr", Long.toHexString(orderNo.hashCode()));
            payUrl.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            payUrl.addProperty("sign", Integer.toHexString((orderNo + PLAN_CENTS[plan]).hashCode()));
            data.addProperty("pay_type", 1);
            data.add("pay_url", payUrl);
        } else {
            data.addProperty("pay_type", 2);
            data.addProperty("pay_form", "out_trade_no=" + orderNo + "&total_amount=" + PLAN_CENTS[plan] / 100.0
                    + "&subject=" + PLAN_NAMES[plan]);
        }
        return data;
    }

    /**
     * The order, its price in yuan, with the user, whose VIP level and dates come from the last paid
     * order.
     */
    private JsonObject find(String orderNo) {
        JsonObject order = orders.get(orderNo);
        if (order == null) {
            throw new IllegalArgumentException("订单不存在");
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_no", "U10001");
        user.addProperty("vip_level", 0);
        user.addProperty("vip_start", "");
        user.addProperty("vip_end", "");
        for (JsonObject paid : orders.values()) {
            if (paid.get("order_status").getAsInt() == 1) {
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                long paidAt = paid.get("pay_time").getAsLong();
                int plan = paid.get("plan").getAsInt();
                user.addProperty("vip_level", plan);
                user.addProperty("vip_start", day.format(new Date(paidAt)));
                user.addProperty("vip_end", day.format(new Date(paidAt + PLAN_DAYS[plan] * 86400000L)));
            }
        }
        JsonObject found = order.deepCopy();
        found.addProperty("order_price", order.get("order_price").getAsInt() / 100.0);
        JsonObject data = new JsonObject();
        data.add("order", found);
        data.add("user", user);
        return data;
    }

    /**
     * A page of the orders, each with its plan as pay_type and its price in yuan.
     */
    private JsonObject list(int page) {
        JsonArray list = new JsonArray();
        List<JsonObject> all = new ArrayList<>(orders.values());
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            JsonObject order = all.get(i);
            JsonObject row = new JsonObject();
            row.add("id", order.get("id"));
            row.add("order_status", order.get("order_status"));
            row.add("pay_type", order.get("plan"));
            row.addProperty("order_price", String.valueOf(order.get("order_price").getAsInt() / 100.0));
            row.addProperty("pay_time", order.has("pay_time") ? order.get("pay_time").getAsLong() : 0);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /**
     * Takes an application for a paid order with one to three images, sent in Base64.
     */
    private JsonObject refund(JsonObject request) {
        long orderId = request.get("order_id").getAsLong();
        JsonObject order = null;
        for (JsonObject candidate : orders.values()) {
            if (candidate.get("id").getAsLong() == orderId && candidate.get("order_status").getAsInt() == 1) {
                order = candidate;
            }
        }
        JsonArray images = request.getAsJsonArray("images");
        if (order == null) {
            throw new IllegalArgumentException("订单不存在或未支付");
        }
        if (images == null || images.size() < 1 || images.size() > 3) {
            throw new IllegalArgumentException("请上传1到3张支付凭证");
        }
        for (JsonElement image : images) {
            Base64.getDecoder().decode(image.getAsString());
        }
        JsonObject refund = request.deepCopy();
        refund.addProperty("refund_id", refunds.size() + 1);
        refunds.add(refund);
        JsonObject data = new JsonObject();
        data.addProperty("refund_id", refunds.size());
        data.addProperty("order_id", orderId);
        return data;
    }
}
