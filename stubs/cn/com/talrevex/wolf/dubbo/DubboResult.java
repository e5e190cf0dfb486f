// Stand-in for the wolf library's Dubbo result, which no registry serves.
package cn.com.talrevex.wolf.dubbo;

public class DubboResult<T> {

    private boolean success;

    private T result;

    private String msg;

    public static <T> DubboResult<T> successResult(T result) {
        DubboResult<T> r = new DubboResult<>();
        r.success = true;
        r.result = result;
        return r;
    }

    public static <T> DubboResult<T> failResult(String msg) {
        DubboResult<T> r = new DubboResult<>();
        r.msg = msg;
        return r;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
