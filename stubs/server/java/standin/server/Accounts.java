// Stand-in for the lending platform's server: SMS codes (the SMS gateway's stand-in logs them),
// registration, login, sessions, user status, certification and passwords.
package standin.server;

import standin.server.Http.Fail;
import standin.server.Http.Req;
import standin.server.State.User;

import java.util.Map;

/**
 * Serves the account routes from the in-memory State, with no SMS gateway or identity service
 * behind it. A code is a random four-digit string kept under "mobile|pageId" and printed to
 * standard output. Real-name certification passes on local checks alone: the name's length, the ID
 * number's check character and birth date, and that no other user holds the number. Sign-up checks
 * the code without using it up, validates the other fields, and then uses up the code, so a form
 * that is refused can be sent again with the same code. A forgot-password code is exchanged for a
 * 32-character securityFlag in State.resets. resetPassword accepts that flag only with the
 * matching userId and pageId, and then removes it. Login refuses an account once it has five wrong
 * passwords; the count goes back to zero only after a successful login or a login-password reset.
 */
final class Accounts {
    private static final int MAX_FAILURES = 5;
    private final State s;

    Accounts(State s) {
        this.s = s;
    }

    void routes(Map<String, Http.Route> m) {
        m.put("/common/retriveSmsCode/*", this::smsCode);
        m.put("/user/app/isMobileExist/*", this::mobileExists);
        m.put("/user/app/registerV4", this::register);
        m.put("/user/app/registerV4TjCode", this::referral);
        m.put("/user/app/login", this::login);
        m.put("/user/getNewSession", this::newSession);
        m.put("/user/app/getAppUserStatus", this::status);
        m.put("/user/personAuth/app", this::personAuth);
        m.put("/user/personAuth/app/update", this::certify);
        m.put("/password/app/findPwdNextStepIndex", this::checkForgotCode);
        m.put("/password/app/resetPwd", this::resetPassword);
        m.put("/password/app/update", this::changePassword);
    }

    /** /common/retriveSmsCode/{mobile}/{pageId}: the pageId's prefix tells what the code is for. */
    private Object smsCode(Req r) {
        String[] parts = r.path.substring("/common/retriveSmsCode/".length()).split("/", 2);
        String mobile = parts[0];
        String pageId = parts.length > 1 ? parts[1] : "";
        checkMobile(mobile);
        User owner = s.byMobile(mobile);
        if (pageId.startsWith("bindPhone")) {
            if (owner != null) {
                throw new Fail(2, "该手机号已注册");
            }
        } else if (pageId.startsWith("forgotDealPwd")) {
            if (!mobile.equals(s.auth(r).mobile)) {
                throw new Fail(2, "请输入您注册时使用的手机号");
            }
        } else if (pageId.startsWith("forgotPwd")) {
            if (owner == null) {
                throw new Fail(2, "该手机号未注册");
            }
        } else {
            throw new Fail(3, "无效的验证码请求");
        }
        String code = s.randomString("0123456789", 4);
        s.smsCodes.put(mobile + "|" + pageId, code);
        s.lastSms.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return Http.ok("验证码已发送，请注意查收");
    }

    private Object mobileExists(Req r) {
        String mobile = r.path.substring("/user/app/isMobileExist/".length());
        checkMobile(mobile);
        if (s.byMobile(mobile) != null) {
            throw new Fail(1, "该手机号已注册");
        }
        return Http.ok("该手机号可以注册");
    }

    private Object register(Req r) {
        String name = r.p("userName");
        String password = r.p("password");
        String mobile = r.p("mobile");
        takeCode(mobile, r.p("pageId"), r.p("code"), "bindPhone", false);
        if (s.byMobile(mobile) != null) {
            throw new Fail(3, "该手机号已注册");
        }
        if (!name.matches("[a-zA-Z].{5,17}")) {
            throw new Fail(4, "用户名须为6-18位，以字母开头");
        }
        if (byAccount(name) != null) {
            throw new Fail(11, "用户名已存在");
        }
        checkLength(password);
        takeCode(mobile, r.p("pageId"), r.p("code"), "bindPhone", true);
        User u = s.register(name, mobile, password);
        cookie(r, s.signIn(u));
        return Http.ok("注册成功", "userId", u.userId, "token", u.token, "userName", u.userName);
    }

