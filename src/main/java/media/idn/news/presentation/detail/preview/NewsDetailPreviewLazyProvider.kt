/*
 * Acts as a function object whose result depends on the integer given at construction, so callers
 * must cast what invoke returns. Both branches read from the fragment, so invoke should run only
 * after the fragment is attached and has its arguments.
 */
package media.idn.news.presentation.detail.preview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import media.idn.news.presentation.detail.preview.adapter.NewsDetailPreviewContentAdapter
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import org.koin.viewmodel.resolveViewModel

/**
 * Lazy value provider for [NewsDetailPreviewFragment]: type 0 resolves the container view model
 * shared with the parent fragment, any other type creates the content adapter.
 */
@OptIn(KoinInternalApi::class)
class NewsDetailPreviewLazyProvider(
  private val fragment: NewsDetailPreviewFragment,
  private val providerType: Int,
) : () -> Any {
  override fun invoke(): Any =
    when (providerType) {
      0 -> {
        // requireParentFragment throws IllegalStateException when there is no parent. Resolving
        // with the parent's store, extras and Koin scope lets child fragments of one parent share
        // a single view model instance.
        val parent: Fragment = fragment.requireParentFragment()
        val viewModelStore: ViewModelStore = parent.viewModelStore
        val extras: CreationExtras = parent.defaultViewModelCreationExtras
        val koinScope: Scope = parent.getKoinScope()
        resolveViewModel(
          NewsDetailPreviewContainerViewModel::class,
          viewModelStore,
          extras = extras,
          scope = koinScope,
        )
      }
      else -> {
        val adapter = NewsDetailPreviewContentAdapter()
        // getInt returns 0 for a missing "position" key, so a missing key gives 1, and position 2
        // gives section 3.
        adapter.sectionNumber = fragment.requireArguments().getInt("position") + 1
        adapter
      }
    }
}
