/*
 * Parses a gold package's JSON through a plain Moshi adapter and checks the nested item fields and
 * the currency exchange list. It also checks that a fractional gold amount is rejected. Both tests
 * build their JSON from one template that differs only in the gold value.
 */
package media.idn.data.remote.model.gold

import android.app.Application
import com.alnonia.alnonia.R
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Runs on the plain Application, not the manifest's IDNApp.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoldPackageResponseTest {

    private val adapter = Moshi.Builder().build().adapter(GoldPackageResponse::class.java)

    /**
     * gold is spliced in unquoted, so "100" becomes a JSON whole number and "1.5" a fractional
     * one.
     */
    private fun json(gold: String) = """{"name":"Gold 100","image_url":"gold.png","items":{
        "google_product_id":"gold_100","google_price":15000,"google_discount_price":0,
        "google_discount_rate":0,"google_final_amount":15000,"google_gold":$gold,
        "currency_exchange":[{"currency":"IDR","value":150}]}}"""

    @Test
    fun readsPackageThroughGeneratedAdapterWithMergedResources() {
        val pack = adapter.fromJson(json("100"))!!

        assertEquals("gold_100", pack.items.productId)
        assertEquals(100, pack.items.gold)
        assertEquals(150, pack.items.exchangeInfo.single().value)
        // This also checks that the app's string resources can be read while the test runs on the
        // plain Application.
        assertEquals("IDN", RuntimeEnvironment.getApplication().getString(R.string.app_name))
    }

    @Test(expected = JsonDataException::class)
    fun fractionalGoldFailsToParse() {
        // Moshi refuses 1.5 for the gold field and throws the JsonDataException that the
        // annotation expects.
        adapter.fromJson(json("1.5"))
    }
}
