/*
 * Wraps one transaction update in a reassignable field; as a plain class it compares by identity.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models

import androidx.annotation.Keep

@Keep
class AmountDepositUpdate(

    transactionStatus: DepositCenterData.MqttTransactionUpdate

) {
    var mqttTransactionUpdate: DepositCenterData.MqttTransactionUpdate = transactionStatus
}
