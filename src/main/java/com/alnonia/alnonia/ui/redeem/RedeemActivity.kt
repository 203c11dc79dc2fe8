/*
 * Lets the user trade points for a reward paid to a bank account. onCreate wires the views and
 * calls loadBankAccounts, whose result bindRedeemInfo uses to fill the bank card, the point totals
 * and the horizontal list of redeem cards. Picking a card reaches onItemAction, which stores
 * selectedSlug and shows the submit button. Submitting needs both selectedSlug and bankRandomKey.
 * The bank card opens a form through a Koin-resolved ProfileRouter, and an OK result shows the new
 * account and loads the accounts again.
 */
package com.alnonia.alnonia.ui.redeem

import adapters.RedeemCardAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.RedeemCard
import com.alnonia.alnonia.ui.base.BaseActivity
import analytics.Analytics
import masking.MaskUtil
import points.RedeemViewModel
import prefs.SessionManager
import media.idn.core.extension.number.formatNumber
import media.idn.core.extension.number.formatRupiah
import api.RedeemInfo
import com.alnonia.alnonia.data.model.Resource

class RedeemActivity : BaseActivity() {

    companion object

    /**
     * bindRedeemInfo refills this list in place. redeemCardAdapter is built from it in onCreate.
     */
    private var redeemCards = ArrayList<RedeemCard>()
    lateinit var redeemCardAdapter: RedeemCardAdapter

    lateinit var viewModel: RedeemViewModel

