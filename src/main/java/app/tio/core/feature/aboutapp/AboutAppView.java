package app.tio.core.feature.aboutapp;

import androidx.fragment.app.FragmentActivity;

/**
 * View of the about screen.
 */
public interface AboutAppView {
    FragmentActivity getHostActivity();
}
