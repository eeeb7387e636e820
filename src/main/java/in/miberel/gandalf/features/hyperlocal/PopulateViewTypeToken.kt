/*
 * Gson TypeToken that captures ArrayList<String> so the generic list type survives erasure.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

internal class PopulateViewTypeToken : TypeToken<ArrayList<String>>()
