/*
 * A six-digit PIN keypad that runs in one of three modes chosen by intent extras: lock screen
 * (check against the stored PIN), change (old PIN, new PIN, repeat) and setup (new PIN, repeat).
 * Each key press goes through onDigitClicked to appendPinDigit, which appends to pinInput and
 * updates the six dots. At six digits it clears the buffer, reads the stored passcode from
 * "TELE_DATA", and advances or resets pinStep; firstPin holds the first entry of the new PIN. A
 * match saves the PIN and shows a dialog that closes the screen on confirm, while errors show a
 * dialog and keep the screen open.
 */
package com.cyvalia.vinchat.feature.lockscreen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvalia.vinchat.R;

import app.core.BaseActivity;
import app.ui.common.view.dialog.alert.AlertDialogBuilder;
import app.ui.common.view.dialog.alert.AlertDialogHandler;

public class PinViewActivity extends BaseActivity {

    public Button zeroButton;
    public Button oneButton;
    public Button twoButton;
    public Button threeButton;
    public Button fourButton;
    public Button fiveButton;
    public Button sixButton;
    public Button sevenButton;
    public Button eightButton;
    public Button nineButton;

    public ImageView pinDot1;
    public ImageView pinDot2;
    public ImageView pinDot3;
    public ImageView pinDot4;
    public ImageView pinDot5;
    public ImageView pinDot6;

    public TextView titleView;

    /**
     * Digits typed so far, zero to six characters; it is emptied as soon as it reaches six.
     */
    public String pinInput = "";

    // First entry of the new PIN, kept until it is repeated
    public String firstPin = "";
    // Change mode: 0 = old PIN, 1 = new PIN, 2 = repeat new PIN; setup mode: 0 = new PIN, 1 = repeat
    public int pinStep = 0;

    /**
     * Both flags are read once in onCreate. isLockScreen is checked before isChange, so it wins if
     * both are true.
     */
    public boolean isChange = false;
    public boolean isLockScreen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Both extras default to false, so an intent without them opens setup mode.
        isChange = intent.getBooleanExtra("IS_CHANGE", false);
        isLockScreen = intent.getBooleanExtra("IS_LOCKSCREEN", false);

