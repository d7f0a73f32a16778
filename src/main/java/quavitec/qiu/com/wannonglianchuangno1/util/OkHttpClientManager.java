/*
 * Sends asynchronous HTTP requests through one shared OkHttp client and always delivers results on
 * the main thread. The three postAsyn overloads build a form body (an empty one when no parameters
 * are given) or a one-file multipart body, then pass the request to enqueue. enqueue reads the
 * reply on OkHttp's worker thread, turns a non-2xx status or an unparsable body into an error, and
 * posts either onResponse or onError through the main-looper handler. displayImage takes its own
 * path: it fetches with GET and hands the decoded bitmap to setImage.
 */
package quavitec.qiu.com.wannonglianchuangno1.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求：异步POST，回调在主线程执行
 */
public class OkHttpClientManager {
    /**
     * One client serves every request, so all calls share its connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper; every callback below is posted through it so callers may touch
     * views directly.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    //表单提交
    public static void postAsyn(String url, ResultCallback<?> callback, Map<String, String> params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // params must not be null; an empty map yields an empty form body, which is what the
        // URL-only overload below relies on.
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.add(param.getKey(), param.getValue());
        }
        enqueue(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    //参数在url里
    public static void postAsyn(String url, ResultCallback<?> callback) {
        // Still sends a POST, with an empty form body, because all parameters already sit in the
        // query string.
        postAsyn(url, callback, new HashMap<String, String>());
    }

    //上传文件
    public static void postAsyn(String url, ResultCallback<?> callback, File file, String fileKey) {
        // A single multipart form part named fileKey, whose filename is the file's own name and
        // whose content is read from the file when the request is written.
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart(fileKey, file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        enqueue(new Request.Builder().url(url).post(body).build(), callback);
    }

    //加载网络图片，失败时显示errorResId
    public static void displayImage(final ImageView view, String url, final int errorResId) throws IOException {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                setImage(view, null, errorResId);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is decoded whatever the status code; bytes that are not an image make
                // decodeByteArray return null, which setImage shows as errorResId.
                byte[] bytes = response.body().bytes();
                setImage(view, BitmapFactory.decodeByteArray(bytes, 0, bytes.length), errorResId);
            }
        });
    }

    /**
     * A null bitmap stands for failure and selects the error resource.
     */
    private static void setImage(final ImageView view, final Bitmap bitmap, final int errorResId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else {
                    view.setImageResource(errorResId);
                }
            }
        });
    }

    private static <T> void enqueue(final Request request, final ResultCallback<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                sendError(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                final T result;
                try {
                    // A non-2xx reply, such as 500, becomes an IOException so it reaches onError
                    // by the same route as a network failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String body = response.body().string();
                    // A ResultCallback<String> receives the raw body; any other type argument is
                    // parsed by Gson, so ResultCallback<Foo> gets a Foo built from the JSON, and
                    // this parsing runs off the main thread.
                    result = callback.mType == String.class ? (T) body : gson.<T>fromJson(body, callback.mType);
                } catch (Exception e) {
                    // The early return ensures onResponse is never posted after an error has been
                    // sent.
                    sendError(request, e, callback);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(result);
                    }
                });
            }
        });
    }

    /**
     * Runs onError on the main thread and passes the request as originally built.
     */
    private static void sendError(final Request request, final Exception e, final ResultCallback<?> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    /**
     * Must be subclassed with a concrete type argument, usually as new ResultCallback<Foo>(){...};
     * a subclass whose direct superclass is raw makes the ParameterizedType cast fail when the
     * callback is created.
     */
    public static abstract class ResultCallback<T> {
        //子类的泛型参数
        Type mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
