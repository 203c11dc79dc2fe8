/*
 * Builds a new ComponentBundle on each invoke by creating one SdkEnvironment from the held context
 * and configuration, then wiring its parts into providers. The environment's store feeds both
 * StoreBinding and StoreReader. Its state object feeds two StateBinding instances, one bound to
 * the store and one with null. The state binding leads through StateProvider into
 * MetadataProvider, while the platform services and sources go into SignalCollector. The bucket
 * logic and request inputs go into RequestBuilder. Those three, plus the environment's state and
 * sharedSource, make up the bundle.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Configuration

internal class ComponentFactory2(
    private val contextHolder: ApplicationContextHolder,
    private val configuration: Configuration
) : () -> ComponentBundle {
    override fun invoke(): ComponentBundle {
        val environment = SdkEnvironment(
            contextHolder.context,
            configuration.d + listOf(configuration.b),
            configuration.a,
            configuration.c,
            configuration.e,
            configuration.f,
            configuration.g
        )
        val factoryA = environment.store
        // The same store is passed in both store positions of StoreBinding.
        val factoryB = StoreBinding(factoryA, factoryA, true)
        val factoryC = environment.state
        val factoryD = StateBinding(factoryC, factoryB)
        val appUuidFactory = environment.configFlag
        // configFlag is shared: StateProvider gets it here, and MetadataProvider receives the same
        // value again below.
        val factory2 = StateProvider(factoryD, appUuidFactory)
        val timestampMillisFactory = environment.configList
        val timezoneOffsetSecondsFactory = environment.configText
        val firstInstallTimeFactory = environment.secondaryLabel
        val androidVersionFactory = environment.primaryLabel
        val dateStringFactory = environment.configExtraList
        val factory1 = MetadataProvider(
            factory2,
            timestampMillisFactory,
            timezoneOffsetSecondsFactory,
            firstInstallTimeFactory,
            androidVersionFactory,
            appUuidFactory,
            dateStringFactory
        )

        // Worker is created fresh per invoke rather than taken from the environment.
        val factoryF = Worker()
        val factoryG = WorkerSource(factoryF)
        val factoryH = environment.contentResolver
        val factoryI = ContentSettingsSource(factoryH)
        val factoryJ = StaticSource()
        val factoryK = ContentQuerySource(factoryH)
        val factoryL = environment.packageManager
        val factoryM = PackageSource(factoryL)
        val factoryN = environment.sensorManager
        val factoryO = environment.taskRunner
        val factoryP = SensorSource(factoryN, factoryO)
        val factoryQ = environment.userManager
        val factoryR = UserSource(factoryQ)
        val factoryS = environment.deviceSource
        val factoryT = environment.platformSource
        val factoryU = environment.runtimeSource
        val factoryV = environment.systemSource
        val factoryW = environment.hardwareSource
        val factoryX = environment.softwareSource
        val factoryY = environment.environmentSource
        val factoryZ = environment.contextSource
        val factoryAA = environment.telephonyHolder
        val factoryAAB = environment.sharedSource
        val factoryAC = environment.featureSource
        val factoryAD = environment.propertySource
        val factoryAE = environment.statusSource
        val factoryAF = environment.detailSource
        val factoryAG = environment.traitSource
        val factoryAH = environment.locationSource
        val factory3 = SignalCollector(
            factoryM,
            factoryP,
            factoryR,
            androidVersionFactory,
            factoryS,
            factoryT,
            factoryG,
            factoryI,
            factoryJ,
            factoryK,
            factoryO,
            factoryU,
            factoryV,
            factoryW,
            factoryX,
            factoryY,
            factoryZ,
            factoryAA,
            factoryAAB,
            factoryAC,
            factoryAD,
            factoryAE,
            factoryAF,
            factoryAG,
            factoryAH
        )
        // A second StateBinding over the same state, this one with no store binding, feeds the
        // bucket path instead of the metadata path.
        val factoryAI = StateBinding(factoryC, null)
        val factoryAJ = environment.bucketSeed
        val factoryAK = environment.bucketRange
        // The configText and secondaryLabel values given to MetadataProvider are reused here, so
        // both consumers read the same sources.
        val factoryAL = BucketCalculator(factoryAJ, timezoneOffsetSecondsFactory, firstInstallTimeFactory, factoryAK)
        val factoryAM = BucketProvider(factoryAI, factoryAL)
        val factoryAN = StoreReader(factoryA)
        val factoryAO = StoreReaderSource(factoryAN)
        val factoryAP = environment.requestSource
        // taskRunner is read again here; SensorSource and SignalCollector above received the same
        // property.
        val factoryAQ = environment.taskRunner
        val factoryAR = environment.settingsSource
        val factory4 = RequestBuilder(factoryAM, factoryAP, factoryAO, factoryAQ, factoryAR)
        // state and sharedSource are read again so the bundle exposes them directly alongside the
        // built components.
        val factoryAS = environment.state
        val factoryAT = environment.sharedSource
        return ComponentBundle(factory1, factory3, factory4, factoryAS, factoryAT)
    }
}
