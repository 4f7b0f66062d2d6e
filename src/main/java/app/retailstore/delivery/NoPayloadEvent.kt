/*
 * Empty class whose instances hold no state and expose no members.
 */
package app.retailstore.delivery

class NoPayloadEvent
