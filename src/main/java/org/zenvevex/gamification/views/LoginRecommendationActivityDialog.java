/*
 * Shows a login suggestion built from four intent extras: a title, a message whose <b> markup
 * becomes bold spans, an optional image, and a user id passed to a presenter. onCreate sizes the
 * window to the visible display frame, binds the views, starts a dot animation and finally calls
 * presenter.load. onDestroy stops the animation and disposes the presenter. Both buttons close the
 * screen with the same transition, the login button after launching a fixed authentication URI,
 * and onPause closes it as well.
 */
package org.zenvevex.gamification.views;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.FontStyle;
import app.modules.gamification.R;
import app.modules.gamification.presenter.login.LoginRecommendationPresenter;
import app.modules.gamification.presenter.login.LoginRecommendationPresenterImpl;
import app.modules.gamification.text.CustomTypefaceSpan;
import app.modules.gamification.widget.DotsAnimator;

import h.b.k.d;
import h.i.r.a0;

import i.l.a.v;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import unnamed.FontLoader;

public class LoginRecommendationActivityDialog extends d {
    public TextView messageView;
    public TextView closeButton;
    public TextView loginButton;
    public TextView titleView;
    public TextView dotOne;
    public TextView dotTwo;
    public ConstraintLayout rootLayout;
    public ImageView imageView;
    public LinearLayout dotsLayout;
    public View imageContainer;
    public DotsAnimator progressIndicator;

    /**
     * Copied from the extras in onCreate; bodyText is the raw message that formatBoldTags parses.
     */
    public String bodyText;
    public String title;
    public String imageLink;
    public String userId;
    public LoginRecommendationPresenter presenter;

    /**
     * Bound to closeButton. The transition override follows finish so closing uses the same enter
     * and exit animations that onCreate sets.
     */
    private void dismiss(View v) {
        this.finish();
        this.overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
    }

