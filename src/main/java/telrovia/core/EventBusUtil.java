/*
 * Turns a Retrofit call into an EventBus event. sendEvent4Call enqueues the call with this object
 * as its callback, and each outcome becomes a new RespEvent that carries the request's encoded
 * path and is posted on the default bus. Subscribers tell results apart by the event code.
 */
package telrovia.core;

import java.net.HttpURLConnection;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventBusUtil<T> implements Callback<RespBase<T>> {


    private static EventBusUtil<?> instance;

    private RespEvent<T> respEvent = new RespEvent<>();

    public void sendEvent4Call(Call<RespBase<T>> call) {
        call.enqueue(this);
    }
    @Override
    public void onResponse(Call<RespBase<T>> call, Response<RespBase<T>> response) {
        respEvent= new RespEvent<>();
        RespBase<T> body = response.body();
        String url = call.request().url().encodedPath();
        respEvent.setUrl(url);
        if (body != null) {
            // Maps the body's code: 1 becomes 255 with the data and alert flag, 405 stays 405 with
            // the data, and any other code becomes 254 with the server code and message, so body
            // code 0 posts 254 with serverCode 0.
            if (body.getCode() == 1) {
                respEvent.setCode(255);
                respEvent.setAlert(body.getIs_alert() == 1 );
                respEvent.setT(body.getData());
            } else if (body.getCode() == HttpURLConnection.HTTP_BAD_METHOD){
                respEvent.setCode(HttpURLConnection.HTTP_BAD_METHOD);
                respEvent.setAlert(body.getIs_alert() == 1 );
                respEvent.setT(body.getData());
            } else {
                respEvent.setServerCode(body.getCode());
                respEvent.setCode(254);
                respEvent.setAlert(body.getIs_alert() == 1 );
                respEvent.setExtra(body.getMsg());
            }
        } else {
            // A missing body is reported as 253, the same code onFailure posts.
            respEvent.setCode(253);
        }
        EventBus.getDefault().post(respEvent);
    }
    @Override
    public void onFailure(Call<RespBase<T>> call, Throwable t) {
        String url = call.request().url().encodedPath();
        // A fresh event, as in onResponse, so nothing from an earlier response stays on it.
        respEvent = new RespEvent<>();
        respEvent.setCode(253);
        respEvent.setUrl(url);
        EventBus.getDefault().post(respEvent);
    }

}
