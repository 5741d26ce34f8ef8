/*
 * Stands in for the app server's data: the in-memory store of the server stand-in (StubServer).
 * Users and the lists the account paths need; other areas add their own lists here.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    /** A user; gson writes the public non-transient fields as the current user (UserCurrResp). */
    public static class User {
        public int id;
        public String loginname;
        public String nick;
        public String avatar;
        public String sign;
        public String phone;
        public String email;
        /** 1 man, 2 woman, 3 unknown */
        public int sex = 3;
        /** 1 = on, 2 = off */
        public int fdvalidtype = 1;
        public int searchflag = 1;
        public int msgremindflag = 1;
        public transient String pwd;
        public transient String deviceId;
        public transient String regId;
    }

    public static class Country {
        public String countryName;
        public String countryCode;
        public String phoneCode;

        Country(String countryName, String countryCode, String phoneCode) {
            this.countryName = countryName;
            this.countryCode = countryCode;
            this.phoneCode = phoneCode;
        }
    }

    public record Advice(int uid, String content) {
    }

    /** A group; grouprole of a member: 1 owner, 2 member, 3 manager. */
    public static class Group {
        public int groupid;
        public String name;
        public String avatar;
        public String intro;
        public String notice;
        public final Map<Integer, Member> members = new LinkedHashMap<>();
    }

    public static class Member {
        public int uid;
        public String nick;
        public int grouprole;
    }

    /** One side of a friendship: what uid keeps about touid. */
    public static class Friend {
        public int uid;
        public int touid;
        public String remarkname;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    private int lastUserId;
    public final List<Country> countries = List.of(new Country("Vietnam", "VN", "+84"),
            new Country("Singapore", "SG", "+65"), new Country("Thailand", "TH", "+66"),
            new Country("United States", "US", "+1"));
    public final List<Advice> advice = new ArrayList<>();
    public final Map<String, Object> config = new LinkedHashMap<>();
    /** the latest app version (version, url, content): a test may change it */
    public final Map<String, Object> version = new LinkedHashMap<>();
    public final Map<Integer, Group> groups = new LinkedHashMap<>();
    public final List<Friend> friends = new ArrayList<>();

    /** A new user; a login name with '@' is also the user's e-mail. */
    public User addUser(String loginname, String pwd, String nick) {
        User u = new User();
        u.id = ++lastUserId;
        u.loginname = loginname;
        u.pwd = pwd;
        u.nick = nick;
        u.email = loginname.contains("@") ? loginname : null;
        users.put(u.id, u);
        return u;
    }

    /** A group of the owner and the members (grouprole 2), each in it under the own nick. */
    public Group addGroup(String name, User owner, User... members) {
        Group g = new Group();
        g.groupid = groups.size() + 1;
        g.name = name;
        groups.put(g.groupid, g);
        join(g, owner, 1);
        for (User u : members) join(g, u, 2);
        return g;
    }

    private void join(Group g, User u, int grouprole) {
        Member m = new Member();
        m.uid = u.id;
        m.nick = u.nick;
        m.grouprole = grouprole;
        g.members.put(u.id, m);
    }

    /** Makes the two users friends (both sides). */
    public void addFriends(User a, User b) {
        for (User[] pair : new User[][]{{a, b}, {b, a}}) {
            Friend f = new Friend();
            f.uid = pair[0].id;
            f.touid = pair[1].id;
            friends.add(f);
        }
    }

    public Friend friend(int uid, int touid) {
        return friends.stream().filter(f -> f.uid == uid && f.touid == touid).findFirst().orElse(null);
    }

    public User user(Integer id) {
        return id == null ? null : users.get(id);
    }

    public User userByPhone(String phone) {
        return users.values().stream().filter(u -> phone != null && phone.equals(u.phone)).findFirst().orElse(null);
    }

    /** The user whose login name, e-mail or phone is the given name. */
    public User userByLogin(String name) {
        return users.values().stream().filter(u -> name != null
                && (name.equals(u.loginname) || name.equals(u.email) || name.equals(u.phone))).findFirst().orElse(null);
    }

    public User userByDevice(String deviceId) {
        return users.values().stream().filter(u -> deviceId != null && deviceId.equals(u.deviceId)).findFirst().orElse(null);
    }
}
