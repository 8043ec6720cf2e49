// Stand-in for the lending platform's server: recharge orders, withdraw info and withdrawals.
package standin.server;

import standin.server.Http.Fail;
import standin.server.Http.Req;
import standin.server.State.Card;
import standin.server.State.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Recharge and withdrawal move no real funds. A recharge only stores an Order in State and returns
 * the reqData for the payment plugin. A withdrawal takes the amount and its fee off the in-memory
 * balance at once and reports arrival one day after the application. The fee is 2 per started
 * 50000: 50000 costs 2, and 50000.01 costs 4. The form's maximum is the balance minus the fee on
 * the whole balance, and it never goes below zero.
 */
final class Money {
    /** 2 yuan per started 50000 withdrawn. */
    private static final BigDecimal FEE_STEP = new BigDecimal("50000"), FEE = new BigDecimal("2");
    private final State s;
    private final Cards cards;

    Money(State s, Cards cards) {
        this.s = s;
        this.cards = cards;
    }

    void routes(Map<String, Http.Route> m) {
        m.put("/user/llpay/authPay/recharge/app/apply", this::recharge);
        m.put("/withdraw/app/", this::withdrawInfo);
        m.put("/withdraw/app/addWithDraw", this::withdraw);
    }

    /** An order on the pay card within its single limit; reqData is what the payment plugin is handed. */
    private Object recharge(Req r) {
        User u = s.auth(r);
        BigDecimal money = amount(r.p("money"), 2, "充值金额有误");
        Card c = u.payCard();
        if (c == null) {
            throw new Fail(3, "请先绑定银行卡");
        }
        String single = cards.bankOf(c).single_amt;
        if (money.compareTo(new BigDecimal(single)) > 0) {
            throw new Fail(4, "超出银行单笔限额" + single + "元");
        }
        State.Order o = new State.Order();
        Date now = new Date();
        o.noOrder = new SimpleDateFormat("yyyyMMddHHmmss").format(now) + s.nextId();
        o.userId = u.userId;
        o.cardId = c.id;
        o.money = money;
        o.cardCheck = "1".equals(r.p("isWithdraw"));
        s.orders.put(o.noOrder, o);
        String reqData = Http.GSON.toJson(Http.obj("no_order", o.noOrder,
                "dt_order", new SimpleDateFormat("yyyyMMddHHmmss").format(now), "money_order", money.toPlainString(),
                "name_goods", o.cardCheck ? "验卡" : "充值", "user_id", u.userId, "acct_name", u.realName,
                "id_no", u.idNo, "card_no", c.cardNo, "bank_code", c.bankId, "valid_order", "30"));
        return Http.ok("下单成功", "reqData", reqData);
    }

    /** What the withdraw form shows: the most that can be withdrawn with its fee, and the pay card. */
    private Object withdrawInfo(Req r) {
        User u = s.auth(r);
        if (u.realName == null) {
            throw new Fail(2, "请先完成实名认证");
        }
        Card c = u.payCard();
        if (c == null) {
            throw new Fail(3, "请先绑定银行卡");
        }
        BigDecimal max = u.balance.subtract(fee(u.balance)).max(BigDecimal.ZERO);
        return Http.ok("", "maxWithdrawMoney", max, "realName", u.realName, "bankName", c.bankName,
                "usableSum", u.balance.toPlainString(), "neverInvestMoney", "0.00", "overdueSum", "0.00",
                "neverInvestAmountWithdrawFeeRate", "0.003");
    }

    /** Checks the trade password and the balance; the amount and its fee leave the balance. */
    private Object withdraw(Req r) {
        User u = s.auth(r);
        if (!u.tradePassword.equals(r.params.get("password"))) {
            throw new Fail(2, "交易密码错误");
        }
        BigDecimal money = amount(r.p("money"), 3, "提现金额有误");
        if (money.compareTo(BigDecimal.ONE) < 0) {
            throw new Fail(3, "提现金额1元起");
        }
        Card c = u.payCard();
        if (c == null) {
            throw new Fail(5, "请先绑定银行卡");
        }
        BigDecimal fee = fee(money);
        if (money.add(fee).compareTo(u.balance) > 0) {
            throw new Fail(4, "可用余额不足");
        }
        u.balance = u.balance.subtract(money).subtract(fee);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long now = System.currentTimeMillis();
        State.Withdrawal w = new State.Withdrawal();
        w.userId = u.userId;
        w.cardId = c.id;
        w.money = money;
        w.fee = fee;
        w.applicationTime = f.format(new Date(now));
        w.finishTime = f.format(new Date(now + 24L * 3600 * 1000));
        s.withdrawals.add(w);
        s.mail(u, "资金消息", "提现申请已受理", "您申请提现" + money + "元到" + c.bankName + "尾号" + Cards.last4(c.cardNo)
                + "的银行卡，手续费" + fee + "元，预计" + w.finishTime + "前到账。");
        return Http.ok("提现申请成功", "applicationTime", w.applicationTime, "finishTime", w.finishTime,
                "money", money.toPlainString());
    }

    static BigDecimal fee(BigDecimal amount) {
        return FEE.multiply(amount.divide(FEE_STEP, 0, RoundingMode.CEILING));
    }

    private static BigDecimal amount(String text, int status, String error) {
        if (!text.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(text).signum() <= 0) {
            throw new Fail(status, error);
        }
        return State.money(text);
    }
}
