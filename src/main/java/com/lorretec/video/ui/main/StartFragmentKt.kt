package com.lorretec.video.ui.main

/**
 * Keys for fragment argument bundles, paired as param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
