/*
 * Stands in for the app server's chat side: the IM socket (one JSON object a line,
 * {"cmd": body name, "body": {...}}) and the HTTP chat paths (/mytio/im, /mytio/chat). A connection
 * says who it is with HandshakeReq {token = the HTTP session cookie}; the server stores each message,
 * gives it a mid and pushes it to every participant's connections, the sender's included.
 * Chat link ids: a private chat is seen by each side as the other's uid, a group chat as -groupid.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

public class ImServer {

    /** Content types (ct) the server itself uses. */
    public static final int CT_TEXT = 1, CT_IMAGE = 6, CT_CARD = 9, CT_RED = 12;
    public static final int PAGE = 20;

    /** A stored message: of a private chat (group 0, to = the peer) or of a group. */
    public static class Msg {
        public long mid;
        public int from;
        public int to;
        public int group;
        public long time;
        public int ct = CT_TEXT;
        public String c;
        public Map<String, Object> cardc;
        /** a picture: coverurl, url, width, height */
        public Map<String, Object> ic;
        /** a red packet: serialnumber, remark */
        public Map<String, Object> red;
        public String sysmsgkey;
        /** the members mentioned: uids joined by commas, or "all" */
        public String at;
        /** the quoted message */
        public Msg quote;
        public boolean withdrawn;
        public final Set<Integer> deletedFor = new HashSet<>();

        public boolean between(int a, int b) {
            return group == 0 && (from == a && to == b || from == b && to == a);
        }
    }

    public record Pin(long mid, int operuid, long time) {
    }

    public record Report(int uid, int touid, long mid) {
    }

    private class Conn {
        final Socket socket;
        final Writer out;
        Integer uid;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        synchronized void send(String cmd, Object body) {
            Map<String, Object> packet = new LinkedHashMap<>();
            packet.put("cmd", cmd);
            packet.put("body", body);
            try {
                out.write(gson.toJson(packet) + "\n");
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            conns.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final StubServer server;
    private final Store store;
    private final ServerSocket listener;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private long lastMid;
    /** every message, in the order sent */
    public final List<Msg> messages = new CopyOnWriteArrayList<>();
    /** pinned messages by chat key ("p" + smaller uid + "-" + larger uid, or "g" + groupid) */
    public final Map<String, List<Pin>> pins = new LinkedHashMap<>();
    public final List<Report> reports = new CopyOnWriteArrayList<>();
    /** every packet received: cmd + body + uid (the sender) */
    public final List<JsonObject> received = new CopyOnWriteArrayList<>();
    /** handlers other parts add for their cmds: (sender uid, body) */
    private final Map<String, BiConsumer<Integer, JsonObject>> handlers = new ConcurrentHashMap<>();

    ImServer(StubServer server, Store store) {
        this.server = server;
        this.store = store;
        try {
            listener = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Thread accept = new Thread(this::accept, "im-accept");
        accept.setDaemon(true);
        accept.start();

        server.on("/mytio/im/server.tio_x", r -> StubServer.ok(Map.of("ip", "127.0.0.1", "port", port())));
        server.onUser("/mytio/chat/msgOper.tio_x", this::msgOper);
        server.onUser("/mytio/chat/pinnedMsgs", this::pinnedMsgs);
        server.onUser("/mytio/chat/list.tio_x", r -> StubServer.ok(chatList(r.uid)));
        server.onUser("/mytio/chat/forwardMsg.tio_x", this::forwardMsg);
        server.onUser("/mytio/group/info.tio_x", this::groupInfo);
        new Calls(this, store);
    }

    /** Adds the handling of a cmd (called with the sender's uid, after the handshake). */
    public void on(String cmd, BiConsumer<Integer, JsonObject> handler) {
        handlers.put(cmd, handler);
    }

    public int port() {
        return listener.getLocalPort();
    }

    void stop() {
        try {
            listener.close();
        } catch (IOException ignored) {
        }
        conns.forEach(Conn::close);
    }

    /** The users with an IM connection that passed the handshake. */
    public Set<Integer> online() {
        Set<Integer> uids = new HashSet<>();
        for (Conn c : conns) if (c.uid != null) uids.add(c.uid);
        return uids;
    }

    /** The last packet received with the cmd, or null. */
    public JsonObject lastReceived(String cmd) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).get("cmd").getAsString().equals(cmd)) return received.get(i).getAsJsonObject("body");
        }
        return null;
    }

    /** Seeds a text message as if the user had sent it: to a friend (group 0) or into a group (to 0). */
    public Msg send(Store.User from, int to, int group, String text) {
        return seed(from, to, group, m -> m.c = text);
    }

    /** Seeds the message of a red packet the user sent, as the sender's client posts it. */
    public Msg sendRedPacket(Store.User from, int to, int group, Social.RedPacket p) {
        return seed(from, to, group, m -> {
            m.ct = CT_RED;
            m.red = Map.of("serialnumber", String.valueOf(p.serialnumber), "remark", p.remark);
        });
    }

    private synchronized Msg seed(Store.User from, int to, int group, Consumer<Msg> content) {
        Msg m = new Msg();
        m.from = from.id;
        m.to = to;
        m.group = group;
        content.accept(m);
        deliver(add(m));
        return m;
    }

    public Msg message(long mid) {
        return messages.stream().filter(m -> m.mid == mid).findFirst().orElse(null);
    }

    // ---- socket

    private void accept() {
        while (!listener.isClosed()) {
            try {
                Conn c = new Conn(listener.accept());
                conns.add(c);
                Thread t = new Thread(() -> read(c), "im-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Conn c) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                JsonObject packet = JsonParser.parseString(line).getAsJsonObject();
                if (c.uid != null) packet.addProperty("uid", c.uid);
                received.add(packet);
                synchronized (this) {
                    handle(c, packet.get("cmd").getAsString(), packet.getAsJsonObject("body"));
                }
            }
        } catch (IOException | RuntimeException e) {
            if (!(e instanceof IOException)) e.printStackTrace();
        } finally {
            c.close();
        }
    }

    private void handle(Conn c, String cmd, JsonObject body) {
        if (cmd.equals("HandshakeReq")) {
            c.uid = server.sessionUser(str(body, "token"));
            if (c.uid == null) {
                c.close();
            } else {
                // a newer login of the same account takes over: its older connections are told and closed
                for (Conn o : conns) {
                    if (o != c && c.uid.equals(o.uid)) {
                        o.send("AlreadyLoginNtf", Map.of("msg", "The account has logged in on another device"));
                        o.close();
                    }
                }
                c.send("HandshakeResp", Map.of("uid", c.uid));
            }
            return;
        }
        if (c.uid == null) return;
        switch (cmd) {
            case "WxFriendChatReq" -> friendChat(c, body);
            case "WxGroupChatReq" -> groupChat(c, body);
            case "WxFriendMsgReq" -> c.send("WxFriendMsgResp", friendHistory(c.uid, num(body, "chatlinkid"), body));
            case "WxGroupMsgReq" -> c.send("WxGroupMsgResp", groupHistory(c.uid, num(body, "g"), body));
            case "WxMsgOperReq" -> edit(c, body);
            default -> {
                BiConsumer<Integer, JsonObject> handler = handlers.get(cmd);
                if (handler != null) {
                    handler.accept(c.uid, body);
                } else {
                    System.out.println("[im] unknown cmd " + cmd);
                }
            }
        }
    }

    private void friendChat(Conn c, JsonObject body) {
        int peer = num(body, "chatlinkid");
        Msg m = new Msg();
        m.from = c.uid;
        m.to = peer;
        m.c = str(body, "c");
        Long quote = body.has("frommsgid") && !body.get("frommsgid").isJsonNull() ? body.get("frommsgid").getAsLong() : null;
        if (body.has("cardid") && !body.get("cardid").isJsonNull()) {
            m.ct = CT_CARD;
            m.cardc = card(num(body, "cardtype"), num(body, "cardid"));
            m.cardc.put("shareFromUid", c.uid);
        }
        String refusal = store.user(peer) == null ? "The user does not exist"
                : store.friend(c.uid, peer) == null ? "You are not friends" : m.ct == CT_TEXT && empty(m.c) ? "Empty message" : null;
        if (refusal == null && quote != null) {
            m.quote = message(quote);
            if (m.quote == null || !m.quote.between(c.uid, peer)) refusal = "The quoted message does not exist";
        }
        if (refusal != null) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("chatlinkid", String.valueOf(peer));
            error.put("mid", "0");
            error.put("msg", refusal);
            error.put("t", System.currentTimeMillis());
            error.put("uid", c.uid);
            c.send("WxFriendErrorNtf", error);
            return;
        }
        deliver(add(m));
    }

    private void groupChat(Conn c, JsonObject body) {
        int g = num(body, "g");
        Store.Group group = store.groups.get(g);
        if (group == null || !group.members.containsKey(c.uid) || empty(str(body, "c"))) return;
        Msg m = new Msg();
        m.from = c.uid;
        m.group = g;
        m.c = str(body, "c");
        m.at = str(body, "at");
        if (body.has("frommsgid") && !body.get("frommsgid").isJsonNull()) {
            m.quote = message(body.get("frommsgid").getAsLong());
            if (m.quote != null && m.quote.group != g) m.quote = null;
        }
        deliver(add(m));
    }

    /** Edit (oper 14) of the user's own text message; every participant hears of it. */
    private void edit(Conn c, JsonObject body) {
        Msg m = message(body.get("mid").getAsLong());
        if (num(body, "oper") != 14 || m == null || m.from != c.uid || m.ct != CT_TEXT || m.withdrawn || empty(str(body, "text"))) {
            return;
        }
        edit(m, str(body, "text"));
    }

    /** Changes the text of a message as its sender's edit does; every participant hears of it. */
    public synchronized void edit(Msg m, String text) {
        m.c = text;
        m.sysmsgkey = "edited";
        for (int uid : participants(m)) {
            Map<String, Object> ntf = new LinkedHashMap<>();
            ntf.put("uid", m.from);
            ntf.put("chatmode", m.group == 0 ? 1 : 2);
            ntf.put("chatlinkid", chatLinkId(m, uid));
            ntf.put("bizid", String.valueOf(m.group == 0 ? peerOf(m, uid) : m.group));
            ntf.put("mid", String.valueOf(m.mid));
            ntf.put("c", m.c);
            ntf.put("t", format(m.time));
            ntf.put("ct", m.ct);
            ntf.put("sendbysys", 0);
            push(uid, m.group == 0 ? "WxFriendEditMsgNtf" : "WxGroupEditMsgNtf", ntf);
        }
    }

    private synchronized Msg add(Msg m) {
        m.mid = ++lastMid;
        m.time = System.currentTimeMillis();
        messages.add(m);
        return m;
    }

    private void deliver(Msg m) {
        for (int uid : participants(m)) {
            Map<String, Object> ntf = body(m, uid);
            ntf.put("t", m.time);
            push(uid, m.group == 0 ? "WxFriendChatNtf" : "WxGroupChatNtf", ntf);
        }
    }

    /** Sends the body to every connection of the user. */
    public void push(int uid, String cmd, Object body) {
        for (Conn c : conns) {
            if (Objects.equals(c.uid, uid)) c.send(cmd, body);
        }
    }

    private List<Integer> participants(Msg m) {
        if (m.group == 0) return m.from == m.to ? List.of(m.from) : List.of(m.from, m.to);
        Store.Group g = store.groups.get(m.group);
        return g == null ? List.of() : new ArrayList<>(g.members.keySet());
    }

    private static int peerOf(Msg m, int uid) {
        return m.from == uid ? m.to : m.from;
    }

    private static String chatLinkId(Msg m, int uid) {
        return m.group == 0 ? String.valueOf(peerOf(m, uid)) : String.valueOf(-m.group);
    }

    /** The message as the receiver sees it (without t, whose form differs between push and history). */
    private Map<String, Object> body(Msg m, int receiver) {
        Store.User sender = store.user(m.from);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("mid", m.mid);
        b.put("f", m.from);
        b.put("nick", nick(m, sender));
        b.put("avatar", sender == null ? null : sender.avatar);
        b.put("chatlinkid", chatLinkId(m, receiver));
        if (m.group != 0) b.put("g", m.group);
        b.put("sendbysys", 0);
        b.put("sysmsgkey", m.sysmsgkey);
        b.put("ct", m.ct);
        b.put("c", m.c);
        if (m.at != null) b.put("at", m.at);
        if (m.cardc != null) b.put("cardc", m.cardc);
        if (m.ic != null) b.put("ic", m.ic);
        if (m.red != null) b.put("red", m.red);
        if (m.quote != null) {
            b.put("fid", String.valueOf(m.quote.mid));
            b.put("fct", m.quote.ct);
            b.put("rn", nick(m.quote, store.user(m.quote.from)));
            b.put("rm", m.quote.ct == CT_TEXT ? m.quote.c : gson.toJson(m.quote.ct == CT_IMAGE ? m.quote.ic : m.quote.cardc));
        }
        return b;
    }

    private String nick(Msg m, Store.User sender) {
        if (sender == null) return null;
        Store.Group g = store.groups.get(m.group);
        Store.Member member = g == null ? null : g.members.get(sender.id);
        return member != null && member.nick != null ? member.nick : sender.nick;
    }

    private Map<String, Object> card(int cardtype, int id) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("cardtype", cardtype);
        card.put("bizid", String.valueOf(id));
        if (cardtype == 2 && store.groups.containsKey(id)) {
            card.put("bizname", store.groups.get(id).name);
            card.put("bizavatar", store.groups.get(id).avatar);
        } else if (store.user(id) != null) {
            card.put("bizname", store.user(id).nick);
            card.put("bizavatar", store.user(id).avatar);
        }
        return card;
    }

    // ---- history

    private List<Msg> page(List<Msg> chat, JsonObject req, Map<String, Object> resp) {
        long before = req.has("startmid") && !req.get("startmid").isJsonNull() ? req.get("startmid").getAsLong() : Long.MAX_VALUE;
        List<Msg> older = chat.stream().filter(m -> m.mid < before).toList();
        resp.put("lastPage", older.size() <= PAGE);
        return older.subList(Math.max(0, older.size() - PAGE), older.size());
    }

    private Map<String, Object> friendHistory(int uid, int peer, JsonObject req) {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("chatlinkid", String.valueOf(peer));
        Store.Friend f = store.friend(uid, peer);
        Store.User u = store.user(peer);
        resp.put("name", f != null && !empty(f.remarkname) ? f.remarkname : u == null ? null : u.nick);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Msg m : page(visible(uid, m -> m.between(uid, peer)), req, resp)) {
            Map<String, Object> b = body(m, uid);
            b.put("t", m.time);
            data.add(b);
        }
        resp.put("data", data);
        return resp;
    }

    private Map<String, Object> groupHistory(int uid, int g, JsonObject req) {
        Map<String, Object> resp = new LinkedHashMap<>();
        Store.Group group = store.groups.get(g);
        resp.put("g", g);
        List<Map<String, Object>> data = new ArrayList<>();
        if (group != null && group.members.containsKey(uid)) {
            resp.put("name", group.name);
            resp.put("grouprole", group.members.get(uid).grouprole);
            for (Msg m : page(visible(uid, m -> m.group == g), req, resp)) {
                Map<String, Object> b = body(m, uid);
                b.put("t", format(m.time));
                data.add(b);
            }
        } else {
            resp.put("lastPage", true);
        }
        resp.put("data", data);
        return resp;
    }

    private List<Msg> visible(int uid, Function<Msg, Boolean> inChat) {
        return messages.stream().filter(m -> inChat.apply(m) && !m.withdrawn && !m.deletedFor.contains(uid)).toList();
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    // ---- HTTP

    /** The chat behind a chat link id of the user: [peer uid, 0] or [0, groupid]; refused when the user is not in it. */
    private int[] chat(StubServer.Request r, String chatlinkid) {
        int id = toInt(chatlinkid);
        if (id < 0) {
            Store.Group g = store.groups.get(-id);
            if (g == null || !g.members.containsKey(r.uid)) throw new StubServer.Refusal("You are not in the group");
            return new int[]{0, -id};
        }
        if (store.user(id) == null) throw new StubServer.Refusal("The chat does not exist");
        return new int[]{id, 0};
    }

    private Msg messageIn(int[] chat, int uid, String mid) {
        Msg m = message(toInt(mid));
        boolean in = m != null && !m.withdrawn && (chat[1] != 0 ? m.group == chat[1] : m.between(uid, chat[0]));
        if (!in) throw new StubServer.Refusal("The message does not exist");
        return m;
    }

    private static String pinKey(int[] chat, int uid) {
        return chat[1] != 0 ? "g" + chat[1] : "p" + Math.min(uid, chat[0]) + "-" + Math.max(uid, chat[0]);
    }

    /** oper 1 delete (for the user), 9 withdraw (own message, or a group's owner/manager), 12 pin, 13 unpin, 8 report. */
    private StubServer.Reply msgOper(StubServer.Request r) {
        String oper = Objects.toString(r.param("oper"), "");
        if (oper.equals("8")) {
            int touid = toInt(r.param("touid"));
            Msg m = message(toInt(r.param("mid")));
            if (m == null || participants(m).stream().noneMatch(r.uid::equals)) return StubServer.fail("The message does not exist");
            reports.add(new Report(r.uid, touid, m.mid));
            return StubServer.ok("ok");
        }
        int[] chat = chat(r, r.param("chatlinkid"));
        Msg m = messageIn(chat, r.uid, r.param("mid"));
        synchronized (this) {
            switch (oper) {
                case "1" -> m.deletedFor.add(r.uid);
                case "9" -> {
                    boolean manager = chat[1] != 0 && store.groups.get(chat[1]).members.get(r.uid).grouprole != 2;
                    if (m.from != r.uid && !manager) return StubServer.fail("Only your own messages can be withdrawn");
                    m.withdrawn = true;
                }
                case "12", "13" -> {
                    List<Pin> list = pins.computeIfAbsent(pinKey(chat, r.uid), k -> new ArrayList<>());
                    list.removeIf(p -> p.mid() == m.mid);
                    if (oper.equals("12")) list.add(new Pin(m.mid, r.uid, System.currentTimeMillis()));
                }
                default -> {
                    return StubServer.fail(StubServer.BAD_INPUT);
                }
            }
        }
        return StubServer.ok("ok");
    }

    /** bizid = the peer uid (chatmode 1) or the group id (chatmode 2). */
    private StubServer.Reply pinnedMsgs(StubServer.Request r) {
        String bizid = Objects.toString(r.param("bizid"), "");
        int[] chat = chat(r, "2".equals(r.param("chatmode")) ? "-" + bizid : bizid);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Pin p : pins.getOrDefault(pinKey(chat, r.uid), List.of())) {
            Msg m = message(p.mid());
            if (m == null || m.withdrawn) continue;
            Store.User oper = store.user(m.from);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", p.mid());
            d.put("msgid", m.mid);
            d.put("bizid", bizid);
            d.put("chatmode", chat[1] != 0 ? 2 : 1);
            d.put("uid", m.from);
            d.put("operuid", p.operuid());
            d.put("opernick", nick(m, oper));
            d.put("operavatar", oper == null ? null : oper.avatar);
            d.put("time", format(p.time()));
            d.put("text", m.ct == CT_TEXT ? m.c : gson.toJson(m.cardc));
            d.put("contenttype", m.ct);
            data.add(d);
        }
        return StubServer.ok(data);
    }

    /** The user's chats, the latest first: {avatar, name, chatmode, bizid}. */
    private List<Map<String, Object>> chatList(int uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Msg m = messages.get(i);
            if (!participants(m).contains(uid) || !seen.add(chatLinkId(m, uid))) continue;
            Map<String, Object> chat = new LinkedHashMap<>();
            if (m.group != 0) {
                Store.Group g = store.groups.get(m.group);
                chat.put("avatar", g.avatar);
                chat.put("name", g.name);
                chat.put("chatmode", 2);
                chat.put("bizid", String.valueOf(g.groupid));
            } else {
                Store.User peer = store.user(peerOf(m, uid));
                chat.put("avatar", peer == null ? null : peer.avatar);
                chat.put("name", peer == null ? null : peer.nick);
                chat.put("chatmode", 1);
                chat.put("bizid", String.valueOf(peerOf(m, uid)));
            }
            list.add(chat);
        }
        return list;
    }

    /** The group (groupid) as its member sees it, with the member's role. */
    private StubServer.Reply groupInfo(StubServer.Request r) {
        int[] chat = chat(r, "-" + Objects.toString(r.param("groupid"), ""));
        Store.Group g = store.groups.get(chat[1]);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("groupid", String.valueOf(g.groupid));
        info.put("name", g.name);
        info.put("avatar", g.avatar);
        info.put("intro", g.intro);
        info.put("notice", g.notice);
        info.put("joinnum", g.members.size());
        info.put("grouprole", g.members.get(r.uid).grouprole);
        return StubServer.ok(info);
    }

    /** Sends copies of the messages (mids, comma-separated, of chatlinkid) to the friend uid or the group groupid. */
    private StubServer.Reply forwardMsg(StubServer.Request r) {
        int[] from = chat(r, r.param("chatlinkid"));
        boolean toGroup = r.param("groupid") != null;
        int[] to = chat(r, toGroup ? "-" + r.param("groupid") : Objects.toString(r.param("uid"), ""));
        if (!toGroup && store.friend(r.uid, to[0]) == null) return StubServer.fail("You are not friends");
        List<Msg> copies = new ArrayList<>();
        for (String mid : Objects.toString(r.param("mids"), "").split(",")) {
            Msg m = messageIn(from, r.uid, mid);
            Msg copy = new Msg();
            copy.from = r.uid;
            copy.to = to[0];
            copy.group = to[1];
            copy.ct = m.ct;
            copy.c = m.c;
            copy.cardc = m.cardc;
            copies.add(copy);
        }
        synchronized (this) {
            copies.forEach(m -> deliver(add(m)));
        }
        return StubServer.ok("ok");
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
