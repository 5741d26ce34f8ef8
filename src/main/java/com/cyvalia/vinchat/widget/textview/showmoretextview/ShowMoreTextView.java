/*
 * Shows text cut to a set number of lines or characters, ending in an ellipsis and a coloured
 * "Show more" link, and swaps between that and the full text with a "Show less" link. The
 * setShowingLine and setShowingChar setters choose the mode and call applyTruncation.
 * applyTruncation waits for the next layout pass, shortens the displayed text, then calls
 * applyShowMoreSpan. toggleExpanded switches between the two states using the saved originalText.
 * The static flag ShowMoreState.collapsed is set on each collapse and cleared on each expand.
 */
package com.cyvalia.vinchat.widget.textview.showmoretextview;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.home.flags.ShowMoreState;

public class ShowMoreTextView extends AppCompatTextView {
    public static final String TAG = ShowMoreTextView.class.getName();
    /**
     * Number of lines kept in line mode; toggleExpanded also reuses it as the maxLines cap when
     * collapsing.
     */
    public int showingLines = 1;
    /**
     * Full text restored by toggleExpanded; taken from the inflated text and again from the
     * displayed text on the first layout pass after textSaved is cleared.
     */
    public String originalText;
    public boolean showingByChar;
    public int showingCharCount;
    public String showMoreText = "Show more";
    public String showLessText = "Show less";
    public String ellipsis = "...";
    /**
     * Guards originalText so that it is captured once per resetState cycle.
     */
    public boolean textSaved;
    /**
     * Extra characters removed in line mode only; character mode ignores it.
     */
    public int trailingOffset = 5;
    public int showMoreColor = Color.BLUE;
    public int showLessColor = Color.BLUE;
    public boolean expanded = false;

