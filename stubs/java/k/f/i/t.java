// Stand-in for RxHttp's generated rxhttp.wrapper.param.RxHttpFormParam (pptphone's k.f.i.t):
// a POST request whose added params are sent as an application/x-www-form-urlencoded body.
package k.f.i;

public class t extends r {
    t(String url) {
        super(true, url);
    }
}