    /**
     * Both fields stay empty until set, and onSubmitRedeem treats an empty value as missing.
     */
    private var bankRandomKey = ""
    private var selectedSlug = ""
    lateinit var changeBankAccountLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redeem)

        viewModel = ViewModelProvider(this).get(RedeemViewModel::class.java)

        (getCachedView(R.id.ll_back) as RelativeLayout).setOnClickListener { onBackClick() }

        (getCachedView(R.id.rv_redeem_list) as RecyclerView).layoutManager = GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false)
        // The list is a one-row grid that scrolls sideways.
        redeemCardAdapter = RedeemCardAdapter(redeemCards, this)
        (getCachedView(R.id.rv_redeem_list) as RecyclerView).adapter = redeemCardAdapter
        (getCachedView(R.id.btn_submit_redeem) as MaterialButton).setOnClickListener { onSubmitRedeem() }
        (getCachedView(R.id.cv_bank_account_blank) as CardView).setOnClickListener { onBankBlankClick() }
        (getCachedView(R.id.cv_bank_account) as CardView).setOnClickListener { onBankAccountClick() }
        loadBankAccounts()
        // registerForActivityResult must run before the activity is started, which is why it is
        // called in onCreate. changeBankAccountLauncher is lateinit and set only here.
        registerBankAccountLauncher()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the bank form logs the screen again.
        Analytics.logScreen(this, "Redeem")
    }

    private fun registerBankAccountLauncher() {
        changeBankAccountLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onBankAccountResult(result)
        }
    }

    private fun onBankAccountResult(result: ActivityResult) {
        // Only RESULT_OK changes anything; a cancelled form leaves the bank card as it was.
        if (result.resultCode == Activity.RESULT_OK) {
            (getCachedView(R.id.cv_bank_account_blank) as CardView).visibility = View.GONE
            (getCachedView(R.id.cv_bank_account) as CardView).visibility = View.VISIBLE
            val data = result.data
            if (data != null) {
                // The account number is masked with the same MaskUtil call that bindRedeemInfo
                // uses.
                val bankNumber = data.getStringExtra("account_number")
                (getCachedView(R.id.tv_bank_name) as TextView).text = data.getStringExtra("bank_name")
                (getCachedView(R.id.tv_bank_owner_name) as TextView).text = data.getStringExtra("account_name")
                (getCachedView(R.id.tv_bank_owner_number) as TextView).text = bankNumber?.let { MaskUtil.mask(it, "x", 4) }
            }
            // The form's result has no random key: the accounts are loaded again for it.
            loadBankAccounts()
        }
    }

    private fun onBankBlankClick() {
        openBankAccountForm()
    }

    private fun onBankAccountClick() {
        openBankAccountForm()
    }

    private fun onBackClick() { finish() }

    private fun onSubmitRedeem() {
        // Both checks always run. With no bank and no card picked, totalError is 2, two toasts
        // show and nothing is sent; the request starts only at 0.
        var totalError = 0
        if(bankRandomKey.length < 1){
            totalError += 1
            Toast.makeText(this, "Bank belum ditambahkan", Toast.LENGTH_SHORT).show()
        }
        if(selectedSlug.length < 1){
            totalError += 1
            Toast.makeText(this, "Harap pilih nominal", Toast.LENGTH_SHORT).show()
        }

        if(totalError == 0){
            // The dialog opened here is closed by redeem's SUCCESS and ERROR branches; LOADING
            // leaves it open.
            showLoadingDialog(true)
            redeem(selectedSlug, bankRandomKey)
        }
    }

    /**
     * Each call makes a new RedeemSheetProvider to resolve the router. prepare runs before launch,
     * and launch gets changeBankAccountLauncher so the form's result comes back to
     * onBankAccountResult.
     */
    private fun openBankAccountForm() {
        val routers = RedeemSheetProvider().resolve()
        routers.prepare()
        routers.launch(this, changeBankAccountLauncher)
    }

    /**
     * Sends the chosen slug with the bank's random key and reports the outcome in a toast; on
     * SUCCESS the toast shows the value from the response.
     */
    fun redeem(slug: String, randomKey: String) {
        viewModel.submitRedeem(slug, randomKey).observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    showLoadingDialog(false)
                    Toast.makeText(this, "Redeem " + response.data!!.value, Toast.LENGTH_SHORT).show()
                    println("setRedeem DEBUG : " + response.data!!.value)
                }
                Resource.Status.ERROR -> {
                    showLoadingDialog(false)
                    Toast.makeText(this, "Maaf, redeem error", Toast.LENGTH_SHORT).show()
                    println("getRedeemInfo DEBUG : Errorr " + response.message)
                }
                Resource.Status.LOADING -> {
                    println("getRedeemInfo DEBUG : loading........")
                }
            }
        }
    }

    /**
     * Called from onCreate and again after the bank form returns OK. Only SUCCESS changes the
     * screen, through bindRedeemInfo.
     */
    fun loadBankAccounts(){
        viewModel.getRedeemInfo().observe(this, { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    bindRedeemInfo(response)
                    println("getRedeemInfo DEBUG : " + response.data)
                }
                Resource.Status.ERROR -> {
                    println("getRedeemInfo DEBUG : Errorr " + response.message)
                }
                Resource.Status.LOADING -> {
                    println("getRedeemInfo DEBUG : loading........")
                }
            }
        })
    }

    /**
     * Fills the screen in three independent parts: bank account, point info and redeem cards. A
     * null part leaves its views untouched.
     */
    fun bindRedeemInfo(result: Resource<RedeemInfo>){
        result.data?.let {
            it.bankAccounts?.let {
                // Only the first bank account is shown and its random key used. The submit button
                // is hidden in both branches and comes back only through onItemAction, so after a
                // reload a card must be picked again before submitting.
                if(it.isNotEmpty()){
                    (getCachedView(R.id.cv_bank_account_blank) as CardView).visibility = View.GONE
                    (getCachedView(R.id.cv_bank_account) as CardView).visibility = View.VISIBLE
                    (getCachedView(R.id.tv_bank_name) as TextView).text = it[0].bankName
                    (getCachedView(R.id.tv_bank_owner_name) as TextView).text = it[0].accountName
                    (getCachedView(R.id.tv_bank_owner_number) as TextView).text = it[0].accountNumber?.let {
                            it1 -> MaskUtil.mask(it1, "x", 4) }
                    it[0].randomKey?.let { it1 -> bankRandomKey = it1 }
                    (getCachedView(R.id.btn_submit_redeem) as MaterialButton).visibility = View.GONE
                }else{
                    (getCachedView(R.id.cv_bank_account_blank) as CardView).visibility = View.VISIBLE
                    (getCachedView(R.id.cv_bank_account) as CardView).visibility = View.GONE
                    (getCachedView(R.id.btn_submit_redeem) as MaterialButton).visibility = View.GONE
                }
            }
            // This it shadows the outer data object and refers to the point info from here on.
            it.pointInfo?.let { it ->
                (getCachedView(R.id.tv_point_sum) as TextView).text = it.point.toString()
                it.value?.toInt()?.let {
                    (getCachedView(R.id.tv_point_sum_rupiah) as TextView).text = it.formatRupiah()
                }

                // The live-point message needs both a livePoint value and the livestream.create
                // feature in the session. With no livePoint, the container's visibility is not
                // changed.
                it.livePoint?.toInt()?.let {
                    val cachedLoader = SessionManager(this)
                    if(cachedLoader.features().contains("livestream.create")) {
                        (getCachedView(R.id.livePointsInfoContainer) as CardView).visibility = View.VISIBLE
                        (getCachedView(R.id.tvLivePointsInfoMessage) as TextView).text = HtmlCompat.fromHtml(getString(R.string.live_redeem_info_message,
                                it.formatNumber()), HtmlCompat.FROM_HTML_MODE_LEGACY)
                    }
                    else {
                        (getCachedView(R.id.livePointsInfoContainer) as CardView).visibility = View.GONE
                    }
                }
            }
            // The cards replace those of an earlier load. notifyDataSetChanged runs once after the
            // loop.
            it.redeems?.let {
                redeemCards.clear()
                for(redeem in it){
                    // Each card holds point, reward and slug as strings; the slug is what
                    // onItemAction later stores as selectedSlug.
                    val card: RedeemCard = RedeemCard(redeem.point.toString(), redeem.reward.toString(), redeem.slug.toString())
                    redeemCards.add(card)
                }

                redeemCardAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Only sender 1009 carrying a RedeemCard is handled. A card with a null slug changes nothing.
     */
    override fun onItemAction(view: View, sender: Int, category: String, data: Any, position: Int) {
        if (sender == 1009 && data is RedeemCard) {
            data.slug?.let {
                this.selectedSlug = it
                (getCachedView(R.id.btn_submit_redeem) as MaterialButton).visibility = View.VISIBLE
            }
        }
    }

    // Caching

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Looks up a view once and keeps it in viewCache by id. A missing id gives null and is
     * searched again on the next call.
     */
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            // only views that were found are cached
            if (view != null)
                viewCache[id] = view
        }

        return view
    }
}
