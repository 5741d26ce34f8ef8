package com.cyvalia.vinchat.feature.curr.modify;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;

import app.common.android.listener.SimpleTextWatcher;
import app.core.BaseActivity;
import app.modify.logic.ModifyPresenter;
import app.modify.logic.ModifyView;
import app.modify.ui.ModifyConfig;
import app.modify.ui.ModifyType;
import app.modify.ui.ModifyViewHolder;

import java.util.Locale;

/**
 * Edits one text (group name/intro/notice/nick, own nick/sign, remark name, feedback); the type
 * decides the limits and the request.
 */
public class ModifyActivity extends BaseActivity implements ModifyView {
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_ID = "KEY_ID";
    public static final String KEY_TEXT = "KEY_TEXT";

    public static void start(Context context, ModifyType type, String text) {
        start(context, type, null, text);
    }

    /**
     * @param id the group id for group edits, the user id for a remark name
     */
    public static void start(Context context, ModifyType type, String id, String text) {
        Intent intent = new Intent(context, ModifyActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_TEXT, text);
        context.startActivity(intent);
    }

    public ModifyViewHolder holder;
    public ModifyPresenter presenter;
    public ModifyConfig config;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        holder = new ModifyViewHolder(this);
        setContentView(holder.root);
        presenter = new ModifyPresenter(this);
        holder.saveButton.setOnClickListener(presenter::onSubmitClick);
        holder.editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateWordCount();
            }
        });
        presenter.initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public ModifyType getModifyType() {
        return (ModifyType) getIntent().getSerializableExtra(KEY_TYPE);
    }

    /**
     * Puts the current value the caller passed into the input.
     */
    @Override
    public void showLoading() {
        holder.editText.setText(getIntent().getStringExtra(KEY_TEXT));
    }

    @Override
    public void showConfig(ModifyConfig modifyConfig) {
        config = modifyConfig;
        holder.titleBar.setTitle(modifyConfig.title);
        holder.saveButton.setText(modifyConfig.buttonText);
        holder.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(modifyConfig.maxLength)});
        holder.editText.setSingleLine(!modifyConfig.multiLine);
        holder.editText.setHint(modifyConfig.hint);
        // the text passed in may be longer than the limit: the filter only cuts new input
        updateWordCount();
    }

    /**
     * "n/max"; red once warnCount or fewer characters are left. The button works from minLength
     * characters on.
     */
    public final void updateWordCount() {
        if (config == null) return;
        int length = holder.editText.getText().toString().trim().length();
        holder.wordCount.setText(String.format(Locale.getDefault(), "%d/%d", length, config.maxLength));
        holder.wordCount.setTextColor(config.maxLength - length <= config.warnCount ? Color.RED : Color.parseColor("#888888"));
        holder.saveButton.setEnabled(length >= config.minLength);
    }

    @Override
    public String getInputText() {
        return holder.editText.getText().toString();
    }

    @Override
    public String getGroupId() {
        return getIntent().getStringExtra(KEY_ID);
    }

    @Override
    public String getUid() {
        return getIntent().getStringExtra(KEY_ID);
    }
}
