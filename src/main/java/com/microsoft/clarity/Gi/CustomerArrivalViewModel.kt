package com.microsoft.clarity.Gi

import androidx.lifecycle.ViewModel

/**
 * The drop screen's customer-arrival ViewModel, handed to DropFragmentViewModel beside the seller
 * arrival one; the arrival request itself goes through DropStatusViewModel.
 */
class CustomerArrivalViewModel : ViewModel()
