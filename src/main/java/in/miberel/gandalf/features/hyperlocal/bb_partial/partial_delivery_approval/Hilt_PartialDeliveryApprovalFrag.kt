package `in`.miberel.gandalf.features.hyperlocal.bb_partial.partial_delivery_approval

import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.database.SqliteHelper

/** PartialDeliveryApprovalFrag's base (Hilt_PartialDeliveryApprovalFrag): the app's base fragment; the host activity's BaseActivity holds Hilt's component. */
abstract class Hilt_PartialDeliveryApprovalFrag(contentLayoutId: Int) : BaseFragment(contentLayoutId)

/** The app's database, as the approval screen reads it. */
fun BaseFragment.db(): SqliteHelper = getDatabase()
