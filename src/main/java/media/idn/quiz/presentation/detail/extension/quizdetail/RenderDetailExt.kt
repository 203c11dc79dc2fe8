/*
 * Builds the listener for links in quiz text. A tap gets the in-app browser router from Koin,
 * gives it the URL and opens it from the given context; links are drawn underlined.
 */
package media.idn.quiz.presentation.detail.extension.quizdetail

import android.content.Context
import android.text.TextPaint
import media.idn.core.extension.URLSpanListener
import media.idn.navigation.IInAppBrowserRouter
import org.koin.java.KoinJavaComponent

/** Links in the quiz's text open in the in-app browser. */
fun provideUrlSpanListener(context: Context): URLSpanListener = object : URLSpanListener {
    override fun onClick(url: String) {
        KoinJavaComponent.get<IInAppBrowserRouter>(IInAppBrowserRouter::class.java).apply {
            setUrl(url)
            navigate(context)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }
}
