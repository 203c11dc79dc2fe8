package link.idn.lifestream

import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import link.idn.lifestream.config.Config
import link.idn.lifestream.di.DependencyContainer
import link.idn.lifestream.domain.model.LifestreamConfig
import link.idn.lifestream.domain.model.LinkRequestBuilder

object Lifestream {

    internal var initJob: Job? = null
    private var debug: Boolean = false
    internal val containerAtomic = atomic<DependencyContainer?>(null)
    private val configAtomic = atomic<LifestreamConfig?>(null)
    private val initializedAtomic = atomic(false)
    private val initializingAtomic = atomic(false)
    internal val pendingConfigAtomic = atomic<Triple<String, String, String>?>(null)
    internal val initMutex = Mutex()
    private val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Reading logger creates the dependency container on first use, so any log call can trigger
     * DependencyContainer.create().
     */
    internal val logger by lazy { ensureContainer().logger }

    /**
     * Apply saved configuration to the SDK state
     */
    private fun applySavedConfig(config: LifestreamConfig) {
        configAtomic.value = config
        initializedAtomic.value = true
        logger.i { "Loaded saved config for organization: ${config.organization} (${config.organizationId})" }
    }

    /**
     * Cancel any previous initialization job
     */
    private fun cancelPreviousInitialization() {
        // configure is not a suspend function, so this blocks the calling thread. If an
        // initPlatform call holds initMutex, this waits until that call returns before cancelling.
        runBlocking {
            initMutex.lock()
            try {
                initJob?.cancel()
                initJob = null
            } finally {
                initMutex.unlock()
            }
        }
    }

    /**
     * Ensure dependency container is initialized
     */
    private fun ensureContainer(): DependencyContainer {
        val existing = containerAtomic.value
        if (existing != null) return existing

        // Two threads may both get here and each build a container. Only the one that wins the
        // compareAndSet is kept and the other is dropped, so every caller gets the same instance.
        val newContainer = DependencyContainer.create()
        return if (containerAtomic.compareAndSet(null, newContainer)) {
            newContainer
        } else {
            containerAtomic.value!!
        }
    }

    /**
     * Ensure SDK is fully initialized or attempt to initialize it
     */
    private suspend fun ensureInitialized(): Result<Unit> {
        if (initializedAtomic.value) {
            logger.v { "SDK already initialized" }
            return Result.success(Unit)
        }

        // After configure, the pending triple is set and stored config has been cleared, so saved
        // config is only read when configure was never called in this process.
        if (pendingConfigAtomic.value == null) {
            logger.d { "No pending config, attempting to load saved config" }
            loadSavedConfig()

            // loadSavedConfig may leave the SDK uninitialized. In that case the pending config is
            // the fallback, and with no pending config it fails with NotInitializedError.
            if (initializedAtomic.value) {
                return Result.success(Unit)
            }
        }

        return initializeFromPendingConfig()
    }

    /**
     * Extract slug from full URL
     */
    private fun extractSlug(url: String, config: LifestreamConfig): String {
        // Callers validate the URL first. If the prefix were missing, the URL would come back
        // unchanged.
        return url.removePrefix(slugBaseUrl(config.organization))
    }

    /**
     * Fetch organization data and save configuration
     */
    private suspend fun fetchAndSaveOrganization(
        container: DependencyContainer,
        appId: String,
        secretKey: String,
        organization: String
    ): Result<Unit> {
        // mapCatching turns an exception from saveConfig into a failure. The in-memory config and
        // the initialized flag are set only after the save has returned.
        val result = container.organizationRepository.getOrganizationBySlug(organization).mapCatching { org ->
            val newConfig = LifestreamConfig(
                appId = appId,
                secretKey = secretKey,
                organization = organization,
                organizationId = org.id
            )
            container.configRepository.saveConfig(newConfig)
            configAtomic.value = newConfig
            initializedAtomic.value = true
            logger.i { "Lifestream initialized successfully for organization: $organization (${org.id})" }
        }

        result.onFailure { error ->
            resetState()
            logger.e(error) { "Failed to initialize Lifestream for organization: $organization" }
        }

        return result
    }

