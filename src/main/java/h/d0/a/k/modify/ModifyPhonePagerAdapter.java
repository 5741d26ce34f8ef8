package h.d0.a.k.modify;

import androidx.fragment.app.Fragment;

import app.account.module.feature.modify.newphone.NewPhoneVerifyFragment;
import app.account.module.feature.modify.result.ModifyResultFragment;
import h.d0.a.k.modify.sms.OldPhoneVerifyFragment;
import d.n.d.m_2;
import d.n.d.r;

public class ModifyPhonePagerAdapter extends r {

    /**
     * Page order is the flow order: old phone, new phone, result. All three are built once with
     * the adapter and reused.
     */
    public final Fragment[] fragments = {
            new OldPhoneVerifyFragment(),
            new NewPhoneVerifyFragment(),
            new ModifyResultFragment()
    };

    public ModifyPhonePagerAdapter(m_2 fm) {
        super(fm);
    }

    @Override
    public int g() {
        return fragments.length;
    }

    /**
     * The position must be 0 to 2; other values throw ArrayIndexOutOfBoundsException.
     */
    @Override
    public Fragment x(int position) {
        return fragments[position];
    }
}
