// Stand-in for the lending platform's server: the mails the server writes to each user.
package standin.server;

import standin.server.Http.Fail;
import standin.server.Http.Req;
import standin.server.State.Mail;
import standin.server.State.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the signed-in user's mails ten to a page, filtered by mailType, in the order of the user's
 * list. Marking mails read flags every listed id and is refused only when none match.
 */
final class Mails {
    private static final int PAGE_SIZE = 10;
    private final State s;

    Mails(State s) {
        this.s = s;
    }

    void routes(Map<String, Http.Route> m) {
        m.put("/user/app/getUnReadMails/*", this::page);
        m.put("/user/app/setReadMailsStatus", this::markRead);
        m.put("/user/app/getUnReadMailCounts", r -> Http.ok("", "unReadMsgCnt", s.auth(r).unreadMails()));
    }

    /** /user/app/getUnReadMails/{page}: newest first; mailType -1 is every type. */
    private Object page(Req r) {
        User u = s.auth(r);
        String number = r.path.substring("/user/app/getUnReadMails/".length());
        int page = number.matches("[1-9]\\d{0,5}") ? Integer.parseInt(number) : 0;
        if (page == 0) {
            throw new Fail(2, "页码有误");
        }
        String type = r.p("mailType");
        List<Mail> chosen = new ArrayList<>();
        for (Mail m : u.mails) {
            if (type.isEmpty() || type.equals("-1") || type.equals(m.type)) {
                chosen.add(m);
            }
        }
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(chosen.size(), page * PAGE_SIZE); i++) {
            Mail m = chosen.get(i);
            list.add(Http.obj("id", m.id, "isRead", m.read ? "1" : "0", "mailTitle", m.title, "mailType", m.type,
                    "sendTime", String.valueOf(m.sendTime), "mailContent", m.content));
        }
        return Http.ok("", "mails", Http.obj("pageNum", page, "totalNum", chosen.size(),
                "page", list.isEmpty() ? null : list));
    }

    /** mailIds: one id or several separated by commas. */
    private Object markRead(Req r) {
        User u = s.auth(r);
        int marked = 0;
        for (String id : r.p("mailIds").split(",")) {
            for (Mail m : u.mails) {
                if (m.id.equals(id.trim())) {
                    m.read = true;
                    marked++;
                }
            }
        }
        if (marked == 0) {
            throw new Fail(2, "消息不存在");
        }
        return Http.ok("");
    }
}
