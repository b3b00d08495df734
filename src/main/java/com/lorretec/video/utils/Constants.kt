package com.lorretec.video.utils

const val DB_NAME = "database"
const val NOTIFICATION = "Notification"
const val CURRENT_USER = "CurrentUser"
const val MUSIC = "Music"
const val PAUSE_MUSIC = "PauseMusic"

const val DRAWER_STATUS = "DrawerStatus"
const val DRAWER_STATUS_COUNTER = "DrawerStatusCounter"

/**
 * Database table names; changing a value points the code at a different table in an existing
 * database.
 */
const val TABLE_USER = "user"
const val TABLE_STORY = "story"
const val TABLE_STORYLINE = "storyline"

const val PAGE_NAME_HOME = "return_home_page"
const val PAGE_NAME_SERIES = "return_series_page"
const val PAGE_NAME_FAVORITES = "return_favorites_page"
const val USERNAME = "UserName"

const val URL_TERM_OF_USE = "https://www.app-legal.example/terms-of-use/"
const val URL_PRIVACY_POLICY = "https://www.app-legal.example/privacy-policy/"

/**
 * Read from the JVM system property video.storage.url on each use, so a run or test can point the
 * app at another storage server.
 */
val BASE_URL: String get() = System.getProperty("video.storage.url", "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/")
const val URL_SUFFIX = "?alt=media"
/**
 * Path segments are percent-encoded because storage object names include the slashes; URL_SUFFIX
 * must be appended to fetch the content.
 */
val JSON_BASE_URL get() = BASE_URL + "android%2Fjson%2Fdata.json"
/**
 * File names are appended to this prefix, then URL_SUFFIX.
 */
val IMAGE_BASE_URL get() = BASE_URL + "images%2F"
/**
 * Each getter rereads the system property; with the default, a file a.mp4 gives
 * ...o/videos%2Fa.mp4 once URL_SUFFIX is added.
 */
val VIDEO_BASE_URL get() = BASE_URL + "videos%2F"
