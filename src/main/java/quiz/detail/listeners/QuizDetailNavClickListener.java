/*
 * Click listener that sends the user from a quiz detail screen to an explore page. Each click
 * fetches the explore router from Koin, gives it a publisher or category slug taken from the data
 * view, then, if an AppCompatActivity can be found from the stored context, asks the router to
 * navigate from it.
 */
package quiz.detail.listeners;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import media.idn.core.extension.ScanForActivityExtKt;
import media.idn.navigation.IExploreRouter;
import media.idn.quiz.presentation.detail.QuizDetailMainDataView;

import org.koin.java.KoinJavaComponent;

public final class QuizDetailNavClickListener implements View.OnClickListener {
    // 0 opens the publisher detail, anything else the category detail
    public final int action;
    public final QuizDetailMainDataView dataView;
    public final Context context;

    public QuizDetailNavClickListener(QuizDetailMainDataView dataView, Context context, int action) {
        this.action = action;
        this.dataView = dataView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    String publisherSlug = this.dataView.publisherSlug;
                    // The router is fetched from Koin on every click rather than kept in a field.
                    IExploreRouter router = KoinJavaComponent.get(IExploreRouter.class);
                    router.openPublisher(publisherSlug);
                    AppCompatActivity activity = ScanForActivityExtKt.scanForActivity(this.context);
                    // When scanForActivity returns null, the slug has already been handed to the
                    // router but no navigation happens.
                    if (activity != null) {
                        router.navigate(activity, null, null);
                    }
                    return;
                }
            default:
                {
                    String categorySlug = this.dataView.categorySlug;
                    IExploreRouter router = KoinJavaComponent.get(IExploreRouter.class);
                    router.openCategory(categorySlug);
                    AppCompatActivity activity = ScanForActivityExtKt.scanForActivity(this.context);
                    // Same null check as the publisher branch: without an activity the category
                    // slug is set but nothing opens.
                    if (activity != null) {
                        router.navigate(activity, null, null);
                    }
                    return;
                }
        }
    }
}
