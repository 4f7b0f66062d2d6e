/*
 * Names app.rx.SubscriberFactory from this package; the alias adds no behaviour.
 */
package rxhelper

typealias SubscriberFactory = app.rx.SubscriberFactory
