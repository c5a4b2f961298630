/*
 * Hosts a web app in a WebView and reacts to connectivity around it. onCreate binds the inflated
 * layout into MainBinding and builds the start URL from a deep link or the putExtraUrlPath extra.
 * It then asks for notification and location permissions, requests an FCM token when Google Play
 * Services is present, and configures and loads the WebView. isNetworkAvailable polls the active
 * network, while a NetworkListener registered in onCreate and removed in onDestroy holds the
 * IntRef that showConnectionSnackbar's result is stored in. Delayed ActivityTask runs of kinds 1,
 * 2 and 3 are posted with this activity.
 */
package org.gartelix.mypizzaru

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.ui.ActivityCallbacks
import app.ui.ActivityTask
import app.ui.BackPressCallback
import app.ui.ClickListener
import app.ui.DownloadStarter
import app.ui.NetworkListener
import app.ui.SystemBarsPadding
import app.ui.TaskCompleteListener
import app.ui.WebChromeHandler
import app.ui.WebViewHandler

import androidx.viewbinding.ViewBindings

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.firebase.messaging.FirebaseMessaging

import kotlin.jvm.internal.Ref

import viewbinding.MainBinding

class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before setContentView; reloadPage, showConnectionSnackbar and
     * showOfflineState read it, so they must not run before onCreate.
     */
    lateinit var binding: MainBinding
    private lateinit var networkListener: NetworkListener

    companion object {
        @JvmField
        val reloadKind = 0
    }

    /**
     * Stays null unless onCreate, while online, finds Google Play Services unavailable.
     */
    var statusMessage: String? = null
    @JvmField
    var reviewRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131427356, null, false)
        // Fails like a generated view binding when the layout lacks a required view
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val button = ViewBindings.findChildViewById<Button>(view, 2131230833) ?: missingView(2131230833)
        // Some children are only checked for presence and never stored in the binding, yet a
        // missing one still aborts onCreate with the same exception.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131230865) == null) missingView(2131230865)
        val offlineLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131230866) ?: missingView(2131230866)
        if (ViewBindings.findChildViewById<ImageView>(view, 2131230977) == null) missingView(2131230977)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131231057) ?: missingView(2131231057)
        val webView = ViewBindings.findChildViewById<WebView>(view, 2131231058) ?: missingView(2131231058)
        if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131231105) == null) missingView(2131231105)
        // The inflated root itself serves as rootLayout; the cast throws if the layout's root is
        // not a ConstraintLayout.
        val rootLayout = view as ConstraintLayout
        val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, 2131231196) ?: missingView(2131231196)
        if (ViewBindings.findChildViewById<TextView>(view, 2131231214) == null) missingView(2131231214)
        if (ViewBindings.findChildViewById<TextView>(view, 2131231215) == null) missingView(2131231215)
        val mainBinding = MainBinding()
        mainBinding.retryButton = button
        mainBinding.noInternetLayout = offlineLayout
        mainBinding.progressBar = progressBar
        mainBinding.myWebView = webView
        mainBinding.rootLayout = rootLayout
        mainBinding.swipeRefreshLayout = swipeRefreshLayout
        binding = mainBinding
        setContentView(binding.rootLayout)

        // A Handler on the main looper runs ActivityTask kind 2 one minute (60000 ms) after
        // onCreate.
        Handler(Looper.getMainLooper()).postDelayed(ActivityTask(this, 2), 60000)

        // Both branches let the window draw behind the system bars; the insets are then handed to
        // SystemBarsPadding below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        } else {
            @Suppress("DEPRECATION")
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }



        // findViewById returns null when no view has this id, and !! then throws.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.disable_view)!!, SystemBarsPadding())

        // Starts at 0 and is shared with BackPressCallback. Registering with this activity as
        // owner ties the callback to its lifecycle.
        val backPressHolder = Ref.LongRef()
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, backPressHolder))

        // Showing the offline layout does not end onCreate: permissions, the snackbar and the
        // network callback are still set up, and the WebView still gets its settings and loadUrl.
        if (!isNetworkAvailable()) {
            // Show offline state or handle no network
            showOfflineState()
        }

        // getStringExtra gives null when the extra is missing, and toString turns that into the
        // text "null", which the next check treats as absent.
        var url = intent.getStringExtra("putExtraUrlPath").toString()

        if (intent.data == null) {
            // With no deep link and no extra, only the query ?ismobile=android is appended to the
            // site.
            if (url == "null") url = "?ismobile=android"
        } else {
            val data = intent.data
            // A deep link contributes just its path and query; its scheme and host are dropped, so
            // every start URL stays on url_site.
            url = data!!.path + "?" + data.query
            Log.d("MyLog", "Входящие данные в активити3: $url")

        }

        val url_site = "https://food-order.example"
        // Adds a slash unless url starts with /, ? or #: "menu" gives url_site + "/menu", while
        // "?ismobile=android" is appended as is.
        val url_full = url_site +
            if (url.startsWith("/") || url.startsWith("?") || url.startsWith("#")) url else "/$url"

        //Registration Permission Location + Notification
        val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityCallbacks(this))

        // POST_NOTIFICATIONS is a runtime permission from API 33 on; the toast precedes the system
        // dialog when a rationale is due, and the launcher delivers the answer to
        // ActivityCallbacks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                    Toast.makeText(this, "Для работы приложения нужно разрешение на получение уведомлений", Toast.LENGTH_SHORT).show()
                }
                requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }

        // Location is asked for on every onCreate with request code 0, separately from the
        // notification launcher above.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            ),
            0
        )

        // The FCM token is requested only when a network is present and Play Services report
        // SUCCESS for the client's required version.
        if (isNetworkAvailable()) {

            val isGmsAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                this,
                GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
            ) == ConnectionResult.SUCCESS//checks whether the device has Google Play Services installed or not.
            Log.i("MyLOG", "isGmsAvailable: $isGmsAvailable")
            if (isGmsAvailable) {
                val messaging = synchronized(FirebaseMessaging::class.java) {
                    FirebaseMessaging.getInstance()
                }
                // The token arrives asynchronously; TaskCompleteListener gets this activity, kind
                // 2 and url_full.
                messaging.token.addOnCompleteListener(TaskCompleteListener(this, 2, url_full))
            } else {
                statusMessage = "Not support GMS or HMS"                 }

        }



        if (binding.myWebView != null) {
            // JavaScript and DOM storage are switched on for the web app, and overview mode loads
            // pages zoomed out to fit the screen width.
            binding.myWebView!!.settings.javaScriptEnabled = true
            binding.myWebView!!.settings.domStorageEnabled = true
            binding.myWebView!!.settings.loadWithOverviewMode = true

            binding.myWebView!!.setDownloadListener(DownloadStarter(this))

            binding.myWebView!!.webChromeClient = WebChromeHandler(this)
            // Set a WebViewClient to handle navigation
            binding.myWebView!!.webViewClient = WebViewClient()
            // Load your web application URL
            binding.myWebView!!.loadUrl(url_full)

            // Handler() binds to the calling thread's looper, here the main thread, so
            // ActivityTask kind 3 runs there 10 s after the load begins.
            Handler().postDelayed(ActivityTask(this,3), 10000)
            //Обработчик обновления страницы с помощью SwipeRefreshLayout
            binding.swipeRefreshLayout!!.setOnRefreshListener(ActivityCallbacks(this))
            // Set WebViewClient to receive status updates from very beginning loading
            binding.myWebView!!.webViewClient = WebViewHandler(this)
        }

        // checkStatus is 1 after the offline snackbar and 0 after the restored one. The same
        // IntRef is handed to NetworkListener.
        val checkStatus = Ref.IntRef()
        // On this first call, starting offline shows the red snackbar and stores 1; starting
        // online with the initial 0 shows nothing and keeps 0.
        checkStatus.element = showConnectionSnackbar(checkStatus.element)
        //Checking connection with internet
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkListener = NetworkListener(checkStatus, this)
        cm.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            networkListener)

        binding.retryButton!!.setOnClickListener(ClickListener(reloadKind, this))

    }

    /**
     * Vibrates for 100 ms in every case. Only when a network is present does it reload the
     * WebView's current URL and post ActivityTask kind 1 for 3 s later.
     */
    fun reloadPage(){
        vibrate(100)
        if (isNetworkAvailable()) {
            binding.myWebView!!.loadUrl(binding.myWebView!!.url.toString())
            Handler().postDelayed(ActivityTask(this,1), 3000)
        }
    }

    /**
     * Any active default network counts; whether it is connected or actually reaches the internet
     * is not checked.
     */
    fun isNetworkAvailable(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null
    }

    /**
     * Works as a two-state counter. Offline shows the indefinite red snackbar and returns 1;
     * online after 1 shows the green restored snackbar and returns 0; online otherwise returns the
     * counter unchanged. For example, 0 while offline gives 1, coming back online gives 0 with the
     * restored message, and a further online call keeps 0 with nothing shown.
     */
    fun showConnectionSnackbar(snackbarCounter:Int): Int {
        return if (!isNetworkAvailable()) {
            val snackbar: Snackbar = Snackbar.make(binding.rootLayout, "НЕТ ИНТЕРНЕТ СОЕДИНЕНИЯ", Snackbar.LENGTH_INDEFINITE)
            val snackbarView = snackbar.view as ViewGroup
            // Relies on the snackbar view's first child being a SnackbarContentLayout; the cast
            // throws otherwise.
            val text = snackbarView.getChildAt(0) as SnackbarContentLayout
            text.messageView.setTextColor(Color.WHITE)
            snackbarView.backgroundTintList = ColorStateList.valueOf(Color.RED)
            snackbar.show()
            1
        } else if (snackbarCounter == 1) {
            val snackbar: Snackbar = Snackbar.make(binding.rootLayout, "СОЕДИНЕНИЕ ВОССТАНОВЛЕНО", Snackbar.LENGTH_LONG)
            val snackbarView = snackbar.view as ViewGroup
            val text = snackbarView.getChildAt(0) as SnackbarContentLayout
            text.messageView.setTextColor(Color.WHITE)
            snackbarView.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#00aa00"))
            snackbar.show()


            0
        } else {
            snackbarCounter
        }
    }

    /**
     * API 26 and up pass the duration through VibrationEffect.createOneShot. Older releases call vibrate(long). A null
     * vibrator service throws on either path.
     */
    fun vibrate(duration: Long) {
        val v = getSystemService(VIBRATOR_SERVICE) as Vibrator?
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            v!!.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            v!!.vibrate(duration)
        }
    }

    /**
     * Hides the WebView behind the no-internet layout and gives a one-second vibration.
     */
    fun showOfflineState() {
        binding.noInternetLayout.visibility = View.VISIBLE
        binding.myWebView.visibility = View.GONE
        vibrate(1000)

    }

    override fun onPause() {
        super.onPause()
        // Writes cookies held in memory to storage so the web session survives if the process dies
        // while paused.
        CookieManager.getInstance().flush()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback registered in onCreate holds this activity; it goes with it.
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(networkListener)
    }

}
