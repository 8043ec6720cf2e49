// Stand-in for the lending platform's server: the version check with its APK download, and the home
// page's loan list (loans in the data file stubs/server/data/loans.json, times relative to the start).
package standin.server;

import standin.server.Http.Fail;
import standin.server.Http.Req;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Site {
    static final class Loan {
        String id, title, annualRate, bonusRate, deadlineUnit;
        int deadline, openHours, raiseDays;
        long amount, invested;
    }

    private static final int PAGE_SIZE = 10;
    private final State s;
    private final List<Loan> loans;
    private final long started = System.currentTimeMillis();

    Site(State s) {
        this.s = s;
        try (InputStreamReader in = new InputStreamReader(
                Site.class.getResourceAsStream("/standin/loans.json"), StandardCharsets.UTF_8)) {
            loans = List.of(Http.GSON.fromJson(in, Loan[].class));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void routes(Map<String, Http.Route> m) {
        m.put("/ver/android/*", this::version);
        m.put("/borrow/app/*", this::loans);
    }

    /** /ver/android/{versionName}: an older app is offered the latest version, or made to take it. */
    private Object version(Req r) throws IOException {
        String latest = s.latestVersion;
        boolean update = compare(r.path.substring("/ver/android/".length()), latest) < 0;
        String apk = "download/mirenor-" + latest + ".apk";
        if (update && !s.files.containsKey(apk)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The update file made here is a zip that holds only version.txt with the version
            // name, so it is not an installable Android package. The platform's server, by
            // contrast, offers a real APK of the new app version at downloadUrl.
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(latest.getBytes(StandardCharsets.UTF_8));
            }
            s.files.put(apk, bytes.toByteArray());
        }
        String message = !update ? "已是最新版本" : s.forced ? "当前版本已停止使用，请更新到" + latest + "版"
                : "发现新版本" + latest + "，是否更新？";
        return Http.ok(message, "update", update ? "1" : "0", "forceUpdate", update && s.forced ? "1" : "0",
                "downloadUrl", update ? StandInServer.HTTP_BASE + "/" + apk : null);
    }

    /** Dotted numbers compared part by part; a missing or non-numeric part counts as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        return i < parts.length && parts[i].matches("\\d{1,9}") ? Integer.parseInt(parts[i]) : 0;
    }

    /**
     * /borrow/app/{page}. borrowStatus: 1 not open yet (counts down to publishTime), 2 open for
     * investment, 3 raising period over, 4 fully invested and repaying.
     */
    private Object loans(Req r) {
        String number = r.path.substring("/borrow/app/".length());
        int page = number.isEmpty() ? 1 : number.matches("[1-9]\\d{0,5}") ? Integer.parseInt(number) : 0;
        if (page == 0) {
            throw new Fail(2, "页码有误");
        }
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(loans.size(), page * PAGE_SIZE); i++) {
            Loan l = loans.get(i);
            long publish = started + l.openHours * 3600_000L;
            long end = publish + l.raiseDays * 86_400_000L;
            int status = l.invested >= l.amount ? 4 : now < publish ? 1 : now > end ? 3 : 2;
            list.add(Http.obj("id", l.id, "borrowTitle", l.title, "annualRate", l.annualRate, "bonusRate", l.bonusRate,
                    "deadline", l.deadline, "deadlineUnit", l.deadlineUnit, "schedules", (int) (l.invested * 100 / l.amount),
                    "borrowStatus", status, "publishTime", publish, "serverTime", now));
        }
        return Http.ok("", "borrows", list);
    }
}
