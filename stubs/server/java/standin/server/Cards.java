// Stand-in for the lending platform's server: supported banks, branches, and the user's bank cards.
// Banks, their limits and branches per city are in the data file stubs/server/data/banks.json.
package standin.server;

import standin.server.Http.Fail;
import standin.server.Http.Req;
import standin.server.State.Card;
import standin.server.State.User;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Bank, province and city data come from the resource /standin/banks.json, which the constructor
 * reads once with Gson; an IOException while reading becomes an IllegalStateException. Adding a
 * card makes no call to a bank or payment channel. It checks that the user is certified, that the
 * number has 16 to 19 digits and is bound by no user, and that the branch is listed for the bank
 * in the named city, then stores the card in the user's list as the pay card. Deleting the pay
 * card only clears payCardId and leaves the card in the list.
 */
final class Cards {
    static final class Bank {
        String bank_id, bank_name, bank_alis, single_amt, day_amt, month_amt;
        Map<String, List<String>> branches;
    }

    static final class Area {
        String id, name;
        List<Area> cities;
    }

    static final class Data {
        List<Bank> banks;
        List<Area> provinces;
    }

    private final State s;
    private final Data data;

    Cards(State s) {
        this.s = s;
        try (InputStreamReader in = new InputStreamReader(
                Cards.class.getResourceAsStream("/standin/banks.json"), StandardCharsets.UTF_8)) {
            data = Http.GSON.fromJson(in, Data.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void routes(Map<String, Http.Route> m) {
        m.put("/common/bankList", this::bankList);
        m.put("/bankCardControl/app/bankArea", this::branches);
        m.put("/llpay/bankCardControl/app/addBankCard", this::add);
        m.put("/bankCardControl/app/queryAllBankCardForLLPay", r -> cardList(s.auth(r).cards));
        m.put("/llpay/bankCardControl/app/queryBankCard", this::payCard);
        m.put("/llpay/bankCardControl/app/chooseBankcard", this::choose);
        m.put("/llpay/bankCardControl/app/deleteLLFastBankCard", this::deletePayCard);
    }

    /** pay_chnl 10 is the fast-payment channel, the only one served. */
    private Object bankList(Req r) {
        if (!r.p("pay_chnl").equals("10")) {
            throw new Fail(2, "不支持的支付渠道");
        }
        List<Object> list = new ArrayList<>();
        for (Bank b : data.banks) {
            list.add(Http.obj("bank_id", b.bank_id, "bank_name", b.bank_name, "bank_alis", b.bank_alis,
                    "single_amt", b.single_amt, "day_amt", b.day_amt));
        }
        return Http.ok("", "support_banklist", list);
    }

    private Object branches(Req r) {
        s.auth(r);
        List<Object> list = new ArrayList<>();
        Bank bank = bank(r.p("bankID"), null);
        Area city = city(r.p("provinceID"), r.p("cityID"), null, null);
        if (bank != null && city != null && bank.branches.containsKey(city.id)) {
            for (String name : bank.branches.get(city.id)) {
                list.add(Http.obj("branchName", name));
            }
        }
        return Http.ok("", "areaBankList", list);
    }

    /** Needs a certified user; the branch must be one of the bank's in that city. The card becomes the pay card. */
    private Object add(Req r) {
        User u = s.auth(r);
        if (u.realName == null) {
            throw new Fail(7, "请先完成实名认证");
        }
        Bank bank = bank(null, r.p("paramMap.OpenBankCode"));
        if (bank == null) {
            throw new Fail(2, "不支持该银行");
        }
        String cardNo = r.p("paramMap.OpenAcctId");
        if (!cardNo.matches("\\d{16,19}")) {
            throw new Fail(3, "银行卡号有误");
        }
        for (User other : s.users.values()) {
            for (Card c : other.cards) {
                if (cardNo.equals(c.cardNo)) {
                    throw new Fail(4, "该银行卡已被绑定");
                }
            }
        }
        Area city = city(null, null, r.p("paramMap.province"), r.p("paramMap.city"));
        List<String> branches = city == null ? null : bank.branches.get(city.id);
        if (branches == null || !branches.contains(r.p("paramMap.openAcctBank"))) {
            throw new Fail(5, "开户行信息有误");
        }
        Card c = new Card();
        c.id = s.nextId();
        c.bankId = bank.bank_id;
        c.bankAlis = bank.bank_alis;
        c.bankName = bank.bank_name;
        c.cardNo = cardNo;
        c.branch = r.p("paramMap.openAcctBank");
        c.province = r.p("paramMap.province");
        c.city = city.name;
        u.cards.add(c);
        u.payCardId = c.id;
        s.mail(u, "账户消息", "银行卡绑定成功", "您已绑定" + bank.bank_name + "尾号" + last4(cardNo) + "的银行卡。");
        return Http.ok("银行卡绑定成功");
    }

    private Object payCard(Req r) {
        Card c = s.auth(r).payCard();
        return cardList(c == null ? List.of() : List.of(c));
    }

    private Object choose(Req r) {
        User u = s.auth(r);
        for (Card c : u.cards) {
            if (c.id.equals(r.p("bankcardId"))) {
                u.payCardId = c.id;
                return Http.ok("已选择" + c.bankName + "尾号" + last4(c.cardNo) + "的银行卡");
            }
        }
        throw new Fail(2, "银行卡不存在");
    }

    private Object deletePayCard(Req r) {
        User u = s.auth(r);
        if (u.payCardId == null) {
            throw new Fail(2, "未绑定快捷支付银行卡");
        }
        u.payCardId = null;
        return Http.ok("已解除快捷支付银行卡");
    }

    private Object cardList(List<Card> cards) {
        List<Object> list = new ArrayList<>();
        for (Card c : cards) {
            Bank b = bank(c.bankId, null);
            list.add(Http.obj("id", c.id, "bankAlis", c.bankAlis, "bankName", c.bankName, "cardNo", c.cardNo,
                    "cardNoLast4Number", last4(c.cardNo), "singleAmt", b.single_amt, "dayAmt", b.day_amt,
                    "monthAmt", b.month_amt));
        }
        return Http.ok("", "bankList", list);
    }

    /** The bank of a card, for its limits. */
    Bank bankOf(Card c) {
        return bank(c.bankId, null);
    }

    private Bank bank(String id, String alis) {
        for (Bank b : data.banks) {
            if (b.bank_id.equals(id) || b.bank_alis.equals(alis)) {
                return b;
            }
        }
        return null;
    }

    /** A city by ids or by names; it must lie in the province given. */
    private Area city(String provinceId, String cityId, String provinceName, String cityName) {
        for (Area p : data.provinces) {
            if (p.id.equals(provinceId) || p.name.equals(provinceName)) {
                for (Area c : p.cities) {
                    if (c.id.equals(cityId) || c.name.equals(cityName)) {
                        return c;
                    }
                }
            }
        }
        return null;
    }

    static String last4(String cardNo) {
        return cardNo.substring(cardNo.length() - 4);
    }
}
