/*
 * Base for labeled, icon-bearing member actions; each subclass decides what execute opens for the
 * given group.
 */
package chat.group.member.action;

import app.core.BaseActivity;

/**
 * 成员操作
 */
public abstract class MemberAction {
    public String label;
    public int iconRes;

    public MemberAction(String label, int iconRes) {
        this.label = label;
        this.iconRes = iconRes;
    }

    public abstract void execute(BaseActivity activity, String groupId);
}
