// Stand-in for the app's backend: the records the local API server keeps in memory.
package gdhs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Mutable records the local API server keeps: devices, users with their balances, logs and task
 * keys, orders and comments. Cash, order price and vipCredits amounts are in fen.
 */
final class Model {
    private Model() {}

    static class Device {
        String id, code, password = "";
        boolean teen;
        boolean resetAsked;
    }

    static class User {
        String id, nickname, avatar = "", mobile = "", birthday = "", inviteCode, inviterId = "", openId = "";
        String country = "", province = "", city = "", district = "", adCode = "";
        String realName = "", idCard = "", alipay = "";
        long created, invitedAt, vipEnd, smsVerifiedUntil;
        long coins, cash;
        long dp; // 共创分 in hundredths
        boolean redPkg, addedFriend, msgRead;
        final Set<String> likes = new HashSet<>(), unlocked = new HashSet<>(), likedComments = new HashSet<>();
        final Map<String, String> collects = new LinkedHashMap<>();     // book id -> chapter id, oldest first
        final Map<String, String> lastChapter = new HashMap<>();         // book id -> chapter id
        final Map<String, Long> watched = new HashMap<>();               // day -> seconds
        final Set<String> finished = new HashSet<>(), claimed = new HashSet<>(); // task keys
        final Set<String> checkins = new HashSet<>();                    // type:day
        final Map<String, Integer> adCount = new HashMap<>();           // position:day
        final Map<Integer, Integer> remind = new HashMap<>();
        long adLockUntil;
        final List<Log> cashLog = new ArrayList<>(), coinLog = new ArrayList<>();
        final List<Log> vipCashLog = new ArrayList<>(), vipCoinLog = new ArrayList<>(), dpLog = new ArrayList<>();
        final List<long[]> vipCredits = new ArrayList<>();               // {fen, time}
        final Map<String, Long> vipRewards = new HashMap<>(), inviteCoins = new HashMap<>();
        long vipSpent;
        int withdrawals;
    }

    static class Log {
        String title, remark = "", remarkAsk = "";
        int symbol, source;
        long num, time;
    }

    static class Order {
        String id, uid, goodsId;
        long price, vipDays, created;
        boolean paid;
    }

    static class Comment {
        String id, uid, chapterId, content;
        long time;
        final Set<String> likes = new HashSet<>(), reports = new HashSet<>();
    }
}
