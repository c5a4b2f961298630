package app.ui

import android.app.DownloadManager
import android.net.Uri
import android.webkit.DownloadListener

import org.gartelix.mypizzaru.MainActivity

class DownloadStarter(val activity: MainActivity) :

    DownloadListener {

    /**
     * Every http or https download goes to the system DownloadManager using only the URL; other
     * schemes, which DownloadManager refuses, are left alone. A null url
     * makes Uri.parse throw before anything is enqueued.
     */
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        val uri = Uri.parse(url)
        if (uri.scheme != "http" && uri.scheme != "https") return
        val request = DownloadManager.Request(uri)
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        val downloadManager = activity.getSystemService("download") as DownloadManager
        downloadManager.enqueue(request)
    }

}
