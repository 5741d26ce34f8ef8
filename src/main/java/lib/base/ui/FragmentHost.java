package lib.base.ui;

import app.common.core.base.BaseFragment;

/**
 * An activity that takes fragments into the container each fragment names.
 */
public interface FragmentHost {
    <T extends BaseFragment> T addFragment(T fragment);
}
