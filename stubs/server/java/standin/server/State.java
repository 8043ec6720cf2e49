// Stand-in for the lending platform's server: its whole state, in memory. Tests set up and read it here.
package standin.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class State {

    public static final class User {
        public String userId, userName, mobile, password, tradePassword, token, tjCode;
        /** userId of the user whose referral code was given, or null. */
        public String referrer;
        /** The sign-up's referral-code step is not done yet: login answers status 4. */
        public boolean tjPending;
        public int loginFailures;
        /** Set by certification; null until then. */
        public String realName, idNo;
        public BigDecimal balance = money("0");
        /** Path of the avatar served over http, "" for none. */
        public String face = "";
        public final List<Card> cards = new ArrayList<>();
        /** id of the card chosen for fast payment (recharge and withdrawal), or null. */
        public String payCardId;
        public final List<Mail> mails = new ArrayList<>();

        public int unreadMails() {
            int n = 0;
            for (Mail m : mails) {
                n += m.read ? 0 : 1;
            }
            return n;
        }

        public Card payCard() {
            for (Card c : cards) {
                if (c.id.equals(payCardId)) {
                    return c;
                }
            }
            return null;
        }
    }

    public static final class Card {
        public String id, bankId, bankAlis, bankName, cardNo, branch, province, city;
    }

    public static final class Mail {
        public String id, type, title, content;
        public long sendTime;
        public boolean read;
    }

    public static final class Order {
        public String noOrder, userId, cardId;
        public BigDecimal money;
        /** The 0.01 card check made before a withdrawal. */
        public boolean cardCheck;
    }

    public static final class Withdrawal {
        public String userId, cardId, applicationTime, finishTime;
        public BigDecimal money, fee;
    }

    public static final class Feedback {
        public String userId, content;
        public long time;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    /** "mobile|pageId" to the code sent for it. */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    /** JSESSIONID to userId. */
    final Map<String, String> sessions = new HashMap<>();
    /** securityFlag of a passed forgot-password check to {userId, pageId kind}. */
    final Map<String, String[]> resets = new HashMap<>();
    /** Files served over http, by path without the leading slash. */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Feedback> feedback = new ArrayList<>();
    String latestVersion = "1.0";
    boolean forced;
    final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001, nextId = 1;

    State() {
    }

    // ---- set-up and reads for tests ----

    /** The version the server offers; with forced, older apps must update. */
    public synchronized void setLatestVersion(String name, boolean forced) {
        this.latestVersion = name;
        this.forced = forced;
    }

    /** An account whose sign-up has finished (referral step done); its trade password is its login password. */
    public synchronized User createUser(String userName, String mobile, String password) {
        User u = register(userName, mobile, password);
        u.tjPending = false;
        return u;
    }

    /** A user by userId, user name or mobile, or null. */
    public synchronized User user(String key) {
        for (User u : users.values()) {
            if (key.equals(u.userId) || key.equals(u.userName) || key.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized void setBalance(String userId, String amount) {
        users.get(userId).balance = money(amount);
    }

    /** The last SMS code sent to a mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    public synchronized List<Withdrawal> withdrawals() {
        return new ArrayList<>(withdrawals);
    }

    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The stored avatar image of a user, or null. */
    public synchronized byte[] avatar(String userId) {
        User u = users.get(userId);
        return u == null ? null : files.get(u.face);
    }

    // ---- used by the areas ----

    User register(String userName, String mobile, String password) {
        User u = new User();
        u.userId = String.valueOf(nextUserId++);
        u.userName = userName;
        u.mobile = mobile;
        u.password = password;
        u.tradePassword = password;
        u.tjPending = true;
        do {
            u.tjCode = randomString("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        } while (byTjCode(u.tjCode) != null);
        users.put(u.userId, u);
        mail(u, "系统消息", "注册成功", "欢迎注册，您的推荐码是" + u.tjCode + "。");
        return u;
    }

    /** The user a request's userId and token name; status -1 when they are wrong. */
    User auth(Http.Req r) {
        User u = users.get(r.p("userId"));
        if (u == null || u.token == null || !u.token.equals(r.p("token"))) {
            throw new Http.Fail(-1, "用户未登录、或登录过期，请重新登录");
        }
        return u;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    User byTjCode(String code) {
        for (User u : users.values()) {
            if (u.tjCode.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    /** Issues a new token (the old one stops working) and a new session; returns the session id. */
    String signIn(User u) {
        u.token = randomString("0123456789abcdef", 32);
        return newSession(u);
    }

    String newSession(User u) {
        String id = randomString("0123456789ABCDEF", 32);
        sessions.put(id, u.userId);
        return id;
    }

    void mail(User u, String type, String title, String content) {
        Mail m = new Mail();
        m.id = nextId();
        m.type = type;
        m.title = title;
        m.content = content;
        m.sendTime = System.currentTimeMillis();
        u.mails.add(0, m);
    }

    String nextId() {
        return String.valueOf(nextId++);
    }

    String randomString(String alphabet, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    static BigDecimal money(String s) {
        return new BigDecimal(s).setScale(2, RoundingMode.HALF_UP);
    }
}
