/*
 * Declares an empty singleton object that carries no members or state.
 */
package app.brivanor.forgetcard

object StabilityHolder
