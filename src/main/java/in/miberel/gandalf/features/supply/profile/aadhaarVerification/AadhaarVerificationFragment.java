/*
 * Drives a screen where a rider enters or scans an Aadhaar number, then confirms it with an OTP,
 * while the presenter does the network work and calls back into the view methods here. Screen
 * state comes from one of two sources: the WelcomeData passed in the arguments, or, when that is
 * absent, the rider documents stored in preferences, which loadRiderDocuments refetches and
 * stores. refreshViewState picks a layout from that state and hands it to applyViewState, whose
 * ten booleans toggle single views and whose int marks edit mode. Presenter callbacks such as
 * onAadhaarSaved, onAadhaarSubmitted and onKycStatusResult change that state and then redraw
 * through refreshViewState. progressDialog is shared: actions that start work store a new dialog
 * in it, and callbacks dismiss it if it is showing.
 */
package in.miberel.gandalf.features.supply.profile.aadhaarVerification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.Tm.f;
import com.microsoft.clarity.Vi.RiderDialog;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Vn.UiHelpers;
import com.microsoft.clarity.Vn.CommonUtils;
import com.microsoft.clarity.qi.BasePresenter;
import com.miberel.network.api.sync.ResultBasedAPICallKt;

import in.miberel.gandalf.base.BaseActivity;
import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.dom.RiderDialogData;
import in.miberel.gandalf.dom.WelcomeData;
import in.miberel.gandalf.features.common.payout.models.RiderDocument;
import in.miberel.gandalf.features.common.scanner.BarcodeScannerActivity;
import in.miberel.gandalf.features.supply.profile.OnboardingActivity;
import in.miberel.gandalf.features.supply.profile.bank.BankDetailsFragment;
import in.miberel.gandalf.features.supply.profile.documents.MyDocumentFragment;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The generic parameters bind the presenter contract and this view interface; createPresenter
 * builds the concrete presenter, and setPresenter stores the contract instance that every
 * presenter call here goes through.
 */
public class AadhaarVerificationFragment extends Hilt_AadhaarVerificationFragment<com.microsoft.clarity.jm.AadhaarVerificationContract, AadhaarVerificationView> implements AadhaarVerificationView {
	public View rootView;

	public RiderDialog progressDialog;

	public TextView infoText;
	public TextView detailsText;
	public TextView warningText;
	public TextView descriptionText;
	public TextView aadhaarNumberView;
	public TextView updateText;
	public TextView skipText;
	public TextView subtitleText;
	public ImageView backButton;
	public LinearLayout successLayout;
	public TextView successMessageText;

	public EditText aadhaarInput;
	public EditText otpInput;
	public RelativeLayout aadhaarInputLayout;
	public RelativeLayout otpLayout;
	public MaterialButton primaryButton;
	public MaterialButton updateButton;
	public MaterialButton cancelButton;
	public MaterialButton cancelOtpButton;
	public MaterialButton verifyButton;
	public MaterialButton scanButton;
	public AppCompatImageView logoImage;
	/**
	 * Starts empty; set from KycRequestDetails in onAadhaarSaved and onAadhaarSubmitted, then sent
	 * with the OTP in onVerifyClick and copied into welcome data by onAadhaarUpdatedWithoutKyc.
	 */
	public String kycRequestId = "";
	public com.microsoft.clarity.jm.AadhaarVerificationContract presenter;
	/**
	 * Null when the fragment has no welcome_data argument; refreshViewState, applyViewState and
	 * requestKycOtp branch on that null check between onboarding data and stored rider documents.
	 */
	public WelcomeData welcomeData;

	/**
	 * Read from the SHOULD_RAISE_TICKET argument; in onKycStatusResult it decides between calling
	 * presenter.z and dismissing the progress dialog directly.
	 */
	public boolean shouldRaiseTicket;
	/**
	 * Filled from welcome data in onCreateView unless StringUtils.i already accepts it, and passed
	 * to presenter.e0 through requestKycOtp.
	 */
	public String requestId;

	public AadhaarVerificationFragment() {
		super(0);
	}

	/**
	 * Static bridge so the anonymous callback in loadDocumentsAndNavigate can read the shared
	 * progress dialog.
	 */
	public static RiderDialog progressDialogOf(AadhaarVerificationFragment aadhaarVerificationFragment) {
		return aadhaarVerificationFragment.progressDialog;
	}

