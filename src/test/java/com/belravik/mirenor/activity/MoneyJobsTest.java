/*
 * Recharge and withdraw are tested from the account web page, reusing BankCardJobsTest's helpers
 * for users, cards, screens and dialogs. follow makes the page's WebViewClient intercept a link.
 * The page then checks the user's status with the server and starts the next screen, whose Intent
 * each test uses to open that screen. Server State such as real name, cards, payCardId, balance,
 * orders and withdrawals is set up and checked directly. PayPlugin.answerPaidForTest is static, so
 * the test that turns it on turns it off again in finally.
 */
package com.belravik.mirenor.activity;

import static com.belravik.mirenor.activity.bankcard.BankCardJobsTest.card;
import static com.belravik.mirenor.activity.bankcard.BankCardJobsTest.classOf;
import static com.belravik.mirenor.activity.bankcard.BankCardJobsTest.dialogAfter;
import static com.belravik.mirenor.activity.bankcard.BankCardJobsTest.message;
import static com.belravik.mirenor.activity.bankcard.BankCardJobsTest.open;
import static com.belravik.mirenor.activity.bankcard.BankCardJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belravik.mirenor.R;
import com.belravik.mirenor.TestSupport;
import com.belravik.mirenor.activity.bankcard.BindMyCardActivity;
import com.belravik.mirenor.activity.html5.HTML5AcountInfoActivity;
import com.belravik.mirenor.activity.login.CertificationActivity;
import com.belravik.mirenor.activity.login.LoginActivity;
import com.belravik.mirenor.api.ApiUrls;
import com.payplugin.sdk.PayPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import standin.server.State;

