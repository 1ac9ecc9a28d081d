package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.databinding.ActivityPrivacyPolicyBinding
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.utils.GoldInternetUtils

/**
 * Shows the privacy policy page; offline, the connection dialog offers a retry or leaving.
 */
class GoldPrivacyPolicyActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPrivacyPolicyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.wvPrivacy.webViewClient = WebViewClient()
        loadPolicy()
    }

    private fun loadPolicy() {
        val online = GoldInternetUtils.isNetworkConnectedDialog(this, object : GoldInternetUtils.CallBack {
            override fun onCancelClicked() {
                finish()
            }

            override fun retryClicked() {
                loadPolicy()
            }
        }, R.style.AlertDialogTheme)
        if (online) binding.wvPrivacy.loadUrl(getString(R.string.privacy_policy_url))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
