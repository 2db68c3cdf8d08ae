// Stand-in for the app's backend: app config, dramas and episodes, likes, favourites, comments, pages, goods and orders.
package gdhs.server;

import static gdhs.server.ApiServer.obj;
import static gdhs.server.ApiServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import gdhs.server.ApiServer.Err;
import gdhs.server.ApiServer.Route;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Registers the content routes on the shared ApiServer route table and answers them from the
 * catalogue JSON in s.cat, the in-memory users and comments, and the per-chapter counters from
 * s.counts. Episodes are rebuilt on every lookup: chapters() expands a book's title list, and
 * chapter() finds the book by cutting the last three characters off the id. video() and
 * collectItem() turn a chapter or book into the items the app lists, adding live likes and
 * collects to the catalogue figures. page() builds the H5 pages as HTML strings.
 */
class ContentApi {
    private final ApiServer s;

    ContentApi(ApiServer s) { this.s = s; }

    /** One episode: chapter id = book id + 3-digit number, player vid = "vid-" + chapter id. */
    static class Ch {
        JsonObject book;
        int n;
        String id, title;

        String bookId() { return book.get("book_id").getAsString(); }

        boolean free() { return book.get("is_vip_watch").getAsInt() != 1 || n <= book.get("free_num").getAsInt(); }
    }

    static List<Ch> chapters(ApiServer s, JsonObject book) {
        List<Ch> l = new ArrayList<>();
        JsonArray titles = book.getAsJsonArray("chapters");
        for (int i = 0; i < titles.size(); i++) {
            Ch c = new Ch();
            c.book = book;
            c.n = i + 1;
            c.id = book.get("book_id").getAsString() + String.format("%03d", c.n);
            c.title = "第" + c.n + "集 " + titles.get(i).getAsString();
            l.add(c);
        }
        return l;
    }

    static JsonObject book(ApiServer s, String id) {
        for (JsonElement b : s.cat.getAsJsonArray("books")) if (b.getAsJsonObject().get("book_id").getAsString().equals(id)) return b.getAsJsonObject();
        return null;
    }

    static Ch chapter(ApiServer s, String id) {
        JsonObject b = id.length() > 3 ? book(s, id.substring(0, id.length() - 3)) : null;
        if (b != null) for (Ch c : chapters(s, b)) if (c.id.equals(id)) return c;
        return null;
    }

    static Ch chapterByVid(ApiServer s, String vid) {
        synchronized (s) { return vid.startsWith("vid-") ? chapter(s, vid.substring(4)) : null; }
    }

    private void on(String path, Route r) { s.routes.put(path, r); }

