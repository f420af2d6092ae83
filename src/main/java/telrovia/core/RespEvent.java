package telrovia.core;

/**
 * What EventBusUtil posts for each reply: the request path, the app code (253, 254, 255 or 405),
 * the server code and message of a failed reply, the alert flag and the payload.
 */
public class RespEvent<T> {
    private int code;
    private int serverCode;
    private String url;
    private boolean alert;
    private Object extra;
    private T t;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getServerCode() {
        return serverCode;
    }

    public void setServerCode(int serverCode) {
        this.serverCode = serverCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAlert() {
        return alert;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }
}
