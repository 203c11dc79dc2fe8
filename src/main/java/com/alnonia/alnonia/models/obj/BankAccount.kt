/*
 * Bank account record that Gson reads and writes under snake_case JSON keys.
 */
package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BankAccount(
    @Expose
    @SerializedName("account_name")
   var accountName:String? = null,

    @Expose
    @SerializedName("account_number")
   var accountNumber:String? = null,

    @Expose
    @SerializedName("bank_name")
   var bankName:String? = null,

    @Expose
    @SerializedName("branch_office")
   var branchOffice:String? = null,

    @Expose
    @SerializedName("random_key")
   var randomKey:String? = null,

    @Expose
    @SerializedName("id")
   var id:Int? = null)
