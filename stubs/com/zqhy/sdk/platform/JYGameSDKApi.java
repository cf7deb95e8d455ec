// Stand-in for the game SDK.

package com.zqhy.sdk.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.zqhy.sdk.callback.*;
import com.zqhy.sdk.model.PayParams;

import java.util.UUID;

public class JYGameSDKApi {

    private static final JYGameSDKApi instance = new JYGameSDKApi();

    private boolean isInit;
    /** No billing here: only a test sets this. */
    private boolean paid;
    private ReLoginCallBack reLoginCallBack;

    public static JYGameSDKApi getInstance() {
        return instance;
    }

    public void init(Activity activity, String pid, String appkey, InitCallBack initCallBack) {
        isInit = !TextUtils.isEmpty(pid) && !TextUtils.isEmpty(appkey);
        if (isInit) {
            initCallBack.onInitSuccess();
        } else {
            initCallBack.onInitFailure("no pid or appkey");
        }
    }

    public boolean checkInit() {
        return isInit;
    }

    public void registerReLoginCallBack(ReLoginCallBack reLoginCallBack) {
        this.reLoginCallBack = reLoginCallBack;
    }

    public void reLogin() {
        reLoginCallBack.onReLogin();
    }

    public void login(Activity activity, LoginCallBack loginCallBack) {
        if (isInit) {
            String uid = UUID.randomUUID().toString();
            loginCallBack.onLoginSuccess(uid, "user_" + uid.substring(0, 8), UUID.randomUUID().toString());
        } else {
            loginCallBack.onLoginFailure("not initialised");
        }
    }

    public void pay(Activity activity, PayParams payParams, PayCallBack payCallBack) {
        if (paid) {
            payCallBack.onPaySuccess("out_trade_no=" + payParams.out_trade_no + " amount=" + payParams.amount
                    + " serverid=" + payParams.serverid);
        } else {
            payCallBack.onPayFailure("unpaid");
        }
    }

    public void exit(Activity activity, int screenOrientation, ExitCallBack exitCallBack, Object extra) {
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    exitCallBack.onExit();
                } else {
                    exitCallBack.onContinueGame();
                }
            }
        };
        new AlertDialog.Builder(activity)
                .setPositiveButton("退出游戏", onClick).setNegativeButton("继续游戏", onClick)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        exitCallBack.onCancel();
                    }
                }).show();
    }
}
