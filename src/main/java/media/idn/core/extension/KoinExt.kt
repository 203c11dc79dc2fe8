package media.idn.core.extension

import org.koin.java.KoinJavaComponent

/** The [T] Koin gives, for code outside a Koin component. */
inline fun <reified T : Any> getKoinInstance(): T = KoinJavaComponent.get(T::class.java)
