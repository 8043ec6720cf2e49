/*
 * Robolectric tests for binding a bank card, choosing the pay card and showing it, run against the
 * in-process test server. The helpers at the top set up state: user creates a server user and
 * writes its id, token and login flag into shared preferences, and card adds bound cards straight
 * into that user's server state. open builds and resumes a screen and drains the main looper.
 * dialogAfter and waitStarted poll through TestSupport.waitFor, because the screens answer only
 * after their server calls return. Each test creates its user before opening a screen and then
 * reads the server state to check what the screen stored.
 */
package com.belravik.mirenor.activity.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belravik.mirenor.R;
import com.belravik.mirenor.TestSupport;
import com.belravik.mirenor.activity.RechargeActivity;
import com.belravik.mirenor.activity.SelectCardActivity;
import com.belravik.mirenor.activity.login.CertificationActivity;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.server.State;

/** Bank cards: bind (and its refusals), choose the pay card, show my card. */
@RunWith(RobolectricTestRunner.class)
public class BankCardJobsTest {

    /** A logged-in user, certified or not, as the login and certification screens leave it. */
    public static State.User user(String name, boolean certified) {
        // The suffix is 10000000 plus the hash remainder mod 89999999, which keeps it at eight
        // digits, so a name maps to the same eleven-digit number starting 139 on every run; for
        // example, a remainder of 5 gives 13910000005.
        State.User u = TestSupport.server().state().createUser(name, "139" + (10000000 + Math.abs(name.hashCode()) % 89999999), "secret01");
        // The server user gets the same token that is stored below, so the app's requests match
        // this user.
        u.token = "token-" + name;
        // Only certified users get a real name and ID number; an uncertified user makes the bind
        // flow go to certification instead.
        if (certified) {
            u.realName = "张三";
            u.idNo = "110101199001011234";
        }
        Context app = RuntimeEnvironment.getApplication();
        // These three preferences are what mark the app as logged in as this user.
        SharedPrefs.putString(app, PrefKeys.USER_ID, u.userId);
        SharedPrefs.putString(app, PrefKeys.USER_TOKEN, u.token);
        SharedPrefs.putBoolean(app, PrefKeys.USER_IS_LOGIN, true);
        return u;
    }

