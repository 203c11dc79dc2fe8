package media.idn.data.base.source.heartbeat

/**
 * The live room heartbeat's source; the app sends no heartbeat request through it, so it declares
 * nothing.
 */
interface IHeartBeatDataSource
