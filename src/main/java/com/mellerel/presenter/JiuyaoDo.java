/*
 * Bridges the game's generic SDK calls, declared by DoHandle, onto JYGameSDKApi. The constructor
 * starts SDK init from manifest meta-data. login() waits three seconds and then opens the SDK
 * login, caching the returned user. child_pay() and logout_game() are forwarded to the SDK only
 * once checkInit() reports it is ready. Results come back through the inherited send_* listeners
 * and a WarnDialog, while the resume, stop and destroy lifecycle hooks show, hide and tear down
 * the floating window.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.superutil.Constant;
import com.mellerel.superutil.LogUtil;
import com.mellerel.superutil.ManifestManage;
import com.mellerel.superutil.ScreenUtils;
import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;
import com.zqhy.sdk.platform.JYGameSDKApi;
import com.zqhy.sdk.ui.FloatWindowManager;

public class JiuyaoDo extends DoHandle {

    /**
     * Process-wide singleton from JYGameSDKApi.getInstance(), shared by the init, login, pay and
     * exit paths.
     */
    private JYGameSDKApi sdkApi;
    private LogoutGameListen logoutGameListen;
    /**
     * Floating window toggled by the resume, stop and destroy hooks below.
     */
    private FloatWindowManager floatWindowManager;

    /**
     * PID and app key come from the manifest meta-data entries JIUYAO_PID and JIUYAO_APPKEY. Init
     * is asynchronous, so later calls gate on checkInit() instead of assuming the constructor
     * finished.
     */
    public JiuyaoDo(Activity activity) {
        super(activity);
        ManifestManage manifestManage = ManifestManage.init(activity);
        String pid = manifestManage.meta_data("JIUYAO_PID");
        String appkey = manifestManage.meta_data("JIUYAO_APPKEY");
        sdkApi = JYGameSDKApi.getInstance();
        sdkApi.init(activity,pid,appkey,new InitCallBack() {
            @Override
            public void onInitSuccess() {
                LogUtil.w(Constant.tagWarn, "onInitSuccess");
                // Field initializers run before the constructor body, so reLoginCallBack is
                // already assigned when this callback fires.
                sdkApi.registerReLoginCallBack(reLoginCallBack);
            }

            @Override
            public void onInitFailure(String message) {
                LogUtil.w(Constant.tagWarn, "onInitFailure:"+message);
            }
        });

        // Built from the application context, so the window manager does not keep a reference to
        // this particular activity.
        floatWindowManager = FloatWindowManager.getInstance(activity.getApplicationContext());
    }

    /**
     * Both setters only log: the SDK takes its identity from the manifest keys read in the
     * constructor.
     */
    @Override
    public void set_game_id(String gameId) {
        LogUtil.w(Constant.tagWarn, "set_game_id:"+gameId);
    }

    @Override
    public void set_package_name(String packageName) {
        LogUtil.w(Constant.tagWarn, "set_package_name:"+packageName);
    }

    @Override
    public void login() {
        LogUtil.w(Constant.tagWarn, "login");
        // Runs the SDK login on the main thread 3000 ms after the call, whichever thread called
        // login(); each call schedules its own attempt.
        new Handler(Looper.getMainLooper())
        .postDelayed(new Runnable() {
            @Override
            public void run() {
                sdkApi.login(activity, new LoginCallBack() {
                    @Override
                    public void onLoginSuccess(String uid, String username, String token) {
                        LogUtil.w(Constant.tagWarn, "onLoginSuccess");
                        // Must be set before child_pay runs, because payment reads username and
                        // token from this object.
                        jiuyaoUser = new JiuyaoUser(uid,username,token);
                        // Hands the SDK token and username, plus the channel id, to the inherited
                        // three-argument login, which is a different overload from this
                        // no-argument one.
                        JiuyaoDo.this.login(token, username, SuperHelper.getqudaoID(activity));
                    }

                    @Override
                    public void onLoginFailure(String message) {
                        LogUtil.w(Constant.tagWarn, "onLoginFailure:"+message);
                    }

                    @Override
                    public void onLoginCancel() {
                        LogUtil.w(Constant.tagWarn, "onLoginCancel");
                    }
                });
            }
        }, 3000);
    }

    /**
     * On an SDK re-login request, reruns the whole login() flow, including its 3000 ms delay, and
     * replaces jiuyaoUser on success.
     */
    private final ReLoginCallBack reLoginCallBack = new ReLoginCallBack() {
        @Override
        public void onReLogin() {
            LogUtil.w(Constant.tagWarn, "onReLogin");
            login();
        }
    };

    @Override
    public void game_info(GameInfor gameInfor) {
        LogUtil.w(Constant.tagWarn, "game_info");
        // Passes role and server info straight to the inherited setData; nothing is sent to the
        // SDK here.
        setData(gameInfor);
    }

    @Override
    protected void child_pay(MellerelPay mellerelPay) {
        LogUtil.w(Constant.tagWarn, "child_pay");
        // If the SDK is not yet initialized, nothing is sent and no pay listener fires.
        if (sdkApi.checkInit()) {
            PayParams payParams = new PayParams();
            payParams.extendsinfo = mellerelPay.getGame_order_sn();
            payParams.username = jiuyaoUser.username;
            payParams.token = jiuyaoUser.token;
            try {
                // A numeric server id such as "12" becomes 12, while "s1" or null throws and falls
                // back to server 1.
                payParams.serverid = Integer.valueOf(mellerelPay.getService_id());
            } catch (Exception e) {
                payParams.serverid = 1;
            }
            payParams.amount = mellerelPay.getMoney();
            payParams.role_id = mellerelPay.getRole_id();
            payParams.role_name = mellerelPay.getRole_name();
            payParams.product_name = mellerelPay.getGood_name();
            payParams.servername = mellerelPay.getService_name();
            // order_id is inherited state; it ties the SDK trade back to the platform order, while
            // extendsinfo carries the game's own order number.
            payParams.out_trade_no = order_id;

            sdkApi.pay(activity, payParams, new PayCallBack() {
                @Override
                public void onPaySuccess(String message) {
                    LogUtil.w(Constant.tagWarn, "onPaySuccess message:"+message);
                    // Each of the three outcomes reports to the pay listener first and then shows
                    // a dialog; a cancel is reported through the same defeat path as a failure.
                    send_pay_listen_success(joPay+"");
                    new WarnDialog(activity,isOpen,"支付成功\n"+message).show(activity.getFragmentManager(),"warnDialog");
                }

                @Override
                public void onPayFailure(String message) {
                    LogUtil.w(Constant.tagWarn, "onPayFailure message:"+message);
                    send_pay_listen_defeat(joPay+"");
                    new WarnDialog(activity,isOpen,"支付失败\n"+message).show(activity.getFragmentManager(),"warnDialog");
                }

                @Override
                public void onPayCancel() {
                    LogUtil.w(Constant.tagWarn, "onPayCancel");
                    send_pay_listen_defeat(joPay+"");
                    new WarnDialog(activity,isOpen,"取消支付").show(activity.getFragmentManager(),"warnDialog");
                }
            });
        }
    }

    @Override
    public void logout() {
        LogUtil.w(Constant.tagWarn, "logout");
        if (sdkApi.checkInit()) {
            send_logout_listen_success(joData+"");
        }
    }

    @Override
    public void logout_game( LogoutGameListen logoutGameListen) {
        LogUtil.w(Constant.tagWarn, "logout_game");
        // Kept in a field so the exit callbacks can reach it; a later call replaces the listener
        // that pending callbacks will use.
        this.logoutGameListen = logoutGameListen;

        if (sdkApi.checkInit()) {
            // 1 for portrait, 0 for landscape
            int screenOrientation = ScreenUtils.isVerticalScreen(activity)? 1 : 0;
            // Both onContinueGame and onCancel map to cancel(), so only onExit confirms quitting;
            // the last argument is passed as null.
            sdkApi.exit(activity, screenOrientation, new ExitCallBack() {
                @Override
                public void onExit() {
                    LogUtil.w(Constant.tagWarn, "onExit");
                    JiuyaoDo.this.logoutGameListen.confirm();
                }

                @Override
                public void onContinueGame() {
                    LogUtil.w(Constant.tagWarn, "onContinueGame");
                    JiuyaoDo.this.logoutGameListen.cancel();
                }

                @Override
                public void onCancel() {
                    LogUtil.w(Constant.tagWarn, "onCancel");
                    JiuyaoDo.this.logoutGameListen.cancel();
                }
            },null);


        }
    }


    @Override
    public void activity_creat(Activity activity, Bundle bundle) {
        LogUtil.w(Constant.tagWarn, "activity_creat");
    }

    @Override
    public void activity_newIntent(Intent intent) {
        LogUtil.w(Constant.tagWarn, "activity_newIntent");
    }

    @Override
    public void activity_restart() {
        LogUtil.w(Constant.tagWarn, "activity_restart");
    }

    @Override
    public void activity_restore_instance_state(Bundle bundle) {
        LogUtil.w(Constant.tagWarn, "activity_restore_instance_state");
    }

    /**
     * Paired with activity_stop, so the floating window is visible only while the activity is in
     * the foreground.
     */
    @Override
    public void activity_resume() {
        LogUtil.w(Constant.tagWarn, "activity_resume");
        floatWindowManager.showFloat();
    }
    

    @Override
    public void activity_configurationChanged(Configuration configuration) {
        LogUtil.w(Constant.tagWarn, "activity_configurationChanged");
    }


    @Override
    public void activity_start() {
        LogUtil.w(Constant.tagWarn, "activity_start");
    }

    @Override
    public void activity_save_instance_state(Bundle bundle) {
        LogUtil.w(Constant.tagWarn, "activity_save_instance_state");
    }


    @Override
    public void activity_pause() {
        LogUtil.w(Constant.tagWarn, "activity_pause");
    }


    @Override
    public void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.w(Constant.tagWarn, "activity_RequestPermissionsResult");
    }


    @Override
    public void activity_stop() {
        LogUtil.w(Constant.tagWarn, "activity_stop");
        floatWindowManager.hideFloat();
    }


    @Override
    public void activity_Result(int requestCode, int resultCode, Intent intent) {
        LogUtil.w(Constant.tagWarn, "activity_Result");
    }



    /**
     * Releases the floating window.
     */
    @Override
    public void activity_destroy() {
        LogUtil.w(Constant.tagWarn, "activity_destroy");
        floatWindowManager.destroyFloat();
    }

    /**
     * Null until the first successful login; a re-login overwrites it.
     */
    private JiuyaoUser jiuyaoUser;

    /**
     * Plain holder for the three values returned by the SDK login callback.
     */
    private static final class JiuyaoUser {
        String uid;
        String username;
        String token;

        JiuyaoUser(String uid, String username, String token) {
            this.uid = uid;
            this.username = username;
            this.token = token;
        }
    }


}
