/*
 * Serializable sealed base for logger configurations, passed to HyperLoggerFile.canWrite.
 */
package co.belrabex.hyperlogger.data.models

import java.io.Serializable

sealed class HyperLoggerConfig : Serializable
