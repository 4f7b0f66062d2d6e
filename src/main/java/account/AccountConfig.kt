/*
 * Makes account.AccountConfig a second name for app.account.AccountConfig; it adds no new type.
 */
package account

typealias AccountConfig = app.account.AccountConfig
