/*
 * Robolectric tests for JiuyaoDo in which the test class serves as both listeners, so every answer
 * lands in answers as a string. JUnit builds a fresh instance per test. Answers that wait on the
 * looper clock appear only after idle.
 */
package com.mellerel.presenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.app.*;
import android.view.View;

import com.mellerel.common.bean.*;
import com.mellerel.common.listen.*;
import com.zqhy.sdk.platform.JYGameSDKApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class JiuyaoDoTest implements MellerelListen, LogoutGameListen {

    private final List<String> answers = new ArrayList<>();
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final JiuyaoDo jiuyaoDo = new JiuyaoDo(activity);
    private final MellerelPay order = new MellerelPay("sn1", "first", 6, "r1", "hero", "gems", "s1");

    public void login_success(String json) { answers.add(json); }
    public void pay_success(String json) { answers.add("paid " + json); }
    public void pay_defeat(String json) { answers.add("defeat " + json); }
    public void logout_success(String json) { answers.add(json); }
    public void confirm() { answers.add("confirm"); }
    public void cancel() { answers.add("cancel"); }

    {
        // Field initializers and this block run in source order, so jiuyaoDo exists before the
        // listener is registered.
        jiuyaoDo.setMellerelListen(this);
    }

    /**
     * Advances the paused main looper clock by ms and runs every task due by then; idle(0) runs
     * only those already due.
     */
    private void idle(long ms) {
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private View floatView() {
        List<View> views = Shadow.<ShadowWindowManagerImpl>extract(activity.getWindowManager()).getViews();
        return views.get(views.size() - 1);
    }

    @Test
    public void withoutPidNothingAnswers() {
        // Blanks JIUYAO_PID before a new JiuyaoDo is built; this relies on the manifest declaring
        // meta-data, because putString on a null bundle throws.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("JIUYAO_PID", "");
        JiuyaoDo withoutPid = new JiuyaoDo(activity);
        withoutPid.login();
        withoutPid.pay(order);
        withoutPid.logout();
        withoutPid.logout_game(this);
        idle(3000);
        // "[]null" means nothing was answered and no alert dialog was ever shown.
        assertEquals("[]null", answers + "" + getLatestAlertDialog());
    }

    @Test
    public void floatWindowFollowsTheLifecycle() {
        jiuyaoDo.activity_resume();
        View floatView = floatView();
        jiuyaoDo.activity_stop();
        assertEquals(View.GONE, floatView.getVisibility());
        jiuyaoDo.activity_destroy();
        assertNotSame(floatView, floatView());
    }

    @Test
    public void loginReachesTheGameAfter3000ms() {
        jiuyaoDo.login();
        idle(2999);
        assertEquals(0, answers.size());
        idle(1);
        // qudaoID is the manifest's QUDAO_ID, 7 in this setup; token and username need only be
        // non-empty.
        assertTrue(answers.get(0).matches("\\{\"token\":\".+\",\"username\":\".+\",\"qudaoID\":\"7\"}"));
    }

    @Test
    public void floatTapLogsInAgainWithNewCredentials() {
        jiuyaoDo.login();
        jiuyaoDo.activity_resume();
        idle(3000);
        floatView().performClick();
        idle(3000);
        // Two distinct strings show that the tap started a second login with a different token or
        // username.
        assertEquals(2, new HashSet<>(answers).size());
    }

    @Test
    public void payAnswersDefeatUnpaidAndSuccessPaid() throws Exception {
        jiuyaoDo.login();
        idle(3000);
        jiuyaoDo.pay(order);
        idle(0);
        // Index 1 because the login answer is at 0; money 6.0 appears as 6 in the JSON.
        assertEquals("defeat {\"game_order_sn\":\"sn1\",\"money\":6,\"order_id\":\"" + jiuyaoDo.order_id + "\"}",
                answers.get(1));
        assertEquals("支付失败\nunpaid", shadowOf(getLatestAlertDialog()).getMessage());

        Field paid = JYGameSDKApi.class.getDeclaredField("paid");
        paid.setAccessible(true);
        // Sets the stub's private paid flag on the shared SDK singleton; it is reset right after
        // so later tests see the unpaid path.
        paid.set(JYGameSDKApi.getInstance(), true);
        jiuyaoDo.pay(order);
        idle(0);
        paid.set(JYGameSDKApi.getInstance(), false);
        assertEquals("paid " + jiuyaoDo.joPay, answers.get(2));
        // order_id is read after the second pay gave it a new timestamp; the stub's text keeps
        // amount's .0.
        assertEquals("支付成功\nout_trade_no=" + jiuyaoDo.order_id + " amount=6.0 serverid=1",
                shadowOf(getLatestAlertDialog()).getMessage());
    }

    @Test
    public void logoutGivesTheRoleData() {
        jiuyaoDo.game_info(new GameInfor("r1", "hero", "2", "s1"));
        // No idle: the logout answer arrives at once, with keys in GameInfor order.
        jiuyaoDo.logout();
        assertEquals("[{\"role_id\":\"r1\",\"role_name\":\"hero\",\"service_id\":\"2\",\"service_name\":\"s1\"}]",
                answers.toString());
    }

    @Test
    public void exitDialogAnswersConfirmOrCancel() {
        jiuyaoDo.logout_game(this);
        getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        jiuyaoDo.logout_game(this);
        getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        jiuyaoDo.logout_game(this);
        getLatestAlertDialog().cancel();
        // Clicks and cancel reach their listeners as looper messages, so one idle(0) delivers all
        // three in order.
        idle(0);
        assertEquals("[confirm, cancel, cancel]", answers.toString());
    }
}
