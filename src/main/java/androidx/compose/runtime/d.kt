/*
 * Packs many unrelated zero-argument callbacks into one Function0 class. Field a picks the branch
 * that invoke runs, and b and c hold the two captured values, which that branch casts to the types
 * it expects. A creator must pair each selector with values of the matching types, or the casts
 * throw ClassCastException when the callback runs. The branches cover Compose slot-table work,
 * WorkManager and DataStore calls, AWS and connection log messages, kotlinx.serialization
 * descriptor and name-map building, and app UI handlers. No state is shared between instances, and
 * any selector outside 0 to 28 takes the final branch.
 */
package androidx.compose.runtime

import android.content.Context
import android.view.LayoutInflater

import androidx.activity.b_2
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.runtime.tooling.ObjectLocation
import androidx.datastore.DataStoreSingletonDelegate
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.controllers.BaseConstraintController
import androidx.work.impl.constraints.controllers.`BaseConstraintController$track$1$listener$1`

import aws.sdk.kotlin.runtime.auth.credentials.profile.LeafProvider
import aws.sdk.kotlin.runtime.auth.credentials.profile.ProfileChain
import aws.sdk.kotlin.runtime.config.imds.EC2MetadataError
import aws.smithy.kotlin.runtime.client.region.RegionProvider
import aws.smithy.kotlin.runtime.http.HttpStatusCode

import com.amplifyframework.auth.cognito.CredentialStoreClient
import com.amplifyframework.statemachine.codegen.events.CredentialStoreEvent
import com.clevertap.android.pushtemplates.TemplateRenderer
import com.clevertap.android.pushtemplates.media.TemplateMediaManager
import com.clevertap.android.pushtemplates.media.TemplateRepository
import com.alnonia.alnonia.IDNApp

import io.ktor.http.Url
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig

import java.util.UUID

import kotlinx.coroutines.Job
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.a_2
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.JsonNamingStrategy

import lambdas.CapturingFunction1

import media.idn.core.databinding.ViewOnboardingItemBinding
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.onboarding.FeatureOnboardingDataView
import media.idn.core.util.appsflyer.IDNAppsFlyer
import media.idn.explore.presentation.topic.TopicDataView
import media.idn.explore.presentation.topic.TopicsAdapter
import media.idn.inappbrowser.presentation.InAppBrowserIntent
import media.idn.inappbrowser.presentation.InAppBrowserViewModel
import media.idn.live.databinding.FragmentLiveRoomAudienceBinding
import media.idn.live.eventTracker.LiveProfileWaitingRoomTracker
import media.idn.live.eventTracker.LiveRoomAudienceTracker
import media.idn.live.presentation.plus.audience.LivePlusRoomAudienceFragment
import media.idn.live.presentation.plus.audience.LivePlusRoomAudienceViewState
import media.idn.live.presentation.profile.LiveProfileDataView
import media.idn.live.presentation.profile.LiveProfileFragment
import media.idn.live.presentation.profile.LiveProfileIntent
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.live.presentation.room.audience.LiveRoomMode
import media.idn.videoPlayer.ExoVideoPlayerView
import media.idn.videoPlayer.databinding.IdnSubtitleBinding

import okhttp3.Connection

/**
 * Each instance is immutable, and the same captured pair gives the same branch on every call.
 */
