/*
 * Contract for loading, saving and clearing one LifestreamConfig; loading may yield null.
 */
package link.idn.lifestream.domain.repository

import link.idn.lifestream.domain.model.LifestreamConfig

interface ConfigRepository {
  suspend fun getConfig(): LifestreamConfig?
  suspend fun saveConfig(config: LifestreamConfig)
  suspend fun clearConfig()
}
