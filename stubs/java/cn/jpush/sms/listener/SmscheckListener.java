package cn.jpush.sms.listener;

/**
 * Stand-in for the jpush SMS SDK's code-check listener: only the members this app calls.
 * SMSSDK answers it on the main thread.
 */
public interface SmscheckListener {

    void checkCodeSuccess(String msg);

    void checkCodeFail(int errCode, String errMsg);
}