    /**
     * Get initialized config or perform initialization
     */
    private suspend fun getInitializedConfig(): Result<LifestreamConfig> {
        // config is read after ensureInitialized succeeds. If it was cleared in between, the
        // caller gets NotInitializedError.
        return ensureInitialized().fold(
            onSuccess = { config?.let { Result.success(it) } ?: Result.failure(NotInitializedError()) },
            onFailure = { Result.failure(it) }
        )
    }

    /**
     * Handle invalid or missing config
     */
    private suspend fun handleInvalidConfig(config: LifestreamConfig?) {
        // A stored config with an empty organizationId is deleted, so the next load does not pick
        // it up again.
        if (config != null && config.organizationId.isEmpty()) {
            logger.w { "Saved config missing organizationId, will re-initialize" }
            ensureContainer().configRepository.clearConfig()
        } else {
            logger.w { "No saved configuration found" }
        }
        configAtomic.value = null
        initializedAtomic.value = false
    }

    /**
     * Initialize the platform under the init lock, fetching the organization metadata
     * unless the SDK is already initialized or an initialization is in progress.
     */
    private suspend fun initPlatform(
        appId: String,
        secretKey: String,
        organization: String
    ): Result<Unit> {
        return initMutex.withLock {
            when {
                // Checked first, so a finished initialization succeeds even if a later call
                // arrives while the flag is set.
                initializedAtomic.value -> {
                    logger.v { "Platform already initialized" }
                    Result.success(Unit)
                }

                // This returns a failure instead of waiting for the running attempt to finish.
                initializingAtomic.value -> {
                    logger.w { "Initialization already in progress, skipping duplicate call" }
                    Result.failure(IllegalStateException("Initialization in progress"))
                }

                else -> {
                    // The organization fetch runs while initMutex is held. loadSavedConfig,
                    // resetConfiguration and cancelPreviousInitialization all wait for it to
                    // finish.
                    performInitialization(appId, secretKey, organization)
                }
            }
        }
    }

    /**
     * Initialize from pending config
     */
    private suspend fun initializeFromPendingConfig(): Result<Unit> {
        val pending = pendingConfigAtomic.value
        return if (pending != null) {
            // The order appId, secretKey, organization matches the Triple built in
            // resetConfiguration.
            val (appId, secretKey, organization) = pending
            initPlatform(appId, secretKey, organization)
        } else {
            logger.e { "SDK not initialized and no config available" }
            Result.failure(NotInitializedError())
        }
    }

    /**
     * Check if config is valid (has organizationId)
     */
    private fun isValidConfig(config: LifestreamConfig?): Boolean {
        return config != null && config.organizationId.isNotEmpty()
    }

    /**
     * Load saved configuration
     */
    private suspend fun loadSavedConfig() {
        initMutex.withLock {
            // Checked again under the lock because another coroutine may have finished
            // initializing while this one waited.
            if (!initializedAtomic.value) {
                logger.d { "Loading saved configuration" }
                val savedConfig = ensureContainer().configRepository.getConfig()
                if (isValidConfig(savedConfig)) {
                    // isValidConfig returned true, so savedConfig is non-null here.
                    applySavedConfig(savedConfig!!)
                } else {
                    handleInvalidConfig(savedConfig)
                }
            }
        }
    }

    /**
     * Perform the actual initialization
     */
    private suspend fun performInitialization(
        appId: String,
        secretKey: String,
        organization: String
    ): Result<Unit> {
        // Set under initMutex, since initPlatform is the only caller.
        initializingAtomic.value = true

        logger.d { "Initializing platform for organization: $organization" }

        try {
            val container = ensureContainer()

            // Set initial config without organizationId
            configAtomic.value = LifestreamConfig(appId, secretKey, organization)

            return fetchAndSaveOrganization(container, appId, secretKey, organization)
        } finally {
            // Runs on success, failure and cancellation alike, so an interrupted attempt never
            // leaves the in-progress flag set.
            initializingAtomic.value = false
        }
    }

