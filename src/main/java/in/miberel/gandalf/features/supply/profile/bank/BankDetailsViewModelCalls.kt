package `in`.miberel.gandalf.features.supply.profile.bank

// The bank-details screen's names for what its view model holds.

fun BankDetailsViewModel.getBankIfscLiveData() = bankIfscLiveData
fun BankDetailsViewModel.getNewIfscLiveData() = newIfscLiveData
fun BankDetailsViewModel.getErrorMessageLiveData() = errorMessageLiveData
fun BankDetailsViewModel.getToastMessageLiveData() = toastMessageLiveData
fun BankDetailsViewModel.getLoadingLiveData() = loadingLiveData

/** The rider's saved bank details, fetched from the server. */
fun BankDetailsViewModel.fetchBankDetails2() = fetchBankDetails()
