// The MoEngage in-app lifecycle listener under the name BaseViewModel calls it by.
package `in`.miberel.gandalf.base

typealias InAppListener = com.moengage.inapp.listeners.InAppLifeCycleListener
