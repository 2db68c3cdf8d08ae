// Stand-in for the app's backend: tasks, check-ins, ads and ad awards, coins, cash, withdrawals, VIP income, 共创分.
package gdhs.server;

import static gdhs.server.ApiServer.obj;
import static gdhs.server.ApiServer.result;
import static gdhs.server.ApiServer.yuan;
import static gdhs.server.ApiServer.yuanShort;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import gdhs.server.ApiServer.Call;
import gdhs.server.ApiServer.Err;
import gdhs.server.ApiServer.Route;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Registers the welfare routes on the shared ApiServer: tasks, check-ins, ad awards, income pages,
 * withdrawals and 共创分 exchange. Rules come from the catalogue JSON in s.cat, and changes go to the
 * caller's in-memory Model.User. status() derives task progress each time from the keys in
 * finished and claimed, from adCount and from other user fields. Daily tasks carry today's date in
 * their keys, so they start over each day. receive() claims a status-2 task and credits its coins
 * or cash, and adAward() decrypts its body with aesKey() before counting it. VIP income becomes
 * available once a credit is older than vip_freeze_days, less vipSpent.
 */
class RewardApi {
    private final ApiServer s;

    RewardApi(ApiServer s) { this.s = s; }

    private void on(String path, Route r) { s.routes.put(path, r); }

    static boolean newStage(ApiServer s, Model.User u) { return s.now() - u.created < 7 * 86_400_000L; }

    static int fxLevel(ApiServer s, Model.User u) {
        long n = s.users.values().stream().filter(x -> u.id.equals(x.inviterId)).count();
        return n >= 50 ? 4 : n >= 20 ? 3 : n >= 5 ? 2 : 1;
    }

    static JsonObject redPacketData(ApiServer s, Model.User u) {
        JsonObject rp = s.cat.getAsJsonObject("red_packet");
        String coins = s.cat.getAsJsonObject("ad_coins").get("novice_red_pkg").getAsString();
        return obj("task_id", u.redPkg ? "" : rp.get("task_id").getAsString(), "red_pkg_money", u.redPkg ? 0 : rp.get("money").getAsInt(),
                "max_gold_num", coins, "ad_is_lock", false, "btn_text", "看视频再领" + coins + "金币", "result", true);
    }

