/*
 * The LINE SDK's response codes and scopes under local names.
 */
package lineauth

typealias LineErrorType = com.linecorp.linesdk.LineApiResponseCode

typealias LineScope = com.linecorp.linesdk.Scope
