package com.cyvalia.account.feature.retrieve_pwd;

import static com.cyvalia.vinchat.feature.account.AccountTestSupport.await;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.awaitStarted;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.awaitToast;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.logIn;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.settle;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.string;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.tapLink;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyvalia.vinchat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.account.core.feature.retrievepwd.RetrievePwdResetFragment;
import app.account.core.feature.retrievepwd.RetrievePwdVerifyFragment;
import app.lib.http.host.HostConfig;
import app.account.main.feature.retrievepwd.RetrievePwdFragment;
import server.StubServer;

/**
 * Retrieving a password in three steps: the account, the code the server sent it, the new
 * password.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrievePwdActivityTest {
    private StubServer server;
    private RetrievePwdActivity activity;

    @Before
    public void setUp() {
        server = StubServer.start();
        HostConfig.setBaseUrl(server.baseUrl());
        // Added before the activity starts, so the account exists when the first step asks the
        // server about it.
        server.store().addUser("gina@example.com", "old", "Gina");
        activity = Robolectric.buildActivity(RetrievePwdActivity.class, tapLink(R.id.tv_forget_pwd)).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits until a fragment of the given type has a view; if several match, the last in the
     * manager's list wins, and settle readies its binding.
     */
    private <T extends Fragment> T step(Class<T> type) {
        Fragment[] found = new Fragment[1];
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        settle();
        return type.cast(found[0]);
    }

    private RetrievePwdVerifyFragment verifyStep(String account) {
        RetrievePwdFragment first = step(RetrievePwdFragment.class);
        first.binding.etAccount.setText(account);
        // One second of looper time passes between typing and the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        first.binding.tvNext.performClick();
        return step(RetrievePwdVerifyFragment.class);
    }

    @Test
    public void accountCodeAndNewPasswordResetThePassword() {
        RetrievePwdVerifyFragment verify = verifyStep("gina@example.com");
        // The tip fills verify_code_sent with the account, naming where the code went.
        assertEquals(string(R.string.verify_code_sent, "gina@example.com"),
                ((TextView) verify.findView(R.id.tv_tip)).getText().toString());
        verify.codeInput.setText(server.lastCode("gina@example.com"));
        verify.findView(R.id.tv_next).performClick();

        RetrievePwdResetFragment reset = step(RetrievePwdResetFragment.class);
        reset.pwdInput.setText("newpw1");
        reset.pwdConfirmInput.setText("newpw1");
        reset.findView(R.id.tv_submit).performClick();
        assertEquals(string(R.string.reset_pwd_success), awaitToast());
        // The new password reaches the server as the pwd parameter of resetPwd.
        assertEquals("newpw1", server.lastRequest("/mytio/user/resetPwd.tio_x").param("pwd"));
        logIn(awaitStarted(activity), "gina@example.com", "newpw1");
    }

    @Test
    public void eachStepRefusesWhatItChecks() {
        RetrievePwdFragment first = step(RetrievePwdFragment.class);
        first.binding.tvNext.performClick();
        // An empty account is refused with account_null_tip before any request.
        assertEquals(string(R.string.account_null_tip), awaitToast());
        first.binding.etAccount.setText("nobody@example.com");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        first.binding.tvNext.performClick();
        // An unknown account is refused with the server's own message, shown as is.
        assertEquals("The account does not exist", awaitToast());

        RetrievePwdVerifyFragment verify = verifyStep("gina@example.com");
        verify.findView(R.id.tv_next).performClick();
        assertEquals(string(R.string.code_empty), awaitToast());
        String code = server.lastCode("gina@example.com");
        // Chosen to differ from the real code, whatever the stub issued.
        verify.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        verify.findView(R.id.tv_next).performClick();

        // The verify step moves on without checking the code; only the reset request is judged on
        // it.
        RetrievePwdResetFragment reset = step(RetrievePwdResetFragment.class);
        reset.pwdInput.setText("newpw1");
        reset.pwdConfirmInput.setText("other");
        reset.findView(R.id.tv_submit).performClick();
        // A mismatch is caught before anything is sent.
        assertEquals(string(R.string.pwd_not_match), awaitToast());
        reset.pwdConfirmInput.setText("newpw1");
        reset.findView(R.id.tv_submit).performClick();
        // the server's "-10001" for a wrong code is shown as its text
        assertEquals(string(R.string.invalid_input), awaitToast());
    }
}
