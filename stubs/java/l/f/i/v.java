// Stand-in for RxHttp's generated rxhttp.wrapper.param.RxHttpFormParam (wordphone's l.f.i.v):
// a POST request; its added params are sent as a form, or u(RequestBody) sets the body to send.
package l.f.i;

import okhttp3.RequestBody;

public class v extends t {
    v(String url) {
        super(true, url);
    }

    /** setBody(requestBody) */
    public v u(RequestBody requestBody) {
        body = requestBody;
        return this;
    }
}
