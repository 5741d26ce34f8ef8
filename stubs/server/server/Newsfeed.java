/*
 * Stands in for the newsfeed, file and notification servers the app reaches through NewsfeedApi
 * (newsfeedUrl, staticUrl, notifyUrl: a test points all three at the StubServer's base URL). Their
 * answers carry no envelope: the JSON body itself (an object, a list or a bare number), HTTP 401
 * without a valid "Bearer <token>" and 404 for an unknown post or comment. A token comes from
 * /api/identity/login for a user of the Store (refUserId). Posts are seeded by a test (addPost);
 * comments, replies, likes, shares, files and notifications are made by the requests. A reply
 * notifies the author of the comment replied to (type 100), a comment notifies a user's post
 * (type 200).
 */
package server;

import static server.StubServer.raw;

import com.google.gson.JsonElement;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class Newsfeed {
    /** the newsfeed user id of system posts */
    public static final long SYSTEM = 1;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** A newsfeed user: a Store user (uid) seen through the newsfeed. */
    public static class Member {
        public long userId;
        public transient int uid;
        public String username;
        public String nickname;
        public String avatar;
        public List<String> roles = new ArrayList<>();
    }

    /** Who liked or shared, and when. */
    public record Reaction(long userId, String nickname, String createdAt) {
    }

    public static class File {
        public long id;
        public String fileName;
        public transient byte[] bytes;
    }

    public static class Post {
        public long postId;
        public long userId;
        public String nickname;
        /** 2 = comments locked */
        public int status;
        public String content;
        public String avatar;
        public String createdAt;
        public final List<File> files = new ArrayList<>();
        public final Map<Long, Reaction> likes = new LinkedHashMap<>();
        public final Map<Long, Reaction> shares = new LinkedHashMap<>();
    }

    public static class Comment {
        public long id;
        public long postId;
        public long userId;
        public String nickname;
        public long parentId;
        public String content;
        public String createdAt;
        public boolean isAdmin;
        public final List<File> files = new ArrayList<>();
        public final Map<Long, Reaction> likes = new LinkedHashMap<>();
    }

    /** An agency's profile (ProfileResp). */
    public static class Profile {
        public int portalID;
        public String fullName;
        public String portalName;
        public String vinchat;
        public String note;
        public String nickname;
        public String mobile;
        public String linkLive;
        public String linkFB;
    }

    public static class Notification {
        public long messagesID;
        public transient long userId;
        public int type;
        public long postId;
        public long commentId;
        public long parentCommentId;
        public String messages;
        public String createdTime;
        public boolean isread;
    }

    public final Map<Long, Member> members = new ConcurrentHashMap<>();
    public final Map<Long, Post> posts = new ConcurrentHashMap<>();
    public final Map<Long, Comment> comments = new ConcurrentHashMap<>();
    public final Map<Long, File> files = new ConcurrentHashMap<>();
    public final Map<Long, Notification> notifications = new ConcurrentHashMap<>();
    /** agency profiles by portal id + "/" + user name (MyProfile) */
    public final Map<String, Profile> profiles = new ConcurrentHashMap<>();
    /** device and push id of each opened notification (tracking) and each registration (UpdateRegID) */
    public final List<Map<String, String>> tracking = new ArrayList<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final StubServer server;
    private long lastId;

    Newsfeed(StubServer server) {
        this.server = server;
        server.on("/api/identity/login", this::login);
        server.on("/api/post/list", r -> auth(r, m -> postList(r, m)));
        server.onPrefix("/api/post/", r -> auth(r, m -> post(r, m)));
        server.on("/api/post/react", r -> auth(r, m -> reactPost(r, m)));
        server.on("/api/comment", r -> auth(r, m -> postComment(r, m)));
        server.on("/api/comment/react", r -> auth(r, m -> reactComment(r, m)));
        server.onPrefix("/api/comment/", r -> auth(r, m -> comment(r, m)));
        server.on("/api/file/upload", r -> auth(r, m -> upload(r)));
        server.on("/api/file/delete", r -> auth(r, m -> deleteFile(r, m)));
        server.onPrefix("/resources/", this::resource);
        server.on("/api/Notify/GetNotify", r -> auth(r, m -> notifyList(r, m)));
        server.on("/api/Notify/GetTotalUnread", r -> auth(r, m -> notifyAnswer(0, null,
                List.of((int) mine(m).stream().filter(n -> !n.isread).count()), null)));
        server.on("/api/Notify/UpdateReadNotify", r -> auth(r, m -> notifyChange(r, m, false)));
        server.on("/api/Notify/DeleteNotify", r -> auth(r, m -> notifyChange(r, m, true)));
        server.on("/api/Notify/tracking", r -> auth(r, m -> track(r)));
        server.on("/api/Notify/UpdateRegID", r -> auth(r, m -> track(r)));
        server.on("/api/Notify/MyProfile", r -> auth(r, m -> profileAnswer(profiles.get(r.param("PortalID") + "/" + r.param("UserName")))));
    }

    // ---- seeding (tests)

    /** A post of the system account. */
    public Post addPost(String content) {
        Post p = new Post();
        p.postId = ++lastId;
        p.userId = SYSTEM;
        p.nickname = "System";
        p.content = content;
        p.createdAt = now();
        posts.put(p.postId, p);
        return p;
    }

    /** A comment (parent null) or a reply of the Store user on the post. */
    public Comment addComment(Post p, Comment parent, Store.User by, String content) {
        Member m = member(by);
        Comment c = new Comment();
        c.id = ++lastId;
        c.postId = p.postId;
        c.userId = m.userId;
        c.nickname = m.nickname;
        c.parentId = parent == null ? 0 : parent.id;
        c.content = content;
        c.createdAt = now();
        comments.put(c.id, c);
        return c;
    }

    /** The profile shown for the portal's user name (the test fills its fields). */
    public Profile addProfile(int portalId, String userName) {
        Profile p = new Profile();
        p.portalID = portalId;
        p.nickname = userName;
        profiles.put(portalId + "/" + userName, p);
        return p;
    }

    /** A notification to the Store user. */
    public Notification addNotification(Store.User to, int type, String message, long postId, long commentId,
                                        long parentCommentId) {
        return notify(member(to).userId, type, message, postId, commentId, parentCommentId);
    }

    /** A token of the Store user, as /api/identity/login gives (for screens reached after a login). */
    public String token(Store.User u) {
        String token = java.util.UUID.randomUUID().toString();
        tokens.put(token, member(u).userId);
        return token;
    }

    /** The newsfeed user of a Store user (made on first use). */
    public Member member(Store.User u) {
        return members.computeIfAbsent(1000L + u.id, id -> {
            Member m = new Member();
            m.userId = id;
            m.uid = u.id;
            m.username = u.loginname;
            m.nickname = u.nick;
            return m;
        });
    }

    // ---- identity

    private StubServer.Reply login(StubServer.Request r) {
        Map<String, Object> answer = new LinkedHashMap<>();
        Store.User u = server.store().user(toInt(r.param("refUserId")));
        if (u == null) {
            answer.put("error", -1);
            answer.put("success", false);
            return raw(200, answer);
        }
        Member m = member(u);
        if (!empty(r.param("nickname"))) m.nickname = r.param("nickname");
        String token = java.util.UUID.randomUUID().toString();
        tokens.put(token, m.userId);
        answer.put("error", 0);
        answer.put("success", true);
        answer.put("token", token);
        answer.put("userId", m.userId);
        answer.put("username", m.username);
        answer.put("nickname", m.nickname);
        answer.put("avatar", m.avatar);
        answer.put("roles", m.roles);
        return raw(200, answer);
    }

    private interface MemberHandler {
        StubServer.Reply handle(Member m);
    }

    private StubServer.Reply auth(StubServer.Request r, MemberHandler h) {
        Long id = r.auth.startsWith("Bearer ") ? tokens.get(r.auth.substring(7)) : null;
        if (id == null) return raw(401, Map.of("error", -1, "message", "Unauthorized"));
        try {
            return h.handle(members.get(id));
        } catch (NotFound e) {
            return raw(404, Map.of("error", -1, "message", e.getMessage()));
        }
    }

    private static class NotFound extends RuntimeException {
        NotFound(String what) {
            super(what + " not found");
        }
    }

    // ---- posts

    private StubServer.Reply postList(StubServer.Request r, Member m) {
        int page = Math.max(1, toInt(r.param("page"))), size = Math.max(1, toInt(r.param("size")));
        List<Post> all = new ArrayList<>(posts.values());
        all.sort(Comparator.comparingLong((Post p) -> p.postId).reversed());
        List<Post> pageList = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error", 0);
        answer.put("total", all.size());
        answer.put("pageNumber", page);
        answer.put("pageSize", size);
        answer.put("posts", pageList.stream().map(this::postJson).toList());
        answer.put("postsUserLiked", pageList.stream().filter(p -> p.likes.containsKey(m.userId)).map(p -> p.postId).toList());
        answer.put("postsUserShared", pageList.stream().filter(p -> p.shares.containsKey(m.userId)).map(p -> p.postId).toList());
        return raw(200, answer);
    }

    /** /api/post/{id} and /api/post/{id}/likes|shares */
    private StubServer.Reply post(StubServer.Request r, Member m) {
        String[] parts = r.path.substring("/api/post/".length()).split("/");
        Post p = posts.get(toLong(parts[0]));
        if (p == null) throw new NotFound("post");
        if (parts.length == 2 && parts[1].equals("likes")) return raw(200, new ArrayList<>(p.likes.values()));
        if (parts.length == 2 && parts[1].equals("shares")) return raw(200, new ArrayList<>(p.shares.values()));
        if (parts.length != 1) throw new NotFound("path");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error", 0);
        answer.put("post", postJson(p));
        answer.put("userLiked", p.likes.containsKey(m.userId));
        answer.put("userShare", p.shares.containsKey(m.userId));
        return raw(200, answer);
    }

    /** like / dislike / share: the new like or share count, -1 for an unknown action */
    private StubServer.Reply reactPost(StubServer.Request r, Member m) {
        Post p = posts.get(toLong(r.param("postId")));
        if (p == null) throw new NotFound("post");
        switch (Objects.toString(r.param("action"), "")) {
            case "like":
                p.likes.putIfAbsent(m.userId, new Reaction(m.userId, m.nickname, now()));
                return raw(200, p.likes.size());
            case "dislike":
                p.likes.remove(m.userId);
                return raw(200, p.likes.size());
            case "share":
                p.shares.putIfAbsent(m.userId, new Reaction(m.userId, m.nickname, now()));
                return raw(200, p.shares.size());
            default:
                return raw(200, -1);
        }
    }

    private Map<String, Object> postJson(Post p) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("postId", p.postId);
        json.put("userId", p.userId);
        json.put("nickname", p.nickname);
        json.put("status", p.status);
        json.put("content", p.content);
        json.put("likeCount", p.likes.size());
        json.put("commentCount", comments.values().stream().filter(c -> c.postId == p.postId).count());
        json.put("shareCount", p.shares.size());
        json.put("createdAt", p.createdAt);
        json.put("avatar", p.avatar);
        json.put("files", p.files.isEmpty() ? null : p.files.stream().map(f -> Map.of("Id", f.id, "fileName", f.fileName)).toList());
        return json;
    }

    // ---- comments

    /** A new comment, or a reply when parentCommentId is given; text is required, a locked post takes none. */
    private StubServer.Reply postComment(StubServer.Request r, Member m) {
        Post p = posts.get(toLong(r.param("postId")));
        if (p == null) throw new NotFound("post");
        Comment parent = r.param("parentCommentId") == null ? null : comments.get(toLong(r.param("parentCommentId")));
        if (r.param("parentCommentId") != null && (parent == null || parent.postId != p.postId)) throw new NotFound("comment");
        if (p.status == 2) return raw(403, Map.of("error", -1, "message", "Comments are locked"));
        if (empty(r.param("content"))) return raw(400, Map.of("error", -1, "message", "content is required"));
        Comment c = new Comment();
        c.id = ++lastId;
        c.postId = p.postId;
        c.userId = m.userId;
        c.nickname = m.nickname;
        c.isAdmin = m.roles.contains("admin");
        c.parentId = parent == null ? 0 : parent.id;
        c.content = r.param("content");
        c.createdAt = now();
        attach(r, c);
        comments.put(c.id, c);
        if (parent != null && parent.userId != m.userId) {
            notify(parent.userId, 100, m.nickname + " replied to your comment", p.postId, c.id, parent.id);
        } else if (parent == null && p.userId != SYSTEM && p.userId != m.userId) {
            notify(p.userId, 200, m.nickname + " commented on your post", p.postId, c.id, 0);
        }
        return raw(200, commentJson(c));
    }

    /** GET list/{postId}, replies/{commentId}, {id}/likes; PUT {id}; DELETE {id} */
    private StubServer.Reply comment(StubServer.Request r, Member m) {
        String[] parts = r.path.substring("/api/comment/".length()).split("/");
        if (parts[0].equals("list") && parts.length == 2) {
            Post p = posts.get(toLong(parts[1]));
            if (p == null) throw new NotFound("post");
            int page = Math.max(1, toInt(r.param("page"))), size = Math.max(1, toInt(r.param("size")));
            List<Comment> top = comments.values().stream().filter(c -> c.postId == p.postId && c.parentId == 0)
                    .sorted(Comparator.comparingLong((Comment c) -> c.id).reversed()).toList();
            return raw(200, commentPage(p.postId, top.subList(Math.min(top.size(), (page - 1) * size),
                    Math.min(top.size(), page * size)), top.size(), page, size, m));
        }
        if (parts[0].equals("replies") && parts.length == 2) {
            Comment parent = comments.get(toLong(parts[1]));
            if (parent == null || parent.postId != toLong(r.param("postId"))) throw new NotFound("comment");
            List<Comment> thread = new ArrayList<>(comments.values().stream().filter(c -> c.parentId == parent.id)
                    .sorted(Comparator.comparingLong((Comment c) -> c.id).reversed()).toList());
            thread.add(parent);
            return raw(200, commentPage(parent.postId, thread, thread.size(), 1, thread.size(), m));
        }
        Comment c = comments.get(toLong(parts[0]));
        if (c == null) throw new NotFound("comment");
        if (parts.length == 2 && parts[1].equals("likes")) return raw(200, new ArrayList<>(c.likes.values()));
        boolean allowed = c.userId == m.userId || m.roles.contains("admin");
        if (r.method.equals("PUT")) {
            if (!allowed || empty(r.param("content"))) return raw(200, Map.of("error", -1));
            c.content = r.param("content");
            if (r.json != null && r.json.has("fileIds")) {
                c.files.clear();
                attach(r, c);
            }
            return raw(200, Map.of("error", 0));
        }
        if (r.method.equals("DELETE")) {
            if (!allowed) return raw(200, Map.of("error", -1));
            comments.values().removeIf(x -> x.id == c.id || x.parentId == c.id);
            return raw(200, Map.of("error", 0));
        }
        throw new NotFound("path");
    }

    private StubServer.Reply reactComment(StubServer.Request r, Member m) {
        Comment c = comments.get(toLong(r.param("commentId")));
        if (c == null || c.postId != toLong(r.param("postId"))) throw new NotFound("comment");
        switch (Objects.toString(r.param("action"), "")) {
            case "like":
                c.likes.putIfAbsent(m.userId, new Reaction(m.userId, m.nickname, now()));
                return raw(200, c.likes.size());
            case "dislike":
                c.likes.remove(m.userId);
                return raw(200, c.likes.size());
            default:
                return raw(200, -1);
        }
    }

    private Map<String, Object> commentPage(long postId, List<Comment> list, int total, int page, int size, Member m) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error", 0);
        answer.put("postId", postId);
        answer.put("comments", list.stream().map(this::commentJson).toList());
        answer.put("commentsUserLiked", list.stream().filter(c -> c.likes.containsKey(m.userId)).map(c -> c.id).toList());
        answer.put("total", total);
        answer.put("pageNumber", page);
        answer.put("pageSize", size);
        return answer;
    }

    private Map<String, Object> commentJson(Comment c) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", c.id);
        json.put("postId", c.postId);
        json.put("userId", c.userId);
        json.put("nickname", c.nickname);
        json.put("parentId", c.parentId);
        json.put("content", c.content);
        json.put("createdAt", c.createdAt);
        json.put("replyCount", comments.values().stream().filter(x -> x.parentId == c.id).count());
        json.put("likeCount", c.likes.size());
        json.put("isAdmin", c.isAdmin);
        json.put("files", c.files.isEmpty() ? null : c.files.stream().map(f -> Map.of("id", f.id, "fileName", f.fileName)).toList());
        return json;
    }

    /** Attaches the uploaded files named by fileIds. */
    private void attach(StubServer.Request r, Comment c) {
        if (r.json == null || !r.json.has("fileIds")) return;
        for (JsonElement id : r.json.getAsJsonArray("fileIds")) {
            File f = files.get(id.getAsLong());
            if (f == null) throw new NotFound("file");
            c.files.add(f);
        }
    }

    // ---- files

    private StubServer.Reply upload(StubServer.Request r) {
        List<Map<String, Object>> saved = new ArrayList<>();
        for (StubServer.Upload u : r.uploads) {
            File f = new File();
            f.id = ++lastId;
            f.fileName = f.id + "_" + u.fileName();
            f.bytes = u.bytes();
            files.put(f.id, f);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("originalFileName", u.fileName());
            json.put("uniqueFileName", f.fileName);
            json.put("fileId", f.id);
            json.put("description", r.param("description"));
            saved.add(json);
        }
        if (saved.isEmpty()) return raw(400, Map.of("success", false, "description", "no file"));
        return raw(200, Map.of("success", true, "description", Objects.toString(r.param("description"), ""), "files", saved));
    }

    /** Takes a file off its comment (author or admin). */
    private StubServer.Reply deleteFile(StubServer.Request r, Member m) {
        Comment c = comments.get(toLong(r.param("commentId")));
        if (c == null) throw new NotFound("comment");
        if (c.userId != m.userId && !m.roles.contains("admin")) return raw(403, "forbidden");
        boolean removed = c.files.removeIf(f -> f.id == toLong(r.param("fileId")));
        return raw(removed ? 200 : 404, removed ? "deleted" : "file not found");
    }

    private StubServer.Reply resource(StubServer.Request r) {
        String name = r.path.substring("/resources/".length());
        return files.values().stream().filter(f -> f.fileName.equals(name)).findFirst()
                .map(f -> raw(200, f.bytes)).orElse(raw(404, "no such resource"));
    }

    // ---- notifications

    private Notification notify(long userId, int type, String message, long postId, long commentId, long parentCommentId) {
        Notification n = new Notification();
        n.messagesID = ++lastId;
        n.userId = userId;
        n.type = type;
        n.messages = message;
        n.postId = postId;
        n.commentId = commentId;
        n.parentCommentId = parentCommentId;
        n.createdTime = now();
        notifications.put(n.messagesID, n);
        return n;
    }

    /** The member's notifications, newest first. */
    private List<Notification> mine(Member m) {
        return notifications.values().stream().filter(n -> n.userId == m.userId)
                .sorted(Comparator.comparingLong((Notification n) -> n.messagesID).reversed()).toList();
    }

    private StubServer.Reply notifyList(StubServer.Request r, Member m) {
        int page = Math.max(1, toInt(r.param("Page"))), size = Math.max(1, toInt(r.param("PageSize")));
        List<Notification> all = mine(m);
        return notifyAnswer(0, null, null, all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
    }

    /** Marks read, or deletes, one of the member's notifications. */
    private StubServer.Reply notifyChange(StubServer.Request r, Member m, boolean delete) {
        Notification n = notifications.get(toLong(r.param("MessagesID")));
        if (n == null || n.userId != m.userId) return notifyAnswer(-1, "No such notification", null, null);
        if (delete) {
            notifications.remove(n.messagesID);
        } else {
            n.isread = true;
        }
        return notifyAnswer(0, null, null, null);
    }

    private StubServer.Reply track(StubServer.Request r) {
        synchronized (tracking) {
            tracking.add(new LinkedHashMap<>(r.params));
        }
        return notifyAnswer(0, null, null, null);
    }

    private static StubServer.Reply profileAnswer(Profile p) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("mess", null);
        answer.put("params", null);
        answer.put("data", p);
        return raw(200, answer);
    }

    private static StubServer.Reply notifyAnswer(int code, String mess, List<Integer> params, List<Notification> data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("mess", mess);
        answer.put("params", params);
        answer.put("data", data);
        return raw(200, answer);
    }

    // ----

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static long toLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
