package link.idn.lifestream

/**
 * The SDK has no usable configuration: configure was never called, or initializing from it failed.
 */
class NotInitializedError : Exception("Lifestream is not initialized: call Lifestream.configure first")
