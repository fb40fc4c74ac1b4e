// Stand-in for RxHttp's generated rxhttp.wrapper.param.RxHttpNoBodyParam:
// a GET request whose added params go into the query string.
package rxhttp.wrapper.param;

public class RxHttpNoBodyParam extends RxHttp {
    RxHttpNoBodyParam(String url) {
        super(false, url);
    }
}
