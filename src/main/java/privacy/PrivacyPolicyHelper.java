package privacy;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * The onboarding's privacy notice, whose policy name links to the policy page.
 */
public final class PrivacyPolicyHelper {
    public static CharSequence build(Context context) {
        String link = context.getString(R.string.privacy_policy);
        SpannableString text = new SpannableString(context.getString(R.string.onboarding_privacy_notice, link));
        int start = text.toString().indexOf(link);
        text.setSpan(new URLSpan("https://maps.example/privacy_policy"), start, start + link.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
