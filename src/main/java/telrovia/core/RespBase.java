package telrovia.core;

/**
 * The envelope of every server reply: code 1 means success, msg is the server's message, is_alert
 * 1 asks the app to show it, and data carries the payload.
 */
public class RespBase<T> {
    private int code;
    private String msg;
    private int is_alert;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getIs_alert() {
        return is_alert;
    }

    public T getData() {
        return data;
    }
}
