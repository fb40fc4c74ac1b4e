// Stand-in for RxHttp's generated class rxhttp.wrapper.param.RxHttp (RxHttp 2.x, not served by any
// registry), under pptphone's minified name k.f.i.r. It builds OkHttp requests and hands them to
// ObservableCall, which runs them on RxJava's io scheduler and parses the answer with Gson.
// Names: n(url) = get, r(url) = postForm, h(key, value) = add, b(Class) = asClass,
// c(path) = asDownload. wordphone's l.f.i.t extends this class.
package k.f.i;

import com.google.gson.Gson;
import com.lorsalin.pptphone.util.ToolsInitializer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

public class r {
    private static final Gson GSON = new Gson();

    private final boolean post;
    private final String url;
    private final List<String> names = new ArrayList<>();
    private final List<String> values = new ArrayList<>();
    /** Set by wordphone's l.f.i.v.u(RequestBody); when null a POST sends its params as a form. */
    protected RequestBody body;

    protected r(boolean post, String url) {
        this.post = post;
        this.url = url;
    }

    /** RxHttp.get(url) */
    public static u n(String url) {
        return new u(url);
    }

    /** RxHttp.postForm(url) */
    public static t r(String url) {
        return new t(url);
    }

    /** add(key, value): a query parameter on GET, a form field on POST. */
    public r h(String key, Object value) {
        names.add(key);
        values.add(value == null ? null : String.valueOf(value));
        return this;
    }

    /** asClass(type): the response body parsed by Gson into type. */
    public <T> ObservableCall<T> b(Class<T> type) {
        return new ObservableCall<>(buildRequest(), response -> {
            ResponseBody responseBody = response.body();
            return GSON.fromJson(responseBody.charStream(), type);
        });
    }

    /** asDownload(destPath): writes the response body to destPath and emits destPath. */
    public ObservableCall<String> c(String destPath) {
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
