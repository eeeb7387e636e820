/*
 * Holds the JSON shapes for the cash deposit feature, with each nested class mapped field by field
 * to response keys through Gson's SerializedName. The shapes nest: StoreList carries
 * DepositLocation entries, ABPData embeds a PreviousApbTransaction, and both TransactionStatus and
 * MqttTransactionUpdate embed TransactionDetails. Gson fills fields by reflection, so a key
 * missing from the JSON can leave even a non-null Kotlin property null at runtime.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep is on the outer class and on every nested class, so shrinking cannot remove or rename them
 * and break Gson's reflective field mapping.
 */
@Keep
class DepositCenterData {
	/**
	 * pending_amount is typed as String here but as Int in StoreList.
	 */
	@Keep
	data class ABPData(
			@SerializedName("nearest_distance") val nearestDistance: String,
			@SerializedName("min_amount") val minAmount: Int,
			@SerializedName("prev_apb_txn") val previousTransaction: PreviousApbTransaction?,
			@SerializedName("pending_amount") val pendingAmount: String,
			@SerializedName("instructions") val instructions: List<String>
	)

	@Keep
	data class DepositLocation(
			@SerializedName("address") val address: String,
			@SerializedName("distance_str") val distanceFromCentre: String,
			@SerializedName("distance") val distance: Float,
			@SerializedName("latitude") val latitude: Double,
			@SerializedName("longitude") val longitude: Double,
			@SerializedName("name") val name: String,
			@SerializedName("is_hub") val isHub: Boolean,
			@SerializedName("url") val url: String?,
			@SerializedName("id") val id: Int
	)

	/**
	 * The id and id_str keys are both nullable, so either may be absent.
	 */
	@Keep
	data class PreviousApbTransaction(
			@SerializedName("amount") val amount: Int,
			@SerializedName("id") val previousUniqueId: Int?,
			@SerializedName("id_str") val previousUniqueIdString: String?
	)

	@Keep
	data class StoreList(
			@SerializedName("store_list") val storesList: List<DepositLocation>,
			@SerializedName("min_amount") val minAmount: Int,
			@SerializedName("pending_amount") val pendingAmt: Int
	)

	@Keep
	data class UniqueTransaction(
			@SerializedName("unique_id") val uniqueId: Int,
			@SerializedName("txn_source_id_str") val uniqueIdDisplay: String,
			@SerializedName("message") val message: String
	)

	@Keep
	data class TransactionStatus(
			@SerializedName("txn_status") val transactionStatus: Int,
			@SerializedName("transaction_details") val transactionDetails: TransactionDetails
	)

	/**
	 * The success key is read into transactionDetails, and since both objects are nullable a
	 * message can carry either, neither or both.
	 */
	@Keep
	data class MqttTransactionUpdate(
			@SerializedName("txn_status") val transactionStatus: Int,
			@SerializedName("success") val transactionDetails: TransactionDetails?,
			@SerializedName("initiated") val initiated: Initiated?
	)

	@Keep
	data class Initiated(
			@SerializedName("unique_id") val uniqueId: Int,
			@SerializedName("amount") val amount: Int
	)

	@Keep
	data class TransactionDetails(
			@SerializedName("amount") val amount: Int,
			@SerializedName("transaction_id") val transactionId: Long,
			@SerializedName("transaction_time") val transactionTime: String,
			@SerializedName("url") val url: String?
	)
}
