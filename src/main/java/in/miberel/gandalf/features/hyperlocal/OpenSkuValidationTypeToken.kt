/*
 * Gson TypeToken for ArrayList<HlOrderSkuDetails>, the same captured type as OpenSkuListTypeToken.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.google.gson.reflect.TypeToken

import `in`.miberel.gandalf.features.hyperlocal.models.HlOrderSkuDetails

import java.util.ArrayList

internal class OpenSkuValidationTypeToken : TypeToken<ArrayList<HlOrderSkuDetails>>()
