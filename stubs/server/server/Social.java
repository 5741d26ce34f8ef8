/*
 * Stands in for the app server's relation side: friends and friend requests, the user pages and
 * search, uploads, groups (create, members, moderation) and red packets. Friends and groups are the
 * Store's; requests, mutes, uploads and red packets are kept here. Red packets are made but never
 * paid: the wallet is a payment service, so every wallet is unopened (status code 2, grabbing
 * refused) unless a test opens it in wallets; then each user grabs a packet once, while packets are
 * left and it is less than a day old. Agencies and portals are lists a test fills. Changes are told over the IM socket:
 * WxUserSysNtf {code 30 requests changed, 31 friend added, 32 friend deleted} and WxGroupOperNtf
 * {g, oper 1 dissolved, 2 left, 4 removed} to the users concerned.
 */
package server;

import static server.StubServer.fail;
import static server.StubServer.ok;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Social {

    /** A friend request from uid to touid; status 0 pending, 1 accepted, 2 ignored. */
    public static class Apply {
        public int id;
        public int uid;
        public int touid;
        public String greet;
        public int status;
    }

    /** A muted member: mode 1 timed (until, ms), 3 forever. */
    public record Mute(String mode, long until) {
    }

    /** A red packet as sent; never paid. */
    public static class RedPacket {
        public static final long LIFETIME = 24 * 3600_000L;
        public int serialnumber;
        public int uid;
        public String packettype;
        public String remark;
        public String chatmode;
        public int packetcount;
        public String singleamount;
        public String amount;
        public long time = System.currentTimeMillis();
        /** the users who grabbed it */
        public final Set<Integer> grabbed = new HashSet<>();

        boolean taken(int uid) {
            return grabbed.contains(uid) || grabbed.size() >= packetcount;
        }

        boolean expired() {
            return System.currentTimeMillis() - time > LIFETIME;
        }
    }

    private final StubServer server;
    private final Store store;
    public final List<Apply> applies = new ArrayList<>();
    /** muted members by group id, then uid */
    public final Map<Integer, Map<Integer, Mute>> mutes = new LinkedHashMap<>();
    /** groups where everyone is muted (mode 4) */
    public final List<Integer> mutedGroups = new ArrayList<>();
    /** the phone numbers each user uploaded */
    public final Map<Integer, List<String>> contacts = new LinkedHashMap<>();
    /** uploaded files by URL path */
    public final Map<String, StubServer.Upload> files = new LinkedHashMap<>();
    public final List<RedPacket> redPackets = new ArrayList<>();
    /** the users whose wallet a test opened */
    public final Set<Integer> wallets = new HashSet<>();
    /** agency entries {fullname, nickname, avatar, sid, sname, id} and portals {id, uid, avatar, pid, name} */
    public final List<Map<String, Object>> agencies = new ArrayList<>();
    public final List<Map<String, Object>> portals = new ArrayList<>();

    Social(StubServer server, Store store) {
        this.server = server;
        this.store = store;
        server.on("/mytio/extotp/agencies.tio_x", r -> ok(agencies));
        server.on("/mytio/extotp/portals.tio_x", r -> ok(portals));
        server.onUser("/mytio/friend/applyData.tio_x", r -> ok(pending(r.uid).size()));
        server.onUser("/mytio/friend/applyList.tio_x", r -> ok(applyList(r.uid)));
        server.onUser("/mytio/friend/ignoreApply.tio_x", r -> {
            apply(r).status = 2;
            return ok(null);
        });
        server.onUser("/mytio/friend/syncContact.tio_x", this::syncContact);
        server.onUser("/mytio/friend/mailList.tio_x", this::mailList);
        server.onUser("/mytio/friend/add.tio_x", this::addFriend);
        server.onUser("/mytio/friend/apply.tio_x", this::sendApply);
        server.onUser("/mytio/friend/dealApply.tio_x", this::dealApply);
        server.onUser("/mytio/friend/delFriend.tio_x", this::delFriend);
        server.onUser("/mytio/user/info.tio_x", this::userInfo);
        server.onUser("/mytio/user/search.tio_x", this::search);
        server.onUser("/mytio/user/updateSex.tio_x", this::updateSex);
        server.onUser("/mytio/user/updateAvatar.tio_x", r -> {
            server.me(r).avatar = save(r, "avatar");
            return ok(null);
        });
        for (String kind : new String[]{"file", "img", "video"}) {
            server.onUser("/mytio/upload/" + kind + ".tio_x", r -> ok(save(r, kind)));
        }
        server.onUser("/mytio/group/create.tio_x", this::createGroup);
        server.onUser("/mytio/group/modifyAvatar.tio_x", r -> {
            role(r, 3).avatar = save(r, "avatar");
            return ok(null);
        });
        server.onUser("/mytio/group/userList.tio_x", r -> ok(Map.of("list", members(r, false))));
        server.onUser("/mytio/group/atUserList.tio_x", r -> ok(members(r, true)));
        server.onUser("/mytio/group/checkCardJoin.tio_x", r -> ok(shared(r).members.containsKey(r.uid) ? 1 : 2));
        server.onUser("/mytio/group/join.tio_x", this::join);
        server.onUser("/mytio/group/kick.tio_x", this::kick);
        server.onUser("/mytio/group/manager.tio_x", this::manager);
        server.onUser("/mytio/group/forbidden.tio_x", this::forbidden);
        server.onUser("/mytio/group/forbiddenFlag.tio_x", this::forbiddenFlag);
        server.onUser("/mytio/group/forbiddenUserList.tio_x", this::forbiddenUserList);
        server.onUser("/mytio/group/transfer.tio_x", this::transfer);
        server.onUser("/mytio/group/del.tio_x", r -> {
            Store.Group g = role(r, 1);
            store.groups.remove(g.groupid);
            g.members.keySet().forEach(uid -> groupNtf(uid, g, 1));
            return ok(Map.of());
        });
        server.onUser("/mytio/group/leave.tio_x", this::leave);
        server.onUser("/mytio/pay/initRedPacket.tio_x", this::initRedPacket);
        server.onUser("/mytio/pay/redStatus.tio_x", this::redStatus);
        server.onUser("/mytio/pay/grabRedPacket.tio_x", this::grabRedPacket);
    }

    // ---------------------------------------------------------------- friends

    private List<Apply> pending(int touid) {
        return applies.stream().filter(a -> a.touid == touid && a.status == 0).toList();
    }

    private List<Map<String, Object>> applyList(int touid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Apply a : pending(touid)) {
            Store.User u = store.user(a.uid);
            if (u == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a.id);
            m.put("uid", a.uid);
            m.put("nick", u.nick);
            m.put("avatar", u.avatar);
            m.put("greet", a.greet);
            list.add(m);
        }
        return list;
    }

    /** The pending request of the applyid sent to the session user. */
    private Apply apply(StubServer.Request r) {
        int id = toInt(r.param("applyid"));
        return applies.stream().filter(a -> a.id == id && a.touid == r.uid && a.status == 0).findFirst()
                .orElseThrow(() -> new StubServer.Refusal("The friend request is gone"));
    }

    /** Keeps the uploaded numbers; each other user with one of them becomes the caller's friend. */
    private StubServer.Reply syncContact(StubServer.Request r) {
        String phones = r.param("phones");
        List<String> list = phones == null || phones.isEmpty() ? List.of() : List.of(phones.split(","));
        contacts.put(r.uid, list);
        List<Store.User> found = store.users.values().stream().filter(u -> u.phone != null && u.id != r.uid
                && list.contains(u.phone) && store.friend(r.uid, u.id) == null).toList();
        found.forEach(u -> store.addFriends(server.me(r), u));
        return ok(found.size());
    }

    private StubServer.Reply mailList(StubServer.Request r) {
        String key = r.param("searchkey");
        Map<String, Object> data = new LinkedHashMap<>();
        if ("2".equals(r.param("mode"))) {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Store.Group g : store.groups.values()) {
                Store.Member me = g.members.get(r.uid);
                if (me == null || !matches(g.name, key)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("groupid", String.valueOf(g.groupid));
                m.put("name", g.name);
                m.put("avatar", g.avatar);
                m.put("joinnum", g.members.size());
                m.put("grouprole", me.grouprole);
                groups.add(m);
            }
            data.put("group", groups);
        } else {
            List<Map<String, Object>> friends = new ArrayList<>();
            for (Store.Friend f : store.friends) {
                Store.User u = store.user(f.touid);
                if (f.uid != r.uid || u == null || !matches(u.nick, key)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("uid", u.id);
                m.put("nick", u.nick);
                m.put("avatar", u.avatar);
                m.put("remarkname", f.remarkname);
                friends.add(m);
            }
            data.put("friend", friends);
        }
        return ok(data);
    }

    private StubServer.Reply addFriend(StubServer.Request r) {
        Store.User to = other(r);
        if (to.fdvalidtype == 2) {
            store.addFriends(server.me(r), to);
            userNtf(r.uid, 31);
            userNtf(to.id, 31);
            return ok(Map.of("result", 1));
        }
        return ok(Map.of("result", 2));
    }

    private StubServer.Reply sendApply(StubServer.Request r) {
        Store.User to = other(r);
        Apply a = applies.stream().filter(x -> x.uid == r.uid && x.touid == to.id && x.status == 0).findFirst().orElse(null);
        if (a == null) {
            a = new Apply();
            a.id = applies.size() + 1;
            a.uid = r.uid;
            a.touid = to.id;
            applies.add(a);
        }
        a.greet = r.param("greet");
        userNtf(to.id, 30);
        return ok(Map.of());
    }

    /** The user of touid, who may be added: not the session user, not a friend yet. */
    private Store.User other(StubServer.Request r) {
        Store.User to = store.user(toInt(r.param("touid")));
        if (to == null) throw new StubServer.Refusal("The user does not exist");
        if (to.id == r.uid) throw new StubServer.Refusal("You cannot add yourself");
        if (store.friend(r.uid, to.id) != null) throw new StubServer.Refusal("You are friends already");
        return to;
    }

    private StubServer.Reply dealApply(StubServer.Request r) {
        Apply a = apply(r);
        String remark = r.param("remarkname");
        if (remark != null && remark.length() > 30) return fail(StubServer.BAD_INPUT);
        a.status = 1;
        Store.User from = store.user(a.uid);
        if (from == null) throw new StubServer.Refusal("The user does not exist");
        if (store.friend(r.uid, from.id) == null) store.addFriends(server.me(r), from);
        store.friend(r.uid, from.id).remarkname = remark == null || remark.isEmpty() ? null : remark;
        userNtf(r.uid, 31);
        userNtf(from.id, 31);
        return ok(Map.of());
    }

    private StubServer.Reply delFriend(StubServer.Request r) {
        int touid = toInt(r.param("touid"));
        if (store.friend(r.uid, touid) == null) return fail("Not your friend");
        store.friends.removeIf(f -> f.uid == r.uid && f.touid == touid || f.uid == touid && f.touid == r.uid);
        userNtf(r.uid, 32);
        userNtf(touid, 32);
        return ok(String.valueOf(touid));
    }

    // ---------------------------------------------------------------- users

    private StubServer.Reply userInfo(StubServer.Request r) {
        Store.User u = store.user(toInt(r.param("uid")));
        if (u == null) return fail("The user does not exist");
        Store.Friend f = store.friend(r.uid, u.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("nick", u.nick);
        m.put("avatar", u.avatar);
        m.put("remarkname", f == null ? null : f.remarkname);
        m.put("sign", u.sign);
        m.put("country", "");
        m.put("city", "");
        m.put("roles", List.of());
        return ok(m);
    }

    /** Users found by their exact login name or phone, or by a part of the nick; only searchable ones. */
    private StubServer.Reply search(StubServer.Request r) {
        String key = r.param("keyword");
        if (key == null || key.isBlank()) return fail(StubServer.BAD_INPUT);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (u.id == r.uid || u.searchflag != 1) continue;
            if (!key.equals(u.loginname) && !key.equals(u.phone) && !matches(u.nick, key)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", u.id);
            m.put("loginname", u.loginname);
            m.put("nick", u.nick);
            m.put("avatar", u.avatar);
            list.add(m);
        }
        return ok(list);
    }

    private StubServer.Reply updateSex(StubServer.Request r) {
        int sex = toInt(r.param("sex"));
        if (sex < 1 || sex > 3) return fail(StubServer.BAD_INPUT);
        server.me(r).sex = sex;
        return ok(null);
    }

    /** Keeps the uploaded file (part uploadFile) and answers its URL path. */
    private String save(StubServer.Request r, String kind) {
        StubServer.Upload file = r.files.get("uploadFile");
        if (file == null) throw new StubServer.Refusal("No file was sent");
        String path = "/upload/" + kind + "/" + (files.size() + 1) + "-" + file.fileName();
        files.put(path, file);
        return path;
    }

    // ---------------------------------------------------------------- groups

    private StubServer.Reply createGroup(StubServer.Request r) {
        String name = r.param("name");
        if (name == null || name.isBlank() || name.length() > 30) return fail(StubServer.BAD_INPUT);
        List<Store.User> members = new ArrayList<>();
        for (int uid : uids(r.param("uids"))) {
            if (store.friend(r.uid, uid) == null) return fail("Only friends can be added");
            members.add(store.user(uid));
        }
        if (members.isEmpty()) return fail(StubServer.BAD_INPUT);
        Store.Group g = store.addGroup(name, server.me(r), members.toArray(new Store.User[0]));
        return ok(String.valueOf(g.groupid));
    }

    /** The group of groupid with the session user in it (refused otherwise). */
    private Store.Group group(StubServer.Request r) {
        Store.Group g = store.groups.get(toInt(r.param("groupid")));
        if (g == null || !g.members.containsKey(r.uid)) throw new StubServer.Refusal("You are not in the group");
        return g;
    }

    /** The group where the session user has at most the role (1 owner; 3 owner or manager). */
    private Store.Group role(StubServer.Request r, int role) {
        Store.Group g = group(r);
        int mine = g.members.get(r.uid).grouprole;
        if (mine != 1 && !(role == 3 && mine == 3)) {
            throw new StubServer.Refusal(role == 1 ? "Only the owner may do it" : "Only the owner or a manager may do it");
        }
        return g;
    }

    private List<Map<String, Object>> members(StubServer.Request r, boolean withoutMe) {
        Store.Group g = group(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Member m : g.members.values()) {
            if (withoutMe && m.uid == r.uid || !matches(m.nick, r.param("searchkey"))) continue;
            Store.User u = store.user(m.uid);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", m.uid);
            row.put("nick", m.nick);
            row.put("avatar", u == null ? null : u.avatar);
            list.add(row);
        }
        return list;
    }

    /** The group of groupid with the card's sharer or the inviter (sharefromuid) in it (refused otherwise). */
    private Store.Group shared(StubServer.Request r) {
        Store.Group g = store.groups.get(toInt(r.param("groupid")));
        if (g == null || !g.members.containsKey(toInt(r.param("sharefromuid")))) throw new StubServer.Refusal("The group card is not valid");
        return g;
    }

    private StubServer.Reply join(StubServer.Request r) {
        Store.Group g = shared(r);
        int added = 0;
        for (int uid : uids(r.param("uids"))) {
            Store.User u = store.user(uid);
            if (u == null || g.members.containsKey(uid)) continue;
            Store.Member m = new Store.Member();
            m.uid = uid;
            m.nick = u.nick;
            m.grouprole = 2;
            g.members.put(uid, m);
            added++;
        }
        return ok(added + " joined the group");
    }

    private StubServer.Reply kick(StubServer.Request r) {
        Store.Group g = role(r, 3);
        int mine = g.members.get(r.uid).grouprole;
        List<Integer> uids = uids(r.param("uid"));
        for (int uid : uids) {
            Store.Member m = g.members.get(uid);
            if (m == null) return fail("This user is not in the group");
            if (m.grouprole == 1 || mine == 3 && m.grouprole == 3) return fail("You may not remove this member");
        }
        uids.forEach(g.members::remove);
        uids.forEach(uid -> groupNtf(uid, g, 4));
        return ok(null);
    }

    private StubServer.Reply manager(StubServer.Request r) {
        Store.Group g = role(r, 1);
        Store.Member m = g.members.get(toInt(r.param("uid")));
        String role = r.param("grouprole");
        if (m == null || m.grouprole == 1) return fail("This user is not a member of the group");
        if (!"2".equals(role) && !"3".equals(role)) return fail(StubServer.BAD_INPUT);
        m.grouprole = Integer.parseInt(role);
        return ok(null);
    }

    private StubServer.Reply forbidden(StubServer.Request r) {
        Store.Group g = role(r, 3);
        String mode = r.param("mode");
        boolean mute = "1".equals(r.param("oper"));
        if ("4".equals(mode)) {
            mutedGroups.remove((Integer) g.groupid);
            if (mute) mutedGroups.add(g.groupid);
            return ok(Map.of());
        }
        Store.Member target = g.members.get(toInt(r.param("uid")));
        if (target == null) return fail("This user is not in the group");
        if (!mayMute(g, r.uid, target)) return fail("You may not mute this member");
        Map<Integer, Mute> muted = mutes.computeIfAbsent(g.groupid, k -> new LinkedHashMap<>());
        if (!mute) {
            muted.remove(target.uid);
        } else if ("1".equals(mode)) {
            long seconds = toInt(r.param("duration"));
            if (seconds <= 0) return fail(StubServer.BAD_INPUT);
            muted.put(target.uid, new Mute(mode, System.currentTimeMillis() + seconds * 1000));
        } else if ("3".equals(mode)) {
            muted.put(target.uid, new Mute(mode, Long.MAX_VALUE));
        } else {
            return fail(StubServer.BAD_INPUT);
        }
        return ok(Map.of());
    }

    /** The owner mutes anyone but the owner, a manager only plain members. */
    private boolean mayMute(Store.Group g, int uid, Store.Member target) {
        int mine = g.members.get(uid).grouprole;
        return target.uid != uid && target.grouprole != 1 && (mine == 1 || mine == 3 && target.grouprole == 2);
    }

    private Mute muteOf(int groupid, int uid) {
        Mute m = mutes.getOrDefault(groupid, Map.of()).get(uid);
        return m != null && m.until() > System.currentTimeMillis() ? m : null;
    }

    private StubServer.Reply forbiddenFlag(StubServer.Request r) {
        Store.Group g = group(r);
        Store.Member target = g.members.get(toInt(r.param("uid")));
        Map<String, Object> flag = new LinkedHashMap<>();
        if (target == null) {
            flag.put("memberflag", 2);
            return ok(flag);
        }
        boolean owner = g.members.get(r.uid).grouprole == 1;
        boolean may = mayMute(g, r.uid, target);
        Mute mute = muteOf(g.groupid, target.uid);
        flag.put("mode", mute == null ? null : mute.mode());
        flag.put("grouprole", target.grouprole);
        flag.put("kickflag", may ? 1 : 2);
        flag.put("managerflag", owner && target.grouprole != 1 ? 1 : 2);
        flag.put("memberflag", 1);
        flag.put("canforbidden", may);
        flag.put("forbidden", mute != null);
        return ok(flag);
    }

    private StubServer.Reply forbiddenUserList(StubServer.Request r) {
        Store.Group g = group(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Member m : g.members.values()) {
            Mute mute = muteOf(g.groupid, m.uid);
            if (mute == null) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", m.uid);
            row.put("nick", m.nick);
            row.put("mode", mute.mode());
            list.add(row);
        }
        return ok(Map.of("list", list));
    }

    private StubServer.Reply transfer(StubServer.Request r) {
        Store.Group g = role(r, 1);
        Store.Member other = g.members.get(toInt(r.param("otheruid")));
        if (other == null || other.uid == r.uid) return fail("This user is not a member of the group");
        other.grouprole = 1;
        g.members.get(r.uid).grouprole = 2;
        return ok(null);
    }

    private StubServer.Reply leave(StubServer.Request r) {
        Store.Group g = group(r);
        if (g.members.get(r.uid).grouprole == 1) return fail("The owner dissolves or transfers the group");
        g.members.remove(r.uid);
        groupNtf(r.uid, g, 2);
        return ok("You left " + g.name);
    }

    // ---------------------------------------------------------------- red packets

    private StubServer.Reply initRedPacket(StubServer.Request r) {
        int count = toInt(r.param("packetcount"));
        double amount = money(r.param("amount"));
        if (count < 1 || amount <= 0 || money(r.param("singleamount")) <= 0) return fail(StubServer.BAD_INPUT);
        RedPacket p = new RedPacket();
        p.serialnumber = redPackets.size() + 1;
        p.uid = r.uid;
        p.packettype = r.param("packettype");
        p.remark = r.param("remark");
        p.chatmode = r.param("chatmode");
        p.packetcount = count;
        p.singleamount = r.param("singleamount");
        p.amount = r.param("amount");
        redPackets.add(p);
        return ok(p.serialnumber);
    }

    /** code 2: the wallet is not opened; else SUCCESS (taken), INIT/TIMEOUT (expired) or INIT/SUCCESS (open). */
    private StubServer.Reply redStatus(StubServer.Request r) {
        RedPacket p = redPacket(r);
        if (!wallets.contains(r.uid)) return ok(Map.of("code", 2));
        if (p.taken(r.uid)) return ok(Map.of("code", 1, "status", "SUCCESS"));
        return ok(Map.of("code", 1, "status", "INIT", "substatus", p.expired() ? "TIMEOUT" : "SUCCESS"));
    }

    private synchronized StubServer.Reply grabRedPacket(StubServer.Request r) {
        RedPacket p = redPacket(r);
        if (!wallets.contains(r.uid)) return fail("Your wallet is not opened");
        if (p.taken(r.uid)) return fail("The red packet was taken");
        if (p.expired()) return fail("The red packet has expired");
        p.grabbed.add(r.uid);
        return ok(Map.of());
    }

    private RedPacket redPacket(StubServer.Request r) {
        int serial = toInt(r.param("serialnumber"));
        return redPackets.stream().filter(p -> p.serialnumber == serial).findFirst()
                .orElseThrow(() -> new StubServer.Refusal("The red packet does not exist"));
    }

    // ---------------------------------------------------------------- helpers

    private void userNtf(int uid, int code) {
        server.im().push(uid, "WxUserSysNtf", Map.of("code", code));
    }

    private void groupNtf(int uid, Store.Group g, int oper) {
        server.im().push(uid, "WxGroupOperNtf", Map.of("g", g.groupid, "oper", oper, "name", g.name));
    }

    private static boolean matches(String text, String key) {
        return key == null || key.isEmpty() || text != null && text.toLowerCase().contains(key.toLowerCase());
    }

    private static List<Integer> uids(String csv) {
        List<Integer> list = new ArrayList<>();
        if (csv == null) return list;
        for (String s : csv.split(",")) {
            if (!s.isBlank()) list.add(toInt(s.trim()));
        }
        return list;
    }

    private static double money(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
