package app.modify.ui;

/**
 * Chooses the edit screen's config and the request the presenter sends. GROUP_AVATAR has neither.
 */
public enum ModifyType {
    GROUP_NAME,         // 群组名
    GROUP_AVATAR,       // 群组头像
    GROUP_INTRO,        // 群简介
    GROUP_NOTICE,       // 群公告
    GROUP_NICK,         // 群昵称
    CURR_NICK,          // 个人昵称
    CURR_SIGN,          // 个人签名
    USER_REMARK_NAME,   // 用户备注
    ADVISE,             // 用户反馈建议
}
