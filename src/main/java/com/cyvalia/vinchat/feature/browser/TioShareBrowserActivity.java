/*
 * Opens a browser screen for a URL carried in a ShareBean and adds a menu action that shares that
 * bean. start stores the bean and its URL in the Intent; the menu listener goes through openShare
 * to showShare, which builds one ShareHelper on first use, fed from the bean, and asks it to
 * share. Activity results go to that helper once it exists.
 */
package com.cyvalia.vinchat.feature.browser;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nortanex.androidutils.feature.browser.TioBrowserActivity;

import app.common.android.listener.ClickListener;
import app.lib.base.utils.LogUtils;
import app.share.ShareBean;
import app.tio.share.ShareHelper;

public class TioShareBrowserActivity extends TioBrowserActivity {
    /**
     * Null until the first showShare call, then reused for every later share; onActivityResult
     * relies on this null check.
     */
    public ShareHelper shareHelper;

    public ShareBean getShareBean() {
        // 1. 从 Intent 中获取主体内容参数
        return (ShareBean) getIntent().getSerializableExtra("KEY_SHARE_BEAN");
    }

    /**
     * shareBean must be non-null, since its URL is read. The whole bean and its URL go into the
     * Intent under separate keys.
     */
    public static void start(Context context, ShareBean shareBean) {
        LogUtils.debug(String.valueOf(shareBean));
        Intent intent = new Intent(context, TioShareBrowserActivity.class);
        intent.putExtra("KEY_SHARE_BEAN", shareBean);
        intent.putExtra("KEY_URL", shareBean.getUrl());
        context.startActivity(intent);
    }

    /**
     * 2. 添加分享按钮
     */
    @Override
    public View.OnClickListener getMenuClickListener() {
        return new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // Goes through the static openShare, which simply calls showShare on this
                // activity.
                TioShareBrowserActivity.openShare(TioShareBrowserActivity.this);
            }
        };
    }

    public static void openShare(TioShareBrowserActivity activity) {
        activity.showShare();
    }

    /**
     * 3. 弹出分享面板
     */
    public final void showShare() {
        if (shareHelper == null) {
            // The bean is read from the Intent once and captured by the provider below. Each
            // getter returns that bean's field. If the extra is missing, the getters fail when the
            // helper calls them.
            final ShareBean shareBean = getShareBean();
            shareHelper = new ShareHelper(this, new ShareHelper.ShareDataProvider() {
                @Override
                public String getImg() {
                    return shareBean.getImg();
                }

                @Override
                public String getSubtitle() {
                    return shareBean.getSubtitle();
                }

                @Override
                public String getUrl() {
                    return shareBean.getUrl();
                }

                @Override
                public String getTitle() {
                    return shareBean.getTitle();
                }
            });
        }
        shareHelper.share();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理分享回调
        if (shareHelper != null) {
            // Results that arrive before the first share are not passed on, because no helper
            // exists yet.
            shareHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
