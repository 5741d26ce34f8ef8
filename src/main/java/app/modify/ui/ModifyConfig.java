/*
 * Maps a ModifyType to the edit screen's settings: length bounds, warn count, button label, title,
 * single or multi line, and a hint for feedback. Each call returns a new instance filled by one
 * branch, with strings read from the given context's resources. A null type, or a type with no
 * branch such as GROUP_AVATAR, gives null, and ModifyPresenter.initView then shows nothing.
 */
package app.modify.ui;

import android.app.Activity;
import android.content.Context;

import com.cyvalia.vinchat.R;

public class ModifyConfig extends Activity {
    public int maxLength;
    public int minLength;
    public int warnCount;
    public String buttonText;
    public String title;
    public boolean multiLine;
    public CharSequence hint;

    public static ModifyConfig create(ModifyType modifyType, Context context) {
        if (modifyType == ModifyType.GROUP_NAME) {
            ModifyConfig modifyConfig = new ModifyConfig();
            // Short names share the 30/1/5 profile with GROUP_NICK, CURR_NICK and
            // USER_REMARK_NAME; GROUP_NAME and CURR_NICK are the only single-line types.
            modifyConfig.maxLength = 30;
            modifyConfig.minLength = 1;
            modifyConfig.warnCount = 5;
            // Only GROUP_NAME and ADVISE use the submit label; all other types use save.
            modifyConfig.buttonText = context.getString(R.string.submit);
            modifyConfig.title = context.getString(R.string.group_name);
            modifyConfig.multiLine = false;
            return modifyConfig;
        } else if (modifyType == ModifyType.GROUP_INTRO) {
            ModifyConfig modifyConfig = new ModifyConfig();
            // Long text (intro, notice and feedback) uses 500/10/20; for feedback the 500 limit is
            // also enforced by ModifyRemoteModel.submitAdvise, which truncates the text to 500
            // characters.
            modifyConfig.maxLength = 500;
            modifyConfig.minLength = 10;
            modifyConfig.warnCount = 20;
            modifyConfig.buttonText = context.getString(R.string.save);
            modifyConfig.title = context.getString(R.string.group_intro);
            modifyConfig.multiLine = true;
            return modifyConfig;
        } else if (modifyType == ModifyType.GROUP_NOTICE) {
            ModifyConfig modifyConfig = new ModifyConfig();
            modifyConfig.maxLength = 500;
            modifyConfig.minLength = 10;
            modifyConfig.warnCount = 20;
            modifyConfig.buttonText = context.getString(R.string.save);
            modifyConfig.title = context.getString(R.string.group_notice);
            modifyConfig.multiLine = true;
            return modifyConfig;
        } else if (modifyType == ModifyType.GROUP_NICK) {
            ModifyConfig modifyConfig = new ModifyConfig();
            modifyConfig.maxLength = 30;
            modifyConfig.minLength = 1;
            modifyConfig.warnCount = 5;
            modifyConfig.buttonText = context.getString(R.string.save);
            modifyConfig.title = context.getString(R.string.my_group_nickname);
            // Unlike the personal nickname, the group nickname is configured as multi-line.
            modifyConfig.multiLine = true;
            return modifyConfig;
        } else if (modifyType == ModifyType.CURR_NICK) {
            ModifyConfig modifyConfig = new ModifyConfig();
            modifyConfig.maxLength = 30;
            modifyConfig.minLength = 1;
            modifyConfig.warnCount = 5;
            modifyConfig.buttonText = context.getString(R.string.save);
            modifyConfig.title = context.getString(R.string.nickname);
            modifyConfig.multiLine = false;
            return modifyConfig;
        } else if (modifyType == ModifyType.CURR_SIGN) {
            ModifyConfig modifyConfig = new ModifyConfig();
            // The signature has its own profile: a maximum of 50, a minimum of 5 and a warn count
            // of 10.
            modifyConfig.maxLength = 50;
            modifyConfig.minLength = 5;
            modifyConfig.warnCount = 10;
            modifyConfig.buttonText = context.getString(R.string.save);
            modifyConfig.title = context.getString(R.string.sign);
            modifyConfig.multiLine = true;
            return modifyConfig;
        } else if (modifyType == ModifyType.USER_REMARK_NAME) {
            ModifyConfig modifyConfig = new ModifyConfig();
            modifyConfig.maxLength = 30;
            modifyConfig.minLength = 1;
            modifyConfig.warnCount = 5;
            modifyConfig.buttonText = context.getString(R.string.save);
            modifyConfig.title = context.getString(R.string.remark_name);
            modifyConfig.multiLine = true;
            return modifyConfig;
        } else if (modifyType == ModifyType.ADVISE) {
            ModifyConfig modifyConfig = new ModifyConfig();
            modifyConfig.maxLength = 500;
            modifyConfig.minLength = 10;
            modifyConfig.warnCount = 20;
            modifyConfig.buttonText = context.getString(R.string.submit);
            modifyConfig.title = context.getString(R.string.feedback);
            modifyConfig.multiLine = true;
            // Feedback is the only type with a hint; every other config leaves hint null.
            modifyConfig.hint = context.getString(R.string.feedback_hint);
            return modifyConfig;
        }
        // Reached for GROUP_AVATAR or a null type, since the == comparisons handle null without
        // throwing.
        return null;
    }
}
