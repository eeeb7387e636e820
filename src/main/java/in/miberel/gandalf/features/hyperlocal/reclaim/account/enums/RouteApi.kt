/*
 * Two route choices, DOC_UPLOAD and ID_UPDATE, stored in ReclaimAccountDataHolder.routeApi.
 */
package `in`.miberel.gandalf.features.hyperlocal.reclaim.account.enums

enum class RouteApi{

    DOC_UPLOAD,

    ID_UPDATE
}
