/*
 * Sends each request as a JSON POST and returns the decoded data to an ApiCallback. post calls
 * callback.start, then runs the rest on the shared ExecutorHolder pool: building the body,
 * connecting, writing, reading the {code, msg, data} reply and decoding data into the requested
 * class with Gson. Each path ends in one callback.answer: data on success, the server's msg on a
 * failure code, or the generic network message for any thrown exception. serverUrl is read on
 * every request, so changing the property affects later calls.
 */
package net;

import android.content.Context;
import android.util.Base64;

import com.ck.location.bean.BuyVipData;
import com.ck.location.bean.FindOrderData;
import com.ck.location.bean.RefundData;
import com.ck.location.bean.request.BuyVipRequest;
import com.ck.location.bean.response.UserOrderListResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import util.ExecutorHolder;

/**
 * The order server's calls: JSON posted off the main thread, answered as {code, msg, data}, where a
 * code other than 0 is a failure whose msg goes to onFailure.
 */
public class OrderApi {

    /**
     * The one setting for the server's address; a run or test points it elsewhere.
     */
    public static final String SERVER_PROPERTY = "order.server";
    /**
     * Gson is thread-safe, so one instance serves all executor threads.
     */
    private static final Gson GSON = new Gson();

    public static String serverUrl() {
        return System.getProperty(SERVER_PROPERTY, "https://api.location.example");
    }

    public static void buyVip(Context context, BuyVipRequest request, ApiCallback<BuyVipData> callback) {
        post("/vip/buy", () -> request, BuyVipData.class, callback);
    }

    public static void findOrder(Context context, String orderNo, ApiCallback<FindOrderData> callback) {
        // singletonMap is serialized as a one-key JSON object, e.g. {"order_no": "..."}.
        post("/order/find", () -> Collections.singletonMap("order_no", orderNo), FindOrderData.class, callback);
    }

    public static void orderList(Context context, int page, ApiCallback<UserOrderListResponse> callback) {
        // e.g. page 2 posts {"page":2} to /order/list.
        post("/order/list", () -> Collections.singletonMap("page", page), UserOrderListResponse.class, callback);
    }

    /**
     * The images go with the application in Base64.
     */
    public static void applyRefund(Context context, long orderId, String content, String reason, List<String> imagePaths,
                                   ApiCallback<RefundData> callback) {
        // The body Callable runs inside post's executor task, so the image files are read off the
        // main thread.
        post("/order/refund", () -> {
            Map<String, Object> body = new HashMap<>();
            body.put("order_id", orderId);
            body.put("content", content);
            body.put("reason", reason);
            List<String> images = new ArrayList<>();
            // Each file is read whole into memory. A missing or unreadable path throws, and post
            // turns that into a failure with the network message.
            for (String path : imagePaths) {
                // NO_WRAP keeps each encoding on one line without line breaks.
                images.add(Base64.encodeToString(Files.readAllBytes(Paths.get(path)), Base64.NO_WRAP));
            }
            body.put("images", images);
            return body;
        }, RefundData.class, callback);
    }

    /**
     * The body is made off the main thread too.
     */
    static <T> void post(String path, Callable<Object> body, Class<T> type, ApiCallback<T> callback) {
        // start is called before execute, so its dialog post reaches the main looper ahead of any
        // answer post.
        callback.start();
        ExecutorHolder.getInstance().getExecutor().execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl() + path).openConnection();
                // Ten seconds each for connecting and reading; a timeout throws and becomes the
                // network failure.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // With doOutput set, writing a body makes HttpURLConnection send a POST.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // The body is sent and its stream closed before the response code is read.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(GSON.toJson(body.call()).getBytes(StandardCharsets.UTF_8));
                }
                // Any status other than 200 is thrown, so onFailure receives the generic message
                // rather than the status.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("服务器错误 " + connection.getResponseCode());
                }
                JsonObject answer = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                // A reply without code or msg throws here and ends in the catch as a network
                // failure.
                if (answer.get("code").getAsInt() != 0) {
                    String message = answer.get("msg").getAsString();
                    // The server's msg is both the exception text and the message that onFailure
                    // shows.
                    callback.answer(null, new IOException(message), message);
                } else {
                    // A code of 0 with no data decodes to null and still counts as success.
                    callback.answer(GSON.fromJson(answer.get("data"), type), null, null);
                }
            } catch (Exception e) {
                // Catching Exception also covers the body Callable's checked exceptions and Gson's
                // parse errors.
                callback.answer(null, e, "网络异常，请稍后重试");
            }
        });
    }
}
