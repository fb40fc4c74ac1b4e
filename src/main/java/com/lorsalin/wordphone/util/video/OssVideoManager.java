/*
 * Talks to an object-storage bucket over HTTP to list video keys and build their addresses.
 * listVideos sends an asynchronous GET with a prefix filter through the shared OkHttp client. It
 * parses the XML listing into VideoEntity objects on the network thread, then posts the result to
 * the main thread, or null on any failure. getUrl and the listing both use getBase, which reads
 * the system property on every call, so a change of the property takes effect with the next
 * request. One lazily created instance is shared, and it holds no state of its own.
 */
package com.lorsalin.wordphone.util.video;

import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import com.lorsalin.pptphone.util.ToolsInitializer;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Lists and addresses the course videos of the OSS bucket. The bucket is read at the server setting
 * (system property app.api.base); the sources do not name the real endpoint, so without the setting
 * the placeholder DEFAULT_ENDPOINT is used.
 */
public class OssVideoManager {

    private static final String DEFAULT_ENDPOINT = "https://video-bucket.oss.example";

    private static OssVideoManager instance;

    /**
     * Receives a List of VideoEntity, or null when the listing could not be had.
     */
    public interface Callback {
        /**
         * The result is typed as Object, so a receiver checks it for null and then casts it to a
         * List of VideoEntity.
         */
        void onResult(Object result);
    }

    /**
     * synchronized so that two threads asking at the same time cannot create two instances.
     */
    public static synchronized OssVideoManager getInstance() {
        if (instance == null) {
            instance = new OssVideoManager();
        }
        return instance;
    }

    /**
     * Requests the bucket listing (ListBucketResult XML) of the objects under prefix and hands the
     * videos found to callback on the main thread.
     */
    public void listVideos(String prefix, Callback callback) {
        // HttpUrl.get throws IllegalArgumentException on a malformed base before any request is
        // made. The slash that getBase removed is added back here, and the prefix is encoded as a
        // query parameter.
        HttpUrl url = HttpUrl.get(getBase() + "/").newBuilder()
                .addQueryParameter("prefix", prefix)
                .build();
        Request request = new Request.Builder().url(url).build();
        ToolsInitializer.getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network error delivers null, the same result as a bad status or a body that
                // cannot be parsed.
                deliver(callback, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                List<VideoEntity> videos = null;
                // Closing the response here releases the connection whatever happens while the
                // body is read.
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        // Parsing runs on OkHttp's background thread; only the delivery moves to
                        // the main thread. A non-2xx status skips this line and leaves videos
                        // null.
                        videos = parseListing(r.body().string());
                    }
                } catch (IOException | XmlPullParserException e) {
                    // videos is only assigned after parsing completes, so a read or XML error ends
                    // as null and never as a partial list.
                    videos = null;
                }
                deliver(callback, videos);
            }
        });
    }

    /**
     * The address of the object with this key.
     */
    public String getUrl(String key) {
        // The key is appended as it is, without encoding, after exactly one slash. For example,
        // key a/b.mp4 gives the base followed by /a/b.mp4.
        return getBase() + "/" + key;
    }

    private static String getBase() {
        String base = System.getProperty(ToolsInitializer.API_BASE_PROPERTY);
        if (base == null || base.isEmpty()) {
            base = DEFAULT_ENDPOINT;
        }
        // Removes one trailing slash so callers can always append "/" without doubling it; only
        // one is removed, so a base that ends in "//" still keeps one.
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    private static void deliver(Callback callback, List<VideoEntity> videos) {
        // A new main-looper Handler for each delivery puts the callback on the UI thread; it runs
        // with no check of whether the caller is still there.
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(videos));
    }

    /**
     * One VideoEntity per ListBucketResult/Contents/Key; keys ending in "/" are folders, not videos.
     */
    private static List<VideoEntity> parseListing(String xml) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        List<VideoEntity> videos = new ArrayList<>();
        // Tracks whether the parser is inside a Contents element, so that Key tags elsewhere in
        // the listing are ignored.
        boolean inContents = false;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "Contents".equals(parser.getName())) {
                inContents = true;
            } else if (event == XmlPullParser.END_TAG && "Contents".equals(parser.getName())) {
                inContents = false;
            } else if (event == XmlPullParser.START_TAG && inContents && "Key".equals(parser.getName())) {
                // nextText moves the parser to the closing Key tag, so the loop's next() carries
                // on after it.
                String key = parser.nextText();
                // For example, the keys video/PPT/ and video/PPT/1.3.mp4 yield a single entry,
                // titled 1.3.
                if (!key.endsWith("/")) {
                    videos.add(new VideoEntity(key));
                }
            }
        }
        return videos;
    }
}
