package com.torlanix.data.model.appmain

/**
 * An action of the app's announcement config. The first commit reads none of its members.
 */
class AnnouncementAction