class d(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Function0<Any?> {
   override operator fun invoke(): Any? {
      when (this.a) {
         0 -> {
            val composer = this.b as ComposerImpl
            val stateRef = this.c as MovableContentStateReference
            // Passes three fields of the captured reference to Z, plus a fixed true, and returns
            // Unit.
            composer.Z(stateRef.a, stateRef.g, stateRef.b, true)
            return Unit
         }
         1 -> {
            val stateSet = this.b as MutableScatterSet<*>
            val composition = this.c as ControlledComposition
            val elements = stateSet.b
            val metadata: LongArray = stateSet.a
            // The last metadata word sits at size minus 2, so an array of fewer than two words
            // makes lastIndex negative and nothing is visited.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
               var index = 0
               while (true) {
                  var slot = metadata[index]
                  // skip metadata words whose eight slots are all empty or deleted
                  if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                     // Computes 8 for every word before the last and 7 for the last. For index 0
                     // and lastIndex 2, (0 - 2).inv() is 1, which shifts to 0 and gives 8. At
                     // index == lastIndex, 0.inv() is -1, which shifts to 1 and gives 7.
                     val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                     for (bit in 0 until slotCount) {
                        // a low byte below 0x80 marks a full slot
                        if ((slot and 0xffL) < 128L) {
                           // Word index times 8 plus the byte position gives the element slot. For
                           // word 2 and bit 3, that is element 19.
                           composition.q(elements[(index shl 3) + bit])
                        }
                        slot = slot shr 8
                     }
                     // A partial word can only be the last one, so the loop ends there.
                     if (slotCount != 8) {
                        break
                     }
                  }
                  if (index == lastIndex) {
                     break
                  }
                  index++
               }
            }
            return Unit
         }
         2 -> {
            val compositionErrorContextImpl = this.b as CompositionErrorContextImpl
            val instance = this.c
            val composer = compositionErrorContextImpl.a
            val slotTable = composer.c
            // When the composer's C flag is false, no search is made and the result is an empty
            // list.
            if (!composer.C) {
               return emptyList<Any?>()
            }
            var objectLocation: ObjectLocation? = null
            val reader = slotTable.c()
            try {
               var groupIndex = 0
               // Scans groups in order and stops at the first match, so an instance held in
               // several places resolves to its lowest group index.
               search@ while (groupIndex < slotTable.b) {
                  if (reader.l(groupIndex)) {
                     val node = reader.n(groupIndex)
                     // Matches either the instance itself or a RememberObserverHolder whose a
                     // field is that instance. A match on the group's node records a null slot.
                     if (node === instance || (node as? RememberObserverHolder)?.a === instance) {
                        objectLocation = ObjectLocation(groupIndex, null)
                        break
                     }
                  }

                  val groups = reader.b
                  val dataStart = androidx.compose.runtime.c(groupIndex, groups)
                  val nextGroup = groupIndex + 1
                  // Each group takes five ints in reader.b. The data end comes from offset 4 of
                  // the next group's record, or from reader.e for the last group, minus the start
                  // given by c. For example, a start of 10 and a next value of 13 give 3 slots.
                  val slotCount = (if (nextGroup < reader.c) groups[nextGroup * 5 + 4] else reader.e) - dataStart
                  var slotIndex = 0
                  while (slotIndex < slotCount) {
                     val value = reader.h(groupIndex, slotIndex)
                     if (value === instance || (value as? RememberObserverHolder)?.a === instance) {
                        objectLocation = ObjectLocation(groupIndex, slotIndex)
                        break@search
                     }
                     slotIndex++
                  }

                  groupIndex++
               }
            } finally {
               // Sits in finally so that the reader's c call runs even if the search throws.
               reader.c()
            }

            if (objectLocation != null) {
               val group = objectLocation.a
               val slot = objectLocation.b
               // The C flag is checked again, and a second reader is opened only for the trace.
               val trace = if (!composer.C) {
                  emptyList()
               } else {
                  val traceReader = slotTable.c()
                  try {
                     androidx.compose.runtime.tooling.c(traceReader, group, slot)
                  } finally {
                     traceReader.c()
                  }
               }
               // The composer's b0 list comes first, then the trace for the found group and slot.
               return composer.b0() + trace
            } else {
               return emptyList<Any?>()
            }
         }
         3 -> {
            return SharedPreferencesMigration.a(this.b as Context, this.c as String)
         }
         4 -> {
            return PreferenceDataStoreSingletonDelegate.a(this.b as Context, this.c as PreferenceDataStoreSingletonDelegate)
         }
         5 -> {
            val baseConstraintController = this.b as BaseConstraintController
            val listener = this.c as `BaseConstraintController$track$1$listener$1`
            val tracker = baseConstraintController.a
            synchronized(tracker.c) {
               // d() runs only when this removal actually took a listener out and left the set
               // empty. Removing an absent listener, or one of several, does nothing more.
               if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                  tracker.d()
               }
            }
            return Unit
         }
         6 -> {
            val workManagerImpl = this.b as WorkManagerImpl
            val id = this.c as UUID
            val database = workManagerImpl.d
            // The database call runs first, and the schedulers are then given the manager's c, d
            // and f.
            database.t(b_2(28, workManagerImpl, id))
            Schedulers.b(workManagerImpl.c, workManagerImpl.d, workManagerImpl.f)
            return Unit
         }
         7 -> {
            val source = this.c as ProfileChain
            val builder = StringBuilder("Resolving credentials from ")
            val leaf: LeafProvider = source.a
            // The when has no else branch, so it must cover every LeafProvider subtype. The text
            // it picks is appended to a fixed prefix.
            val description = when (leaf) {
               is LeafProvider.NamedSource -> "named source " + leaf.a
               is LeafProvider.AccessKey -> "static credentials"
               is LeafProvider.WebIdentityTokenRole -> "web identity token"
               is LeafProvider.SsoSession -> "single sign-on (session)"
               is LeafProvider.LegacySso -> "single sign-on (legacy)"
               is LeafProvider.Process -> "process"
            }

            return builder.append(description).toString()
         }
         8 -> {
            return "IMDS error: statusCode=${this.b as HttpStatusCode}; ${(this.c as EC2MetadataError).message}"
         }
         9 -> {
            return "resolved region (${this.b as String}) from ${this.c as RegionProvider} "
         }
         10 -> {
            return "unable to load region from ${this.b as RegionProvider}: ${(this.c as Exception).message}"
         }
         11 -> {
            return "Launched coroutine ${this.b as Job} to monitor ${this.c as Connection}"
         }
         12 -> {
            return CredentialStoreClient.b(this.b as CredentialStoreClient, this.c as CredentialStoreEvent)
         }
         13 -> {
            val context = this.b as Context
            val renderer = this.c as TemplateRenderer
            // The repository is built from the context and the renderer's b field.
            return TemplateMediaManager(TemplateRepository(context, renderer.b))
         }
         14 -> {
            val context = this.b as Context
            val playerView = this.c as ExoVideoPlayerView
            // The layout is inflated against playerView for its layout params, but with
            // attachToRoot false, so the returned root is not added to playerView here.
            val binding = IdnSubtitleBinding.bind(
               LayoutInflater.from(context).inflate(2131558634, playerView, false)
            )
            return binding.root
         }
         15 -> {
            return Url.g(this.b as List<*>, this.c as Url)
         }
         16 -> {
            return WebSocketExtensionsConfig.b(this.b as WebSocketExtensionFactory<*, *>, this.c as Function1<*, *>)
         }
         17 -> {
            return DataStoreSingletonDelegate.a(this.b as DataStoreSingletonDelegate<*>, this.c as Context)
         }
         18 -> {
            val serialName = this.b as String
            val serializer = this.c as SealedClassSerializer<*>
            // Builds a sealed polymorphic descriptor with no type-parameter descriptors, and the
            // subclass elements come from the a_2 builder.
            return buildSerialDescriptor(
               serialName,
               PolymorphicKind.SEALED,
               *emptyArray<SerialDescriptor>(),
               builder = a_2(serializer, 0)
            )
         }
         19 -> {
            val serializer = this.b as EnumSerializer<*>
            val serialName = this.c as String
            // A descriptor already held in b is returned as is. Otherwise a new one with one
            // element per enum constant is built and returned directly.
            var descriptor: SerialDescriptor? = serializer.b
            if (descriptor == null) {
               val values = serializer.a
               val enumDescriptor = EnumDescriptor(serialName, values.size)
               descriptor = enumDescriptor
               for (value in values) {
                  // Names are added in the order of serializer.a, so element indexes follow that
                  // array.
                  enumDescriptor.j(value.name, false)
               }
            }
            return descriptor
         }
         20 -> {
            val serialName = this.b as String
            val serializer = this.c as ObjectSerializer<*>
            return buildSerialDescriptor(
               serialName,
               StructureKind.OBJECT,
               *emptyArray<SerialDescriptor>(),
               builder = CapturingFunction1(serializer, 24)
            )
         }
         21 -> {
            val descriptor = this.b as SerialDescriptor
            val json = this.c as Json
            val names = LinkedHashMap<String, Int>()
            // Lowercasing applies only to enum descriptors, and only when json.a.n is set.
            val ignoreCase = json.a.n && descriptor.kind == SerialKind.ENUM
            val namingStrategy: JsonNamingStrategy? = kotlinx.serialization.json.internal.g(descriptor, json)
            val elementsCount = descriptor.elementsCount
            for (elementIndex in 0 until elementsCount) {
               val jsonNamesList = ArrayList<JsonNames>()
               for (annotation in descriptor.getElementAnnotations(elementIndex)) {
                  if (annotation is JsonNames) {
                     jsonNamesList.add(annotation)
                  }
               }

               // Uses alternative names only when exactly one JsonNames annotation is present.
               // With none, or with several, singleOrNull yields null and no alternatives are
               // added.
               val jsonNames = jsonNamesList.singleOrNull()
               if (jsonNames != null) {
                  for (alternativeName in jsonNames.names) {
                     val key = if (ignoreCase) alternativeName.lowercase() else alternativeName
                     kotlinx.serialization.json.internal.a(names, descriptor, key, elementIndex)
                  }
               }

               // In ignoreCase mode the naming strategy is not consulted. For element userName
               // with JsonNames("user_name"), the keys are user_name and username, both mapping to
               // the element's index.
               val strategyName: String? = if (ignoreCase) {
                  descriptor.getElementName(elementIndex).lowercase()
               } else if (namingStrategy != null) {
                  namingStrategy.a(descriptor.getElementName(elementIndex), descriptor)
               } else {
                  null
               }

               if (strategyName != null) {
                  kotlinx.serialization.json.internal.a(names, descriptor, strategyName, elementIndex)
               }
            }
            // Returns the shared empty map when no names were collected, rather than the empty
            // LinkedHashMap.
            return if (names.isEmpty()) emptyMap<String, Int>() else names
         }
         22 -> {
            val descriptor = this.b as SerialDescriptor
            val strategy = this.c as JsonNamingStrategy
            val elementsCount = descriptor.elementsCount
            // Position i holds the strategy's name for element i. An element count of zero gives
            // an empty array.
            val serialNames = arrayOfNulls<String>(elementsCount)
            for (elementIndex in 0 until elementsCount) {
               serialNames[elementIndex] = strategy.a(descriptor.getElementName(elementIndex), descriptor)
            }
            return serialNames
         }
         23 -> {
            val binding = this.b as ViewOnboardingItemBinding
            val item = this.c as FeatureOnboardingDataView
            binding.animationView.setAnimationFromUrl(item.imageUrl)
            // Starts g on the animation view only after the URL is set.
            binding.animationView.g()
            return Unit
         }
         24 -> {
            val appsFlyer = this.b as IDNAppsFlyer
            val app = this.c as IDNApp
            return appsFlyer.appsFlyerLib.getAppsFlyerUID(app)
         }
         25 -> {
            val adapter = this.b as TopicsAdapter
            val topic = this.c as TopicDataView
            val listener = adapter.onTopicClick
            // Without a registered click listener, the tap is ignored.
            if (listener != null) {
               listener.invoke(topic)
            }

            return Unit
         }
         26 -> {
            val viewModel = this.b as InAppBrowserViewModel
            val url = this.c as String
            viewModel.processIntent(InAppBrowserIntent.Load(url))
            return Unit
         }
         27 -> {
            val fragment = this.b as LivePlusRoomAudienceFragment
            val room = this.c as LiveRoomAudienceDataView.Room
            // The current state must be a LivePlusRoomAudienceViewState, or the cast throws before
            // anything is tracked.
            val roomMode: LiveRoomMode = (fragment.viewModel.currentState() as LivePlusRoomAudienceViewState).roomMode
            IDNFirebaseAnalytics.trackEvent(LiveRoomAudienceTracker.ClickExit(room, roomMode))
            // The exit event is logged first. The activity is finished only if the fragment is
            // still attached to one.
            val activity = fragment.activity
            if (activity != null) {
               activity.finish()
            }

            return Unit
         }
         28 -> {
            val binding = this.b as FragmentLiveRoomAudienceBinding
            val fragment = this.c as LivePlusRoomAudienceFragment
            // A single toggle result drives both the gift manager and the landscape button, so the
            // two stay in step.
            val toggled = binding.toggleView.toggle()
            val manager = fragment.giftSuggestionManager
            if (manager != null) {
               manager.onToggleChanged(toggled)
            }
            val landscapeContainer = binding.landscapeContainer
            landscapeContainer.toggleButton.isActivated = toggled
            return Unit
         }
         else -> {
            val room = this.b as LiveProfileDataView.ScheduledLiveRoom
            val fragment = this.c as LiveProfileFragment
            // Tracks the share click before the view model handles the share intent.
            IDNFirebaseAnalytics.trackEvent(LiveProfileWaitingRoomTracker.ClickShare(room))
            fragment.viewModel.processIntent(LiveProfileIntent.OpenShareLiveScheduled(room))
            return Unit
         }
      }
   }
}
