/*
 * Gson type token that keeps the ArrayList<PolicyData> element type, which erasure would otherwise
 * lose.
 */
package `in`.miberel.gandalf.features.common.home_v3

import com.google.gson.reflect.TypeToken
import `in`.miberel.gandalf.features.supply.termsAndConditions.TncSummaryData

class PolicyDataListType : TypeToken<ArrayList<TncSummaryData.PolicyData>>()
