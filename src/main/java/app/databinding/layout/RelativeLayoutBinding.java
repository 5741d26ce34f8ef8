package app.databinding.layout;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding whose only exposed view is the root RelativeLayout, which the subclass passes in.
 */
public abstract class RelativeLayoutBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    public RelativeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}