    public ShowMoreTextView(Context context) {
        super(context);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Records the XML text so that toggleExpanded has something to restore even before any
        // truncation has run.
        originalText = getText().toString();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);

    }

    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    public void setShowLessText(String showLessText) {
        this.showLessText = showLessText;
    }

    public final void applyTruncation() {
        // Work is deferred to a global layout pass because line mode needs getLayout() and
        // getLineCount(), which are only valid after layout. All three exit paths remove the
        // listener, so each call truncates once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                String text = getText().toString();

                // Later passes would otherwise store already-truncated text as the original.
                if (!textSaved) {
                    originalText = getText().toString();
                    textSaved = true;
                }


                if (showingByChar) {

                    // If the limit reaches the text length, nothing is cut, no span is added and
                    // the listener is dropped. With "Hello world" (11 characters), a count of 10
                    // proceeds and a count of 11 stops here.
                    if (showingCharCount >= text.length()) {
                        try {
                            throw new Exception("Character count cannot be exceed total line count");
                        } catch (Exception e) {
                            e.printStackTrace();
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            return;
                        }
                    }
                    // A count of 5 on "Hello world" gives "Hello...Show more".
                    String truncatedText = text.substring(0, showingCharCount)
                            + ellipsis + showMoreText;
                    // This static flag is shared through ShowMoreState; in this class only
                    // toggleExpanded clears it, when expanding.
                    ShowMoreState.collapsed = true;
                    setText(truncatedText);
                    Log.d(TAG, "Text: " + truncatedText);
                } else {
                    // In line mode, the same early exit applies when the layout already fits
                    // within showingLines.
                    if (showingLines >= getLineCount()) {
                        try {
                            throw new Exception("Line Number cannot be exceed total line count");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "Error: " + e.getMessage());
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            return;
                        }
                    } else {
                        // The shown lines are joined, then ellipsis + label + trailingOffset
                        // characters are cut from the end so the link fits. With the defaults that
                        // is 3 + 9 + 5 = 17 characters; shorter joined lines are cut to nothing.
                        int endIndex = 0;
                        int startIndex = 0;
                        String truncatedText = "";
                        for (int i = 0; i < showingLines; i++) {
                            // Find the end index of the line.
                            endIndex = getLayout().getLineEnd(i);
                            // Concatenate the line to the text buffer.
                            truncatedText = truncatedText + text.substring(startIndex, endIndex);
                            // Next line start index is end of last line now.
                            startIndex = endIndex;
                        }
                        // Remove the ending.
                        String shortenedText = truncatedText.substring(0, Math.max(0, truncatedText.length() -
                                (ellipsis.length() + showMoreText.length() + trailingOffset)));
                        Log.d(TAG, "Text: " + shortenedText);
                        Log.d(TAG, "Text: " + truncatedText);
                        // The result ends with ellipsis plus label, which is where
                        // applyShowMoreSpan places its span.
                        text = shortenedText + ellipsis + showMoreText;
                        ShowMoreState.collapsed = true;
                        setText(text);
                    }
                }
                applyShowMoreSpan();
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }


    public void setShowMoreText(String showMoreLabel) {
        this.showMoreText = showMoreLabel;
    }


    /**
     * Clearing textSaved makes the next applyTruncation recapture originalText from whatever is
     * displayed, so set the new text before truncating again.
     */
    public void resetState() {
        expanded = false;
        textSaved = false;
        ShowMoreState.collapsed = true;
    }

    public void setShowLessTextColor(int showLessTextColor) {
        this.showLessColor = showLessTextColor;
    }

    public void setShowMoreColor(int showMoreColor) {
        this.showMoreColor = showMoreColor;

    }

    /**
     * Zero is only logged and changes nothing. Otherwise, if this view is expanded, the full text
     * is shown with "Show less" instead of being truncated.
     */
    public void setShowingChar(int showingChar) {
        if (showingChar != 0) {
            showingByChar = true;
            this.showingCharCount = showingChar;
            if (!expanded) {
                // The text is only shortened on the next layout pass, not during this call.
                applyTruncation();
            } else {
                setMaxLines(Integer.MAX_VALUE);
                applyShowLessSpan();
            }
        } else {
            try {
                throw new Exception("Character length cannot be 0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setShowingLine(int showingLine) {
        if (showingLine != 0) {
            showingByChar = false;
            this.showingLines = showingLine;
            // The line cap takes effect at once, while the text itself is shortened later in the
            // layout listener.
            setMaxLines(showingLine);
            ShowMoreState.collapsed = true;
            if (ShowMoreState.collapsed) {
                applyTruncation();
            } else {

                setMaxLines(Integer.MAX_VALUE);
                applyShowLessSpan();
            }
        } else {
            try {
                throw new Exception("Line Number cannot be 0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Colours the last ellipsis-plus-label characters of the current text and makes them clickable
     * (12 characters with the defaults). It assumes the text ends with them, as applyTruncation
     * leaves it.
     */
    public void applyShowMoreSpan() {
        SpannableString spannableString = new SpannableString(getText());
        Log.d(TAG, "Text: " + getText());
        ClickableSpan spannableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
            }
        };

        // For "Hello...Show more" (17 characters), 17 - 12 = 5, so the span starts at the
        // ellipsis.
        int startIndexOfLink = getText().length() - (ellipsis.length() + showMoreText.length());

        spannableString.setSpan(spannableSpan, startIndexOfLink, getText().length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(showMoreColor),
                getText().length() - (ellipsis.length() + showMoreText.length()), getText().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers touches on the text to ClickableSpan.onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spannableString, BufferType.SPANNABLE);

    }


    public void applyShowLessSpan() {
        // String concatenation turns getText() into a plain String, so any spans already on the
        // text are dropped before the new ones are added.
        String originalTextWithShowLess = getText() + ellipsis + showLessText;
        SpannableString spannableStringNew = new SpannableString(originalTextWithShowLess);
        ClickableSpan spannableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {

            }
        };

        // For "Hi" the full string is "Hi...Show less" (14 characters), and 14 - 12 = 2 marks the
        // start of the ellipsis.
        int startIndexOfLink = originalTextWithShowLess.length() - (ellipsis.length() + showLessText.length());
        spannableStringNew.setSpan(spannableSpan, startIndexOfLink, originalTextWithShowLess.length(), 0);
        spannableStringNew.setSpan(new ForegroundColorSpan(showLessColor),
                originalTextWithShowLess.length() - (ellipsis.length() + showLessText.length()),
                originalTextWithShowLess.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spannableStringNew, BufferType.SPANNABLE);
    }


    public void toggleExpanded() {
        if (expanded) {
            // Character-count mode truncates by characters, so it caps no lines.
            setMaxLines(showingByChar ? Integer.MAX_VALUE : showingLines);
            applyTruncation();
            expanded = false;
            Log.d(TAG, "Item clicked: ");
        } else {
            setMaxLines(Integer.MAX_VALUE);
            // The saved full text replaces the truncated text; applyShowLessSpan then appends the
            // ellipsis and "Show less" to it.
            setText(originalText);
            expanded = true;
            // Cleared before the span is applied.
            ShowMoreState.collapsed = false;
            applyShowLessSpan();
            Log.d(TAG, "Item clicked: " + originalText);

        }
    }

}
