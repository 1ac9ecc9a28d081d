package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.databinding.ActivityTutorialBinding

/**
 * Shows how to set the face on the watch; OK closes it.
 */
class GoldTutorialActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnOk.setOnClickListener { finish() }
    }
}
