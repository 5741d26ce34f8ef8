/*
 * Marker view for the IM server screen, declaring nothing beyond BaseView.
 */
package app.imserver;

import app.lib.base.mvp.BaseView;

public interface ImServerView extends BaseView {
}
