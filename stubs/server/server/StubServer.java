/*
 * Stands in for the app's server (the HTTP API behind ApiClient's base URL): a JDK HttpServer on 127.0.0.1
 * with the data in memory (Store). Every answer is the envelope {"ok","code","msg","data"}, computed from
 * what was sent and stored; codes (OTP, SMS, reset) are random, printed to the log and kept for lastCode.
 * Requests come as GET query, POST form or multipart; login sets the session cookie that user paths need.
 * The paths are the table in the constructor. Run alone: main prints the base URL.
 * The newsfeed, file and notification paths (answers without envelope) are in Newsfeed; friends, users,
 * groups, uploads and red packets in Social.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.Dispatcher;

public class StubServer {

    /** Error messages: a negative code the OTP login maps to its own text (ErrorMessages), else a sentence shown as it comes. */
    public static final String NOT_LOGGED_IN = "You are not logged in", INVALID_INPUT = "-10001", WRONG_CODE = "The code is wrong",
            BAD_INPUT = "The input is not valid";
    /** Envelope code: 0 ok, 1 refused, 1001 no session on a user path, 1002 session ended by a login elsewhere. */
    public static final int CODE_OK = 0, CODE_FAIL = 1, CODE_NOT_LOGGED_IN = 1001, CODE_ELSEWHERE = 1002;
    public static final String COOKIE = "tio_session";

    /** One endpoint: computes the answer to a request. */
    public interface Handler {
        Reply handle(Request r);
    }

    public record Reply(boolean ok, int code, String msg, Object data) {
    }

    public record Upload(String fileName, byte[] bytes) {
    }

    /** A captcha: the words to tap in this order, each at its centre (x, y) in image pixels. */
    public record Captcha(String token, List<Spot> spots) {
    }

    public record Spot(String word, int x, int y) {
    }

    /** Thrown by a handler to refuse the request with the message. */
    public static class Refusal extends RuntimeException {
        public Refusal(String msg) {
            super(msg);
        }
    }

    /** A received request, kept so a test can read what the app sent. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();
        /** every uploaded part in order (parts may share a name) */
        public final List<Upload> uploads = new ArrayList<>();
        /** a JSON body (Content-Type application/json), else null; its top-level values are also in params */
        public JsonObject json;
        /** the Authorization header, "" when absent */
        public String auth = "";
        /** the session's user, null without a session */
        public Integer uid;
        String newSession;

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String key) {
            return params.get(key);
        }
    }

    private final HttpServer http;
    private final Store store = new Store();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Handler> routes = new HashMap<>();
    /** endpoints for every path under a prefix (longest prefix wins), e.g. "/api/post/" */
    private final Map<String, Handler> prefixRoutes = new HashMap<>();
    private final Newsfeed newsfeed;
    private final Set<String> userPaths = new HashSet<>();
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    /** sessions ended because their user logged in again */
    private final Set<String> replaced = ConcurrentHashMap.newKeySet();
    /** codes still to be checked, by kind + ":" + phone (or account) */
    private final Map<String, String> pending = new ConcurrentHashMap<>();
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Captcha> captchas = new ConcurrentHashMap<>();
    private final Set<String> tickets = ConcurrentHashMap.newKeySet();
    /** users who proved their old phone (SMS kind 5) and may now change it */
    private final Set<Integer> phoneChecked = ConcurrentHashMap.newKeySet();
    private volatile Captcha lastCaptcha;
    /** the chat side: IM socket and /mytio/chat paths */
    private final ImServer im;
    private final Social social;

    private StubServer(HttpServer http) {
        this.http = http;
        http.createContext("/", this::serve);
        store.config.put("res_server", baseUrl());
        store.version.put("version", "1.0.0");
        store.version.put("url", baseUrl() + "/download/app.apk");
        store.version.put("content", "");

        on("/mytio/config/base.tio_x", r -> ok(store.config));
        on("/mytio/extotp/countries.tio_x", r -> ok(store.countries));
        on("/mytio/extotp/request.tio_x", this::requestOtp);
        on("/mytio/extotp/resend.tio_x", this::resendOtp);
        on("/mytio/extotp/validate.tio_x", this::validateOtp);
        on("/mytio/login.tio_x", this::login);
        on("/mytio/register.tio_x", this::register);
        on("/mytio/user/retrievePwd.tio_x", this::retrievePwd);
        on("/mytio/user/resetPwd.tio_x", this::resetPwd);
        on("/mytio/app/version.tio_x", r -> ok(store.version));
        on("/mytio/captcha/get.tio_x", r -> newCaptcha());
        on("/mytio/captcha/check.tio_x", this::checkCaptcha);
        on("/mytio/sms/beforeCheck.tio_x", r -> refuse(smsRefusal(r)));
        on("/mytio/sms/send.tio_x", this::sendSms);
        on("/mytio/sms/check.tio_x", this::checkSms);
        onUser("/mytio/user/curr.tio_x", r -> ok(me(r)));
        onUser("/mytio/user/bindPhone.tio_x", this::bindPhone);
        onUser("/mytio/user/updatePwd.tio_x", this::updatePwd);
        onUser("/mytio/user/updateFdValid.tio_x", r -> flag(r, "fdvalidtype", (u, v) -> u.fdvalidtype = v));
        onUser("/mytio/user/updateSearchFlag.tio_x", r -> flag(r, "searchflag", (u, v) -> u.searchflag = v));
        onUser("/mytio/user/updateRemind.tio_x", r -> flag(r, "msgremindflag", (u, v) -> u.msgremindflag = v));
        onUser("/mytio/user/updateNick.tio_x", r -> text(r, "nick", 1, 30, (u, v) -> u.nick = v));
        onUser("/mytio/user/updateSign.tio_x", r -> text(r, "sign", 0, 50, (u, v) -> u.sign = v));
        onUser("/mytio/user/unregister.tio_x", this::unregister);
        onUser("/mytio/advise.tio_x", this::advise);
        onUser("/mytio/friend/modifyRemark.tio_x", r -> text(r, "remarkname", 0, 30, (u, v) -> friend(r).remarkname = v));
        onUser("/mytio/group/modifyName.tio_x", r -> text(r, "name", 1, 30, (u, v) -> group(r, true).name = v));
        onUser("/mytio/group/modifyIntro.tio_x", r -> text(r, "intro", 1, 500, (u, v) -> group(r, true).intro = v));
        onUser("/mytio/group/modifyNotice.tio_x", r -> text(r, "notice", 1, 500, (u, v) -> group(r, true).notice = v));
        onUser("/mytio/group/modifyGroupNick.tio_x", r -> text(r, "nick", 1, 30,
                (u, v) -> group(r, false).members.get(u.id).nick = v));
        newsfeed = new Newsfeed(this);
        im = new ImServer(this, store);
        social = new Social(this, store);
    }

    public static StubServer start() {
        return start(0);
    }

    /** Starts on 127.0.0.1 at the port (0 = a free one). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public ImServer im() {
        return im;
    }

    /** Friends, requests, users, groups, uploads and red packets (Social). */
    public Social social() {
        return social;
    }

    /** The user of a session cookie value, or null. */
    Integer sessionUser(String token) {
        return token == null ? null : sessions.get(token);
    }

    /**
     * Waits (5 s at most) until the app has no HTTP call in flight, then stops: a call that the stop
     * made fail would post its error to the main thread after the test, into the next one's start.
     */
    public void stop() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 5_000;
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        im.stop();
        http.stop(0);
    }

    public Store store() {
        return store;
    }

    /** The last code generated for a phone (or, for a password reset, the account). */
    public String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** The last captcha handed out: a test taps its spots. */
    public Captcha lastCaptcha() {
        return lastCaptcha;
    }

    public List<Request> requests() {
        return requests;
    }

    /** The last request received on the path, or null. */
    public Request lastRequest(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) return requests.get(i);
        }
        return null;
    }

    /** Adds an endpoint open to all. */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The newsfeed, comment, file and notification service (its own paths, answers without envelope). */
    public Newsfeed newsfeed() {
        return newsfeed;
    }

    /** Adds an endpoint for every path that starts with the prefix; the handler reads the rest of r.path. */
    public void onPrefix(String prefix, Handler handler) {
        prefixRoutes.put(prefix, handler);
    }

    /** Adds an endpoint that needs a session; the handler finds the user in r.uid. */
    public void onUser(String path, Handler handler) {
        routes.put(path, handler);
        userPaths.add(path);
    }

    public static Reply ok(Object data) {
        return new Reply(true, CODE_OK, null, data);
    }

    public static Reply ok(Object data, String msg) {
        return new Reply(true, CODE_OK, msg, data);
    }

    public static Reply fail(String msg) {
        return new Reply(false, CODE_FAIL, msg, null);
    }

    /** An answer without envelope: the body as JSON (byte[] as an image), with the HTTP status. */
    public static Reply raw(int status, Object body) {
        return new Reply(true, -status, null, body);
    }

    /** ok without data when refusal is null, else the refusal. */
    public static Reply refuse(String refusal) {
        return refusal == null ? ok(null) : fail(refusal);
    }

    public Store.User me(Request r) {
        return store.user(r.uid);
    }

    /** Opens a session for the user, ending the user's other sessions: the answer sets its cookie. */
    public Reply session(Request r, Store.User u) {
        sessions.entrySet().removeIf(e -> e.getValue() == u.id && replaced.add(e.getKey()));
        r.newSession = UUID.randomUUID().toString();
        sessions.put(r.newSession, u.id);
        return ok(u);
    }

    /** Generates a code for kind + key, logs it and keeps it until checked. */
    public String newCode(String kind, String key) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        pending.put(kind + ":" + key, code);
        lastCodes.put(key, code);
        System.out.println("[server] " + kind + " code for " + key + ": " + code);
        return code;
    }

    /** True when the code is the one pending for kind + key; it is then used up. */
    public boolean useCode(String kind, String key, String code) {
        return code != null && pending.remove(kind + ":" + key, code);
    }

    // ---- account paths

    /** "1" when the phone has no account yet but the device was used by one: its old phone is asked. */
    private String loginCode(Request r) {
        return store.userByPhone(r.param("phone")) == null && store.userByDevice(r.param("deviceId")) != null ? "1" : "0";
    }

    private Reply requestOtp(Request r) {
        String phone = r.param("phone"), country = r.param("country");
        if (phone == null || !phone.matches("\\d{6,15}")
                || store.countries.stream().noneMatch(c -> c.phoneCode.equals(country))) {
            return fail(INVALID_INPUT);
        }
        newCode("otp", phone);
        return ok(loginCode(r));
    }

    private Reply resendOtp(Request r) {
        String phone = r.param("phone");
        if (phone == null || !pending.containsKey("otp:" + phone)) return fail(INVALID_INPUT);
        newCode("otp", phone);
        return ok(loginCode(r));
    }

    /** OTP login: the phone's user, the device's user moved to the phone (old phone given), or a new user. */
    private Reply validateOtp(Request r) {
        String phone = r.param("phone"), oldPhone = r.param("nick");
        Store.User u = store.userByPhone(phone);
        if (u == null && !empty(oldPhone)) {
            u = store.userByPhone(oldPhone);
            if (u == null) return fail(INVALID_INPUT);
        }
        if (!useCode("otp", phone, r.param("otp"))) return fail(INVALID_INPUT);
        if (u == null) u = store.addUser(phone, null, phone);
        u.phone = phone;
        u.deviceId = r.param("deviceId");
        u.regId = r.param("regId");
        return session(r, u);
    }

    private Reply login(Request r) {
        Store.User u = store.userByLogin(r.param("loginname"));
        if (u == null || u.pwd == null || !u.pwd.equals(r.param("pwd"))) return fail("Wrong account or password");
        return session(r, u);
    }

    private Reply register(Request r) {
        String name = r.param("loginname"), nick = r.param("nick"), pwd = r.param("pwd");
        if (empty(name) || empty(nick) || empty(pwd)) return fail(BAD_INPUT);
        if (store.userByLogin(name) != null) return fail("The account already exists");
        return ok(store.addUser(name, pwd, nick));
    }

    private Reply retrievePwd(Request r) {
        Store.User u = store.userByLogin(r.param("loginname"));
        if (u == null) return fail("The account does not exist");
        newCode("pwd", u.loginname);
        return ok(null, "A reset code was sent to " + (u.email != null ? u.email : u.loginname));
    }

    /** The code retrievePwd sent to the account sets its new password. */
    private Reply resetPwd(Request r) {
        Store.User u = store.userByLogin(r.param("loginname"));
        if (u == null || empty(r.param("pwd")) || !useCode("pwd", u.loginname, r.param("code"))) return fail(INVALID_INPUT);
        u.pwd = r.param("pwd");
        return ok(null);
    }

    private Reply updatePwd(Request r) {
        Store.User u = me(r);
        if (u.pwd != null && !u.pwd.equals(r.param("oldpwd"))) return fail("Wrong password");
        if (empty(r.param("newpwd"))) return fail(BAD_INPUT);
        u.pwd = r.param("newpwd");
        return ok(null);
    }

    /**
     * Why an SMS code may not go to the phone. Kind "1" binds a phone nobody has; kind "5" changes the phone:
     * first the user's own phone, once that is checked a phone nobody has.
     */
    private String smsRefusal(Request r) {
        String type = r.param("biztype"), mobile = r.param("mobile");
        Store.User me = me(r);
        if (empty(type) || mobile == null || !mobile.matches("\\d{6,15}")) return "The phone number is not valid";
        if (!"5".equals(type)) return "1".equals(type) && store.userByPhone(mobile) != null ? "The phone is bound to an account" : null;
        if (me == null) return NOT_LOGGED_IN;
        if (!phoneChecked.contains(me.id)) return mobile.equals(me.phone) ? null : "The phone is not the account's phone";
        return store.userByPhone(mobile) != null ? "The phone is bound to an account" : null;
    }

    /** Sends a code after a passed captcha (its ticket is used up). */
    private Reply sendSms(Request r) {
        String refusal = smsRefusal(r);
        if (refusal == null && !tickets.remove(Objects.toString(r.param("captchaVerification"), ""))) refusal = "captcha wrong";
        if (refusal != null) return fail(refusal);
        newCode("sms" + r.param("biztype"), r.param("mobile"));
        return ok(null);
    }

    /** Checks a code; for kind "5" the own phone's code opens the change, the next phone's code makes it. */
    private Reply checkSms(Request r) {
        String type = r.param("biztype"), mobile = r.param("mobile");
        if (!useCode("sms" + type, mobile, r.param("code"))) return fail(WRONG_CODE);
        Store.User me = me(r);
        if ("5".equals(type) && me != null) {
            if (mobile.equals(me.phone)) {
                phoneChecked.add(me.id);
            } else if (phoneChecked.remove(me.id)) {
                me.phone = mobile;
            }
        }
        return ok("ok");
    }

    /** A 300x150 PNG with three letters at random places, to be tapped in the order of words. */
    private Reply newCaptcha() {
        BufferedImage image = new BufferedImage(300, 150, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF1F1F1));
        g.fillRect(0, 0, 300, 150);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 32));
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ";
        List<Spot> spots = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            String word = String.valueOf(letters.charAt(i * 8 + random.nextInt(8)));
            int x = 30 + i * 100 + random.nextInt(40), y = 30 + random.nextInt(90);
            g.setColor(new Color(random.nextInt(0x808080)));
            // the baseline lies about half a capital's height below the centre
            g.drawString(word, x - g.getFontMetrics().stringWidth(word) / 2, y + 11);
            spots.add(new Spot(word, x, y));
        }
        g.dispose();
        Collections.shuffle(spots, random);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Captcha c = new Captcha(UUID.randomUUID().toString(), spots);
        captchas.put(c.token(), c);
        lastCaptcha = c;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", c.token());
        data.put("image", Base64.getEncoder().encodeToString(png.toByteArray()));
        data.put("words", spots.stream().map(Spot::word).toList());
        return ok(data);
    }

    /** points = JSON [{"x":..,"y":..}], one tap per word in order, each within 15 px of it: then a ticket for sms/send. */
    private Reply checkCaptcha(Request r) {
        Captcha c = captchas.remove(Objects.toString(r.param("token"), ""));
        boolean hit;
        try {
            JsonArray taps = JsonParser.parseString(Objects.toString(r.param("points"), "")).getAsJsonArray();
            hit = c != null && taps.size() == c.spots().size();
            for (int i = 0; hit && i < taps.size(); i++) {
                JsonObject tap = taps.get(i).getAsJsonObject();
                Spot s = c.spots().get(i);
                hit = Math.hypot(tap.get("x").getAsDouble() - s.x(), tap.get("y").getAsDouble() - s.y()) <= 15;
            }
        } catch (RuntimeException e) {
            hit = false;
        }
        if (!hit) return fail("captcha wrong");
        String ticket = UUID.randomUUID().toString();
        tickets.add(ticket);
        return ok(ticket);
    }

    /** Removes the user and ends the sessions. */
    private Reply unregister(Request r) {
        store.users.remove(r.uid);
        sessions.values().removeIf(r.uid::equals);
        return ok(null);
    }

    private Reply advise(Request r) {
        Reply reply = text(r, "content", 1, 500, (u, v) -> store.advice.add(new Store.Advice(u.id, v)));
        return reply.ok() ? ok("Thank you, feedback no. " + store.advice.size() + " was received") : reply;
    }

    /** The group of the request's groupid where the user is in; with manage, as owner or manager. */
    private Store.Group group(Request r, boolean manage) {
        Store.Group g = store.groups.get(toInt(r.param("groupid")));
        Store.Member m = g == null ? null : g.members.get(r.uid);
        if (m == null) throw new Refusal("You are not in the group");
        if (manage && m.grouprole == 2) throw new Refusal("Only the owner or a manager may do it");
        return g;
    }

    private Store.Friend friend(Request r) {
        Store.Friend f = store.friend(r.uid, toInt(r.param("touid")));
        if (f == null) throw new Refusal("Not your friend");
        return f;
    }

    private Reply bindPhone(Request r) {
        Store.User u = me(r);
        String phone = r.param("phone");
        if (store.userByPhone(phone) != null) return fail("The phone is bound to an account");
        if (u.pwd != null && !u.pwd.equals(r.param("pwd"))) return fail("Wrong password");
        if (!useCode("sms1", phone, r.param("code"))) return fail(WRONG_CODE);
        u.phone = phone;
        return ok(u);
    }

    /** A switch of the user: 1 on, 2 off. */
    private Reply flag(Request r, String key, BiConsumer<Store.User, Integer> set) {
        String v = r.param(key);
        if (!"1".equals(v) && !"2".equals(v)) return fail(BAD_INPUT);
        set.accept(me(r), Integer.valueOf(v));
        return ok(null);
    }

    /** A text of min..max characters, trimmed. */
    private Reply text(Request r, String key, int min, int max, BiConsumer<Store.User, String> set) {
        String v = r.param(key) == null ? "" : r.param(key).trim();
        if (v.length() < min || v.length() > max) return fail(BAD_INPUT);
        set.accept(me(r), v);
        return ok(null);
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- HTTP

    private static final Map<String, String> PAGES = Map.of(
            "/appinsert/useragreement.html", "User agreement",
            "/appinsert/privacy.html", "Privacy policy");

    private void serve(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            if (PAGES.containsKey(path)) {
                String t = PAGES.get(path);
                send(x, 200, "text/html; charset=utf-8", "<html><head><title>" + t + "</title></head><body><h1>" + t
                        + "</h1><p>" + t + " of the service.</p></body></html>");
                return;
            }
            Request r = new Request(x.getRequestMethod(), path);
            readForm(x.getRequestURI().getRawQuery(), r);
            byte[] body = x.getRequestBody().readAllBytes();
            String type = Objects.toString(x.getRequestHeaders().getFirst("Content-Type"), "");
            if (type.startsWith("multipart/form-data")) {
                readMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            } else if (type.startsWith("application/json")) {
                readJson(new String(body, StandardCharsets.UTF_8), r);
            } else {
                readForm(new String(body, StandardCharsets.UTF_8), r);
            }
            String cookie = cookie(x);
            r.uid = sessions.get(cookie);
            r.auth = Objects.toString(x.getRequestHeaders().getFirst("Authorization"), "");
            requests.add(r);
            Handler h = routes.get(path);
            if (h == null) h = prefixRoute(path);
            if (h == null) {
                System.out.println("[server] no such path: " + path);
                send(x, 404, "text/plain", "no such path");
                return;
            }
            Reply reply;
            try {
                if (!userPaths.contains(path) || me(r) != null) {
                    reply = h.handle(r);
                } else if (replaced.contains(cookie)) {
                    reply = new Reply(false, CODE_ELSEWHERE, "The account has logged in on another device", null);
                } else {
                    reply = new Reply(false, CODE_NOT_LOGGED_IN, NOT_LOGGED_IN, null);
                }
            } catch (Refusal e) {
                reply = fail(e.getMessage());
            }
            if (reply.code() < 0) {
                if (reply.data() instanceof byte[] bytes) {
                    x.getResponseHeaders().set("Content-Type", "image/png");
                    x.sendResponseHeaders(-reply.code(), bytes.length);
                    x.getResponseBody().write(bytes);
                } else {
                    send(x, -reply.code(), "application/json; charset=utf-8", gson.toJson(reply.data()));
                }
                return;
            }
            if (r.newSession != null) x.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + r.newSession + "; Path=/");
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("ok", reply.ok());
            envelope.put("code", reply.code());
            envelope.put("msg", reply.msg());
            envelope.put("data", reply.data());
            send(x, 200, "application/json; charset=utf-8", gson.toJson(envelope));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e));
        } finally {
            x.close();
        }
    }

    private static void send(HttpExchange x, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, bytes.length);
        x.getResponseBody().write(bytes);
    }

    private static String cookie(HttpExchange x) {
        for (String header : x.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String pair : header.split(";\\s*")) {
                if (pair.startsWith(COOKIE + "=")) return pair.substring(COOKIE.length() + 1);
            }
        }
        return "";
    }

    private Handler prefixRoute(String path) {
        String best = null;
        for (String prefix : prefixRoutes.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) best = prefix;
        }
        return best == null ? null : prefixRoutes.get(best);
    }

    private static void readJson(String text, Request r) {
        if (text.isBlank()) return;
        r.json = JsonParser.parseString(text).getAsJsonObject();
        r.json.entrySet().forEach(e -> r.params.put(e.getKey(),
                e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
    }

    private static void readForm(String form, Request r) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            r.params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void readMultipart(byte[] body, String boundary, Request r) {
        // ISO-8859-1 keeps every byte as one char, so file bytes come back unchanged
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            byte[] value = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            String name = headerAttr(head, "name"), fileName = headerAttr(head, "filename");
            if (fileName != null) {
                r.files.put(name, new Upload(fileName, value));
                r.uploads.add(r.files.get(name));
            } else {
                r.params.put(name, new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerAttr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
