/*
 * Checks plain domain rules with no Android or Koin: Result helpers, currency lookup and balances,
 * and how AppRemoteConfig picks per-build settings and gates a feature. The release and debug
 * configs differ only in buildType, which picks the prod or beta block of the raw config.
 */
package media.idn.domain

import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.account.AccountBalance
import media.idn.domain.model.account.getBalance
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.model.appConfig.AppRemoteConfig
import media.idn.domain.model.getData
import media.idn.domain.model.isSuccessWithoutData
import media.idn.domain.util.GsonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DomainRulesTest {

    private val release = AppBuildConfig("com.alnonia.alnonia", "release", 2161, "6.59.3")
    private val debug = release.copy(buildType = "debug")

    @Test
    fun resultHandling() {
        assertEquals("a", Result.Success("a").getData())
        assertNull(Result.Error(ResultError.NETWORK).getData())
        // An Error built from a message alone defaults to GENERAL.
        assertEquals(ResultError.GENERAL, Result.Error(errorMessage = "x").type)
        // A 204 Error counts as success without data, while a 500 Error and a 200 Success do not.
        assertTrue(Result.Error(status = 204).isSuccessWithoutData())
        assertFalse(Result.Error(status = 500).isSuccessWithoutData())
        assertFalse(Result.Success(Unit, status = 200).isSuccessWithoutData())
    }

    @Test
    fun currencyAndBalance() {
        assertEquals(IDNCurrency.GOLD, IDNCurrency.byIdentifier("Gold"))
        assertEquals(IDNCurrency.UNKNOWN, IDNCurrency.byIdentifier(null))
        val balances = listOf(AccountBalance(120, IDNCurrency.GOLD))
        assertEquals(120, balances.getBalance(IDNCurrency.GOLD))
        // A currency with no entry reads as 0 rather than failing.
        assertEquals(0, balances.getBalance(IDNCurrency.POINTS))
    }

    @Test
    fun remoteConfigPicksEnvironmentAndGates() {
        val raw = """{"a":{"prod":{"e":1,"min":2000},"beta":{"e":0}}}"""
        // A release build reads the "prod" block and returns it as JSON text.
        assertEquals("""{"e":1,"min":2000}""", AppRemoteConfig(raw, release).configByBuildType)
        // A debug build reads "beta", where e is 0, so the feature is off.
        assertFalse(AppRemoteConfig(raw, debug).isConfigEnabled(null, true))
        val json = GsonUtil.toJsonObject("""{"e":1,"min":2000,"u":["u-1"]}""")!!
        // e is 1 and build 2161 meets min 2000, so it is on; build 1999 below min and user u-2
        // missing from u both turn it off.
        assertTrue(AppRemoteConfig.isConfigEnabled(json, 2161, listOf("u-1"), false))
        assertFalse(AppRemoteConfig.isConfigEnabled(json, 1999, listOf("u-1"), true))
        assertFalse(AppRemoteConfig.isConfigEnabled(json, 2161, listOf("u-2"), true))
        // Config that is not JSON at all leaves the feature on.
        assertTrue(AppRemoteConfig("not json", release).isConfigEnabled(null, true))
        // A release build with no prod block gets a null config.
        assertNull(AppRemoteConfig("""{"a":{"beta":{}}}""", release).configByBuildType)
    }
}