	/**
	 * Static bridge for the same callback; arguments go through to applyViewState unchanged.
	 */
	public static void applyViewStateOf(AadhaarVerificationFragment aadhaarVerificationFragment, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7, boolean z8, boolean z9, boolean z10, int i) {
		aadhaarVerificationFragment.applyViewState(z, z2, z3, z4, z5, z6, z7, z8, z9, z10, i);
	}

	public static void updateFromDocumentsOf(AadhaarVerificationFragment aadhaarVerificationFragment, ArrayList arrayList) {
		aadhaarVerificationFragment.updateFromDocuments(arrayList);
	}

	/**
	 * The label that applyViewState last set decides the action, compared as displayed text
	 * ignoring case: the n.Ig or n.g label submits a number, the n.pa label opens bank details,
	 * and any other label opens the documents screen.
	 */
	private void onPrimaryButtonClick(View view) {
		successLayout.setVisibility(View.GONE);
		if (primaryButton.getText().toString()
				.equalsIgnoreCase(StringUtils.c(n.Ig))
				|| primaryButton.getText().toString()
				.equalsIgnoreCase(StringUtils.c(n.g))) {
			HashMap hashMap = new HashMap();
			// The number already on display wins only while its layout is visible and StringUtils.i accepts
			// it. Otherwise the typed input is sent.
			if (aadhaarInputLayout.getVisibility() == View.VISIBLE && StringUtils.i(aadhaarNumberView.getText().toString())) {
				// This button always passes true with the number; onUpdateClick passes false for
				// the same call.
				presenter.J(aadhaarNumberView.getText().toString(), true);
				hashMap.put("aadhaar_number", aadhaarNumberView.getText().toString());
			} else {
				presenter.J(aadhaarInput.getText().toString(), true);
				hashMap.put("aadhaar_number", aadhaarInput.getText().toString());
			}
			analytics.Analytics.trackEvent("Verify Aadhaar Btn Click", hashMap);
		} else if (primaryButton.getText().toString()
				.equalsIgnoreCase(StringUtils.c(n.pa))) {
			openBankDetails();
		} else {
			openMyDocuments();
		}
	}

	private void onScanButtonClick(View view) {
		startBarcodeScanner();
	}

	/**
	 * Branches on the literal label "Update My Aadhaar"; any other label makes the button act as
	 * Next and navigate.
	 */
	private void onUpdateClick(View view) {
		if (updateButton.getText().toString()
				.equalsIgnoreCase("Update My Aadhaar")) {
			// Enters edit mode (i = 1) with the number row, update link and update button shown,
			// then hands the typed number to the presenter with false.
			applyViewState(true, false, true, true, false, false, false, false, false, true, 1);
			presenter.J(aadhaarInput.getText().toString(), false);
			analytics.Analytics.trackEvent("Click on update Aadhaar");
			return;
		}
		// Without other documents in welcome data the flow goes straight to bank details;
		// otherwise it goes to the documents list.
		if (welcomeData.getOtherDocumentList() == null || welcomeData.getOtherDocumentList().size() <= 0) {
			openBankDetails();
		} else {
			openMyDocuments();
		}
		analytics.Analytics.trackEvent("Next btn on Aadhaar screen");
	}

	/**
	 * Both cancel handlers rebuild the screen from the current state, which drops edit mode or OTP
	 * mode.
	 */
	private void onCancelUpdateClick(View view) {
		refreshViewState();
		analytics.Analytics.trackEvent("Cancel Update Aadhaar");
	}

	private void onCancelOtpClick(View view) {
		refreshViewState();
		analytics.Analytics.trackEvent("Cancel OTP Aadhaar");
	}

	/**
	 * Positive-button listener for the alert built in showErrorMessage.
	 */
	public static void dismissErrorDialog(com.microsoft.clarity.qo.BaseAlertDialog dialog, DialogInterface dialogInterface, int which) {
		dialog.dismiss();
	}

