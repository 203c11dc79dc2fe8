/*
 * Declares a Koin module that wires the news editor data layer: one remote data source, one
 * repository exposed through its domain interface, and the response mappers. The data source gets
 * its editor article, editor topic and preview article mappers by qualifier, and those mappers
 * pull in their own child mappers the same way. Resolving the data source therefore builds the
 * whole mapper tree. The data source and repository are created once per container, while each
 * mapper lookup yields a new instance.
 */
package media.idn.data.di

import media.idn.data.remote.mapper.editor.EditorArticleMapper
import media.idn.data.remote.mapper.editor.EditorBodyMapper
import media.idn.data.remote.mapper.editor.EditorContentMapper
import media.idn.data.remote.mapper.editor.EditorCoverMapper
import media.idn.data.remote.mapper.editor.EditorTopicMapper
import media.idn.data.remote.mapper.preview.PreviewArticleMapper
import media.idn.data.remote.mapper.preview.PreviewAuthorMapper
import media.idn.data.remote.mapper.preview.PreviewCategoryMapper
import media.idn.data.remote.mapper.preview.PreviewCoverMapper
import media.idn.data.remote.mapper.preview.PreviewPublisherMapper
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.source.editor.RemoteNewsEditorDataSource
import media.idn.data.repository.editor.NewsEditorRepository
import media.idn.domain.repository.editor.INewsEditorRepository
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

// Mappers are bound as plain Function1 instances and told apart only by their qualifier.
private val newsDataModule: Module =
    module {
        single {
            // Built inside the single block, so this factory is created once, together with the
            // data source that owns it.
            val baseRetrofitBuilder = ApiServiceFactory("BASE_RETROFIT_BUILDER")

            RemoteNewsEditorDataSource(
                baseRetrofitBuilder,
                get(named("mapper_editor_article_response")),
                get(named("mapper_editor_topic_response")),
                get(named("mapper_preview_article_response")),
            )
        }

        single<INewsEditorRepository> {
            // The explicit type argument selects the single above, so the repository shares that
            // one data source instance.
            NewsEditorRepository(get<RemoteNewsEditorDataSource>())
        }

        // Qualifier strings must match the get calls exactly, and a mismatch only shows up as a
        // resolution error when the data source is first requested.
        factory<Function1<*, *>>(named("mapper_editor_topic_response")) {
            EditorTopicMapper()
        }

        factory<Function1<*, *>>(named("mapper_editor_article_response")) {
            // Body and cover conversion is delegated to the two mappers below, and the body mapper
            // in turn uses the content mapper.
            EditorArticleMapper(
                get(named("mapper_editor_body_response")),
                get(named("mapper_editor_cover_response"))
            )
        }

        factory<Function1<*, *>>(named("mapper_editor_body_response")) {
            EditorBodyMapper(
                get(named("mapper_editor_content_response")),
            )
        }

        factory<Function1<*, *>>(named("mapper_editor_content_response")) {
            EditorContentMapper()
        }

        factory<Function1<*, *>>(named("mapper_editor_cover_response")) {
            EditorCoverMapper()
        }

        factory<Function1<*, *>>(named("mapper_preview_cover_response")) {
            PreviewCoverMapper()
        }

        factory<Function1<*, *>>(named("mapper_preview_category_response")) {
            PreviewCategoryMapper()
        }

        factory<Function1<*, *>>(named("mapper_preview_publisher_response")) {
            PreviewPublisherMapper()
        }

        factory<Function1<*, *>>(named("mapper_preview_author_response")) {
            PreviewAuthorMapper()
        }

        factory<Function1<*, *>>(named("mapper_preview_article_response")) {
            // Swapping two qualifiers here would not be caught by the compiler, because lookup
            // goes by Function1 plus name.
            PreviewArticleMapper(
                get(named("mapper_preview_cover_response")),
                get(named("mapper_preview_publisher_response")),
                get(named("mapper_preview_category_response")),
                get(named("mapper_preview_author_response")),
            )
        }
    }

/**
 * Hands out the one module value declared above rather than building a new module on each call.
 */
fun getNewsDataModule(): Module {
    return newsDataModule
}
