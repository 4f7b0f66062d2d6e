/*
 * Names the CMS space info for the sale-page attributes.
 */
package app.salepage.attribute

typealias SpaceInfo = app.cms.SpaceInfo
