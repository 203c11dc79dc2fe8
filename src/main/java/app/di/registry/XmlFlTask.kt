/*
 * Defers a four-argument call to Fl.a, and the constructor used decides the overload. Swapping the
 * positions of the Fl and the first flag swaps both the kind and the stored order.
 */
package app.di.registry

import com.inmobi.media.Fl
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

// kind picks which Fl.a overload receives the captured values
class XmlFlTask : Function0<Any?> {
	val kind: Int
	val args: Array<Any?>

	/**
	 * Fl comes second here, giving kind 1 and the call Fl.a(parser, fl, flag, flag2).
	 */
	constructor(parser: XmlPullParser, fl: Fl, flag: Ref.BooleanRef, flag2: Ref.BooleanRef) {
		this.kind = 1
		this.args = arrayOf(parser, fl, flag, flag2)
	}

	/**
	 * The flag comes second here, giving kind 0, and args keeps that order so indexes 1 and 2 hold
	 * the flag and the Fl.
	 */
	constructor(parser: XmlPullParser, flag: Ref.BooleanRef, fl: Fl, flag2: Ref.BooleanRef) {
		this.kind = 0
		this.args = arrayOf(parser, flag, fl, flag2)
	}

	override operator fun invoke(): Any? = when (kind) {
		0 -> {
			val parser = args[0] as XmlPullParser
			val flag = args[1] as Ref.BooleanRef
			val fl = args[2] as Fl
			val flag2 = args[3] as Ref.BooleanRef
			Fl.a(parser, flag, fl, flag2)
		}
		else -> run {
			val parser = args[0] as XmlPullParser
			val fl = args[1] as Fl
			val flag = args[2] as Ref.BooleanRef
			val flag2 = args[3] as Ref.BooleanRef
			Fl.a(parser, fl, flag, flag2)
		}
	}
}
