// Stand-in for the Observable that RxHttp's asClass/asDownload return (RxHttp 2.x, not served).
// Each subscription runs one OkHttp call on RxJava's io scheduler (disposing cancels the call) and
// emits what the parser makes of the successful response; a failed call or a non-2xx status goes
// to onError.
package rxhttp.wrapper.param;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public final class ObservableCall<T> extends Observable<T> {
    private final Request request;
    private final Function<Response, T> parser;

    ObservableCall(Request request, Function<Response, T> parser) {
        this.request = request;
        this.parser = parser;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Observable.<T>create(emitter -> {
            Call call = RxHttp.client().newCall(request);
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    // RxHttp reports a non-2xx status as its HttpStatusCodeException, whose
                    // accessors give the status code and response body. Here it is a plain
                    // IOException that carries only this message.
                    throw new IOException("HTTP " + response.code() + " for " + request.url());
                }
                emitter.onNext(parser.apply(response));
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io()).subscribe(observer);
    }
}
