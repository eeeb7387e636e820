/*
 * Gathers the rider payload: terms, feature configs, navbar, profile, an optional update, notices,
 * document and bank cards, announcements and tracking attributes. The snake_case properties take
 * their JSON keys from their own names, while the three camelCase properties use @SerializedName.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import `in`.miberel.gandalf.features.supply.termsAndConditions.TncSummaryData

/**
 * Only four properties are non-nullable: terms, feature configs, navbar and profile.
 */
@Keep
data class RiderDetailsData(
    val terms_and_conditions: TncSummaryData,
    val feature_configs: FeatureConfigs,
    val navbar_info: NavBarInfo,
    val version_data: UpdateAppData?,
    val notice_board_data: ArrayList<Notices>?,
    val profile_data: ProfileData,
    val moengage_activation_status: Boolean?,
    val bank_details_card: BankUploadData?,
    val rider_doc_card: RejectedDocumentData?,
    val is_unattended_training_task: Boolean?,
    val announcements: ArrayList<HomeAnnouncementData>?,
    @SerializedName("profile_type")
    val profileType: String?,
    @SerializedName("netcore_attributes")
    val netcoreAttributes: NcExperimentsData?,
    @SerializedName("rider_basic_info")
    val riderBasicInfo: RiderBasicInfo?,
)
