/*
 * Shows one deposit location and lets the rider start navigation to it or close the screen.
 * newInstance stores the bundle as arguments; onCreate parses its STORE_DATA JSON with Gson into
 * depositLocation, and onCreateView then inflates the layout and calls initViews to fill the
 * address and switch the progress bar off and the text and navigate views on. The navigate button
 * sends the location's coordinates to Google Maps; back removes only this fragment.
 */
package in.miberel.gandalf.features.hyperlocal.cash_deposit.nearby_hub;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import in.miberel.gandalf.base.BaseFragmentKt;
import in.miberel.gandalf.features.hyperlocal.cash_deposit.models.DepositCenterData;
import in.miberel.gandalf.libraries.base.R;
import in.miberel.gandalf.utils.EventBus;

import analytics.Analytics;

@Instrumented
public class NearByFragment extends BaseFragmentKt {
    public TextView navigateButton, phoneNumberText, hubManagerText, hubAddressText, depositText;
    public ProgressBar progressBar;
    public ImageView backButton;

    /**
     * Null until onCreate parses the arguments, and stays null when there are none; initViews and
     * onNavigateClicked both read it.
     */
    public DepositCenterData.DepositLocation depositLocation;

    /**
     * The bundle is expected to carry the location as a JSON string under STORE_DATA.
     */
    public static NearByFragment newInstance(Bundle bundle) {
        NearByFragment fragment = new NearByFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_near_by, container, false);
        initViews(view);
        return view;
    }

    public final void initViews(View view) {
        progressBar = view.findViewById(R.id.progress_bar);
        navigateButton = view.findViewById(R.id.navigate);
        phoneNumberText = view.findViewById(R.id.phone_number_text);
        hubManagerText = view.findViewById(R.id.hub_manager_text);
        hubAddressText = view.findViewById(R.id.hub_address_text);
        depositText = view.findViewById(R.id.deposit_text);
        backButton = view.findViewById(R.id.back);

        // The lifecycle runs onCreate before onCreateView, so the parsed location is already set
        // here; when it is null the views keep their layout state, though both listeners are still
        // attached.
        if (depositLocation != null) {
            // The name is written twice, once alone and again above the address: name "Hub A" and
            // address "Ring Road" give "Hub A", a blank line, "Hub A", then "Ring Road".
            hubAddressText.setText(depositLocation.getName() + "\n\n" + depositLocation.getName() + "\n" + depositLocation.getAddress());
            progressBar.setVisibility(View.GONE);
            hubAddressText.setVisibility(View.VISIBLE);
            depositText.setVisibility(View.VISIBLE);
            navigateButton.setVisibility(View.VISIBLE);
        }
        navigateButton.setOnClickListener(this::onNavigateClicked);
        backButton.setOnClickListener(this::onBackClicked);
    }

    private void onNavigateClicked(View view) {
        Analytics.logEvent("CD_HUB_NAVIGATE_CLICKED");
        // Latitude 12.9 and longitude 77.6 give google.navigation:q=12.9,77.6&mode=motorcycle.
        Uri navigation = Uri.parse("google.navigation:q=" + depositLocation.getLatitude() + "," + depositLocation.getLongitude() + "&mode=motorcycle");
        Intent navigationIntent = new Intent(Intent.ACTION_VIEW, navigation);
        // Pinning the package limits the intent to Google Maps; resolveActivity returns null when
        // that app cannot handle it, and a toast is shown instead of calling startActivity, which
        // would throw ActivityNotFoundException.
        navigationIntent.setPackage("com.google.android.apps.maps");
        if (navigationIntent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivity(navigationIntent);
        } else {
            EventBus.showToast(getContext(), "Google Maps not found", Toast.LENGTH_LONG);
        }
    }

    private void onBackClicked(View view) {
        // Removes just this fragment; it neither pops the back stack nor finishes the activity.
        this.getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The whole location comes from one JSON string, so its keys must match what Gson maps
            // onto DepositLocation.
            depositLocation = GsonInstrumentation.fromJson(new Gson(), getArguments().getString("STORE_DATA"), DepositCenterData.DepositLocation.class);
        }
    }
}
