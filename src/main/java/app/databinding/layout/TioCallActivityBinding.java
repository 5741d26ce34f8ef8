package app.databinding.layout;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the call screen layout (tio_call_activity), whose only exposed view is the root
 * RelativeLayout, which the subclass passes in.
 */
public abstract class TioCallActivityBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    public TioCallActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}
