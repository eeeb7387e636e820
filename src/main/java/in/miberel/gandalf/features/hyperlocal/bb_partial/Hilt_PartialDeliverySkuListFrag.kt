package `in`.miberel.gandalf.features.hyperlocal.bb_partial

import `in`.miberel.gandalf.base.BaseFragment

/** PartialDeliverySkuListFrag's base (Hilt_PartialDeliverySkuListFrag): the app's base fragment; the host activity's BaseActivity holds Hilt's component. */
abstract class Hilt_PartialDeliverySkuListFrag(contentLayoutId: Int) : BaseFragment(contentLayoutId)