    /** A card bound earlier (ICBC 01020000 or ABC 01030000 of the server's bank list). */
    public static State.Card card(State.User u, String bankId, String alis, String bankName, String cardNo) {
        State.Card c = new State.Card();
        // The id comes from the card number, so each number gives its own id, and payCardId is
        // compared against it.
        c.id = "c" + cardNo;
        c.bankId = bankId;
        c.bankAlis = alis;
        c.bankName = bankName;
        c.cardNo = cardNo;
        // The card is added to server state directly, without going through the bind screen.
        u.cards.add(c);
        return c;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, and the idle then runs
        // whatever the screen posted to the main thread while starting.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next screen the activity starts, once it has started one. */
    public static Class<?> waitStarted(Activity activity) {
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        try {
            // getNextStartedActivity consumes the intent it returns, so it is stored at the moment
            // it is seen.
            TestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        } catch (AssertionError e) {
            // The latest toast usually says why the screen refused to move on, so it is put into
            // the failure message.
            throw new AssertionError("nothing started; last toast: " + ShadowToast.getTextOfLatestToast());
        }
        return classOf(next[0]);
    }

    public static Class<?> classOf(Intent intent) {
        try {
            // This turns the intent's target component back into its class so tests can compare
            // classes; an unknown class name fails the test.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the action and waits for the dialog it opens. */
    public static AlertDialog dialogAfter(Runnable action) {
        // The dialog open before the action is remembered, and the wait ends only on a different
        // dialog that is not a ProgressDialog, so a loading spinner shown during a server call is
        // never mistaken for the answer.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        action.run();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** Taps the row showing text in a choice dialog. */
    private static void choose(AlertDialog dialog, String text) {
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched on the adapter item's toString(), so text must equal the shown
            // label exactly.
            if (text.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // A label that is not offered fails the test here instead of leaving a choice unmade.
        throw new AssertionError(text + " not offered");
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Bank from the server, province and city from ddy.db, the first branch from the server, the card twice. */
    private static void fill(BindMyCardActivity a, String bank, String province, String city, String card2) {
        // Each step waits for its own dialog before choosing, so every selection lands before the
        // next picker is tapped.
        choose(dialogAfter(() -> tap(a, R.id.lin_selectcard)), bank);
        choose(dialogAfter(() -> tap(a, R.id.rel_province)), province);
        choose(dialogAfter(() -> tap(a, R.id.rel_city)), city);
        AlertDialog branches = dialogAfter(() -> tap(a, R.id.rel_subbranch));
        // The first branch is taken whatever it is; the bind test expects it to be the Futian
        // branch for Shenzhen.
        branches.getListView().performItemClick(null, 0, 0);
        ((EditText) a.findViewById(R.id.edt_cardid)).setText("6222020200112233445");
        ((EditText) a.findViewById(R.id.edt_cardid2)).setText(card2);
    }

    @Test
    public void bindCardStoresItAndGoesToRecharge() {
        State.User u = user("bindcard01", true);
        BindMyCardActivity a = open(BindMyCardActivity.class, new Intent());
        fill(a, "中国工商银行", "广东", "深圳市", "6222020200112233445");
        // The quota line appears once the bank is chosen, in the form these tests expect from the
        // server's bank list.
        assertEquals("单笔限额：50000元  单日限额：5.0万元", ((TextView) a.findViewById(R.id.text_quota)).getText().toString());
        tap(a, R.id.next_btn);
        // A successful bind moves on to recharge; the checks below read the stored card from
        // server state.
        assertEquals(RechargeActivity.class, waitStarted(a));
        assertEquals(1, u.cards.size());
        assertEquals("深圳福田支行", u.cards.get(0).branch);
        assertEquals("深圳市", u.cards.get(0).city);
        // The newly bound card also becomes the user's pay card.
        assertEquals(u.cards.get(0).id, u.payCardId);
    }

    @Test
    public void bindRefusesMismatchedNumbersStaleChoicesAndUncertifiedUser() {
        user("bindcard02", true);
        BindMyCardActivity a = open(BindMyCardActivity.class, new Intent());
        // The repeated number differs in its last digit, so the screen must refuse with the
        // mismatch toast.
        fill(a, "中国工商银行", "北京", "北京市", "6222020200112233446");
        tap(a, R.id.next_btn);
        assertEquals("两次输入的银行卡号不一致，请重新填写", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edt_cardid2)).setText("6222020200112233445");
        choose(dialogAfter(() -> tap(a, R.id.lin_selectcard)), "中国农业银行");
        tap(a, R.id.next_btn);
        assertEquals("请选择省份！", ShadowToast.getTextOfLatestToast());
        // No refusal may start another screen.
        assertNull(shadowOf(a).getNextStartedActivity());

        State.User uncertified = user("bindcard03", false);
        BindMyCardActivity b = open(BindMyCardActivity.class, new Intent());
        fill(b, "中国工商银行", "上海", "上海市", "6222020200112233445");
        tap(b, R.id.next_btn);
        // An uncertified user is sent to certification, and no card is stored for them.
        assertEquals(CertificationActivity.class, waitStarted(b));
        assertTrue(uncertified.cards.isEmpty());
    }

    @Test
    public void areasThatCannotBeCopiedAreReportedInsteadOfCrashing() throws Exception {
        user("noarea01", true);
        File dir = new File(DatabaseHelper.APP_DIR_PATH);
        File aside = new File(dir.getPath() + ".aside");
        // moved records whether a real folder was set aside, so the finally block restores it only
        // in that case.
        boolean moved = dir.renameTo(aside);
        dir.getParentFile().mkdirs();
        // A file where the folder belongs: the area database can't be copied.
        assertTrue(dir.createNewFile());
        try {
            // setup() alone is enough here: tapping the province picker is what fails, so no
            // looper idle or dialog wait is needed.
            ActivityController<BindMyCardActivity> screen = Robolectric.buildActivity(BindMyCardActivity.class, new Intent()).setup();
            tap(screen.get(), R.id.rel_province);
            assertEquals("地区数据读取失败，请检查存储", ShadowToast.getTextOfLatestToast());
            // The screen is taken down before the folder is restored.
            screen.pause().stop().destroy();
        } finally {
            dir.delete();
            if (moved) {
                aside.renameTo(dir);
            }
        }
    }

    @Test
    public void chooseCardShowsLimitsAndSetsThePayCard() {
        State.User u = user("choose01", true);
        // Three cards are bound; the third has a bank alias the app has no art for.
        card(u, "01020000", "ICBC", "中国工商银行", "6222020200112230001");
        State.Card abc = card(u, "01030000", "ABC", "中国农业银行", "6228480000112230002");
        card(u, "01020000", "BOCOM", "交通银行", "6222600000112230003");
        SelectCardActivity a = open(SelectCardActivity.class, new Intent());
        ListView list = (ListView) a.findViewById(R.id.listview_card);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // A bank the app has no art for still shows its own name in a row that showed another bank.
        View row = list.getAdapter().getView(2, list.getAdapter().getView(0, null, list), list);
        assertEquals("交通银行", ((TextView) row.findViewById(R.id.text_cardname)).getText().toString());
        // Tapping the quota text of row 1 (the second card) shows that bank's limits.
        AlertDialog limits = dialogAfter(() -> list.getAdapter().getView(1, null, list).findViewById(R.id.text_quota).performClick());
        assertEquals("每次限额为：2.0万元\n每日限额为：5.0万元\n每月限额为：100.0万元", message(limits));
        // Tapping the row asks for confirmation, naming the card; the neutral button confirms and
        // moves on to recharge.
        AlertDialog confirm = dialogAfter(() -> list.performItemClick(null, 1, 1));
        assertTrue(message(confirm).contains("6228480000112230002"));
        confirm.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals(RechargeActivity.class, waitStarted(a));
        assertEquals(abc.id, u.payCardId);
    }

    @Test
    public void showMyCardShowsThePayCardAndItsLimits() {
        State.User u = user("showcard01", true);
        // The pay card is set directly in server state, so the screen has to show exactly this
        // card.
        u.payCardId = card(u, "01020000", "ICBC", "中国工商银行", "6222020200112239876").id;
        ShowMyCardActivity a = open(ShowMyCardActivity.class, new Intent());
        TextView name = (TextView) a.findViewById(R.id.text_cardname);
        TestSupport.waitFor(() -> name.getText().length() > 0);
        assertEquals("中国工商银行", name.getText().toString());
        // Only the last four digits of the card number are shown.
        assertEquals("9876", ((TextView) a.findViewById(R.id.text_cardid)).getText().toString());
        // The title bar's right text opens the limits dialog for the pay card's bank.
        AlertDialog limits = dialogAfter(() -> tap(a, R.id.righttext));
        assertEquals("每次限额为：5.0万元\n每日限额为：5.0万元\n每月限额为：150.0万元", message(limits));
    }
}
