/*
 * Lets code in package yj use events.ItemListUpdatedEvent by its bare name.
 */
package yj

typealias ItemListUpdatedEvent = events.ItemListUpdatedEvent
