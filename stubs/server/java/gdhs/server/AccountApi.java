// Stand-in for the app's backend: devices, teen mode, SMS codes, logins, profile, real name, invites.
package gdhs.server;

import static gdhs.server.ApiServer.fail;
import static gdhs.server.ApiServer.obj;
import static gdhs.server.ApiServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import gdhs.server.ApiServer.Call;
import gdhs.server.ApiServer.Err;
import gdhs.server.ApiServer.Route;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

class AccountApi {
    private final ApiServer s;
    private final SecureRandom rnd = new SecureRandom();

    AccountApi(ApiServer s) { this.s = s; }

    private void on(String path, Route r) { s.routes.put(path, r); }

    void register() {
        on("/api/v1/App/CreateEquipment", c -> {
            String code = c.s("code");
            if (code.isEmpty()) throw new Err(4000, "设备码不能为空");
            Model.Device d = s.devices.get(code);
            boolean isNew = d == null;
            if (isNew) {
                d = new Model.Device();
                d.id = s.nextId();
                d.code = code;
                s.devices.put(code, d);
            }
            return obj("equipment_id", d.id, "is_new", isNew, "open_teenage", d.teen ? 1 : 0, "current_time", s.now() / 1000);
        });
        on("/api/v1/Teenager/SetPassword", c -> {
            Model.Device d = device(c);
            String pw = c.s("password");
            if (!pw.matches("\\d{4}")) throw new Err(7002, "请输入4位数字密码");
            if (!pw.equals(c.s("confirm_password"))) throw new Err(7003, "两次输入的密码不一致");
            d.password = pw;
            d.teen = true;
            return result(true);
        });
        on("/api/v1/Teenager/VerifyPassword", c -> {
            Model.Device d = device(c);
            if (!d.teen || d.password.isEmpty()) throw new Err(7004, "未开启青少年模式");
            if (!d.password.equals(c.s("password"))) throw new Err(7001, "密码错误，请重新输入");
            if (c.i("type") == 2) d.teen = false;
            return result(true);
        });
        on("/api/v1/Teenager/ForgetPassword", c -> {
            device(c).resetAsked = true;
            return result(true);
        });
        on("/api/v1/Common/SendCode", this::sendCode);
        on("/api/v1/Common/VerifySmsCode", c -> {
            Model.User u = c.user();
            checkCode("user_destroy", u.mobile, c.s("sms_code"));
            u.smsVerifiedUntil = s.now() + 600_000;
            return result(true);
        });
        on("/api/v1/User/BindMobile", c -> {
            Model.User u = c.user();
            String mobile = c.s("mobile");
            checkCode("bind_mobile", mobile, c.s("sms_code"));
            Model.User other = byMobile(mobile);
            if (other != null && other != u) throw new Err(6003009, "该手机号已被其他账号绑定");
            u.mobile = mobile;
            return result(true);
        });
        on("/api/v1/Login/PhoneCodeLogin", c -> {
            String mobile = c.s("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Err(4001, "请输入正确的手机号");
            checkCode("login", mobile, c.s("code"));
            Model.User u = byMobile(mobile);
            if (u == null) u = newUser("用户", mobile, "");
            return login(u, newToken(u));
        });
        on("/api/v1/Login/PhoneLogin", c -> {
            String t = c.s("verify_token");
            if (!t.startsWith("onekey-")) throw new Err(4003, "一键登录失败，请使用验证码登录");
            String digits = t.replaceAll("\\D", "");
            // The number comes from the token text itself: for example, "onekey-13800001111" gives
            // 13800001111, and a token without such digits gives 199 plus eight digits hashed from
            // the token. A real one-key login gets the number from the carrier's service instead.
            String mobile = digits.matches("1\\d{10}.*") ? digits.substring(0, 11) : "199" + hashDigits(t, 8);
            Model.User u = byMobile(mobile);
            if (u == null) u = newUser("用户", mobile, "");
            return login(u, newToken(u));
        });
        on("/api/v1/Login/Wechat", c -> {
            String openId = c.s("open_id");
            if (openId.isEmpty() || c.s("access_token").isEmpty()) throw new Err(4004, "微信授权失败，请重试");
            Model.User u = null;
            for (Model.User x : s.users.values()) if (openId.equals(x.openId)) u = x;
            if (u == null) u = newUser("微信用户", "", openId);
            return login(u, newToken(u));
        });
        on("/api/v1/User/Info", c -> login(c.user(), c.token));
        on("/api/v1/User/Logout", c -> {
            c.user();
            s.tokens.remove(c.token);
            return obj("result", true);
        });
        on("/api/v1/User/Destroy", c -> {
            Model.User u = c.user();
            if (!u.id.equals(c.s("user_id"))) throw new Err(4000, "用户信息不一致");
            if (!u.mobile.isEmpty() && u.smsVerifiedUntil < s.now()) throw new Err(4006, "请先完成短信验证");
            s.users.remove(u.id);
            s.tokens.values().removeIf(u.id::equals);
            s.out("user " + u.id + " destroyed, reason: " + c.s("reason"));
            return obj("result", true);
        });
        on("/api/v1/User/UpdateInfo", c -> {
            Model.User u = c.user();
            String nick = c.s("nickname").trim(), birthday = c.s("birthday").trim();
            if (nick.isEmpty() || nick.length() > 20) throw new Err(4000, "昵称需为1-20个字");
            if (!birthday.isEmpty()) {
                try {
                    if (LocalDate.parse(birthday, DateTimeFormatter.ofPattern("yyyy-M-d")).isAfter(s.today())) throw new Err(4000, "生日不能晚于今天");
                } catch (java.time.format.DateTimeParseException e) {
                    throw new Err(4000, "生日格式不正确");
                }
            }
            u.nickname = nick;
            u.avatar = c.s("avatar");
            u.birthday = birthday;
            return result(true);
        });
        on("/api/v1/User/UpdateCity", c -> setArea(c.user(), c));
        on("/api/v1/User/UpdateCityAndBindInvite", c -> {
            Model.User u = c.user();
            if (!c.s("invite_code").trim().isEmpty()) bindInvite(u, c.s("invite_code"));
            return setArea(u, c);
        });
        on("/api/v1/User/BindInviteCode", c -> {
            bindInvite(c.user(), c.s("invite_code"));
            return result(true);
        });
        on("/api/v1/User/FinRealAuth", c -> {
            Model.User u = c.user();
            return obj("real_name", u.realName, "id_card_number", u.idCard, "status", u.idCard.isEmpty() ? 0 : 2);
        });
        on("/api/v1/User/AddRealAuth", this::addRealAuth);
        on("/api/v1/User/Feedback", c -> {
            String content = c.s("content").trim();
            if (content.isEmpty()) throw new Err(4000, "请填写问题描述");
            if (content.length() > 200) throw new Err(4000, "问题描述不能超过200字");
            s.feedback.add((c.u == null ? "-" : c.u.id) + "|" + c.i("type") + "|" + c.s("contact") + "|" + c.s("img") + "|" + content);
            return obj("result", true);
        });
        on("/api/v1/User/MyInviter", c -> {
            Model.User u = c.user();
            Model.User inv = s.users.get(u.inviterId);
            return obj("invite_list", invitees(u, 1), "inviter_info", inv == null ? obj("user_id", "", "nickname", "", "invite_time", "", "avatar", "")
                    : inviter(inv, u.invitedAt));
        });
        on("/api/v1/User/InviteList", c -> obj("invite_list", invitees(c.user(), Math.max(1, c.i("page"))), "inviter_info",
                obj("user_id", "", "nickname", "", "invite_time", "", "avatar", "")));
        on("/api/v1/User/VipInviteList", this::vipInviteList);
        on("/api/v2/User/InvitePoster", c -> {
            Model.User u = c.user();
            String share = s.base + "/h5/invite?invite_code=" + u.inviteCode;
            JsonArray posters = new JsonArray();
            for (int i = 1; i <= 3; i++) posters.add(s.base + "/img/poster-" + i + ".png?code=" + u.inviteCode);
            String qr = s.base + "/img/qrcode-" + u.inviteCode + ".png";
            return obj("poster_list", posters, "posters", posters.deepCopy(), "user_info", obj("user_id", u.id, "nickname", u.nickname,
                    "invite_qrcode", qr, "invite_code", u.inviteCode, "qrcode", qr), "share_url", share, "invite_code", u.inviteCode);
        });
        on("/api/v1/Reward/AliFullAuthInfo", c -> {
            Model.User u = c.user();
            // The app_id and sign values are fixed here, whereas a real Alipay auth string carries
            // the merchant's app id and an RSA2 signature over the other fields.
            return obj("auth_info", "apiname=com.alipay.account.auth&app_id=local&biz_type=openservice&product_id=APP_FAST_LOGIN"
                    + "&scope=kuaijie&auth_type=AUTHACCOUNT&target_id=" + u.id + "-" + s.now() + "&sign_type=RSA2&sign=local");
        });
        on("/api/v1/Reward/BandAccount", c -> {
            Model.User u = c.user();
            if (c.s("auth_code").isEmpty()) throw new Err(6006035, "支付宝授权失败");
            // The auth code itself is stored as the bound account. Alipay issues such a code to be
            // exchanged for a user id, and that exchange is not done here.
            u.alipay = c.s("auth_code");
            return result(true);
        });
    }

    private Model.Device device(Call c) throws Err {
        Model.Device d = s.devices.get(c.s("equipment_code"));
        if (d == null) throw new Err(7000, "设备未注册");
        return d;
    }

    private JsonObject sendCode(Call c) throws Err {
        String type = c.s("sms_type"), mobile = c.s("mobile");
        if (type.equals("user_destroy")) {
            Model.User u = c.u != null ? c.u : s.users.get(c.s("user_id"));
            if (u == null || u.mobile.isEmpty()) return fail("账号未绑定手机号");
            mobile = u.mobile;
        } else if (!type.equals("login") && !type.equals("bind_mobile")) {
            return fail("短信类型错误");
        }
        if (!mobile.matches("1\\d{10}")) return fail("请输入正确的手机号");
        if (c.s("captcha_verify_param").isEmpty()) return fail("人机验证未通过");
        if (type.equals("bind_mobile")) {
            Model.User other = byMobile(mobile);
            if (other != null && other != c.u) return fail("该手机号已被其他账号绑定");
        }
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        s.smsCodes.remove(type + ":" + mobile);
        s.smsCodes.put(type + ":" + mobile, code);
        // The code is only printed to the console, not sent by SMS. Tests read it back through
        // ApiServer.lastSmsCode.
        s.out("SMS to " + mobile + " (" + type + "): verification code " + code);
        return result(true);
    }

    private void checkCode(String type, String mobile, String code) throws Err {
        if (code.isEmpty()) throw new Err(4002, "请输入验证码");
        if (!code.equals(s.smsCodes.get(type + ":" + mobile))) throw new Err(4002, "验证码错误");
        s.smsCodes.remove(type + ":" + mobile);
    }

    private Model.User byMobile(String mobile) {
        for (Model.User u : s.users.values()) if (!mobile.isEmpty() && mobile.equals(u.mobile)) return u;
        return null;
    }

    private Model.User newUser(String prefix, String mobile, String openId) {
        Model.User u = new Model.User();
        u.id = s.nextId();
        u.nickname = prefix + u.id;
        u.mobile = mobile;
        u.openId = openId;
        u.inviteCode = "GD" + u.id;
        u.avatar = s.base + "/img/avatar.png";
        u.created = s.now();
        s.users.put(u.id, u);
        s.out("new user " + u.id + (mobile.isEmpty() ? " (wechat " + openId + ")" : " (" + mobile + ")"));
        return u;
    }

    private String newToken(Model.User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(t, u.id);
        return t;
    }

    private JsonObject login(Model.User u, String token) {
        JsonObject bean = userBean(u);
        return obj("user_data", bean, "token_data", obj("user_token", token, "token_expire", String.valueOf(s.now() / 1000 + 30 * 86400)),
                "task_data", RewardApi.redPacketData(s, u), "user_info", bean.deepCopy());
    }

    JsonObject userBean(Model.User u) {
        boolean vip = u.vipEnd > s.now();
        long vipDays = vip ? (u.vipEnd - s.now() + 86_399_999L) / 86_400_000L : 0;
        String masked = u.mobile.length() == 11 ? u.mobile.substring(0, 3) + "****" + u.mobile.substring(7) : "";
        JsonObject cfg = s.cat.getAsJsonObject("app_config");
        return obj("user_id", u.id, "nickname", u.nickname, "avatar", u.avatar, "mobile", masked, "sex", 0, "intro", "", "email", "",
                "birthday", u.birthday, "country", u.country, "province", u.province, "city", u.city, "district", u.district,
                "is_vip", vip ? 1 : 0, "vip_end_time", String.valueOf(u.vipEnd / 1000), "role", 0, "role_name", "", "ranking", "",
                "has_msg", u.msgRead ? 0 : 1, "is_bind_wx", u.openId.isEmpty() ? 0 : 1, "mobile_text", masked,
                "is_bind_mobile", !u.mobile.isEmpty(), "source", u.openId.isEmpty() ? "mobile" : "wechat",
                "is_new_stage", RewardApi.newStage(s, u), "vip_days", String.valueOf(vipDays), "vip_background_img", cfg.get("vip_bk_img"),
                "is_show_invite", true, "fx_level", RewardApi.fxLevel(s, u), "vip_bk_img", cfg.get("vip_bk_img"),
                "vip_bk_text", cfg.get("vip_bk_text"), "is_message_read", u.msgRead ? 0 : 1,
                "is_cash", u.withdrawals > 0 || u.cash < 30, "income_draw_money", u.cash);
    }

    private JsonObject setArea(Model.User u, Call c) throws Err {
        if (c.s("province").isEmpty() || c.s("city").isEmpty()) throw new Err(4000, "请选择所在地区");
        u.country = c.s("country").isEmpty() ? "中国" : c.s("country");
        u.province = c.s("province");
        u.city = c.s("city");
        u.district = c.s("district");
        u.adCode = c.s("ad_code");
        return result(true);
    }

    private void bindInvite(Model.User u, String raw) throws Err {
        String code = raw.trim().toUpperCase();
        Model.User inv = null;
        for (Model.User x : s.users.values()) if (x.inviteCode.equals(code)) inv = x;
        if (inv == null) throw new Err(4005, "邀请码不存在");
        if (inv == u) throw new Err(4005, "不能填写自己的邀请码");
        if (!u.inviterId.isEmpty()) throw new Err(4005, "已绑定过邀请人");
        if (u.id.equals(inv.inviterId)) throw new Err(4005, "不能互相邀请");
        u.inviterId = inv.id;
        u.invitedAt = s.now();
        long coins = s.cat.get("invite_coins").getAsLong();
        inv.coins += coins;
        inv.inviteCoins.put(u.id, coins);
        s.log(inv.coinLog, "邀请好友" + u.nickname, 1, coins, 0, "");
        s.log(inv.vipCoinLog, "邀请好友" + u.nickname, 1, coins, 0, "");
    }

    private List<Model.User> inviteesOf(Model.User u) {
        List<Model.User> l = new ArrayList<>();
        for (Model.User x : s.users.values()) if (u.id.equals(x.inviterId)) l.add(x);
        l.sort(Comparator.comparingLong((Model.User x) -> x.invitedAt).reversed());
        return l;
    }

    private JsonObject inviter(Model.User x, long time) {
        return obj("user_id", x.id, "nickname", x.nickname, "invite_time", s.fmt(time, "yyyy-MM-dd HH:mm"), "avatar", x.avatar);
    }

    private JsonArray invitees(Model.User u, int page) {
        JsonArray a = new JsonArray();
        List<Model.User> l = inviteesOf(u);
        for (int i = (page - 1) * 20; i < Math.min(l.size(), page * 20); i++) a.add(inviter(l.get(i), l.get(i).invitedAt));
        return a;
    }

    private JsonObject vipInviteList(Call c) throws Err {
        Model.User u = c.user();
        int page = Math.max(1, c.i("page")), byTime = c.i("register_time"), byGold = c.i("reward_gold");
        List<Model.User> l = inviteesOf(u);
        if (byTime != 0) l.sort(Comparator.comparingLong((Model.User x) -> x.created));
        if (byTime == 2) java.util.Collections.reverse(l);
        if (byGold != 0) l.sort(Comparator.comparingLong((Model.User x) -> reward(u, x)));
        if (byGold == 2) java.util.Collections.reverse(l);
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * 20; i < Math.min(l.size(), page * 20); i++) {
            Model.User x = l.get(i);
            JsonArray tags = new JsonArray();
            if (x.vipEnd > s.now()) tags.add("VIP");
            if (!x.idCard.isEmpty()) tags.add("已实名");
            a.add(obj("user_id", x.id, "nickname", x.nickname, "avatar", x.avatar, "invite_time", s.fmt(x.invitedAt, "yyyy-MM-dd"),
                    "register_date", s.fmt(x.created, "yyyy-MM-dd"), "reward_gold", String.valueOf(reward(u, x)), "tag_list", tags));
        }
        return obj("invite_list", a, "page", page);
    }

    private static long reward(Model.User u, Model.User x) { return u.inviteCoins.getOrDefault(x.id, 0L); }

    private JsonObject addRealAuth(Call c) throws Err {
        Model.User u = c.user();
        String name = c.s("real_name").trim(), id = c.s("id_card_number").trim().toUpperCase();
        if (!u.idCard.isEmpty()) throw new Err(6006025, "已完成实名认证");
        if (name.length() < 2 || name.length() > 20) throw new Err(6006023, "请输入真实姓名");
        if (!validIdCard(id)) throw new Err(6006023, "身份证号码有误");
        LocalDate birth;
        try {
            birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (java.time.format.DateTimeParseException e) {
            throw new Err(6006023, "身份证号码有误");
        }
        if (birth.plusYears(18).isAfter(s.today())) throw new Err(6006024, "未满18周岁无法认证");
        for (Model.User x : s.users.values()) if (x != u && id.equals(x.idCard)) throw new Err(6006023, "该身份证已被其他账号认证");
        u.realName = name;
        u.idCard = id;
        return result(true);
    }

    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[0-9X]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static String hashDigits(String t, int n) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(t.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (int i = 0; b.length() < n; i++) b.append((h[i] & 0xff) % 10);
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
