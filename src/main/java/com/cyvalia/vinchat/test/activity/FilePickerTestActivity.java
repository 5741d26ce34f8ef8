/*
 * A test screen with one button that opens a file picker through FilePickerHelper. When the
 * picker's result comes back, the helper turns the request code, result code and intent into a
 * path, which is shown in a TextView. initViews must run before any result arrives, because it is
 * what sets filePathView.
 */
package com.cyvalia.vinchat.test.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cyvalia.vinchat.R;

import lib.tio.common.picker.FilePickerHelper;
import lib.tio.ui.ItemsInfo;
import lib.tio.ui.LayoutTestActivity;

public class FilePickerTestActivity extends LayoutTestActivity {

    public TextView filePathView;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The view comes from the layout that getContentLayoutId supplies, so that layout must
        // contain file_path.
        filePathView = findViewById(R.id.file_path);
    }

    @Override
    public ItemsInfo createItemsInfo() {
        ItemsInfo settingsItemsInfo = new ItemsInfo();
        settingsItemsInfo.addButton("请选择文件", view -> {
            FilePickerHelper.openPicker(FilePickerTestActivity.this);
        });

        return settingsItemsInfo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String filePath = FilePickerHelper.getFilePath(requestCode, resultCode, data);
        // A null path leaves the text as it was; the helper returns one for results it does not
        // turn into a path.
        if (filePath != null) {
            filePathView.setText(filePath);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.tio_test_file_picker_view;
    }
}
