package com.torlanix.data.model.brivanor.presentvalidation

/** The member's present validation (no file reads its fields). */
class MemberPresentValidation
