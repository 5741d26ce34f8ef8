/*
 * Fills a title bar's left, right and title TextViews with fixed strings, and routes left and
 * right clicks to one ActionListener, passing it the clicked view and this binder.
 */
package app.ui.text;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.ui.UiStrings;
import app.widget.titlebar.TitleBarBinder;

public class LinkTextBinder extends TitleBarBinder {
    /**
     * The listener is not null-checked, so a null listener only fails when a side view is clicked.
     */
    public final ActionListener listener;

    public LinkTextBinder(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindLeftView(TextView textView) {
        textView.setText(UiStrings.leftText);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LinkTextBinder.this is needed here because a plain this would refer to the
                // anonymous click listener.
                listener.onLeftAction(view, LinkTextBinder.this);
            }
        });
    }

    @Override
    public void bindRightView(TextView textView) {
        textView.setText(UiStrings.rightText);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRightAction(view, LinkTextBinder.this);
            }
        });
    }

    @Override
    public void bindTitleView(TextView textView) {
        // Only the title is centered; the side views keep whatever gravity they already had.
        textView.setGravity(Gravity.CENTER);
        textView.setText(UiStrings.titleText);
    }

    public interface ActionListener {

        void onLeftAction(View view, LinkTextBinder binder);

        void onRightAction(View view, LinkTextBinder binder);
    }

}
