/*
 * Gson TypeToken that captures ArrayList<BagInfo>, so list parsing keeps the element type.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.google.gson.reflect.TypeToken

import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.BagInfo

import java.util.ArrayList

internal class OpenSkuListBagTypeToken : TypeToken<ArrayList<BagInfo>>()
