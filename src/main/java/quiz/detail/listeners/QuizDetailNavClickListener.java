package quiz.detail.listeners;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;

import media.idn.core.extension.ScanForActivityExtKt;
import media.idn.navigation.IExploreRouter;
import media.idn.navigation.IRouter;
import media.idn.quiz.presentation.detail.QuizDetailMainDataView;
import media.idn.quiz.presentation.detail.extension.quizdetail.RenderDetailExtKt$gotoDetailCategory$$inlined$getKoinInstance$default$1;
import media.idn.quiz.presentation.detail.extension.quizdetail.RenderDetailExtKt$gotoDetailPublisher$$inlined$getKoinInstance$default$1;

/**
 * Opens the explore screen for the quiz's publisher or its category. The slug is read from
 * dataView at click time, so later changes to it are picked up.
 */
public final class QuizDetailNavClickListener implements View.OnClickListener {
    // 0 opens the publisher detail, anything else the category detail
    public final int action;
    public final QuizDetailMainDataView dataView;
    public final Context context;

    public QuizDetailNavClickListener(QuizDetailMainDataView quizDetailMainDataView, Context context, int i) {
        this.action = i;
        this.dataView = quizDetailMainDataView;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    String publisherSlug = this.dataView.publisherSlug;
                    // A router is fetched from Koin on every click rather than kept in a field.
                    IExploreRouter iExploreRouter = (IExploreRouter) ((Lazy) new RenderDetailExtKt$gotoDetailPublisher$$inlined$getKoinInstance$default$1(null).lazyValue)
                            .getValue();
                    iExploreRouter.setPublisherSlug(publisherSlug);
                    AppCompatActivity activity = ScanForActivityExtKt.scanForActivity(this.context);
                    // If no activity can be found behind context, the click does nothing more; the
                    // slug has still been set on the router.
                    if (activity != null) {
                        // 6 flags the two null arguments to take their Kotlin defaults.
                        IRouter.launch(iExploreRouter, activity, null, null, 6);
                    }
                    return;
                }
            default:
                {
                    String categorySlug = this.dataView.categorySlug;
                    IExploreRouter iExploreRouter2 = (IExploreRouter) ((Lazy) new RenderDetailExtKt$gotoDetailCategory$$inlined$getKoinInstance$default$1(null).lazyValue)
                            .getValue();
                    iExploreRouter2.setCategorySlug(categorySlug);
                    AppCompatActivity activity = ScanForActivityExtKt.scanForActivity(this.context);
                    if (activity != null) {
                        IRouter.launch(iExploreRouter2, activity, null, null, 6);
                    }
                    return;
                }
        }
    }
}