        setContentView(R.layout.layout_pinview);
        // bindViews must run before setupKeypad, which attaches listeners to the fields it fills.
        bindViews();
        setupKeypad();
    }

    @Override
    public void onBackPressed() {
        // The lock screen cannot be dismissed with the back key
        if (!isLockScreen) super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle();
    }

    /**
     * Both callers pass isExit true, so confirming a success dialog finishes the activity and then
     * dismisses the dialog.
     */
    private void onSuccessDialogClick(boolean isExit, View dialog, AlertDialogHandler handler) {
        if (isExit)
            finish();

        handler.dismiss();
    }

    /**
     * The checks run in the same order as in appendPinDigit, so the title matches the mode and
     * step that will handle the input.
     */
    public final void updateTitle() {
        // Examples: change mode with pinStep 2 shows the repeat prompt, setup mode with pinStep 1
        // shows the repeat prompt, and setup mode with pinStep 0 falls to the new-PIN prompt.
        if (isLockScreen) {
            titleView.setText(getString(R.string.input_pin));
        } else if (isChange && pinStep == 0) {
            titleView.setText(getString(R.string.input_pin_old));
        } else if (pinStep == (isChange ? 2 : 1)) {
            titleView.setText(getString(R.string.input_pin_new_repeat));
        } else {
            titleView.setText(getString(R.string.input_pin_new));
        }
    }

    /**
     * Overwrites the same "passcode" key that LockScreenActivity reads; apply saves
     * asynchronously.
     */
    public final void savePasscode(String pin) {
        SharedPreferences.Editor editor = getApplicationContext()
                .getSharedPreferences("TELE_DATA", MODE_PRIVATE).edit();
        editor.putString("passcode", pin);
        editor.apply();
    }

    /**
     * Each button passes its own digit as a one-character string.
     */
    public final void setupKeypad() {
        zeroButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDigitClicked(PinViewActivity.this, "0");
            }
        });

        oneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDigitClicked(PinViewActivity.this, "1");
            }
        });

        twoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDigitClicked(PinViewActivity.this, "2");
            }
        });

        threeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDigitClicked(PinViewActivity.this, "3");
            }
        });

        fourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDigitClicked(PinViewActivity.this, "4");
            }
        });

        fiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDigitClicked(PinViewActivity.this, "5");
            }
        });

        sixButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDigitClicked(PinViewActivity.this, "6");
            }
        });

        sevenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDigitClicked(PinViewActivity.this, "7");
            }
        });

        eightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDigitClicked(PinViewActivity.this, "8");
            }
        });

        nineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDigitClicked(PinViewActivity.this, "9");
            }
        });
    }

    /**
     * Dot n is filled when length is at least n. For example, length 3 fills dots 1 to 3 and
     * empties 4 to 6, and length 0 empties all six.
     */
    public final void updatePinDots(int length) {
        if (length > 0) pinDot1.setImageResource(R.drawable.select_yes_1);
        else pinDot1.setImageResource(R.drawable.select_no);

        if (length > 1) pinDot2.setImageResource(R.drawable.select_yes_1);
        else pinDot2.setImageResource(R.drawable.select_no);

        if (length > 2) pinDot3.setImageResource(R.drawable.select_yes_1);
        else pinDot3.setImageResource(R.drawable.select_no);

        if (length > 3) pinDot4.setImageResource(R.drawable.select_yes_1);
        else pinDot4.setImageResource(R.drawable.select_no);

        if (length > 4) pinDot5.setImageResource(R.drawable.select_yes_1);
        else pinDot5.setImageResource(R.drawable.select_no);

        if (length > 5) pinDot6.setImageResource(R.drawable.select_yes_1);
        else pinDot6.setImageResource(R.drawable.select_no);
    }

    /**
     * Appends a digit and handles the PIN once six digits are entered.
     */
    public final void appendPinDigit(String digit) {
        // Needs no length guard: the buffer is cleared when it reaches six, so it never grows past
        // that.
        pinInput += digit;
        updatePinDots(pinInput.length());

        if (pinInput.length() == 6) {
            SharedPreferences prefs = getApplicationContext()
                    .getSharedPreferences("TELE_DATA", MODE_PRIVATE);

            String passcode = prefs.getString("passcode", "0");

            String input = pinInput;
            // The buffer and dots are cleared before any dialog, so the next key press starts a
            // fresh entry whatever the outcome.
            pinInput = "";
            updatePinDots(0);

            // mode : isLockScreen, isChange, new
            if (isLockScreen) {
                // A match finishes the activity and returns to whatever launched it. A mismatch
                // only shows an error, and pinStep is not used in this mode.
                if (passcode.equals(input)) {
                    finish();
                } else {
                    showErrorDialog(getString(R.string.input_pin_wrong));
                }
            } else if (isChange) {
                if (pinStep == 0) {
                    if (passcode.equals(input)) {
                        pinStep = 1;
                        titleView.setText(getString(R.string.input_pin_new));
                    } else {
                        showErrorDialog(getString(R.string.input_pin_old_fail));
                    }
                } else if (pinStep == 1) {
                    // Any six digits are accepted as the new PIN here; they are only checked
                    // against the repeat.
                    pinStep = 2;
                    firstPin = input;
                    titleView.setText(getString(R.string.input_pin_new_repeat));
                } else if (pinStep == 2) {
                    if (firstPin.equals(input)) {
                        savePasscode(input);
                        // pinStep is not reset, because confirming the dialog finishes the
                        // activity.
                        showSuccessDialog(getString(R.string.reset_pin_success), true);
                    } else {
                        // A failed repeat returns to step 1, so the old PIN need not be entered
                        // again.
                        pinStep = 1;
                        firstPin = "";
                        titleView.setText(getString(R.string.input_pin_new));
                        showErrorDialog(getString(R.string.input_pin_repeat_fail));
                    }
                }
            } else {
                // set up a new pin
                if (pinStep == 0) {
                    pinStep = 1;
                    titleView.setText(getString(R.string.input_pin_new_repeat));
                    firstPin = input;
                } else if (pinStep == 1) {
                    if (firstPin.equals(input)) {
                        savePasscode(input);
                        showSuccessDialog(getString(R.string.setup_pin_success), true);
                    } else {
                        // In setup mode a failed repeat returns to step 0, the new-PIN prompt.
                        pinStep = 0;
                        titleView.setText(getString(R.string.input_pin_new));
                        showErrorDialog(getString(R.string.input_pin_repeat_fail));
                        firstPin = "";
                    }
                }
            }
        }


    }

    public static void onDigitClicked(PinViewActivity activity, String digit) {
        activity.appendPinDigit(digit);
    }

    public final void bindViews() {
        zeroButton = findViewById(R.id.button0);
        oneButton = findViewById(R.id.button1);
        twoButton = findViewById(R.id.button2);
        threeButton = findViewById(R.id.button3);
        fourButton = findViewById(R.id.button4);
        fiveButton = findViewById(R.id.button5);
        sixButton = findViewById(R.id.button6);
        sevenButton = findViewById(R.id.button7);
        eightButton = findViewById(R.id.button8);
        nineButton = findViewById(R.id.button9);

        pinDot1 = findViewById(R.id.pin_num1);
        pinDot2 = findViewById(R.id.pin_num2);
        pinDot3 = findViewById(R.id.pin_num3);
        pinDot4 = findViewById(R.id.pin_num4);
        pinDot5 = findViewById(R.id.pin_num5);
        pinDot6 = findViewById(R.id.pin_num6);
        titleView = findViewById(R.id.tvTitle);
    }

    public final void showSuccessDialog(String message, boolean isExit) {
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
        builder.setMessage(message);
        // Not cancelable, so only the confirm button closes the dialog, and that button is where
        // the activity finishes.
        builder.setCancelable(false);
        builder.setStyle(1);
        builder.setOnConfirmListener((dialog, handler) -> {
            onSuccessDialogClick(isExit, dialog, handler);
        });
        builder.show();
    }

    public final void showErrorDialog(String message) {
        // The positive button's listener is empty; pressing it only closes the dialog, and the
        // user stays on the keypad for another try.
        new AlertDialog.Builder(this)
            .setTitle("")
            .setMessage(message)
            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            })
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show();
    }
}
