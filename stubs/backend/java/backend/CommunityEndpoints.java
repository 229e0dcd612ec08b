/*
 * The backend stand-in's community part (see BackendServer): the likes, comments, replies and
 * visibility of the articles that ArticleEndpoints keeps, publishing and editing a note, reports, and
 * the like and comment messages the authors get. In-memory, for the older screens that run (the
 * article detail with its comment pop-ups, publishing, the report, the message lists).
 *
 * Every call needs a live token with its user_id (else code 401). Lists are newest first and paged by
 * page (1-based) and pagesize (default 10).
 */
package backend;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static backend.BackendServer.param;

public final class CommunityEndpoints {

    static final int TYPE_NOTE = 1;
    static final int PUBLIC = 1;
    static final int ONLY_AUTHOR = 2;
    static final int MESSAGE_LIKE = 1;
    static final int MESSAGE_COMMENT = 3;

    static final class Comment {
        int id;
        int articleId;
        int userId;
        int parentId;        // the comment a reply answers; 0 for a comment
        String content;
        String createtime;
        final Set<Integer> likes = new HashSet<>();
    }

    static final class Message {
        int toUser;
        int fromUser;
        int type;
        String content;
        String createtime;
    }

    private final BackendServer server;
    private final ArticleEndpoints articles;
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    private final Map<Integer, Comment> replies = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Integer> formTokens = new LinkedHashMap<>();
    private final List<String> reports = new ArrayList<>();
    private int nextId = 1;

    CommunityEndpoints(BackendServer server, ArticleEndpoints articles) {
        this.server = server;
        this.articles = articles;
    }

    // ---------------------------------------------------------------- in-process API (tests)

    /** Publishes an article without pictures of the user with this id; its id. */
    public int addArticle(int userId, int type, String content, int visition) {
        synchronized (server) {
            return newArticle(userId, type, content, "null", visition).id;
        }
    }

    /** The article's text, or null once deleted. */
    public String articleContent(int articleId) {
        synchronized (server) {
            ArticleEndpoints.Article a = articles.find(String.valueOf(articleId));
            return a == null ? null : a.content;
        }
    }

    /** The article's visibility (1 public, 2 only the author), or 0 once deleted. */
    public int articleVisition(int articleId) {
        synchronized (server) {
            ArticleEndpoints.Article a = articles.find(String.valueOf(articleId));
            return a == null ? 0 : a.visition;
        }
    }

    /** The newest article of the user, or 0. */
    public int lastArticleOf(int userId) {
        synchronized (server) {
            int last = 0;
            for (ArticleEndpoints.Article a : articles.articles) if (a.userId == userId) last = a.id;
            return last;
        }
    }

    /** Reports received, each "object_id type_status content". */
    public List<String> reports() {
        synchronized (server) {
            return new ArrayList<>(reports);
        }
    }

    // ---------------------------------------------------------------- HTTP

    /** The answer of route r (lower case, as BackendServer.route has it), or null if not ours. */
    Object route(String r, Map<String, String> p) {
        Function<BackendServer.Account, Object> call = endpoint(r, p);
        if (call == null) return null;
        BackendServer.Account me = server.auth(p);
        if (me == null) return BackendServer.tokenError();
        return call.apply(me);
    }

