/*
 * Login screen that shows phone entry first and then OTP verification, swapping each into the same
 * fragment container.
 */
package org.zenvevex.authentication.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.AppContext;
import unnamed.ColorIds;
import unnamed.EdgeToEdgeUtils;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.LayoutIds;
import unnamed.OtpVerificationFragment;
import unnamed.PhoneLoginFragment;
import unnamed.ViewIds;
import androidx.core.content.ContextCompat;

public class LoginActivity extends AppCompatActivity {

    /**
     * Despite its name, this opens the OTP fragment and passes the number under "phone_number".
     * Adding to the back stack lets Back return to phone entry.
     */
    public void showPhoneFragment(String phoneNumber) {
        Fragment otpFragment = new OtpVerificationFragment();
        Bundle args = new Bundle();
        args.putString("phone_number", phoneNumber);
        otpFragment.setArguments(args);

        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(ViewIds.fragmentContainer, otpFragment)
                .commit();
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        setContentView(LayoutIds.activityLogin);
        EdgeToEdgeUtils.applyContentPadding(this);
        EdgeToEdgeUtils.setBarsStyle(this, false, ContextCompat.getColor(this, ColorIds.barColor));

        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would stack a duplicate.
        if (b == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(ViewIds.fragmentContainer, new PhoneLoginFragment())
                    .commit();
        }
        // Runs on every creation, including recreation, and passes the extras, which are null if
        // the intent carries none.
        AppContext.config.saveState(getIntent().getExtras());
    }
}
