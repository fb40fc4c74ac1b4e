// Stand-in for RxHttp's generated rxhttp.wrapper.param.RxHttpNoBodyParam (pptphone's k.f.i.u):
// a GET request whose added params go into the query string.
package k.f.i;

public class u extends r {
    u(String url) {
        super(false, url);
    }
}