/** Money: the status check's routing, recharge (unpaid, paid, empty), withdraw (success and refusals). */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    /** The account page, where the user taps recharge or withdraw (links the web page holds). */
    private static HTML5AcountInfoActivity accountPage() {
        // The page's URL is passed in the "url" extra, as the app opens it.
        return open(HTML5AcountInfoActivity.class, new Intent().putExtra("url", ApiUrls.HTTPS_BASE + "/acount/acountInfo"));
    }

    private static Intent follow(HTML5AcountInfoActivity page, String path) {
        WebView web = (WebView) page.findViewById(R.id.webView);
        // The link must be intercepted, returning true, not loaded; interception is what starts
        // the status check.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ApiUrls.HTTPS_BASE + path));
        // A one-element array lets the polling lambda store the Intent it found.
        Intent[] next = new Intent[1];
        // The next screen starts only after the server's answer, so getNextStartedActivity is
        // polled until it returns one.
        TestSupport.waitFor(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Intent recharge(HTML5AcountInfoActivity page) {
        return follow(page, "/user/llpay/authPay/recharge/rechargeIndex");
    }

    private static State.User userWithPayCard(String name) {
        State.User u = user(name, true);
        // % binds before +, so the suffix is 10000000 plus a remainder below 89999999. For a
        // non-negative hash this gives eight digits, 10000000 to 99999998, and a 19-digit card
        // number.
        u.payCardId = card(u, "01020000", "ICBC", "中国工商银行", "62220202001" + (10000000 + Math.abs(name.hashCode()) % 89999999)).id;
        return u;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void statusCheckRoutesToTheFirstMissingStep() {
        // Each step below fills in one more thing on the server and follows the recharge link
        // again, so each route reflects the first item still missing.
        State.User u = user("route01", false);
        HTML5AcountInfoActivity page = accountPage();
        // The routes are: no real name leads to certification, no card to binding, a card but no
        // pay card to card selection, a pay card to recharge, and an expired token to login.
        assertEquals(CertificationActivity.class, classOf(recharge(page)));
        u.realName = "张三";
        assertEquals(BindMyCardActivity.class, classOf(recharge(page)));
        State.Card c = card(u, "01020000", "ICBC", "中国工商银行", "6222020200112235555");
        assertEquals(SelectCardActivity.class, classOf(recharge(page)));
        u.payCardId = c.id;
        assertEquals(RechargeActivity.class, classOf(recharge(page)));
        u.token = "expired";
        assertEquals(LoginActivity.class, classOf(recharge(page)));
    }

    @Test
    public void rechargeUnpaidShowsFailureAndDropsTheFastPayCard() {
        State.User u = userWithPayCard("recharge01");
        HTML5AcountInfoActivity page = accountPage();
        // The recharge screen is opened with the exact Intent the page's status check produced.
        RechargeActivity a = open(RechargeActivity.class, recharge(page));
        type(a, R.id.edt_money, "100");
        // With the plugin left at its default, unpaid, the result dialog shows the status code it
        // returned.
        AlertDialog result = dialogAfter(() -> a.findViewById(R.id.next_btn).performClick());
        assertEquals("支付未完成，交易状态码：1005", message(result));
        assertTrue(a.isFinishing());
        // An unpaid recharge makes the server drop the fast-pay card.
        TestSupport.waitFor(() -> u.payCardId == null);
        State.Order order = TestSupport.server().state().orders().stream().filter(o -> o.userId.equals(u.userId)).findFirst().get();
        // The order stores two decimal places; BigDecimal.equals compares scale, so "100.00" must
        // match exactly.
        assertEquals(new BigDecimal("100.00"), order.money);
    }

    @Test
    public void rechargePaidShowsSuccessToTheAccountPage() {
        State.User u = userWithPayCard("recharge02");
        HTML5AcountInfoActivity page = accountPage();
        RechargeActivity a = open(RechargeActivity.class, recharge(page));
        // "12." is accepted as an amount and stored as 12.00.
        type(a, R.id.edt_money, "12.");
        PayPlugin.answerPaidForTest(true);
        try {
            AlertDialog result = dialogAfter(() -> a.findViewById(R.id.next_btn).performClick());
            assertEquals("充值成功", message(result));
            // The neutral button closes the dialog; the success toast and finish follow it.
            result.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        } finally {
            PayPlugin.answerPaidForTest(false);
        }
        // The toast is posted to the main looper, so queued tasks are run before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // A paid recharge keeps the user's pay card.
        assertEquals(u.cards.get(0).id, u.payCardId);
        assertEquals(new BigDecimal("12.00"), TestSupport.server().state().orders().stream().filter(o -> o.userId.equals(u.userId)).findFirst().get().money);
    }

    @Test
    public void rechargeRefusesAnEmptyAmount() {
        State.User u = userWithPayCard("recharge03");
        // Opened without the page's Intent, the screen still checks the amount before sending
        // anything.
        RechargeActivity a = open(RechargeActivity.class, new Intent());
        a.findViewById(R.id.next_btn).performClick();
        assertEquals("充值金额不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.server().state().orders().stream().noneMatch(o -> o.userId.equals(u.userId)));
    }

    /** The withdraw link of the account page: the server's withdraw info opens the form. */
    private static WithdrawActivity withdrawForm(HTML5AcountInfoActivity page) {
        // The server's withdraw info, reached through this link, must lead to the withdraw form.
        Intent intent = follow(page, "/withdraw/app/");
        assertEquals(WithdrawActivity.class, classOf(intent));
        return open(WithdrawActivity.class, intent);
    }

    private static AlertDialog confirm(WithdrawActivity a, String amount) {
        type(a, R.id.edt_whitdrawmoney, amount);
        // Tapping next with a valid amount opens the trade-password dialog, which is returned.
        return dialogAfter(() -> a.findViewById(R.id.next_btn).performClick());
    }

    private static void enterPassword(AlertDialog confirm, String password) {
        // The dialog's custom view is the password EditText.
        EditText field = (EditText) shadowOf(confirm).getView();
        field.setText(password);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void withdrawWithTradePasswordShowsTheSuccessScreen() {
        State.User u = userWithPayCard("withdraw01");
        TestSupport.server().state().setBalance(u.userId, "1000");
        HTML5AcountInfoActivity page = accountPage();
        WithdrawActivity a = withdrawForm(page);
        // The maximum is the balance less the 2.00 fee: 1000 - 2.00 = 998.00.
        assertEquals("998.00元", text(a, R.id.text_maxmoney));
        assertEquals("中国工商银行", text(a, R.id.text_bankcard));
        AlertDialog confirm = confirm(a, "500");
        // The fee line is updated as the amount is typed; for 500 it is 2.00.
        assertEquals("提现费用：2.00元", text(a, R.id.text_fee));
        enterPassword(confirm, "secret01");
        Intent[] next = new Intent[1];
        // The success screen's Intent is polled for, since it starts only after the server accepts
        // the password.
        TestSupport.waitFor(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertTrue(a.isFinishing());
        // The balance falls by the amount plus the fee: 1000 - 500 - 2.00 = 498.00.
        assertEquals(new BigDecimal("498.00"), u.balance);
        SuccessfulActivity done = open(SuccessfulActivity.class, next[0]);
        assertEquals("500.00元", text(done, R.id.text_money));
        State.Withdrawal w = TestSupport.server().state().withdrawals().stream().filter(x -> x.userId.equals(u.userId)).findFirst().get();
        // The times shown are the ones the server recorded for this withdrawal.
        assertEquals(w.applicationTime, text(done, R.id.text_applicationTime));
        assertEquals(w.finishTime, text(done, R.id.text_finishTime));
        done.findViewById(R.id.done_btn).performClick();
        assertTrue(done.isFinishing());
    }

    @Test
    public void withdrawRefusesTooMuchAndAWrongTradePassword() {
        State.User u = userWithPayCard("withdraw02");
        // With a balance of 100 and the 2.00 fee, the most that can be withdrawn is 98.00.
        TestSupport.server().state().setBalance(u.userId, "100");
        WithdrawActivity a = withdrawForm(accountPage());
        // A lone point becomes "0.", and the fee is worked out from that.
        type(a, R.id.edt_whitdrawmoney, ".");
        assertEquals("0.", text(a, R.id.edt_whitdrawmoney));
        assertEquals("提现费用：0.00元", text(a, R.id.text_fee));
        // 98.01 is over the 98.00 limit, so next shows a toast without any request.
        type(a, R.id.edt_whitdrawmoney, "98.01");
        a.findViewById(R.id.next_btn).performClick();
        assertEquals("超出可提现金额，请重新输入", ShadowToast.getTextOfLatestToast());
        // 50 is within the limit, so the password dialog opens, and the wrong password is refused
        // by the server.
        enterPassword(confirm(a, "50"), "wrong-pass");
        TestSupport.waitFor(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // The refused withdrawal leaves the balance at 100.00 and starts no screen.
        assertEquals(new BigDecimal("100.00"), u.balance);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
