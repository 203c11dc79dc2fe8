/*
 * Groups static helpers that each build or wire one piece of an SDK call or a string. Several
 * assemble an SdkObjectDescriptor builder field by field in argument order, then return the
 * builder, build it, or start struct serialization or deserialization with it. Others create one
 * deserializer per call for an error type, check the next JSON token before a collection, fill an
 * execution context and add middleware for a client operation, or append values to a
 * StringBuilder. No helper keeps state between calls; each works only on what it is given.
 */
package androidx.media3.extractor.text.webvtt

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import aws.sdk.kotlin.runtime.http.interceptors.AwsSpanInterceptor
import aws.sdk.kotlin.runtime.http.interceptors.businessmetrics.BusinessMetricsInterceptor
import aws.sdk.kotlin.runtime.http.middleware.AwsRetryHeaderMiddleware
import aws.sdk.kotlin.runtime.http.middleware.RecursionDetection
import aws.sdk.kotlin.services.cognitoidentity.model.InternalErrorException
import aws.sdk.kotlin.services.cognitoidentity.model.InvalidParameterException
import aws.sdk.kotlin.services.cognitoidentity.model.NotAuthorizedException
import aws.sdk.kotlin.services.cognitoidentity.model.ResourceNotFoundException
import aws.sdk.kotlin.services.cognitoidentity.model.TooManyRequestsException
import aws.sdk.kotlin.services.cognitoidentity.serde.InternalErrorExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentity.serde.InvalidParameterExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentity.serde.NotAuthorizedExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentity.serde.ResourceNotFoundExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentity.serde.TooManyRequestsExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.DefaultCognitoIdentityProviderClient
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningAttributes
import aws.smithy.kotlin.runtime.awsprotocol.AwsAttributes
import aws.smithy.kotlin.runtime.client.SdkClientOption
import aws.smithy.kotlin.runtime.collections.AttributesBuilder
import aws.smithy.kotlin.runtime.collections.e
import aws.smithy.kotlin.runtime.collections.f
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpOperationContext
import aws.smithy.kotlin.runtime.http.operation.ModifyRequestMiddleware
import aws.smithy.kotlin.runtime.http.operation.OperationMetrics
import aws.smithy.kotlin.runtime.http.operation.SdkHttpOperation
import aws.smithy.kotlin.runtime.http.operation.SdkOperationTelemetry
import aws.smithy.kotlin.runtime.net.url.UrlPath
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.json.JsonToken
import aws.smithy.kotlin.runtime.util.EnvironmentProvider
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID
import kotlin.jvm.internal.DefaultConstructorMarker

