/*
 * Shows a challenge bitmap and records the user's taps on it. Each tap gets a numbered badge, and
 * when the expected number of taps is reached, every recorded point goes to the registered
 * listener as one JSON array. setSize must be called first to arm the countdown, and setUp sizes
 * the image and its container from the bitmap. resetViews, run directly or one second after a
 * scheduleReset or scheduleDelayedReset call, clears the taps and badges but keeps the image and
 * tip views.
 */
package com.cyvalia.verification.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyvalia.verification.model.Point;

import app.module.verification.DrawableIds;
import app.module.verification.LayoutIds;
import app.module.verification.ViewIds;
import app.module.verification.util.DpUtils;

import java.util.ArrayList;
import java.util.List;

public class WordImageView extends FrameLayout {

    public View tipView;
    public FrameLayout container;
    public ImageView imageView;

    public Handler handler;
    /**
     * Counts down once per ACTION_DOWN and is only set by setSize; resetViews leaves it alone, so
     * a reset does not re-arm the tap count.
     */
    public int remaining = 0;
    /**
     * Tap positions in arrival order; badge numbers come from its size, so a point must be
     * appended before addCountBadge runs.
     */
    public List<Point> points;
    public WordImageView.WordSubmitListener listener;


    public WordImageView(Context context) {
        super(context);
        // Handler() binds to the constructing thread's Looper, so the view must be created on a
        // thread that has one, and the delayed resets then run there. handler and points are
        // assigned before initViews because resetViews clears points.
        this.handler = new Handler();
        this.points = new ArrayList<>();
        initViews();
    }

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.handler = new Handler();
        this.points = new ArrayList<>();
        initViews();
    }

    public WordImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.handler = new Handler();
        this.points = new ArrayList<>();
        initViews();
    }

    public final void initViews() {
        // Inflating with this view as root attaches the layout's children directly, and the three
        // lookups below expect those ids in that layout.
        inflate(getContext(), LayoutIds.wordImageView, this);
        container = findViewById(ViewIds.imageContainer);
        imageView = findViewById(ViewIds.wordImage);
        tipView = findViewById(ViewIds.tipView);
        resetViews();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //app处理点击事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Every ACTION_DOWN decrements, even past the target. Example: after setSize(3), taps
            // one and two leave 2 and 1 and get badges; tap three reaches 0, gets badge 3 and
            // submits three points; a fourth leaves -1 and is recorded with no badge and no
            // submit.
            remaining--;
            Point position = new Point();
            // Coordinates go through px2dp, the opposite direction from the dp2px calls that size
            // the image from the bitmap.
            position.setX(DpUtils.px2dp(getContext(), event.getX()));
            position.setY(DpUtils.px2dp(getContext(), event.getY()));
            points.add(position);

            // the last expected tap hands all collected points to the listener as JSON
            if (remaining > 0) {
                addCountBadge(event);
            } else if (remaining == 0) {
                addCountBadge(event);
                if (listener != null) {
                    listener.onSubmit(new Gson().toJson(points));
                }
            }
        }
        // Returning true for every action claims the gesture, so later events of the same touch
        // keep coming to this view.
        return true;
    }

    public void setSize(int size) {
        remaining = size;
    }

    public void setUp(final Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // The cast needs the image's parent to give it FrameLayout params, which holds while it
        // sits in the FrameLayout container.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        // The bitmap's pixel width and height are passed through dp2px, and setContainerSize
        // converts the container the same way so both match.
        layoutParams.width = DpUtils.dp2px(getContext(), (float) bitmapWidth);
        layoutParams.height = DpUtils.dp2px(getContext(), (float) bitmapHeight);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(bitmap);
        setContainerSize(bitmap.getWidth(), bitmap.getHeight());
    }

    public final void addCountBadge(MotionEvent event) {
        TextView countTextview = new TextView(getContext());
        countTextview.setLayoutParams(new FrameLayout.LayoutParams(DpUtils.dp2px(getContext(), 20.0F), DpUtils.dp2px(getContext(), 20.0F)));
        countTextview.setGravity(Gravity.CENTER);
        // The text is the list size, so the tap just appended is numbered with its 1-based
        // position.
        countTextview.setText("" + points.size());
        countTextview.setTextColor(Color.WHITE);
        countTextview.setBackground(getResources().getDrawable(DrawableIds.countBadge));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) countTextview.getLayoutParams();
        // Margins position the badge inside the FrameLayout container, 10 pixels up and left of
        // the touch point.
        layoutParams.leftMargin = (int) (event.getX() - 10);
        layoutParams.topMargin = (int) (event.getY() - 10);
        container.addView(countTextview);
    }

    public void scheduleReset() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetFromTask(WordImageView.this);
            }
        }, 1000);
    }

    public final void resetViews() {
        points.clear();
        // Removing all children drops every badge; the image and the tip are then re-added in that
        // order, so the tip is drawn above the image.
        container.removeAllViews();
        container.addView(imageView);
        container.addView(tipView);
    }

    public void scheduleDelayedReset() {
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetFromTask(WordImageView.this);
            }
        }, 1000);
    }

    public final void setContainerSize(int width, int height) {
        // The cast needs the container's parent to be a LinearLayout; any other parent makes it
        // throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        layoutParams.width = DpUtils.dp2px(getContext(), (float) width);
        layoutParams.height = DpUtils.dp2px(getContext(), (float) height);
        container.setLayoutParams(layoutParams);
    }

    public static void resetFromTask(WordImageView view) {
        view.resetViews();
    }

    public void setWordListener(WordSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * onSubmit receives the Gson JSON array of the tapped points, sent once when the countdown
     * reaches exactly zero.
     */
    public interface WordSubmitListener {
        void onSubmit(String data);
    }
}
