/*
 * Names the CMS title for the sale-page attributes.
 */
package app.salepage.attribute

typealias Title = app.cms.Title