/** Shared helpers for descriptor building, error deserialization, client setup and string building. */
abstract class a_2 {
    companion object {
        /**
         * Adds the four descriptors to the caller's builder in argument order without building, so
         * the caller can keep adding fields before build.
         */
        @JvmStatic
        fun A(
            builder: SdkObjectDescriptor.Builder,
            descriptor: SdkFieldDescriptor,
            descriptor1: SdkFieldDescriptor,
            descriptor2: SdkFieldDescriptor,
            descriptor3: SdkFieldDescriptor
        ) {
            builder.field(descriptor)
            builder.field(descriptor1)
            builder.field(descriptor2)
            builder.field(descriptor3)
        }

        /**
         * When bit 0 of i is clear, provider must be non-null, since provider!! throws
         * NullPointerException on null; when the bit is set, provider is not read. Example: i = 1
         * takes the default branch, i = 2 uses provider.
         */
        @JvmStatic
        fun B(
            provider: EnvironmentProvider?,
            i: Int,
            marker: DefaultConstructorMarker?,
            s: String?,
            operation: SdkHttpOperation<*, *>
        ) {
            // Bit 0 of the mask selects the default environment provider
            val middleware: ModifyRequestMiddleware =
                if (i and 1 != 0) RecursionDetection() else RecursionDetection(provider!!)
            middleware.a(operation)
        }

        /**
         * Appends the four values in order; a null string or integer appends the text null, so
         * C(sb, "id=", null, 7, ";") adds "id=null7;".
         */
        @JvmStatic
        fun C(builder: StringBuilder, s: String?, s1: String?, integer: Int?, s2: String?) {
            builder.append(s)
            builder.append(s1)
            builder.append(integer)
            builder.append(s2)
        }

        /**
         * Appends the given span interceptor, then a fresh BusinessMetricsInterceptor, so the span
         * interceptor always comes first in the list.
         */
        @JvmStatic
        fun D(list: ArrayList<Any?>, interceptor: AwsSpanInterceptor) {
            list.add(interceptor)
            list.add(BusinessMetricsInterceptor())
        }

        /**
         * Adds the string length to both integers, e.g. a(2, 3, "abc") returns 8; a sum past
         * Int.MAX_VALUE wraps to a negative value.
         */
        @JvmStatic
        fun a(i: Int, i1: Int, s: String): Int {
            return s.length + i + i1
        }

        /**
         * Returns a new Bundle holding exactly one string entry under key s.
         */
        @JvmStatic
        fun b(s: String?, s1: String?): Bundle {
            val bundle = Bundle()
            bundle.putString(s, s1)
            return bundle
        }

        /**
         * Each of the five error helpers, c through g, creates a new deserializer for its
         * exception type on every call and returns what it produces from the call and the optional
         * byte payload.
         */
        @JvmStatic
        fun c(context: ExecutionContext, call: HttpCall, bs: ByteArray?): InternalErrorException {
            return InternalErrorExceptionDeserializer().deserialize(context, call, bs)
        }

        @JvmStatic
        fun d(context: ExecutionContext, call: HttpCall, bs: ByteArray?): InvalidParameterException {
            return InvalidParameterExceptionDeserializer().deserialize(context, call, bs)
        }

        @JvmStatic
        fun e(context: ExecutionContext, call: HttpCall, bs: ByteArray?): NotAuthorizedException {
            return NotAuthorizedExceptionDeserializer().deserialize(context, call, bs)
        }

        @JvmStatic
        fun f(context: ExecutionContext, call: HttpCall, bs: ByteArray?): ResourceNotFoundException {
            return ResourceNotFoundExceptionDeserializer().deserialize(context, call, bs)
        }

        @JvmStatic
        fun g(context: ExecutionContext, call: HttpCall, bs: ByteArray?): TooManyRequestsException {
            return TooManyRequestsExceptionDeserializer().deserialize(context, call, bs)
        }

        /**
         * Overwrites telemetry's d before the builder is made; the builder is new on each call, so
         * attributes from earlier calls never carry over.
         */
        @JvmStatic
        fun h(telemetry: SdkOperationTelemetry, d: OperationMetrics, s: String, s1: String): AttributesBuilder {
            telemetry.d = d
            val builder = AttributesBuilder()
            builder.b(s, s1)
            return builder
        }

        @JvmStatic
        fun i(companion: HttpBody.Companion, bs: ByteArray, s: String?): ByteArrayContent {
            return companion.a(bs)
        }

        /**
         * Builds a two-field descriptor in argument order and starts reading a JSON struct with
         * it.
         */
        @JvmStatic
        fun j(
            descriptor: SdkFieldDescriptor,
            descriptor1: SdkFieldDescriptor,
            deserializer: JsonDeserializer
        ): Deserializer.FieldIterator {
            val builder = SdkObjectDescriptor.Builder()
            builder.field(descriptor)
            builder.field(descriptor1)
            return deserializer.deserializeStruct(builder.build())
        }

        /**
         * Same five-field order as l, but returns the builder unbuilt so more fields can be added.
         */
        @JvmStatic
        fun k(
            descriptor: SdkFieldDescriptor,
            descriptor1: SdkFieldDescriptor,
            descriptor2: SdkFieldDescriptor,
            descriptor3: SdkFieldDescriptor,
            descriptor4: SdkFieldDescriptor
        ): SdkObjectDescriptor.Builder {
            val builder = SdkObjectDescriptor.Builder()
            builder.field(descriptor)
            builder.field(descriptor1)
            builder.field(descriptor2)
            builder.field(descriptor3)
            builder.field(descriptor4)
            return builder
        }

        /**
         * Builds the descriptor right away; k is the variant for when more fields must follow.
         */
        @JvmStatic
        fun l(
            descriptor: SdkFieldDescriptor,
            descriptor1: SdkFieldDescriptor,
            descriptor2: SdkFieldDescriptor,
            descriptor3: SdkFieldDescriptor,
            descriptor4: SdkFieldDescriptor
        ): SdkObjectDescriptor {
            val builder = SdkObjectDescriptor.Builder()
            builder.field(descriptor)
            builder.field(descriptor1)
            builder.field(descriptor2)
            builder.field(descriptor3)
            builder.field(descriptor4)
            return builder.build()
        }

        /**
         * Begins a struct on the given serializer with a two-field descriptor; the caller writes
         * the fields on the returned StructSerializer.
         */
        @JvmStatic
        fun m(
            descriptor: SdkFieldDescriptor,
            descriptor1: SdkFieldDescriptor,
            serializer: Serializer
        ): StructSerializer {
            val builder = SdkObjectDescriptor.Builder()
            builder.field(descriptor)
            builder.field(descriptor1)
            return serializer.beginStruct(builder.build())
        }

        /**
         * Passes s2 to the path builder's b and returns a new, empty JsonSerializer.
         */
        @JvmStatic
        fun n(builder: UrlPath.Builder, s: String?, s1: String?, s2: String): JsonSerializer {
            builder.b(s2)
            return JsonSerializer()
        }

        /**
         * Returns everything in builder, including text appended before this call, followed by the
         * RecyclerView's exceptionLabel.
         */
        @JvmStatic
        fun o(view: RecyclerView, builder: StringBuilder): String {
            builder.append(view.exceptionLabel())
            return builder.toString()
        }

        /**
         * Returns a new random UUID string on every call, so results from separate calls
         * practically never match.
         */
        @JvmStatic
        fun p(s: String?): String {
            return UUID.randomUUID().toString()
        }

        /**
         * Uses Kotlin's nullable string concatenation, so a null becomes the text null: q("a",
         * null, "b", "c") is "anullbc".
         */
        @JvmStatic
        fun q(s: String?, s1: String?, s2: String?, s3: String?): String {
            return s + s1 + s2 + s3
        }

        /**
         * Returns the builder's whole content, not just the new part, e.g. an empty builder with
         * "n=", 4, ";" gives "n=4;".
         */
        @JvmStatic
        fun r(builder: StringBuilder, s: String?, i: Int, s1: String?): String {
            builder.append(s)
            builder.append(i)
            builder.append(s1)
            return builder.toString()
        }

        /**
         * s must not be null, since the StringBuilder constructor throws NullPointerException on
         * null; the number follows s, e.g. s(5, "x", "y", null, "z") holds "x5ynullz".
         */
        @JvmStatic
        fun s(i: Int, s: String?, s1: String?, s2: String?, s3: String?): StringBuilder {
            return StringBuilder(s).append(i).append(s1).append(s2).append(s3)
        }

        /**
         * Consumes one token and throws DeserializationException, naming the expected and found
         * token classes, unless that token opens an array; the comparison is by exact class.
         */
        @JvmStatic
        fun t(descriptor: SdkFieldDescriptor, deserializer: JsonDeserializer): ArrayList<Any?> {
            val token = deserializer.a.nextToken()
            if (token.javaClass != JsonToken.BeginArray::class.java) {
                throw DeserializationException("expected ${JsonToken.BeginArray::class}; found ${token::class}")
            }
            return ArrayList()
        }

        /**
         * Same check as t, but the next token must open an object.
         */
        @JvmStatic
        fun u(descriptor: SdkFieldDescriptor, deserializer: JsonDeserializer): LinkedHashMap<Any?, Any?> {
            val token = deserializer.a.nextToken()
            if (token.javaClass != JsonToken.BeginObject::class.java) {
                throw DeserializationException("expected ${JsonToken.BeginObject::class}; found ${token::class}")
            }
            return LinkedHashMap()
        }

        /**
         * Wraps the message and cause in a DeserializationException carried by a failed Result
         * instead of throwing it.
         */
        @JvmStatic
        fun v(s: String?, e: Throwable?): Result<Nothing> {
            return Result.failure(DeserializationException(s, e))
        }

        /**
         * Stores an opaque colour packed by Color.rgb with full alpha, replacing any existing
         * entry for s; components are expected in 0 to 255, e.g. (255, 0, 0) stores 0xFFFF0000.
         */
        @JvmStatic
        fun w(i: Int, i1: Int, i2: Int, map: HashMap<String, Int>, s: String) {
            map.put(s, Color.rgb(i, i1, i2))
        }

        /**
         * Unlike r, the number comes last: x(3, "a", "b", "c", sb) appends "abc3".
         */
        @JvmStatic
        fun x(i: Int, s: String?, s1: String?, s2: String?, builder: StringBuilder) {
            builder.append(s)
            builder.append(s1)
            builder.append(s2)
            builder.append(i)
        }

        /**
         * Fills the context from the client's config and then attaches a new retry-header
         * middleware to the operation.
         */
        @JvmStatic
        fun y(
            client: DefaultCognitoIdentityProviderClient,
            context: ExecutionContext,
            s: String?,
            operation: SdkHttpOperation<*, *>
        ) {
            val config = client.a
            context.f(HttpOperationContext.a, null)
            context.f(HttpOperationContext.b, null)
            context.e(SdkClientOption.c, config.c)
            context.e(SdkClientOption.d, config.k)
            // The region is read once from config.d and stored under both AwsAttributes.a and
            // AwsSigningAttributes.a, so both keys hold the same value.
            val region = config.d
            context.f(AwsAttributes.a, region)
            context.f(AwsSigningAttributes.a, region)
            // Fixes the signing service name for this client's operations.
            context.e(AwsSigningAttributes.d, "cognito-idp")
            context.e(AwsSigningAttributes.f, config.g)
            val middleware = AwsRetryHeaderMiddleware<Any>()
            middleware.b(operation)
        }

        /**
         * Begins a struct on the serializer with a four-field descriptor in argument order.
         */
        @JvmStatic
        fun z(
            descriptor: SdkFieldDescriptor,
            descriptor1: SdkFieldDescriptor,
            descriptor2: SdkFieldDescriptor,
            descriptor3: SdkFieldDescriptor,
            serializer: JsonSerializer
        ) {
            val builder = SdkObjectDescriptor.Builder()
            builder.field(descriptor)
            builder.field(descriptor1)
            builder.field(descriptor2)
            builder.field(descriptor3)
            serializer.beginStruct(builder.build())
        }
    }
}