    /** The sign-up's referral step: tjflag "1" gives a code, "" skips it. */
    private Object referral(Req r) {
        User u = s.auth(r);
        if ("1".equals(r.p("tjflag"))) {
            User ref = s.byTjCode(r.p("userTjCode"));
            if (ref == null || ref == u) {
                throw new Fail(2, "推荐码不存在");
            }
            if (u.referrer != null) {
                throw new Fail(3, "您已填写过推荐码");
            }
            u.referrer = ref.userId;
        }
        u.tjPending = false;
        return Http.ok(u.referrer == null ? "已跳过" : "推荐码提交成功");
    }

    /** Counts wrong passwords per account; the fifth locks it. */
    private Object login(Req r) {
        User u = byAccount(r.p("account"));
        if (u == null) {
            throw new Fail(2, "用户不存在").with("errorCount", 0);
        }
        if (u.loginFailures >= MAX_FAILURES) {
            throw new Fail(3, "账户已锁定，请联系客服").with("errorCount", u.loginFailures);
        }
        if (!u.password.equals(r.params.get("password"))) {
            u.loginFailures++;
            String left = u.loginFailures < MAX_FAILURES ? "，还可尝试" + (MAX_FAILURES - u.loginFailures) + "次" : "，账户已锁定";
            throw new Fail(1, "密码错误" + left).with("errorCount", u.loginFailures);
        }
        u.loginFailures = 0;
        cookie(r, s.signIn(u));
        return Http.obj("status", u.tjPending ? 4 : 0, "message", "登录成功", "userId", u.userId,
                "token", u.token, "userName", u.userName, "errorCount", 0);
    }

    private Object newSession(Req r) {
        String id = s.newSession(s.auth(r));
        cookie(r, id);
        return Http.ok("", "sessionId", id);
    }

    private Object status(Req r) {
        User u = s.auth(r);
        return Http.ok("", "face", u.face, "userName", u.userName, "isAuth", u.realName != null ? 0 : 1,
                "realName", u.realName, "isBankCardBinding", u.payCardId != null ? 0 : 1,
                "hasBankCard", u.cards.isEmpty() ? 0 : 1, "usableSUm", u.balance, "unReadMsgCnt", u.unreadMails(),
                "enableMobileRecharge", 1);
    }

    private Object personAuth(Req r) {
        User u = s.auth(r);
        return Http.ok("", "personInfo", u.realName == null ? null
                : Http.obj("isAuth", 2, "realName", u.realName, "idNo", u.idNo));
    }

    /** Certifies at once when the ID number is well formed and not yet used. */
    private Object certify(Req r) {
        User u = s.auth(r);
        String name = r.p("realName");
        String idNo = r.p("idNo").toUpperCase();
        if (u.realName != null) {
            throw new Fail(4, "您已通过实名认证");
        }
        if (name.length() < 2 || name.length() > 10) {
            throw new Fail(2, "姓名有误");
        }
        if (!validIdNo(idNo)) {
            throw new Fail(2, "身份证号码有误");
        }
        for (User other : s.users.values()) {
            if (idNo.equals(other.idNo)) {
                throw new Fail(3, "该身份证号已被认证");
            }
        }
        u.realName = name;
        u.idNo = idNo;
        s.mail(u, "账户消息", "实名认证成功", "您已通过实名认证，姓名：" + name + "。");
        return Http.ok("实名认证成功");
    }

