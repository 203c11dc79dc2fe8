package points

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import api.RedeemInfo
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.models.obj.PointInfo
import media.idn.data.remote.service.factory.ApiServiceFactory
import viewmodel.qnaRequest

/** The redeem page's requests: what can be redeemed, and redeeming a reward to a bank account. */
class RedeemViewModel : ViewModel() {

    fun getRedeemInfo(): LiveData<Resource<RedeemInfo>> =
        qnaRequest(RedeemInfo::class.java) { pointService().redeemInfo() }

    /** The user's points after the reward [slug] was paid to the bank account [randomKey]. */
    fun submitRedeem(slug: String, randomKey: String): LiveData<Resource<PointInfo>> =
        qnaRequest(PointInfo::class.java) { pointService().redeem(slug, randomKey) }
}

internal fun pointService(): PointApiService =
    ApiServiceFactory("BASE_RETROFIT_BUILDER").createService<PointApiService>()