    void register() {
        on("/api/v1/Common/GetAppVersion", c -> obj("app", s.cat.get("app"), "guide_config", s.cat.get("guide_config")));
        on("/api/v1/Common/GetAppConfig", c -> s.cat.getAsJsonObject("app_config"));
        on("/api/v1/Common/GetCityAreaList", c -> obj("list", s.cat.get("areas")));
        on("/api/v1/Common/GetBannerList", c -> {
            JsonArray a = new JsonArray();
            for (JsonElement b : s.cat.getAsJsonArray("banners")) if (b.getAsJsonObject().get("show_position").getAsInt() == c.i("show_position")) a.add(b);
            return obj("list", a);
        });
        on("/api/v1/Common/GetArticleInfo", c -> {
            JsonObject a = s.cat.getAsJsonObject("articles").getAsJsonObject(c.s("article_id"));
            if (a == null) throw new Err(4040, "文章不存在");
            return obj("title", a.get("title"), "content", a.get("content"), "img_url", "", "file_url", "",
                    "high_light", a.has("high_light") ? a.get("high_light") : new JsonArray(), "type", c.i("article_id"));
        });
        on("/api/v1/Common/GetCustomerService", c -> {
            if (c.u != null) c.u.addedFriend = true;
            JsonObject cs = s.cat.getAsJsonObject("customer_service");
            return obj("name", cs.get("name"), "link", cs.get("link").getAsString() + "?type=" + c.i("type"), "from", "wx_official");
        });
        on("/api/v1/Common/GetStsConfig", c -> obj("sts_token", sts(), "video_list", new JsonArray(),
                "book_info", bookBean(s.cat.getAsJsonArray("books").get(0).getAsJsonObject()), "play_chapter_id", ""));
        on("/api/v1/Index/RecommendVideoList", c -> {
            List<List<Ch>> perBook = new ArrayList<>();
            for (JsonElement b : s.cat.getAsJsonArray("books")) perBook.add(chapters(s, b.getAsJsonObject()));
            List<Ch> feed = new ArrayList<>();
            for (int n = 0; feed.size() < perBook.stream().mapToInt(List::size).sum(); n++)
                for (List<Ch> l : perBook) if (n < l.size()) feed.add(l.get(n));
            int page = Math.max(1, c.i("page"));
            JsonArray a = new JsonArray();
            for (int i = (page - 1) * 12; i < Math.min(feed.size(), page * 12); i++) a.add(video(c.u, feed.get(i)));
            Ch first = feed.get(Math.min(feed.size() - 1, (page - 1) * 12));
            return obj("sts_token", sts(), "video_list", a, "book_info", bookBean(first.book), "play_chapter_id", a.size() > 0 ? first.id : "");
        });
        on("/api/v1/Index/BookVideoList", c -> {
            JsonObject b = book(s, c.s("collection_id"));
            if (b == null) b = book(s, c.s("business_id"));
            if (b == null) throw new Err(4040, "短剧不存在");
            List<Ch> l = chapters(s, b);
            String play = l.get(0).id;
            Ch want = chapter(s, c.s("chapter_id"));
            if (want != null && want.book == b) play = want.id;
            else if (c.u != null && c.u.lastChapter.containsKey(l.get(0).bookId())) play = c.u.lastChapter.get(l.get(0).bookId());
            JsonArray a = new JsonArray();
            for (Ch ch : l) a.add(video(c.u, ch));
            return obj("sts_token", sts(), "video_list", a, "book_info", bookBean(b), "play_chapter_id", play);
        });
        on("/api/v1/Book/TagList", c -> obj("list", s.cat.get("tags")));
        on("/api/v1/Book/TagBookList", c -> {
            int page = Math.max(1, c.i("page")), size = c.i("size") > 0 ? c.i("size") : 10;
            List<JsonObject> books = new ArrayList<>();
            for (JsonElement b : s.cat.getAsJsonArray("books"))
                if (b.getAsJsonObject().getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(c.i("tag_id")))) books.add(b.getAsJsonObject());
            JsonArray a = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(books.size(), page * size); i++) a.add(collectItem(c.u, books.get(i), null));
            return obj("list", a);
        });
        on("/api/v1/User/CollectList", c -> {
            Model.User u = c.user();
            JsonArray a = new JsonArray();
            for (Map.Entry<String, String> e : u.collects.entrySet()) {
                JsonObject b = book(s, e.getKey());
                if (b != null) a.add(collectItem(u, b, e.getValue()));
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = a.size() - 1; i >= 0; i--) newestFirst.add(a.get(i));
            return obj("list", newestFirst);
        });
        on("/api/v1/Chapter/Like", c -> {
            Model.User u = c.user();
            Ch ch = need(c.s("chapter_id"));
            if (c.i("status") == 1) u.likes.add(ch.id); else u.likes.remove(ch.id);
            return obj("result", true);
        });
        on("/api/v1/Chapter/Collect", c -> {
            Model.User u = c.user();
            Ch ch = need(c.s("chapter_id"));
            u.collects.remove(ch.bookId());
            if (c.i("status") == 1) u.collects.put(ch.bookId(), ch.id);
            return obj("result", true);
        });
        on("/api/v1/Chapter/Unlock", c -> {
            c.user().unlocked.add(need(c.s("chapter_id")).id);
            return result(true);
        });
        // num_type: 1 comment, 2 collect, 3 like, 4 share (served as forward_num), 5 play.
        on("/api/v1/Chapter/AddNum", c -> {
            Ch ch = need(c.s("chapter_id"));
            int t = c.i("num_type");
            if (t < 1 || t > 5) throw new Err(4000, "参数错误");
            s.counts(ch.id)[t] += Math.max(1, c.i("num"));
            return result(true);
        });
        on("/api/v1/Chapter/RecordProgress", c -> {
            Model.User u = c.user();
            JsonArray segs;
            try {
                segs = JsonParser.parseString(c.s("pack_time")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Err(4000, "参数错误");
            }
            String day = s.today().toString();
            for (JsonElement e : segs) {
                JsonObject o = e.getAsJsonObject();
                Ch ch = chapter(s, o.get("chapter_id").getAsString());
                if (ch == null) continue;
                u.watched.merge(day, Math.max(0, o.get("time_length").getAsLong()), Long::sum);
                u.lastChapter.put(ch.bookId(), ch.id);
                s.counts(ch.id)[5]++;
            }
            return result(true);
        });
        on("/api/v1/Comment/GetCommentList", c -> {
            List<Model.Comment> l = new ArrayList<>();
            for (Model.Comment m : s.comments.values()) if (m.chapterId.equals(c.s("object_id"))) l.add(0, m);
            int page = Math.max(1, c.i("page"));
            JsonArray a = new JsonArray();
            for (int i = (page - 1) * 30; i < Math.min(l.size(), page * 30); i++) a.add(comment(c.u, l.get(i)));
            return obj("list", a, "total", l.size());
        });
        on("/api/v1/Comment/AddComment", c -> {
            Model.User u = c.user();
            Ch ch = need(c.s("object_id"));
            String content = c.s("content").trim();
            if (u.mobile.isEmpty()) throw new Err(6003008, "请先绑定手机号");
            if (content.isEmpty()) throw new Err(4000, "评论内容不能为空");
            if (content.length() > 200) throw new Err(4000, "评论内容不能超过200字");
            Model.Comment m = new Model.Comment();
            m.id = s.nextId();
            m.uid = u.id;
            m.chapterId = ch.id;
            m.content = content;
            m.time = s.now();
            s.comments.put(m.id, m);
            return obj("comment_id", m.id);
        });
        on("/api/v1/Comment/Like", c -> {
            Model.User u = c.user();
            Model.Comment m = comment(c.s("comment_id"));
            if (c.i("status") == 1) m.likes.add(u.id); else m.likes.remove(u.id);
            return result(true);
        });
        on("/api/v1/Comment/DelComment", c -> {
            Model.User u = c.user();
            Model.Comment m = comment(c.s("comment_id"));
            if (!m.uid.equals(u.id)) throw new Err(4030, "只能删除自己的评论");
            s.comments.remove(m.id);
            return result(true);
        });
        on("/api/v1/Comment/ReportComment", c -> {
            Model.User u = c.user();
            Model.Comment m = comment(c.s("object_id"));
            if (m.uid.equals(u.id)) throw new Err(4030, "不能举报自己的评论");
            m.reports.add(u.id);
            s.out("comment " + m.id + " reported by " + u.id);
            return result(true);
        });
        on("/api/v1/Goods/GoodsInfo", c -> {
            JsonObject g = goods(s, c.s("goods_id"));
            if (g == null) throw new Err(4040, "商品不存在");
            return obj("goods_info", obj("goods_id", g.get("goods_id"), "title", g.get("title"), "description", g.get("description"),
                    "price", g.get("price").getAsString(), "original_price", g.get("original_price").getAsString()), "img_list", g.get("img_list"));
        });
        on("/api/v1/Vip/BuyVip", c -> {
            Model.User u = c.user();
            JsonObject g = goods(s, c.s("goods_id"));
            if (g == null) throw new Err(4040, "商品不存在");
            if (c.i("pay_type") != 1) throw new Err(4000, "暂不支持该支付方式");
            Model.Order o = new Model.Order();
            o.id = "order-" + s.nextId();
            o.uid = u.id;
            o.goodsId = g.get("goods_id").getAsString();
            o.price = g.get("price").getAsLong();
            o.vipDays = g.get("vip_days").getAsLong();
            o.created = s.now();
            s.orders.put(o.id, o);
            // Every payment field is made locally: the app and partner ids are fixed strings, and
            // sign is the hex Java hashCode of order id, nonce and timestamp rather than a WeChat
            // Pay signature made with a merchant key. The order is stored with paid left false.
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String ts = String.valueOf(s.now() / 1000);
            s.out("order " + o.id + " created for user " + u.id + " (" + o.goodsId + ", " + o.price + " fen), unpaid");
            return obj("appid", "wx-local-app", "partner_id", "local-partner", "prepay_id", o.id, "package", "Sign=WXPay",
                    "nonce_str", nonce, "timestamp", ts, "sign", Integer.toHexString((o.id + nonce + ts).hashCode()), "order_id", o.id);
        });
    }

    private Ch need(String chapterId) throws Err {
        Ch ch = chapter(s, chapterId);
        if (ch == null) throw new Err(4040, "剧集不存在");
        return ch;
    }

    private Model.Comment comment(String id) throws Err {
        Model.Comment m = s.comments.get(id);
        if (m == null) throw new Err(4040, "评论不存在");
        return m;
    }

    static JsonObject goods(ApiServer s, String id) {
        for (JsonElement g : s.cat.getAsJsonArray("goods")) if (g.getAsJsonObject().get("goods_id").getAsString().equals(id)) return g.getAsJsonObject();
        return null;
    }

    /**
     * Unlike a token service, these credentials are fixed local strings; only the token text and
     * the one-hour expiry change with the clock.
     */
    private JsonObject sts() {
        return obj("access_key_id", "local-key", "access_key_secret", "local-secret", "expiration",
                java.time.Instant.ofEpochMilli(s.now() + 3_600_000).toString(), "security_token", "local-token-" + s.now(), "region", "local");
    }

    private JsonObject bookBean(JsonObject b) {
        return obj("cover", cover(b), "title", b.get("title"), "book_id", b.get("book_id"), "book_title", b.get("title"),
                "chapter_num", String.valueOf(b.getAsJsonArray("chapters").size()), "is_vip_watch", b.get("is_vip_watch"));
    }

    private String cover(JsonObject b) { return s.base + "/img/cover-" + b.get("book_id").getAsString() + ".png"; }

    private JsonObject video(Model.User u, Ch ch) {
        long likes = 0, collects = 0;
        for (Model.User x : s.users.values()) {
            if (x.likes.contains(ch.id)) likes++;
            if (x.collects.containsKey(ch.bookId())) collects++;
        }
        long comments = s.comments.values().stream().filter(m -> m.chapterId.equals(ch.id)).count();
        long[] n = s.counts(ch.id);
        boolean vip = u != null && u.vipEnd > s.now();
        JsonObject b = ch.book;
        return obj("type", "1", "business_type", "1", "business_id", ch.bookId(), "collection_id", ch.bookId(), "chapter_id", ch.id,
                "chapter_title", ch.title, "abstract", b.get("desc"), "oss_video_id", "vid-" + ch.id, "oss_video_cover", cover(b),
                "like_num", String.valueOf(b.get("likes").getAsLong() + likes), "comment_num", String.valueOf(comments),
                "collect_num", String.valueOf(b.get("collects").getAsLong() + collects), "forward_num", String.valueOf(n[4]),
                "is_like", u != null && u.likes.contains(ch.id), "is_collect", u != null && u.collects.containsKey(ch.bookId()),
                "selected", false, "is_watch", ch.free() || vip || u != null && u.unlocked.contains(ch.id), "book_info", bookBean(b),
                "share_info", obj("title", b.get("title").getAsString() + " " + ch.title, "desc", b.get("desc"), "img", cover(b),
                        "url", s.base + "/h5/share?chapter_id=" + ch.id));
    }

    private JsonObject collectItem(Model.User u, JsonObject b, String chapterId) {
        List<Ch> l = chapters(s, b);
        Ch ch = chapter(s, chapterId != null ? chapterId : u != null ? u.lastChapter.getOrDefault(b.get("book_id").getAsString(), "") : "");
        if (ch == null) ch = l.get(0);
        return obj("business_type", "1", "business_id", b.get("book_id"), "book_id", b.get("book_id"), "chapter_id", ch.id,
                "book_title", b.get("title"), "book_cover", cover(b), "chapter_sort", String.valueOf(ch.n), "cover", cover(b),
                "author", b.get("author"), "desc", b.get("desc"), "is_new", b.get("is_new"), "is_vip_watch", b.get("is_vip_watch"));
    }

    private JsonObject comment(Model.User viewer, Model.Comment m) {
        Model.User a = s.users.get(m.uid);
        long ago = Math.max(0, s.now() - m.time) / 1000;
        String rel = ago < 60 ? "刚刚" : ago < 3600 ? ago / 60 + "分钟前" : ago < 86400 ? ago / 3600 + "小时前"
                : ago < 30 * 86400 ? ago / 86400 + "天前" : s.fmt(m.time, "yyyy-MM-dd");
        return obj("comment_id", m.id, "user_id", m.uid, "user_img", a == null ? "" : a.avatar, "user_name", a == null ? "已注销用户" : a.nickname,
                "reply_flag", 0, "content", m.content, "create_time", s.fmt(m.time, "yyyy-MM-dd HH:mm"), "like_count", String.valueOf(m.likes.size()),
                "is_like", viewer != null && m.likes.contains(viewer.id), "relative_time", rel);
    }

    /** H5 pages: articles, the goods page (into the app by gdhsapp://pay), site messages, and a plain page for any other path. */
    static String page(ApiServer s, String path, Map<String, String> q, Model.User u) {
        String title, body;
        if (path.equals("/article")) {
            String id = q.containsKey("article_type") ? s.cat.getAsJsonObject("article_types").has(q.get("article_type"))
                    ? s.cat.getAsJsonObject("article_types").get(q.get("article_type")).getAsString() : "" : q.getOrDefault("article_id", "");
            JsonObject a = s.cat.getAsJsonObject("articles").getAsJsonObject(id);
            title = a == null ? "文章不存在" : a.get("title").getAsString();
            body = a == null ? "" : a.get("content").getAsString();
        } else if (path.equals("/goods")) {
            JsonObject g = goods(s, q.getOrDefault("goods_id", ""));
            title = g == null ? "商品不存在" : g.get("title").getAsString();
            String scheme = "gdhsapp://pay?goods_id=" + q.getOrDefault("goods_id", "");
            body = g == null ? "" : "<p>" + esc(g.get("description").getAsString()) + "</p><p>￥" + ApiServer.yuanShort(g.get("price").getAsLong())
                    + "</p><a id=\"buy\" href=\"" + scheme + "\" onclick=\"if(window.AndroidWebView){AndroidWebView.webToApp(JSON.stringify({data:{scheme:'"
                    + scheme + "'}}));return false;}\">立即开通</a>";
        } else if (path.equals("/siteMessage")) {
            title = "消息中心";
            body = u == null ? "<p>请先登录</p>" : "<p>" + s.fmt(u.created, "yyyy-MM-dd") + " 欢迎加入，新人福利已发放到福利中心。</p>";
            if (u != null) u.msgRead = true;
        } else {
            title = path.equals("/") ? "首页" : path;
            body = "<p>" + esc(path) + "</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title)
                + "</h1>" + body + "<script>if(window.AndroidWebView)AndroidWebView.resetNavigationBartitle(JSON.stringify({title:document.title}));</script></body></html>";
    }

    private static String esc(String t) { return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
}
