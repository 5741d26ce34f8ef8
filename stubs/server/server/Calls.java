/*
 * Stands in for the app server's call signalling on the IM socket: relays the call requests of
 * com.nortanex.imclient.model.body.webrtc between caller and callee and ends calls with their
 * reason and length. Type 1 audio, 2 video, 3 Jitsi (the server names the room). Hang-up types:
 * 1 normal, 2 cancelled, 3 refused, 4 no answer.
 */
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class Calls {
    private static final int ANDROID = 1;

    static class Call {
        long id;
        int from;
        int to;
        int type;
        /** answer time (ms), 0 while ringing */
        long started;
    }

    private final ImServer im;
    private final Store store;
    /** the current call of each party */
    private final Map<Integer, Call> calls = new HashMap<>();
    private long lastId;

    Calls(ImServer im, Store store) {
        this.im = im;
        this.store = store;
        im.on("WxCall01Req", this::call);
        im.on("WxCall02_1CancelReq", this::cancel);
        im.on("WxCall03ReplyReq", this::reply);
        im.on("WxCall13EndReq", (uid, body) -> end(calls.get(uid), body.get("hangUpType").getAsInt()));
    }

    private void call(int uid, JsonObject body) {
        Call c = new Call();
        c.id = ++lastId;
        c.from = uid;
        c.to = body.get("touid").getAsInt();
        c.type = body.get("type").getAsInt();
        if (!im.online().contains(c.to)) {
            push(uid, "WxCall14EndNtf", end(4, 0, c.type));
            return;
        }
        calls.put(c.from, c);
        calls.put(c.to, c);
        Map<String, Object> ntf = new LinkedHashMap<>();
        ntf.put("id", c.id);
        ntf.put("fromuid", c.from);
        ntf.put("touid", c.to);
        ntf.put("fromdevice", ANDROID);
        if (c.type == 3) {
            Store.User caller = store.user(uid);
            ntf.put("nick", caller == null ? null : caller.nick);
            ntf.put("room", room(c));
            push(c.to, "WxCallOU_CallNtf", ntf);
        } else {
            ntf.put("type", c.type);
            push(c.to, "WxCall02Ntf", ntf);
        }
    }

    private void cancel(int uid, JsonObject body) {
        Call c = calls.get(uid);
        if (c == null || c.from != uid) {
            return;
        }
        Map<String, Object> ntf = new LinkedHashMap<>();
        ntf.put("id", c.id);
        ntf.put("fromuid", c.from);
        push(c.to, "WxCall02_2CancelNtf", ntf);
        push(c.from, "WxCall14EndNtf", end(2, 0, c.type));
        drop(c);
    }

    private void reply(int uid, JsonObject body) {
        Call c = calls.get(uid);
        if (c == null || c.to != uid) {
            return;
        }
        int result = body.get("result").getAsInt();
        Map<String, Object> ntf = new LinkedHashMap<>();
        ntf.put("result", result);
        if (c.type == 3) {
            ntf.put("room", room(c));
            push(c.from, "WxCallOU_AnswerNtf", ntf);
            if (result == 1) {
                c.started = System.currentTimeMillis();
            } else {
                drop(c);
            }
            return;
        }
        ntf.put("reason", body.has("reason") && !body.get("reason").isJsonNull() ? body.get("reason").getAsString() : null);
        push(c.from, "WxCall04ReplyNtf", ntf);
        if (result == 1) {
            c.started = System.currentTimeMillis();
        } else {
            end(c, 3);
        }
    }

    /** Both parties get the end with the call's length in seconds. */
    private void end(Call c, int hangUpType) {
        if (c == null) {
            return;
        }
        long duration = c.started == 0 ? 0 : (System.currentTimeMillis() - c.started) / 1000;
        Map<String, Object> ntf = end(hangUpType, duration, c.type);
        push(c.from, "WxCall14EndNtf", ntf);
        push(c.to, "WxCall14EndNtf", ntf);
        drop(c);
    }

    private static Map<String, Object> end(int hangUpType, long duration, int type) {
        Map<String, Object> ntf = new LinkedHashMap<>();
        ntf.put("hangUpType", hangUpType);
        ntf.put("callduration", duration);
        ntf.put("type", type);
        return ntf;
    }

    private void drop(Call c) {
        calls.remove(c.from, c);
        calls.remove(c.to, c);
    }

    private static String room(Call c) {
        return "call-" + c.id;
    }

    private void push(int uid, String cmd, Object body) {
        im.push(uid, cmd, body);
    }
}
