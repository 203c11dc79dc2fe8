/*
 * Stateless static helpers in a companion object, each a thin wrapper over one library call or one
 * string-building step. The library calls cover Kotlin metadata flags, Sentry serialization,
 * Smithy URLs and JSON, Ktor, Koin, Coil and Android resources. Nothing is shared between methods,
 * and each works only on its arguments. Several string builders first run
 * Intrinsics.checkNotNullExpressionValue on a value they never append, with the caller's label as
 * the message. That check throws a NullPointerException naming the label before anything is built,
 * so argument order matters when calling them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.content.res.TypedArray
import android.media.MediaMetadataRetriever
import androidx.appcompat.widget.AppCompatImageView
import aws.smithy.kotlin.runtime.net.url.Url
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import coil.ImageLoader
import coil.request.ImageRequest
import com.inmobi.media.a2_2
import com.inmobi.media.ci
import com.inmobi.media.e2_2
import com.inmobi.media.l1
import com.inmobi.media.n9
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.sentry.ILogger
import io.sentry.ObjectWriter
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlinx.coroutines.flow.noImpl
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.domain.model.ResultError
import okio.Path
import org.koin.core.component.KoinComponent
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

abstract class CommonUtils {
    companion object {
        /**
         * field.get reads this field's bit out of the packed flags. If it yields null, the check
         * throws a NullPointerException naming fieldName, and otherwise the Boolean is returned.
         */
        @JvmStatic
        fun getBooleanFlag(
            field: Flags.BooleanFlagField,
            flags: Int,
            fieldName: String,
        ): Boolean {
            val value = field.get(flags)
            Intrinsics.checkNotNullExpressionValue(value, fieldName)
            return value
        }

        // noImpl() always throws, so the exception is never returned.
        @JvmStatic
        fun unsupportedFlowOperation(): KotlinNothingValueException {
            noImpl()
            return KotlinNothingValueException()
        }

        /**
         * The lookup key and the written name may differ. A missing key still writes fieldName
         * followed by a null value. The name is written before the value because the writer pairs
         * each name with the next value.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeMapValue(
            source: Map<String, Any>,
            key: String,
            writer: ObjectWriter,
            fieldName: String,
            logger: ILogger,
        ) {
            val value = source[key]
            writer.name(fieldName)
            writer.value(logger, value)
        }

        /**
         * first and second are joined with no separator, for example "ab" and "cd" give "abcd",
         * and then passed to the listener along with event.
         */
        @JvmStatic
        fun sendConcatenated(
            first: String,
            second: String,
            listener: n9,
            event: String,
        ) {
            listener.b(event, "$first$second")
        }

        /**
         * Integer.hashCode returns its argument unchanged, so this is (fieldHash + value) * state,
         * for example (3 + 4) * 31 = 217. Int overflow wraps without error.
         */
        @JvmStatic
        fun combineIntHash(
            fieldHash: Int,
            value: Int,
            state: Int,
        ): Int {
            return (Integer.hashCode(fieldHash) + value) * state
        }

        /**
         * The roles differ from combineIntHash: state is hashed and value is the multiplier.
         * Long.hashCode XORs the upper and lower 32 bits, so 5L hashes to 5, and with fieldHash 2
         * and value 3 this gives (5 + 2) * 3 = 21.
         */
        @JvmStatic
        fun combineLongHash(
            fieldHash: Int,
            value: Int,
            state: Long,
        ): Int {
            return (java.lang.Long.hashCode(state) + fieldHash) * value
        }

        /**
         * Same shape as combineLongHash, using the string's hashCode. For example, if state hashes
         * to 10, fieldHash 1 and value 2 give 22.
         */
        @JvmStatic
        fun combineStringHash(
            fieldHash: Int,
            value: Int,
            state: String,
        ): Int {
            return (state.hashCode() + fieldHash) * value
        }

        /**
         * The parts are concatenated without separators, with the char placed between domain and
         * pathLabel: "s", "d", '/' and "p" give "sd/p". A malformed result makes parse throw.
         */
        @JvmStatic
        fun buildUrl(
            scheme: String,
            domain: String,
            encodedPath: Char,
            pathLabel: String,
            shouldEncodePath: Url.Companion,
        ): Url = shouldEncodePath.parse("$scheme$domain$encodedPath$pathLabel")

        /**
         * The descriptor built here holds exactly one field, and deserializeStruct returns an
         * iterator over a struct described by it.
         */
        @JvmStatic
        fun createFieldIterator(
            field: SdkFieldDescriptor,
            descriptor: JsonDeserializer,
        ): Deserializer.FieldIterator {
            val builder = SdkObjectDescriptor.Builder()
            builder.field(field)
            return descriptor.deserializeStruct(builder.build())
        }

        /**
         * Suspends until the request completes and returns whatever execute produces.
         */
        @JvmStatic
        suspend fun executeStatement(
            client: HttpClient,
            builder: HttpRequestBuilder,
        ): Any {
            return HttpStatement(builder, client).execute()
        }

        /**
         * The config is read from the first factory, but the client is built on the second. The
         * class is passed to create, and that call returns the result.
         */
        @JvmStatic
        fun createService(
            encodedPath: ApiServiceFactory,
            domain: ApiServiceFactory,
            pathLabel: Class<*>,
        ): Any {
            val config = ApiServiceFactory.getConfig(encodedPath)
            return ApiServiceFactory.buildClient(domain, config).create(pathLabel)
        }

        /**
         * baseUrl only sets the builder's initial capacity and never appears in the output: 16 and
         * "x" give "x".
         */
        @JvmStatic
        fun concatWithCapacity(
            baseUrl: Int,
            scheme: String,
        ): String {
            return StringBuilder(baseUrl).append(scheme).toString()
        }

        /**
         * StringBuilder.append writes "null" for null values, so 1L, "-", null and "a" append
         * "1-nulla".
         */
        @JvmStatic
        fun appendValues(
            builder: StringBuilder,
            path: Long?,
            scheme: String,
            shouldEncodePath: Long?,
            encodedPath: String?,
        ) {
            builder.append(path)
            builder.append(scheme)
            builder.append(shouldEncodePath)
            builder.append(encodedPath)
        }

        /**
         * The exception is appended through its toString, between the prefix e and the suffix er.
         */
        @JvmStatic
        fun formatException(
            message: Exception,
            e: String,
            er: String,
        ): String {
            return StringBuilder(e).append(message).append(er).toString()
        }

        /**
         * e is only null-checked, never appended, with message as the exception label. The result
         * is er followed by value's toString. The next four methods follow the same pattern for
         * other value types.
         */
        @JvmStatic
        fun concatWithFirstValue(
            e: String?,
            message: String,
            er: String,
            value: a2_2,
        ): String {
            Intrinsics.checkNotNullExpressionValue(e, message)
            return StringBuilder(er).append(value).toString()
        }

        @JvmStatic
        fun concatWithSecondValue(
            e: String?,
            message: String,
            er: String,
            value: ci,
        ): String {
            Intrinsics.checkNotNullExpressionValue(e, message)
            return StringBuilder(er).append(value).toString()
        }

        @JvmStatic
        fun concatWithThirdValue(
            e: String?,
            message: String,
            er: String,
            value: e2_2,
        ): String {
            Intrinsics.checkNotNullExpressionValue(e, message)
            return StringBuilder(er).append(value).toString()
        }

        @JvmStatic
        fun concatWithFourthValue(
            e: String?,
            message: String,
            er: String,
            value: l1,
        ): String {
            Intrinsics.checkNotNullExpressionValue(e, message)
            return StringBuilder(er).append(value).toString()
        }

        @JvmStatic
        fun concatWithStringValue(
            e: String?,
            message: String,
            er: String,
            value: String,
        ): String {
            Intrinsics.checkNotNullExpressionValue(e, message)
            return StringBuilder(er).append(value).toString()
        }

        /**
         * Both parameters are null-checked with their labels. If the checks and the following call
         * return, the method still ends by throwing a NullPointerException, so it never returns
         * normally.
         */
        @JvmStatic
        fun throwUnresolved(
            scope: Scope?,
            scopeName: String,
            params: ParametersHolder?,
            paramsName: String,
        ) {
            Intrinsics.checkNotNullParameter(scope, scopeName)
            Intrinsics.checkNotNullParameter(params, paramsName)
            Intrinsics.l()
            throw NullPointerException()
        }

        /**
         * Pieces are appended in argument order, and t contributes its toString.
         */
        @JvmStatic
        fun buildErrorMessage(
            e: String,
            t: ResultError,
            er: String,
            originalEr: String,
            originalErr: String,
        ): String {
            return StringBuilder(e).append(t).append(er).append(originalEr).append(originalErr)
                .toString()
        }

        /**
         * Resolves the Koin instance through the component and returns its root scope from the
         * scope registry.
         */
        @JvmStatic
        fun getKoinRootScope(component: KoinComponent): Scope {
            return component
                .getKoin()
                .scopeRegistry
                .rootScope
        }

        @JvmStatic
        fun appendPath(
            fragmentName: String,
            result: Path,
        ): String {
            return StringBuilder(fragmentName).append(result).toString()
        }

        /**
         * component is only checked. The returned builder is left open so the caller can keep
         * appending.
         */
        @JvmStatic
        fun newBuilderWithValue(
            component: String?,
            name: String,
            c: String,
            d: ci,
            e: String,
        ): StringBuilder {
            Intrinsics.checkNotNullExpressionValue(component, name)
            val sb = StringBuilder(c).append(d).append(e)
            return sb
        }

        /**
         * This has side effects on two builders. component gains space and prefix, its full text
         * is then appended to suffix, and the returned builder is new and starts with nextValues
         * only.
         */
        @JvmStatic
        fun appendCharAndCopy(
            component: StringBuilder,
            space: String,
            prefix: Char,
            suffix: StringBuilder,
            nextValues: String,
        ): StringBuilder {
            component.append(space)
            component.append(prefix)
            suffix.append(component.toString())
            return StringBuilder(nextValues)
        }

        /**
         * buffer is mutated as well. With buffer "a", other "b", value "x" and bufferValue "c",
         * buffer becomes "ab" and the method returns "xabc".
         */
        @JvmStatic
        fun appendAndCopy(
            buffer: StringBuilder,
            other: String,
            value: StringBuilder,
            bufferValue: String,
        ): String {
            buffer.append(other)
            value.append(buffer.toString())
            value.append(bufferValue)
            return value.toString()
        }

        /**
         * The factory is registered in the module under the definition's primary type. As a
         * FactoryInstanceFactory, it produces a new instance on each resolution.
         */
        @JvmStatic
        fun <T> createFactoryInstance(
            definition: BeanDefinition<T>,
            module: Module,
        ): FactoryInstanceFactory<T> {
            val instanceFactory = FactoryInstanceFactory(definition)
            module.indexPrimaryType(instanceFactory)
            return instanceFactory
        }

        /**
         * Same registration, but a SingleInstanceFactory creates its instance once and returns
         * that same instance afterwards.
         */
        @JvmStatic
        fun <T> createSingleInstance(
            definition: BeanDefinition<T>,
            module: Module,
        ): SingleInstanceFactory<T> {
            val instanceFactory = SingleInstanceFactory(definition)
            module.indexPrimaryType(instanceFactory)
            return instanceFactory
        }

        /**
         * The target must be set before build() so the request carries it. enqueue is
         * asynchronous, so this returns before the image loads.
         */
        @JvmStatic
        fun loadImageInto(
            builder: ImageRequest.Builder,
            loader: AppCompatImageView,
            view: ImageLoader,
        ) {
            builder.target(loader)
            view.enqueue(builder.build())
        }

        @JvmStatic
        @Throws(Exception::class)
        @Suppress("CognitiveComplexMethod")
        fun closeQuietly(closeable: AutoCloseable?) {
            // The parameter is typed AutoCloseable?, so every non-null argument matches the first
            // branch and has close() called, and any exception from close() propagates. A null
            // argument falls through to else and raises IllegalArgumentException.
            when (closeable) {
                is AutoCloseable -> closeable.close()
                is ExecutorService -> {
                    if (closeable !== ForkJoinPool.commonPool()) {
                        var terminated = closeable.isTerminated
                        if (!terminated) {
                            closeable.shutdown()
                            var interrupted = false
                            while (!terminated) {
                                try {
                                    terminated = closeable.awaitTermination(1, TimeUnit.DAYS)
                                } catch (e: InterruptedException) {
                                    if (!interrupted) {
                                        closeable.shutdownNow()
                                        interrupted = true
                                    }
                                }
                            }
                            if (interrupted) {
                                Thread.currentThread().interrupt()
                            }
                        }
                    }
                }
                is TypedArray -> closeable.recycle()
                is MediaMetadataRetriever -> closeable.release()
                else -> throw IllegalArgumentException()
            }
        }
    }
}
