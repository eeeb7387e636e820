package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

@Keep
class DepositCenterData {
	@Keep
	data class ABPData(
			@c("nearest_distance") val nearestDistance: String,
			@c("min_amount") val minAmount: Int,
			@c("prev_apb_txn") val previousTransaction: PreviousApbTransaction?,
			@c("pending_amount") val pendingAmount: String,
			@c("instructions") val instructions: List<String>
	)

	@Keep
	data class DepositLocation(
			@c("address") val address: String,
			@c("distance_str") val distanceFromCentre: String,
			@c("distance") val distance: Float,
			@c("latitude") val latitude: Double,
			@c("longitude") val longitude: Double,
			@c("name") val name: String,
			@c("is_hub") val isHub: Boolean,
			@c("url") val url: String?,
			@c("id") val id: Int
	)

	/**
	 * Both id forms are nullable and may be missing independently.
	 */
	@Keep
	data class PreviousApbTransaction(
			@c("amount") val amount: Int,
			@c("id") val previousUniqueId: Int?,
			@c("id_str") val previousUniqueIdString: String?
	)

	/**
	 * pending_amount is an Int here but a String in ABPData, so the same key parses to different
	 * types in these two payloads.
	 */
	@Keep
	data class StoreList(
			@c("store_list") val storesList: List<DepositLocation>,
			@c("min_amount") val minAmount: Int,
			@c("pending_amount") val pendingAmt: Int
	)

	@Keep
	data class UniqueTransaction(
			@c("unique_id") val uniqueId: Int,
			@c("txn_source_id_str") val uniqueIdDisplay: String,
			@c("message") val message: String
	)

	@Keep
	data class TransactionStatus(
			@c("txn_status") val transactionStatus: Int,
			@c("transaction_details") val transactionDetails: TransactionDetails
	)

	/**
	 * The "success" key fills transactionDetails. Both it and initiated are nullable, so callers
	 * must handle either being null whatever txn_status holds.
	 */
	@Keep
	data class MqttTransactionUpdate(
			@c("txn_status") val transactionStatus: Int,
			@c("success") val transactionDetails: TransactionDetails?,
			@c("initiated") val initiated: Initiated?
	)

	@Keep
	data class Initiated(
			@c("unique_id") val uniqueId: Int,
			@c("amount") val amount: Int
	)

	@Keep
	data class TransactionDetails(
			@c("amount") val amount: Int,
			@c("transaction_id") val transactionId: Long,
			@c("transaction_time") val transactionTime: String,
			@c("url") val url: String?
	)
}
