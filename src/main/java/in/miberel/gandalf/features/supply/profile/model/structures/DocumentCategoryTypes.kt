/*
 * Lists document categories, each carrying its display label in type.
 */
package `in`.miberel.gandalf.features.supply.profile.model.structures

enum class DocumentCategoryTypes(val type: String) {
    Bank_Details("Bank Details"),
    Your_Documents("Your Documents"),
    Bike_Taxi_Documents("Bike Taxi Documents")
}
