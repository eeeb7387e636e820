// MoEngage in-app callback data under the name BaseViewModel calls it by.
package we

typealias InAppInfo = com.moengage.inapp.model.InAppData