	/**
	 * Packs welcome data and the ticket flag into arguments; onCreateView reads them back under
	 * the same two keys, so the keys must stay in step.
	 */
	public static AadhaarVerificationFragment newInstance(WelcomeData welcomeData, boolean z) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("welcome_data", welcomeData);
		bundle.putBoolean("SHOULD_RAISE_TICKET", z);
		AadhaarVerificationFragment aadhaarVerificationFragment = new AadhaarVerificationFragment();
		aadhaarVerificationFragment.setArguments(bundle);
		return aadhaarVerificationFragment;
	}

	@Override
	public void setActivating(boolean z) {
		if (!z) {
			Dialog dialog = progressDialog;
			if (dialog != null && dialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * Called by refreshViewState when there is neither welcome data nor a stored document, after
	 * it has shown a progress dialog; both callback paths dismiss that dialog.
	 */
	public final void loadDocumentsAndNavigate() {
		loadRiderDocuments(getContext(), new com.microsoft.clarity.co.SyncCallback() {
			@Override
			public void a() {
				if (AadhaarVerificationFragment.progressDialogOf(AadhaarVerificationFragment.this) != null && AadhaarVerificationFragment.progressDialogOf(AadhaarVerificationFragment.this).isShowing()) {
					AadhaarVerificationFragment.progressDialogOf(AadhaarVerificationFragment.this).dismiss();
				}
				// Failure falls back to the entry form: input, details and OTP layout shown. z8 is
				// true, but the skip text stays hidden because applyViewState hides it whenever
				// welcomeData is null, which holds on this path.
				AadhaarVerificationFragment.applyViewStateOf(AadhaarVerificationFragment.this, false, true, false, false, true, true, true, true, false, false, 0);
			}

			@Override
			public void onSuccess() {
				if (AadhaarVerificationFragment.progressDialogOf(AadhaarVerificationFragment.this) != null && AadhaarVerificationFragment.progressDialogOf(AadhaarVerificationFragment.this).isShowing()) {
					AadhaarVerificationFragment.progressDialogOf(AadhaarVerificationFragment.this).dismiss();
				}
				// Reads back the list that loadRiderDocuments stored just before calling
				// onSuccess, so this depends on that store happening first.
				ArrayList arrayList = AadhaarVerificationFragment.this.getPreferences().getRiderDocuments();
				if (arrayList.size() > 0) {
					AadhaarVerificationFragment.updateFromDocumentsOf(AadhaarVerificationFragment.this, arrayList);
				} else {
					// An empty list reuses the failure path to show the entry form.
					a();
				}
			}
		});
	}

	/**
	 * Fetches rider documents asynchronously. A null callback is allowed; onAadhaarSubmitted and
	 * onKycStatusResult pass null to refresh storage without reacting to the result.
	 */
	public void loadRiderDocuments(Context context, final com.microsoft.clarity.co.SyncCallback bVar) {
		ResultBasedAPICallKt.enqueueCallback(f.a.v().getRiderDocsEnqueue(), new Callback() {
			@Override
			public void onFailure(Call call, Throwable th) {
				com.microsoft.clarity.co.SyncCallback bVar2 = bVar;
				if (bVar2 != null) {
					bVar2.a();
				}
			}

			@Override
			public void onResponse(Call call, Response response) {
				if (response.isSuccessful()) {
					ArrayList arrayList = (ArrayList) response.body();
					// The document state and list are written before any callback fires, so a
					// callback that reads preferences sees the new list.
					AadhaarVerificationFragment.this.getPreferences().setDocumentState(-1);
					AadhaarVerificationFragment.this.getPreferences().setRiderDocuments(arrayList);
					File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
					// Drop locally cached document images once the fresh list is stored
					if (com.microsoft.clarity.bo.FileHelpers.k() && externalFilesDir != null) {
						File file = new File(externalFilesDir.getAbsolutePath() + "/rider_docs/");
						if (file.exists()) {
							com.microsoft.clarity.eo.f.j(file);
						}
					}
					com.microsoft.clarity.co.SyncCallback bVar2 = bVar;
					if (bVar2 != null) {
						bVar2.onSuccess();
						return;
					}
					return;
				}
				// A non-successful HTTP response goes through onFailure, so callers see it the
				// same way as a network failure.
				onFailure(call, new Throwable("Login Api not working"));
			}
		});
	}

	@Override
	public void showKycRequestDetails(AadhaarResponseData.KycRequestDetails details) {
		successLayout.setVisibility(View.VISIBLE);
		otpInput.getText().clear();
		applyViewState(true, false, true, true, false, false, false, false, false, false, 0);
		successMessageText.setText(details.getSuccessMessage());
	}

	@Override
	public void onAadhaarSaved(String aadhaarNumber, AadhaarResponseData.KycRequestDetails details) {
		kycRequestId = details.getKycRequestId();
		welcomeData.getAadhaarDetails().setAadhaarDetailsRequired(false);
		welcomeData.getAadhaarDetails().setAadhaarNumber(aadhaarNumber);
		welcomeData.getAadhaarDetails().setKycRequired(true);
		welcomeData.getAadhaarDetails().setKycRequestId(details.getKycRequestId());
		((OnboardingActivity) getActivity()).setWelcomeData(welcomeData);
		refreshViewState();
	}

	@Override
	public void onAadhaarUpdatedWithoutKyc(String aadhaarNumber, WelcomeData data) {
		if (data != null) {
			data.getAadhaarDetails().setAadhaarDetailsRequired(false);
			data.getAadhaarDetails().setAadhaarNumber(aadhaarNumber);
			data.getAadhaarDetails().setKycRequired(true);
			data.getAadhaarDetails().setKycDone(false);
			data.getAadhaarDetails().setKycRequestId(kycRequestId);
			((OnboardingActivity) getActivity()).setWelcomeData(data);
			refreshViewState();
		} else {
			ArrayList arrayList = new ArrayList();
			RiderDocument riderDocument = new RiderDocument();
			riderDocument.setKycRequired(true);
			riderDocument.setVerified(false);
			riderDocument.setDocumentId(aadhaarNumber);
			riderDocument.setDocumentType(0);
			arrayList.add(riderDocument);
			getPreferences().setRiderDocuments(arrayList);
			refreshViewState();
		}
		aadhaarNumberView.setText(aadhaarNumber);
		successLayout.setVisibility(View.GONE);
	}

	public final void onVerifyClick(View view) {
		// The OTP must be accepted by StringUtils.i before a progress dialog is opened and the presenter is
		// called.
		if (!StringUtils.i(otpInput.getText().toString())) {
			showMessage(StringUtils.c(n.md));
			return;
		}
		UiHelpers.w(getContext());
		RiderDialogData riderDialogData = new RiderDialogData();
		riderDialogData.setTitle(getString(n.al));
		riderDialogData.setMessage(getString(n.rd));
		RiderDialog eVar = new RiderDialog(getContext(), riderDialogData);
		progressDialog = eVar;
		eVar.show();
		// The number sent comes from aadhaarNumberView, not aadhaarInput, so a save, scan or
		// refresh must have filled that view first; kycRequestId is whatever the last save or
		// submit stored.
		presenter.d0(welcomeData, kycRequestId, otpInput.getText()
				.toString(), aadhaarNumberView.getText()
				.toString());
	}

	/**
	 * Same navigation rule as the Next branch of onUpdateClick.
	 */
	public final void onSkipClick(View view) {
		if (welcomeData.getOtherDocumentList() == null || welcomeData.getOtherDocumentList().size() <= 0) {
			openBankDetails();
		} else {
			openMyDocuments();
		}
		analytics.Analytics.trackEvent("Do it later on Aadhaar Screen");
	}

	/**
	 * Switches to edit mode (i = 1) and prefills the input with the shown number, cursor at its
	 * end. When StringUtils.i accepts that number, applyViewState labels the primary button n.g
	 * and shows the cancel button.
	 */
	public final void onEditAadhaarClick(View view) {
		successLayout.setVisibility(View.GONE);
		applyViewState(false, true, false, false, true, true, true, true, false, false, 1);
		aadhaarInput.setText(aadhaarNumberView.getText()
				.toString());
		aadhaarInput.setSelection(aadhaarNumberView.getText()
				.length());
	}

	public final void onBackClick(View view) {
		if (getActivity() != null) {
			getActivity().onBackPressed();
		}
	}

	@Override
	public void setPresenter(com.microsoft.clarity.jm.AadhaarVerificationContract aVar) {
		presenter = aVar;
	}

	public void startBarcodeScanner() {
		successLayout.setVisibility(View.GONE);
		// Result is handled in onActivityResult under request code 587
		startActivityForResult(new Intent(getContext(), BarcodeScannerActivity.class), 587);
		analytics.Analytics.trackEvent("Click to Scan Aadhaar");
	}

	@Override
	public void onAadhaarSubmitted(String aadhaarNumber, AadhaarResponseData.KycRequestDetails details) {
		kycRequestId = details.getKycRequestId();
		ArrayList arrayList = new ArrayList();
		RiderDocument riderDocument = new RiderDocument();
		riderDocument.setKycRequired(true);
		riderDocument.setVerified(false);
		riderDocument.setDocumentId(aadhaarNumber);
		riderDocument.setDocumentType(0);
		arrayList.add(riderDocument);
		getPreferences().setRiderDocuments(arrayList);
		refreshViewState();
		loadRiderDocuments(getContext(), null);
	}

	/**
	 * Flags in order: z description, z2 info text and input, z3 number row, z4 update link, z5
	 * details text, z6 OTP layout, z7 primary button, z8 skip text, z9 logo and subtitle, z10
	 * update button; i equal to 1 marks edit mode. Example: (false, true, false, false, true,
	 * true, false, true, false, true, 1) with welcome data whose number StringUtils.i rejects
	 * shows input, details, OTP layout, skip text and update button, with the primary button
	 * hidden but labelled n.Ig.
	 */
	public final void applyViewState(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7, boolean z8, boolean z9, boolean z10, int i) {
		infoText.setVisibility(z2 ? View.VISIBLE : View.GONE);
		descriptionText.setVisibility(z ? View.VISIBLE : View.GONE);
		aadhaarInput.setVisibility(z2 ? View.VISIBLE : View.GONE);
		aadhaarInputLayout.setVisibility(z3 ? View.VISIBLE : View.GONE);
		updateText.setVisibility(z4 ? View.VISIBLE : View.GONE);
		detailsText.setVisibility(z5 ? View.VISIBLE : View.GONE);
		otpLayout.setVisibility(z6 ? View.VISIBLE : View.GONE);
		// The warning text is hidden on every call, whatever the flags say.
		warningText.setVisibility(View.GONE);
		primaryButton.setVisibility(z7 ? View.VISIBLE : View.GONE);
		logoImage.setVisibility(z9 ? View.VISIBLE : View.GONE);
		subtitleText.setVisibility(z9 ? View.VISIBLE : View.GONE);
		updateButton.setVisibility(z10 ? View.VISIBLE : View.GONE);
		// The branches below always set the primary label and can override z7. z8 matters only
		// when welcome data exists and its number is rejected by StringUtils.i.
		if (welcomeData == null) {
			// First stored document of type 0
			Iterator it = getPreferences().getRiderDocuments()
					.iterator();
			RiderDocument riderDocument = null;
			while (true) {
				if (it.hasNext()) {
					RiderDocument riderDocument2 = (RiderDocument) it.next();
					if (riderDocument2.getDocumentType() == 0) {
						riderDocument = riderDocument2;
						break;
					}
				} else {
					break;
				}
			}
			if (riderDocument != null) {
				if (StringUtils.i(riderDocument.getDocumentId())) {
					// Edit mode forces the primary button visible even when z7 was false.
					if (i == 1) {
						primaryButton.setVisibility(View.VISIBLE);
						primaryButton.setText(n.g);
						cancelButton.setVisibility(View.VISIBLE);
					} else {
						// Outside edit mode a stored number that StringUtils.i accepts hides both
						// buttons, overriding z7.
						cancelButton.setVisibility(View.GONE);
						primaryButton.setVisibility(View.GONE);
					}
				} else {
					cancelButton.setVisibility(View.GONE);
					primaryButton.setText(n.Ig);
				}
			} else {
				cancelButton.setVisibility(View.GONE);
				primaryButton.setText(n.Ig);
			}
			skipText.setVisibility(View.GONE);
		} else if (StringUtils.i(welcomeData.getAadhaarDetails()
				.getAadhaarNumber())) {
			// Unlike the stored-document branch, this branch leaves the primary button's
			// visibility to z7 and changes only its label and the cancel button.
			if (i == 1) {
				primaryButton.setText(n.g);
				cancelButton.setVisibility(View.VISIBLE);
			} else {
				// The label depends on other documents: n.Fi when there are any, n.pa otherwise;
				// onPrimaryButtonClick treats n.pa as a request for bank details.
				cancelButton.setVisibility(View.GONE);
				if (welcomeData.getOtherDocumentList() != null && welcomeData.getOtherDocumentList()
						.size() > 0) {
					primaryButton.setText(n.Fi);
				} else {
					primaryButton.setText(n.pa);
				}
			}
			skipText.setVisibility(View.GONE);
		} else {
			cancelButton.setVisibility(View.GONE);
			primaryButton.setText(n.Ig);
			skipText.setVisibility(z8 ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Welcome data decides the layout first; without it the stored documents decide, and with none
	 * stored a progress dialog is shown and the documents are loaded. Trace: details not required,
	 * KYC not required, KYC done gives z9 and z10 true and z4 false, showing logo, subtitle and
	 * update button without the update link.
	 */
	public final void refreshViewState() {
		if (welcomeData != null) {
			if (!welcomeData.getAadhaarDetails()
					.isAadhaarDetailsRequired()) {
				if (welcomeData.getAadhaarDetails()
						.isKycRequired()) {
					applyViewState(true, false, true, true, false, false, true, true, false, false, 0);
				} else if (welcomeData.getAadhaarDetails()
						.isKycDone()) {
					applyViewState(true, false, true, false, false, false, false, false, true, true, 0);
				} else {
					applyViewState(true, false, true, true, false, false, false, false, false, true, 0);
				}
				// Only this branch writes the shown number; the other branches leave
				// aadhaarNumberView as it was.
				aadhaarNumberView.setText(welcomeData.getAadhaarDetails()
						.getAadhaarNumber());
			} else if (welcomeData.getAadhaarDetails()
					.isKycRequired()) {
				applyViewState(false, true, false, false, true, true, true, true, false, false, 0);
			} else if (welcomeData.getAadhaarDetails()
					.isKycDone()) {
			} else {
				// Details still required and no KYC flags set: entry form in edit mode with the
				// update button, OTP layout and skip text, primary hidden.
				applyViewState(false, true, false, false, true, true, false, true, false, true, 1);
			}
		} else {
			ArrayList arrayList = getPreferences().getRiderDocuments();
			if (arrayList.size() > 0) {
				updateFromDocuments(arrayList);
				return;
			}
			RiderDialogData riderDialogData = new RiderDialogData();
			riderDialogData.setTitle(getString(n.e));
			riderDialogData.setMessage(getString(n.f));
			RiderDialog eVar = new RiderDialog(getContext(), riderDialogData);
			progressDialog = eVar;
			eVar.show();
			loadDocumentsAndNavigate();
		}
	}

	/**
	 * Reads welcome data from the activity rather than the field, so changes pushed through
	 * setWelcomeData are included; the host must be an OnboardingActivity for the cast.
	 */
	public void openBankDetails() {
		BaseFragment.replaceFragmentIfAdded(getContext(), BankDetailsFragment.newInstance(((OnboardingActivity) getActivity()).getWelcomeData()));
	}

	@Override
	public void showMessage(String str) {
		CommonUtils.u(getContext(), str, 0);
	}

	public final void openMyDocuments() {
		// The documents screen is built with a null argument.
		BaseFragment.replaceFragmentIfAdded(getContext(), MyDocumentFragment.Companion.newInstance(null));
	}

	@Override
	public void showErrorResId(int i) {
		CommonUtils.u(getContext(), getString(i), 0);
	}

	/**
	 * Uses the first type 0 document. When none exists, or StringUtils.i rejects its id, the entry form is
	 * shown.
	 */
	public final void updateFromDocuments(ArrayList arrayList) {
		RiderDocument riderDocument;
		Iterator it = arrayList.iterator();
		while (true) {
			if (it.hasNext()) {
				riderDocument = (RiderDocument) it.next();
				if (riderDocument.getDocumentType() == 0) {
					break;
				}
			} else {
				riderDocument = null;
				break;
			}
		}
		if (riderDocument != null) {
			if (StringUtils.i(riderDocument.getDocumentId())) {
				// Among accepted ids, KYC-required takes precedence over verified; a verified
				// document shows logo and subtitle (z9) and hides the update link.
				if (riderDocument.isKycRequired()) {
					applyViewState(true, false, true, true, false, false, true, true, false, false, 0);
				} else if (riderDocument.isVerified()) {
					applyViewState(true, false, true, false, false, false, false, false, true, false, 0);
				} else {
					applyViewState(true, false, true, true, false, false, false, false, false, false, 0);
				}
				// The banner is hidden so a success message from an earlier request does not stay
				// over the redrawn state.
				aadhaarNumberView.setText(riderDocument.getDocumentId());
				successLayout.setVisibility(View.GONE);
				return;
			}
			applyViewState(false, true, false, false, true, true, true, true, false, false, 0);
			return;
		}
		applyViewState(false, true, false, false, true, true, true, true, false, false, 0);
	}

	/**
	 * Shows its own progress dialog and passes that same instance to presenter.e0 with the number
	 * and request id, so the presenter can close the dialog this fragment stores. z is logged as
	 * text, for example false becomes "false".
	 */
	public final void submitMobileKyc(String str, WelcomeData welcomeData, String str2, boolean z) {
		RiderDialogData riderDialogData = new RiderDialogData();
		riderDialogData.setTitle(getString(n.c0));
		riderDialogData.setMessage(getString(n.T));
		RiderDialog eVar = new RiderDialog(getContext(), riderDialogData);
		progressDialog = eVar;
		eVar.show();
		presenter.e0(welcomeData, str, progressDialog, str2, z);
		HashMap hashMap = new HashMap();
		hashMap.put("aadhaar_number", str);
		hashMap.put("mobile_no_registered", String.valueOf(z));
		analytics.Analytics.trackEvent("Mobile No registered for Aadhaar kyc", hashMap);
	}

	@Override
	public void onAadhaarSaveFailed() {
		// A failed save only redraws from the unchanged state.
		refreshViewState();
	}

	@Override
	public BasePresenter createPresenter() {
		return new com.microsoft.clarity.jm.AadhaarVerificationScreenPresenter();
	}

	@Override
	public void onActivityResult(int i, int i2, Intent intent) {
		super.onActivityResult(i, i2, intent);
		// Request code 587 comes from startBarcodeScanner. The
		// scanned text is parsed as XML, and the root element's "uid" attribute becomes the shown
		// number.
		if (i == 587 && i2 == Activity.RESULT_OK && intent.hasExtra("barcodeValue")) {
			DocumentBuilderFactory newInstance = DocumentBuilderFactory.newInstance();
			// Scanned content is untrusted, so document type declarations are refused where supported
			try {
				newInstance.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException ignored) {
				// Not every parser supports this feature
			}
			try {
				String attribute = newInstance.newDocumentBuilder()
						.parse(new InputSource(new StringReader(intent.getStringExtra("barcodeValue")))).getDocumentElement()
						.getAttribute("uid");
				// A parsed scan switches to the number-row layout and replaces the shown number;
				// aadhaarInput is untouched, so onPrimaryButtonClick uses the scanned number while
				// its row is visible and StringUtils.i accepts it.
				applyViewState(true, false, true, true, false, false, true, true, false, false, 0);
				aadhaarNumberView.setText(attribute);
				HashMap hashMap = new HashMap();
				hashMap.put("aadhaar_number", attribute);
				analytics.Analytics.trackEvent("onboarding aadhaar scan ok", hashMap);
			} catch (ParserConfigurationException | IOException | SAXException e) {
				e.printStackTrace();
				showMessage("Unable to read the scanned Aadhaar code");
			}
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		rootView = layoutInflater.inflate(h.j1, viewGroup, false);
		logoImage = rootView.findViewById(g.LG);
		backButton = rootView.findViewById(g.u0);
		subtitleText = rootView.findViewById(g.uF);
		primaryButton = rootView.findViewById(g.MG);
		updateButton = rootView.findViewById(g.Fi);
		cancelButton = rootView.findViewById(g.T3);
		scanButton = rootView.findViewById(g.h3);
		infoText = rootView.findViewById(g.ta);
		descriptionText = rootView.findViewById(g.f);
		warningText = rootView.findViewById(g.Zb);
		skipText = rootView.findViewById(g.r7);
		aadhaarNumberView = rootView.findViewById(g.b);
		aadhaarInput = rootView.findViewById(g.e);
		aadhaarInputLayout = rootView.findViewById(g.c);
		updateText = rootView.findViewById(g.d);
		otpLayout = rootView.findViewById(g.Hf);
		detailsText = rootView.findViewById(g.nA);
		successLayout = rootView.findViewById(g.hk);
		successMessageText = rootView.findViewById(g.ik);
		otpInput = rootView.findViewById(g.ek);
		cancelOtpButton = rootView.findViewById(g.V3);
		verifyButton = rootView.findViewById(g.qs);
		if (getArguments() != null) {
			if (getArguments().getSerializable("welcome_data") != null) {
				// The same welcome data is pushed to the host activity, which must be an
				// OnboardingActivity for the cast.
				welcomeData = (WelcomeData) getArguments().getSerializable("welcome_data");
				((OnboardingActivity) getActivity()).setWelcomeData(welcomeData);
			}
			shouldRaiseTicket = getArguments()
					.getBoolean("SHOULD_RAISE_TICKET", false);
		}
		if (welcomeData != null) {
			// This initial skip state is overwritten by refreshViewState below, because
			// applyViewState sets the skip text on every branch.
			skipText.setVisibility(View.VISIBLE);
			// A requestId already accepted by StringUtils.i is kept. Otherwise it is taken from the welcome
			// data.
			if (!StringUtils.i(requestId)) {
				requestId = welcomeData.getRequestId();
			}
			// The screen name for analytics differs between the onboarding flow and the profile
			// flow.
			analytics.Analytics.setCurrentScreen("Aadhaar Screen Onboarding", getClass());
		} else {
			skipText.setVisibility(View.GONE);
			analytics.Analytics.setCurrentScreen("My Aadhaar in My profile", getClass());
		}
		refreshViewState();
		AadhaarVerificationFragment fragment = this;
		// Listeners are lambdas over the private handlers, so changing a handler's name means
		// changing it here as well.
		primaryButton.setOnClickListener(view -> fragment.onPrimaryButtonClick(view));
		scanButton.setOnClickListener(view -> fragment.onScanButtonClick(view));
		updateButton.setOnClickListener(view -> fragment.onUpdateClick(view));
		cancelButton.setOnClickListener(view -> fragment.onCancelUpdateClick(view));
		cancelOtpButton.setOnClickListener(view -> fragment.onCancelOtpClick(view));
		verifyButton.setOnClickListener(view -> fragment.onVerifyClick(view));
		skipText.setOnClickListener(view -> fragment.onSkipClick(view));
		updateText.setOnClickListener(view -> fragment.onEditAadhaarClick(view));
		backButton.setOnClickListener(view -> fragment.onBackClick(view));
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void showErrorMessage(String str) {
		com.microsoft.clarity.qo.BaseAlertDialog aVar = new com.microsoft.clarity.qo.BaseAlertDialog(getContext(), str);
		aVar.setCancelable(false);
		aVar.m(-1, getString(n.Q), (dialogInterface, i) -> dismissErrorDialog(aVar, dialogInterface, i));
		BaseActivity.showDialogSafely(aVar, getClass().getCanonicalName());
	}

	@Override
	public void trackEvent(String str, String str2, String str3) {
		// str is either the Aadhaar number or the OTP. It is attached only when StringUtils.i accepts it;
		// otherwise just the event name is logged.
		if (StringUtils.i(str)) {
			HashMap hashMap = new HashMap();
			hashMap.put("aadhaar_number_or_otp", str);
			analytics.Analytics.trackEvent(str3, hashMap);
			return;
		}
		analytics.Analytics.trackEvent(str3);
	}

	@Override
	public void onKycStatusResult(boolean z, String str, String str2) {
		// A false result, or an str2 rejected by StringUtils.i, ends in an error toast. No data is changed
		// in that case.
		if (!z || !StringUtils.i(str2)) {
			Dialog dialog = progressDialog;
			if (dialog != null && dialog.isShowing()) {
				progressDialog.dismiss();
			}
			CommonUtils.u(getContext(), getString(n.N0), 0);
		} else if (StringUtils.i(str)) {
			Dialog dialog2 = progressDialog;
			if (dialog2 != null && dialog2.isShowing()) {
				progressDialog.dismiss();
			}
			welcomeData.getAadhaarDetails()
					.setKycRequired(false);
			welcomeData.getAadhaarDetails()
					.setKycDone(true);
			((OnboardingActivity) getActivity()).setWelcomeData(welcomeData);
			CommonUtils.u(getContext(), getString(n.Z), 0);
		} else {
			// Success with an rejected str: profile path, storing a verified type 0 document with
			// id str2 and refreshing documents in the background.
			ArrayList arrayList = new ArrayList();
			RiderDocument riderDocument = new RiderDocument();
			riderDocument.setKycRequired(false);
			riderDocument.setVerified(true);
			riderDocument.setDocumentId(str2);
			riderDocument.setDocumentType(0);
			arrayList.add(riderDocument);
			getPreferences().setRiderDocuments(arrayList);
			loadRiderDocuments(getContext(), null);
			// With shouldRaiseTicket the progress dialog is left open here and presenter.z is
			// called instead.
			if (shouldRaiseTicket) {
				presenter.z();
			} else {
				Dialog dialog3 = progressDialog;
				if (dialog3 != null && dialog3.isShowing()) {
					progressDialog.dismiss();
				}
			}
			CommonUtils.u(getContext(), getString(n.Z), 0);
		}
		// All three outcomes redraw and hide the success banner.
		refreshViewState();
		successLayout.setVisibility(View.GONE);
	}

	@Override
	public void requestKycOtp(String str, boolean z) {
		if (welcomeData != null) {
			if (welcomeData.getAadhaarDetails()
					.isKycRequired()) {
				applyViewState(true, false, true, true, false, false, true, true, false, false, 0);
			} else if (welcomeData.getAadhaarDetails()
					.isKycDone()) {
				applyViewState(true, false, true, false, false, false, false, false, true, true, 0);
			} else {
				applyViewState(true, false, true, true, false, false, false, false, false, true, 0);
			}
		} else {
			applyViewState(true, false, true, true, false, false, true, true, false, false, 0);
		}
		aadhaarNumberView.setText(str);
		submitMobileKyc(str, welcomeData, requestId, false);
	}
}
