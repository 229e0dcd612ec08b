/*
 * Part of a stand-in for the app's backend server (http://backend.example:836/api/), which can't be
 * had. Not the real server: a small JDK-only replacement for running the app and its tests.
 *
 * ArticleEndpoints: the articles users put on the server (type 1 a note, 2 a diary), in memory, as the
 * older screens read them: the history (server) diary list (user/getDiaryListsForIOS), an article's
 * detail (Article/getDetailInfo) and its deletion by its author (Article/del_article), the recommend
 * feed of public articles (index/recommendListNew), and how many diaries (index/article_hasput) or
 * notes (index/zhitiao_hasput) the user published in a time span. Their likes, visibility and
 * comments are CommunityEndpoints' part.
 */
package backend;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ArticleEndpoints {

    /** What the old server sent for an article without pictures (its image host + "null "); the app compares with it. */
    static final String IMAGE_NULL = "http://backend.example:836null ";

    static final class Article {
        int id;
        int userId;
        int type;
        String content;
        String createtime;      // "yyyy-MM-dd HH:mm:ss"
        int weatherIcon;
        int moodIcon;
        final List<String> images = new ArrayList<>();   // file names under the stand-in's /images/, or addresses
        int visition = CommunityEndpoints.PUBLIC;
        final Set<Integer> likes = new HashSet<>();
    }

    private final BackendServer server;
    final List<Article> articles = new ArrayList<>();   // oldest first
    private int nextId = 1;

    ArticleEndpoints(BackendServer server) {
        this.server = server;
    }

    Article add(int userId, int type, String content, String createtime, int weatherIcon, int moodIcon, String... images) {
        Article a = new Article();
        a.id = nextId++;
        a.userId = userId;
        a.type = type;
        a.content = content;
        a.createtime = createtime;
        a.weatherIcon = weatherIcon;
        a.moodIcon = moodIcon;
        a.images.addAll(List.of(images));
        articles.add(a);
        return a;
    }

    Object route(String r, Map<String, String> p, String imageBase) {
        switch (r) {
            case "user/getdiarylistsforios": return diaryList(p, imageBase);
            case "article/getdetailinfo": return detail(p, imageBase);
            case "article/del_article": return delete(p);
            case "index/recommendlistnew": return feed(p, imageBase);
            case "index/article_hasput": return published(p, 2);
            case "index/zhitiao_hasput": return published(p, CommunityEndpoints.TYPE_NOTE);
            default: return null;
        }
    }

    Article find(String id) {
        for (Article a : articles) {
            if (String.valueOf(a.id).equals(id)) return a;
        }
        return null;
    }

    private static List<Object> imageUrls(Article a, String imageBase) {
        List<Object> urls = new ArrayList<>();
        for (String name : a.images) urls.add(name.startsWith("http") ? name : imageBase + name);
        if (urls.isEmpty()) urls.add(IMAGE_NULL);
        return urls;
    }

    /** The diaries of other_id, newest first, page page (1-based) of pagesize. */
    private Object diaryList(Map<String, String> p, String imageBase) {
        if (server.auth(p) == null) return BackendServer.tokenError();
        int page = Integer.parseInt(BackendServer.param(p, "page"));
        int size = Integer.parseInt(BackendServer.param(p, "pagesize"));
        String owner = BackendServer.param(p, "other_id");
        List<Object> list = new ArrayList<>();
        int index = 0;
        for (int i = articles.size() - 1; i >= 0; i--) {
            Article a = articles.get(i);
            if (a.type != 2 || !String.valueOf(a.userId).equals(owner)) continue;
            if (index >= (page - 1) * size && index < page * size) {
                list.add(Json.obj("id", a.id, "createtime", a.createtime, "content", a.content,
                        "images", imageUrls(a, imageBase)));
            }
            index++;
        }
        return BackendServer.reply(200, "获取成功", list);
    }

    private Object detail(Map<String, String> p, String imageBase) {
        BackendServer.Account user = server.auth(p);
        if (user == null) return BackendServer.tokenError();
        Article a = find(BackendServer.param(p, "article_id"));
        if (a == null || !server.community().canSee(user, a)) return BackendServer.reply(0, "文章不存在", null);
        Map<String, Object> data = Json.obj("id", a.id, "user_id", a.userId, "type", a.type,
                "content", a.content, "createtime", a.createtime, "images", imageUrls(a, imageBase),
                "weather_icon", a.weatherIcon, "mood_icon", a.moodIcon);
        server.community().describe(user, a, data);
        return BackendServer.reply(200, "获取成功", data);
    }

    /** The public articles, newest first, page page (1-based) of pagesize, as recommend/bean/ZhiheListData has them. */
    private Object feed(Map<String, String> p, String imageBase) {
        BackendServer.Account user = server.auth(p);
        if (user == null) return BackendServer.tokenError();
        List<Article> shown = new ArrayList<>();
        for (Article a : articles) if (a.visition == CommunityEndpoints.PUBLIC) shown.add(a);
        List<Object> list = new ArrayList<>();
        for (Article a : CommunityEndpoints.page(shown, p)) {
            Map<String, Object> data = Json.obj("id", a.id, "type", a.type, "content", a.content,
                    "createtime", a.createtime, "images", imageUrls(a, imageBase));
            server.community().describe(user, a, data);
            list.add(data);
        }
        return BackendServer.reply(200, "获取成功", list);
    }

    /** How many articles of this type the user published from createTime to closingTime (epoch seconds). */
    private Object published(Map<String, String> p, int type) {
        BackendServer.Account user = server.auth(p);
        if (user == null) return BackendServer.tokenError();
        long from = Long.parseLong(BackendServer.param(p, "createTime"));
        long to = Long.parseLong(BackendServer.param(p, "closingTime"));
        int count = 0;
        for (Article a : articles) {
            long time = LocalDateTime.parse(a.createtime, BackendServer.DATE_TIME)
                    .atZone(ZoneId.systemDefault()).toEpochSecond();
            if (a.userId == user.id && a.type == type && time >= from && time <= to) count++;
        }
        return BackendServer.reply(200, "获取成功", count);
    }

    /** Only the author deletes an article. */
    private Object delete(Map<String, String> p) {
        BackendServer.Account user = server.auth(p);
        if (user == null) return BackendServer.tokenError();
        Article a = find(BackendServer.param(p, "article_id"));
        if (a == null) return BackendServer.reply(0, "文章不存在", null);
        if (a.userId != user.id) return BackendServer.reply(0, "只能删除自己的文章", null);
        articles.remove(a);
        server.community().forget(a);
        return BackendServer.reply(200, "删除成功", null);
    }
}
