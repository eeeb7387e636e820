package com.microsoft.clarity.Fl

/** What the vehicle adapter [P] tells its screen (RiderDocumentsUploadFragment). */
interface VehicleSelectionListener {
    /** The rider picked a vehicle by hand. */
    fun y1()
}