    private Function<BackendServer.Account, Object> endpoint(String r, Map<String, String> p) {
        switch (r) {
            case "index/is_likenew": return me -> likeArticle(me, p);
            case "user/isvisition": return me -> setVisition(me, p);
            case "common/getfromverifytoken": return me -> formToken(me);
            case "article/publisharticlenew": return me -> publish(me, p);
            case "user/editzhitiao": return me -> editNote(me, p);
            case "comment/getcommentlist": return me -> commentList(me, p);
            case "comment/addcommentdata": return me -> addComment(me, p);
            case "comment/getcommentdetail": return me -> commentDetail(me, p);
            case "comment/addreplydata": return me -> addReply(me, p);
            case "comment/handleliketocomment": return me -> likeComment(me, p);
            case "comment/del_comment": return me -> deleteComment(me, p);
            case "comment/del_commentreply": return me -> deleteReply(me, p);
            case "message/getmsgtypelist": return me -> messageList(me, p);
            case "user/user_report": return me -> report(p);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- helpers

    private static int intParam(Map<String, String> p, String name) {
        return Integer.parseInt(param(p, name));
    }

    private static String now() {
        return LocalDateTime.now().format(BackendServer.DATE_TIME);
    }

    /** As user/getuserinfo names an account. */
    private static String nickname(int userId) {
        return "用户" + userId;
    }

    private static Object notFound() {
        return BackendServer.reply(0, "内容不存在", null);
    }

    private static Object notYours() {
        return BackendServer.reply(0, "无权操作", null);
    }

    private static Object ok(String msg, Object data) {
        return BackendServer.reply(200, msg, data);
    }

    /** The items of one page, newest (last added) first. */
    static <T> List<T> page(List<T> all, Map<String, String> p) {
        int page = p.containsKey("page") ? intParam(p, "page") : 1;
        int size = p.containsKey("pagesize") ? intParam(p, "pagesize") : 10;
        List<T> newestFirst = new ArrayList<>(all);
        Collections.reverse(newestFirst);
        int from = Math.max(0, (page - 1) * size);
        return from >= newestFirst.size() ? new ArrayList<>()
                : newestFirst.subList(from, Math.min(newestFirst.size(), from + size));
    }

    /** Public articles, and the user's own. */
    boolean canSee(BackendServer.Account me, ArticleEndpoints.Article a) {
        return a.visition == PUBLIC || a.userId == me.id;
    }

    /** An article the user may see, or null. */
    private ArticleEndpoints.Article visible(BackendServer.Account me, int articleId) {
        ArticleEndpoints.Article a = articles.find(String.valueOf(articleId));
        return a == null || !canSee(me, a) ? null : a;
    }

    /** images: "null" or pictures joined by ",". */
    private ArticleEndpoints.Article newArticle(int userId, int type, String content, String images, int visition) {
        ArticleEndpoints.Article a = articles.add(userId, type, content, now(), 0, 0,
                images.equals("null") ? new String[0] : images.split(","));
        a.visition = visition;
        return a;
    }

    private void message(int toUser, int fromUser, int type, String content) {
        if (toUser == fromUser) return;
        Message m = new Message();
        m.toUser = toUser;
        m.fromUser = fromUser;
        m.type = type;
        m.content = content;
        m.createtime = now();
        messages.add(m);
    }

    private List<Comment> repliesOf(int commentId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : replies.values()) if (c.parentId == commentId) list.add(c);
        return list;
    }

    private int commentCount(int articleId) {
        int n = 0;
        for (Comment c : comments.values()) if (c.articleId == articleId) n++;
        return n;
    }

    // ---------------------------------------------------------------- articles

    /** What Article/getDetailInfo tells about an article beside its text: visibility, likes, comments, author. */
    void describe(BackendServer.Account me, ArticleEndpoints.Article a, Map<String, Object> data) {
        data.putAll(Json.obj("visition", a.visition, "is_like", a.likes.contains(me.id) ? 1 : 0,
                "like_num", a.likes.size(), "comment_num", commentCount(a.id),
                "nickname", nickname(a.userId), "avatar", "", "signature", ""));
    }

    /** A deleted article's comments and replies go with it. */
    void forget(ArticleEndpoints.Article a) {
        comments.values().removeIf(c -> c.articleId == a.id);
        replies.values().removeIf(c -> c.articleId == a.id);
    }

    /** Likes the article, or takes the like back if the user liked it already. */
    private Object likeArticle(BackendServer.Account me, Map<String, String> p) {
        ArticleEndpoints.Article a = visible(me, intParam(p, "list_id"));
        if (a == null) return notFound();
        if (!a.likes.remove(me.id)) {
            a.likes.add(me.id);
            message(a.userId, me.id, MESSAGE_LIKE, "");
        }
        return ok("操作成功", a.likes.size());
    }

    private Object setVisition(BackendServer.Account me, Map<String, String> p) {
        ArticleEndpoints.Article a = articles.find(param(p, "article_id"));
        int visition = intParam(p, "visition");
        if (a == null) return notFound();
        if (a.userId != me.id) return notYours();
        if (visition != PUBLIC && visition != ONLY_AUTHOR) return BackendServer.reply(501, BackendServer.PARAMETER_INCORRECT, null);
        a.visition = visition;
        return ok("设置成功", null);
    }

    /** A one-time token that a new note must be published with. */
    private Object formToken(BackendServer.Account me) {
        String token = Long.toHexString(Double.doubleToLongBits(Math.random())) + nextId++;
        formTokens.put(token, me.id);
        return ok("获取成功", token);
    }

    private Object publish(BackendServer.Account me, Map<String, String> p) {
        Integer owner = formTokens.remove(param(p, "form_token"));
        if (owner == null || owner != me.id) return BackendServer.reply(0, "请勿重复提交", null);
        String content = param(p, "content");
        if (content.isEmpty()) return BackendServer.reply(501, BackendServer.PARAMETER_INCORRECT, null);
        ArticleEndpoints.Article a = newArticle(me.id, TYPE_NOTE, content, param(p, "images"), intParam(p, "visition"));
        return ok("发布成功", a.id);
    }

    private Object editNote(BackendServer.Account me, Map<String, String> p) {
        ArticleEndpoints.Article a = articles.find(param(p, "article_id"));
        String images = param(p, "article_imgs");
        if (a == null) return notFound();
        if (a.userId != me.id) return notYours();
        a.content = param(p, "article_content");
        a.images.clear();
        if (!images.equals("null")) a.images.addAll(Arrays.asList(images.split(",")));
        a.visition = intParam(p, "visition");
        return ok("修改成功", null);
    }

    // ---------------------------------------------------------------- comments and replies

    private Map<String, Object> commentData(BackendServer.Account me, Comment c) {
        return Json.obj("comment_id", c.id, "article_id", c.articleId, "user_id", c.userId,
                "like_num", c.likes.size(), "is_like", c.likes.contains(me.id) ? 1 : 0,
                "reply_num", repliesOf(c.id).size(), "content", c.content, "createtime", c.createtime,
                "nickname", nickname(c.userId), "avatar", "");
    }

    private Object commentList(BackendServer.Account me, Map<String, String> p) {
        ArticleEndpoints.Article a = visible(me, intParam(p, "article_id"));
        if (a == null) return notFound();
        List<Comment> ofArticle = new ArrayList<>();
        for (Comment c : comments.values()) if (c.articleId == a.id) ofArticle.add(c);
        List<Object> list = new ArrayList<>();
        for (Comment c : page(ofArticle, p)) list.add(commentData(me, c));
        return ok("获取成功", list);
    }

    private Object addComment(BackendServer.Account me, Map<String, String> p) {
        ArticleEndpoints.Article a = visible(me, intParam(p, "article_id"));
        String content = param(p, "content");
        if (a == null) return notFound();
        if (content.isEmpty()) return BackendServer.reply(501, BackendServer.PARAMETER_INCORRECT, null);
        Comment c = new Comment();
        c.id = nextId++;
        c.articleId = a.id;
        c.userId = me.id;
        c.content = content;
        c.createtime = now();
        comments.put(c.id, c);
        message(a.userId, me.id, MESSAGE_COMMENT, content);
        return ok("评论成功", c.id);
    }

    /** The comment, its number of replies and one page of them. */
    private Object commentDetail(BackendServer.Account me, Map<String, String> p) {
        Comment c = comments.get(intParam(p, "comment_id"));
        if (c == null || visible(me, c.articleId) == null) return notFound();
        List<Comment> all = repliesOf(c.id);
        List<Object> list = new ArrayList<>();
        for (Comment r : page(all, p)) {
            list.add(Json.obj("reply_id", r.id, "parent_id", r.parentId, "user_id", r.userId,
                    "like_num", r.likes.size(), "is_like", r.likes.contains(me.id) ? 1 : 0,
                    "content", r.content, "createtime", r.createtime,
                    "from_name", nickname(r.userId), "from_thumb", ""));
        }
        return ok("获取成功", Json.obj("reply_num", all.size(), "parent_data", commentData(me, c),
                "reply_data", list));
    }

    private Object addReply(BackendServer.Account me, Map<String, String> p) {
        Comment parent = comments.get(intParam(p, "comment_id"));
        String content = param(p, "content");
        if (parent == null || visible(me, parent.articleId) == null) return notFound();
        if (content.isEmpty()) return BackendServer.reply(501, BackendServer.PARAMETER_INCORRECT, null);
        Comment r = new Comment();
        r.id = nextId++;
        r.articleId = parent.articleId;
        r.parentId = parent.id;
        r.userId = me.id;
        r.content = content;
        r.createtime = now();
        replies.put(r.id, r);
        message(parent.userId, me.id, MESSAGE_COMMENT, content);
        return ok("回复成功", r.id);
    }

    /** type 1 likes a comment, 2 a reply; a second like takes it back. */
    private Object likeComment(BackendServer.Account me, Map<String, String> p) {
        int type = intParam(p, "type");
        Comment c = (type == 2 ? replies : comments).get(intParam(p, "comment_id"));
        if (c == null || (type != 1 && type != 2)) return notFound();
        if (!c.likes.remove(me.id)) c.likes.add(me.id);
        return ok("操作成功", c.likes.size());
    }

    private Object deleteComment(BackendServer.Account me, Map<String, String> p) {
        Comment c = comments.get(intParam(p, "comment_id"));
        if (c == null) return notFound();
        if (c.userId != me.id) return notYours();
        comments.remove(c.id);
        replies.values().removeIf(r -> r.parentId == c.id);
        return ok("删除成功", null);
    }

    private Object deleteReply(BackendServer.Account me, Map<String, String> p) {
        Comment r = replies.get(intParam(p, "reply_id"));
        if (r == null) return notFound();
        if (r.userId != me.id) return notYours();
        replies.remove(r.id);
        return ok("删除成功", null);
    }

    // ---------------------------------------------------------------- messages and reports

    private Object messageList(BackendServer.Account me, Map<String, String> p) {
        int type = intParam(p, "type");
        List<Message> mine = new ArrayList<>();
        for (Message m : messages) if (m.toUser == me.id && m.type == type) mine.add(m);
        List<Object> list = new ArrayList<>();
        for (Message m : page(mine, p)) {
            list.add(Json.obj("nickname", nickname(m.fromUser), "avatar", "", "content", m.content,
                    "createtime", m.createtime));
        }
        return ok("获取成功", list);
    }

    private Object report(Map<String, String> p) {
        String content = param(p, "content");
        if (content.isEmpty() || param(p, "type_status").isEmpty()) {
            return BackendServer.reply(501, BackendServer.PARAMETER_INCORRECT, null);
        }
        reports.add(intParam(p, "object_id") + " " + param(p, "type_status") + " " + content);
        return ok("举报成功", null);
    }
}
