package com.nortanex.imclient.model;

import android.content.Context;

import com.cyvalia.vinchat.R;

/**
 * Tip text of a system message (sendbysys = 1): the server sends a key and the nicks, the app
 * words the sentence.
 */
public class MsgTemplate {

    /**
     * @return the tip, or null for an unknown key
     */
    public static String getTipText(String sysmsgkey, String opernick, String tonicks, String myNick, Context context) {
        if (sysmsgkey == null) {
            return null;
        }
        String oper = opernick != null && opernick.equals(myNick) ? context.getString(R.string.tip_you) : opernick;
        switch (sysmsgkey) {
            case "join":
                return context.getString(R.string.tip_join, oper, tonicks);
            case "exit":
                return context.getString(R.string.tip_exit, oper);
            case "kick":
                return context.getString(R.string.tip_kick, oper, tonicks);
            case "rename":
                return context.getString(R.string.tip_rename, oper, tonicks);
            case "withdraw":
                return context.getString(R.string.tip_withdraw, oper);
            case "setduration":
                return context.getString(R.string.tip_setduration, oper);
            default:
                return null;
        }
    }
}
