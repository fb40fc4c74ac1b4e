// Stand-in for RxHttp's generated rxhttp.wrapper.param.RxHttpNoBodyParam (wordphone's l.f.i.w):
// a GET request whose added params go into the query string.
package l.f.i;

public class w extends t {
    w(String url) {
        super(false, url);
    }
}
