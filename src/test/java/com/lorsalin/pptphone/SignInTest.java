/*
 * Drives the sign-in flow that starts from the Me tab of MainActivity under Robolectric and checks
 * UserSession plus what the Me tab shows afterwards. Activities are built through
 * TestSupport.build and start, and taps go through click, which also drains the main looper. Tips
 * are read from the latest dialog through lastTip. Screens the app asks to open are taken from
 * TestSupport.nextStarted and built explicitly, because Robolectric only records startActivity.
 * Before the Me tab is read again, the tests pause and resume the MainActivity controller so that
 * it rereads the session.
 */
package com.lorsalin.pptphone;

import static com.lorsalin.pptphone.PptMeTest.meTab;
import static com.lorsalin.pptphone.PptMeTest.started;
import static com.lorsalin.pptphone.TestSupport.build;
import static com.lorsalin.pptphone.TestSupport.click;
import static com.lorsalin.pptphone.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsalin.pptphone.loginAndVip.ui.LoginMiddleActivity;
import com.lorsalin.pptphone.loginAndVip.ui.UserActivity;
import com.lorsalin.pptphone.loginAndVip.ui.VipActivity;
import com.lorsalin.pptphone.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The sign-in and VIP stand-in, reached from pptphone's Me tab. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestCase {

    /**
     * Reads the username TextView under the Me tab root; the tests compare its text with the
     * signed-in name or with the signed-out label.
     */
    private static String name(View meRoot) {
        return ((TextView) meRoot.findViewById(R.id.username)).getText().toString();
    }

    /**
     * Joins the visible texts of the most recently created dialog into one string, so a tip can be
     * matched with contains whichever TextView holds it; it throws NullPointerException if no
     * dialog was ever shown.
     */
    private static String lastTip() {
        return TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    /** Clicks a Me-tab row, opens the screen it started as the system would. */
    private static <T extends Activity> T open(View meRoot, int id) {
        click(meRoot.findViewById(id));
        // nextStarted pops the intent the click queued, and the null class makes start load the
        // class that intent names; a caller assigning to the wrong type gets a ClassCastException
        // at its assignment.
        return start(null, TestSupport.nextStarted());
    }

    /**
     * Sets the name field, then taps login; because click idles the main looper, any tip, finish
     * or next intent is already in place when this returns.
     */
    private static void signIn(LoginMiddleActivity login, String name) {
        ((EditText) login.findViewById(R.id.etName)).setText(name);
        click(login.findViewById(R.id.btnLogin));
    }

    @Test
    public void emptyNameIsRefusedWithATip() {
        // The login screen is built directly rather than from the Me tab, with the toVip extra
        // given as false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginMiddleActivity.class).putExtra("toVip", false);
        LoginMiddleActivity login = build(LoginMiddleActivity.class, intent).get();
        // A name of only spaces is treated as empty: the tip is shown, the session stays signed
        // out and the screen stays open.
        signIn(login, "  ");
        assertTrue(lastTip().contains("请输入用户名"));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void signingInFromMeTabShowsTheNameOnResumeAndOpensUserAndVip() {
        ActivityController<MainActivity> main = build(MainActivity.class, null);
        View root = meTab(main.get()).getView();
        LoginMiddleActivity login = open(root, R.id.login);
        signIn(login, "小明");
        // Signing in from the login row finishes the screen and queues no further activity, unlike
        // signing in from the vip row in the next test.
        assertTrue(login.isFinishing());
        assertNull(TestSupport.nextStarted());
        assertTrue(UserSession.getInstance().isLoggedIn());

        // After the resume, the login row leads to UserActivity as well, because the session is
        // now signed in.
        main.pause().resume();
        assertEquals("小明", name(root));
        assertEquals(UserActivity.class.getName(), started(root, R.id.login));
        assertEquals(UserActivity.class.getName(), started(root, R.id.userCenter));
        assertEquals(VipActivity.class.getName(), started(root, R.id.vipCenter));
    }

    @Test
    public void signingInForVipGoesOnToVipWhichAnswersUnpaid() {
        View root = meTab(build(MainActivity.class, null).get()).getView();
        // Signing in from the vip row makes the login screen queue VipActivity, which the next
        // line builds from that intent.
        signIn(open(root, R.id.vipCenter), "小红");
        VipActivity vip = start(null, TestSupport.nextStarted());
        TextView state = vip.findViewById(R.id.tvVipState);
        assertEquals("小红：非VIP会员", state.getText().toString());
        // Buying shows the unpaid tip, and the state text stays as it was before the tap.
        click(vip.findViewById(R.id.btnBuy));
        assertTrue(lastTip().contains("未支付，VIP未开通"));
        assertEquals("小红：非VIP会员", state.getText().toString());
    }

    @Test
    public void userCenterShowsTheUserAndSignsOut() {
        // The session is signed in before MainActivity is built, so the Me tab already treats the
        // user as signed in.
        UserSession.getInstance().login("小明");
        ActivityController<MainActivity> main = build(MainActivity.class, null);
        View root = meTab(main.get()).getView();
        UserActivity user = open(root, R.id.userCenter);
        assertEquals("用户名：小明", ((TextView) user.findViewById(R.id.tvUser)).getText().toString());
        click(user.findViewById(R.id.btnLogout));
        assertTrue(user.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
        // Resuming after logout makes the Me tab show the signed-out label again.
        main.pause().resume();
        assertEquals("登录注册", name(root));
    }

    @Test
    public void loginTypeTwoShowsTheNickname() {
        // commit writes synchronously, so these values are stored before MainActivity is built;
        // with loginType "2" the Me tab shows nickName rather than username.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
                .putString("loginType", "2").putString("username", "u1001").putString("nickName", "阿明").commit();
        View root = meTab(build(MainActivity.class, null).get()).getView();
        assertEquals("阿明", name(root));
    }
}