    /** Checks a forgot-password SMS code and hands out the securityFlag that allows the reset. */
    private Object checkForgotCode(Req r) {
        String mobile = r.p("phoneNumber");
        String pageId = r.p("pageId");
        String kind = pageId.startsWith("forgotDealPwd") ? "forgotDealPwd" : pageId.startsWith("forgotPwd") ? "forgotPwd" : null;
        User u = s.byMobile(mobile);
        if (kind == null || u == null) {
            throw new Fail(2, "验证码错误");
        }
        takeCode(mobile, pageId, r.p("smsCode"), kind, true);
        String flag = s.randomString("0123456789abcdef", 32);
        s.resets.put(flag, new String[] {u.userId, kind});
        return Http.ok("验证成功", "userId", u.userId, "securityFlag", flag);
    }

    /** pageId "forgotPwd" resets the login password (and unlocks the account), "forgotDealPwd" the trade password. */
    private Object resetPassword(Req r) {
        String[] grant = s.resets.get(r.p("securityFlag"));
        if (grant == null || !grant[0].equals(r.p("userId")) || !grant[1].equals(r.p("pageId"))) {
            throw new Fail(2, "验证已失效，请重新获取验证码");
        }
        String password = newPassword(r);
        User u = s.users.get(grant[0]);
        if (grant[1].equals("forgotPwd")) {
            u.password = password;
            u.loginFailures = 0;
        } else {
            u.tradePassword = password;
        }
        s.resets.remove(r.p("securityFlag"));
        return Http.ok("密码重置成功");
    }

    /** type "login" or "trans"; the old password must match. */
    private Object changePassword(Req r) {
        User u = s.auth(r);
        String type = r.p("type");
        if (!type.equals("login") && !type.equals("trans")) {
            throw new Fail(5, "无效的密码类型");
        }
        String old = type.equals("login") ? u.password : u.tradePassword;
        if (!old.equals(r.params.get("oldPassword"))) {
            throw new Fail(2, "原密码错误");
        }
        String password = newPassword(r);
        if (type.equals("login")) {
            u.password = password;
        } else {
            u.tradePassword = password;
        }
        return Http.ok("密码修改成功");
    }

    private String newPassword(Req r) {
        String password = r.p("newPassword");
        if (!password.equals(r.p("repeatPassword"))) {
            throw new Fail(3, "两次输入的密码不一致");
        }
        checkLength(password);
        return password;
    }

    private User byAccount(String account) {
        for (User u : s.users.values()) {
            if (account.equals(u.userName) || account.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The code sent for this mobile and pageId, for the given purpose; used up when take is set. */
    private void takeCode(String mobile, String pageId, String code, String purpose, boolean take) {
        String key = mobile + "|" + pageId;
        if (!pageId.startsWith(purpose) || code.isEmpty() || !code.equals(s.smsCodes.get(key))) {
            throw new Fail(2, "验证码错误");
        }
        if (take) {
            s.smsCodes.remove(key);
        }
    }

    private static void checkMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(2, "手机号码格式有误");
        }
    }

    private static void checkLength(String password) {
        if (password.length() < 6 || password.length() > 20) {
            throw new Fail(4, "密码须为6-20位");
        }
    }

    private static void cookie(Req r, String sessionId) {
        r.replyHeaders.put("Set-Cookie", "JSESSIONID=" + sessionId + "; Path=/; HttpOnly");
    }

    /** 18 digits with the GB 11643 check character, or 15 digits; the birth date must exist. */
    static boolean validIdNo(String id) {
        String birth;
        if (id.matches("\\d{17}[\\dX]")) {
            int sum = 0;
            int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * w[i];
            }
            if ("10X98765432".charAt(sum % 11) != id.charAt(17)) {
                return false;
            }
            birth = id.substring(6, 14);
        } else if (id.matches("\\d{15}")) {
            birth = "19" + id.substring(6, 12);
        } else {
            return false;
        }
        try {
            java.time.LocalDate.parse(birth, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            return true;
        } catch (java.time.DateTimeException e) {
            return false;
        }
    }
}
