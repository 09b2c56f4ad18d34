package cn.jpush.sms;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import cn.jpush.sms.listener.SmscheckListener;
import cn.jpush.sms.listener.SmscodeListener;

/**
 * Stand-in for the jpush SMS SDK: only the members this app calls. No message is sent: a random
 * 4-6 digit code is issued for the phone number, recorded, and printed to the log (tag "SMSSDK")
 * and to standard output; a check succeeds once with that code. Listeners are answered on the
 * main thread, after the call returns.
 */
public class SMSSDK {

    private static final String TAG = "SMSSDK";
    private static final long INTERVAL_TIME = 60 * 1000;
    private static SMSSDK instance;

    private final SecureRandom random = new SecureRandom();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Phone number → last code issued and not yet checked. */
    private final Map<String, String> codes = new HashMap<String, String>();
    /** Phone number → time of the last code, in milliseconds. */
    private final Map<String, Long> sentAt = new HashMap<String, Long>();
    private Context context;

    public static synchronized SMSSDK getInstance() {
        if (instance == null)
            instance = new SMSSDK();
        return instance;
    }

    public void initSdk(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Milliseconds a phone number must wait before it may ask for another code.
     */
    public long getIntervalTime() {
        return INTERVAL_TIME;
    }

    public void getSmsCodeAsyn(String phone, String templateId, final SmscodeListener listener) {
        final int errCode;
        final String errMsg;
        synchronized (this) {
            Long last = sentAt.get(phone);
            long now = System.currentTimeMillis();
            if (context == null) {
                errCode = 2001;
                errMsg = "短信服务未初始化";
            } else if (phone == null || !phone.matches("1\\d{10}")) {
                errCode = 2002;
                errMsg = "手机号码格式不正确";
            } else if (last != null && now - last < INTERVAL_TIME) {
                errCode = 2003;
                errMsg = "获取验证码过于频繁，请稍后再试";
            } else {
                errCode = 0;
                errMsg = null;
                int length = 4 + random.nextInt(3);
                StringBuilder code = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    code.append(random.nextInt(10));
                }
                codes.put(phone, code.toString());
                sentAt.put(phone, now);
                String line = "sms code for " + phone + " (template " + templateId + "): " + code;
                Log.i(TAG, line);
                System.out.println(TAG + ": " + line);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (errCode == 0) {
                    listener.getCodeSuccess("验证码已发送");
                } else {
                    listener.getCodeFail(errCode, errMsg);
                }
            }
        });
    }

    public void checkSmsCodeAsyn(String phone, String code, final SmscheckListener listener) {
        final boolean ok;
        synchronized (this) {
            ok = code != null && code.equals(codes.get(phone));
            if (ok) {
                codes.remove(phone);
            }
        }
        Log.i(TAG, "sms code check for " + phone + ": " + (ok ? "ok" : "wrong"));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.checkCodeSuccess("验证成功");
                } else {
                    listener.checkCodeFail(3001, "验证码错误");
                }
            }
        });
    }
}