    /**
     * Reset configuration state
     */
    private fun resetConfiguration(appId: String, secretKey: String, organization: String) {
        runBlocking {
            initMutex.withLock {
                // Stored before the state reset, so a later createLink or resolveDeeplink can
                // initialize from these values if the background job fails.
                pendingConfigAtomic.value = Triple(appId, secretKey, organization)
                containerAtomic.value?.configRepository?.clearConfig()
                resetState()
                logger.v { "Configuration state reset" }
            }
        }
    }

    /**
     * Reset SDK state
     */
    internal fun resetState() {
        configAtomic.value = null
        initializedAtomic.value = false
        initializingAtomic.value = false
    }

    /**
     * Start background initialization coroutine
     */
    private fun startBackgroundInitialization(appId: String, secretKey: String, organization: String) {
        // The Result is not read here. A failed attempt leaves initializedAtomic false, so the
        // next public call retries from the pending config. SupervisorJob keeps one failed job
        // from cancelling backgroundScope.
        initJob = backgroundScope.launch {
            initPlatform(appId, secretKey, organization)
        }
    }

    /**
     * Validate deeplink URL format
     */
    private fun validateDeeplinkUrl(url: String, config: LifestreamConfig): Result<Unit> {
        val baseUrl = slugBaseUrl(config.organization)

        // For example, with base B, the URL B + "abc" passes with slug "abc", while a URL equal to
        // B alone fails with MissingSlugError.
        if (!url.startsWith(baseUrl)) {
            logger.w { "Invalid URL: expected base URL $baseUrl" }
            return Result.failure(InvalidUrlError(baseUrl))
        }

        val slug = url.removePrefix(baseUrl)
        if (slug.isEmpty()) {
            logger.w { "Missing slug in URL: $url" }
            return Result.failure(MissingSlugError())
        }

        return Result.success(Unit)
    }

    /**
     * Url that we will use throughout the sdk, based on given organization
     */
    internal fun buildBaseUrl(): String {
        val org = config?.organization

        // With no config set, this uses Config.BASE_URL with any trailing slash removed.
        return org?.let { baseUrlFor(it) } ?: ensureNoTrailingSlash(Config.BASE_URL)
    }

    /**
     * Configure the Lifestream SDK with organization details. This sets up the SDK to run in the background and fetch necessary information.
     *
     * @param appId Your app's unique identifier.
     * @param secretKey Your secret key for authentication.
     * @param organization Your organization's slug.
     * @param isDebug Whether to enable debug mode.
     */
    fun configure(
        appId: String,
        secretKey: String,
        organization: String,
        isDebug: Boolean = false
    ) {
        // Set before the first log call below, which is also where the container gets created.
        debug = isDebug // Set debug mode from parameter

        logger.d { "Configuring Lifestream SDK for organization: $organization" }

        // Cancel, reset, then start. The reset runs only after any earlier initPlatform has
        // released initMutex, so its results are cleared before the new job begins.
        cancelPreviousInitialization()
        resetConfiguration(appId, secretKey, organization)
        startBackgroundInitialization(appId, secretKey, organization)
    }

    /**
     * Create a short shareable Lifestream link. The SDK may attempt to initialize if not already done.
     * This operation is perfomed asynchronously and calls the success/failure api to handle result
     *
     * @param prefix An optional date-time prefix to be prepended to the generated slug.
     * @param onSuccess A closure that is called with the created Lifestream link URL on success.
     * @param onError A closure that is called with an error if link creation fails.
     * @param builder A block that allows you to customize the link’s metadata, UTM parameters, etc.
     */
    suspend fun createLink(
        prefix: String? = null,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit,
        builder: LinkRequestBuilder.() -> Unit
    ) {
        createLink(prefix, builder)
            .onSuccess { onSuccess(it) }
            .onFailure { onError(it) }
    }

