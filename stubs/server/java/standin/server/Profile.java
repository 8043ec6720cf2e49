// Stand-in for the lending platform's server: feedback, avatar upload and the invite (share) info
// with its QR code image, made with zxing and served over http.
package standin.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import standin.server.Http.Fail;
import standin.server.Http.Req;
import standin.server.State.User;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import javax.imageio.ImageIO;

final class Profile {
    private final State s;

    Profile(State s) {
        this.s = s;
    }

    void routes(Map<String, Http.Route> m) {
        m.put("/opinion/app/add", this::feedback);
        m.put("/acount/face/app/update", this::avatar);
        m.put("/invite/app/inviteFriend", this::share);
    }

    /** userId (empty for a guest) and content. */
    private Object feedback(Req r) {
        String userId = r.p("userId");
        if (!userId.isEmpty() && !s.users.containsKey(userId)) {
            throw new Fail(-1, "用户未登录、或登录过期，请重新登录");
        }
        if (r.p("content").isEmpty()) {
            throw new Fail(2, "请输入您的意见内容");
        }
        State.Feedback f = new State.Feedback();
        f.userId = userId;
        f.content = r.p("content");
        f.time = System.currentTimeMillis();
        s.feedback.add(f);
        return Http.ok("感谢您的反馈");
    }

    /** Multipart: userId, token and the image file "face" (JPEG or PNG); it replaces the old one. */
    private Object avatar(Req r) {
        User u = s.auth(r);
        byte[] image = r.files.get("face");
        if (image == null || image.length == 0) {
            throw new Fail(2, "请选择头像图片");
        }
        boolean jpeg = image.length > 2 && (image[0] & 0xFF) == 0xFF && (image[1] & 0xFF) == 0xD8;
        boolean png = image.length > 4 && image[0] == (byte) 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
        if (!jpeg && !png) {
            throw new Fail(3, "头像须为JPG或PNG图片");
        }
        s.files.remove(u.face);
        u.face = "upload/face/" + u.userId + "-" + s.nextId() + (png ? ".png" : ".jpg");
        s.files.put(u.face, image);
        return Http.ok("头像上传成功");
    }

    /** The user's referral code and invite link; qrcodeUri is the http path of the link's QR code. */
    private Object share(Req r) throws IOException, WriterException {
        User u = s.auth(r);
        String link = StandInServer.HTTPS_BASE + "/user/register?tjCode=" + u.tjCode;
        String path = "qrcode/" + u.userId + ".png";
        if (!s.files.containsKey(path)) {
            BitMatrix m = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    img.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            s.files.put(path, out.toByteArray());
        }
        return Http.ok("", "userName", u.userName, "userTjCode", u.tjCode, "qrcodeUri", "/" + path, "uri", link);
    }
}
