/*
 * Methods AtPresenter calls: the group id to search in, three setup steps that init calls in
 * order, and showUsers for results.
 */
package app.tio.core.feature.group.at.mvp;

import com.nortanex.httpclient.model.response.AtGroupUserListResp;

/**
 * The @ picker screen.
 */
public interface AtView {
    void showUsers(AtGroupUserListResp resp, String keyword);

    String getGroupId();

    void initBinding();

    void initList();

    void initSearch();
}
