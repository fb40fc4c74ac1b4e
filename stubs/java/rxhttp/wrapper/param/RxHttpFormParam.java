// Stand-in for RxHttp's generated rxhttp.wrapper.param.RxHttpFormParam: a POST request whose added
// params are sent as an application/x-www-form-urlencoded body, unless setBody gives the body to send.
package rxhttp.wrapper.param;

import okhttp3.RequestBody;

public class RxHttpFormParam extends RxHttp {
    RxHttpFormParam(String url) {
        super(true, url);
    }

    public RxHttpFormParam setBody(RequestBody requestBody) {
        body = requestBody;
        return this;
    }
}
