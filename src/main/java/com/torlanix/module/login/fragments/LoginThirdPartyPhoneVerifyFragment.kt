package com.torlanix.module.login.fragments

/** The login page that verifies a third-party sign-in's phone (plain for now: its content comes with its area). */
class LoginThirdPartyPhoneVerifyFragment : AbstractLoginFragment()
