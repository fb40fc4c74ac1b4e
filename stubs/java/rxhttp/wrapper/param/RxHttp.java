// Stand-in for RxHttp's generated class rxhttp.wrapper.param.RxHttp (RxHttp 2.x, not served by any
// registry). It builds OkHttp requests and hands them to ObservableCall, which runs them on
// RxJava's io scheduler and parses the answer with Gson.
package rxhttp.wrapper.param;

import com.google.gson.Gson;
import com.lorsalin.pptphone.util.ToolsInitializer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import io.reactivex.rxjava3.core.Observable;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

public class RxHttp {
    private static final Gson GSON = new Gson();

    private final boolean post;
    private final String url;
    private final List<String> names = new ArrayList<>();
    private final List<String> values = new ArrayList<>();
    /** Set by RxHttpFormParam.setBody(RequestBody); when null a POST sends its params as a form. */
    protected RequestBody body;

    protected RxHttp(boolean post, String url) {
        this.post = post;
        this.url = url;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    /** A query parameter on GET, a form field on POST. */
    public RxHttp add(String key, Object value) {
        names.add(key);
        values.add(value == null ? null : String.valueOf(value));
        return this;
    }

    /** The response body parsed by Gson into type. */
    public <T> Observable<T> asClass(Class<T> type) {
        return new ObservableCall<>(buildRequest(), response -> {
            ResponseBody responseBody = response.body();
            return GSON.fromJson(responseBody.charStream(), type);
        });
    }

    /** Writes the response body to destPath and emits destPath. */
    public Observable<String> asDownload(String destPath) {
        return new ObservableCall<>(buildRequest(), response -> {
            File file = new File(destPath);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(response.body().source());
            }
            return destPath;
        });
    }

    private Request buildRequest() {
        if (!post) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (int i = 0; i < names.size(); i++) {
                urlBuilder.addQueryParameter(names.get(i), values.get(i));
            }
            return new Request.Builder().url(urlBuilder.build()).get().build();
        }
        RequestBody requestBody = body;
        if (requestBody == null) {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < names.size(); i++) {
                form.add(names.get(i), values.get(i) == null ? "" : values.get(i));
            }
            requestBody = form.build();
        }
        return new Request.Builder().url(url).post(requestBody).build();
    }

    static okhttp3.OkHttpClient client() {
        return ToolsInitializer.getClient();
    }
}
