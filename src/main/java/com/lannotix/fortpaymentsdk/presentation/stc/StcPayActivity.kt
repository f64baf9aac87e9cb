package com.lannotix.fortpaymentsdk.presentation.stc

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.lannotix.fortpaymentsdk.R
import com.lannotix.fortpaymentsdk.constants.Constants
import com.lannotix.fortpaymentsdk.databinding.StcPayActivityBinding
import com.lannotix.fortpaymentsdk.domain.model.ResponseState
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.presentation.stc.generate_otp.StcGenerateOtpFragmentArgs

/**
 * Hosts the STC Pay dialogs. The merchant starts it for a result with the dialogs' arguments as extras
 * (StcGenerateOtpFragmentArgs or RepeatStcFragmentArgs: the gateway's base URL as environment, and its
 * request as merchantReq). A request holding token_name is a returning customer's. The final state
 * comes back as the activity result: RESULT_OK on success, RESULT_CANCELED on failure, with the
 * gateway's response under Constants.EXTRAS.RESPONSE.
 */
class StcPayActivity : AppCompatActivity() {
    private val viewModel: StcViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(StcPayActivityBinding.inflate(layoutInflater).root)

        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content) as NavHostFragment).navController
        val merchantReq = StcGenerateOtpFragmentArgs.fromBundle(intent.extras!!).merchantReq
        val graph = navController.navInflater.inflate(R.navigation.stc_nav_graph)
        graph.startDestination =
            if (merchantReq.requestMap.containsKey("token_name")) R.id.repeatStcFragment else R.id.stcGenerateOtpFragment
        navController.setGraph(graph, intent.extras)

        viewModel.transactionResult.observe(this) { state ->
            when (state) {
                is ResponseState.Success -> finishWith(RESULT_OK, state.item)
                is ResponseState.Failure -> finishWith(RESULT_CANCELED, state.response)
                ResponseState.Loading -> Unit
            }
        }
    }

    private fun finishWith(resultCode: Int, response: SdkResponse) {
        setResult(resultCode, Intent().putExtra(Constants.EXTRAS.RESPONSE, HashMap(response.responseMap)))
        finish()
    }
}
