// The payout mode's outcome sheets are the payment outcome sheets.
package sheets

typealias SuccessSheet = outcome.SuccessSheet
typealias FailureSheet = outcome.FailureSheet
