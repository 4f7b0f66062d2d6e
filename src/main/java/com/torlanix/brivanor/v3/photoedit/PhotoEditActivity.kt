package com.torlanix.brivanor.v3.photoedit

import com.torlanix.activity.NyActionBarActivity

/**
 * The member photo editor, plain for now: it is started with the extras arg_is_from_camera and
 * arg_photo_uri; its edit steps come with their area.
 */
class PhotoEditActivity : NyActionBarActivity()