    /**
     * Create a short shareable Lifestream link
     * This operation is performed asynchronously. If this function is called before the SDK has been initialized, it will attempt to initialize first.
     * @param prefix An optional date-time prefix to be prepended to the generated slug.
     * @param builder A block that allows you to customize the link’s metadata, UTM parameters, etc.
     *
     */
    suspend fun createLink(
        prefix: String? = null,
        builder: LinkRequestBuilder.() -> Unit
    ): Result<String> {
        logger.d { "Creating link with prefix: ${prefix ?: "default"}" }
        return getInitializedConfig().fold(
            onSuccess = { cfg ->
                ensureContainer().createLinkUseCase(prefix) {
                    builder()
                    // Assigned after builder() runs, so a value set by the caller's block is
                    // always replaced by the configured organization.
                    orgId = cfg.organizationId
                }
                    .fold(onSuccess = { link ->
                        val fullUrl = "${slugBaseUrl(cfg.organization)}${link.slug}"
                        logger.i { "Link created successfully: $fullUrl" }
                        return Result.success(fullUrl)
                    }, onFailure = { error ->
                        logger.e(error) { "Failed to create link" }
                        return Result.failure(error)
                    })
            }, onFailure = { error ->
                logger.e { "Failed to create link: SDK not initialized" }
                return Result.failure(error)
            }
        )

    }

    /**
     * Retrieves the current configuration for the Lifestream SDK.
     * @return a [LifestreamConfig] containing the current configuration
     */
    internal val config: LifestreamConfig?
        get() = configAtomic.value

    /**
     * Retrieves the organization ID for the Lifestream SDK.
     * @return a [String] containing the organization ID
     */
    fun getOrganizationId(): String? = config?.organizationId

    /**
     * Checks if the Lifestream SDK is in debug mode.
     * @return a [Boolean] containing the debug mode status
     */
    fun isDebug(): Boolean = debug

    /**
     * Resolves a Lifestream universal link to its final destination.

     This operation is performed asynchronously and passes the associated deep link to the callbacks.
     If this function is called before the SDK has been initialized, it will attempt
     to initialize first.

     * @param url The Lifestream deep link to resolve.
     * @param onSuccess A closure that is called with the resolved deep link URL.
     * @param onError A closure that is called with an error if deeplink resolution fails.
     */
    suspend fun resolveDeeplink(
        url: String,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        resolveDeeplink(url)
            .onSuccess { onSuccess(it) }
            .onFailure { onError(it) }
    }


    /**
     * Resolves a Lifestream universal link to its final destination.

     This operation is performed asynchronously and returns the associated deep link.
     If this function is called before the SDK has been initialized, it will attempt
     to initialize first.

     * @param url The Lifestream deep link to resolve.
     * @return a [String] containing the destination deep link or an error if the deeplink cannot be resolved
     */
    suspend fun resolveDeeplink(url: String): Result<String> {
        logger.d { "Resolving deeplink: $url" }

        return getInitializedConfig().fold(
            onSuccess = { cfg ->
                validateDeeplinkUrl(url, cfg).fold(
                    onSuccess = {
                        val slug = extractSlug(url, cfg)
                        ensureContainer().linkRepository.getLink(slug, cfg.organization)
                            .fold(onSuccess = { link ->
                                logger.i { "Deeplink resolved successfully: ${link.deepLink}" }
                                return Result.success(link.deepLink)
                            },
                                onFailure = { error ->
                                    logger.e(error) { "Failed to resolve deeplink for slug: $slug" }
                                    return Result.failure(error)
                                }
                            )
                    },
                    onFailure = { error ->
                        return Result.failure(error)
                    }
                )
            },
            onFailure = { error ->
                logger.e { "Failed to resolve deeplink: SDK not initialized" }
                return Result.failure(error)
            }
        )
    }

}
