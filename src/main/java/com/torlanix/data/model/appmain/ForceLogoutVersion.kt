package com.torlanix.data.model.appmain

/**
 * An app version whose members are logged out. The first commit reads none of its members.
 */
class ForceLogoutVersion
