/*
 * Wraps the payment_policy object of a server response. PaymentPolicy is also used by
 * PayoutListData, so changing its keys affects both. Both classes expose only getters, so their
 * values come solely from Gson deserialization.
 */
package in.miberel.gandalf.features.common.payout.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class UnifiedPayoutDataFromServer implements Serializable {

	private static final long serialVersionUID = 887147442477930974L;

	@SerializedName("payment_policy")
	private PaymentPolicy paymentPolicy;

	public PaymentPolicy getPaymentPolicy() {
		return paymentPolicy;
	}

	@Keep
	public static class PaymentPolicy implements Serializable {
		private static final long serialVersionUID = -5866294457468967259L;

		@SerializedName("payment_policy_message")
		private String message;
		/**
		 * Read from the key "intent" and kept as a raw string; nothing here resolves it to a
		 * screen.
		 */
		@SerializedName("intent")
		private String intentScreen;

		public String getMessage() {
			return message;
		}

		public String getIntentScreen() {
			return intentScreen;
		}
	}
}
