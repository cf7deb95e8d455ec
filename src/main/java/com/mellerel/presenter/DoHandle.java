/*
 * Base for a channel SDK adapter: the game calls pay, login, logout and the activity_ lifecycle
 * hooks, a subclass does the SDK work, and the protected helpers pass JSON text back to the
 * MellerelListen. setMellerelListen must come first, because every helper calls the listener
 * without a null check.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.MellerelListen;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DoHandle {

    protected Activity activity;
    /**
     * joPay is rebuilt on every pay; joData stays null until setData runs.
     */
    protected JSONObject joPay, joData;
    /**
     * Timestamp of the latest pay in milliseconds; each pay overwrites it, and two pays in the
     * same millisecond get the same id.
     */
    protected String order_id;
    protected boolean isOpen = true;
    private MellerelListen mellerelListen;

    public DoHandle(Activity activity) {
        this.activity = activity;
    }

    public void setMellerelListen(MellerelListen mellerelListen) {
        this.mellerelListen = mellerelListen;
    }

    public void pay(MellerelPay mellerelPay) {
        order_id = String.valueOf(System.currentTimeMillis());
        joPay = json("game_order_sn", mellerelPay.getGame_order_sn(), "money", mellerelPay.getMoney(),
                "order_id", order_id);
        // Runs after order_id and joPay are set for this order; joPay writes money 6.0 as
        // "money":6, as the test expects.
        child_pay(mellerelPay);
    }

    protected void login(String token, String username, String qudaoID) {
        // Adding "" gives the compact JSON text, with keys in token, username, qudaoID order.
        mellerelListen.login_success(json("token", token, "username", username, "qudaoID", qudaoID) + "");
    }

    protected void setData(GameInfor gameInfor) {
        joData = json("role_id", gameInfor.role_id, "role_name", gameInfor.role_name,
                "service_id", gameInfor.service_id, "service_name", gameInfor.service_name);
    }

    protected void send_pay_listen_success(String json) {
        mellerelListen.pay_success(json);
    }

    protected void send_pay_listen_defeat(String json) {
        mellerelListen.pay_defeat(json);
    }

    protected void send_logout_listen_success(String json) {
        mellerelListen.logout_success(json);
    }

    /**
     * Takes alternating keys and values: a non-String key throws ClassCastException and an odd
     * count throws ArrayIndexOutOfBoundsException. The LinkedHashMap keeps argument order, so
     * output keys follow the call; a repeated key keeps its first place but takes the last value.
     */
    private static JSONObject json(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return new JSONObject(map);
    }

    public abstract void set_game_id(String gameId);

    public abstract void set_package_name(String packageName);

    public abstract void login();

    public abstract void game_info(GameInfor gameInfor);

    protected abstract void child_pay(MellerelPay mellerelPay);

    public abstract void logout();

    public abstract void logout_game(LogoutGameListen logoutGameListen);

    public abstract void activity_creat(Activity activity, Bundle bundle);

    public abstract void activity_newIntent(Intent intent);

    public abstract void activity_restart();

    public abstract void activity_restore_instance_state(Bundle bundle);

    public abstract void activity_resume();

    public abstract void activity_configurationChanged(Configuration configuration);

    public abstract void activity_start();

    public abstract void activity_save_instance_state(Bundle bundle);

    public abstract void activity_pause();

    public abstract void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void activity_stop();

    public abstract void activity_Result(int requestCode, int resultCode, Intent intent);

    public abstract void activity_destroy();
}
