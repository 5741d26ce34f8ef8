/*
 * Drives the contacts tab. It builds ContactAdapter on the binding's list, refreshes it through
 * the model's SyncTask, and lets the user upload the phone's address book. A refresh goes
 * syncContacts, then model.loadContacts, then handleSyncResult, then onLoadResult, which stops the
 * spinner and fetches the new-friend count for the tab badge and the header. A sync reads raw
 * contacts into ContactCache, uploads their phone numbers, and on success refreshes twice, the
 * second time five seconds later. Results that arrive before initList has created the adapter are
 * not shown.
 */
package app.friend.list;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.main.MainActivity;
import com.cyvalia.vinchat.feature.user.applylist.ApplyListActivity;
import com.cyvalia.vinchat.feature.user.detail.UserDetailActivity;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.SynContactReq;
import com.nortanex.imclient.model.body.wx.WxUserSysNtf;

import app.databinding.FriendListBinding;
import app.event.ContactChangeEvent;
import app.friend.adapter.ContactAdapter;
import app.friend.adapter.model.ContactInfo;
import app.friend.adapter.model.ContactItemList;
import app.friend.adapter.model.ContactListItem;
import app.friend.adapter.model.item.ContactFooterItem;
import app.friend.adapter.model.item.ContactHeaderItem;
import app.friend.adapter.model.item.ContactUserItem;
import app.friend.select.SelectionListener;
import app.friend.select.SelectionResult;
import app.home.popup.ContactMenuDialog;
import app.main.tab.MainTab;
import app.newsfeed.api.callback.HttpCallback;
import app.common.ui.util.ToastUtil;
import app.utils.ContactCache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactSyncPresenter extends FriendPresenterBase {
    private ContactAdapter contactAdapter;
    /**
     * Set only when the sync row is tapped; readContactList queries through it.
     */
    private ContentResolver contentResolver;
    private final FriendListBinding binding;

    /**
     * Both are asked for together, and hasContactPermission requires both.
     */
    private final String[] permissions = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
    };

    public ContactSyncPresenter(ActivityView view, FriendListBinding binding) {
        super(view);
        this.binding = binding;
    }

    /**
     * 显示菜单
     */
    private void showMenu(View v, ContactInfo contact) {
        new ContactMenuDialog(v) {
            @Override
            public void onDelete(ContactInfo contact) {
                super.onDelete(contact);
                // A full refresh after a delete drops the removed contact from the list.
                refreshContacts();
            }
        }.show(contact);
    }

    /**
     * 联系人列表加载完成
     */
    private void onLoadResult(SelectionResult result) {
        // 结束下拉刷新动画
        if (binding != null) binding.refreshView.setRefreshing(false);
        // 请求新朋友消息
        loadApplyCount();
    }

    /**
     * 同步后刷新
     */
    private void handleSyncResult(SelectionListener selectionListener, SelectionResult result) {
        // With items the adapter takes them, otherwise the text is toasted.
        // The caller's listener is notified either way.
        if (result.hasItems) {
            if (contactAdapter != null) {
                contactAdapter.setItems(result.items);
            }
        } else {
            ToastUtil.show(result.text);
        }
        if (selectionListener != null) {
            selectionListener.onSelect(result);
        }
    }

    /**
     * 申请通讯录权限
     */
    private void requestContactPermission(Activity activity) {
        // Both permissions are asked for in one request, with MainActivity.CONTACTS_PERMISSION_REQUEST.
        ActivityCompat.requestPermissions(activity, permissions, MainActivity.CONTACTS_PERMISSION_REQUEST);
    }

    /**
     * The badge is updated only when the host is MainActivity; under any other activity the count
     * is dropped.
     */
    private void updateFriendTabBadge(int count) {
        Activity activity = getView().getActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.updateBadge(MainTab.FRIEND.id, count);
        }
    }

    // 上传通讯录到服务器
    public void uploadContacts() {
        StringBuilder phoneListStr = new StringBuilder();
        // Only numbers longer than ten characters, separators included, are sent: an 11-character
        // number passes and a 7-character one is skipped. Entries without a phone are skipped too.
        for (ContactCache.ContactEntry item : ContactCache.contacts) {
            if (item.phone != null && item.phone.length() > 10) {
                phoneListStr.append(item.phone).append(",");
            }
        }
        String phoneList = phoneListStr.toString();
        // Drops the trailing comma, so "a,b," becomes "a,b". With no qualifying number the request
        // carries an empty list.
        if (phoneList != null && phoneList.length() > 0) {
            phoneList = phoneList.substring(0, phoneList.length() - 1);
        }
        BaseReq<Object> req = new SynContactReq(phoneList);
        req.setCancelTag(this);
        req.rxEnqueue(new HttpCallback<Object>() {

            @Override
            public void onSuccess(Object o) {
                // On success the list is refreshed at once and again later.
                onSyncSuccessDelayed();
            }

            @Override
            public void onError(String err) {
                ToastUtil.show(getView().getActivity().getString(R.string.sync_contact_fail));
            }
        });
    }

    public boolean hasContactPermission(Context context) {
        int readPermissionStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
        int writePermissionStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS);

        // True only when both are granted; if either is missing, a sync tap asks again.
        return readPermissionStatus == PackageManager.PERMISSION_GRANTED && writePermissionStatus == PackageManager.PERMISSION_GRANTED;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxUserSysNtf(WxUserSysNtf body) {

        // 这些系统通知需要刷新联系人
        switch (body.code) {
            // Codes 30 through 33 trigger a refresh; any other code is ignored.
            case 30:
            case 31:
            case 32:
            case 33:
                refreshContacts();
                break;
        }
    }

    /**
     * Needs contentResolver to be set and permission to be granted first. For each raw contact
     * only the first phone row is kept, so a contact with several numbers adds one, and one with
     * none keeps a null phone. The entries go to ContactCache.save, and then uploadContacts builds
     * its request from ContactCache.contacts.
     */
    public void readContactList() {
        List<ContactCache.ContactEntry> contactEntryList = new ArrayList<>();
        Cursor cursor;
        cursor = contentResolver.query(RawContacts.CONTENT_URI, null, null, null, null);
        while (cursor.moveToNext()) {
            int _id = cursor.getInt(cursor.getColumnIndex(RawContacts._ID));
            String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));

            ContactCache.ContactEntry contactItem = new ContactCache.ContactEntry();
            contactItem.id = _id;

            // 读电话号码
            Cursor phone = contentResolver.query(Phone.CONTENT_URI, null, "raw_contact_id=?", new String[]{String.valueOf(_id)}, null);
            if (phone.moveToFirst()) {
                String phoneNumber = phone.getString(phone.getColumnIndex(Phone.NUMBER));
                contactItem.phone = phoneNumber;
            }
            phone.close();

            // 添加数据
            contactEntryList.add(contactItem);
        }
        ContactCache.save(contactEntryList);
        uploadContacts();
        cursor.close();
    }

    /**
     * 初始化 视图
     */
    public void initList() {
        // 数据设置
        contactAdapter = new ContactAdapter(getView().getActivity());

        View header = binding.header;
        ListView listView = binding.listView;
        contactAdapter.init(header, listView);

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContactListItem listItem = contactAdapter.getItem(position);
                // Rows with no item behind them are ignored.
                if (listItem == null) {
                    return;
                }
                switch (listItem.getType()) {
                    /*
                     * 朋友审请
                     */
                    case ContactListItem.TYPE_APPLY:
                        ApplyListActivity.start(getView().getActivity());
                        break;

                    /*
                     * 同步联系人
                     */
                    case ContactListItem.TYPE_SYNC:
                        // The resolver is set before either branch because readContactList needs
                        // it. Without permission only the request goes out, and nothing is read
                        // now.
                        contentResolver = getView().getActivity().getContentResolver();
                        ContactCache.contacts = new ArrayList<>();
                        if (!hasContactPermission(getView().getActivity())) {
                            requestContactPermission(getView().getActivity());
                        } else {
                            readContactList();
                        }
                        break;
                    /*
                     * 个人
                     */
                    case ContactListItem.TYPE_USER:
                        // TYPE_USER items are always ContactUserItem.
                        ContactInfo contact = ((ContactUserItem) listItem).getInfo();
                        UserDetailActivity.start(getView().getActivity(), contact.getId());
                        break;
                }
            }
        });
        binding.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ContactListItem listItem = contactAdapter.getItem(position);
                if (listItem == null) {
                    return false;
                }

                switch (listItem.getType()) {
                    /*
                     * 个人
                     */
                    case ContactListItem.TYPE_USER:
                        ContactInfo contact = ((ContactUserItem) listItem).getInfo();
                        showMenu(view, contact);
                        break;
                }
                // Any non-null row consumes the long press, even when it is not a user row and
                // nothing is shown.
                return true;
            }
        });
        binding.listView.setAdapter(contactAdapter);
    }

    /**
     * 初始化下拉刷新
     */
    public void initRefresh() {
        binding.refreshView.setEnabled(true);
        binding.refreshView.setOnRefreshListener(this::refreshContacts);
    }

    // 手动刷新
    public void refreshContacts() {
        // handleSyncResult runs first, and then this listener.
        syncContacts(selectionResult -> onLoadResult(selectionResult));
    }

    /**
     * Refreshes at once, then refreshes again after 5000 ms on the main looper.
     */
    private void onSyncSuccessDelayed() {
        refreshContacts();
        // The second refresh runs on the main thread, as the first does.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // 延时 5 秒后再次刷新, unless the page has closed by then
                if (getView() != null) refreshContacts();
            }
        }, 5000);
        ToastUtil.show(getView().getActivity().getString(R.string.sync_contact_success));
    }

    /**
     * 请求新朋友数量
     */
    private void loadApplyCount() {
        // Both the badge and the adapter header take the same count.
        getModel().loadApplyCount(new HttpCallback<Integer>() {

            @Override
            public void onSuccess(Integer count) {
                // 刷新tab小红点
                updateFriendTabBadge(count);
                // 本地新朋友通知
                if (contactAdapter != null) {
                    contactAdapter.setApplyCount(count);
                }
            }

            @Override
            public void onError(String err) {
                // toast弹窗
                ToastUtil.show(err);
            }
        });
    }

    /**
     * Each refresh starts from a new list that holds only the apply header and the footer, and the
     * model's SyncTask works from it. handleSyncResult always runs before the caller's listener.
     */
    private void syncContacts(SelectionListener selectionListener) {
        ContactItemList adapterItemList = new ContactItemList();
        adapterItemList.add(new ContactHeaderItem(ContactListItem.TYPE_APPLY));
        adapterItemList.add(new ContactFooterItem());
        getModel().loadContacts(adapterItemList, new SelectionListener() {
            @Override
            public void onSelect(SelectionResult result) {
                handleSyncResult(selectionListener, result);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactChange(ContactChangeEvent event) {
        // A contact change reloads only the new-friend count, not the list.
        loadApplyCount();
    }
}
