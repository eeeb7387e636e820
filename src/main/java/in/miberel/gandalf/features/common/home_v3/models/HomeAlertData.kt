/*
 * Holds one alert record whose intent string tells which kind of alert it is; the companion's
 * factories build the two battery alerts with only title, subtitle and intent set, so id and all
 * colors stay null.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

@Keep
data class HomeAlertData(
    val id:String?=null,
    val title: String?,
    val subTitle: String?,
    val intent:String?,
    val color:String?=null,
    val foregroundColor:String?=null,
    val iconUrl:String?=null
){
    companion object AlertFactory{
        const val BATTERY_CRITICAL_SUSPENDED="BATTERY_CRITICAL_SUSPENDED"
        /**
         * No factory builds this kind, so such alerts need the constructor with this intent.
         */
        const val ORDER_REJECTION_COUNT="ORDER_REJECTION_COUNT"

        const val BATTERY_WARNING="BATTERY_WARNING"
        fun createBatteryCriticalAlert( title: String,subTitle: String):HomeAlertData{
            return HomeAlertData(title = title,subTitle = subTitle, intent = BATTERY_CRITICAL_SUSPENDED)
        }
        fun createBatteryWarningAlert( title: String,subTitle: String):HomeAlertData{
            return HomeAlertData(title = title,subTitle = subTitle,intent = BATTERY_WARNING)
        }
    }
}
