/*
 * Gson type token that keeps the generic ArrayList<HlOrderSkuDetails> type past erasure.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.google.gson.reflect.TypeToken

import `in`.miberel.gandalf.features.hyperlocal.models.HlOrderSkuDetails

import java.util.ArrayList

class SkuListTypeToken : TypeToken<ArrayList<HlOrderSkuDetails>?>()
