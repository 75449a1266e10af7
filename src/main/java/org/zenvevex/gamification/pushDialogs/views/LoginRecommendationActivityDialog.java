/*
 * Shows a full-window login prompt on a transparent background, taking its title, body, optional
 * image and user id from the starting intent's extras. The body may carry <b>…</b> markers:
 * buildFormattedText strips them and puts a bold typeface span on each marked run. When the tags
 * don't pair up, or parsing throws, the body falls back to plain stripped text. Closing the
 * prompt, pressing login (which hands off to Gamification.openLoginActivityCallback) or any pause
 * finishes the activity. onDestroy stops the animator and disposes the log tracker.
 */
package org.zenvevex.gamification.pushDialogs.views;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.zenvevex.gamification.Gamification;
import org.zenvevex.gamification.pushDialogs.models.repository.LogRepository;
import org.zenvevex.gamification.pushDialogs.models.repository.LogRepositoryImpl;
import unnamed.AnimRes;
import unnamed.ColorAndDrawableRes;
import unnamed.CustomTypefaceSpan;
import unnamed.FontLoader;
import unnamed.FontStyle;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.IdRes2;
import unnamed.LayoutIds10;
import unnamed.RecommendationAnimator;
import unnamed.TintRes;

public class LoginRecommendationActivityDialog extends AppCompatActivity {
    public LinearLayout container;
    public TextView primaryText, secondaryText, closeButton, loginButton, titleView, bodyText;
    public RecommendationAnimator animator;
    public String imageLink, userId, text, title;
    public View imageContainer;
    public ConstraintLayout backgroundLayout;
    public ImageView imageView;
    public LogRepository tracker;

