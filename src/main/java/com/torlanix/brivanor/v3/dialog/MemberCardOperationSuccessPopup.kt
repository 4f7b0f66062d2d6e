package com.torlanix.brivanor.v3.dialog

/**
 * The card manager's success popup: the member zone's message popup (title and message in the
 * arguments arg_title, arg_message; a cancel button when a cancel action is set).
 */
class MemberCardOperationSuccessPopup : NormalCustomPopup() {
    /** The confirm button's action, as its click handler names it. */
    var onButtonClick by ::confirmListener
}
