/*
 * Supplies the three pages of the phone-change flow in a fixed order: old-phone verification,
 * new-phone verification, then the result page.
 */
package app.account.module.feature.modify;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.account.module.feature.modify.newphone.NewPhoneVerifyFragment;
import app.account.module.feature.modify.result.ModifyResultFragment;
import app.account.module.feature.modify.sms.OldPhoneVerifyFragment;

public class ModifyPhonePagerAdapter extends FragmentPagerAdapter {

    /**
     * All three fragments are built when the adapter is constructed, and getItem returns these
     * same instances each time rather than new ones.
     */
    public final Fragment[] fragments = {
            new OldPhoneVerifyFragment(),
            new NewPhoneVerifyFragment(),
            new ModifyResultFragment()
    };

    public ModifyPhonePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Position must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
        return fragments[position];
    }
}