    /**
     * Bound to loginButton. It hands a view intent for the fixed authentication URI to the system,
     * then closes this screen the same way dismiss does.
     */
    private void openAuthentication(View v) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mapapp://authentication.mapapp.example")));
        this.finish();
        this.overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
    }

    // Turns <b>...</b> markup in the body text into spans with the bold typeface.
    public final SpannableString formatBoldTags() {
        // Works in two passes: first it collects tag positions in indexes, then it cuts the text
        // into plain and bold parts. Example: "a<b>bc</b>d" records 1 and 10, which gives part
        // "a", bold part "bc" and tail "d", the text "abcd", and one span over 1..3.
        String str = bodyText;
        LinkedList<Integer> indexes = new LinkedList<>();
        int fromIndex = 0;
        while (true) {
            int nextBoldStartingIndex = str.indexOf("<b>", fromIndex);
            int nextBoldEndingIndex = str.indexOf("</b>", fromIndex);
            // Puts whichever tag comes first into nextBoldStartingIndex. When an opening tag has
            // no closing tag after it, the value becomes -1 and the scan stops, leaving that tag
            // uncounted.
            if (nextBoldEndingIndex != -1 || nextBoldStartingIndex != -1) {
                if (nextBoldStartingIndex != -1 && nextBoldEndingIndex >= nextBoldStartingIndex) {
                    if (nextBoldStartingIndex >= nextBoldEndingIndex) {
                        nextBoldStartingIndex = -1;
                    }
                } else {
                    nextBoldStartingIndex = nextBoldEndingIndex;
                }

                if (nextBoldStartingIndex == -1) {
                    break;
                } else {
                    // opening tags are recorded at their start, closing tags just past their end
                    if (str.charAt(nextBoldStartingIndex + 1) == '/') {
                        // The tag lengths are 4 and 3, so the next search starts right after the
                        // tag just found.
                        fromIndex = nextBoldStartingIndex += 4;
                    } else {
                        fromIndex = nextBoldStartingIndex + 3;
                    }
                    indexes.add(nextBoldStartingIndex);
                }
            } else {
                break;
            }
        }
        // Only an even, non-empty count is treated as open/close pairs. Any other count, such as a
        // lone </b>, falls through to the text with all tags removed and no spans.
        if (indexes.size() % 2 == 0 && !indexes.isEmpty()) {
            List<Pair<String, Boolean>> parts = new ArrayList<>();
            List<String> partStrs = new ArrayList<>();
            int lastItem = 0;
            // Indexes are popped two at a time: the first is where bold starts and the second is
            // just past its closing tag.
            while (!indexes.isEmpty()) {
                int start = indexes.pop();
                if (lastItem != str.length() - 1) {
                    String before = str.substring(lastItem, start);
                    parts.add(new Pair<>(before, false));
                    partStrs.add(before);
                }
                lastItem = indexes.pop();
                // Both tags are stripped from the cut, so between holds only the bold text.
                String between = str.substring(start, lastItem).replace("<b>", "").replace("</b>", "");
                parts.add(new Pair<>(between, true));
                partStrs.add(between);
            }
            // The trailing text goes into partStrs only. parts needs only the pieces before each
            // bold run to compute offsets.
            if (lastItem != str.length()) {
                partStrs.add(str.substring(lastItem));
            }
            String finalStr = TextUtils.join("", partStrs);
            SpannableString span = new SpannableString(finalStr);
            for (int i = 0; i < parts.size(); i++) {
                if (parts.get(i).second) {
                    String between = parts.get(i).first;
                    int index = 0;
                    // The span starts at the summed length of all earlier parts. This matches the
                    // joined string because partStrs holds the same pieces in the same order up to
                    // this point.
                    for (int j = 0; j < i; j++) {
                        index += parts.get(j).first.length();
                    }
                    span.setSpan(new CustomTypefaceSpan(between, FontLoader.getInstance().getTypeface(getApplicationContext(), FontStyle.BOLD_FD)), index, index + between.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return span;
        }
        return new SpannableString(str.replace("<b>", "").replace("</b>", ""));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature comes before setContentView because window features can only be requested
        // before content is set.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = getWindow();
        layoutParams.copyFrom(window.getAttributes());
        Rect displayRectangle = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // The width and height are copied from the visible display frame, so the window, whose
        // background was made transparent, spans that whole area.
        layoutParams.width = displayRectangle.width();
        layoutParams.height = displayRectangle.height();
        window.setAttributes(layoutParams);
        overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
        setContentView(R.layout.activity_login_recommendation);

        dotsLayout = findViewById(R.id.dotsLayout);
        dotOne = findViewById(R.id.dotOne);
        dotTwo = findViewById(R.id.dotTwo);
        closeButton = findViewById(R.id.closeButton);
        loginButton = findViewById(R.id.loginButton);
        titleView = findViewById(R.id.titleView);
        messageView = findViewById(R.id.messageView);
        imageContainer = findViewById(R.id.imageContainer);
        rootLayout = findViewById(R.id.rootLayout);
        imageView = findViewById(R.id.imageView);


        // Four extras are read under the keys imageLink, uid, text and title.
        imageLink = getIntent().getExtras().getString("imageLink");
        userId = getIntent().getExtras().getString("uid");
        bodyText = getIntent().getExtras().getString("text");
        title = getIntent().getExtras().getString("title");

        presenter = new LoginRecommendationPresenterImpl();
        progressIndicator = new DotsAnimator(dotsLayout, dotOne, dotTwo);
        progressIndicator.start();

        closeButton.setOnClickListener((this::dismiss));
        loginButton.setOnClickListener(this::openAuthentication);
        // If formatBoldTags throws, the message falls back to the body text with the tags removed
        // and no bold.
        try {
            messageView.setText(formatBoldTags(), TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
            messageView.setText(bodyText.replace("<b>", "").replace("</b>", ""));
            e.printStackTrace();
        }
        titleView.setText(title);
        // A missing or blank link, or the literal text null in any letter case, hides the image
        // and its container and uses a drawable background. INVISIBLE keeps their space in the
        // layout. Otherwise a solid color is set and the link goes through the call chain on v
        // into imageView.
        if (imageLink == null || imageLink.trim().isEmpty() || imageLink.equalsIgnoreCase("null")) {
            imageContainer.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            a0.t0(rootLayout, h.i.i.a.f(getApplicationContext(), R.drawable.dialog_background));
        } else {
            imageContainer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            rootLayout.setBackgroundColor(h.i.i.a.d(getApplicationContext(), R.color.dialog_background));
            v.h().n(imageLink).j(imageView);
        }
        // load runs last, after every view has been filled.
        presenter.load(userId);

    }

    @Override
    public void onDestroy() {
        // The null checks cover the case where onCreate did not get far enough to assign these
        // fields. The animator is stopped and dropped before the presenter is disposed.
        if (progressIndicator != null) {
            progressIndicator.stop();
            progressIndicator = null;
        }
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        // Leaving the foreground finishes the screen, so it does not come back after being left,
        // and onDestroy then does the cleanup.
        super.onPause();
        finish();
    }
}
