// Stand-in for the Facebook SDK's Graph API answer (see GraphRequest.kt).
package com.facebook

import org.json.JSONObject

class GraphResponse(val jsonObject: JSONObject?)