    void register() {
        on("/api/v1/Task/NoviceModule", c -> {
            Model.User u = c.user();
            JsonObject list = checkinList(u, 1);
            return obj("module_title", "新人福利", "begin_date", list.get("begin_date"), "end_date", list.get("end_date"),
                    "is_new_stage", newStage(s, u), "checkin_data", obj("begin_date", list.get("begin_date"), "end_date", list.get("end_date"),
                            "checkin_status", signed(u, 1, s.today()) ? 1 : 0, "checkin_list", list.get("checkin_list")),
                    "task_list", tasks(u, "novice"));
        });
        on("/api/v1/Task/BookModule", c -> bookModule(c.user(), 4));
        on("/api/v1/Task/TaskInfo", c -> bookModule(c.user(), c.i("task_action")));
        on("/api/v1/Task/DailyModule", c -> {
            Model.User u = c.user();
            return obj("module_title", "日常福利", "task_list", tasks(u, "daily"),
                    "pop_window", obj("message", "看小视频，领金币\n每看一个得" + task("5").get("coins").getAsLong() + "金币", "is_pop", count(u, "award:ad_play_page") == 0));
        });
        on("/api/v1/User/BeginnerSGuide", c -> {
            Model.User u = c.user();
            for (String m : new String[]{"novice", "daily"})
                for (JsonElement e : tasks(u, m)) if (e.getAsJsonObject().get("user_status").getAsInt() == 2)
                    return obj("task_id", e.getAsJsonObject().get("task_id"), "task_action", e.getAsJsonObject().get("task_action"));
            JsonObject ad = task("5");
            return ad != null && status(u, ad) == 1 ? obj("task_id", "5", "task_action", 5) : obj("task_id", "", "task_action", 0);
        });
        on("/api/v1/Task/FinishTask", c -> {
            Model.User u = c.user();
            JsonObject t = needTask(c.s("task_id"));
            String rule = t.get("rule").getAsString();
            if (rule.equals("finish")) {
                u.finished.add(key(t, ""));
                return result(true);
            }
            if (rule.equals("stages")) {
                for (JsonElement it : t.getAsJsonArray("items")) {
                    String k = key(t, it.getAsJsonObject().get("sort").getAsString());
                    if (!u.finished.contains(k)) {
                        u.finished.add(k);
                        return result(true);
                    }
                }
                return ApiServer.fail("今日奖励已全部完成");
            }
            return ApiServer.fail("任务条件未达成");
        });
        on("/api/v1/Task/GetRedPkgMoney", c -> {
            claimRedPacket(c.user());
            return result(true);
        });
        on("/api/v1/Reward/Receive", c -> receive(c.user(), needTask(c.s("task_id"))));
        on("/api/v1/CheckIn/CheckinList", c -> checkinList(c.user(), type(c)));
        on("/api/v1/CheckIn/ChangeRemind", c -> {
            c.user().remind.put(type(c), c.i("status") == 1 ? 1 : 2);
            return result(true);
        });
        on("/api/v1/CheckIn/CheckAdd", this::checkAdd);
        on("/api/v1/Ad/GetAdList", c -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : s.cat.getAsJsonArray("ads")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("task_id", "0");
                a.add(o);
            }
            return obj("ad_list", a);
        });
        on("/api/v1/Ad/ReportPlayData", c -> {
            if (c.u != null) c.u.adCount.merge("play:" + c.s("position_code") + ":" + s.today(), 1, Integer::sum);
            s.out("ad play " + c.s("position_code") + " ad " + c.s("ad_id") + "/" + c.s("sub_ad_id") + " ecpm " + c.s("ecpm"));
            return result(true);
        });
        on("/api/v2/Ad/GetAdAward", this::adAward);
        on("/api/v1/User/IncomeData", c -> {
            Model.User u = c.user();
            long pending = u.cashLog.stream().filter(l -> l.source == 1 && l.remark.equals("审核中")).mapToLong(l -> l.num).sum();
            return income(String.valueOf(u.coins), u.cash, pending, "提现审核中的金额");
        });
        on("/api/v1/Vip/UserVipIncomeData", c -> {
            Model.User u = c.user();
            long coins = u.vipCoinLog.stream().mapToLong(l -> l.num).sum();
            return income(String.valueOf(coins), vipAvailable(u), vipFrozen(u), "好友开通VIP的分成" + days() + "天后解冻");
        });
        on("/api/v1/User/IncomeLog", c -> logList(c.i("income_type") == 1 ? c.user().cashLog : c.user().coinLog, c.i("income_type")));
        on("/api/v1/Vip/VipIncomeLog", c -> logList(c.i("income_type") == 1 ? c.user().vipCashLog : c.user().vipCoinLog, c.i("income_type")));
        on("/api/v2/Reward/GetApplyList", c -> applyList(c.user(), false));
        on("/api/v1/Reward/GetVipApplyList", c -> applyList(c.user(), true));
        on("/api/v2/Reward/ApplyWithdraw", c -> withdraw(c.user(), c.s("money"), false));
        on("/api/v1/Reward/ApplyVipWithdraw", c -> withdraw(c.user(), c.s("money"), true));
        on("/api/v1/DpValue/MyDpValue", c -> gcf(c.user(), "", ""));
        on("/api/v1/DpValue/DpValueCalc", c -> gcf(c.user(), c.s("income_money"), c.s("vip_income_money")));
        on("/api/v1/DpValue/DpValueConfirm", this::dpConfirm);
        on("/api/v1/DpValue/DpValueList", c -> {
            JsonArray a = new JsonArray();
            for (Model.Log l : c.user().dpLog)
                a.add(obj("title", l.title, "symbol", l.symbol, "income_num", yuan(l.num), "show_date", s.fmt(l.time, "yyyy-MM-dd HH:mm")));
            return obj("dp_value_list", a);
        });
    }

    // ---- tasks ----

    private JsonObject task(String id) {
        for (JsonElement e : s.cat.getAsJsonArray("tasks")) if (e.getAsJsonObject().get("task_id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject needTask(String id) throws Err {
        JsonObject t = task(id);
        if (t == null) throw new Err(5000, "任务不存在");
        return t;
    }

    /** Key of a task (or of one stage) in the user's finished/claimed sets; daily tasks get today's date. */
    private String key(JsonObject t, String sort) {
        String k = "task:" + t.get("task_id").getAsString() + (sort.isEmpty() ? "" : "#" + sort);
        return t.has("daily") && t.get("daily").getAsBoolean() ? k + "@" + s.today() : k;
    }

    private int count(Model.User u, String what) { return u.adCount.getOrDefault(what + ":" + s.today(), 0); }

    /** 1 = to do, 2 = reward waiting, 3 = done; computed from what the user did. */
    private int status(Model.User u, JsonObject t) {
        String k = key(t, "");
        boolean claimed = u.claimed.contains(k);
        switch (t.get("rule").getAsString()) {
            case "redpkg": return u.redPkg ? 3 : 2;
            case "finish": return claimed ? 3 : u.finished.contains(k) ? 2 : 1;
            case "profile": return claimed ? 3 : u.birthday.isEmpty() ? 1 : 2;
            case "withdraw": return u.withdrawals > 0 ? 3 : 1;
            case "checkin": return signed(u, 2, s.today()) ? 3 : 1;
            case "ad": return count(u, "award:ad_play_page") >= t.get("limit").getAsInt() ? 3 : 1;
            case "watch": return claimed ? 3 : u.watched.getOrDefault(s.today().toString(), 0L) >= t.get("watch_second").getAsLong() ? 2 : 1;
            case "collect": return claimed ? 3 : u.collects.isEmpty() ? 1 : 2;
            case "invite": return claimed ? 3 : s.users.values().stream().anyMatch(x -> u.id.equals(x.inviterId)) ? 2 : 1;
            case "stages": {
                boolean all = true;
                for (JsonElement it : t.getAsJsonArray("items")) {
                    int st = stage(u, t, it.getAsJsonObject().get("sort").getAsString());
                    if (st == 2) return 2;
                    all &= st == 3;
                }
                return all ? 3 : 1;
            }
            default: return 1;
        }
    }

    /** A stage: 3 claimed, 2 finished, 1 the current one, 0 a later one. */
    private int stage(Model.User u, JsonObject t, String sort) {
        for (JsonElement it : t.getAsJsonArray("items")) {
            String k = key(t, it.getAsJsonObject().get("sort").getAsString());
            int st = u.claimed.contains(k) ? 3 : u.finished.contains(k) ? 2 : 1;
            if (it.getAsJsonObject().get("sort").getAsString().equals(sort)) return st;
            if (st == 1) return 0;
        }
        return 0;
    }

    private JsonObject taskJson(Model.User u, JsonObject t) {
        int st = status(u, t);
        JsonArray items = new JsonArray();
        if (t.has("items")) for (JsonElement it : t.getAsJsonArray("items")) {
            JsonObject i = it.getAsJsonObject();
            items.add(obj("day", i.get("day"), "title", i.get("title"), "status", stage(u, t, i.get("sort").getAsString()), "sort", i.get("sort")));
        }
        JsonElement ext = com.google.gson.JsonNull.INSTANCE;
        if (t.has("book_id")) ext = obj("today_finish", st >= 2, "watch_second", t.get("watch_second"), "business_type", "1",
                "business_id", t.get("book_id"), "collection_id", t.get("book_id"), "chapter_id", t.get("chapter_id"));
        long lock = t.get("rule").getAsString().equals("ad") ? Math.max(0, u.adLockUntil - s.now()) / 1000 : 0;
        return obj("task_id", t.get("task_id"), "task_title", t.get("task_title"), "award_text", t.get("award_text"), "sub_title", t.get("sub_title"),
                "task_action", t.get("task_action"), "user_status", st, "btn_text", t.getAsJsonArray("btn_text").get(st - 1),
                "award_type", t.get("award_type"), "lock_second", lock, "item", items, "ext_info", ext);
    }

    private JsonArray tasks(Model.User u, String module) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.cat.getAsJsonArray("tasks"))
            if (e.getAsJsonObject().get("module").getAsString().equals(module)) a.add(taskJson(u, e.getAsJsonObject()));
        return a;
    }

    private JsonObject bookModule(Model.User u, int action) {
        JsonArray list = tasks(u, "book");
        JsonElement info = com.google.gson.JsonNull.INSTANCE;
        for (JsonElement e : s.cat.getAsJsonArray("tasks"))
            if (info.isJsonNull() && e.getAsJsonObject().get("task_action").getAsInt() == action) info = taskJson(u, e.getAsJsonObject());
        return obj("module_title", "看剧福利", "task_list", list, "task_info", info);
    }

    private void claimRedPacket(Model.User u) throws Err {
        if (u.redPkg) throw new Err(5002, "红包已领取");
        u.redPkg = true;
        long money = s.cat.getAsJsonObject("red_packet").get("money").getAsLong();
        u.cash += money;
        s.log(u.cashLog, "新人红包", 1, money, 0, "");
    }

    private JsonObject receive(Model.User u, JsonObject t) throws Err {
        String rule = t.get("rule").getAsString();
        if (rule.equals("redpkg")) {
            claimRedPacket(u);
            return taskData(t, s.cat.getAsJsonObject("red_packet").get("money").getAsLong(), 0);
        }
        int st = status(u, t);
        if (st == 3) throw new Err(5002, "奖励已领取");
        if (st != 2) throw new Err(5001, "任务未完成");
        long coins = t.has("coins") ? t.get("coins").getAsLong() : 0, money = t.has("money") ? t.get("money").getAsLong() : 0;
        String k = key(t, "");
        if (rule.equals("stages")) for (JsonElement it : t.getAsJsonArray("items")) {
            String sort = it.getAsJsonObject().get("sort").getAsString();
            if (stage(u, t, sort) == 2) {
                k = key(t, sort);
                coins = it.getAsJsonObject().get("title").getAsLong();
                break;
            }
        }
        u.claimed.add(k);
        u.coins += coins;
        u.cash += money;
        if (coins > 0) s.log(u.coinLog, t.get("task_title").getAsString(), 1, coins, 0, "");
        if (money > 0) s.log(u.cashLog, t.get("task_title").getAsString(), 1, money, 0, "");
        return taskData(t, money, coins);
    }

    private JsonObject taskData(JsonObject t, long money, long coins) {
        return obj("task_id", t.get("task_id"), "red_pkg_money", money, "max_gold_num", String.valueOf(coins), "ad_is_lock", false,
                "btn_text", "", "result", true);
    }

    // ---- check-in ----

    private int type(Call c) throws Err {
        int t = c.i("check_type");
        if (t != 1 && t != 2) throw new Err(4000, "签到类型错误");
        return t;
    }

    private LocalDate begin(Model.User u, int type) {
        LocalDate today = s.today();
        return type == 1 ? java.time.Instant.ofEpochMilli(u.created).atZone(java.time.ZoneId.systemDefault()).toLocalDate()
                : today.minusDays(today.getDayOfWeek().getValue() - DayOfWeek.MONDAY.getValue());
    }

    private boolean signed(Model.User u, int type, LocalDate d) { return u.checkins.contains(type + ":" + d); }

    private JsonObject checkinCfg(int type) { return s.cat.getAsJsonObject("checkin").getAsJsonObject(String.valueOf(type)); }

    private JsonObject checkinList(Model.User u, int type) {
        JsonObject cfg = checkinCfg(type);
        LocalDate b = begin(u, type), today = s.today();
        JsonArray list = new JsonArray();
        int n = 0;
        for (int i = 0; i < 7; i++) {
            LocalDate d = b.plusDays(i);
            boolean done = signed(u, type, d);
            if (done) n++;
            list.add(obj("day", "第" + (i + 1) + "天", "title", cfg.getAsJsonArray("coins").get(i).getAsString(), "status", done ? 1 : 0,
                    "is_today", d.equals(today), "re_checkin", d.isBefore(today) && !done));
        }
        String btn;
        int idx = (int) (today.toEpochDay() - b.toEpochDay());
        if (idx >= 0 && idx < 7 && !signed(u, type, today)) btn = "立即签到领" + cfg.getAsJsonArray("coins").get(idx).getAsString() + "金币";
        else if (idx >= 0 && idx < 7 && !u.claimed.contains("bonus:" + type + ":" + today)) btn = "看视频再领" + cfg.get("bonus").getAsString() + "金币";
        else btn = "签到完成";
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("MM.dd");
        return obj("pop_title", cfg.get("pop_title"), "begin_date", f.format(b), "end_date", f.format(b.plusDays(6)), "total_num", "7",
                "checkin_num", String.valueOf(n), "open_remind", u.remind.getOrDefault(type, 2) == 1 ? 1 : 0,
                "encourage_text", cfg.get("encourage_text"), "btn_text", btn, "checkin_list", list);
    }

    private JsonObject checkAdd(Call c) throws Err {
        Model.User u = c.user();
        int type = type(c);
        boolean again = c.i("is_check_again") == 1;
        LocalDate b = begin(u, type), d = again ? s.today().minusDays(c.i("check_again_day")) : s.today();
        int idx = (int) (d.toEpochDay() - b.toEpochDay());
        if (type == 1 && (s.today().toEpochDay() - b.toEpochDay()) >= 7) throw new Err(5003, "新人签到活动已结束");
        if (again && (idx < 0 || !d.isBefore(s.today()))) throw new Err(5005, "补签日期无效");
        if (signed(u, type, d)) throw new Err(5004, again ? "该日已签到" : "今日已签到");
        u.checkins.add(type + ":" + d);
        long coins = checkinCfg(type).getAsJsonArray("coins").get(idx).getAsLong();
        u.coins += coins;
        s.log(u.coinLog, again ? "补签奖励" : "签到奖励", 1, coins, 0, "");
        return obj("result", true, "btn_text", again ? "签到完成" : "看视频再领" + checkinCfg(type).get("bonus").getAsString() + "金币", "ad_is_lock", false);
    }

    // ---- ads ----

    /**
     * The award body is AES/CBC/PKCS5Padding with iv and data in base64 (standard alphabet; line
     * breaks and the URL-safe alphabet are accepted too); the plaintext is UTF-8 JSON. The key is the
     * UTF-8 bytes of System.getProperty("gdhs.aes.key", "0123456789abcdef0123456789abcdef") (16, 24
     * or 32 characters; the 32-character default is an AES-256 key), as utils.AesCbcEncryptor reads it.
     */
    static byte[] aesKey() { return System.getProperty("gdhs.aes.key", "0123456789abcdef0123456789abcdef").getBytes(StandardCharsets.UTF_8); }

    private static byte[] b64(String t) { return Base64.getMimeDecoder().decode(t.replace('-', '+').replace('_', '/')); }

    private JsonObject adAward(Call c) throws Err {
        Model.User u = c.user();
        JsonObject p;
        try {
            Cipher ci = Cipher.getInstance("AES/CBC/PKCS5Padding");
            ci.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey(), "AES"), new IvParameterSpec(b64(c.s("iv"))));
            p = JsonParser.parseString(new String(ci.doFinal(b64(c.s("data"))), StandardCharsets.UTF_8)).getAsJsonObject();
            if (p.get("play_end_time").getAsLong() < p.get("play_start_time").getAsLong()) throw new IllegalArgumentException();
        } catch (Exception e) {
            throw new Err(5010, "奖励数据校验失败");
        }
        String pos = p.has("position_code") ? p.get("position_code").getAsString() : "";
        JsonObject coinsCfg = s.cat.getAsJsonObject("ad_coins");
        long coins;
        boolean next = false;
        String today = s.today().toString();
        int award = count(u, "award:" + pos);
        if (pos.equals("ad_play_page")) {
            JsonObject t = task("5");
            int limit = t.get("limit").getAsInt();
            if (award >= limit) throw new Err(5006, "今日观看次数已达上限");
            coins = t.get("coins").getAsLong();
            next = award + 1 < limit;
            u.adLockUntil = s.now() + t.get("lock_second").getAsLong() * 1000;
        } else if (pos.equals("novice_checkin") || pos.equals("daily_checkin")) {
            int type = pos.startsWith("novice") ? 1 : 2;
            if (!signed(u, type, s.today())) throw new Err(5008, "请先签到");
            if (!u.claimed.add("bonus:" + type + ":" + today)) throw new Err(5002, "奖励已领取");
            coins = checkinCfg(type).get("bonus").getAsLong();
        } else if (pos.endsWith("_re") || pos.equals("chapter_unlock")) {
            coins = 0;
        } else {
            if (award >= 10) throw new Err(5006, "今日观看次数已达上限");
            coins = (coinsCfg.has(pos) ? coinsCfg.get(pos) : coinsCfg.get("default")).getAsLong();
        }
        u.adCount.merge("award:" + pos + ":" + today, 1, Integer::sum);
        u.coins += coins;
        if (coins > 0) s.log(u.coinLog, "看视频奖励", 1, coins, 0, "");
        return obj("award_type", coins > 0 ? 2 : 1, "gold_type", 1, "gold_num", String.valueOf(coins), "money_num", "0", "next_ad", next,
                "gold_text", next ? "再看一个领" + coins + "金币" : "");
    }

    // ---- income and withdrawals ----

    private int days() { return s.cat.get("vip_freeze_days").getAsInt(); }

    private long vipFrozen(Model.User u) {
        long edge = s.now() - days() * 86_400_000L;
        return u.vipCredits.stream().filter(x -> x[1] > edge).mapToLong(x -> x[0]).sum();
    }

    private long vipAvailable(Model.User u) {
        return u.vipCredits.stream().mapToLong(x -> x[0]).sum() - vipFrozen(u) - u.vipSpent;
    }

    private JsonObject income(String coins, long money, long freeze, String freezeText) {
        List<Model.Log> all = new ArrayList<>();
        List<String> who = new ArrayList<>();
        for (Model.User x : s.users.values()) for (Model.Log l : x.cashLog) if (l.source == 1) { all.add(l); who.add(x.nickname); }
        JsonArray tx = new JsonArray();
        for (int i = all.size() - 1; i >= 0 && tx.size() < 10; i--) tx.add(who.get(i) + " 提现" + yuanShort(all.get(i).num) + "元");
        return obj("gold_num", coins, "money_num", String.valueOf(money), "freeze_num", String.valueOf(freeze), "freeze_text", freezeText,
                "tx_user_list", tx, "task_list", s.cat.get("time_expert_tasks"));
    }

    private JsonObject logList(List<Model.Log> list, int type) {
        JsonArray a = new JsonArray();
        for (Model.Log l : list)
            a.add(obj("title", l.title, "symbol", String.valueOf(l.symbol), "income_num", type == 1 ? yuan(l.num) : String.valueOf(l.num),
                    "show_date", s.fmt(l.time, "yyyy-MM-dd HH:mm"), "remark", l.remark, "remark_ask", l.remarkAsk, "source", l.source));
        return obj("list", a, "type", type);
    }

    /** The first unmet prerequisite of a withdrawal, as {errno, message}, or null. */
    private Object[] prerequisite(Model.User u, boolean vip) {
        if (vip && u.vipEnd <= s.now()) return new Object[]{6006019, "仅VIP用户可提现时研师收益|开通VIP后即可提现"};
        if (!vip && u.mobile.isEmpty()) return new Object[]{6003008, "请先绑定手机号"};
        if (u.idCard.isEmpty()) return new Object[]{6006022, "请先完成实名认证"};
        if (!vip && !u.addedFriend) return new Object[]{6006031, "需先添加共读君微信好友"};
        if (!vip && count(u, "play:ad_play_page") == 0) return new Object[]{6006033, "需先观看一个小视频"};
        if (u.alipay.isEmpty()) return new Object[]{6006034, "请先绑定支付宝账号"};
        return null;
    }

    private JsonArray options(Model.User u, boolean vip) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.cat.getAsJsonArray(vip ? "vip_withdraw" : "withdraw")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("once") && u.claimed.contains("withdraw-once:" + o.get("money").getAsString())) continue;
            a.add(obj("money", o.get("money").getAsString(), "show_money", o.has("custom") ? "自定义金额" : yuanShort(o.get("money").getAsLong()) + "元",
                    "remark", o.get("remark"), "isSelect", false, "vip", o.has("vip") && o.get("vip").getAsBoolean(), "once", o.has("once")));
        }
        return a;
    }

    private JsonObject applyList(Model.User u, boolean vip) {
        Object[] pre = prerequisite(u, vip);
        JsonArray list = options(u, vip);
        for (JsonElement e : list) {
            e.getAsJsonObject().remove("vip");
            e.getAsJsonObject().remove("once");
        }
        return obj("list", list, "is_bind", !u.alipay.isEmpty(), "is_watch_ad", count(u, "play:ad_play_page") > 0,
                "bind_nickname", u.alipay.isEmpty() ? "" : "支付宝用户" + u.alipay.substring(Math.max(0, u.alipay.length() - 4)),
                "other_err", obj("err_code", pre == null || pre[0].equals(6006019) ? 0 : pre[0], "err_err", pre == null || pre[0].equals(6006019) ? "" : pre[1]));
    }

    private JsonObject withdraw(Model.User u, String raw, boolean vip) throws Err {
        long money;
        try {
            money = Long.parseLong(raw.trim());
        } catch (NumberFormatException e) {
            throw new Err(6006037, "提现金额无效");
        }
        JsonObject opt = null;
        for (JsonElement e : options(u, vip)) if (e.getAsJsonObject().get("money").getAsString().equals(String.valueOf(money))) opt = e.getAsJsonObject();
        if (vip ? money < 100 || money % 100 != 0 : opt == null) throw new Err(6006037, vip ? "提现金额需为整元且不少于1元" : "提现金额无效");
        if (opt != null && opt.get("vip").getAsBoolean() && u.vipEnd <= s.now()) throw new Err(6006019, "该金额仅限VIP用户提现|开通VIP即可提现更多金额");
        Object[] pre = prerequisite(u, vip);
        if (pre != null) throw new Err((Integer) pre[0], (String) pre[1]);
        String today = s.today().toString();
        if (u.claimed.contains("withdraw:" + vip + ":" + today)) throw new Err(6006036, "今日已提现，请明天再来");
        if ((vip ? vipAvailable(u) : u.cash) < money) throw new Err(6006001, vip ? "可提现余额不足" : "账号现金不足");
        u.claimed.add("withdraw:" + vip + ":" + today);
        if (vip) {
            u.vipSpent += money;
            s.log(u.vipCashLog, "提现", 2, money, 1, "审核中");
        } else {
            u.cash -= money;
            u.withdrawals++;
            if (opt.get("once").getAsBoolean()) u.claimed.add("withdraw-once:" + money);
            s.log(u.cashLog, "提现", 2, money, 1, "审核中");
        }
        s.out("withdrawal of " + money + " fen by user " + u.id + (vip ? " (VIP income)" : "") + ": under review");
        return obj("result", true, "errorCode", 0, "errorMsg", "", "is_add_friend", u.addedFriend);
    }

    // ---- 共创分 ----

    private BigDecimal ratio(Model.User u, boolean vip) {
        JsonObject g = s.cat.getAsJsonObject("gcf");
        return new BigDecimal(g.get(vip ? "vip_default_ratio" : "default_ratio").getAsString())
                .multiply(new BigDecimal(g.getAsJsonArray("level_ratio").get(fxLevel(s, u) - 1).getAsString()))
                .multiply(new BigDecimal(g.get("natural_ratio").getAsString()));
    }

    private JsonObject cfg(Model.User u, boolean vip, long balance) {
        JsonObject g = s.cat.getAsJsonObject("gcf");
        return obj("account_money", yuan(balance), "default_ratio", g.get(vip ? "vip_default_ratio" : "default_ratio"),
                "level_ratio", g.getAsJsonArray("level_ratio").get(fxLevel(s, u) - 1), "natural_ratio", g.get("natural_ratio"), "decimal", g.get("decimal"));
    }

    private static long fen(String yuanText) throws Err {
        try {
            BigDecimal v = new BigDecimal(yuanText.trim().isEmpty() ? "0" : yuanText.trim());
            if (v.signum() < 0 || v.scale() > 2) throw new NumberFormatException();
            return v.movePointRight(2).longValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            throw new Err(4000, "请输入正确的金额");
        }
    }

    private long dp(Model.User u, long fen, boolean vip) {
        int dec = s.cat.getAsJsonObject("gcf").get("decimal").getAsInt();
        return BigDecimal.valueOf(fen, 2).multiply(ratio(u, vip)).setScale(dec, RoundingMode.DOWN).movePointRight(2).longValue();
    }

    private JsonObject gcf(Model.User u, String in, String vin) throws Err {
        boolean vip = u.vipEnd > s.now();
        long a = in.isEmpty() ? u.cash : fen(in), b = vin.isEmpty() ? vipAvailable(u) : fen(vin);
        // The amounts are the balances on a first load and echo the requested ones on a preview.
        return obj("type", 0, "all_dp_value", yuan(u.dp), "income_money", yuan(a), "vip_income_money", yuan(b),
                "income_dp_value", yuan(dp(u, a, false)), "vip_income_db_value", vip ? yuan(dp(u, b, true)) : "--",
                "income_config", cfg(u, false, u.cash), "vip_income_config", cfg(u, true, vipAvailable(u)));
    }

    private JsonObject dpConfirm(Call c) throws Err {
        Model.User u = c.user();
        long a = fen(c.s("income_money")), b = fen(c.s("vip_income_money"));
        if (a == 0 && b == 0) throw new Err(4000, "请输入您要兑换的数量");
        if (a > u.cash) throw new Err(6006001, "超出账户最大余额" + yuan(u.cash));
        if (b > 0 && u.vipEnd <= s.now()) throw new Err(6006019, "仅VIP用户可兑换时研师收益");
        if (b > vipAvailable(u)) throw new Err(6006001, "超出账户最大余额" + yuan(vipAvailable(u)));
        long da = dp(u, a, false), db = dp(u, b, true);
        if (a > 0) {
            u.cash -= a;
            s.log(u.cashLog, "兑换共创分", 2, a, 0, "");
            s.log(u.dpLog, "现金兑换", 1, da, 0, "");
        }
        if (b > 0) {
            u.vipSpent += b;
            s.log(u.vipCashLog, "兑换共创分", 2, b, 0, "");
            s.log(u.dpLog, "时研师收益兑换", 1, db, 0, "");
        }
        u.dp += da + db;
        return result(true);
    }
}
