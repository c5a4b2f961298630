/*
 * Shows the splash layout, hides the action bar and plays a one-shot vibration. It then hands
 * control, with the launching intent's "path" extra, to SplashContinuation on the main thread.
 */
package org.gartelix.mypizzaru

import android.content.Context
import android.os.Bundle
import android.os.Vibrator

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.ui.SplashContinuation
import databinding.SplashScreenBinding

class SplashScreenActivity : AppCompatActivity() {

    lateinit var binding: SplashScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Values alternate between off and on durations in milliseconds, starting with an initial
        // delay; repeat index -1 plays the pattern once.
        val vibrationPattern = longArrayOf(100, 200, 150, 100, 300, 200, 100, 100, 400, 150, 250, 200)
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(vibrationPattern, -1)

        // toString turns a missing extra into the text "null" rather than a null value.
        val intentLink = intent.getStringExtra("path").toString()

        supportActionBar?.hide()

        // The scope is not tied to the activity's lifecycle. The coroutine passes its own scope to
        // the continuation.
        CoroutineScope(Dispatchers.Main).launch {
            SplashContinuation(this@SplashScreenActivity, intentLink, null).invoke(this)
        }

    }

}
