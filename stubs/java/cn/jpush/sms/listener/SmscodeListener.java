package cn.jpush.sms.listener;

/**
 * Stand-in for the jpush SMS SDK's code-request listener: only the members this app calls.
 * SMSSDK answers it on the main thread.
 */
public interface SmscodeListener {

    void getCodeSuccess(String uuid);

    void getCodeFail(int errCode, String errMsg);
}
