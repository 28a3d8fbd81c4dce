/*
 * Exposes the running Application statically, set in onCreate, for singletons that need a Context.
 */
package io.nekohasekai.foxspirit

class Application : android.app.Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
    }

    companion object {
        lateinit var application: Application
    }
}
