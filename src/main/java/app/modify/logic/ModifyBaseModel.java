/*
 * Declares the eight asynchronous edits the modify screen can send. Each takes the entered text,
 * plus a group id or user id when the target needs one. Each reports through a ResultCallback that
 * carries an optional message string, and ModifyPresenter picks one operation per ModifyType.
 */
package app.modify.logic;

import app.lib.base.mvp.BaseModel;

public abstract class ModifyBaseModel extends BaseModel {
    public abstract void submitAdvise(String inputText, ResultCallback<String> callback);

    public abstract void modifyRemarkName(String inputText, String uid, ResultCallback<String> callback);

    public abstract void modifyIntro(String inputText, String groupId, ResultCallback<String> callback);

    public abstract void modifyName(String inputText, String groupId, ResultCallback<String> callback);

    public abstract void modifyGroupNick(String inputText, String groupId, ResultCallback<String> callback);

    public abstract void modifyNotice(String inputText, String groupId, ResultCallback<String> callback);

    public abstract void updateNick(String inputText, ResultCallback<String> callback);

    public abstract void updateSign(String inputText, ResultCallback<String> callback);
}
