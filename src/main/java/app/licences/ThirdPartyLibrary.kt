package app.licences

/**
 * A library the app is built with and the licence it is used under.
 */
data class ThirdPartyLibrary(val name: String, val license: String)