    /**
     * Tag positions are collected in pairs: the index of each "<b>" and the index just past each
     * "</b>". For example, "Hi <b>Bob</b>!" gives [3, 13]. The pieces become "Hi " (plain) and
     * "Bob" (bold), and the trailing "!" is appended. The rebuilt text "Hi Bob!" then gets a bold
     * span over 3..6.
     */
    public final SpannableString buildFormattedText() {
        String sample = this.text;
        LinkedList<Integer> bolds = new LinkedList<>();
        int lastIndex = 0;
        while (true) {
            int beginDiv = sample.indexOf("<b>", lastIndex);
            int endDiv = sample.indexOf("</b>", lastIndex);
            if (endDiv != -1 || beginDiv != -1) {
                int nextBoldIndex;
                // The nearer of the two tags wins. When only an opening tag remains, endDiv is -1,
                // which is less than beginDiv, so the chosen index is -1 and the scan ends with an
                // odd count.
                if (beginDiv == -1 || endDiv < beginDiv) {
                    nextBoldIndex = endDiv;
                } else if (beginDiv < endDiv) {
                    nextBoldIndex = beginDiv;
                } else {
                    nextBoldIndex = -1;
                }
                if (nextBoldIndex != -1) {
                    if (sample.charAt(nextBoldIndex + 1) == '/') {
                        // a closing tag is recorded by the index right after it
                        nextBoldIndex += 4;
                        lastIndex = nextBoldIndex;
                    } else {
                        lastIndex = nextBoldIndex + 3;
                    }
                    bolds.add(nextBoldIndex);
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        // An odd or zero count means the tags don't pair up, so all tag text is removed and no
        // span is applied.
        if (bolds.size() % 2 != 0 || bolds.isEmpty()) {
            String[] split = sample.split("<b>");
            String cleaned = TextUtils.join("", split).replace("</b>", "");
            return new SpannableString(cleaned);
        }

        List<Pair<String, Boolean>> cleanerStrings = new ArrayList<>();
        List<String> cleaner = new ArrayList<>();

        int begin, lastEnd = 0;
        while (!bolds.isEmpty()) {
            // if the bold is not at the end of the sample
            begin = bolds.pop();
            if (lastEnd != sample.length() - 1) {
                String part = sample.substring(lastEnd, begin);
                cleanerStrings.add(new Pair<>(part, false));
                cleaner.add(part);
            }
            // Each pair of pops is (start of an opening tag, end of a closing tag). A closing tag
            // that comes before its opening tag makes the substring indexes run backwards and
            // throws, which onCreate catches.
            lastEnd = bolds.pop();
            String bold = sample.substring(begin, lastEnd).replace("<b>", "").replace("</b>", "");
            cleanerStrings.add(new Pair<>(bold, true));
            cleaner.add(bold);
        }
        // The tail after the last closing tag goes into cleaner only, so it shows in the text but
        // is never considered for a span.
        if (lastEnd < sample.length()) {
            String remaining = sample.substring(lastEnd);
            cleaner.add(remaining);
        }
        // rebuild the cleaner sample
        sample = TextUtils.join("", cleaner);

        SpannableString cleanSpannedString = new SpannableString(sample);

        int spanStart;
        for (int i = 0; i < cleanerStrings.size(); i++) {
            // if the part is bold
            if (cleanerStrings.get(i).second) {
                String text = cleanerStrings.get(i).first;
                spanStart = 0;
                // The span starts at the total length of all earlier plain and bold pieces. This
                // matches their position in the rebuilt text because cleaner holds the same pieces
                // in the same order.
                for (int j = 0; j < i; j++) {
                    spanStart += cleanerStrings.get(j).first.length();
                }
                int spanEnd = spanStart + text.length();
                cleanSpannedString.setSpan(
                        new CustomTypefaceSpan(
                                text,
                                FontLoader.getInstance().getTypeface(
                                        getApplicationContext(),
                                        FontStyle.BOLD_FD)
                        ),
                        spanStart,
                        spanEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }

        return cleanSpannedString;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // set background color to transparent
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // requestFeature has to run before setContentView, which comes later in this method,
            // or Android throws.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        //set size of activity
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = getWindow();
        layoutParams.copyFrom(window.getAttributes());
        Rect displayRectangle = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // The window is sized to the currently visible display frame, so the transparent activity
        // covers the screen area not taken by system bars.
        layoutParams.width = displayRectangle.width();
        layoutParams.height = displayRectangle.height();
        window.setAttributes(layoutParams);


        // set animation of activity
        overridePendingTransition(AnimRes.enter, AnimRes.exit);
        setContentView(LayoutIds10.loginRecommendation);
        container = findViewById(IdRes2.container);
        primaryText = findViewById(IdRes2.primaryText);
        secondaryText = findViewById(IdRes2.secondaryText);
        closeButton = findViewById(IdRes2.closeButton);
        loginButton = findViewById(IdRes2.loginButton);
        titleView = findViewById(IdRes2.titleView);
        bodyText = findViewById(IdRes2.bodyText);
        imageContainer = findViewById(IdRes2.imageContainer);
        backgroundLayout = findViewById(IdRes2.backgroundLayout);
        imageView = findViewById(IdRes2.imageView);
        // These extras are read directly, so the activity must be started with an extras bundle.
        imageLink = getIntent().getExtras().getString("imageLink");
        userId = getIntent().getExtras().getString("uid");
        text = getIntent().getExtras().getString("text");
        title = getIntent().getExtras().getString("title");

        tracker = new LogRepositoryImpl();
        animator = new RecommendationAnimator(container, primaryText, secondaryText);
        animator.start();

        closeButton.setOnClickListener(v -> {
            finish();
            overridePendingTransition(AnimRes.enter, AnimRes.exit);
        });
        loginButton.setOnClickListener(v -> {
            // The login flow is handed to the callback held on Gamification, which receives this
            // activity, and the prompt then closes itself.
            Gamification.openLoginActivityCallback.showLoginActivity(this);
            finish();
            overridePendingTransition(AnimRes.enter, AnimRes.exit);
        });

        // If building the spans throws, the body falls back to the text with both tag forms
        // stripped.
        try {
            bodyText.setText(buildFormattedText(), TextView.BufferType.SPANNABLE);
        } catch (Exception ex) {
            bodyText.setText(text.replace("<b>", "").replace("</b>", ""));
            ex.printStackTrace();
        }
        titleView.setText(title);

        // The literal string "null", in any case, counts as a missing link. With an image, the
        // image views are shown and the background gets a solid color. Without one, they become
        // INVISIBLE, so they keep their space, and the background is tinted transparent.
        if ((imageLink != null) && !imageLink.trim().isEmpty() && !imageLink.equalsIgnoreCase("null")) {
            imageContainer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            backgroundLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), TintRes.backgroundColor));
            Glide.with(imageView).load(imageLink).into(imageView);
        } else {
            imageContainer.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            ViewCompat.setBackgroundTintList(backgroundLayout, ColorStateList.valueOf(
                    ContextCompat.getColor(getApplicationContext(), ColorAndDrawableRes.transparent)));
        }

        // One view log is sent per onCreate, for the user id from the intent.
        tracker.sendViewLoginRecommendationLog(userId);
    }
    @Override
    public void onDestroy() {
        // The animator started in onCreate is stopped and released, and the tracker disposed,
        // before the superclass teardown.
        if (animator != null) {
            animator.stop();
            animator = null;
        }
        if (tracker != null) {
            tracker.dispose();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Finishing on pause means the prompt never outlives the user leaving it, including when
        // another activity such as the login screen comes in front.
        super.onPause();
        finish();
    }

}
