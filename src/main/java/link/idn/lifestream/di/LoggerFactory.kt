package link.idn.lifestream.di

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import co.touchlab.kermit.StaticConfig
import co.touchlab.kermit.platformLogWriter

import link.idn.lifestream.BuildKonfig

object LoggerFactory {
    
    /**
     * Creates a Logger instance with the specified tag and configuration.
     * 
     * @param tag The tag for the logger (defaults to "Lifestream")
     * @return Configured Logger instance
     */
    fun create(tag: String = "Lifestream"): Logger {
        val loggerConfig = StaticConfig(
            // Use different log levels based on build configuration
            minSeverity = if (BuildKonfig.DEBUG) Severity.Verbose else Severity.Info, 
            logWriterList = listOf(platformLogWriter()),
        )
        
        return Logger(loggerConfig, tag = tag)
    }
}
