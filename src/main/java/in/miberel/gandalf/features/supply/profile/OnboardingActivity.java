/*
 * Hosts onboarding and holds values taken from the launching intent for other code to read: a
 * request id, a phone number and optional welcome data.
 */
package in.miberel.gandalf.features.supply.profile;

import android.os.Bundle;

import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.im.Hilt_OnboardingActivity;

import in.miberel.gandalf.dom.WelcomeData;

public class OnboardingActivity extends Hilt_OnboardingActivity {

    public String requestId;
    public String phoneNumber;
    public WelcomeData initialWelcomeData;
    public WelcomeData welcomeData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(h.y);

        requestId = getIntent().getStringExtra("KEY_REQUEST_ID");
        phoneNumber = getIntent().getStringExtra("phone_number");

        // Welcome data is read only when the extra is present; otherwise initialWelcomeData stays
        // null. welcomeData stays null until setWelcomeData is called.
        if (getIntent().hasExtra("welcome_data")) {
            initialWelcomeData = (WelcomeData) getIntent().getSerializableExtra("welcome_data");
        }
    }

    public WelcomeData getWelcomeData() {
        return welcomeData;
    }

    public void setWelcomeData(WelcomeData welcomeData) {
        this.welcomeData = welcomeData;
    }
}
