/*
 * One stored profile; id stays 0 until ProfileManager.create assigns one.
 */
package io.nekohasekai.foxspirit.database

class Profile(
    var id: Long = 0L,
    var userOrder: Long = 0L,
    var name: String = "",
    var typed: TypedProfile = TypedProfile()
)
