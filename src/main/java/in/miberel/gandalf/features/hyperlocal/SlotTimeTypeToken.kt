/*
 * Gson type token that keeps the generic ArrayList<String> type past erasure.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class SlotTimeTypeToken : TypeToken<ArrayList<String>?>()
