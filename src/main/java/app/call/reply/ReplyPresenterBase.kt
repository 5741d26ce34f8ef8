/*
 * Base for callee presenters, always paired with a ReplyCallNtfProvider model and the given view.
 */
package app.call.reply

import app.lib.base.mvp.BaseMvpPresenter

abstract class ReplyPresenterBase(
    v: ReplyView
) : BaseMvpPresenter<ReplyCallNtfProviderBase, ReplyView>(
    ReplyCallNtfProvider(),
    v,
    false
)
