/*
 * Implements IHeartBeatDataSource around an ApiServiceFactory, adding no members beyond an empty
 * companion object.
 */
package media.idn.data.remote.source.heartbeat

import media.idn.data.base.source.heartbeat.IHeartBeatDataSource
import media.idn.data.remote.service.factory.ApiServiceFactory

class RemoteHeartBeatDataSource(private val apiServiceFactory: ApiServiceFactory) :
    IHeartBeatDataSource {

    companion object
}
