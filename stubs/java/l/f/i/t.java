// Stand-in for RxHttp's generated rxhttp.wrapper.param.RxHttp (RxHttp 2.x, not served) under
// wordphone's minified name l.f.i.t. It hands on to pptphone's stand-in k.f.i.r, which does the work.
// Names: l(url) = get, p(url) = postForm, g(key, value) = add; b(Class) = asClass and
// c(path) = asDownload come from k.f.i.r.
package l.f.i;

public class t extends k.f.i.r {
    protected t(boolean post, String url) {
        super(post, url);
    }

    /** RxHttp.get(url) */
    public static w l(String url) {
        return new w(url);
    }

    /** RxHttp.postForm(url) */
    public static v p(String url) {
        return new v(url);
    }

    /** add(key, value) */
    public t g(String key, Object value) {
        h(key, value);
        return this;
    }
}
