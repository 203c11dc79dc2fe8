/*
 * Captures a parser, an Fl and a mutable boolean holder so that one of two static Fl methods can
 * run later. invoke reads the values back from args by constructor position. The holder instance
 * is shared, so writes to it are visible to its creator.
 */
package app.di.registry

import com.inmobi.media.Fl
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

// kind 0 calls Fl.b, any other kind Fl.a, with the same captured values
class XmlFlLoader : Function0<Any?> {
	val kind: Int
	val args: Array<Any?>

	constructor(parser: XmlPullParser, fl: Fl, flag: Ref.BooleanRef, kind: Int) {
		this.kind = kind
		this.args = arrayOf(parser, fl, flag)
	}

	override operator fun invoke(): Any? = when (kind) {
		0 -> {
			val parser = args[0] as XmlPullParser
			val fl = args[1] as Fl
			val flag = args[2] as Ref.BooleanRef
			Fl.b(parser, fl, flag)
		}
		else -> run {
			val parser = args[0] as XmlPullParser
			val fl = args[1] as Fl
			val flag = args[2] as Ref.BooleanRef
			Fl.a(parser, fl, flag)
		}
	}
}
