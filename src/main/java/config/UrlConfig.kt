package config

import android.content.Context
import bp.SharedPrefsUtil

/**
 * The dev URL and scheme of each backend, as the network-config screen saved them
 * (SharedPrefsUtil). The screen's "Erebor" row is the payments backend that DevUrls calls Figwit.
 */
object UrlConfig {
    @JvmStatic fun hobbitUrl(context: Context) = SharedPrefsUtil.getHobbitUrl(context)
    @JvmStatic fun hobbitScheme(context: Context) = SharedPrefsUtil.getHobbitScheme(context)
    @JvmStatic fun smaugUrl(context: Context) = SharedPrefsUtil.getSmaugUrl(context)
    @JvmStatic fun smaugScheme(context: Context) = SharedPrefsUtil.getSmaugScheme(context)
    @JvmStatic fun frodoUrl(context: Context) = SharedPrefsUtil.getFrodoUrl(context)
    @JvmStatic fun frodoScheme(context: Context) = SharedPrefsUtil.getFrodoScheme(context)
    @JvmStatic fun sarumanUrl(context: Context) = SharedPrefsUtil.getSarumanUrl(context)
    @JvmStatic fun sarumanScheme(context: Context) = SharedPrefsUtil.getSarumanScheme(context)
    @JvmStatic fun figwitUrl(context: Context) = SharedPrefsUtil.getEreborUrl(context)
    @JvmStatic fun figwitScheme(context: Context) = SharedPrefsUtil.getEreborScheme(context)
    @JvmStatic fun rmsBackendUrl(context: Context) = SharedPrefsUtil.getRmsBackendUrl(context)
    @JvmStatic fun rmsBackendScheme(context: Context) = SharedPrefsUtil.getRmsBackendScheme(context)
}
