package api

import com.alnonia.alnonia.models.obj.BankAccount
import com.alnonia.alnonia.models.obj.PointInfo
import com.alnonia.alnonia.models.obj.Redeem
import com.google.gson.annotations.SerializedName

/** The redeem page's answer: the user's bank accounts, their points and the rewards points buy. */
data class RedeemInfo(
    @SerializedName("bank_accounts") val bankAccounts: List<BankAccount>? = null,
    @SerializedName("point_info") val pointInfo: PointInfo? = null,
    @SerializedName("redeems") val redeems: List<Redeem>? = null
)
