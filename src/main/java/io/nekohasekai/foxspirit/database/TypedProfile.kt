/*
 * Where a profile's config file lives and how it is stored; Local is the only type.
 */
package io.nekohasekai.foxspirit.database

class TypedProfile {
    enum class Type {
        Local
    }

    var path = ""
    var type = Type.Local
}
